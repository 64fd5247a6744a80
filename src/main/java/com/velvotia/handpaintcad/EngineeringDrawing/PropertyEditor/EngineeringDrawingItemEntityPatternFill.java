/*
 * Image-fill properties: one picture path and a scale starting at 1.0.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

/**
 * 图片填充条目属性对象
 */

public class EngineeringDrawingItemEntityPatternFill {
    String m_fillSymbolPath;  //填充图片完整路径地址
    float m_scale = 1.0f;
}
