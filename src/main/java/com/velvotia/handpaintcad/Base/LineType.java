/*
 * Line drawing styles: solid, dashed, dotted and dot-dash.
 */
package com.velvotia.handpaintcad.Base;

public enum LineType {
    Aspect_TOL_SOLID,
    Aspect_TOL_DASH,
    Aspect_TOL_DOT,
    Aspect_TOL_DOTDASH,
}
