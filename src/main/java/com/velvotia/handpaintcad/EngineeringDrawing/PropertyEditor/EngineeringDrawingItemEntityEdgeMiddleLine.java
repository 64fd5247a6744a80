package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

/**
 * 边缘中线条目属性
 */

public class EngineeringDrawingItemEntityEdgeMiddleLine {
    //方向类型
    public int mIntEdgeMiddleLineDir = 2;    //{0.水平, 1.垂直, 2.水平+垂直, 3.水平对齐, 4.垂直对齐, 5.水平对齐+垂直对齐}
}
