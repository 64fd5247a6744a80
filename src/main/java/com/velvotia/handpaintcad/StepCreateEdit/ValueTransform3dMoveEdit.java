/*
 * Holds move settings: mIntCopy, a direction selector mIntDir, one distance per axis, and a single
 * mFloatDistance. The constructor zeroes every field, so a new instance describes no movement
 * until a caller fills it in.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class ValueTransform3dMoveEdit
{
    public int                mIntCopy;
    public int                mIntDir;
    public float              mFloatDistanceX;
    public float              mFloatDistanceY;
    public float              mFloatDistanceZ;
    public float              mFloatDistance;

    public ValueTransform3dMoveEdit()
    {
        mIntCopy = 0;
        mIntDir = 0;
        mFloatDistanceX = 0.0f;
        mFloatDistanceY = 0.0f;
        mFloatDistanceZ = 0.0f;
        mFloatDistance = 0.0f;
    }
}
