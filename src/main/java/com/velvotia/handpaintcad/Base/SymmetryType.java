/*
 * Six symmetry choices: the single axes X, Y and Z at ordinals 0 to 2, then the pairs XY, XZ and
 * YZ at ordinals 3 to 5.
 */
package com.velvotia.handpaintcad.Base;

public enum SymmetryType
{
    SYMMETRY_TYPE_X,
    SYMMETRY_TYPE_Y,
    SYMMETRY_TYPE_Z,
    SYMMETRY_TYPE_XY,
    SYMMETRY_TYPE_XZ,
    SYMMETRY_TYPE_YZ
}
