package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Four numbered line flags; only the first starts true, the others false.
 */
public class TagentLineEdit
{
    public boolean mBooleanLine1 = true;
    public boolean mBooleanLine2 = false;
    public boolean mBooleanLine3 = false;
    public boolean mBooleanLine4 = false;
}
