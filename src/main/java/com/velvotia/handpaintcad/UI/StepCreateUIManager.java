/*
 * Keeps a registry that links each ModelEditorType to three things: the step fragment class that
 * shows its options, an optional edit-property class, and the toolbar fragment that owns the tool.
 * Callers must first call initialStepCreateFragmentParent, which stores the ten toolbar fragments,
 * and then loadStepCreateUIToolProp, which copies those references into the registry. After that,
 * findStepCreateFragment builds a step fragment on first request, adds it hidden to the shared
 * content container and caches it, so later requests get the same instance. The two finder methods
 * are plain map reads, and asyncSceneUI forwards scene updates to the cached fragment.
 */
package com.velvotia.handpaintcad.UI;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.ObjectEditor.NurbsEditToolFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AlignOnCurveEditor;
import com.velvotia.handpaintcad.StepCreateEdit.AlignPropEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ArrayCopyPara;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.BaoZhaEdit;
import com.velvotia.handpaintcad.StepCreateEdit.BooleanInterEdit;
import com.velvotia.handpaintcad.StepCreateEdit.BooleanModelInterEdit;
import com.velvotia.handpaintcad.StepCreateEdit.BooleanSubEdit;
import com.velvotia.handpaintcad.StepCreateEdit.BooleanUnionEdit;
import com.velvotia.handpaintcad.StepCreateEdit.BooleanXorEdit;
import com.velvotia.handpaintcad.StepCreateEdit.BoundSurfaceEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ConnectEdgeToCurveEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ConnectSurfaceEdit;
import com.velvotia.handpaintcad.StepCreateEdit.CoordinateSystemRotateEdit;
import com.velvotia.handpaintcad.StepCreateEdit.CopyOnCurveEdit;
import com.velvotia.handpaintcad.StepCreateEdit.CreateHolePlaneEdit;
import com.velvotia.handpaintcad.StepCreateEdit.CreatePlaneEdit;
import com.velvotia.handpaintcad.StepCreateEdit.DinShuDengFenEdit;
import com.velvotia.handpaintcad.StepCreateEdit.DinjuDengFenEdit;
import com.velvotia.handpaintcad.StepCreateEdit.EdgeChamferEdit;
import com.velvotia.handpaintcad.StepCreateEdit.EdgeChamferEdit3D;
import com.velvotia.handpaintcad.StepCreateEdit.EdgeFilletEdit;
import com.velvotia.handpaintcad.StepCreateEdit.EdgeFilletEdit3D;
import com.velvotia.handpaintcad.StepCreateEdit.EditNurbsCurveAddPoleEdit;
import com.velvotia.handpaintcad.StepCreateEdit.EditNurbsCurveReconstructEdit;
import com.velvotia.handpaintcad.StepCreateEdit.EditNurbsCurveRemovePoleEdit;
import com.velvotia.handpaintcad.StepCreateEdit.EditNurbsSurfaceAddPoleEdit;
import com.velvotia.handpaintcad.StepCreateEdit.EditNurbsSurfaceReconstructEdit;
import com.velvotia.handpaintcad.StepCreateEdit.EditNurbsSurfaceRemovePoleEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ExtendSurfaceLashenEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ExtendSurfaceXiuBuEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ExtractSubShapeEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ExtractUVEdit;
import com.velvotia.handpaintcad.StepCreateEdit.FaceCutEdit;
import com.velvotia.handpaintcad.StepCreateEdit.FaceInsertEdit;
import com.velvotia.handpaintcad.StepCreateEdit.FaceXifenEdit;
import com.velvotia.handpaintcad.StepCreateEdit.FaceZhuiduEdit;
import com.velvotia.handpaintcad.StepCreateEdit.FeatRotateLoftEdit;
import com.velvotia.handpaintcad.StepCreateEdit.HollowSolidEditor;
import com.velvotia.handpaintcad.StepCreateEdit.JianBianLoftEdit;
import com.velvotia.handpaintcad.StepCreateEdit.MakeHoleEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ModelBoundaryLoftEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ModelGradualLoftEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ModelPathLoftEdit;
import com.velvotia.handpaintcad.StepCreateEdit.NiuQuEdit;
import com.velvotia.handpaintcad.StepCreateEdit.PipeLoftEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ProjectEdgeEdit;
import com.velvotia.handpaintcad.StepCreateEdit.RibLoftEdit;
import com.velvotia.handpaintcad.StepCreateEdit.RotateAxisEdit;
import com.velvotia.handpaintcad.StepCreateEdit.SeperateSubShapeEdit;
import com.velvotia.handpaintcad.StepCreateEdit.SmoothCurveEdit;
import com.velvotia.handpaintcad.StepCreateEdit.SmoothSurfaceEdit;
import com.velvotia.handpaintcad.StepCreateEdit.SolidShellEditor;
import com.velvotia.handpaintcad.StepCreateEdit.StraightLoftEdit;
import com.velvotia.handpaintcad.StepCreateEdit.SwungSurfaceEdit;
import com.velvotia.handpaintcad.StepCreateEdit.SymmetryAxisEdit;
import com.velvotia.handpaintcad.StepCreateEdit.SymmetryEdit;
import com.velvotia.handpaintcad.StepCreateEdit.TagentLineEdit;
import com.velvotia.handpaintcad.StepCreateEdit.TagentSurfaceProp;
import com.velvotia.handpaintcad.StepCreateEdit.TagentTagentRadiusCircleEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ThickenFaceEdit;
import com.velvotia.handpaintcad.StepCreateEdit.TransformEdit;
import com.velvotia.handpaintcad.StepCreateEdit.UnionAllEdgeEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ValueTransform3DScaleEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ValueTransform3dAlignEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ValueTransform3dMoveEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ValueTransform3dRotateEdit;
import com.velvotia.handpaintcad.StepCreateEdit.VertextQieJiaoEdit;
import com.velvotia.handpaintcad.StepCreateEdit.XiuJianFaceEdit;
import com.velvotia.handpaintcad.StepCreateEdit.ZaoXintEdit;
import com.velvotia.handpaintcad.StepCreateFragment.BVHStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.BaozhaStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.BooleanInterStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.BooleanModelInterStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.BooleanSubStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.BooleanUnionStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.BooleanXORStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.BoundLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CoordinateSystemMoveStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CoordinateSystemOXYStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CoordinateSystemPointEdgeStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CoordinateSystemRotateStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CoordinateSystemShapeStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateArrayCopyStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateChuiXianZhixianStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateCombineStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateCopyOnCurveStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateDistancePointStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateDistributeOnCurveStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateExtractBoundStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateExtractEdgeStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateLiangBianJiaoDianStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateLiangDianFenGeBianStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateMakeThickSolidStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateNumberPointStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateOffsetCurveOnSurfaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateOffsetStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateProjectPointStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateQieDianZhixianStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateSeperateStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateSurfaceChuiXianZhixianStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateSurfacePointStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateSwungSurfaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateToSolidStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CreateZhongZhouXianStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.CurveOnSurfaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditChamfer3DStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditChamferStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditEdgeDraftLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditEdgeFillHoleStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditEdgeRibLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditFaceAverageSplitStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditFaceDraftLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditFaceInsertStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditFaceLineLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditFacePipeLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditFaceRotateLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditFaceXiuJianStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditFillet3DStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditFilletStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditProjectEdgeStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditQiaoJieStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditRemoveSubShapeStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.EditVertextQieJiaoStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceBoundStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceConnectCurveStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceConnectSurfaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceCoverSurfaceEdit;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceCoverSurfaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceCreateHolePlaneStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceCreatePlaneStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceEdgeLaShenStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceExtractUVStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceFaceCutStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceFaceLaShenStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceLiangDianLianXianStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceSplitEdgeStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceTransitionCurveStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceWangGeStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceXiuBuStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendSurfaceZaoXingStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtendTagentSurfaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ExtractCtrlPtStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.FlattenSurfaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.FreeCurveStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.GradualPathLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.GuidelineLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.InverseEdgeStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.LineLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.LoftDraftLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.LoftPipeLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.MakeHoleStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.MeasureAngleStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.MeasureAreaStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.MeasureDiameterStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.MeasureDistanceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.MeasureLengthStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.MeasureRadiusStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.MeasureVertextStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.MeasureVolumeStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ModelCreateGeodesicCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ModelCreateWireframeSolidStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.NEdgeSufaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.NEdgeSurfaceEdit;
import com.velvotia.handpaintcad.StepCreateFragment.NiuQuStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.NurbsEditEditNurbsCurveAddPoleStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.NurbsEditEditNurbsCurveReconstructStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.NurbsEditEditNurbsCurveRemovePoleStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.NurbsEditEditNurbsCurveStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.NurbsEditEditNurbsSurfaceAddPoleStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.NurbsEditEditNurbsSurfaceReconstructStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.NurbsEditEditNurbsSurfaceRemovePoleStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.NurbsEditEditNurbsSurfaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.OffsetCurveOnSurfaceEdit;
import com.velvotia.handpaintcad.StepCreateFragment.ParameterSpaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.PathLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.RemoveCharacterEdit;
import com.velvotia.handpaintcad.StepCreateFragment.RemoveCharacterStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.RepairShapeStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ReplaceSurfaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.RotateLoftStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.SmoothCurveStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.SmoothSurfaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.StepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.TagentLineStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.TagentTagentRadiusCircleStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.TagentTagentTagentCircleStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ThickenFaceStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.TrimEdgeStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.UnionAllEdgeStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.UtilAlignStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.UtilRotateAxisStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.UtilSymmetryAxisStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.UtilSymmetryStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.UtilTransformEditStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ValueTransform3DAlignStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ValueTransform3DMoveStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ValueTransform3DRotateStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ValueTransform3DScaleStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ValueTransformMoveStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ValueTransformRotateStepCreateFragment;
import com.velvotia.handpaintcad.StepCreateFragment.ValueTransformScaleStepCreateFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Owns four HashMaps keyed by ModelEditorType and ten toolbar fragment references. Nothing here is
 * static except the log tag, so every manager instance has its own registry and its own cache of
 * step fragments. No lock guards any of the maps. The registry maps are filled only by
 * loadStepCreateUIToolProp, and the fragment cache is filled only by findStepCreateFragment, so
 * their contents depend on the order in which callers invoke those methods.
 */
public class StepCreateUIManager {
    /**
     * Log tag passed to every Log.i call in findStepCreateFragment, so all of its numbered trace
     * messages can be filtered under this single tag.
     */
    private static final String TAG = "分步骤建模工具UI设置页面";

    /**
     * Lazy cache of live step fragments. A type gets an entry only after findStepCreateFragment
     * has created the fragment and committed it to a FragmentManager. Entries are never removed in
     * this class, so each type has at most one fragment for the life of the manager. The stored
     * value always comes straight from newInstance, so it is never null, and containsKey is
     * therefore enough to tell a cache hit.
     */
    private final Map<ModelEditorType, StepCreateFragment> mModelEditorTypeStepCreateFragmentMap = new HashMap<>();
    /**
     * Maps each registered type to the toolbar fragment that owns it, as it was when
     * loadStepCreateUIToolProp ran. A value is null if the matching parent field was still null at
     * load time, for example when initialStepCreateFragmentParent had not yet been called or had
     * received null for that slot.
     */
    private final Map<ModelEditorType, Fragment> mModelEditorTypeFragmentMap = new HashMap<>();
    /**
     * Maps each registered type to its edit-property class. HashMap allows null values, and many
     * tools register null here; for example MODEL_EDITOR_LOFT_TYPE_ROTATIONLOFT is stored with a
     * null class. As a result, a null read cannot tell an unregistered type apart from a
     * registered type that has no edit class.
     */
    private final Map<ModelEditorType,Class<?>> mModelEditorTypeClassMap = new HashMap<>();
    /**
     * Maps each registered type to the step fragment class that findStepCreateFragment creates by
     * reflection. Every table entry supplies a non-null class here, so containsKey on this map is
     * the test for whether a type can produce a fragment at all.
     */
    private final Map<ModelEditorType,Class<?>> mModelStepCreateFragmentClassMap = new HashMap<>();

    /**
     * Toolbar fragment for the five boolean tools (inter, union, sub, xor and model inter); the
     * table copies it into mModelEditorTypeFragmentMap.
     */
    private ModelCreateBooleanToolFragment modelCreateBooleanToolFragment;
    /**
     * Toolbar fragment for the straight, rotation, boundary, gradual-path, path, pipe, draft and
     * guideline loft entries in the table.
     */
    private ModelCreateLoftToolFragment modelCreateLoftToolFragment;
    /**
     * Toolbar fragment for the edge, face and feature editing entries, such as chamfer, fillet,
     * fill hole, face pipe loft and replace face.
     */
    private ModelEditToolFragment modelEditToolFragment;
    /**
     * Toolbar fragment that receives the largest group of table entries, including the solid,
     * point, curve and offset tools and also the align, symmetry, rotate-axis and transform-edit
     * entries.
     */
    private ModelCreateToolFragment modelCreateToolFragment;
    /**
     * Toolbar fragment for the plane, bound, trim, edge and surface-construction entries, ending
     * with MODEL_EDITOR_TYPE_FLATTENSURFACE.
     */
    private ExtendSurfaceCreateToolFragment extendSurfaceCreateToolFragment;
    /**
     * Toolbar fragment for the seven value-transform entries. It is also the parent of
     * MODEL_EDITOR_TYPE_SYMMETRYAXIS, even though that entry sits in the table's alignment and
     * symmetry group.
     */
    private ValueTransformToolFragment mValueTransformToolFragment;
    /**
     * Toolbar fragment for the nine measuring and repair entries in the analysis group of the
     * table.
     */
    private AnalysisToolFragment analysisToolFragment;
    /**
     * Toolbar fragment for the five coordinate-system entries (move, rotate, shape, OXY and
     * point-edge). Only the rotate entry carries an edit-property class.
     */
    private CoordinateSystemFragment coordinateSystemFragment;
    /**
     * Toolbar fragment for the eight NURBS curve and surface edit entries, and also for the
     * connect, cover, swung and smooth entries listed after the guideline loft.
     */
    private NurbsEditToolFragment mNurbsEditToolFragment;
    /**
     * Toolbar fragment for MODEL_EDITOR_TYPE_FREECURVE and the three tangent-line and
     * tangent-circle entries.
     */
    private SurfaceToolFragment surfaceToolFragment;


    /**
     * Stores the ten toolbar fragments used as parents in the registry. Only the fields are
     * written; the maps are not touched. A call made after loadStepCreateUIToolProp therefore does
     * not change the parents already registered, unless loadStepCreateUIToolProp runs again. No
     * argument is checked, so a null here becomes a null parent for every type in that group.
     */
    public void initialStepCreateFragmentParent(ModelCreateLoftToolFragment modelCreateLoftToolFragment,
                                                ModelCreateBooleanToolFragment modelCreateBooleanToolFragment,
                                                ModelCreateToolFragment modelCreateToolFragment,
                                                ModelEditToolFragment modelEditToolFragment,
                                                ExtendSurfaceCreateToolFragment extendSurfaceCreateToolFragment,
                                                ValueTransformToolFragment valueTransformToolFragment,
                                                AnalysisToolFragment analysisToolFragment,
                                                CoordinateSystemFragment coordinateSystemFragment,
                                                NurbsEditToolFragment nurbsEditToolFragment,
                                                SurfaceToolFragment surfaceToolFragment){

        // The argument order here differs from the field order: the loft fragment comes first and
        // the boolean fragment second. A caller that swaps the first two arguments would register
        // boolean tools under the loft parent and loft tools under the boolean parent, and no
        // error would be raised.
        this.modelCreateLoftToolFragment = modelCreateLoftToolFragment;
        this.modelCreateBooleanToolFragment = modelCreateBooleanToolFragment;
        this.modelCreateToolFragment = modelCreateToolFragment;
        this.modelEditToolFragment = modelEditToolFragment;
        this.extendSurfaceCreateToolFragment = extendSurfaceCreateToolFragment;
        // The valueTransformToolFragment parameter is stored in the m-prefixed field, which the
        // table reads for both the value-transform group and the symmetry-axis entry.
        this.mValueTransformToolFragment = valueTransformToolFragment;
        this.analysisToolFragment = analysisToolFragment;
        this.coordinateSystemFragment = coordinateSystemFragment;
        // The NURBS parent is stored in mNurbsEditToolFragment, the field the table reads for the
        // NURBS edit, connect, cover, swung and smooth entries.
        this.mNurbsEditToolFragment = nurbsEditToolFragment;
        this.surfaceToolFragment = surfaceToolFragment;

    }

    /**
     * Builds the whole registry in one pass. The ten parent fields are read while the array below
     * is being constructed, so initialStepCreateFragmentParent must run first, or every parent is
     * stored as null. Calling this method again rebuilds the three registry maps from the current
     * field values but leaves the fragment cache as it is.
     */
    public void loadStepCreateUIToolProp(){
        // Each row lists a type, then the step fragment class, then the edit-property class (or
        // null), then the parent. Because the constructor takes the fragment class before the edit
        // class, swapping those two columns in a new row would send a non-fragment class to
        // findStepCreateFragment. The resulting ClassCastException is not among the exceptions it
        // catches, so it would propagate to the caller.
        StepCreateUIToolProp[] mStepCreateUIToolProps  = new StepCreateUIToolProp[]{
                /** 放样造型 */
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_LOFT_TYPE_STRAIGHTLOFT,
                        LineLoftStepCreateFragment.class,
                        StraightLoftEdit.class,
                        modelCreateLoftToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_LOFT_TYPE_ROTATIONLOFT,
                        RotateLoftStepCreateFragment.class,
                        null,
                        modelCreateLoftToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_LOFT_TYPE_BOUNDARYLOFT,
                        BoundLoftStepCreateFragment.class,
                        ModelBoundaryLoftEdit.class,
                        modelCreateLoftToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_GRADUALPATHLOFT,
                        GradualPathLoftStepCreateFragment.class,
                        ModelGradualLoftEdit.class,
                        modelCreateLoftToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_LOFT_TYPE_PATHLOFT,
                        PathLoftStepCreateFragment.class,
                        ModelPathLoftEdit.class,
                        modelCreateLoftToolFragment),
                /** 集合造型 */
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANINTER,
                        BooleanInterStepCreateFragment.class,
                        BooleanInterEdit.class,
                        modelCreateBooleanToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANUNION,
                        BooleanUnionStepCreateFragment.class,
                        BooleanUnionEdit.class,
                        modelCreateBooleanToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANSUB,
                        BooleanSubStepCreateFragment.class,
                        BooleanSubEdit.class,
                        modelCreateBooleanToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANXOR,
                        BooleanXORStepCreateFragment.class,
                        BooleanXorEdit.class,
                        modelCreateBooleanToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANMODELINTE,
                        BooleanModelInterStepCreateFragment.class,
                        BooleanModelInterEdit.class,
                        modelCreateBooleanToolFragment),

                /** 建模工具 */
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_HOLLOWSOLID,
                        CreateMakeThickSolidStepCreateFragment.class,
                        HollowSolidEditor.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_COMBINE,
                        CreateCombineStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_DENGJUDENGFEN,
                        CreateDistancePointStepCreateFragment.class,
                        DinjuDengFenEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_DENGSHUDENGFEN,
                        CreateNumberPointStepCreateFragment.class,
                        DinShuDengFenEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_SOLIDOFFSET,
                        CreateOffsetStepCreateFragment.class,
                        SolidShellEditor.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_TOSOLID,
                        CreateToSolidStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_ALIGNONCURVE,
                        CreateDistributeOnCurveStepCreateFragment.class,
                        AlignOnCurveEditor.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_COPYONCURVE,
                        CreateCopyOnCurveStepCreateFragment.class,
                        CopyOnCurveEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_ARRAYCOPY,
                        CreateArrayCopyStepCreateFragment.class,
                        ArrayCopyPara.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_SEPERATESUBSHAPE,
                        CreateSeperateStepCreateFragment.class,
                        SeperateSubShapeEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTBOUND,
                        CreateExtractBoundStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTEDGE,
                        CreateExtractEdgeStepCreateFragment.class,
                        ExtractSubShapeEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_PROJECTEDGE,
                        EditProjectEdgeStepCreateFragment.class,
                        ProjectEdgeEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_PROJECTPOINT,
                        CreateProjectPointStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_LOFT_TYPE_PIPELOFT,
                        LoftPipeLoftStepCreateFragment.class,
                        PipeLoftEdit.class,
                        modelCreateLoftToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_LOFT_TYPE_DRAFTLOFT,
                        LoftDraftLoftStepCreateFragment.class,
                        null,
                        modelCreateLoftToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_LIANGXIANJIAODIAN,
                        CreateLiangBianJiaoDianStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_ZHONGZHOUXIAN,
                        CreateZhongZhouXianStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_QIEXIANZHIXIAN,
                        CreateQieDianZhixianStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_CHUIXIANZHIXIAN,
                        CreateChuiXianZhixianStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_MIANSHANGDINGDIAN,
                        CreateSurfacePointStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_NIUQUMOXING,
                        NiuQuStepCreateFragment.class,
                        NiuQuEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_FREECURVE,
                        FreeCurveStepCreateFragment.class,
                        null,
                        surfaceToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_PARAMETERSPACE,
                        ParameterSpaceStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTCTRLPT,
                        ExtractCtrlPtStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_CURVEONSURFACE,
                        CurveOnSurfaceStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_SURFACECHUIXIANZHIXIAN,
                        CreateSurfaceChuiXianZhixianStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_THICKENFACE,
                        ThickenFaceStepCreateFragment.class,
                        ThickenFaceEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_MAKEHOLE,
                        MakeHoleStepCreateFragment.class,
                        MakeHoleEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_WIREFRAMESOLID,
                        ModelCreateWireframeSolidStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_GEODESIC,
                        ModelCreateGeodesicCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_BVH,
                        BVHStepCreateFragment.class,
                        null,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_BAOZHATU,
                        BaozhaStepCreateFragment.class,
                        BaoZhaEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_CURVEONSURFACEOFFSET,
                        CreateOffsetCurveOnSurfaceStepCreateFragment.class,
                        OffsetCurveOnSurfaceEdit.class,
                        modelCreateToolFragment),


                /** 面单元 */
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDGECHAMFER,
                        EditChamferStepCreateFragment.class,
                        EdgeChamferEdit.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDGEFILLET,
                        EditFilletStepCreateFragment.class,
                        EdgeFilletEdit.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDGECHAMFER3D,
                        EditChamfer3DStepCreateFragment.class,
                        EdgeChamferEdit3D.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDGEFILLET3D,
                        EditFillet3DStepCreateFragment.class,
                        EdgeFilletEdit3D.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_FACEXIFEN,
                        EditFaceAverageSplitStepCreateFragment.class,
                        FaceXifenEdit.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_FACEINSERT,
                        EditFaceInsertStepCreateFragment.class,
                        FaceInsertEdit.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_FILLHOLE,
                        EditEdgeFillHoleStepCreateFragment.class,
                        null,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_REMOVESUBSHAPE,
                        EditRemoveSubShapeStepCreateFragment.class,
                        null,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_XIUJIANFACE,
                        EditFaceXiuJianStepCreateFragment.class,
                        XiuJianFaceEdit.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_FEATMAKEPRISM,
                        EditFaceLineLoftStepCreateFragment.class,
                        StraightLoftEdit.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_FEATMAKEREVOL,
                        EditFaceRotateLoftStepCreateFragment.class,
                        FeatRotateLoftEdit.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_FACEZHUIDU,
                        EditFaceDraftLoftStepCreateFragment.class,
                        FaceZhuiduEdit.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_FACEPIPELOFT,
                        EditFacePipeLoftStepCreateFragment.class,
                        null,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_VERTEXTQIEJIAO,
                        EditVertextQieJiaoStepCreateFragment.class,
                        VertextQieJiaoEdit.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_FEATFACEDRAFT,
                        EditEdgeDraftLoftStepCreateFragment.class,
                        JianBianLoftEdit.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_FEATFACERIB,
                        EditEdgeRibLoftStepCreateFragment.class,
                        RibLoftEdit.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_QIAOJIE,
                        EditQiaoJieStepCreateFragment.class,
                        null,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_REMOVECHARACTER,
                        RemoveCharacterStepCreateFragment.class,
                        RemoveCharacterEdit.class,
                        modelEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_REPLACEFACE,
                        ReplaceSurfaceStepCreateFragment.class,
                        null,
                        modelEditToolFragment),

                /** 面域处理 */
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_CREATEPLANE,
                        ExtendSurfaceCreatePlaneStepCreateFragment.class,
                        CreatePlaneEdit.class,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_CREATEHOLEPLANE,
                        ExtendSurfaceCreateHolePlaneStepCreateFragment.class,
                        CreateHolePlaneEdit.class,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_CONNECTEDGETOCURVE,
                        ExtendSurfaceTransitionCurveStepCreateFragment.class,
                        ConnectEdgeToCurveEdit.class,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_LIANGDIANLIANXIAN,
                        ExtendSurfaceLiangDianLianXianStepCreateFragment.class,
                        null,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_SPLITCURVE,
                        ExtendSurfaceSplitEdgeStepCreateFragment.class,
                        null,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTUV,
                        ExtendSurfaceExtractUVStepCreateFragment.class,
                        ExtractUVEdit.class,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_BOUND,
                        ExtendSurfaceBoundStepCreateFragment.class,
                        BoundSurfaceEdit.class,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_XIUBU,
                        ExtendSurfaceXiuBuStepCreateFragment.class,
                        ExtendSurfaceXiuBuEdit.class,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_XIUJIAN,
                        ExtendSurfaceFaceCutStepCreateFragment.class,
                        FaceCutEdit.class,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_ZAOXING,
                        ExtendSurfaceZaoXingStepCreateFragment.class,
                        ZaoXintEdit.class,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_LASHEN,
                        ExtendSurfaceFaceLaShenStepCreateFragment.class,
                        ExtendSurfaceLashenEdit.class,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_TRIMEDGE,
                        TrimEdgeStepCreateFragment.class,
                        null,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_INVERSEEDGE,
                        InverseEdgeStepCreateFragment.class,
                        null,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_UNIONALLEDGE,
                        UnionAllEdgeStepCreateFragment.class,
                        UnionAllEdgeEdit.class,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDGELASHEN,
                        ExtendSurfaceEdgeLaShenStepCreateFragment.class,
                        null,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_LIANGDIANFENGEXIAN,
                        CreateLiangDianFenGeBianStepCreateFragment.class,
                        null,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_WANGGE,
                        ExtendSurfaceWangGeStepCreateFragment.class,
                        null,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_TAGENTSURFACE,
                        ExtendTagentSurfaceStepCreateFragment.class,
                        TagentSurfaceProp.class,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_NSURFACE,
                        NEdgeSufaceStepCreateFragment.class,
                        NEdgeSurfaceEdit.class,
                        extendSurfaceCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_FLATTENSURFACE,
                        FlattenSurfaceStepCreateFragment.class,
                        null,
                        extendSurfaceCreateToolFragment),

                /** 对齐、对称与变换 */
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_ALIGN,
                        UtilAlignStepCreateFragment.class,
                        AlignPropEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_SYMMETRY,
                        UtilSymmetryStepCreateFragment.class,
                        SymmetryEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_ROTATEAXIS,
                        UtilRotateAxisStepCreateFragment.class,
                        RotateAxisEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_TRANSFORMEDIT,
                        UtilTransformEditStepCreateFragment.class,
                        TransformEdit.class,
                        modelCreateToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_SYMMETRYAXIS,
                        UtilSymmetryAxisStepCreateFragment.class,
                        SymmetryAxisEdit.class,
                        mValueTransformToolFragment),
                /** 分析工具 */
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREVERTEXT,
                        MeasureVertextStepCreateFragment.class,
                        null,
                        analysisToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREANGLE,
                        MeasureAngleStepCreateFragment.class,
                        null,
                        analysisToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_MEASURELENGTH,
                        MeasureLengthStepCreateFragment.class,
                        null,
                        analysisToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREDISTANCE,
                        MeasureDistanceStepCreateFragment.class,
                        null,
                        analysisToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREAREA,
                        MeasureAreaStepCreateFragment.class,
                        null,
                        analysisToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREVOLUME,
                        MeasureVolumeStepCreateFragment.class,
                        null,
                        analysisToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_MEASURERADIUS,
                        MeasureRadiusStepCreateFragment.class,
                        null,
                        analysisToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREDIAMETER,
                        MeasureDiameterStepCreateFragment.class,
                        null,
                        analysisToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_REPAIRSHAPE,
                        RepairShapeStepCreateFragment.class,
                        null,
                        analysisToolFragment),

                /** 坐标系工具 */
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_MOVECOORDINATE,
                        CoordinateSystemMoveStepCreateFragment.class,
                        null,
                        coordinateSystemFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_ROTATECOORDINATE,
                        CoordinateSystemRotateStepCreateFragment.class,
                        CoordinateSystemRotateEdit.class,
                        coordinateSystemFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_SHAPECOORDINATE,
                        CoordinateSystemShapeStepCreateFragment.class,
                        null,
                        coordinateSystemFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_OXYCOORDINATE,
                        CoordinateSystemOXYStepCreateFragment.class,
                        null,
                        coordinateSystemFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_POINTEDGECOORDINATE,
                        CoordinateSystemPointEdgeStepCreateFragment.class,
                        null,
                        coordinateSystemFragment),

                /** 变换工具 */
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DMOVE,
                        ValueTransform3DMoveStepCreateFragment.class,
                        ValueTransform3dMoveEdit.class,
                        mValueTransformToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DROTATE,
                        ValueTransform3DRotateStepCreateFragment.class,
                        ValueTransform3dRotateEdit.class,
                        mValueTransformToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DALIGN,
                        ValueTransform3DAlignStepCreateFragment.class,
                        ValueTransform3dAlignEdit.class,
                        mValueTransformToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DSCALE,
                        ValueTransform3DScaleStepCreateFragment.class,
                        ValueTransform3DScaleEdit.class,
                        mValueTransformToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORMMOVE,
                        ValueTransformMoveStepCreateFragment.class,
                        null,
                        mValueTransformToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORMROTATE,
                        ValueTransformRotateStepCreateFragment.class,
                        null,
                        mValueTransformToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORMSCALE,
                        ValueTransformScaleStepCreateFragment.class,
                        null,
                        mValueTransformToolFragment),

                /** 曲面工作 */
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_TAGENTLINE,
                        TagentLineStepCreateFragment.class,
                        TagentLineEdit.class,
                        surfaceToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_TAGENTTAGENTRADIUS,
                        TagentTagentRadiusCircleStepCreateFragment.class,
                        TagentTagentRadiusCircleEdit.class,
                        surfaceToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_TAGENTTAGENTTAGENT,
                        TagentTagentTagentCircleStepCreateFragment.class,
                        null,
                        surfaceToolFragment),

                /** NURBS编辑 */
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE,
                        NurbsEditEditNurbsCurveStepCreateFragment.class,
                        null,
                        mNurbsEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE_ADDPOLE,
                        NurbsEditEditNurbsCurveAddPoleStepCreateFragment.class,
                        EditNurbsCurveAddPoleEdit.class,
                        mNurbsEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE_REMOVEPOLE,
                        NurbsEditEditNurbsCurveRemovePoleStepCreateFragment.class,
                        EditNurbsCurveRemovePoleEdit.class,
                        mNurbsEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE_RECONSTRUCT,
                        NurbsEditEditNurbsCurveReconstructStepCreateFragment.class,
                        EditNurbsCurveReconstructEdit.class,
                        mNurbsEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSSURFACE,
                        NurbsEditEditNurbsSurfaceStepCreateFragment.class,
                        null,
                        mNurbsEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSSURFACE_ADDPOLE,
                        NurbsEditEditNurbsSurfaceAddPoleStepCreateFragment.class,
                        EditNurbsSurfaceAddPoleEdit.class,
                        mNurbsEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSSURFACE_REMOVEPOLE,
                        NurbsEditEditNurbsSurfaceRemovePoleStepCreateFragment.class,
                        EditNurbsSurfaceRemovePoleEdit.class,
                        mNurbsEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSSURFACE_RECONSTRUCT,
                        NurbsEditEditNurbsSurfaceReconstructStepCreateFragment.class,
                        EditNurbsSurfaceReconstructEdit.class,
                        mNurbsEditToolFragment),





                /** 线放样 */
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_LOFT_GUIDELINELOFT,
                        GuidelineLoftStepCreateFragment.class,
                        null,
                        modelCreateLoftToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_CONNECTEDGE,
                        ExtendSurfaceConnectCurveStepCreateFragment.class,
                        null,
                        mNurbsEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_CONNECTSURFACE,
                        ExtendSurfaceConnectSurfaceStepCreateFragment.class,
                        ConnectSurfaceEdit.class,
                        mNurbsEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_COVERSURFACE,
                        ExtendSurfaceCoverSurfaceStepCreateFragment.class,
                        ExtendSurfaceCoverSurfaceEdit.class,
                        mNurbsEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_SWUNGSURFACE,
                        CreateSwungSurfaceStepCreateFragment.class,
                        SwungSurfaceEdit.class,
                        mNurbsEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_SMOOTHCURVE,
                        SmoothCurveStepCreateFragment.class,
                        SmoothCurveEdit.class,
                        mNurbsEditToolFragment),
                new StepCreateUIToolProp(ModelEditorType.MODEL_EDITOR_TYPE_SMOOTHSURFACE,
                        SmoothSurfaceStepCreateFragment.class,
                        SmoothSurfaceEdit.class,
                        mNurbsEditToolFragment),


        };

        // Copies every row into the three registry maps under the same key, so the maps always
        // hold the same set of types. If a type ever appeared in two rows, HashMap.put would let
        // the later row replace the earlier one in all three maps at once.
        for(StepCreateUIToolProp mStepCreateUIToolProp : mStepCreateUIToolProps){
            // Stores the edit-property class even when it is null, which keeps the type present in
            // this map. Callers of findStepCreateModelEditClass still see null for such a type.
            mModelEditorTypeClassMap.put(mStepCreateUIToolProp.mModelEditorType,mStepCreateUIToolProp.mClassEditProp);
            // A parent that is null here stays null for this type until loadStepCreateUIToolProp
            // runs again after valid parents have been stored.
            mModelEditorTypeFragmentMap.put(mStepCreateUIToolProp.mModelEditorType,mStepCreateUIToolProp.mFragmentParent);
            // This is the map findStepCreateFragment checks second, after its cache, before it
            // builds anything. For example, MODEL_EDITOR_TYPE_BOOLEANSUB gets
            // BooleanSubStepCreateFragment.class, which will later be instantiated by reflection.
            mModelStepCreateFragmentClassMap.put(mStepCreateUIToolProp.mModelEditorType,mStepCreateUIToolProp.mStepCreateFragment);
        }
    }



    /**
     * Forwards scene information to the step fragment for a type. Because it goes through
     * findStepCreateFragment, the first call for a type also creates that fragment and adds it
     * hidden to the manager, even if the fragment has never been shown. For an unregistered type,
     * or after a failed reflective creation, nothing is forwarded.
     */
    void asyncSceneUI(ModelEditorType mModelEditorType, AsyncSceneUIInfo info, FragmentManager fragmentManager){
        // The fragmentManager is used only when the fragment is not yet cached. Once it is cached,
        // the manager passed here is ignored.
        StepCreateFragment mStepCreateFragment = findStepCreateFragment(mModelEditorType,fragmentManager);
        // A null result occurs for an unregistered type or when newInstance threw a caught
        // exception; both cases are skipped silently instead of calling updatesceneui.
        if(mStepCreateFragment != null)
            mStepCreateFragment.updatesceneui(info);
    }


    /**
     * Returns the single step fragment for a type, creating it on the first request. Order of
     * checks: the cache first; then the class registry; then reflective creation, a synchronous
     * hidden add, and storage in the cache. For example, the first call for
     * MODEL_EDITOR_TYPE_BOOLEANSUB builds a BooleanSubStepCreateFragment and returns it, and a
     * second call returns that same object without any new transaction. The result is null for
     * unregistered types and when creation fails with IllegalAccessException or
     * InstantiationException.
     */
    public StepCreateFragment findStepCreateFragment(ModelEditorType modelEditorType, FragmentManager fragmentManager){
        Log.i(TAG,"findStepCreateFragment 1");
        // A hit here returns the cached instance without checking whether it belongs to the
        // fragmentManager passed in on this call; the fragment stays with the manager that
        // received it on its first creation.
        if(mModelEditorTypeStepCreateFragmentMap.containsKey(modelEditorType)){
            Log.i(TAG,"findStepCreateFragment 2");
            return mModelEditorTypeStepCreateFragmentMap.get(modelEditorType);
        }else{
            Log.i(TAG,"findStepCreateFragment 3");
            // Only types loaded by loadStepCreateUIToolProp pass this check. If this method is
            // called before the registry is loaded, the map is empty, so every type takes the null
            // branch and nothing is cached.
            if(mModelStepCreateFragmentClassMap.containsKey(modelEditorType)){
                Log.i(TAG,"findStepCreateFragment 4");
                // Every row in the table gives a non-null fragment class, so c is not null for any
                // registered type.
                Class<?> c = mModelStepCreateFragmentClassMap.get(modelEditorType);

                // Only IllegalAccessException and InstantiationException are caught below. A
                // ClassCastException from the cast, an exception thrown by the fragment's
                // constructor, or a failure inside the transaction passes straight through to the
                // caller.
                try {
                    Log.i(TAG,"findStepCreateFragment 5");
                    // Class.newInstance needs an accessible no-argument constructor. If the class
                    // has no accessible one, the call throws one of the two caught exceptions, and
                    // the method falls through to return null.
                    StepCreateFragment mStepCreateFragment = (StepCreateFragment) c.newInstance();
                    // The transaction adds and hides in one commit, so the fragment never becomes
                    // visible as a side effect of lookup. This method never shows it; showing it
                    // is left to whoever uses the returned fragment.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // 添加UI资源
                    transaction.add(R.id.fullscreen_content, mStepCreateFragment);
                    // 隐藏UI资源
                    transaction.hide(mStepCreateFragment);
                    // commitNow runs the transaction synchronously. The fragment is therefore
                    // already added and hidden in the manager when it is cached and returned,
                    // which lets asyncSceneUI call updatesceneui on it straight away.
                    transaction.commitNow();
                    // The instance came from a successful newInstance, so this check logs false
                    // whenever this line is reached.
                    Log.i(TAG,"findStepCreateFragment 6 " + (mStepCreateFragment == null));

                    // The fragment is cached only after the commit has completed. If the cast or
                    // the transaction throws, nothing is stored, and the next call for this type
                    // attempts creation again from the start.
                    mModelEditorTypeStepCreateFragmentMap.put(modelEditorType,mStepCreateFragment);
                    Log.i(TAG,"findStepCreateFragment 7");
                    return mStepCreateFragment;
                } catch (IllegalAccessException | InstantiationException e) {
                    // Reached when reflection fails. The stack trace goes to standard error; the
                    // Log.i line records only the trace number.
                    Log.i(TAG,"findStepCreateFragment 8");
                    e.printStackTrace();
                }

            }else{
                // This branch is taken for a type that has no row in the table, or for any type
                // when the registry has not yet been loaded.
                Log.i(TAG,"findStepCreateFragment 10");
                return null;
            }

        }
        // Control reaches these trace lines only from the catch block above, because every other
        // path returns earlier.
        Log.i(TAG,"findStepCreateFragment 9");
        Log.i(TAG,"findStepCreateFragment 11");
        Log.i(TAG,"findStepCreateFragment 12");
        // Returning null here means a type that fails reflective creation is never cached, so each
        // later call tries newInstance again and takes this path again.
        return null;
    }

    /**
     * Returns the toolbar fragment registered for a type. The result is null for unregistered
     * types and for types whose parent field was null when loadStepCreateUIToolProp ran. No
     * fragment is created and no transaction runs.
     */
    public Fragment findStepCreateFragmentParent(ModelEditorType modelEditorType){
        return mModelEditorTypeFragmentMap.get(modelEditorType);
    }

    /**
     * Returns the edit-property class registered for a type, such as BooleanSubEdit.class for
     * MODEL_EDITOR_TYPE_BOOLEANSUB. The result is null both for unregistered types and for
     * registered rows with a null edit class, such as MODEL_EDITOR_TYPE_MEASUREAREA.
     */
    public Class<?> findStepCreateModelEditClass(ModelEditorType modelEditorType){
        return mModelEditorTypeClassMap.get(modelEditorType);
    }


    /**
     * One row of the registry table, used only inside loadStepCreateUIToolProp to keep each type
     * next to its two classes and its parent until the rows are split across the three maps.
     */
    private static class StepCreateUIToolProp{
        /**
         * Key under which all three class-level maps store this row's values.
         */
        ModelEditorType mModelEditorType;
        /**
         * Edit-property class for the row, often null; the loop copies it as-is into
         * mModelEditorTypeClassMap.
         */
        Class<?> mClassEditProp;
        /**
         * Class that findStepCreateFragment instantiates and casts to StepCreateFragment. Unlike
         * the field above, it is typed only as Class<?>, so a wrong class is caught at runtime,
         * not at compile time.
         */
        Class<?> mStepCreateFragment;
        /**
         * Toolbar fragment reference as read from the manager's field when the row was built;
         * later changes to that field do not reach this row.
         */
        Fragment mFragmentParent;

        /**
         * The parameters arrive as fragment class, then edit class, while the fields are assigned
         * edit class first. Only the parameter order matters to the table, which must list the
         * fragment class second and the edit class third.
         */
        public StepCreateUIToolProp(ModelEditorType mModelEditorType, Class<?> mStepCreateFragment, Class<?> mClassEditProp, Fragment mFragmentParent) {
            this.mModelEditorType = mModelEditorType;
            this.mClassEditProp = mClassEditProp;
            this.mStepCreateFragment = mStepCreateFragment;
            this.mFragmentParent = mFragmentParent;
        }
    }
}
