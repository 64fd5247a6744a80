package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Defaults: radius 2, length 1, axis alignment off, hole type 0.
 */
public class MakeHoleEdit
{
    public float mFloatRadius = 2;
    public float mFloatLength = 1;
    public boolean mAlignAxis = false;

    public int mIntHoleType = 0;
}
