/*
 * Plain data holder for one light's editable settings, parsed with Gson from the JSON the view
 * returns and serialized back by LightEditorFragment, so field names are JSON keys. mLightType
 * decides which of the position, direction, angle and attenuation values apply.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import com.velvotia.handpaintcad.Base.LightType;

public class LightObject {
    String mStringname = "光源";
    LightType mLightType = LightType.LIGHT_TYPE_AMBIENT;
    int mIntColor = 0xffFFFFFF;
    float mFloatIntensity = 1f;
    float mFloatAngle = 30f;
    float mFloatConcentration = 0f;
    float mFloatLinearAttenuation = 0f;
    float mFloatConstAttenuation = 1f;
    float mFloatSmooth = 0f;

    float mFloatPosX = 0f;
    float mFloatPosY = 0f;
    float mFloatPosZ = 0f;

    float mFloatDirX = 0f;
    float mFloatDirY = 0f;
    float mFloatDirZ = -1f;

    boolean mBooleanVisible = true;
    boolean mBooleanLock = false;
    boolean mBooleanActived = true;
}
