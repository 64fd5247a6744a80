package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds a single public direction flag, true by default.
 */
public class ConnectEdgeToFaceEdit
{
    public boolean mBooleanDir = true;
}
