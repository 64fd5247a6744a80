package com.velvotia.handpaintcad.EngineeringDrawing.Entity;

public class EngineeringDrawingItemEntityDetail {
    public float m_pntOriginShapeX = 0.0f;                  // 形状X
    public float m_pntOriginShapeY = 0.0f;                  // 形状Y
    public float m_pntOriginShapeZ = 0.0f;                  // 形状Z
    public String m_tag = "A";                              // 标签
    public float m_scale = 1.0f;                            // 比例
    public float m_radius = 2.0f;            // 半径
}
