/*
 * Turns a view's touch events into the callbacks of a
 * SimpleSingleFingerOperateDetectorGestureListener. Taps, double taps, long presses, drags and
 * flings are recognised by the platform GestureDetector; the lift of the last finger is passed
 * on directly as onActionUp. Once the listener reports a long press through setBooleanLongPress,
 * the drags of that gesture are no longer reported; the next finger down clears the flag.
 */
package com.velvotia.handpaintcad.GestureDetector;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleGestureGestureDetector {
    private final SimpleSingleFingerOperateDetectorGestureListener mListener;
    private final GestureDetector mGestureDetector;
    private boolean mBooleanLongPress = false;

    public SingleGestureGestureDetector(Context context, SimpleSingleFingerOperateDetectorGestureListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mBooleanLongPress = false;
                mListener.onSingleDown(e.getX(), e.getY(), e.getToolType(0) != MotionEvent.TOOL_TYPE_STYLUS);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mBooleanLongPress) {
                    return true;
                }
                if (e2.getPointerCount() == 1) {
                    mListener.onSingleMove(e2.getX(), e2.getY());
                } else if (e2.getPointerCount() == mListener.mIntMoveFingerCount) {
                    // The detector gives the distance from the new centre back to the old one.
                    mListener.onTwoFingerMove(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mListener.onSingleUp(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mListener.onSingleFillUp(e2.getX(), e2.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                mListener.onSingleConfirmed(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mListener.onSingleReset(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mListener.onLongPress(e.getX(), e.getY());
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mListener.onActionUp(event.getX(), event.getY());
        }
        return handled;
    }

    public void setBooleanLongPress(boolean booleanLongPress) {
        mBooleanLongPress = booleanLongPress;
    }
}
