/*
 * Names the camera and view interactions: selection, zoom, moving and rotating, including rotation
 * and movement limited to one axis, plus the add and save actions.
 */
package com.velvotia.handpaintcad.Base;

public enum CameraAction {
    CAMERA_ACTION_SELECT, //全局选择
    CAMERA_ACTION_PLYSELECT, // 面选择
    CAMERA_ACTION_RECTANGLEZOOM, //矩形放大
    CAMERA_ACTION_MOVE, //移动
    CAMERA_ACTION_SCALE, //缩放
    CAMERA_ACTION_ROTATE, //旋转
    CAMERA_ACTION_LEFTRIGHTROTATE, //水平旋转
    CAMERA_ACTION_UPDOWNROTATE, //垂直旋转
    CAMERA_ACTION_FRONTBACKMOVE, //垂直方向移动
    CAMERA_ACTION_ADD, //增料
    CAMERA_ACTION_SAVE; //存档

}
