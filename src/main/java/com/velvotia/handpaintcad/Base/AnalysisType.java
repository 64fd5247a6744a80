/*
 * Lists the analysis commands: measurements, model, render and file information, curve, surface
 * and zebra checks, clearing and repair. Java gives each constant an ordinal in this declaration
 * order.
 */
package com.velvotia.handpaintcad.Base;

public enum AnalysisType {
    ANALYSIS_TYPE_MEASUREVERTEXT, //测量顶点坐标
    ANALYSIS_TYPE_MEASURELENGTH, //测量长度
    ANALYSIS_TYPE_MEASUREANGLE, //测量角度
    ANALYSIS_TYPE_MEASURERADIUS, //测量半径
    ANALYSIS_TYPE_MEASUREDISTANCE, //测量距离
    ANALYSIS_TYPE_MEASUREDIAMETER, //测量直径
    ANALYSIS_TYPE_MEASUREAREA, // 测量面积
    ANALYSIS_TYPE_MEASUREVOLUME, //测量体积
    ANALYSIS_TYPE_MODELINFO, //模型信息
    ANALYSIS_TYPE_MODELRENDERINFO, //模型渲染信息
    ANALYSIS_TYPE_RENDERINFO, //软件渲染信息
    ANALYSIS_TYPE_FILEINFO, //文件信息
    ANALYSIS_TYPE_CURVE, //曲线
    ANALYSIS_TYPE_SURFACE, //曲面
    ANALYSIS_TYPE_ZEBRA, //斑马纹
    ANALYSIS_TYPE_CLEAR, //清除
    ANALYSIS_TYPE_REPAIR, //数模修补
}
