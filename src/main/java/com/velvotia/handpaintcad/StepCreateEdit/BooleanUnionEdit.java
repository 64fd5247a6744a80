package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Keep flag left at Java's default false, plus a 0.001 float tolerance.
 */
public class BooleanUnionEdit
{
    public boolean mBooleanKeep;
    public float mDoubleTolerance = 0.001f;
}
