package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds only a keep flag, false by default.
 */
public class PipeLoftEdit
{
    public boolean mBooleanKeep = false;
}
