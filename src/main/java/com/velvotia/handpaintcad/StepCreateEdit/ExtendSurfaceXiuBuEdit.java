package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Defaults: 5 points on curve, 1 iteration, degree 3, keep off.
 */
public class ExtendSurfaceXiuBuEdit
{
    public int mIntNbPtsOnCur = 5;
    public int mIntNbIter = 1;
    public int mIntDegree = 3;
    public boolean mBooleanKeep = false;
}
