package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Bound-surface settings: keep off, max degree 5, max segments 10, zero tolerance.
 */
public class BoundSurfaceEdit
{
    public boolean mBooleanKeep = false;
    public int mIntMaxDegree = 5;
    public int mIntMaxSegment = 10;
    public float mFloatTolerance = 0.0f;
}
