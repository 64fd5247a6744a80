package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Defaults: distance 5, direction true, mIntNum 2, mBooleanAllNum true.
 */
public class DinjuDengFenEdit
{
    public float mFloatDistance = 5;
    public boolean mBooleanDir = true;
    public int mIntNum = 2;
    public boolean mBooleanAllNum = true;
}
