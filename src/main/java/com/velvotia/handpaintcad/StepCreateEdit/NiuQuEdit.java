package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Six numbered float values all start at 1, with direction code 0 and type code 2.
 */
public class NiuQuEdit
{
    public float mFloatValue1 = 1;
    public float mFloatValue2 = 1;
    public float mFloatValue3 = 1;
    public float mFloatValue4 = 1;
    public float mFloatValue5 = 1;
    public float mFloatValue6 = 1;
    public int mIntDir = 0;
    public int mIntType = 2;
}
