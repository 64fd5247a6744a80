/*
 * The platform GestureDetector under the app's name, for taps, double taps, long presses,
 * scrolls and flings. Callers pass either a CADGestureDetector.SimpleOnGestureListener or a
 * SimpleTwoFingerMoveDetectorGestureListener; a listener that also handles double taps gets
 * those too.
 */
package com.velvotia.handpaintcad.GestureDetector;

import android.content.Context;
import android.view.GestureDetector;

public class CADGestureDetector extends GestureDetector {
    public CADGestureDetector(Context context, OnGestureListener listener) {
        super(context, listener);
    }
}
