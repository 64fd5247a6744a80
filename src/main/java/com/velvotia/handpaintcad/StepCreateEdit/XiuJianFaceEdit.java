/*
 * Two flags: mBooleanKeep starts false and mBooleanCreate starts true.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

public class XiuJianFaceEdit
{
    public boolean mBooleanKeep = false;
    public boolean mBooleanCreate = true;
}
