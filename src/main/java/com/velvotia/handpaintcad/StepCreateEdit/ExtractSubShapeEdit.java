package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Sub-shape kind flags are independent, so several kinds can be on at once; only edge starts
 * selected, and combine starts true.
 */
public class ExtractSubShapeEdit
{
    public boolean mBooleanSelectVertext = false;
    public boolean mBooleanSelectEdge = true;
    public boolean mBooleanSelectWire = false;
    public boolean mBooleanSelectFace = false;
    public boolean mBooleanSelectSolid = false;
    public boolean mBooleanSelectShape = false;
    public boolean mBooleanCombine = true;
}
