package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Single public keep flag that new instances start with false.
 */
public class CreatePlaneEdit
{
    public boolean mBooleanKeep = false;
}
