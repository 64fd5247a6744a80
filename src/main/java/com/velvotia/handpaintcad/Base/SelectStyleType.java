/*
 * Identifies whose style is selected: the style editor, a model object, a layer or the general
 * edit model.
 */
package com.velvotia.handpaintcad.Base;

public enum SelectStyleType {
    SELECT_STYLE_TYPE_STYLEEDITOR,
    SELECT_STYLE_TYPE_MODELOBJ,
    SELECT_STYLE_TYPE_LAYER,
    SELECT_STYLE_TYPE_GENERALEDITMODEL
}
