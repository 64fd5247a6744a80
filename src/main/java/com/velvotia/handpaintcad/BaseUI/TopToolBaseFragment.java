/*
 * Base for top toolbar fragments that position themselves at the top of a FrameLayout and ask the
 * host to hide them after five seconds. Becoming visible starts the timer; hiding or calling
 * setActive cancels any pending timer, and setActive starts a fresh one. updatesize stores a new
 * top margin and offsets, then resize reapplies the layout.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.velvotia.handpaintcad.UI.UpdateTopToolBaseFragmentSizeListener;
import com.velvotia.handpaintcad.Util.Util;

public class TopToolBaseFragment extends HandPaintCADCommonFragment implements UpdateTopToolBaseFragmentSizeListener {
    private static final String TAG = "顶部工具栏基类";
    public interface TopToolBaseFragmentListener {
        void needAutoHiddenFragment(TopToolBaseFragment thisfragment); //自动隐藏Fragment
    }
    private TopToolBaseFragmentListener mTopToolBaseFragmentListener; //顶部工具栏基类监听
    private int mIntTopMargin = 48; //距离顶部的距离
    private int mIntYOffset = 0; //Y方向偏移
    private int mIntXOffset = 0; //距离侧边的距离，为0时代表该Fragment位于顶部水平中央位置，否则位于顶部End侧

    /**
     * Created on the thread that builds the fragment, so the hide callback runs there.
     */
    private Handler handler = new Handler();

    @Override
    public void onStart() {
        super.onStart();
        resize();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        autoHideFragment(hidden);
    }

    private void autoHideFragment(boolean hidden) {
        // Clearing pending callbacks means each show or setActive restarts a full five-second
        // countdown, and hiding cancels it.
        handler.removeCallbacksAndMessages(null); //清空Handler的所有消息
        if (!hidden) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Guards against a timer that fires after onDetach has cleared the listener.
                    if (mTopToolBaseFragmentListener != null) {
                        mTopToolBaseFragmentListener.needAutoHiddenFragment(TopToolBaseFragment.this);
                    }
                }
            }, 5 * 1000); //5秒后自动隐藏Fragment
        }

    }

    private void resize() {
        View v = getView();
        if (v != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
            if (layoutParams != null) {
                // With a zero offset, the toolbar is centred with 128 scaled units on each side.
                // Otherwise it is pinned to the top end with an end margin equal to the offset in
                // raw pixels.
                if (mIntXOffset == 0) { //水平居中
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; //顶部水平居中
                    layoutParams.topMargin = mIntTopMargin + Util.calcLayoutValue(12, this);
                    layoutParams.leftMargin = Util.calcLayoutValue(128, this);
                    layoutParams.rightMargin = Util.calcLayoutValue(128, this);
                    layoutParams.setMarginEnd(Util.calcLayoutValue(128, this));
                    v.setLayoutParams(layoutParams);
                } else {
                    layoutParams.gravity = Gravity.TOP | Gravity.END; //顶部靠End
                    layoutParams.topMargin = mIntTopMargin + Util.calcLayoutValue(12, this);
                    layoutParams.setMarginEnd(mIntXOffset);
                    v.setLayoutParams(layoutParams);
                }

            }

        }
    }

    @Override
    public void updatesize(int actionid, int topmargin, int xoffset, int yoffset) {
        mIntTopMargin = topmargin;
        mIntXOffset = xoffset;
        mIntYOffset = yoffset;
        resize();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement TopToolBaseFragmentListener, or this cast throws.
        mTopToolBaseFragmentListener = (TopToolBaseFragmentListener)context; //用Activity实例化监听
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mTopToolBaseFragmentListener = null; //清除监听
    }

    /**
     * Restarts the five-second countdown, for example after user interaction.
     */
    public void setActive() {
        autoHideFragment(false);
    }
}
