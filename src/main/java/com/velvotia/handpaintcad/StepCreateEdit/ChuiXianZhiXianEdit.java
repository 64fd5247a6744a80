package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds one float length that new instances start at 0.
 */
public class ChuiXianZhiXianEdit
{
    public float mDoubleLength = 0.0f;
}
