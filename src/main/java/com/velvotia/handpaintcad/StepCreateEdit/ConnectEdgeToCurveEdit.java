package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * First and second ends each get size 1, continuity 1 and two direction flags; all flags, combine
 * included, start true.
 */
public class ConnectEdgeToCurveEdit
{
    public double mDoubleFirstSize = 1;
    public double mDoubleSecondSize = 1;
    public int mIntFirstContinuity = 1;
    public int mIntSecondCOntinuity = 1;
    public boolean mBooleanFirstDirVertext = true;
    public boolean mBooleanSecondDirVertext = true;
    public boolean mBooleanCombine = true;
    public boolean mBooleanFirstDir = true;
    public boolean mBooleanSecondDir = true;
}
