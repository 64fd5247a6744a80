package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds one float position with no initializer, so it starts at zero.
 */
public class EditNurbsCurveAddPoleEdit
{
    public float mFloatPosition;
}
