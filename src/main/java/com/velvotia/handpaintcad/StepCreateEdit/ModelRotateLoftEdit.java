package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Start angle 0 and end angle 360 by default; helix off with cycle 10, inverse and keep off.
 */
public class ModelRotateLoftEdit
{
    public float mFloatStartAngle = 0;
    public float mFloatEndAngle = 360;
    public boolean mBooleanGenerateHelix = false;
    public float mIntHelixCycle = 10;
    public boolean mBooleanRotateDirInverse = false;
    public boolean mBooleanKeepModel = false;
}
