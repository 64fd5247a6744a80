package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Keep flag starts false; the tolerance is a float of 0.001.
 */
public class BooleanModelInterEdit
{
    public boolean mBooleanKeep = false;
    public float mDoubleTolerance = 0.001f;
}
