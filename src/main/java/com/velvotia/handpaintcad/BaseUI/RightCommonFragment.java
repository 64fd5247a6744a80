/*
 * Places this fragment's root view inside its FrameLayout parent as a panel on the start edge,
 * centered vertically. Its width is scaled through Util.calcLayoutValue, and its top and bottom
 * margins are twice the top value last given to updatesize.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;

import com.velvotia.handpaintcad.UI.UpdateTopToolBaseFragmentSizeListener;
import com.velvotia.handpaintcad.Util.Util;

public class RightCommonFragment extends HandPaintCADCommonFragment implements UpdateTopToolBaseFragmentSizeListener {

    /**
     * The stored value is doubled when applied, so this default gives margins of 256.
     */
    private int mIntTopMargin = 128;

    private void resize() {
        View view = getView();
        // Nothing happens until the view exists and has FrameLayout params. onStart calls this
        // again, so a size received earlier is still applied.
        if (view != null) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
            if (frameLayoutParams != null) {
                frameLayoutParams.gravity = GravityCompat.START | Gravity.CENTER_VERTICAL;
                frameLayoutParams.width = Util.calcLayoutValue(304,this);
                frameLayoutParams.topMargin = mIntTopMargin * 2;
                frameLayoutParams.bottomMargin = mIntTopMargin * 2;
                view.setLayoutParams(frameLayoutParams);
            }
        }
    }

    @Override
    public void updatesize(int leftMargin, int topMargin, int width, int height) {
        // Only topMargin is kept, and the other three values are ignored.
        mIntTopMargin = topMargin;
        resize();
    }

    @Override
    public void onStart() {
        super.onStart();
        resize();
    }
}
