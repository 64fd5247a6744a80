/*
 * The callbacks of a SingleGestureGestureDetector, all given the touch point in view
 * coordinates: onSingleDown when a finger goes down (shouldrotate is false for a stylus, which
 * draws rather than turns the view), onSingleMove for each step of a one-finger drag,
 * onTwoFingerMove with the step of a drag made with the finger count given to the constructor,
 * onSingleUp when a tap lifts, onSingleFillUp when a drag ends in a fling, onSingleConfirmed for
 * a tap that did not become a double tap, onSingleReset for a double tap, onLongPress for a press
 * held in place, and onActionUp whenever the last finger lifts.
 */
package com.velvotia.handpaintcad.GestureDetector;

public abstract class SimpleSingleFingerOperateDetectorGestureListener {
    /**
     * Number of fingers whose drag is reported through onTwoFingerMove.
     */
    final int mIntMoveFingerCount;

    public SimpleSingleFingerOperateDetectorGestureListener(int moveFingerCount) {
        mIntMoveFingerCount = moveFingerCount;
    }

    public abstract void onSingleDown(float fx, float fy, boolean shouldrotate);

    public abstract void onSingleMove(float fx, float fy);

    /**
     * fx and fy are how far the centre of the fingers moved since the last step.
     */
    public abstract void onTwoFingerMove(float fx, float fy);

    public abstract void onSingleUp(float fx, float fy);

    public abstract void onSingleFillUp(float fx, float fy);

    protected abstract void onSingleConfirmed(float fx, float fy);

    public abstract void onSingleReset(float fx, float fy);

    public abstract void onLongPress(float fx, float fy);

    public abstract void onActionUp(float fx, float fy);
}
