package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds one public float distance, 5 by default.
 */
public class BaoZhaEdit
{
    public float mFloatDistance = 5;
}
