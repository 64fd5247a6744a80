package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * A float size of 5, held in mIntSize, plus two edge-direction flags that start off.
 */
public class EdgeChamferEdit
{
    public float mIntSize = 5;
    public boolean mBooleanFirstEdgeDir = false;
    public boolean mBooleanSecondEdgeDir = false;
}
