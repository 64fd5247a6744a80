package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Int selector codes and position start at 0, the extract value at 1, and start/end inclusion off.
 */
public class ExtractUVEdit
{
    public int mIntUV = 0;
    public float mFloatPosition = 0;
    public int mIntExtractUVType = 0;
    public int mIntExtractUVValueType = 0;
    public float mFloatExtractUVValue = 1;
    public int mIntExtractUVSelectUV = 0;
    public boolean mBooleanIncludeStartEnd = false;
}
