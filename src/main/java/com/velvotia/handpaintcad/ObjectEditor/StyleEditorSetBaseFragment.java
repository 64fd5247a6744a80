/*
 * Base for the style parameter panels; holds the host activity as a StyleSetListener while
 * attached.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.content.Context;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;

public class StyleEditorSetBaseFragment extends HandPaintCADCommonFragment {

    public StyleSetListener mStyleSetListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast fails if the host activity lacks StyleSetListener.
        mStyleSetListener = (StyleSetListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mStyleSetListener = null;

    }
}
