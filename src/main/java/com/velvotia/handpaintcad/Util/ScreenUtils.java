/*
 * Puts a window into immersive full screen: the fullscreen window flag hides the status bar, while
 * the decor-view flags hide the navigation bar, lay content out behind it, and keep both bars
 * hidden until the user swipes.
 */
package com.velvotia.handpaintcad.Util;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {
    public static void fullScreen(Window window) {
        //全屏状态
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //沉浸式全屏，隐藏状态栏和导航栏
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
