package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds a single copy flag, true by default.
 */
public class SymmetryAxisEdit
{
    public boolean mBooleanCopy = true;
}
