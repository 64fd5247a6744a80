/*
 * Gesture listener for a CADGestureDetector that reports a pan made with a given number of
 * fingers. Each scroll step of that many fingers calls onTwoFingerMove with how far the centre
 * of the fingers moved since the last step, in pixels, positive to the right and down; scrolls
 * with any other finger count are ignored.
 */
package com.velvotia.handpaintcad.GestureDetector;

import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class SimpleTwoFingerMoveDetectorGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final int mIntFingerCount;

    public SimpleTwoFingerMoveDetectorGestureListener(int fingerCount) {
        mIntFingerCount = fingerCount;
    }

    public abstract void onTwoFingerMove(float fx, float fy);

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The detector measures the distance from the new centre back to the old one, so its
        // sign is flipped to give the movement.
        if (e2.getPointerCount() == mIntFingerCount) {
            onTwoFingerMove(-distanceX, -distanceY);
        }
        return true;
    }
}
