/*
 * Base dialog for editing one engineering-drawing item. The host hands in the parsed item through
 * setProperty before showing the dialog; once the view is built, onViewCreated calls the
 * subclass's initialProperty to fill the controls from m_engineeringDrawingItemEntity. Subclasses
 * write their edits back into the same entity and pass it to mListener, the host activity bound in
 * onAttach. onStart docks the window to the end edge at full height and the settings panel's
 * width in landscape, and to the bottom edge at full width in portrait, so the page stays visible
 * beside the panel.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.EngineeringDrawingItemEntity;

public abstract class EngineeringDrawingPropertyFragment extends HandPaintCommonDialogFragment {

    /**
     * The item being edited; only the reference is kept, so edits reach the host's object.
     */
    protected EngineeringDrawingItemEntity m_engineeringDrawingItemEntity;

    protected EngineeringDrawingPropertyFragmentInteractionListener mListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controls exist by now, so the subclass can fill them.
        initialProperty();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (mListener.isLandscape()) {
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.height = getResources().getDisplayMetrics().heightPixels;
                params.width = Math.max((int) (getResources().getDisplayMetrics().widthPixels * 0.3), 512);
            } else {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.width = getResources().getDisplayMetrics().widthPixels;
            }
            window.setAttributes(params);
        }
    }

    //为所有属性面板的控件设置正确的属性值与事件
    protected abstract void initialProperty();

    /**
     * Must be called before the view is created, because initialProperty reads the entity.
     */
    public void setProperty(EngineeringDrawingItemEntity engineeringDrawingItemEntity) {
        m_engineeringDrawingItemEntity = engineeringDrawingItemEntity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (EngineeringDrawingPropertyFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
