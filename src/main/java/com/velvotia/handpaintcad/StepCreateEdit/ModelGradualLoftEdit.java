package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Solid flag starts true and keep flag starts false.
 */
public class ModelGradualLoftEdit
{
    public boolean mBooleanSolid = true;
    public boolean mBooleanKeep = false;
}
