/*
 * Carries the N-edge surface height setting, which defaults to 1.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

public class NEdgeSurfaceEdit {

    public float mFloatHeight;

    public NEdgeSurfaceEdit(){
        mFloatHeight = 1;
    }
}
