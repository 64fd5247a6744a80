/*
 * Array-copy parameters: a dimension count, per-axis move, rotate and scale offsets, and dd and
 * ddd offset triples; no field has an initializer, so every field starts at zero.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class ArrayCopyPara
{
    public int dimension;
    public int dimensionnumd;
    public int dimensionnumdd;
    public int dimensionnumddd;

    public float moveOffsetX;
    public float moveOffsetY;
    public float moveOffsetZ;
    public float rotateOffsetX;
    public float rotateOffsetY;
    public float rotateOffsetZ;
    public float scaleOffsetX;
    public float scaleOffsetY;
    public float scaleOffsetZ;

    public float ddOffsetX;
    public float ddOffsetY;
    public float ddOffsetZ;
    public float dddOffsetX;
    public float dddOffsetY;
    public float dddOffsetZ;
}
