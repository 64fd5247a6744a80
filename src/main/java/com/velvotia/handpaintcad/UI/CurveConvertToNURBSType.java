/*
 * Lists the curve-to-NURBS conversion methods that the settings dialog maps its radio buttons to
 * and sends to its listener with a tolerance.
 */
package com.velvotia.handpaintcad.UI;

public enum CurveConvertToNURBSType
{
    CURVE_CONVERT_TO_NURBS_TYPE_Convert_TgtThetaOver2,
    CURVE_CONVERT_TO_NURBS_TYPE_Convert_TgtThetaOver2_1,
    CURVE_CONVERT_TO_NURBS_TYPE_Convert_TgtThetaOver2_2,
    CURVE_CONVERT_TO_NURBS_TYPE_Convert_TgtThetaOver2_3,
    CURVE_CONVERT_TO_NURBS_TYPE_Convert_TgtThetaOver2_4,
    CURVE_CONVERT_TO_NURBS_TYPE_Convert_QuasiAngular,
    CURVE_CONVERT_TO_NURBS_TYPE_Convert_RationalC1,
    CURVE_CONVERT_TO_NURBS_TYPE_Convert_Polynomial,
}
