package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds one float value that new instances start at 0.1.
 */
public class SwungSurfaceEdit
{
    public float mFloatValue = 0.1f;
}
