/*
 * Holds one float setting, mFloatSize, which defaults to 0.5.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class VertextQieJiaoEdit
{
    public float mFloatSize = 0.5f;
}
