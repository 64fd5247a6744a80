package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * One float position, zero until set, since it has no initializer.
 */
public class EditNurbsCurveRemovePoleEdit
{
    public float mFloatPosition;
}
