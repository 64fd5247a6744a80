package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * An int type code, 0 by default, and a float value of 5.
 */
public class CopyOnCurveEdit
{
    public int mIntType;
    public float mFloatValue = 5;
}
