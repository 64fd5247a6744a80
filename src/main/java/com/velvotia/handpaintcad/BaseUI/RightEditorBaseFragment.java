/*
 * Lays out this fragment's root view inside its FrameLayout parent as a panel on the start edge,
 * centered vertically. It is pushed away from that edge by a scaled left margin. Its top and
 * bottom margins are twice the top value last passed to updatesize, and onStart applies the layout
 * once the view exists.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;

import com.velvotia.handpaintcad.UI.UpdateTopToolBaseFragmentSizeListener;
import com.velvotia.handpaintcad.Util.Util;

public class RightEditorBaseFragment extends HandPaintCADCommonFragment implements UpdateTopToolBaseFragmentSizeListener {

    /**
     * Doubled when applied, so this default gives top and bottom margins of 256.
     */
    private int mIntTopMargin = 128;

    private void resize() {
        View view = getView();
        if (view != null) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
            if (frameLayoutParams != null) {
                frameLayoutParams.gravity = GravityCompat.START | Gravity.CENTER_VERTICAL;
                frameLayoutParams.width = Util.calcLayoutValue(304,this);
                frameLayoutParams.topMargin = mIntTopMargin * 2;
                frameLayoutParams.bottomMargin = mIntTopMargin * 2;
                // A scaled offset of 160 from the start edge sets this panel apart from
                // RightCommonFragment, which keeps the parent's left margin.
                frameLayoutParams.leftMargin = Util.calcLayoutValue(160,this);
                view.setLayoutParams(frameLayoutParams);
            }
        }
    }

    @Override
    public void updatesize(int leftMargin, int topMargin, int width, int height) {
        // Only the top value matters here. leftMargin, width and height are ignored, and the left
        // margin above stays fixed.
        mIntTopMargin = topMargin;
        resize();
    }

    @Override
    public void onStart() {
        super.onStart();
        resize();
    }
}
