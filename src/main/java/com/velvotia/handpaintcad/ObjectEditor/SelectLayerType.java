/*
 * Identifies which editor asked for a layer pick: model object or general edit model.
 */
package com.velvotia.handpaintcad.ObjectEditor;

public enum  SelectLayerType {
    SELECT_LAYER_TYPE_MODELOBJ, // 模型对象编辑
    SELECT_LAYER_TYPE_GENERALEDITMODEL, // 通用编辑模型
}
