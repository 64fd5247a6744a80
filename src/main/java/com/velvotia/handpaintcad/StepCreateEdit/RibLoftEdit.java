package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Float offset 0 and size 45 with an int axis code of 0.
 */
public class RibLoftEdit
{
    public float mIntOffset = 0;
    public float mIntSize = 45;
    public int mIntAxis = 0;
}
