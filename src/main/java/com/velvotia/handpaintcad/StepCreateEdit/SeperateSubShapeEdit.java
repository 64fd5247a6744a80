package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Copy flag starts true; of the independent sub-shape kind flags, only face starts selected.
 */
public class SeperateSubShapeEdit
{
    public boolean mBooleanCopy = true;
    public boolean mBooleanSelectVertext = false;
    public boolean mBooleanSelectEdge = false;
    public boolean mBooleanSelectWire = false;
    public boolean mBooleanSelectFace = true;
    public boolean mBooleanSelectSolid = false;
}
