/*
 * Plain data holder for one camera's editable settings, filled and read by the editor and
 * serialized with Gson, so field names become JSON keys. mProjectionType uses 0 for orthographic
 * and 1 for perspective.
 */
package com.velvotia.handpaintcad.ObjectEditor;

public class CameraObject {
    String mStringname = "相机";
    float mFloatViewRatio = 0.5f;

    float mFloatPosX = 0f;
    float mFloatPosY = 0f;
    float mFloatPosZ = 0f;

    float mFloatFocusX = 0f;
    float mFloatFocusY = 0f;
    float mFloatFocusZ = 0f;

    float mFloatNear = 50f;
    float mFloatFar = 200f;

    float mFloatScale = 1f;

    float mFloatUpX = 0f;
    float mFloatUpY = 0f;
    float mFloatUpZ = 1f;

    float mFloatRotate = 0f;

    public boolean mBooleanVisible = false;
    public boolean mBooleanLock = false;

    boolean mBooleanActived = false;

    int mProjectionType = 0;

    float mFOVy = 45.0f;
}
