/*
 * Holds the offset settings for a curve-on-surface step; both default to 1.0.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

//步骤创建配置属性
public class OffsetCurveOnSurfaceEdit {
    public float mFloatOffset = 1.0f;
    public float mFloatOffsetDistance = 1.0f;
}
