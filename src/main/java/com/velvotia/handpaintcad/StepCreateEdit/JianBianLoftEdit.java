package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Float offset 0, float size 45 and an int axis code 0.
 */
public class JianBianLoftEdit
{
    public float mIntOffset = 0;
    public float mIntSize = 45;
    public int mIntAxis = 0;
}
