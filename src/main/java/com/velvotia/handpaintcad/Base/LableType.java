/*
 * Chooses which dimension label to place (distance, angle, radius or diameter), or clears the
 * labels.
 */
package com.velvotia.handpaintcad.Base;

public enum LableType {
    LABLE_TYPE_DISTANCE,  //距离
    LABLE_TYPE_ANGLE,  //角度
    LABLE_TYPE_RADIUS,  //半径
    LABLE_TYPE_DIAMETER,  //直径
    LABLE_TYPE_CLEAR,  //清空
}
