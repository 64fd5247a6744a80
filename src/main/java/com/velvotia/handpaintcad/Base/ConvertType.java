/*
 * Names each supported conversion between solid, surface, grid and NURBS forms. Only the listed
 * source and target pairs exist, not every combination.
 */
package com.velvotia.handpaintcad.Base;

public enum ConvertType {
    CONVERT_TYPE_SOLIDTOGRID, //实体转网格
    CONVERT_TYPE_SURFACETOGRID, //曲面转网格
    CONVERT_TYPE_NURBSTOGRID, //NURBS转网格
    CONVERT_TYPE_SOLIDTOSURFACE, //实体转曲面
    CONVERT_TYPE_GRIDTOSURFACE, //网格转曲面
    CONVERT_TYPE_GRIDTOSOLID, //网格转实体
    CONVERT_TYPE_SURFACETOSOLID, //曲面转实体
    CONVERT_TYPE_SURFACETONURBS, //曲面转NURBS
    CONVERT_TYPE_CURVETONURBS, //曲线转NURBS
    CONVERT_TYPE_NURBSCURVETOARCS; //NURBS曲线转圆弧;
}
