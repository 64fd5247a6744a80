package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Single solid flag, which new instances start with true.
 */
public class ModelDraftLoftEdit
{
    public boolean mBooleanSolid = true;
}
