package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds one int projection type code, 3 by default.
 */
public class ProjectEdgeEdit
{
    public int mIntProjectType = 3;
}
