package com.velvotia.handpaintcad.EngineeringDrawing.Entity;

import com.velvotia.handpaintcad.Base.RecyclerViewSelectBean;

public class ShapeHLRModelModelEntity extends RecyclerViewSelectBean {
    public String mStringShape;                         // 形状
    public String mStringShapeImagePath;                // 图片路径
    public String mStringShapeType;                     // 形状格式
    public long mLongDate = 0;                          // 修改日期
    public int mIntIndex = 0;                           // 索引号
}
