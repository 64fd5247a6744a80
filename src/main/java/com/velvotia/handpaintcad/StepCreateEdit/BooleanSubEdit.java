package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds a keep flag, false by default, and a 0.001 float tolerance.
 */
public class BooleanSubEdit
{
    public boolean mBooleanKeep = false;
    public float mDoubleTolerance = 0.001f;
}
