package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Float position plus int mIntUV, both left at Java's zero default.
 */
public class EditNurbsSurfaceRemovePoleEdit
{
    public float mFloatPosition;
    public int mIntUV;
}
