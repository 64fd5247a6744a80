/*
 * Public transform settings that callers read and write directly. Move and rotate values start at
 * 0.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class TransformEdit
{
    public float mFloatMoveX = 0.0f;
    public float mFloatMoveY = 0.0f;
    public float mFloatMoveZ = 0.0f;

    public float mFloatRotateX = 0.0f;
    public float mFloatRotateY = 0.0f;
    public float mFloatRotateZ = 0.0f;

    /**
     * Scales default to 1 rather than 0, the neutral factor for multiplication.
     */
    public float mFloatScaleX = 1.0f;
    public float mFloatScaleY = 1.0f;
    public float mFloatScaleZ = 1.0f;

    /**
     * Starts at 0 like the move and rotate fields.
     */
    public int mIntCopyNumber = 0;
}
