/*
 * Holds one float tolerance, mFloatTolerance, which defaults to 0.001.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class WireframeSolidEdit
{
    public float    mFloatTolerance = 0.001f;
}
