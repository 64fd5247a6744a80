/*
 * Names the kinds of point a capture can snap to, from plain points and midpoints to circle,
 * nearest and intersection points.
 */
package com.velvotia.handpaintcad.Base;

public enum CaptureType {
    CAPTURE_TYPE_POINT, // 捕捉点
    CAPTURE_TYPE_EDGEMIDPOINT, // 捕捉边中点
    CAPTURE_TYPE_FACEMIDPOINT, // 捕捉面中点
    CAPTURE_TYPE_CIRCLEMIDPOINT, // 捕捉圆心
    CAPTURE_TYPE_CIRCLEQUADPOINT, // 捕捉圆四等分点
    CAPTURE_TYPE_CLOSEMIDPOINT, // 捕捉最近点
    CAPTURE_TYPE_EDGEINTERPOINT; // 捕捉交汇点
}
