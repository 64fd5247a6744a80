package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Carries a text, a type code and four floats; the string starts null.
 */
public class AsyncSceneUIInfo
{
    public String mStringInfo;
    public int mIntType;

    public float mFloatValue;
    public float mFloatValue1;
    public float mFloatValue2;
    public float mFloatValue3;
}
