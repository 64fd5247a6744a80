/*
 * Holds alignment-on-curve settings as public mutable fields; all three axis flags start enabled
 * and center alignment starts off.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class AlignOnCurveEditor
{
    public boolean mBooleanAlignCenter = false;
    public int mIntAxis = 0;
    public int mIntAlignPosition = 0;
    public boolean mBooleanAlignAxisX = true;
    public boolean mBooleanAlignAxisY = true;
    public boolean mBooleanAlignAxisZ = true;
}
