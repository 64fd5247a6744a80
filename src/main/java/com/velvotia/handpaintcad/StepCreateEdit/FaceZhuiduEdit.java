package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Two float fields, mIntSize 5 and mIntAngle 10, by default.
 */
public class FaceZhuiduEdit
{
    public float mIntSize = 5;
    public float mIntAngle = 10;
}
