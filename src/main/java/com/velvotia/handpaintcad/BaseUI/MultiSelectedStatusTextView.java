/*
 * Text view that turns repeated selection into a mode switch: each setSelected(true) raises a
 * counter, and setSelected(false) or setEnabled(false) resets it. The count picks the drawable and label,
 * and callers read the second level through isSecondSelected.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.velvotia.handpaintcad.R;

public class MultiSelectedStatusTextView  extends TextView {
    private static final String TAG = "多选文本";
    /**
     * Counts consecutive setSelected(true) calls; e.g. true, true gives 2 and the local style, a
     * third true keeps that style, and false goes back to 0.
     */
    private int mIntCheckTimes = 0;

    public MultiSelectedStatusTextView(Context context) {
        super(context);
    }

    public MultiSelectedStatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSelectedStatusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiSelectedStatusTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = super.onCreateDrawableState(extraSpace);
        return drawableState;
    }

    @Override
    public void setSelected(boolean selected) {
        Log.i(TAG, "setSelected " + selected +" " + mIntCheckTimes);
        if (selected)
            mIntCheckTimes += 1;
        else
            mIntCheckTimes = 0;
        // A count of 2 or more shows the local label and drawable, 1 the total label and 0 the
        // transform label; the last two share one drawable.
        if (mIntCheckTimes >= 2)
        {
            setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.edit_caozuojiaohu_local_style, 0, 0);
            setText(R.string.strMultiSelectedStatusTextView2Local);
        } else if (mIntCheckTimes == 1)
        {
            setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.edit_caozuojiaohu_style, 0, 0);
            setText(R.string.strMultiSelectedStatusTextView1Total);
        } else
        {
            setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.edit_caozuojiaohu_style, 0, 0);
            setText(R.string.strMultiSelectedStatusTextViewTransform);
        }
        super.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling resets only the counter; the label and icon on screen stay until the next
        // setSelected call.
        if (!enabled)
            mIntCheckTimes = 0;
    }

    public boolean isSecondSelected()
    {
        if (mIntCheckTimes >= 2)
            return true;
        else
            return false;
    }
}
