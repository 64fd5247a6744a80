package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Shell settings: tolerance 0.01, float offset 5, height 0, and a join type and offset mode picked
 * from its own nested enums, defaulting to OFFSET_JOIN_TYPE_ARC and OFFSET_OFFSET_MODE_PIPE.
 */
public class SolidShellEditor
{
    public enum JoinType
    {
        OFFSET_JOIN_TYPE_ARC,
        OFFSET_JOIN_TYPE_TANGENT,
        OFFSET_JOIN_TYPE_INTERSECTION
    }

    public enum OffsetMode
    {
        OFFSET_OFFSET_MODE_SKIN,
        OFFSET_OFFSET_MODE_PIPE,
        OFFSET_OFFSET_MODE_RECTOVERSO
    }

    public float mFloatTolerance = 0.01f;
    public float mIntOffset = 5;
    public float mFloatHeight = 0f;
    public JoinType mJoinType = JoinType.OFFSET_JOIN_TYPE_ARC;
    public OffsetMode mOffsetMode = OffsetMode.OFFSET_OFFSET_MODE_PIPE;

    /**
     * Keep and open-result start true; the other-face edge option starts false.
     */
    public boolean mBooleanKeep = true;
    public boolean isOpenResult = true;
    public boolean mBooleanEdgeOnOtherFace = false;
}
