/*
 * Identifies the caller of the font picker; only the dtxt editor exists.
 */
package com.velvotia.handpaintcad.ObjectEditor;

public enum  SelectFontType {
    SELECT_FONT_TYPE_DTXTMODELEDITOR, // dtxt编辑器
}
