/*
 * Names the coordinate-system commands. Three return to world, screen or local coordinates, two
 * move or rotate the system, and three define it from given geometry.
 */
package com.velvotia.handpaintcad.Base;

public enum CoordinateSystemAction {
    COORDINATE_SYSTEM_ACTION_WORLD, //返回世界坐标
    COORDINATE_SYSTEM_ACTION_SCREEN, //返回屏幕坐标
    COORDINATE_SYSTEM_ACTION_LOCAL, //返回局部坐标
    COORDINATE_SYSTEM_ACTION_MOVE, //平移坐标系
    COORDINATE_SYSTEM_ACTION_ROTATE, //旋转坐标系
    COORDINATE_SYSTEM_ACTION_SHAPEDEFINE, //按形状定义
    COORDINATE_SYSTEM_ACTION_0XYDEFINE, //按原点和XY方向定义
    COORDINATE_SYSTEM_ACTION_POINTEDGEDEFINE; //按点和边定义
}
