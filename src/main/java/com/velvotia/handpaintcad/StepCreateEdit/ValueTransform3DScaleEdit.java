/*
 * Holds scale settings. The constructor sets mIntCopy to 0, mFloatScale to 1.0 and mIntDir to 3,
 * whereas the move settings start their mIntDir at 0.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class ValueTransform3DScaleEdit
{
    public int        mIntCopy;
    public float      mFloatScale;
    public int        mIntDir;

    public ValueTransform3DScaleEdit()
    {
        mIntCopy = 0;
        mFloatScale = 1.0f;
        mIntDir = 3;
    }
}
