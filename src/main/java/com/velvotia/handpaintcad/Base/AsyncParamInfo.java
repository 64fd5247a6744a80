/*
 * Carries an absolute position and a relative position as six floats, all starting at zero.
 */
package com.velvotia.handpaintcad.Base;

public class AsyncParamInfo {

    public float PosX = 0;
    public float PosY = 0;
    public float PosZ = 0;
    public float RelPosX = 0;
    public float RelPosY = 0;
    public float RelPosZ = 0;

    public AsyncParamInfo() {
    }
}
