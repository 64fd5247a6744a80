package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Three float tolerances, each 0.1 by default and set separately.
 */
public class SmoothCurveEdit
{
    public float mDoubleTolerance1 = 0.1f;
    public float mDoubleTolerance2 = 0.1f;
    public float mDoubleTolerance3 = 0.1f;
}
