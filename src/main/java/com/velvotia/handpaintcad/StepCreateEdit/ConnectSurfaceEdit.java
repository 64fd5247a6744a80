package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Five separate float tolerances, each starting at 0.1 and set independently.
 */
public class ConnectSurfaceEdit
{
    public float mTolerance1 = 0.1f;
    public float mTolerance2 = 0.1f;
    public float mTolerance3 = 0.1f;
    public float mTolerance4 = 0.1f;
    public float mTolerance5 = 0.1f;
}
