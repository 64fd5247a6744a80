package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Curve start point 1, solid true and keep false by default.
 */
public class ModelPathLoftEdit
{
    public int mIntCurveStartPoint = 1;
    public boolean mBooleanSolid = true;
    public boolean mBooleanKeep = false;
}
