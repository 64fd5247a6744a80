package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * One float length, mDoubleLength, that starts at 0.
 */
public class SurfaceChuiXianZhiXianEdit
{
    public float mDoubleLength = 0.0f;
}
