/*
 * Its nine constants match the nine callbacks of EngineeringDrawingPageViewListener one to one and
 * in the same order. The enum is package-private, so only classes in this package can use it.
 */
package com.velvotia.handpaintcad.EngineeringDrawing;

enum EngineeringDrawingMessageType
{
    ENGINEERING_DRAWING_MESSAGE_TYPE_UPDATEPROGRESS, // 更新载入过程
    ENGINEERING_DRAWING_MESSAGE_TYPE_LABELRESULT, // 完成标注
    ENGINEERING_DRAWING_MESSAGE_TYPE_SAVEIMAGERET, // 导出结果
    ENGINEERING_DRAWING_MESSAGE_TYPE_OpenModelFinished, // 完成打开
    ENGINEERING_DRAWING_MESSAGE_TYPE_AddShapeFinished,  // 完成添加视图
    ENGINEERING_DRAWING_MESSAGE_TYPE_GEOMETRYRESULT,// 完成几何造型
    ENGINEERING_DRAWING_MESSAGE_TYPE_FILLRESULT,// 完成添加填充
    ENGINEERING_DRAWING_MESSAGE_TYPE_SECTIONRESULT,// 完成剖视图
    ENGINEERING_DRAWING_MESSAGE_TYPE_SHOWITEMPROPERTYUI// 显示属性UI

}
