/*
 * Detects a twist of two fingers. Fed a view's touch events, it follows the angle of the line
 * from the first finger to the second and, on each move, calls onTwoFingerRotate with the change
 * in degrees since the previous move (positive clockwise on screen) and the midpoint of the two
 * fingers. Tracking starts when a second finger goes down and stops when either of them lifts.
 */
package com.velvotia.handpaintcad.GestureDetector;

import android.view.MotionEvent;

public abstract class SimpleTwoFingerRotateDetector {
    private boolean mBooleanRotating = false;
    /**
     * Angle of the finger line, in degrees, at the last reported move.
     */
    private float mFloatLastAngle;

    public abstract void onTwoFingerRotate(float frotate, float fx, float fy);

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mBooleanRotating = true;
                    mFloatLastAngle = angle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mBooleanRotating && event.getPointerCount() >= 2) {
                    float angle = angle(event);
                    float delta = angle - mFloatLastAngle;
                    // Keeps the step in -180..180 when the line crosses the ±180 boundary.
                    if (delta > 180) delta -= 360;
                    if (delta < -180) delta += 360;
                    mFloatLastAngle = angle;
                    onTwoFingerRotate(delta, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBooleanRotating = false;
                break;
            default:
                break;
        }
        return mBooleanRotating;
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
