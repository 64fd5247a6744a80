/*
 * Vector-fill properties: symbol path, symbol name, and a scale starting at 1.0.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

/**
 * 矢量填充条目属性对象
 */

public class EngineeringDrawingItemEntityFill {
    String m_fillSymbolPath;  //填充符号完整路径地址
    String m_fillSymbolSymbolName; //填充符号名称
    float m_scale = 1.0f;
}
