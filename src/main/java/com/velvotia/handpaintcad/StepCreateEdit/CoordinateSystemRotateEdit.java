package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Three float rotation values, X, Y and Z, all starting at zero.
 */
public class CoordinateSystemRotateEdit
{
    public float mFloatX;
    public float mFloatY;
    public float mFloatZ;
}
