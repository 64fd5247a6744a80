package com.velvotia.handpaintcad.EngineeringDrawing.Entity;

import com.velvotia.handpaintcad.Base.RecyclerViewSelectBean;

public class ShapeHLRModelShapeEntity extends RecyclerViewSelectBean {
    public String mStringShapeImagePath;                // 图片路径
    public String mStringShapeType;                     // 形状格式
    public long mLongDate = 0;                          // 修改日期
}
