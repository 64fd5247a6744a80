/*
 * Five boolean shape operations; Cut has ordinal 0 and XOR has ordinal 4.
 */
package com.velvotia.handpaintcad.Base;

public enum ShapeBooleanType {
    ShapeBooleanType_Cut,
    ShapeBooleanType_Fuse,
    ShapeBooleanType_Common,
    ShapeBooleanType_Section,
    ShapeBooleanType_XOR
}
