/*
 * Holds one flag, mBooleanKeep, which the constructor sets to false.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class WangGeSurfaceEdit
{
    public  boolean mBooleanKeep;
    public WangGeSurfaceEdit()
    {
        mBooleanKeep = false;
    }
}
