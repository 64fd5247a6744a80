package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Type code 0, solid on, repeat-first and keep off by default.
 */
public class ModelBoundaryLoftEdit
{
    public int mIntType = 0;
    public boolean mBooleanSolid = true;
    public boolean mBooleanRepeateFirst = false;
    public boolean mBooleanKeep = false;
}
