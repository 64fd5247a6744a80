/*
 * Chooses which axes a capture may snap to: all three, or just one.
 */
package com.velvotia.handpaintcad.Base;

public enum CaptureAxisType {
    CAPTURE_AXIS_TYPE_XYZ, // 捕捉三条轴
    CAPTURE_AXIS_TYPE_X,// 捕捉x轴
    CAPTURE_AXIS_TYPE_Y,// 捕捉y轴
    CAPTURE_AXIS_TYPE_Z;// 捕捉z轴
}
