/*
 * Names each step of interactive construction as a flat enum with no fields or methods, so a value
 * carries only its name and its declaration-order ordinal. Blank lines group the constants per
 * construct, such as BottomMidPtCone, BottomRCone and HeightCone for the cone. Any code that
 * switches on these values, looks them up by name with valueOf, or stores their ordinals depends
 * on both the names and the order staying as they are.
 */
package com.velvotia.handpaintcad.Base;

/**
 * 造型 用作标记构造时候每步骤的意义
 */

public enum ShapeBuilderUIAction {
    /**
     * Declared first, so its ordinal is 0. The nine constants up to BeginAmbientLight take
     * ordinals 0 to 8.
     */
    ShapeBuilder_CurAction3d_Nothing,
    ShapeBuilder_CurAction3d_BeginCamera,
    ShapeBuilder_CurAction3d_TargetCamera,
    ShapeBuilder_CurAction3d_BeginSpotLight,
    ShapeBuilder_CurAction3d_TargetSpotLight,
    ShapeBuilder_CurAction3d_BeginPositionalLight,
    ShapeBuilder_CurAction3d_BeginDirectionalLight,
    ShapeBuilder_CurAction3d_TargetDirectionalLight,
    ShapeBuilder_CurAction3d_BeginAmbientLight,

    /**
     * Each three-step group like this one takes consecutive ordinals, here 9, 10 and 11. Inserting
     * a constant anywhere above shifts every ordinal below it by one.
     */
    ShapeBuilder_CurAction3d_BottomMidPtCone,
    ShapeBuilder_CurAction3d_BottomRCone,
    ShapeBuilder_CurAction3d_HeightCone,

    ShapeBuilder_CurAction3d_BeginSphere,
    ShapeBuilder_CurAction3d_RSphere,
    ShapeBuilder_CurAction3d_BeginGridSphere,
    ShapeBuilder_CurAction3d_RGridSphere,

    ShapeBuilder_CurAction3d_MidTorous,
    ShapeBuilder_CurAction3d_MinRTorous,
    ShapeBuilder_CurAction3d_MaxRTorous,

    ShapeBuilder_CurAction3d_BottomStartBox,
    ShapeBuilder_CurAction3d_BottomEndBox,
    ShapeBuilder_CurAction3d_HeightBox,

    ShapeBuilder_CurAction3d_BottomMidCylinder,
    ShapeBuilder_CurAction3d_BottomRCylinder,
    ShapeBuilder_CurAction3d_HeightCylinder,

    ShapeBuilder_CurAction3d_BottomMidCylinderHelix,
    ShapeBuilder_CurAction3d_BottomRCylinderHelix,
    ShapeBuilder_CurAction3d_HeightCylinderHelix,

    ShapeBuilder_CurAction3d_BottomOriginWEdge,
    ShapeBuilder_CurAction3d_BottomTopCornerWEdge,
    ShapeBuilder_CurAction3d_BottomHeightCornerWEdge,

    /**
     * A group may hold a single constant, as BeginPoint does at ordinal 31. values() still lists
     * it between the wedge group and the line group.
     */
    ShapeBuilder_CurAction3d_BeginPoint,

    ShapeBuilder_CurAction3d_BeginLine,
    ShapeBuilder_CurAction3d_NextLine,
    ShapeBuilder_CurAction3d_CenterLength_CenterPoint,
    ShapeBuilder_CurAction3d_CenterLength_EndPoint,

    ShapeBuilder_CurAction3d_BeginPLine,
    ShapeBuilder_CurAction3d_NextPLine,

    ShapeBuilder_CurAction3d_MidCircle,
    ShapeBuilder_CurAction3d_RCircle,

    ShapeBuilder_CurAction3d_Diameter_Start,
    ShapeBuilder_CurAction3d_Diameter_End,

    ShapeBuilder_CurAction3d_ThreePoint_Start,
    ShapeBuilder_CurAction3d_ThreePoint_Middle,
    ShapeBuilder_CurAction3d_ThreePoint_End,

    ShapeBuilder_CurAction3d_CenterDiameter_CenterPoint,
    ShapeBuilder_CurAction3d_CenterDiameter_EndPoint,

    ShapeBuilder_CurAction3d_MidPlaneHelix,
    ShapeBuilder_CurAction3d_MinRTPlaneHelix,
    ShapeBuilder_CurAction3d_MaxRTPlaneHelix,

    ShapeBuilder_CurAction3d_BottomMidPtConeHelix,
    ShapeBuilder_CurAction3d_BottomRConeHelix,
    ShapeBuilder_CurAction3d_HeightConeHelix,

    ShapeBuilder_CurAction3d_BeginRectangle,
    ShapeBuilder_CurAction3d_EndRectangle,

    ShapeBuilder_CurAction3d_MidHex,
    ShapeBuilder_CurAction3d_RHex,

    ShapeBuilder_CurAction3d_StartEdgeHex,
    ShapeBuilder_CurAction3d_EndEdgeHex,

    /**
     * The arc group is the largest, with eleven constants running from MidArc at ordinal 59 to
     * Xiangqie_Arc_End at 69. Several start, stop, center and radius variants share this one run.
     */
    ShapeBuilder_CurAction3d_MidArc,
    ShapeBuilder_CurAction3d_BeginArc,
    ShapeBuilder_CurAction3d_EndArc,
    ShapeBuilder_CurAction3d_CenterArc,
    ShapeBuilder_CurAction3d_StartArc,
    ShapeBuilder_CurAction3d_StopArc,
    ShapeBuilder_CurAction3d_StartStopRadiusArc_Start,
    ShapeBuilder_CurAction3d_StartStopRadiusArc_Stop,
    ShapeBuilder_CurAction3d_StartStopRadiusArc_Radius,
    ShapeBuilder_CurAction3d_Xiangqie_Arc_Start,
    ShapeBuilder_CurAction3d_Xiangqie_Arc_End,

    ShapeBuilder_CurAction3d_BeginAEllipse,
    ShapeBuilder_CurAction3d_EndAEllipse,

    /**
     * BEllipse stands alone at ordinal 72, between two ellipse groups of two constants each.
     */
    ShapeBuilder_CurAction3d_BEllipse,

    ShapeBuilder_CurAction3d_Juxing_BeginEllipse,
    ShapeBuilder_CurAction3d_Juxing_EndEllipse,

    ShapeBuilder_CurAction3d_BeginControlNURBSCurve,
    ShapeBuilder_CurAction3d_NextControlNURBSCurve,

    ShapeBuilder_CurAction3d_BeginInterpolateNURBSCurve,
    ShapeBuilder_CurAction3d_NextInterpolateNURBSCurve,

    ShapeBuilder_CurAction3d_BeginBezierCurve,
    ShapeBuilder_CurAction3d_NextBezierCurve,

    ShapeBuilder_CurAction3d_BeginNURBSPlane,
    ShapeBuilder_CurAction3d_EndNURBSPlane,

    ShapeBuilder_CurAction3d_BeginPlane,
    ShapeBuilder_CurAction3d_EndPlane,

    ShapeBuilder_CurAction3d_BeginLabel,

    ShapeBuilder_CurAction3d_BeginThreedimensionTxt,

    ShapeBuilder_CurAction3d_BeginImage,

    ShapeBuilder_CurAction3d_BeginPyramid,
    ShapeBuilder_CurAction3d_EndPyramid,
    ShapeBuilder_CurAction3d_HeightPyramid,

    ShapeBuilder_CurAction3d_BeginNEdgePyramid,
    ShapeBuilder_CurAction3d_EndNEdgePyramid,
    ShapeBuilder_CurAction3d_HeightNEdgePyramid,

    ShapeBuilder_CurAction3d_MidRegularPolyHedron,
    ShapeBuilder_CurAction3d_RRegularPolyHedron,

    /**
     * The last constant, at ordinal 96, which gives 97 values in all. The trailing comma before
     * the closing brace is legal Java, and no semicolon is needed because the enum declares no
     * body members.
     */
    ShapeBuilder_CurAction3d_BeginPointOnEdgeStart,
}
