package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Smooth and solid flags, both true when an instance is created.
 */
public class ModelGuidelineLoftEdit
{
    public boolean mBooleanSmooth = true;
    public boolean mBooleanSolid = true;
}
