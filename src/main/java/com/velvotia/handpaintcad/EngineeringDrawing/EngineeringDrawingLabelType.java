package com.velvotia.handpaintcad.EngineeringDrawing;

/**
 * 标注的类型
 */
public enum  EngineeringDrawingLabelType
{
    /**
     * 长度
     */
    ENGINEERING_DRAWING_LAEBL_TYPE_LENGTH,
    /**
     * 水平
     */
    ENGINEERING_DRAWING_LAEBL_TYPE_HORIZONTAL, //水平
    /**
     * 垂直
     */
    ENGINEERING_DRAWING_LAEBL_TYPE_VERTICAL, //垂直
    /**
     * 直径
     */
    ENGINEERING_DRAWING_LAEBL_TYPE_DIAMETER,  //直径
    /**
     * 半径
     */
    ENGINEERING_DRAWING_LAEBL_TYPE_RADIUS,  //半径
    /**
     * 角度
     */
    ENGINEERING_DRAWING_LAEBL_TYPE_ANGLE,  //角度
    /**
     * 点点点角度
     */
    ENGINEERING_DRAWING_LAEBL_TYPE_POINGPOINTPOINGANGLE
}
