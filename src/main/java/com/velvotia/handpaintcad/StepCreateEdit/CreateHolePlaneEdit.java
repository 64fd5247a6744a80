package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds a single keep flag, false by default.
 */
public class CreateHolePlaneEdit
{
    public boolean mBooleanKeep = false;
}
