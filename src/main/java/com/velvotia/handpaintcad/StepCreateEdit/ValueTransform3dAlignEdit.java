/*
 * Holds one flag, mBooleanInvert, which the constructor sets to false.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class ValueTransform3dAlignEdit
{
    public boolean mBooleanInvert;

    public ValueTransform3dAlignEdit()
    {
        mBooleanInvert = false;
    }
}
