/*
 * Selects the local, world or screen axis frame for an operation.
 */
package com.velvotia.handpaintcad.Base;

public enum OperateType {
    OPERATE_TYPE_AXESTYPE_LOCAL,
    OPERATE_TYPE_AXESTYPE_WORLD,
    OPERATE_TYPE_AXESTYPE_SCREEN
}
