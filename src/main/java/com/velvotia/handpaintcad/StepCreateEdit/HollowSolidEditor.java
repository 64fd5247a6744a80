package com.velvotia.handpaintcad.StepCreateEdit;

/**
 * Hollow-solid settings: a float offset of 2, three boolean options, and a join type and offset
 * mode chosen from the nested enums, defaulting to JOIN_TYPE_ARC and OFFSET_MODE_PIPE.
 */
public class HollowSolidEditor
{
    public enum JoinType
    {
        JOIN_TYPE_ARC,
        JOIN_TYPE_TANGENT,
        JOIN_TYPE_INTERSECTION
    }

    public enum OffsetMode
    {
        OFFSET_MODE_SKIN,
        OFFSET_MODE_PIPE,
        OFFSET_MODE_RECTOVERSO
    }

    public float mFloatOffset = 2;
    public boolean mBooleanSelfInter = false;
    public boolean mBooleanIntersection = false;
    public boolean mBooleanRemoveInterEdges = true;
    public JoinType mJoinType = JoinType.JOIN_TYPE_ARC;
    public OffsetMode mOffsetMode = OffsetMode.OFFSET_MODE_PIPE;
}
