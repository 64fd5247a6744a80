package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Defaults: radius 30, float mIntSize 90, axis and direction codes 0.
 */
public class FeatRotateLoftEdit
{
    public float mFloatRadius = 30;
    public float mIntSize = 90;
    public int mIntAxis = 0;
    public int mIntDir = 0;
}
