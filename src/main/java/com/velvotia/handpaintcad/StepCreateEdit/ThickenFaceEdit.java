/*
 * Public options: a float offset defaulting to 1.0 and two flags that start false.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class ThickenFaceEdit
{
    public float mIntOffset = 1.0f;
    public boolean mBooleanSelectAll = false;
    public boolean mBooleanKeep = false;
}
