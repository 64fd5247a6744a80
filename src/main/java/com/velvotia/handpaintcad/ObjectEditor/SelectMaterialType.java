/*
 * Four constants naming the contexts in which a material can be selected.
 */
package com.velvotia.handpaintcad.ObjectEditor;

public enum SelectMaterialType
{
    SELECT_MATERIAL_TYPE_MODELOBJ,
    SELECT_MATERIAL_TYPE_LAYEROBJ,
    SELECT_MATERIAL_TYPE_MATERIALEDITOR,
    SELECT_MATERIAL_TYPE_GENERALEDITMODEL
}
