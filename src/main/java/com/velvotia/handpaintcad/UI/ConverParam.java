/*
 * Holds curve-to-NURBS conversion settings; the parameter defaults to 0.01f.
 */
package com.velvotia.handpaintcad.UI;

public class ConverParam{

    float mFloatCurveConvertToNURBSParameter = 0.01f;
    int mIntCurveConvertToNURBSType;

}
