package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Float size 5 in mIntSize and two edge-direction flags, both initially false.
 */
public class EdgeFilletEdit
{
    public float mIntSize = 5;
    public boolean mBooleanFirstEdgeDir = false;
    public boolean mBooleanSecondEdgeDir = false;
}
