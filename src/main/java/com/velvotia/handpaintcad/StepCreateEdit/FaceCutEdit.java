package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Keep flag off by default and a float tolerance of 0.001.
 */
public class FaceCutEdit
{
    public boolean mBooleanKeep = false;
    public float mFloatTolerance = 0.001f;
}
