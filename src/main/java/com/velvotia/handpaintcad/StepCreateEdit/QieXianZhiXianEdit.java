package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds one public float length that new instances start at 0.
 */
public class QieXianZhiXianEdit
{
    public float mDoubleLength = 0.0f;
}
