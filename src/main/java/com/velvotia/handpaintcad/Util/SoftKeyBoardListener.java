/*
 * Tells an activity when the soft keyboard shows or hides. It watches the layout of the window's
 * decor view and compares the visible height of the window with the last one seen: a drop of
 * more than 200 pixels means the keyboard came up, a rise of more than 200 pixels means it went
 * away, and smaller changes are ignored. The height passed on is the size of that change.
 */
package com.velvotia.handpaintcad.Util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View mRootView;
    /**
     * Visible height of the window at the last check; 0 until the first layout.
     */
    private int mIntRootViewVisibleHeight;
    private final OnSoftKeyBoardChangeListener mOnSoftKeyBoardChangeListener;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        mOnSoftKeyBoardChangeListener = listener;
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mRootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                if (mIntRootViewVisibleHeight == 0) {
                    mIntRootViewVisibleHeight = visibleHeight;
                    return;
                }
                int change = mIntRootViewVisibleHeight - visibleHeight;
                if (change > KEYBOARD_MIN_HEIGHT) {
                    mIntRootViewVisibleHeight = visibleHeight;
                    mOnSoftKeyBoardChangeListener.keyBoardShow(change);
                } else if (-change > KEYBOARD_MIN_HEIGHT) {
                    mIntRootViewVisibleHeight = visibleHeight;
                    mOnSoftKeyBoardChangeListener.keyBoardHide(-change);
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }
}
