package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Chooses between edge and face kinds through a nested enum, defaulting to FACE_XIFEN_TYPE_EDGE.
 */
public class FaceXifenEdit
{
    public enum FaceXifenType
    {
        FACE_XIFEN_TYPE_EDGE,
        FACE_XIFEN_TYPE_FACE
    }

    public FaceXifenType mFaceXifenType = FaceXifenType.FACE_XIFEN_TYPE_EDGE;
}
