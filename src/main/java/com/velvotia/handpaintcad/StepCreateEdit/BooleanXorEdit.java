package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Keep flag starts off and the float tolerance starts at 0.001.
 */
public class BooleanXorEdit
{
    public boolean mBooleanKeep = false;
    public float mDoubleTolerance = 0.001f;
}
