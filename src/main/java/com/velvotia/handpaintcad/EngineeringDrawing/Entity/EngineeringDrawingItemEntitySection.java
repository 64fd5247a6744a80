package com.velvotia.handpaintcad.EngineeringDrawing.Entity;

public class EngineeringDrawingItemEntitySection {
    public float m_pntSectionLocationX = 0.0f;            // 剖视图位置X
    public float m_pntSectionLocationY = 0.0f;            // 剖视图位置Y
    public float m_pntSectionLocationZ = 0.0f;            // 剖视图位置Z
    public float m_scale = 1.0f;                          // 剖视图比例
    public String m_tag = "B";                            // 标签
    public int mIntSectionDir = 0;                        // 剖视图方向
}
