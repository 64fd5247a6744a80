/*
 * Names the shape levels a selection can be limited to, from vertex through compound, with NONE
 * declared last.
 */
package com.velvotia.handpaintcad.Base;

public enum SelectFilterType {
    SELECT_FILTER_TYPE_VERTEXT,
    SELECT_FILTER_TYPE_EDGE,
    SELECT_FILTER_TYPE_WIRE,
    SELECT_FILTER_TYPE_FACE,
    SELECT_FILTER_TYPE_SHELL,
    SELECT_FILTER_TYPE_SOLID,
    SELECT_FILTER_TYPE_COMPSOLID,
    SELECT_FILTER_TYPE_COMPOUND,
    SELECT_FILTER_TYPE_NONE
}
