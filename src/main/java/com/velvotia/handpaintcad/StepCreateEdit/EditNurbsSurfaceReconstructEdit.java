package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Per-direction rebuild settings: U and V each default to degree 3 and 5 points, with closed and
 * periodic flags off.
 */
public class EditNurbsSurfaceReconstructEdit
{
    public int mIntDegreeU = 3;
    public int mIntDegreeV = 3;
    public int mIntPtsU = 5;
    public int mIntPtsV = 5;
    public boolean mBooleanUClosed = false;
    public boolean mBooleanUPeriodic = false;
    public boolean mBooleanVClosed = false;
    public boolean mBooleanVPeriodic = false;
}
