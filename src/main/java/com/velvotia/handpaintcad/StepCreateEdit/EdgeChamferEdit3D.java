package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Holds only a float size, mIntSize, defaulting to 5.
 */
public class EdgeChamferEdit3D
{
    public float mIntSize = 5;
}
