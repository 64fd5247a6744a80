package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Rebuild settings: degree 3, 5 points, closed and periodic both off.
 */
public class EditNurbsCurveReconstructEdit
{
    public int mIntDegree = 3;
    public int mIntPts = 5;
    public boolean mBooleanClose = false;
    public boolean mBooleanPeriodic = false;
}
