package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

/**
 * 模型条目属性
 */

public class EngineeringDrawingItemEntityModel {
    //缩放比例
    public float mFloatScale = 1.0f;
}
