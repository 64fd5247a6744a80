package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Three separate float tolerances that all start at 0.1.
 */
public class SmoothSurfaceEdit
{
    public float mDoubleTolerance1 = 0.1f;
    public float mDoubleTolerance2 = 0.1f;
    public float mDoubleTolerance3 = 0.1f;
}
