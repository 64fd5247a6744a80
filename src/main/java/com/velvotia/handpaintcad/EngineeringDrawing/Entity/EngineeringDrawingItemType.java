package com.velvotia.handpaintcad.EngineeringDrawing.Entity;

public enum EngineeringDrawingItemType {
    EDIT_TEMPLATEEDITABLE,
    EDIT_TEMPLATEDATA,
    EDIT_HLR,
    EDIT_MODEL,
    EDIT_SECTION,
    EDIT_DETAIL,
    EDIT_FACEMIDDLE,
    EDIT_EDGEMIDDLE,
    EDIT_LABEL,
    EDIT_FILL,
    EDIT_PATTERNFILL,
    EDIT_MARK,
    EDIT_NONE
}
