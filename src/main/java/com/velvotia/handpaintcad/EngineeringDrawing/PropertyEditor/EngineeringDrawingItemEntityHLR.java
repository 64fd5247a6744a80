package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

/**
 * 消隐条目属性
 */

public class EngineeringDrawingItemEntityHLR {
    //缩放比例
    public float mFloatScale = 1.0f;
}
