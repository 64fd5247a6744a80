package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Four numbered length and continuity pairs, set independently; each length starts at 0 and each
 * continuity at 1.
 */
public class ExtendSurfaceLashenEdit
{
    public float mFloatLength1 = 0.0f;
    public int mIntContinus1 = 1;
    public float mFloatLength2 = 0.0f;
    public int mIntContinus2 = 1;
    public float mFloatLength3 = 0.0f;
    public int mIntContinus3 = 1;
    public float mFloatLength4 = 0.0f;
    public int mIntContinus4 = 1;
}
