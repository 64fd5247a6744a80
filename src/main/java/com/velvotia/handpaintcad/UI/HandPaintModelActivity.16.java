/*
 * Connects the CAD drawing surface (mContentView) to the many tool, editor and dialog fragments
 * around it. Callbacks from the surface arrive as JSON strings (selection, mark info, assemble
 * types, async parameters) or plain values (build progress). They are parsed with Gson and sent to
 * the matching fragment, which is shown or hidden through fragment transactions. Calls the other
 * way, from fragments, are mostly forwarded to mContentView. The fragment fields, mModelObjects,
 * mCADConfig and mIntCommonToolHeight are read without null checks, so they must be set before any
 * of these callbacks run.
 */
package com.velvotia.handpaintcad.UI;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.AssembleType;
import com.velvotia.handpaintcad.Base.AsyncParamInfo;
import com.velvotia.handpaintcad.Base.ConvertType;
import com.velvotia.handpaintcad.Base.MarkInfo;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.SelectColorFragment;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
import com.velvotia.handpaintcad.FileManager.FragmentType;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintType;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintAction;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragmentInteractionListener;
import com.velvotia.handpaintcad.Login.LoginFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.ObjectEditor.CameraEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CameraObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerEditorBasicFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.LightEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.LightObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.MapObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.MaterialEditorDialogFragment;
import com.velvotia.handpaintcad.ObjectEditor.MaterialObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.ModelObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.ModelObject;
import com.velvotia.handpaintcad.ObjectEditor.NurbsEditToolFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectFontFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectLayerFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectLineTypeFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectMaterialFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectStyleFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleEditorDialogFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleSetListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateFragment.ModelBuilderProgressFragment;
import com.velvotia.handpaintcad.Upload.UploadModelAsyncTask;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements one listener interface per tool, editor or dialog, so every fragment calls back into
 * this single activity, and the activity decides which other fragment or surface call should
 * follow.
 */
public class HandPaintModelActivity extends BasicActivity implements CommonToolFragment.CADCommonToolFragmentInteractionListener, SlideToolFragment.CADSlideToolFragmentInteractionListener, ModelCreateLoftToolFragment.CADModelCreateLoftToolFragmentInteractionListener, ModelCreateBooleanToolFragment.CADModelCreateBooleanToolFragmentInteractionListener, CommonViewportToolFragment.CADCommonViewPortToolFragmentInteractionListener, RenderSetToolFragment.CADRenderSetToolFragmentInteractionListener, UtilOnOffToolFragment.CADUtilOnOffToolFragmentInteractionListener, UtilCaptureToolFragment.CADUtilCaptureToolFragmentListener, AnalysisToolFragment.CADAnalysisToolFragmentInteractionListener, CADGLSurfaceView.CADGLSurfaceViewInteractionListener, LightToolFragment.CADLightToolFragmentInteractionListener, ModelEditToolFragment.CADModelEditToolFragmentInteractionListener, ModelCreateToolFragment.CADModelCreateToolFragmentInteractionListener, ModelObjFragment.OnModelObjListFragmentInteractionListener, LayerObjFragment.OnLayerObjListFragmentInteractionListener, CameraObjFragment.OnCameraObjListFragmentInteractionListener, LightObjFragment.OnLightObjListFragmentInteractionListener, RightToolFragment.CADRightToolFragmentInteractionListener, MapObjFragment.OnMapObjListFragmentInteractionListener, MaterialObjFragment.OnMaterialObjListFragmentInteractionListener, MaterialEditorDialogFragment.CADMaterialEditorDialogInteractionListener, StyleEditorDialogFragment.CADStyleEditorDialogInteractionListener, StyleObjFragment.OnStyleObjListFragmentInteractionListener, ColorSelectListener, UploadModelAsyncTask.UploadModelListener, AnimationToolFragment.CADAnimationEditorFragmentInteractionListener, SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener, LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener, LightEditorFragment.CADLightEditorFragmentInteractionListener, CameraEditorFragment.CADCameraEditorFragmentInteractionListener, CADModelEditorObjectEditListener, StandardModelCreateToolFragmentListener, StyleSetListener, SelectStyleFragment.OnSelectStyleFragmentListFragmentInteractionListener, MainPageFragement.OnMainPageFragmentInteractionListener, CADSettingFragment.CADSettingFragmentInteractionListener, AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener, AnimationEditorDialogSettingFragment.AnimationEditorDialogSettingListener, SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener, ExtendSurfaceCreateToolFragment.OnExtendSurfaceCreateToolFragmentListener, ModelEditorFragment.CADModelEditorFragmentListener, SelectFilterDialogFragment.SelectFilterDialogFragmentListener, LoginFragment.LoginFragmentInteractionListener, CameraSettingFragment.CameraSettingFragmentInteractionListener, SelectLineTypeFragment.OnSelectLineTypeFragmentListFragmentInteractionListener, SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener, SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener, CADAPPAboutFragment.CADAppAboutFragmentInteractionListener, BottomToolBaseFragment.BottomToolBaseFragmentInteractionListener, StepCreateFragmentInteractionListener, StepCreateStandardModelFragment.StepCreateStandardModelFragmentInteractionListener, UpdateAppListener, TransformOpSettingFragment.TransformOpSettingFragmentListener, CoordinateSystemFragment.CADCoordinateSystemFragmentInteractionListener, ValueTransformToolFragment.ValueTransformToolFragmentInteractionListener, EditGeneralModelPropertyFragment.EditGeneralModelPropertyFragmentListener, NurbsEditToolFragment.OnNURBSCurveEditToolFragmentListener, GeometryConstraintToolFragment.GeometryConstraintToolFragmentInteractionListener, StepCreateGeometryConstraintFragmentInteractionListener, ShapeBuilderUISettingFragment.ShapeBuilderUISettingFragmentListener, GeometryAssembleToolFragment.GeometryAssembleToolFragmentInteractionListener, ShapeBuilderUIPntSettingFragment.ShapeBuilderUIPntSettingFragmentListener, MarkEditFragment.MarkEditFragmentListener, BilboardFragment.BilboardFragmentListener, CommonMoreFragment.CommonMoreFragmentListener, QuickMenuFragment.QuickMenuFragmentListener, SelectViewPortDialogFragment.SelectViewPortDialogFragmentListener, ModelInfoFragment.ModelInfoFragmentListener, ModelBuilderProgressFragment.ModelBuilderProgressListener, CurveConvertToNURBSSettingFragment.CurveConvertToNurbsSettingListener, TopToolBaseFragment.TopToolBaseFragmentListener, ViewCubeSettingFragment.ViewCubeSettingFragmentListener, LoadColorLibAsyncWork.LoadColorLibListener, SettingFragment.SettingFragmentListener, HandPaintSaveFragment.HandPaintSaveListener {
    // Scene models that updatemodelproperty searches by mIntID to find the one whose property
    // panel should be refreshed.
    private final List<SceneModels.SceneModel> mModelObjects;
    // Last assemble-type set received by updateassembleui, kept so the assemble tool UI is rebuilt
    // only when the set really changes.
    private AssembleType mAssembleType;
    private CommonToolFragment commonToolFragment;
    // When true, finishSetting leaves the common tool bar hidden after a settings dialog closes.
    private boolean mBooleanFullScreen;
    // Finds the step-by-step constraint fragment for a given GeometryConstraintType when the
    // surface reports a step result.
    private final GeometryConstraintUIManager mGeometryConstraintUIManager;
    // Drawing surface that produces the JSON callbacks handled here and receives forwarded
    // requests such as convert, cancel and formula evaluation.
    private CADGLSurfaceView mContentView;
    // Height of the common tool bar, used as the unit for the prompt's top margin and passed to
    // the color picker dialog.
    private int mIntCommonToolHeight;
    private ModelEditorFragment mModelEditorFragment;
    private StepCreateStandardModelFragment mStepCreateStandardModelFragment;
    private GeometryAssembleToolFragment mGeometryAssembleToolFragment;
    private GeometryConstraintToolFragment mGeometryConstraintToolFragment;
    private EditGeneralModelPropertyFragment mEditGeneralModelPropertyFragment;
    private RightToolFragment rightToolFragment;
    private MarkEditFragment mMarkEditFragment;
    private ModelInfoFragment mModelInfoFragment;
    private CommonMoreFragment mCommonMoreFragment;
    // Display configuration, serialized to JSON for the settings dialog and read for the
    // two-finger rotate flag.
    private CADConfig mCADConfig;
    // Set only through updateClipplaneUI with the value the caller reports.
    private boolean mBooleanHasClipplane;

    /*控制mModelBuilderProgressFragment*/
    ModelBuilderProgressFragment mModelBuilderProgressFragment;

    // Gson target for the selection JSON in showmultimodelui. selectmodeltypes[i] holds the
    // ModelType ordinal of selectmodelids[i], so the two lists must stay the same length and
    // order.
    static class SelectModels {
        List<Integer> selectmodelids = new ArrayList<>();
        List<Integer> selectmarks = new ArrayList<>();

        List<Integer> selectmodeltypes = new ArrayList<>();
    }

    @Override
    public void closeModelInfoFragment() {
        // 如果打开的话，直接关掉
        if (mModelInfoFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mModelInfoFragment);
            transaction.commit();
            mCommonMoreFragment.updatemodelinfoui(false);
        }
    }

    @Override
    public void modelBuilderProgressCancel() {
        // Passes the cancel from the progress panel to the surface, which owns the running build.
        mContentView.modelBuilderProgressCancel();
    }

    public String evalFormulaValue(String formulaValue) {
        // The surface evaluates the formula text and returns the result as a string.
        return mContentView.evalFormulaValue(formulaValue);
    }

    /* for curve convert to nurbs */
    @Override
    public void curveConvertToNurbsSetting(CurveConvertToNURBSType mCurveConvertToNURBSType, float mFloatCurveConvertToNURBSParameter) {
        // Packs the chosen NURBS conversion type as its enum ordinal together with its parameter,
        // so the surface receives both as one JSON object.
        ConverParam mConverParam = new ConverParam();
        mConverParam.mIntCurveConvertToNURBSType = mCurveConvertToNURBSType.ordinal();
        mConverParam.mFloatCurveConvertToNURBSParameter = mFloatCurveConvertToNURBSParameter;
        Gson gson = new Gson();
        mContentView.convert(ConvertType.CONVERT_TYPE_CURVETONURBS, gson.toJson(mConverParam));

        // Looks up the settings dialog by the tag it was shown with. The tag string must match the
        // one used at show time, or the dialog stays open.
        DialogFragment mCurveConvertToNURBSSettingFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("曲线转为NURBS设置");

        // The dialog may already be gone from the manager, so the dismiss only runs when it was
        // found.
        if (mCurveConvertToNURBSSettingFragment != null)
            mCurveConvertToNURBSSettingFragment.dismiss();
    }

    @Override
    public void needAutoHiddenFragment(TopToolBaseFragment mTopToolBaseFragment) {
        // The visibility result here is not used by the rest of the method.
        mCommonMoreFragment.isVisible();

        // Only the more menu auto-hides: the check compares references, so any other top tool
        // fragment passed in is left as it is.
        if (mTopToolBaseFragment == mCommonMoreFragment) {
            hidedisplayfragment(mTopToolBaseFragment, true);

            /*修改mCommonMoreFragment的状态*/
            commonToolFragment.updateCommonToolUI(false);
        }
    }

    @Override
    public void finishSetting() {
        //显示底层的主器件
        if (!mBooleanFullScreen)
            hidedisplayfragment(commonToolFragment, false);

    }

    @Override
    public void showmultimodelui(String json) {
        // Gson returns null for null input, so the null check below also covers an empty callback.
        final SelectModels models = new Gson().fromJson(json, SelectModels.class);

        if (models != null) {

            // Proceeds only when at least one model or at least one mark is selected.
            if (models.selectmodelids != null && !models.selectmodelids.isEmpty() || models.selectmarks != null && !models.selectmarks.isEmpty()) {

                // Routing: one model opens the single-model UI, several models open the shared
                // property panel, and no models with marks opens the mark editor.
                int selectmodesize = models.selectmodelids.size();

                // Type index 0 belongs to id index 0. The stored ordinal must be a valid ModelType
                // index, or values() throws.
                if (selectmodesize == 1)
                    showModelUI(models.selectmodelids.get(0), ModelType.values()[models.selectmodeltypes.get(0)]);
                else if (selectmodesize > 1) {
                    /*编辑多个模型，暂时禁止对光源，照相机进行编辑*/
                    for (int i = 0; i < models.selectmodelids.size(); i++) {
                        int modeltype = models.selectmodeltypes.get(i);
                        if (ModelType.values()[modeltype].
                                equals(ModelType.MODEL_TYPE_UTIL_LIGHTAMBIENT) || ModelType.values()[modeltype].
                                equals(ModelType.MODEL_TYPE_UTIL_LIGHTDIRECTION) || ModelType.values()[modeltype].
                                equals(ModelType.MODEL_TYPE_UTIL_LIGHTPOSITION) || ModelType.values()[modeltype].
                                equals(ModelType.MODEL_TYPE_UTIL_LIGHTSPOT) || ModelType.values()[modeltype]
                                .equals(ModelType.MODEL_TYPE_UTIL_CAMERA)) {
                            return;
                        }
                    }

                    // The first selected model's properties fill the shared panel, while the full
                    // SelectModels is passed along with them so edits can cover every selected id.
                    int selectid = models.selectmodelids.get(0);
                    String generalproperty = mContentView.getmodelproperty(selectid);
                    try {
                        /*模型的基本信息*/
                        final ModelObject modelobject = new Gson().fromJson(generalproperty, ModelObject.class);

                        if (modelobject != null) {

                            // First transaction: make the right tool visible and let
                            // hideRightFragment add its changes to the same transaction.
                            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();

                            if (!rightToolFragment.isVisible())
                                mFragmentTransaction.show(rightToolFragment);

                            hideRightFragment(mFragmentTransaction);
                            // commitNow applies those changes at once, so the second transaction
                            // starts from a settled layout instead of being queued behind the
                            // first.
                            mFragmentTransaction.commitNow();

                            mFragmentTransaction = getSupportFragmentManager().beginTransaction();

                            mFragmentTransaction.show(mEditGeneralModelPropertyFragment);

                            /*更新基本信息*/
                            mEditGeneralModelPropertyFragment.updategeneralproperty(modelobject, models);

                            // Marks the model list button in the common tool bar as active while
                            // the shared panel is shown.
                            commonToolFragment.updatemodellistui(true);

                            // The show is committed only after the panel has received its data.
                            mFragmentTransaction.commit();
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else if (models.selectmarks.size() >= 1) {
                    int selectmarkid = models.selectmarks.get(0);

                    showMarkEditUI(selectmarkid);
                }
            }
        }
    }


    private void showMarkEditUI(int markid) {
        // The surface returns the mark's data as JSON, and that JSON is parsed into MarkInfo
        // below.
        String markinfo = mContentView.getMarkInfo(markid);

        try {
            final MarkInfo info = new Gson().fromJson(markinfo, MarkInfo.class);
            if (info != null) {
                // The layout is rearranged only when the mark editor is not yet open. If it is
                // already showing, only its content is updated at the end.
                if (!mMarkEditFragment.isVisible()) {
                    FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();

                    //隐藏右侧fragment
                    if (rightToolFragment.isVisible()) {
                        // The right tool and the model info panel are hidden together with the
                        // right lists, so the mark editor is the only right-side panel left.
                        mFragmentTransaction.hide(rightToolFragment);
                    }

                    if (mModelInfoFragment.isVisible()) {
                        mFragmentTransaction.hide(mModelInfoFragment);
                    }

                    //隐藏右侧列表
                    hideRightFragment(mFragmentTransaction);

                    //显示标注编辑主ui
                    mFragmentTransaction.show(mMarkEditFragment);

                    // Other editors are closed only after the transaction is committed, so no two
                    // editors remain open together.
                    mFragmentTransaction.commit();

                    /*隐藏动画编辑模式*/
                    commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_ANIMATIONEDITOR);

                    /*隐藏材料编辑器*/
                    commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_MATERIALEDITOR);

                    /*隐藏风格编辑器*/
                    commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_STYLEEDITOR);

                    /*隐藏资源编辑器*/
                    commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_RESOURCES);

                    /*更新模型项目信息点击状态*/
                    mCommonMoreFragment.updatemodelinfoui(false);
                }
                // Runs for a newly opened editor and for one that was already open, so selecting
                // another mark refreshes the panel in place.
                mMarkEditFragment.updatemodelinfo(markid, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatemodelproperty(String generalproperty, int modelid) {
        // Linear search by id. The first model with a matching id gets the update and the loop
        // stops. When no id matches, nothing happens.
        int modelsize = mModelObjects.size();
        for (int i = 0; i < modelsize; i++) {
            if (mModelObjects.get(i).mIntID == modelid) {
                final ModelObject modelobject = new Gson().fromJson(generalproperty, ModelObject.class);

                // A JSON string that parses to null leaves the editor unchanged.
                if (modelobject != null)
                    mModelEditorFragment.updateproperty(modelobject, mModelObjects.get(i));
                break;
            }
        }
    }

    @Override
    public void asyncparamtoui(String json) {
        if (json != null) {
            try {
                final AsyncParamInfo info = new Gson().fromJson(json, AsyncParamInfo.class);
                // The parameters are forwarded only while the standard model step panel is
                // visible. Otherwise they are dropped and not kept for later.
                if (info != null && mStepCreateStandardModelFragment.isVisible()) {
                    // Passes the absolute position (PosX..PosZ) and the relative position
                    // (RelPosX..RelPosZ) as separate values.
                    mStepCreateStandardModelFragment.asyncparamtoui(info.PosX, info.PosY, info.PosZ, info.RelPosX, info.RelPosY, info.RelPosZ);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void exitgeometryedit() {
        mGeometryConstraintToolFragment.exiteditgeometry();
    }

    @Override
    public void checkstepcreategeometryconstraintstep(int constraintype, int stepindex, boolean finish) {
        // Both ints are enum ordinals from the surface and must be in range for their enums.
        GeometryConstraintType type = GeometryConstraintType.values()[constraintype];
        StepCreateGeometryConstraintAction action = StepCreateGeometryConstraintAction.values()[stepindex];
        StepCreateGeometryConstraintFragment fragment = mGeometryConstraintUIManager.findStepCreateGeometryConstraintFragment(type);

        // The manager may have no step fragment for this constraint type, and in that case the
        // step result is ignored.
        if (fragment != null) {
            fragment.checkstepcreatestep(action, finish);
        }
    }

    @Override
    public void showshapebuilderui(int shapetype, int shapesubtype, float mFloatUAxisLength, float mFloatVAxisLength, float mFloatZAxisLength, int mIntUCtrlPointNum, int mIntVCtrlPointNum, boolean mBooleanIsClosed) {
        // A new dialog is created on every call, built from the surface's shape parameters, and
        // shown under a fixed tag.
        ShapeBuilderUISettingFragment mShapeBuilderUISettingFragment = ShapeBuilderUISettingFragment.newInstance(shapetype, shapesubtype, mFloatUAxisLength, mFloatVAxisLength, mFloatZAxisLength,
                mIntUCtrlPointNum, mIntVCtrlPointNum, mBooleanIsClosed);
        mShapeBuilderUISettingFragment.show(getSupportFragmentManager(), "标准模型参数对话框");
    }

    @Override
    public void updateassembleui(String assembletype) {
        AssembleType assembleType = null;
        try {
            // Malformed JSON is logged and treated like no assemble type at all.
            assembleType = new Gson().fromJson(assembletype, AssembleType.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null result refreshes the tool only if a set was stored before, which clears the old
        // UI. When both are null, nothing is called.
        if (assembleType == null) {
            if (mAssembleType != null) {
                mGeometryAssembleToolFragment.updateassembleui(assembleType);
            }
        } else {
            // First non-null set after none: always refresh.
            if (mAssembleType == null) {
                mAssembleType = assembleType;
                mGeometryAssembleToolFragment.updateassembleui(assembleType);
            } else {
                // Both sets are copied into lists so that a null type list on either side counts
                // as empty. A null list compared with an empty one then gives no refresh.
                List<String> befortypes = new ArrayList<>();
                List<String> aftertypes = new ArrayList<>();
                if (mAssembleType.mAssembleTypes != null) {
                    for (String type : mAssembleType.mAssembleTypes)
                        befortypes.add(type);
                }
                if (assembleType.mAssembleTypes != null) {
                    for (String after : assembleType.mAssembleTypes)
                        aftertypes.add(after);
                }
                // Refreshes once when the size or any position differs. For example, stored
                // ["A","B"] and new ["A","C"] have equal size, differ at index 1, and refresh
                // once. ["A","B"] against ["A","B"] makes no call.
                if (befortypes.size() != aftertypes.size()) {
                    mGeometryAssembleToolFragment.updateassembleui(assembleType);
                } else {
                    for (int i = 0; i < befortypes.size(); i++) {
                        if (!TextUtils.equals(befortypes.get(i), aftertypes.get(i))) {
                            mGeometryAssembleToolFragment.updateassembleui(assembleType);
                            break;
                        }
                    }
                }
            }
        }
        // Always stores the latest result, including null, so the next call compares against it.
        mAssembleType = assembleType;
    }

    @Override
    public void updatecallassemble(boolean mccall, int index) {
        // Forwards the assemble tool's choice and index to the surface.
        mContentView.updatecallassemble(mccall, index);
    }

    @Override
    public void showshapebuilderpntui(int shapetype, float mFloatZAxisLength, float mFloatUAxisLength, float mFloatVAxisLength, float mFloatSpanAngle, float mFloatRadiusFromCenter, float mFloatRadius, int mIntUCtrlPointNum, int mIntVCtrlPointNum, int mIntZCtrlPointNum, boolean mBooleanIsClosed) {
        // Same pattern as showshapebuilderui, but for the point-based shape parameters dialog.
        ShapeBuilderUIPntSettingFragment mShapeBuilderUIPntSettingFragment
            = ShapeBuilderUIPntSettingFragment.newInstance(shapetype, mFloatZAxisLength, mFloatUAxisLength, mFloatVAxisLength,
            mFloatSpanAngle, mFloatRadiusFromCenter, mFloatRadius, mIntUCtrlPointNum, mIntVCtrlPointNum, mIntZCtrlPointNum, mBooleanIsClosed);
        mShapeBuilderUIPntSettingFragment.show(getSupportFragmentManager(), "标准模型顶点参数对话框");
    }

    @Override
    public void notifyEnterSketch() {
        // Entering and leaving sketch mode runs the same handler as the common tool button, then
        // updates that button so it matches.
        onCommonToolFragmentEnterExitSketch(true);
        commonToolFragment.updateSketchUI(true);
    }

    @Override
    public void notifyExitSketch() {
        onCommonToolFragmentEnterExitSketch(false);
        commonToolFragment.updateSketchUI(false);
    }

    @Override
    public void updateModelBuilderProgress(String msg, int percent) {
        // Shows the panel before the update for any value below 100 and hides it after the update
        // at 100 or more. For example, 40 shows the panel and displays 40, and 100 displays 100
        // and then hides the panel.
        if (percent < 100) {
            if (!mModelBuilderProgressFragment.isVisible()) {
                FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.show(mModelBuilderProgressFragment);
                // commitNow makes the panel visible at once, so the next progress call sees the
                // right isVisible state and does not show it again.
                mFragmentTransaction.commitNow();
            }
        }

        // Runs for every percent value, so the final value is delivered before the panel is
        // hidden.
        mModelBuilderProgressFragment.updateprogress(msg, percent);


        if (percent >= 100) {
            if (mModelBuilderProgressFragment.isVisible()) {
                FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.hide(mModelBuilderProgressFragment);
                mFragmentTransaction.commitNow();
            }
        }
    }

    //显示设置界面
    @Override
    public void showViewCubeSetting() {
        // Hides the common tool bar while the dialog is open. finishSetting brings it back
        // afterwards unless full-screen is on.
        hidedisplayfragment(commonToolFragment, true);
        // Passes the current configuration as JSON, so the dialog works on a copy. The second
        // argument is an empty string.
        SettingFragment mSettingFragment = SettingFragment.newInstance(new Gson().toJson(mCADConfig), "");
        mSettingFragment.show(getSupportFragmentManager(), "显示设置");
    }

    @Override
    public void updateClipplaneUI(boolean mUpdate) {
        // Only stores the flag.
        mBooleanHasClipplane = mUpdate;
    }

    @Override
    public boolean getTwoFingerRotate() {
        // The surface asks this on each check, so a change to mCADConfig takes effect at once.
        return mCADConfig.mBooleanTwoFingerRotate;
    }

    @Override
    public void showPrompt(String msg) {
        // -1 is Snackbar.LENGTH_SHORT
        Snackbar mSnackbar = Snackbar.make(findViewById(R.id.fullscreen_content),
                msg, -1);
        // The Snackbar is anchored to the full-screen content view, and its view is then restyled
        // and moved.
        View view = mSnackbar.getView();

        view.setBackgroundResource(R.drawable
                .dialogfragmentbackgroundstyle_transparent);

        // New FrameLayout params keep the view's width and height but replace its gravity and
        // margins, moving the prompt from its default place to the top centre.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getLayoutParams().width, view.getLayoutParams().height);

        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity
                .TOP;

        // Places the prompt three tool bar heights below the top. With a 40 px bar, the top margin
        // is 120 px.
        params.topMargin = mIntCommonToolHeight * 3;

        view.setLayoutParams(params);
        TextView mTextView = (TextView) view.findViewById(R
                .id.snackbar_text);
        mTextView.setText(msg);
        mTextView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        mTextView.setGravity(Gravity.CENTER);
        // Long messages are cut to one line, which keeps the prompt the height of a single line
        // with the warning icon at its left.
        mTextView.setMaxLines(1);
        mTextView.setTextColor(Color.BLACK);
        mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable

                .showprompt_warning, 0, 0, 0);
        mSnackbar.show();
    }

    /*选择颜色*/
    @Override
    public void selectcolor(int curselectcolor, SelectColorType selectColorType) {
        // Passes the tool bar height, the color target as its enum ordinal and the current color,
        // so the dialog can start from that color. A new dialog is shown on each call.
        SelectColorFragment mSelectColorFragment = SelectColorFragment.newInstance(mIntCommonToolHeight, selectColorType.ordinal(), curselectcolor);
        mSelectColorFragment.show(getSupportFragmentManager(), "选择颜色对话框");
    }
}
