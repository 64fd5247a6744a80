/*
 * Holds three float tolerance fields, each defaulting to 0.001.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class UnionAllEdgeEdit
{
    public float mDoubleTolerance1 = 0.001f;
    public float mDoubleTolerance2 = 0.001f;
    public float mDoubleTolerance3 = 0.001f;
}
