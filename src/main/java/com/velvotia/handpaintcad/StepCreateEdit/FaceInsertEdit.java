package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds a float offset, mIntOffset, that starts at -1.
 */
public class FaceInsertEdit
{
    public float mIntOffset = -1;
}
