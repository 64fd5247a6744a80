/*
 * Names six display utilities that are toggled individually; the enum carries no state of its own.
 */
package com.velvotia.handpaintcad.Base;

public enum OnOffUtilType {
    ON_OFF_UTIL_TYPE_CUBE,
    ON_OFF_UTIL_TYPE_LEFTBOTTOMAXIS,
    ON_OFF_UTIL_TYPE_CENTERAXIS,
    ON_OFF_UTIL_TYPE_GRID,
    ON_OFF_UTIL_TYPE_SELECTINFO,
    ON_OFF_UTIL_TYPE_REFIMAGE
}
