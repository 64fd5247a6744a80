package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Float size 5, middle-height off, solid creation on, keep off by default.
 */
public class StraightLoftEdit
{
    public float mIntSize = 5;
    public boolean mBooleanHeightMiddle = false;
    public boolean mBooleanCreateSolid = true;
    public boolean mBooleanKeep = false;
}
