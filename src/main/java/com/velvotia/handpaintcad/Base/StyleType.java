/*
 * Lists five rendering styles whose names parallel the nested classes in StyleSet, with ordinals
 * from 0 (GOOCH) to 4 (PHONG).
 */
package com.velvotia.handpaintcad.Base;

public enum StyleType
{
    STYLE_TYPE_GOOCH,
    STYLE_TYPE_XRAY,
    STYLE_TYPE_TOON,
    STYLE_TYPE_PBR,
    STYLE_TYPE_PHONG
}
