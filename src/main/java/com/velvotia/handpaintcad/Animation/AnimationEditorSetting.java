/*
 * Holds animation defaults: frame count, playback speed and looping.
 */
package com.velvotia.handpaintcad.Animation;

public class AnimationEditorSetting {
    int mIntFrame=100;  //帧数
    int mIntFPS=30;    //帧速
    boolean mBooleanRecycle=true;   //在终点回首起点
}
