/*
 * Names two fill modes, PAT and PATTERN, with ordinals 0 and 1.
 */
package com.velvotia.handpaintcad.EngineeringDrawing;

/**
 * 工程制图填充模式
 */
public enum  EngineeringDrawingFillType
{
    ENGINEERING_DRAWING_FILL_TYPE_PAT,

    ENGINEERING_DRAWING_FILL_TYPE_PATTERN
}
