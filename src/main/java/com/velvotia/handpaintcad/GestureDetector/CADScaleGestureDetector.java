/*
 * The platform ScaleGestureDetector under the app's name; it is fed the multi-finger touch
 * events and reports pinches to a SimpleTwoFingerScaleDetector.
 */
package com.velvotia.handpaintcad.GestureDetector;

import android.content.Context;
import android.view.ScaleGestureDetector;

public class CADScaleGestureDetector extends ScaleGestureDetector {
    public CADScaleGestureDetector(Context context, OnScaleGestureListener listener) {
        super(context, listener);
    }
}
