package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Defaults: mIntNumber 3, direction true, mIntNum 2, mBooleanAllNum true.
 */
public class DinShuDengFenEdit
{
    public int mIntNumber = 3;
    public boolean mBooleanDir = true;
    public int mIntNum = 2;
    public boolean mBooleanAllNum = true;
}
