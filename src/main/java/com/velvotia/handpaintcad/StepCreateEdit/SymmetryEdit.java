package com.velvotia.handpaintcad.StepCreateEdit;

import com.velvotia.handpaintcad.Base.SymmetryType;

/**
 * Symmetry type defaults to SYMMETRY_TYPE_X, copy to true and value-type code to 0.
 */
public class SymmetryEdit
{
    public SymmetryType mSymmetryType = SymmetryType.SYMMETRY_TYPE_X;
    public boolean mBooleanCopy = true;
    public int mIntValueType = 0;
}
