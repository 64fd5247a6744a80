package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Keep flag, off by default, plus a 0.001 tolerance stored as float.
 */
public class BooleanInterEdit
{
    public boolean mBooleanKeep = false;
    public float mDoubleTolerance = 0.001f;
}
