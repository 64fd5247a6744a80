package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * A float position and an int mIntUV selector, both zero initially.
 */
public class EditNurbsSurfaceAddPoleEdit
{
    public float mFloatPosition;
    public int mIntUV;
}
