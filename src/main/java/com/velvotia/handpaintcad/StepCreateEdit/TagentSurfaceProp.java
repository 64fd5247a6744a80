/*
 * Plain holder of public option fields that callers read and write directly; it has no methods.
 * All flags start false, mIntOrder and mIntDegree start at 1, and both surface sides start at 0.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class TagentSurfaceProp
{
    public boolean             mBooleanInverse1 = false;
    public boolean             mBooleanInverse2 = false;
    public boolean             mBooleanInverse3 = false;
    public boolean             mBooleanInverse4 = false;

    public boolean             mBooleanInverse = false;
    public int                 mIntOrder = 1;
    public int                 mIntDegree = 1;
    public int                 mIntFirstSurfaceSide = 0;
    public int                 mIntSecondSurfaceSide = 0;
    /**
     * Defaults to 10, unlike the other int fields, which start at 0 or 1.
     */
    public int                 mIntPtOnEdge = 10;

    public boolean             mBooleanFirstEdgeInverse = false;
    public boolean             mBooleanSecondEdgeInverse = false;

    public boolean             mBooleanFirstEdgeInverseTagent = false;
    public boolean             mBooleanSecondEdgeInverseTagent = false;
}
