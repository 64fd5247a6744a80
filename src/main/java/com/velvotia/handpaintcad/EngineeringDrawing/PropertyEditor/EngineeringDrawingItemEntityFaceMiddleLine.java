package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

/**
 * 填充表面中线条生成条目属性
 */

public class EngineeringDrawingItemEntityFaceMiddleLine {
    //方向类型
    public int mIntFaceMiddleLineDir = 2;
}
