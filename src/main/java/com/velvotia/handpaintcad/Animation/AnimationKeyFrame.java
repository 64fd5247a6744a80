/*
 * Plain data holder for one animation sequence's key frames, kept as three separate lists for
 * translation, rotation and scale entries, each entry carrying its own frame number. Entries are
 * package-visible field bundles with defaults of a 0.5 coefficient, speed 1 and scale 1; clear and
 * copyFromKeyFrame change the lists' contents in place and never replace the list objects.
 */
package com.velvotia.handpaintcad.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键帧数据
 */

public class AnimationKeyFrame {

    public enum AnimationKeyFrameType
    {
        ANIMATION_KEY_FRAME_TYPE_Translate,
        ANIMATION_KEY_FRAME_TYPE_Rotate,
        ANIMATION_KEY_FRAME_TYPE_Scale,
        ANIMATION_KEY_FRAME_TYPE_Target,
    }

    /**
     * 平移关键帧
     */
    enum AnimationTranslateType
    {
        ANIMATION_TRANSLATE_TYPE_PATH,
        ANIMATION_TRANSLATE_TYPE_POSITION,
    }

    public static class AnimationTranslateKeyFrame
    {
        int mIntFrame;//帧数
        AnimationTranslateType mAnimationTranslateType=AnimationTranslateType.ANIMATION_TRANSLATE_TYPE_POSITION;//平移类型
        int mIntTranslatePathModelTag;//轨迹模型标号
        float mFloatTranslatePathCoef=0.5f;//轨迹先验任务数据的系数

        float mFloatMoveX;//位移x
        float mFloatMoveY;//位移y
        float mFloatMoveZ;//位移z

        float mFloatSpeed=1.0f;//运动速度
    }

    /**
     * 旋转关键帧
     */
    enum AnimationRotateType
    {
        ANIMATION_ROTATE_TYPE_Target, //目标旋转
        ANIMATION_ROTATE_TYPE_Direction,//方向旋转
        ANIMATION_ROTATE_TYPE_Axis,//围绕轴旋转
    }

    public static class AnimationRotateKeyFrame
    {
        int mIntFrame;//帧数
        AnimationRotateType mAnimationRotateType=AnimationRotateType.ANIMATION_ROTATE_TYPE_Direction;

        int mIntRotateTargetModelTag;//围绕目标物体模型标号

        float mFloatRotatePathCoef=0.5f;//轨迹先验任务数据的系数

        float mFloatRotateX;//旋转x
        float mFloatRotateY;//旋转y
        float mFloatRotateZ;//旋转z

        int mIntRotateAxisModelTag;//围绕轴旋转模型标号
        float mFloatRotateAxis=0.0f;//围绕轴旋转角度
        float mFloatSpeed=1.0f;//旋转速度
    }

    /**
     * 缩放关键帧
     */
    public static class AnimationScaleKeyFrame
    {
        int mIntFrame;//帧数


        /**
         * Scale factors default to 1 on every axis, the identity factor.
         */
        float mFloatScaleX=1.0f;
        float mFloatScaleY=1.0f;
        float mFloatScaleZ=1.0f;

        float mFloatSpeed=1.0f;
    }

    /**
     * Nothing here sorts these lists by mIntFrame, so entries stay in the order callers add them.
     */
    List<AnimationTranslateKeyFrame> mAnimationTranslateKeyFrames=new ArrayList<>();//该动作序列中所有的移动关键帧
    List<AnimationRotateKeyFrame> mAnimationRotateKeyFrames=new ArrayList<>();//该动作序列中所有的旋转关键帧
    List<AnimationScaleKeyFrame> mAnimationScaleKeyFrames=new ArrayList<>();//该动作序列中所有的缩放关键帧

    /**
     * 删除关键帧值
     */
    void clear()
    {
        mAnimationScaleKeyFrames.clear();
        mAnimationTranslateKeyFrames.clear();
        mAnimationRotateKeyFrames.clear();
    }

    /**
     * 拷贝关键帧值
     * @param animationKeyFrame
     */
    void copyFromKeyFrame(AnimationKeyFrame animationKeyFrame)
    {
        // Clearing first makes the copy a replacement rather than an append. addAll then shares
        // the source's entry objects instead of duplicating them, so editing an entry through
        // either holder changes both. A null argument throws NullPointerException only after this
        // holder has already been emptied.
        clear();
        mAnimationScaleKeyFrames.addAll(animationKeyFrame.mAnimationScaleKeyFrames);
        mAnimationTranslateKeyFrames.addAll(animationKeyFrame.mAnimationTranslateKeyFrames);
        mAnimationRotateKeyFrames.addAll(animationKeyFrame.mAnimationRotateKeyFrames);
    }
}
