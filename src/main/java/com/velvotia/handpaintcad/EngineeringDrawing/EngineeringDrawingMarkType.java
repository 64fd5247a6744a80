/*
 * Enumerates the kinds of mark a drawing can carry, from lines and ellipses to text, symbols,
 * images, balloon marks and tables. Ordinals follow declaration order, so inserting a constant
 * shifts every later one.
 */
package com.velvotia.handpaintcad.EngineeringDrawing;

public enum EngineeringDrawingMarkType
{
    /**
     *线
     */
    ENGINEERING_DRAWING_MARK_TYPE_LINE,
    /**
     * 圆
     */
    ENGINEERING_DRAWING_MARK_TYPE_CIRCLE,
    /**
     * 矩形
     */
    ENGINEERING_DRAWING_MARK_TYPE_RECTANGLE,
    /**
     * 椭圆
     */
    ENGINEERING_DRAWING_MARK_TYPE_ELLIPSE,
    /**
     * 文字
     */
    ENGINEERING_DRAWING_MARK_TYPE_TEXT,
    /**
     * 符号
     */
    ENGINEERING_DRAWING_MARK_TYPE_SYMBOL,
    /**
     * 图片
     */
    ENGINEERING_DRAWING_MARK_TYPE_IMAGE,
    /**
     * 图号
     */
    ENGINEERING_DRAWING_MARK_TYPE_BALLOONMARK,
    /**
     * 表格
     */
    ENGINEERING_DRAWING_MARK_TYPE_TABLE
}
