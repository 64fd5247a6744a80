package com.velvotia.handpaintcad.EngineeringDrawing.Entity;

public class EngineeringDrawingItemEntity {
    public int m_entityType = -1;                              // 实体类型
    public String m_itemTag;                                   // 标签
    public String m_itemProp;                                  // 属性
}
