/*
 * Names the curve and surface editing operations. The constants carry no data, so each is
 * identified only by its name and its position in this declaration order.
 */
package com.velvotia.handpaintcad.Base;

public enum ExtendSurfaceType {
    EXTEND_SURFACE_TYPE_WANGGE, //网格
    EXTEND_SURFACE_TYPE_FANGYANG, //放样
    EXTEND_SURFACE_TYPE_GUODU, //过度
    EXTEND_SURFACE_TYPE_XIUBU, //修补
    EXTEND_SURFACE_TYPE_YUANJIAO, //圆角
    EXTEND_SURFACE_TYPE_XIUJIAN, //修剪
    EXTEND_SURFACE_TYPE_YANSHEN, //延伸
    EXTEND_SURFACE_TYPE_UVFENGE, //UV分割
    EXTEND_SURFACE_TYPE_ZAOXING, //造型
    EXTEND_SURFACE_TYPE_BOUND, //边界
    EXTEND_SURFACE_TYPE_SPLITCURVE, //分割曲线
    EXTEND_SURFACE_TYPE_INVERSECURVE, //反转曲线
    EXTEND_SURFACE_TYPE_TWOPOINTSPLITCURVE, //两点分割
    EXTEND_SURFACE_TYPE_TRIMEDGE, //去边
    EXTEND_SURFACE_TYPE_TAGENTSURFACE, //相切曲面
    EXTEND_SURFACE_TYPE_INVERSESURFACE_U, //曲面反转
    /**
     * Pairs with the U constant above, so surface inversion is split into one constant per
     * parameter direction.
     */
    EXTEND_SURFACE_TYPE_INVERSESURFACE_V,
    EXTEND_SURFACE_TYPE_SWUNGSURFACE, //摇摆
    EXTEND_SURFACE_TYPE_EDGELASHEN, //边拉伸
    EXTEND_SURFACE_TYPE_NSURFACE, //偏移
    EXTEND_SURFACE_TYPE_FLATTENSURFACE, //展开
    EXTEND_SURFACE_TYPE_SMOOTHCURVE, //光顺曲线
    EXTEND_SURFACE_TYPE_SMOOTHSURFACE; //光顺曲面
}
