/*
 * Two-valued choice of orthogonal or perspective projection, with orthogonal at ordinal 0.
 */
package com.velvotia.handpaintcad.Base;

public enum ProjectionType {
    PROJECTION_TYPE_ORTHOGONAL,
    PROJECTION_TYPE_PERSPECTIVE
}
