/*
 * Alignment choices for a property: center, max side, min side, or none.
 */
package com.velvotia.handpaintcad;

public enum AlignPropGravity {
    ALIGN_PROP_GRAVITY_CENTER,  //中心
    ALIGN_PROP_GRAVITY_MAX,
    ALIGN_PROP_GRAVITY_MIN,
    ALIGN_PROP_GRAVITY_NONE     //无
}
