/*
 * Holds one float tolerance, mFloatTolerance, which defaults to 0.001.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class ZaoXintEdit
{
    public float mFloatTolerance = 0.001f;
}
