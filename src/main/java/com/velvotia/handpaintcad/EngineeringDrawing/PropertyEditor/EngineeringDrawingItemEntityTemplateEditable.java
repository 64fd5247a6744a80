/*
 * Editable-template properties: a single text field that starts non-null.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

/**
 * 可编辑模板条目属性对象
 */
public class EngineeringDrawingItemEntityTemplateEditable {
    String m_text = "";
}
