/*
 * Holds one public float setting, mIntRadius, which defaults to 5.0.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class TagentTagentRadiusCircleEdit
{
    public float mIntRadius = 5.f;
}
