/*
 * Works as a button that shows its current color as its background and, when clicked, opens a
 * SelectColorFragment for that color. The button registers itself as the dialog's listener, so
 * every color change first repaints the button and is then relayed to an outer
 * ColorSelectListener. The outer listener also supplies the fragment manager and top margin for
 * the dialog. initialListener must run before clicks do anything.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.velvotia.handpaintcad.Base.CADColor;

public class SelectColorButton extends Button implements ColorSelectListener {

    private int mColor;
    /**
     * Tag given to the dialog on each click and returned with its color callbacks. setColor stores
     * it again with each color.
     */
    private int mIntWaht;
    /**
     * Outer listener that callbacks are forwarded to. Before initialListener it stays null, and
     * the forwarding methods then do nothing.
     */
    private ColorSelectListener mColorSelectListener;

    public SelectColorButton(Context context) {
        super(context);
        mColor = Color.BLACK;
        mIntWaht = 0;
    }

    public SelectColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColor = Color.BLACK;
        mIntWaht = 0;
    }

    public SelectColorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColor = Color.BLACK;
        mIntWaht = 0;
    }

    public SelectColorButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mColor = Color.BLACK;
        mIntWaht = 0;
    }


    private void initialButton() {
        // Each click builds a new dialog with the outer listener's top margin, the current tag and
        // the current color. This runs only after initialListener, which sets the outer listener
        // that these calls use.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectColorFragment dialor = SelectColorFragment.newInstance(mColorSelectListener.getTopMargin(), mIntWaht, mColor);
                FragmentManager childManager = mColorSelectListener.getTopFragmentManager();
                dialor.show(childManager,"SelectColorButton");
                // The button itself, not the outer listener, is registered. That way each change
                // repaints the button before it is passed on.
                dialor.setColorSelectListener(SelectColorButton.this);
            }
        });
    }

    @Override
    public void selectcolorchangedcadcolor(CADColor mCADColor, int iWhat) {
        // Repaints first and then forwards, so the button shows the new color even when no outer
        // listener is set.
        setColor(iWhat, mCADColor.mIntColor);
        if (mColorSelectListener != null) {
            mColorSelectListener.selectcolorchangedcadcolor(mCADColor, iWhat);
        }
    }

    @Override
    public void selectcolorchangedintcolor(int iColor, int iWhat) {
        setColor(iWhat, iColor);
        if (mColorSelectListener != null) {
            mColorSelectListener.selectcolorchangedintcolor(iColor, iWhat);
        }
    }

    @Override
    public void selectcolorpicker() {
        if (mColorSelectListener != null) {
            mColorSelectListener.selectcolorpicker();
        }
    }
    @Override
    public void onFavColorFragmentReset() {
        if (mColorSelectListener != null) {
            mColorSelectListener.onFavColorFragmentReset();
        }
    }

    @Override
    public void savecolor(int color) {
        if (mColorSelectListener != null) {
            mColorSelectListener.savecolor(color);
        }
    }

    @Override
    public FragmentManager getTopFragmentManager() {
        // Without an outer listener this returns null, and getTopMargin below returns 0.
        if (mColorSelectListener != null) {
            return mColorSelectListener.getTopFragmentManager();
        }
        return null;
    }

    @Override
    public int getTopMargin() {
        if (mColorSelectListener != null) {
            return mColorSelectListener.getTopMargin();
        }
        return 0;
    }

    /**
     * Stores the listener first, then installs the click handler that depends on it.
     */
    public void initialListener(ColorSelectListener listener) {
        mColorSelectListener = listener;
        initialButton();
    }

    /**
     * Stores the full color int, including alpha, with its tag, and shows it as the background.
     * getColor returns this value.
     */
    public void setColor(int iWhat, int iColor) {
        mColor = iColor;
        mIntWaht = iWhat;
        this.setBackgroundColor(mColor);
    }

    public int getColor() {
        return mColor;
    }

}
