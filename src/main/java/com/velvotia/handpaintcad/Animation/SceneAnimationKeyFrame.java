/*
 * Summary of one scene key frame: its frame number, plus how many translate, rotate, scale and
 * target key frames it groups.
 */
package com.velvotia.handpaintcad.Animation;

/**
 * 场景动画关键帧
 */

public class SceneAnimationKeyFrame {

    public int mIntFrame;//帧数

    public int mIntTranslateNumber;//动画关键帧集合内移动关键帧数目
    public int mIntRotateNumber;//动画关键帧集合内旋转关键帧数目
    public int mIntScaleNumber;//动画关键帧集合内缩放关键帧数目
    public int mIntTargetNumber;//动画关键帧集合内目标关键帧数目

}
