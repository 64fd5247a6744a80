/*
 * Scale listener that turns each step of a pinch into onTwoFingerScale: the scale factor since
 * the previous step (above 1 when the fingers spread, below 1 when they close) and the focus
 * point between the fingers in view coordinates.
 */
package com.velvotia.handpaintcad.GestureDetector;

import android.view.ScaleGestureDetector;

public abstract class SimpleTwoFingerScaleDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public abstract void onTwoFingerScale(float fscale, float fx, float fy);

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        onTwoFingerScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        // Returning true makes the next factor relative to this step.
        return true;
    }
}
