/*
 * Identifies which editor asked for a line-type pick: model object, layer or general edit model.
 */
package com.velvotia.handpaintcad.ObjectEditor;

public enum  SelectLineType {
    SELECT_LINE_TYPE_MODELOBJ, // 模型对象编辑
    SELECT_LINE_TYPE_LAYER, // 图层
    SELECT_LINE_TYPE_GENERALEDITMODEL, // 通用编辑模型
}
