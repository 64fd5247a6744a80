package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Height and angle start at 0, cycle copy count 2, cycle angle 30, copy and type codes 0.
 */
public class RotateAxisEdit
{
    public float mFloatHeight = 0;
    public int mIntRotateType = 0;
    public int mIntCycleCopy = 2;
    public float mIntCycleAngle = 30;
    public float mIntAngle = 0;
    public int mIntCopy = 0;
}
