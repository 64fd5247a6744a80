/*
 * Serves as the one listener for the CAD screen's many toolbar, editor and dialog fragments. It
 * switches which panels are shown through FragmentTransactions and passes model actions to the
 * CADGLSurfaceView held in mContentView. Most panel handlers use one toggle pattern: if the target
 * is visible, hide it; otherwise clear the right-side panels, hide the resource panel and show the
 * target, all in one committed transaction. Slide-toolbar buttons go through
 * showslidetoolfragment. Full-screen mode records the panels it hid in mFragmentsFullscreenHide.
 * Save goes through mContentView or a save dialog, and upload builds an UploadModelProp for an
 * UploadModelAsyncTask that carries the login token.
 */
package com.velvotia.handpaintcad.UI;
import android.os.AsyncTask;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.LoginInfo;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.SelectColorCommonFragment;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.FileManager.FragmentType;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragmentInteractionListener;
import com.velvotia.handpaintcad.Login.LoginFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorSceneFragment;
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
import com.velvotia.handpaintcad.Upload.UploadModelProp;
import com.velvotia.handpaintcad.Upload.UploadReturnMessage;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import com.velvotia.handpaintcad.Util.Util;
import java.util.List;

// Common interface
public class HandPaintModelActivity extends BasicActivity implements CommonToolFragment.CADCommonToolFragmentInteractionListener,
        SlideToolFragment.CADSlideToolFragmentInteractionListener,
        ModelCreateLoftToolFragment.CADModelCreateLoftToolFragmentInteractionListener,
        ModelCreateBooleanToolFragment.CADModelCreateBooleanToolFragmentInteractionListener,
        CommonViewportToolFragment.CADCommonViewPortToolFragmentInteractionListener,
        RenderSetToolFragment.CADRenderSetToolFragmentInteractionListener,
        UtilOnOffToolFragment.CADUtilOnOffToolFragmentInteractionListener,
        UtilCaptureToolFragment.CADUtilCaptureToolFragmentListener,
        AnalysisToolFragment.CADAnalysisToolFragmentInteractionListener,
        CADGLSurfaceView.CADGLSurfaceViewInteractionListener,
        LightToolFragment.CADLightToolFragmentInteractionListener,
        ModelEditToolFragment.CADModelEditToolFragmentInteractionListener,
        ModelCreateToolFragment.CADModelCreateToolFragmentInteractionListener,
        ModelObjFragment.OnModelObjListFragmentInteractionListener,
        LayerObjFragment.OnLayerObjListFragmentInteractionListener,
        CameraObjFragment.OnCameraObjListFragmentInteractionListener,
        LightObjFragment.OnLightObjListFragmentInteractionListener,
        RightToolFragment.CADRightToolFragmentInteractionListener,
        MapObjFragment.OnMapObjListFragmentInteractionListener,
        MaterialObjFragment.OnMaterialObjListFragmentInteractionListener,
        MaterialEditorDialogFragment.CADMaterialEditorDialogInteractionListener,
        StyleEditorDialogFragment.CADStyleEditorDialogInteractionListener,
        StyleObjFragment.OnStyleObjListFragmentInteractionListener,
        ColorSelectListener,
        UploadModelAsyncTask.UploadModelListener,
        AnimationToolFragment.CADAnimationEditorFragmentInteractionListener,
        SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener,
        LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener,
        LightEditorFragment.CADLightEditorFragmentInteractionListener,
        CameraEditorFragment.CADCameraEditorFragmentInteractionListener,
        CADModelEditorObjectEditListener,
        StandardModelCreateToolFragmentListener,
        StyleSetListener,
        SelectStyleFragment.OnSelectStyleFragmentListFragmentInteractionListener,
        MainPageFragement.OnMainPageFragmentInteractionListener,
        CADSettingFragment.CADSettingFragmentInteractionListener,
        AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener,
        AnimationEditorDialogSettingFragment.AnimationEditorDialogSettingListener,
        SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener,
        ExtendSurfaceCreateToolFragment.OnExtendSurfaceCreateToolFragmentListener,
        ModelEditorFragment.CADModelEditorFragmentListener,
        SelectFilterDialogFragment.SelectFilterDialogFragmentListener,
        LoginFragment.LoginFragmentInteractionListener,
        CameraSettingFragment.CameraSettingFragmentInteractionListener,
        SelectLineTypeFragment.OnSelectLineTypeFragmentListFragmentInteractionListener,
        SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener,
        SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener,
        CADAPPAboutFragment.CADAppAboutFragmentInteractionListener,
        BottomToolBaseFragment.BottomToolBaseFragmentInteractionListener,
        StepCreateFragmentInteractionListener,
        StepCreateStandardModelFragment.StepCreateStandardModelFragmentInteractionListener,
        UpdateAppListener, TransformOpSettingFragment.TransformOpSettingFragmentListener,
        CoordinateSystemFragment.CADCoordinateSystemFragmentInteractionListener,
        ValueTransformToolFragment.ValueTransformToolFragmentInteractionListener,
        EditGeneralModelPropertyFragment.EditGeneralModelPropertyFragmentListener,
        NurbsEditToolFragment.OnNURBSCurveEditToolFragmentListener,
        GeometryConstraintToolFragment.GeometryConstraintToolFragmentInteractionListener,
        StepCreateGeometryConstraintFragmentInteractionListener,
        ShapeBuilderUISettingFragment.ShapeBuilderUISettingFragmentListener,
        GeometryAssembleToolFragment.GeometryAssembleToolFragmentInteractionListener,
        ShapeBuilderUIPntSettingFragment.ShapeBuilderUIPntSettingFragmentListener,
        MarkEditFragment.MarkEditFragmentListener,
        BilboardFragment.BilboardFragmentListener,
        CommonMoreFragment.CommonMoreFragmentListener,
        QuickMenuFragment.QuickMenuFragmentListener,
        SelectViewPortDialogFragment.SelectViewPortDialogFragmentListener,
        ModelInfoFragment.ModelInfoFragmentListener,
        ModelBuilderProgressFragment.ModelBuilderProgressListener,
        CurveConvertToNURBSSettingFragment.CurveConvertToNurbsSettingListener,
        TopToolBaseFragment.TopToolBaseFragmentListener,
        ViewCubeSettingFragment.ViewCubeSettingFragmentListener,
        LoadColorLibAsyncWork.LoadColorLibListener,
        SettingFragment.SettingFragmentListener, HandPaintSaveFragment.HandPaintSaveListener {
    // Only its size is used here: upLoadAIMModel passes mModelObjects.size() as the first
    // UploadModelAsyncTask constructor argument.
    private final List<SceneModels.SceneModel> mModelObjects;
    // Set to true by onCommonToolFragmentFullScreen, right after hideAllFragment has hidden every
    // visible panel.
    private boolean mBooleanFullScreen;
    // Package-private, unlike the other panels; it is the last entry in hideAllFragment's array,
    // so the quick menu is hidden in full-screen too.
    QuickMenuFragment mQuickMenuFragment;
    // These fragment fields are used without null checks in hideAllFragment and in the toggle
    // handlers below, which call isVisible() on them. All of them must be assigned before any
    // toolbar callback arrives, or a NullPointerException follows.
    private CommonToolFragment commonToolFragment;
    private RightToolFragment rightToolFragment;
    private SlideToolFragment slideToolFragment;
    private SolidToolFragment solidToolFragment;
    private SurfaceToolFragment surfaceToolFragment;
    private GridToolFragment gridToolFragment;
    private ModelCreateToolFragment modelCreateToolFragment;
    private ModelCreateLoftToolFragment modelCreateLoftToolFragment;
    private ModelCreateBooleanToolFragment modelCreateBooleanToolFragment;
    private ModelEditToolFragment modelEditToolFragment;
    private AnalysisToolFragment analysisToolFragment;
    private LightToolFragment lightToolFragment;
    private RenderSetToolFragment renderSetToolFragment;
    // Target of the model-side calls in this class: assembleenter/assembleexit, hassaved/save and
    // getSelectModelAnimation.
    private CADGLSurfaceView mContentView;
    private MaterialEditorDialogFragment materialEditorDialogFragment;
    private StyleEditorDialogFragment mStyleEditorDialogFragment;
    private CommonMoreFragment mCommonMoreFragment;
    private AnimationEditorDialogFragment mAnimationEditorDialogFragment;
    private ValueTransformToolFragment mValueTransformToolFragment;
    private AnimationToolFragment mAnimationToolFragment;
    private ExtendSurfaceCreateToolFragment extendSurfaceCreateToolFragment;

    // Geometry Constraint
    private GeometryConstraintToolFragment mGeometryConstraintToolFragment;
    // Geometry Assemble
    private GeometryAssembleToolFragment mGeometryAssembleToolFragment;
    private LightEditorFragment mLightEditorFragment;
    private CameraEditorFragment mCameraEditorFragment;
    private MaterialObjFragment mMaterialObjFragment;
    private StyleObjFragment mStyleObjFragment;
    private LayerEditorBasicFragment mLayerEditorBasicFragment;
    private MapObjFragment mMapObjFragment;
    private ModelEditorFragment mModelEditorFragment;
    private ModelEditorSceneFragment mModelEditorSceneFragment;
    private CoordinateSystemFragment coordinateSystemFragment;
    private NurbsEditToolFragment mNurbsEditToolFragment;
    private ModelInfoFragment mModelInfoFragment;
    private SelectColorCommonFragment mSelectColorCommonFragment;
    // Copied into UploadModelProp.handpaintaimpath when an upload is built.
    private String mStringSavePath;
    // onEditToolFragmentSave sets this to false before opening the dialog, and saveCADModelFile
    // passes it to HandPaintSaveFragment.newInstance.
    private boolean mBooleanSaveAs;//是否是另存为
    // Refilled on each hideAllFragment call with exactly the fragments that were visible at that
    // moment. It is package-private.
    List<Fragment> mFragmentsFullscreenHide;

    // 操作类型
    private enum SaveAndNewEventType {
        /**
         * Tells saveAndNewEvent which follow-up action to take; onEditToolFragmentOpen passes
         * SAVE_AND_NEW_EVENT_TYPE_OPEN.
         */
        SAVE_AND_NEW_EVENT_TYPE_NEW,
        SAVE_AND_NEW_EVENT_TYPE_FILEMANAGER,
        SAVE_AND_NEW_EVENT_TYPE_OPEN,
        SAVE_AND_NEW_EVENT_TYPE_EXIT
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAllFragment() {
        // A single transaction, so all the hides take effect together in one commit instead of
        // panel by panel.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Lists every panel that full-screen should hide; a panel left out stays on screen in
        // full-screen. Every element must be non-null, because the loop calls isVisible() on each
        // one.
        Fragment[] fragments = {mAnimationToolFragment, materialEditorDialogFragment, mStyleEditorDialogFragment, mCommonMoreFragment, analysisToolFragment,
                coordinateSystemFragment, gridToolFragment, lightToolFragment, modelCreateBooleanToolFragment, modelCreateLoftToolFragment, modelCreateToolFragment, modelEditToolFragment,
                extendSurfaceCreateToolFragment, renderSetToolFragment, mAnimationEditorDialogFragment, solidToolFragment, surfaceToolFragment, mValueTransformToolFragment,
                mNurbsEditToolFragment, mGeometryConstraintToolFragment, mGeometryAssembleToolFragment, mModelInfoFragment, mModelEditorSceneFragment, mMapObjFragment,
                mStyleObjFragment, mMaterialObjFragment, mSelectColorCommonFragment, mModelEditorFragment, mLightEditorFragment, mLayerEditorBasicFragment, mCameraEditorFragment, commonToolFragment,
                rightToolFragment, slideToolFragment, mQuickMenuFragment};
        // Cleared first so the list holds only this call's hidden panels. For example, if only
        // commonToolFragment, slideToolFragment and rightToolFragment are showing, the list ends
        // with exactly those three.
        mFragmentsFullscreenHide.clear();
        for (Fragment fragment : fragments) {
            // Only visible fragments are recorded and hidden; already hidden ones are skipped, so
            // they are not added to the list.
            if (fragment.isVisible()) {
                mFragmentsFullscreenHide.add(fragment);
                ft.hide(fragment);
            }
        }
        // The commit schedules the hides. assembleexit is then called on the view, the counterpart
        // of the assembleenter call in onSlideToolFragmentAssemble, so full-screen also closes
        // assemble mode.
        ft.commit();
        mContentView.assembleexit();
    }

    // Interface with Common toolbar
    // 更多
    @Override
    public void onCommonToolMore() {
        // The More button defers to changedisplayfragment with mCommonMoreFragment instead of
        // building its own transaction.
        changedisplayfragment(mCommonMoreFragment);
    }

    // Interface with Common toolbar
    // 样式
    @Override
    public void onCommonToolFragmentStyle() {
        // Toggle for the style editor. A second tap only hides it. Opening it also clears
        // right-side panels and the resource panel, so the editor does not overlap them.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // isVisible() reads the state before this transaction is committed, so the toggle decides
        // on what is currently on screen.
        if (mStyleEditorDialogFragment.isVisible()) {
            ft.hide(mStyleEditorDialogFragment);
        } else {
            hideRightFragment(ft);
            // When the resource panel is closed this way, commonToolFragment is told through
            // updatemodellistui(false), which keeps its model-list state in step with the panel.
            if (rightToolFragment.isVisible()) {
                ft.hide(rightToolFragment);
                commonToolFragment.updatemodellistui(false);
            }
            ft.show(mStyleEditorDialogFragment);
        }
        ft.commit();
    }

    // Interface with Common toolbar
    // 材质
    @Override
    public void onCommonToolFragmentMaterial() {
        // Material editor toggle with the same steps as the style editor: hide if shown, otherwise
        // clear right-side and resource panels first.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (materialEditorDialogFragment.isVisible()) {
            ft.hide(materialEditorDialogFragment);
        } else {
            hideRightFragment(ft);
            if (rightToolFragment.isVisible()) {
                ft.hide(rightToolFragment);
                commonToolFragment.updatemodellistui(false);
            }
            ft.show(materialEditorDialogFragment);
        }
        ft.commit();
    }

    // Interface with Common toolbar
    // 动画
    @Override
    public void onCommonToolFragmentAnimation() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The animation editor toggle does not call hideRightFragment or touch the resource panel,
        // unlike the style and material toggles.
        if (mAnimationEditorDialogFragment.isVisible()) {
            ft.hide(mAnimationEditorDialogFragment);
        } else {
            ft.show(mAnimationEditorDialogFragment);
            // Called at once, while the show is still only queued in the transaction, so the view
            // is asked for the selected model's animation before the panel is on screen.
            mContentView.getSelectModelAnimation();
            // If the animation tool panel is showing, it is swapped back to the slide toolbar, so
            // the animation tool and the animation editor are not open together.
            if (mAnimationToolFragment.isVisible()) {
                ft.show(slideToolFragment);
                ft.hide(mAnimationToolFragment);
            }
        }
        ft.commit();
    }

    // Interface with Common toolbar
    // 录制
    @Override
    public void onCommonToolFragmentRecord() {
        // Recording only shows usagegrantedprompt with the record message; nothing is passed to
        // the view here.
        usagegrantedprompt(getString(R.string.strHandpaintModelActivityRecord));
    }

    // Interface with Common toolbar
    // 全屏
    @Override
    public void onCommonToolFragmentFullScreen() {
        // The toast is shown before the panels disappear. The flag is set last, after
        // hideAllFragment has filled mFragmentsFullscreenHide.
        Toast.makeText(this, R.string.strHandpaintModelActivityFullscreen, Toast.LENGTH_LONG).show();
        hideAllFragment();
        mBooleanFullScreen = true;
    }

    // Interface with Common toolbar
    // Toggle the model info panel
    @Override
    public void onCommonToolFragmentDebug() {
        // Same toggle pattern as the style and material editors, applied to mModelInfoFragment.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (mModelInfoFragment.isVisible()) {
            ft.hide(mModelInfoFragment);
        } else {
            hideRightFragment(ft);
            if (rightToolFragment.isVisible()) {
                ft.hide(rightToolFragment);
                commonToolFragment.updatemodellistui(false);
            }
            ft.show(mModelInfoFragment);
        }
        ft.commit();
    }


    // Interface with Common toolbar
    // 资源
    @Override
    public void onCommonToolFragmentResources() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // hideRightFragment runs on both branches, so opening and closing the resource panel both
        // clear right-side editors. Unlike the editor toggles, this path does not call
        // updatemodellistui.
        hideRightFragment(ft);
        if (rightToolFragment.isVisible()) {
            ft.hide(rightToolFragment);
        } else {
            ft.show(rightToolFragment);
            // setReadyStatus is called only when the panel is being shown, queued in the same
            // transaction.
            rightToolFragment.setReadyStatus();
        }
        ft.commit();
    }

    // Interface with Common toolbar
    // Hide the "more" fragment
    @Override
    public void onCommonToolFragmentClearUI() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A one-element array, so this handler only hides the More panel, and only if it is
        // visible.
        Fragment[] fragments = {mCommonMoreFragment};
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    // Interface with Slide toolbar
    // 实体
    @Override
    public void onSlideToolFragmentSolid() {
        // Each slide-toolbar button passes its own panel to showslidetoolfragment; the handlers
        // below differ only in the fragment they pass and in any extra step after it.
        showslidetoolfragment(solidToolFragment);
    }

    // Interface with Slide toolbar
    // 曲面
    @Override
    public void onSlideToolFragmentSurface() {
        showslidetoolfragment(surfaceToolFragment);
    }

    // Interface with Slide toolbar
    // 网格
    @Override
    public void onSlideToolFragmentGrid() {
        showslidetoolfragment(gridToolFragment);
    }

    // Interface with Slide toolbar
    // 造型
    @Override
    public void onSlideToolFragmentModel() {
        showslidetoolfragment(modelCreateToolFragment);
    }

    // Interface with Slide toolbar
    // 放样
    @Override
    public void onSlideToolFragmentLoft() {
        showslidetoolfragment(modelCreateLoftToolFragment);
    }

    // Interface with Slide toolbar
    // 布尔
    @Override
    public void onSlideToolFragmentBoolean() {
        showslidetoolfragment(modelCreateBooleanToolFragment);
    }

    // Interface with Slide toolbar
    // 编辑
    @Override
    public void onSlideToolFragmentModelEdit() {
        showslidetoolfragment(modelEditToolFragment);
    }

    @Override
    public void onSlideToolFragmentAnalysis() {
        showslidetoolfragment(analysisToolFragment);
    }

    @Override
    public void onSlideToolFragmentLight() {
        showslidetoolfragment(lightToolFragment);
    }

    @Override
    public void onSlideToolFragmentRender() {
        showslidetoolfragment(renderSetToolFragment);
    }

    @Override
    public void onSlideToolFragmentAnimation() {
        showslidetoolfragment(mAnimationToolFragment);
        // The animation panel also calls hiddenOtherFragment after showslidetoolfragment.
        hiddenOtherFragment();
    }

    @Override
    public void onSlideToolFragmentExtendSurface() {
        showslidetoolfragment(extendSurfaceCreateToolFragment);
    }

    @Override
    public void onSlideToolFragmentCoordinateSystem() {
        showslidetoolfragment(coordinateSystemFragment);
    }

    @Override
    public void onSlideToolFragmentValueTransform() {
        showslidetoolfragment(mValueTransformToolFragment);
    }

    @Override
    public void onSlideToolFragmentEditNURBS() {
        showslidetoolfragment(mNurbsEditToolFragment);
    }

    @Override
    public void onSlideToolFragmentConstraint() {
        showslidetoolfragment(mGeometryConstraintToolFragment);
    }

    @Override
    public void onSlideToolFragmentAssemble() {
        showslidetoolfragment(mGeometryAssembleToolFragment);
        // Assemble mode is entered on the view after its panel is shown; hideAllFragment calls
        // assembleexit to leave it.
        mContentView.assembleenter();
    }

    // Interface with Slide toolbar
    // Hide all slide tool fragments
    @Override
    public void onSlideToolFragmentClearUI() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hides the slide tool panels together with the animation editor dialog.
        // mGeometryConstraintToolFragment and mGeometryAssembleToolFragment are not in this array,
        // so this call leaves their visibility as it is.
        Fragment[] fragments = {analysisToolFragment, coordinateSystemFragment, gridToolFragment, lightToolFragment, modelCreateBooleanToolFragment,
                modelCreateLoftToolFragment, modelCreateToolFragment, modelEditToolFragment, extendSurfaceCreateToolFragment, renderSetToolFragment,
                mAnimationEditorDialogFragment, solidToolFragment, surfaceToolFragment, mValueTransformToolFragment, mAnimationToolFragment,
                mNurbsEditToolFragment};
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                ft.hide(fragment);
            }
        }
        ft.commit();
        // After the commit, commonToolFragment.hidefragment receives
        // FRAGMENT_TYPE_ANIMATIONEDITOR, since the animation editor was among the panels just
        // hidden.
        commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_ANIMATIONEDITOR);
    }

    private void saveCADModelFile() {
        // 保存文件名以日期命名
        HandPaintSaveFragment.newInstance(getString(R.string.strHandpaintModelActivityHandPaint) + Util.getformattime(), mBooleanSaveAs).show(getSupportFragmentManager(), "保存");
    }

    private void upLoadAIMModel(String modelName, UploadReturnMessage returnMessage) {
        // 上传
        UploadModelProp uploadModelProp = new UploadModelProp();
        // The local save path comes from this activity; cover, model, material and map paths come
        // from the returned UploadReturnMessage.
        uploadModelProp.handpaintaimpath = mStringSavePath;
        uploadModelProp.coverpath = returnMessage.coverpath;
        uploadModelProp.objpath = returnMessage.modelpath;
        uploadModelProp.materialpath = returnMessage.material;
        // returnMessage.maps can be null; the guard then leaves mapspath as it is instead of
        // calling addAll with null.
        if (null != returnMessage.maps) {
            uploadModelProp.mapspath.addAll(returnMessage.maps);
        }
        // The place field always gets the same localized string resource, whatever the model.
        uploadModelProp.place = getString(R.string.strHandpaintModelActivityGuangzhouHuangPu);

        // The one modelName argument fills both info and modelname.
        uploadModelProp.info = modelName;
        uploadModelProp.modelname = uploadModelProp.info;
        uploadModelProp.hasmaterial = returnMessage.hasmaterial;
        uploadModelProp.modelfiletype = 1;
        uploadModelProp.hasmaps = returnMessage.hasmaps;
        // The upload endpoint is read from the uploadmodelurl string resource.
        String uploadModelPath = getResources().getString(R.string.uploadmodelurl);

        // The result of checkLoginStatus is dereferenced at once; its token type and token go to
        // the task as separate constructor arguments.
        LoginInfo loginInfo = checkLoginStatus();
        String tokenType = loginInfo.mStringTokenType;
        String token = loginInfo.mStringToken;
        UploadModelAsyncTask modelAsyncTask = new UploadModelAsyncTask(mModelObjects.size(), uploadModelPath, token, tokenType, this, uploadModelProp);
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets the upload run in parallel instead of
        // queueing on AsyncTask's default serial executor. The activity is passed as
        // UploadModelListener to receive the result.
        modelAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");

    }

    // 上传全部模型
    @Override
    public void onEditToolFragmentUploadall() {
        // Both upload buttons show the same usagegrantedprompt message; neither calls
        // upLoadAIMModel from here.
        usagegrantedprompt(getString(R.string.strHandpaintModelActivityUpload));
    }

    // 上传选中模型
    @Override
    public void onEditToolFragmentUploadsel() {
        usagegrantedprompt(getString(R.string.strHandpaintModelActivityUpload));
    }

    // Interface with Edit toolbar
    // 保存
    public void onEditToolFragmentSave() {
        // A file that has already been saved is written again through mContentView.save().
        // Otherwise the save dialog opens as a plain save, not save-as.
        if (mContentView.hassaved()) {
            mContentView.save();
        } else {
            mBooleanSaveAs = false;
            saveCADModelFile();
        }
    }

    // Interface with Edit toolbar
    // 打开
    @Override
    public void onEditToolFragmentOpen() {
        // Open goes through saveAndNewEvent with the OPEN type, so the same save-and-new handling
        // runs before a file is opened.
        saveAndNewEvent(SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_OPEN);
    }

}
