package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Single float size field, mIntSize, which starts at 5.
 */
public class EdgeFilletEdit3D
{
    public float mIntSize = 5;
}
