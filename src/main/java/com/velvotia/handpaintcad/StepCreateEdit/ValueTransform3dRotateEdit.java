/*
 * Holds rotation settings. The constructor sets mIntCopy to 0 and mFloatAngle to 0.0.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class ValueTransform3dRotateEdit
{
    public int                   mIntCopy;
    public float                 mFloatAngle;

    public ValueTransform3dRotateEdit()
    {
        mIntCopy = 0;
        mFloatAngle = 0.0f;
    }
}
