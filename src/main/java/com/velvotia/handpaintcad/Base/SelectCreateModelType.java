/*
 * Pairs a shape with one construction method: two methods for arcs, three for circles, two for
 * ellipses and two for hexagons.
 */
package com.velvotia.handpaintcad.Base;

public enum SelectCreateModelType {
    SELECT_CREATE_MODEL_TYPE_ARC_SANDIAN,
    SELECT_CREATE_MODEL_TYPE_ARC_XIANGQIE,
    SELECT_CREATE_MODEL_TYPE_CIRCLE_BANJING,
    SELECT_CREATE_MODEL_TYPE_CIRCLE_ZHIJING,
    SELECT_CREATE_MODEL_TYPE_CIRCLE_SANDIAN,
    SELECT_CREATE_MODEL_TYPE_ELLIPSE_JUXING,
    SELECT_CREATE_MODEL_TYPE_ELLIPSE_LIANGDIAN,
    SELECT_CREATE_MODEL_TYPE_HEX_NEIQIE,
    SELECT_CREATE_MODEL_TYPE_HEX_WAIQIE

}
