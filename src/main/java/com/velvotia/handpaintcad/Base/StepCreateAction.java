/*
 * Names the steps of the app's create, edit, measure and transform commands as enum constants,
 * each made of a command prefix and a step suffix. The type has no fields or methods, so a
 * constant carries only its identity, name() and ordinal(). Constants of one command are declared
 * together, which keeps their ordinals contiguous. Code can compare them with ==, switch on them,
 * or hold one as the current step.
 */
package com.velvotia.handpaintcad.Base;

public enum StepCreateAction
{
    /**
     * Ordinal 0, and the only constant without a command prefix. A field of this enum type starts
     * as null, not as this constant, so code that wants a no-step value has to assign it
     * explicitly.
     */
    StepCreateAction_None,
    // 旋转建模
    StepCreateAction_RotateLoft_SelectObject,
    /**
     * Counting SelectObject just above, the rotate-loft steps take ordinals 1 to 9, ending at
     * GenerateHelix. Inserting a constant anywhere before this point shifts these and every later
     * ordinal by one, which matters wherever ordinal() or values() order is stored or compared.
     */
    StepCreateAction_RotateLoft_DefineRotateAxisType,
    StepCreateAction_RotateLoft_SelectAxisLine,
    StepCreateAction_RotateLoft_SelectAxisStart,
    StepCreateAction_RotateLoft_SelectAxisEnd,
    StepCreateAction_RotateLoft_DefineRotateType,
    StepCreateAction_RotateLoft_DefineStartAngle,
    StepCreateAction_RotateLoft_DefineEndAngle,
    StepCreateAction_RotateLoft_GenerateHelix,
	
    // 直线建模
    StepCreateAction_LineLoft_SelectObject,
    /**
     * Counting SelectObject just above, LineLoft spans ordinals 10 to 16: SelectType, DefineValue,
     * a single-vertex height step, a two-vertex pair and an edge height step.
     */
    StepCreateAction_LineLoft_SelectType,
    StepCreateAction_LineLoft_DefineValue, // 直接定义尺寸值
    // 点面
    StepCreateAction_LineLoft_SelectVertextHeight,

    // 两点间
    StepCreateAction_LineLoft_SelectTwoVertextHeight_SelectFirstVertext,
    /**
     * SelectFirstVertext just above is ordinal 14 and this second-vertex step is 15, so the second
     * step's ordinal is the first's plus one while nothing is inserted between them.
     */
    StepCreateAction_LineLoft_SelectTwoVertextHeight_SelectSecondVertext,
    StepCreateAction_LineLoft_SelectEdgeHeight,

    StepCreateAction_BoundLoft_SelectObject,
    /**
     * GradualPathLoft declares SelectPath before SelectEdge (ordinals 18 and 19), PathLoft
     * declares SelectEdge before SelectPath (20 and 21), and PipeLoft puts path first again (22
     * and 23), so declaration order gives no common path-then-edge rule across these groups.
     */
    StepCreateAction_GradualPathLoft_SelectPath,
    StepCreateAction_GradualPathLoft_SelectEdge,
    StepCreateAction_PathLoft_SelectEdge,
    StepCreateAction_PathLoft_SelectPath,
    StepCreateAction_PipeLoft_SelectPath,
    StepCreateAction_PipeLoft_SelectEdge,


    // 布尔操作
    StepCreateAction_BooleanUnion_SelectObject,
    /**
     * Counting the union SelectObject above, the boolean constants fill ordinals 24 to 36. Union
     * and intersection each have a select step and a Setting step, while subtraction, xor and
     * ModelInter each have A, B and Setting steps in that order.
     */
    StepCreateAction_BooleanUnion_Setting,
    StepCreateAction_BooleanInter_SelectObject,
    StepCreateAction_BooleanInter_Setting,
    StepCreateAction_BooleanSub_SelectAObject,
    StepCreateAction_BooleanSub_SelectBObject,
    StepCreateAction_BooleanSub_Setting,
    StepCreateAction_BooleanXor_SelectAObject,
    StepCreateAction_BooleanXor_SelectBObject,
    StepCreateAction_BooleanXor_Setting,

    StepCreateAction_BooleanModelInter_SelectAObject,
    StepCreateAction_BooleanModelInter_SelectBObject,

    StepCreateAction_BooleanModelInter_Setting,

    /**
     * Ordinals 37 to 39, declared as face selection, then DefineType, then DefineOffset.
     */
    StepCreateAction_CreateThickSolid_SelectFace,
    StepCreateAction_CreateThickSolid_DefineType,
    StepCreateAction_CreateThickSolid_DefineOffset,

    /**
     * Several commands from here declare only one SelectObject constant and so take a single
     * ordinal: CreateCombine is 40, CreateDistancePoint 41 and CreateNumberPoint 42.
     */
    StepCreateAction_CreateCombine_SelectObject,
    StepCreateAction_CreateDistancePoint_SelectObject, // 曲线等距取点
    StepCreateAction_CreateNumberPoint_SelectObject, // 指定数目曲线取点

    StepCreateAction_CreateOffset_SelectOffsetShapeType, // 选择偏移对象的类型
    StepCreateAction_CreateOffset_SelectObject,
    StepCreateAction_CreateToSolid_SelectObject,

    StepCreateAction_DistributeOnCurve_SelectObject,
    StepCreateAction_DistributeOnCurve_SelectPath,
    StepCreateAction_CopyOnCurve_SelectObject,
    StepCreateAction_CopyOnCurve_SelectPath,
    StepCreateAction_ArrayCopy_SelectObject, // 阵列复制

    /**
     * ExtractEdge declares SelectSubShape, then SelectSubShapeOK, then SelectObject.
     * CreateSeperate below repeats this three-constant layout, but its middle suffix is Ok, and
     * name() comparisons are case-sensitive.
     */
    StepCreateAction_ExtractEdge_SelectSubShape,
    StepCreateAction_ExtractEdge_SelectSubShapeOK,
    StepCreateAction_ExtractEdge_SelectObject,

    StepCreateAction_ExtractBound_SelectObject,

    StepCreateAction_CreateSeperate_SelectSubShape,
    StepCreateAction_CreateSeperate_SelectSubShapeOk,
    StepCreateAction_CreateSeperate_SelectObject,

    // 边圆角和倒角
    StepCreateAction_EdgeFillet_SelectEdgeFirst,
    /**
     * Counting SelectEdgeFirst above, plain fillet and chamfer each declare a first and a second
     * edge step, whereas the 3D variants below declare a single SelectEdge each.
     */
    StepCreateAction_EdgeFillet_SelectEdgeSecond,

    StepCreateAction_EdgeChamfer_SelectEdgeFirst,
    StepCreateAction_EdgeChamfer_SelectEdgeSecond,

    StepCreateAction_EdgeFillet3D_SelectEdge,
    StepCreateAction_EdgeChamfer3D_SelectEdge,

    // 模型编辑
    StepCreateAction_FaceAverageSplit_SelectFace, // 平均切割
    StepCreateAction_FaceInsert_SelectFace, // 面插入物体
    StepCreateAction_EditEdgeFillHole_SelectEdge, // 画线填洞
    StepCreateAction_EditRemoveSubShape_SelectEdge, // 去除子形体
    /**
     * EditProjectEdge declares five steps in this order: edge, face, type, direction and axis.
     * Most other model-edit commands around it declare only one constant.
     */
    StepCreateAction_EditProjectEdge_SelectEdge, // 投影边
    StepCreateAction_EditProjectEdge_SelectFace,
    StepCreateAction_EditProjectEdge_SelectType,
    StepCreateAction_EditProjectEdge_SelectDir,
    StepCreateAction_EditProjectEdge_SelectAxis,

    StepCreateAction_EditFaceXiuJian_SelectEdge, // 修剪面
    StepCreateAction_EditFaceXiuJian_SelectFace,

    StepCreateAction_FaceLineLoft_SelectFace, // 直面放样
    StepCreateAction_FaceZhuiduLoft_SelectFace,

    StepCreateAction_FaceRotateLoft_SelectFace,

    StepCreateAction_EditFacePipeLoft_SelectFace, // 管状放样
    StepCreateAction_EditFacePipeLoft_SelectEdge,

    StepCreateAction_EditVertextQieJiao_SelectVertext, // 点切角
    StepCreateAction_EditFaceDraftLoft_SelectFace,
    /**
     * As in the other two-input commands of this enum, the A step is declared directly before the
     * B step.
     */
    StepCreateAction_EditQiaoJie_SelectFaceA, // 桥接面A
    StepCreateAction_EditQiaoJie_SelectFaceB,

    // 面编辑
    // 面制作
    StepCreateAction_ExtendSurface_CreatePlane_SelectEdge,   // 填补平面
    /**
     * CreatePlane above has only an edge step, while CreateHolePlane adds a SelectHole step after
     * its edge step.
     */
    StepCreateAction_ExtendSurface_CreateHolePlane_SelectEdge,    //填补有洞面
    StepCreateAction_ExtendSurface_CreateHolePlane_SelectHole,

    StepCreateAction_ExtendSurfaceTransitionCurve_SelectVertextA, // 过渡曲线
    StepCreateAction_ExtendSurfaceTransitionCurve_SelectVertextB,

    StepCreateAction_ExtendSurfaceLiangDianLianXian_SelectVertextA, // 两点连线
    StepCreateAction_ExtendSurfaceLiangDianLianXian_SelectVertextB,

    StepCreateAction_ExtendSurfaceSplitEdge_SelectSplitedEdge, // 曲线切分
    StepCreateAction_ExtendSurfaceSplitEdge_SelectSplitVertext,

    StepCreateAction_ExtendSurfaceExtractUV_SelectFace, // 提取UV
    StepCreateAction_ExtendSurfaceExtractUV_SelectType,
    StepCreateAction_ExtendSurfaceExtractUV_SelectExtractVertext,

    StepCreateAction_ExtendSurfaceBound_SelectEdge,   // 蒙皮面
    StepCreateAction_ExtendSurfaceXiuBu_SelectEdge,    // 修补面
    /**
     * FaceCut declares two face steps, then Setting, then SelectRemove, which makes it the longest
     * group in this surface block.
     */
    StepCreateAction_ExtendSurfaceFaceCut_SelectFaceA, // 面切割
    StepCreateAction_ExtendSurfaceFaceCut_SelectFaceB,
    StepCreateAction_ExtendSurfaceFaceCut_Setting,
    StepCreateAction_ExtendSurfaceFaceCut_SelectRemove,
    StepCreateAction_ExtendSurfaceZaoXing_SelectFace, // 造型
    StepCreateAction_ExtendSurfaceZaoXing_Seting,

    StepCreateAction_ExtendSurfaceLaShen_SelectFace,    // 拉伸面

    // Util 相关
    StepCreateAction_UtilCreateAlign_SelectShapeA,
    StepCreateAction_UtilCreateAlign_SelectShapeB,
    
    StepCreateAction_UtilCreateSymmetry_SelectShape,

    /**
     * After SelectShape and SelectAxisType, SymmetryAxis declares eight constants covering a
     * centre point, two axis points, three plane points, a plane face and a plane edge. The group
     * therefore spans ten consecutive ordinals.
     */
    StepCreateAction_UtilCreateSymmetryAxis_SelectShape,
    StepCreateAction_UtilCreateSymmetryAxis_SelectAxisType,
    StepCreateAction_UtilCreateSymmetryAxis_SelectAxisCenterPoint,
    StepCreateAction_UtilCreateSymmetryAxis_SelectAxisAxisStartPoint,
    StepCreateAction_UtilCreateSymmetryAxis_SelectAxisAxisEndPoint,
    StepCreateAction_UtilCreateSymmetryAxis_SelectAxisPlaneOnePoint,
    StepCreateAction_UtilCreateSymmetryAxis_SelectAxisPlaneTwoPoint,
    StepCreateAction_UtilCreateSymmetryAxis_SelectAxisPlaneThreePoint,
    StepCreateAction_UtilCreateSymmetryAxis_SelectAxisPlaneFace,
    StepCreateAction_UtilCreateSymmetryAxis_SelectAxisPlaneEdge,

    StepCreateAction_UtilCreateTransformEdit_SelectShape, // 交互式变换

    StepCreateAction_UtilCreateRotateAxis_SelectShape,
    StepCreateAction_UtilCreateRotateAxis_SelectAxis,

    // Loft 相关
    // 管状建模
    StepCreateAction_LoftCreatePipeLoft_SelectPath,
    /**
     * LoftCreatePipeLoft declares SelectPath before SelectShape, while DraftLoft below declares
     * SelectShape before SelectPath.
     */
    StepCreateAction_LoftCreatePipeLoft_SelectShape,

    // 扫描
    StepCreateAction_LoftCreateDraftLoft_SelectShape,
    StepCreateAction_LoftCreateDraftLoft_SelectPath,

    // 画曲线
    StepCreateAction_QieXianZhiXian_SelectEdge, // 切线直线
    /**
     * QieXianZhiXian pairs its edge step with two vertex-defining steps. ChuiXianZhiXian and
     * SurfaceChuiXianZhiXian later reuse these three suffixes in the same order.
     */
    StepCreateAction_QieXianZhiXian_DefineTangentVertext,
    StepCreateAction_QieXianZhiXian_DefineEndVertext,

    StepCreateAction_LiangXianJiaoDian_SelectEdgeA, // 两线交点
    StepCreateAction_LiangXianJiaoDian_SelectEdgeB,

    StepCreateAction_LiangDianFenGeXian_SelectEdge, // 两点分割线
    StepCreateAction_LiangDianFenGeXian_SelectVertextA,
    StepCreateAction_LiangDianFenGeXian_SelectVertextB,

    StepCreateAction_ZhongZhouXian_SelectEdgeA,  // 中轴线
    StepCreateAction_ZhongZhouXian_SelectEdgeB,

    // 点操作
    StepCreateAction_SurfaceVertext_SelectSurface, // 表面取点
    StepCreateAction_SurfaceVertext_SelectVertext,
    
    // 测量
    StepCreateAction_MeasureVertext_SelectVertext, // 点坐标
    /**
     * MeasureAngle starts with SelectType and then declares eight selection constants: three
     * vertices, two edges, two faces and one cone face.
     */
    StepCreateAction_MeasureAngle_SelectType,
    StepCreateAction_MeasureAngle_SelectFirstVertext,
    StepCreateAction_MeasureAngle_SelectSecondVertext,
    StepCreateAction_MeasureAngle_SelectThirdVertext,
    StepCreateAction_MeasureAngle_SelectFirstEdge,
    StepCreateAction_MeasureAngle_SelectSecondEdge,
    StepCreateAction_MeasureAngle_SelectFirstFace,
    StepCreateAction_MeasureAngle_SelectSecondFace,
    StepCreateAction_MeasureAngle_SelectFirstConeFace,

    /**
     * Radius and diameter declare the same five suffixes in the same order. A step's offset from
     * its group's SelectType is therefore equal in both: Arc is 1, CircleEdge 2, Ellipse 3 and
     * CircleFace 4.
     */
    StepCreateAction_MeasureRadius_SelectType,
    StepCreateAction_MeasureRadius_SelectArc,
    StepCreateAction_MeasureRadius_SelectCircleEdge,
    StepCreateAction_MeasureRadius_SelectEllipse,
    StepCreateAction_MeasureRadius_SelectCircleFace,

    StepCreateAction_MeasureDiameter_SelectType,
    StepCreateAction_MeasureDiameter_SelectArc,
    StepCreateAction_MeasureDiameter_SelectCircleEdge,
    StepCreateAction_MeasureDiameter_SelectEllipse,
    StepCreateAction_MeasureDiameter_SelectCircleFace,

    /**
     * Distance takes two shapes, while length, area and volume below take one shape each.
     */
    StepCreateAction_MeasureDistance_SelectShapeA,
    StepCreateAction_MeasureDistance_SelectShapeB,

    StepCreateAction_MeasureLength_SelectShape,
    StepCreateAction_MeasureArea_SelectShape,
    StepCreateAction_MeasureVolume_SelectShape,

    StepCreateAction_CoordinateSystem_Move_Select,//坐标系统，进入移动，选择的移动形体
    StepCreateAction_CoordinateSystem_Rotate_Select,//坐标系统，进入旋转，选择的旋转形体
    StepCreateAction_CoordinateSystem_ShapeDefine_Select,//坐标系统,进入定义坐标系，选择的定义的形体
    StepCreateAction_CoordinateSystem_OXYDefine_SelectO,//坐标系统,自定义坐标系统，选择原点
    StepCreateAction_CoordinateSystem_OXYDefine_SelectX,//坐标系统,自定义坐标系统，选择X
    StepCreateAction_CoordinateSystem_OXYDefine_SelectY,//坐标系统,自定义坐标系统，选择Y

    StepCreateAction_TrimEdge_SelectEdge, // 修剪曲线
    StepCreateAction_InverseEdge_SelectEdge, // 曲线翻转
    StepCreateAction_UnionALLEdge_SelectVertextA,
    StepCreateAction_UnionALLEdge_SelectVertextB,

    /**
     * The 2D move declares SelectStartPnt and SelectEndPnt after its shape step, while rotate and
     * scale declare SelectBasePnt and SelectEndPnt. Each of these three groups is three constants
     * long.
     */
    StepCreateAction_ValueTransform_Move_SelectShape, // 坐标变换
    StepCreateAction_ValueTransform_Move_SelectStartPnt,
    StepCreateAction_ValueTransform_Move_SelectEndPnt,

    StepCreateAction_ValueTransform_Rotate_SelectShape, // 坐标变换
    StepCreateAction_ValueTransform_Rotate_SelectBasePnt,
    StepCreateAction_ValueTransform_Rotate_SelectEndPnt,

    StepCreateAction_ValueTransform_Scale_SelectShape, // 坐标变换
    StepCreateAction_ValueTransform_Scale_SelectBasePnt,
    StepCreateAction_ValueTransform_Scale_SelectEndPnt,

    /**
     * The 3D move, rotate and scale groups share SelectShape, SelectBasePntType and its nested
     * SelectBasePnt and SelectKeepBasePnt steps. After those, move has only SelectEndPnt, rotate
     * adds SelectRotateAxis, SelectStartPnt and SelectEndPnt, and scale adds SelectStartPnt and
     * SelectEndPnt.
     */
    StepCreateAction_ValueTransform_3DMove_SelectShape, // 坐标变换
    StepCreateAction_ValueTransform_3DMove_SelectBasePntType,
    StepCreateAction_ValueTransform_3DMove_SelectBasePntType_SelectBasePnt,
    StepCreateAction_ValueTransform_3DMove_SelectBasePntType_SelectKeepBasePnt,
    StepCreateAction_ValueTransform_3DMove_SelectEndPnt,

    StepCreateAction_ValueTransform_3DRotate_SelectShape, // 三维空间的坐标变换
    StepCreateAction_ValueTransform_3DRotate_SelectBasePntType,
    StepCreateAction_ValueTransform_3DRotate_SelectBasePntType_SelectBasePnt,
    StepCreateAction_ValueTransform_3DRotate_SelectBasePntType_SelectKeepBasePnt,
    StepCreateAction_ValueTransform_3DRotate_SelectRotateAxis,
    StepCreateAction_ValueTransform_3DRotate_SelectStartPnt,
    StepCreateAction_ValueTransform_3DRotate_SelectEndPnt,

    StepCreateAction_ValueTransform_3DScale_SelectShape, // 坐标变换
    StepCreateAction_ValueTransform_3DScale_SelectBasePntType,
    StepCreateAction_ValueTransform_3DScale_SelectBasePntType_SelectBasePnt,
    StepCreateAction_ValueTransform_3DScale_SelectBasePntType_SelectKeepBasePnt,
    StepCreateAction_ValueTransform_3DScale_SelectStartPnt,
    StepCreateAction_ValueTransform_3DScale_SelectEndPnt,

    StepCreateAction_ValueTransform_3DAlign_SelectType,
    StepCreateAction_ValueTransform_3DAlign_SelectFirstShape,
    StepCreateAction_ValueTransform_3DAlign_SelectSecondShape,

    // 坐标系统
    StepCreateAction_CoordinateSystem_PointEdge_SelectEdge, // 点边界交点
    StepCreateAction_CoordinateSystem_PointEdge_SelectBasePnt,

    StepCreateAction_ChuiXianZhiXian_SelectEdge, // 垂线直线
    StepCreateAction_ChuiXianZhiXian_DefineTangentVertext,
    StepCreateAction_ChuiXianZhiXian_DefineEndVertext,

    StepCreateAction_TagentSurface_SelectFirstEdge, // 相切面
    StepCreateAction_TagentSurface_SelectSecondEdge,

    StepCreateAction_Baozha_SelectModel, // 爆炸图
    StepCreateAction_Baozha_CheckModel,

    // NURBS 编辑
    StpeCreateAction_EditNurbsCurve_SelectCurve,
    /**
     * Starting with the curve constant above, the NURBS entries carry the prefix StpeCreateAction_
     * exactly as declared, and valueOf accepts only that spelling. The curve half and the surface
     * half each declare a select step, a reconstruct step, and add-pole and remove-pole pairs
     * whose second step picks a position.
     */
    StpeCreateAction_EditNurbsCurveReconstruct_SelectCurve,
    StpeCreateAction_EditNurbsCurveAddPole_SelectCurve,
    StpeCreateAction_EditNurbsCurveAddPole_SelectPosition,
    StpeCreateAction_EditNurbsCurveRemovePole_SelectCurve,
    StpeCreateAction_EditNurbsCurveRemovePole_SelectPosition,
    StpeCreateAction_EditNurbsSurface_SelectSurface,
    StpeCreateAction_EditNurbsSurfaceReconstruct_SelectSurface,
    StpeCreateAction_EditNurbsSurfaceAddPole_SelectSurface,
    StpeCreateAction_EditNurbsSurfaceAddPole_SelectPosition,
    StpeCreateAction_EditNurbsSurfaceRemovePole_SelectSurface,
    StpeCreateAction_EditNurbsSurfaceRemovePole_SelectPosition,

    StepCreateAction_ExtendsurfaceWangge_SelectAObject,
    StepCreateAction_ExtendsurfaceWangge_SelectBObject,

    // 导轨放样
    StepCreateAction_GuidelineLoft_SelectProfile,
    StepCreateAction_GuidelineLoft_SelectGuideline,

    // 桥接面
    StepCreateAction_ConnectSurface_SelectFirstSurface,
    StepCreateAction_ConnectSurface_SelectSecondSurface,

    // 桥接曲线
    StepCreateAction_ExtendSurfaceConnectCurve_SelectFirstEdge,
    StepCreateAction_ExtendSurfaceConnectCurve_SelectSecondEdge,

    // 覆盖面
    StepCreateAction_ExtendSurfaceCoverSurface_SelectInitialSurface,
    StepCreateAction_ExtendSurfaceCoverSurface_SelectBoundEdgeFaceedge,
    StepCreateAction_ExtendSurfaceCoverSurface_SelectConstraintPntEdgeFaceedgeFace,

    StepCreateAction_SwungSurface_SelectEdgeA,
    StepCreateAction_SwungSurface_SelectEdgeB,

    StepCreateAction_CreateProjectPoint_SelectAObject, // 投影点
    StepCreateAction_CreateProjectPoint_SelectBObject,

    StepCreateAction_ExtendSurfaceEdgeLaShen_SelectAObject, // 边拉伸
    StepCreateAction_ExtendSurfaceEdgeLaShen_SelectBObject,

    StepCreateAction_CreateStandardModel_TAGENTLINE_SelectAObject, // 切线
    StepCreateAction_CreateStandardModel_TAGENTLINE_SelectBObject,

    StepCreateAction_CreateStandardModel_TagentTagentRadiusCircle_SelectAObject, // 两参考物和半径
    StepCreateAction_CreateStandardModel_TagentTagentRadiusCircle_SelectBObject,

    StepCreateAction_CreateStandardModel_TagentTagentTagentCircle_SelectAObject, // 三参考物相切圆
    StepCreateAction_CreateStandardModel_TagentTagentTagentCircle_SelectBObject,
    StepCreateAction_CreateStandardModel_TagentTagentTagentCircle_SelectCObject,

    /**
     * Start and Finish are adjacent, so Finish's ordinal is Start's plus one as long as nothing is
     * inserted between them.
     */
    StepCreateAction_StepCreateFreeCurve_Start,  // 自由曲线相关
    StepCreateAction_StepCreateFreeCurve_Finish,

    StepCreateAction_CreateBVH_Select, // 生成BVH

    StepCreateAction_CreateParameterSpace_Select, // 参数空间选取
    StepCreateAction_CreateParameterSpace_Type,
    StepCreateAction_CreateParameterSpace_SelectCurve,
    StepCreateAction_CreateParameterSpace_SelectParameterCurve,

    StepCreateAction_ExtractCtrPt_Select, // 提取控制点

    /**
     * These two constants use the prefix StepCreateAcion_ exactly as declared, and name() and
     * valueOf work with that spelling verbatim.
     */
    StepCreateAcion_CreateCurveOnSurface_SelectObject, // 面上曲线
    StepCreateAcion_CreateCurveOnSurface_SelectPnt,
    StepCreateAction_RemoveCharacter_Select, // 移除特征

    StepCreateAction_ReplaceFace_SelectA, // 替换面
    StepCreateAction_ReplaceFace_SelectB,

    StepCreateAction_NSurface_SelectEdge, // N边面

    StepCreateAction_FlattenSurface_SelectSurface, // 曲面展平

    StepCreateAction_SurfaceChuiXianZhiXian_SelectEdge, // 垂线直线
    StepCreateAction_SurfaceChuiXianZhiXian_DefineTangentVertext,
    StepCreateAction_SurfaceChuiXianZhiXian_DefineEndVertext,

    StepCreateAction_RepairShape_SelectShape, // 检查和修复
    StepCreateAction_ThickenFace_SelectFace, // 面加厚
    /**
     * In this run, MakeHole is the only command with two steps, face and then hole position.
     * RepairShape, ThickenFace and NiuQu have one step each.
     */
    StepCreateAction_MakeHole_SelectFace, // 孔特征
    StepCreateAction_MakeHole_SelectHolePosition,
    StepCreateAction_NiuQu_SelectModel, // 扭曲

    StepCreateAction_ModelCreateWireframeSolid_SelectEdge, // 线框实体
    StepCreateAction_ModelCreateWireframeSolid_Seting,

    /**
     * Geodesic declares its object, start point and end point steps in that order.
     */
    StepCreateAction_ModelCreateGeodesic_SelectObject, // 测地线
    StepCreateAction_ModelCreateGeodesic_SelectStartPt,
    StepCreateAction_ModelCreateGeodesic_SelectEndPt,

    // 光滑曲线和曲面
    StepCreateAction_SmoothCurve_SelectObject,
    StepCreateAction_SmoothSurface_SelectObject,

    StepCreateAction_CreateOffsetCurveOnSurface_SelectAObject, // 面上偏移曲线
    /**
     * This last constant has no trailing comma, so appending another one means adding a comma
     * here. Appending after it is the only insertion point that leaves every existing ordinal
     * unchanged.
     */
    StepCreateAction_CreateOffsetCurveOnSurface_SelectBObject
}
