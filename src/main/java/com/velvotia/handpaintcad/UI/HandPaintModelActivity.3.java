/*
 * Acts as the central hub of the hand-paint CAD screen. It receives the callbacks of every tool,
 * editor and list fragment through the listener interfaces it implements. Once per process it
 * loads the "cad" native library and keeps the result in static fields shared by every instance.
 * initialFragment builds all panels and adds them to one container in a single transaction. Only
 * the common toolbar, the slide toolbar and, if the configuration allows, the quick menu start out
 * visible. Later callbacks show, hide or open these panels; for example, the home button hides the
 * right panel and opens the main page dialog.
 */
package com.velvotia.handpaintcad.UI;

import android.app.Activity;
import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.SelectColorCommonFragment;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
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
import com.velvotia.handpaintcad.Upload.WorkProgressFragment;
import com.velvotia.handpaintcad.Util.UpdateAppListener;

/**
 * Each fragment reports user actions through its own listener interface, and this activity
 * implements all of them. Every action from any panel therefore arrives in this one class. The
 * methods of each interface listed here must be available on this class before it compiles, so
 * removing an interface also removes the need for its callbacks, and adding one requires its
 * callbacks.
 */
public class HandPaintModelActivity extends BasicActivity
        implements CommonToolFragment.CADCommonToolFragmentInteractionListener,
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
        StyleObjFragment.OnStyleObjListFragmentInteractionListener, ColorSelectListener,
        UploadModelAsyncTask.UploadModelListener,
        AnimationToolFragment.CADAnimationEditorFragmentInteractionListener,
        SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener,
        LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener,
        LightEditorFragment.CADLightEditorFragmentInteractionListener,
        CameraEditorFragment.CADCameraEditorFragmentInteractionListener,
        CADModelEditorObjectEditListener, StandardModelCreateToolFragmentListener,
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
        UpdateAppListener,
        TransformOpSettingFragment.TransformOpSettingFragmentListener,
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
        SettingFragment.SettingFragmentListener,
        HandPaintSaveFragment.HandPaintSaveListener {

    /**
     * CAD 系统的配置管理类
     */
    private CADConfig mCADConfig;

    /**
     * 通用底部工具条对话框
     */
    private CommonToolFragment commonToolFragment;

    /**
     * 幻灯片工具条对话框
     */
    private SlideToolFragment slideToolFragment;

    // Created in initialFragment and added hidden near the end of the tool panels, so it starts
    // invisible until a callback shows it.
    private CommonMoreFragment mCommonMoreFragment;

    /**
     * 分析工具条对话框
     */
    private AnalysisToolFragment analysisToolFragment;

    /**
     * 坐标原点相关操作
     */
    private CoordinateSystemFragment coordinateSystemFragment;

    /**
     * Grid Tools
     */
    private GridToolFragment gridToolFragment;

    /**
     * 模型创建，布尔工具条对话框
     */
    private ModelCreateBooleanToolFragment modelCreateBooleanToolFragment;

    /**
     * 模型创建，放样工具条对话框
     */
    private ModelCreateLoftToolFragment modelCreateLoftToolFragment;

    /**
     * 模型创建， 扩面工具条对话框
     */
    private ExtendSurfaceCreateToolFragment extendSurfaceCreateToolFragment;

    /**
     * 模型创建工具条对话框
     */
    private ModelCreateToolFragment modelCreateToolFragment;

    /**
     * 模型编辑工具条对话框
     */
    private ModelEditToolFragment modelEditToolFragment;

    /**
     * 材质编辑对话框
     */
    private MaterialEditorDialogFragment materialEditorDialogFragment;

    /**
     * Style 编辑对话框
     */
    private StyleEditorDialogFragment mStyleEditorDialogFragment;

    /**
     * 灯光工具条对话框
     */
    private LightToolFragment lightToolFragment;

    /**
     * 渲染设置工具栏
     */
    private RenderSetToolFragment renderSetToolFragment;

    /**
     * 关键帧动画底部工具条
     */
    private AnimationToolFragment mAnimationToolFragment;

    // Solid sub-toolbar. Like the other tool fragments below, it is created in initialFragment and
    // added hidden, so it must be shown explicitly before the user can see it.
    private SolidToolFragment solidToolFragment;

    // Surface sub-toolbar, added hidden right after the solid sub-toolbar in the same transaction.
    private SurfaceToolFragment surfaceToolFragment;

    // Value-transform toolbar, created with empty arguments and hidden at start.
    private ValueTransformToolFragment mValueTransformToolFragment;

    // NURBS curve edit toolbar; this activity also receives its events through the
    // OnNURBSCurveEditToolFragmentListener interface.
    private NurbsEditToolFragment mNurbsEditToolFragment;

    // Geometry constraint toolbar, hidden at start; its events come in through
    // GeometryConstraintToolFragmentInteractionListener.
    private GeometryConstraintToolFragment mGeometryConstraintToolFragment;

    // Geometry assemble toolbar, hidden at start; its events come in through
    // GeometryAssembleToolFragmentInteractionListener.
    private GeometryAssembleToolFragment mGeometryAssembleToolFragment;

    /**
     * 右侧工具栏
     */
    private RightToolFragment rightToolFragment;

    /**
     * 地图设置列表
     */
    private MapObjFragment mMapObjFragment;

    /**
     * 绘图风格列表
     */
    private StyleObjFragment mStyleObjFragment;

    /**
     * 材质设置列表
     */
    private MaterialObjFragment mMaterialObjFragment;

    /**
     * 模型属性 Model Info
     */
    private ModelInfoFragment mModelInfoFragment;

    /**
     * 基本模型编辑
     */
    private ModelEditorSceneFragment mModelEditorSceneFragment;

    // A separate instance from mModelEditorSceneFragment. Both are added to the same container and
    // hidden, and this one reports back through CADModelEditorFragmentListener.
    private ModelEditorFragment mModelEditorFragment;

    /**
     * Layer Editor, 图层编辑
     */
    private LayerEditorBasicFragment mLayerEditorBasicFragment;

    /**
     * Camera Editor, 编辑场景中的摄像机
     */
    private CameraEditorFragment mCameraEditorFragment;

    /**
     * Common select color fragment. 通用的颜色选择对话框
     */
    private SelectColorCommonFragment mSelectColorCommonFragment;

    /**
     * 进度对话框
     */
    private WorkProgressFragment mWorkProgressFragment;

    /**
     * 模型构建进度显示
     */
    ModelBuilderProgressFragment mModelBuilderProgressFragment;

    /**
     * Light Editor, 编辑场景中的灯光
     */
    private LightEditorFragment mLightEditorFragment;

    /**
     * Animation Editor Key Frames
     */
    private AnimationEditorDialogFragment mAnimationEditorDialogFragment;

    /**
     * Fragment for Step Create Standard Model
     */
    private StepCreateStandardModelFragment mStepCreateStandardModelFragment;

    /**
     * 编辑通用模型属性
     */
    private EditGeneralModelPropertyFragment mEditGeneralModelPropertyFragment;

    /**
     * Mark 标签
     */
    private MarkEditFragment mMarkEditFragment;

    /**
     * Bilboard 广告牌设置
     */
    private BilboardFragment mBilboardFragment;

    /**
     * 快捷菜单
     */
    QuickMenuFragment mQuickMenuFragment;

    // Shows a toast through the application context, so the toast is not tied to the given
    // activity instance. Despite the method name, the duration is Toast.LENGTH_LONG. The activity
    // argument must not be null, because getApplicationContext is called on it.
    public static void printShortInfo(final Activity activity, final CharSequence info) {
        Toast.makeText(activity.getApplicationContext(), info, Toast.LENGTH_LONG).show();
    }

    // Tries to load one native library and records the outcome as text instead of throwing. On
    // Android, System.loadLibrary("cad") looks for libcad.so. On success it appends an "Info:"
    // line to loaded and returns true. On UnsatisfiedLinkError or SecurityException it appends an
    // "Error:" message with the exception text to failed and returns false. Any other throwable is
    // not caught and reaches the caller.
    private static boolean loadLibVerbose(final String name, final StringBuilder loaded,
                                          final StringBuilder failed) {
        // Starts as true and is cleared only in the two catch blocks, so a normal return from
        // loadLibrary means success.
        boolean res = true;
        try {
            System.loadLibrary(name);
            loaded.append("Info:  native library \"" + name + "\" has been loaded" + "\n");
        } catch (final UnsatisfiedLinkError e) {
            // The message ends with the exception text and no trailing newline, unlike the success
            // line, so a later message appended to the same builder would run on from it.
            failed.append("Error: native library \"" + name + "\" is unavailable:\n  " + e.getMessage());
            res = false;
        } catch (final SecurityException e) {
            failed.append("Error: native library \"" + name + "\" can not be loaded for security reasons:\n  " + e.getMessage());
            res = false;
        }
        return res;
    }

    // These four fields are static, so they are shared by every instance of this activity in the
    // process. A recreated activity sees the result of the first load attempt and does not load
    // again.
    public static boolean areNativeLoaded;
    // Set before the load is attempted. A failed attempt therefore is never retried while the
    // process lives.
    public static boolean wasNativesLoadCalled;
    // Holds the "Info:" text from the successful load. It stays empty if loading failed.
    public static String nativeLoaded = "";
    // Holds the error text from a failed load. It stays "" after a success, because only one
    // attempt is ever made per process.
    public static String nativeFailed = "";

    // Loads the native libraries once and returns whether they are available. Trace: on the first
    // call wasNativesLoadCalled is false, so it becomes true and "cad" is loaded. If that works,
    // nativeLoaded gets the Info line and the method returns true. Every later call returns the
    // cached areNativeLoaded without touching System.loadLibrary. If the first load fails, both
    // strings are saved, areNativeLoaded is false, and every later call returns false at once.
    public boolean loadNatives() {
        // Returns early on repeated calls. This keeps System.loadLibrary from running again and
        // keeps the stored strings from being overwritten.
        if (wasNativesLoadCalled) {
            return areNativeLoaded;
        }
        wasNativesLoadCalled = true;
        final StringBuilder loaded = new StringBuilder();
        final StringBuilder failed = new StringBuilder();

        // Load native libraries by name.
        if (!loadLibVerbose("cad", loaded, failed)) {
            // Both builders are copied to the static strings before returning, so callers can show
            // which libraries loaded and why one failed.
            nativeLoaded = loaded.toString();
            nativeFailed = failed.toString();
            areNativeLoaded = false;
            return false;
        }

        // Only the success text is stored here, and nativeFailed keeps its initial value.
        nativeLoaded = loaded.toString();
        areNativeLoaded = true;
        return true;
    }

    // Creates every panel fragment, then adds all of them to R.id.fullscreen_content in one
    // transaction. mCADConfig must already be set when this runs, because the quick menu step
    // reads it. Calling this twice would add a second set of fragments to the container and
    // replace the field references, leaving the first set attached without a reference.
    private void initialFragment() {
        // The common bottom toolbar. It is one of the few fragments left visible after the
        // transaction.
        commonToolFragment = CommonToolFragment.newInstance("", "");
        mCommonMoreFragment = CommonMoreFragment.newInstance("", "");

        //初始化动画编辑对话框
        mAnimationEditorDialogFragment = AnimationEditorDialogFragment.newInstance("", "");

        //初始化材质编辑对话框
        materialEditorDialogFragment = MaterialEditorDialogFragment.newInstance("", "");

        //初始化风格编辑对话框
        mStyleEditorDialogFragment = StyleEditorDialogFragment.newInstance("", "");

        //初始化幻灯片工具栏
        slideToolFragment = SlideToolFragment.newInstance("", "");

        //初始化分析工具栏
        analysisToolFragment = AnalysisToolFragment.newInstance("", "");

        //初始化坐标原点相关的操作对话框
        coordinateSystemFragment = CoordinateSystemFragment.newInstance("", "");

        // 初始化Grid Tools Dialog
        gridToolFragment = GridToolFragment.newInstance("", "");

        //初始化灯光设置
        lightToolFragment = LightToolFragment.newInstance("", "");

        //初始化模型创建，布尔
        modelCreateBooleanToolFragment = ModelCreateBooleanToolFragment.newInstance("", "");

        //初始化模型创建，放样
        modelCreateLoftToolFragment = ModelCreateLoftToolFragment.newInstance("", "");

        //初始化模型创建
        modelCreateToolFragment = ModelCreateToolFragment.newInstance("", "");

        //初始化模型编辑
        modelEditToolFragment = ModelEditToolFragment.newInstance("", "");

        //初始化扩面工具条对话框
        extendSurfaceCreateToolFragment = ExtendSurfaceCreateToolFragment.newInstance("", "");

        //初始化渲染工具条对话框
        renderSetToolFragment = RenderSetToolFragment.newInstance("", "");

        //初始化动画工具条对话框
        mAnimationToolFragment = AnimationToolFragment.newInstance("", "");

        //初始化Solid子工具条对话框
        solidToolFragment = SolidToolFragment.newInstance("", "");

        //初始化Surface子工具条对话框
        surfaceToolFragment = SurfaceToolFragment.newInstance("", "");

        // Value Transform
        mValueTransformToolFragment = ValueTransformToolFragment.newInstance("", "");

        // NURBS Curve Edit
        mNurbsEditToolFragment = NurbsEditToolFragment.newInstance("", "");

        // Geometry Constraint
        mGeometryConstraintToolFragment = GeometryConstraintToolFragment.newInstance("", "");

        // Geometry Assemble
        mGeometryAssembleToolFragment = GeometryAssembleToolFragment.newInstance("", "");

        //初始化右侧图层工具栏
        rightToolFragment = RightToolFragment.newInstance("", "");

        //初始化地图设置对话框
        mMapObjFragment = MapObjFragment.newInstance(1);

        //初始化绘图风格设置对话框
        mStyleObjFragment = StyleObjFragment.newInstance(1);

        //初始化材质设置对话框
        mMaterialObjFragment = MaterialObjFragment.newInstance(3);

        //初始化颜色对话框
        mSelectColorCommonFragment = SelectColorCommonFragment.newInstance(0xff0000ff, SelectColorType.SELECT_COLOR_TYPE_SETMODEL.ordinal(), false);

        //初始化模型属性对话框
        mModelInfoFragment = ModelInfoFragment.newInstance("", "");

        //初始化基本模型编辑
        mModelEditorSceneFragment = ModelEditorSceneFragment.newInstance("", "");

        //初始化模型编辑
        mModelEditorFragment = ModelEditorFragment.newInstance("", "");

        //初始化Layer Editor Basic
        mLayerEditorBasicFragment = LayerEditorBasicFragment.newInstance("", "");

        // 初始化Camera Editor
        mCameraEditorFragment = CameraEditorFragment.newInstance("", "");

        // 初始化Light Editor
        mLightEditorFragment = LightEditorFragment.newInstance("", "");

        //初始化Mark Edit
        mMarkEditFragment = MarkEditFragment.newInstance("", "");

        //初始化快捷菜单
        mQuickMenuFragment = QuickMenuFragment.newInstance("", "");

        //初始化WorkProgressFragment Fragment
        mWorkProgressFragment = WorkProgressFragment.newInstance("", "");

        //初始化Model Builder Progress Fragment
        mModelBuilderProgressFragment = ModelBuilderProgressFragment.newInstance("", "");

        // 初始化Step Create Standard
        mStepCreateStandardModelFragment = StepCreateStandardModelFragment.newInstance("", "");

        // 初始化Edit General Model Property
        mEditGeneralModelPropertyFragment = EditGeneralModelPropertyFragment.newInstance("", "");

        // 初始化Bilboard
        mBilboardFragment = BilboardFragment.newInstance("", "");

        //Fragment 事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All fragments share one container. Fragments added later are placed above earlier ones,
        // so the order of the add calls decides which visible panels draw on top. For example, the
        // quick menu and the progress fragments sit above the tool panels.
        transaction.add(R.id.fullscreen_content, commonToolFragment);

        // Each panel is added and then hidden at once in the same transaction. Its view exists but
        // is not shown, so callbacks can later reveal it with show instead of adding it again.
        transaction.add(R.id.fullscreen_content, mAnimationToolFragment);
        transaction.hide(mAnimationToolFragment);

        transaction.add(R.id.fullscreen_content, materialEditorDialogFragment);
        transaction.hide(materialEditorDialogFragment);

        transaction.add(R.id.fullscreen_content, mStyleEditorDialogFragment);
        transaction.hide(mStyleEditorDialogFragment);

        // Added without hide, so the slide toolbar is visible at start together with the common
        // toolbar.
        transaction.add(R.id.fullscreen_content, slideToolFragment);

        transaction.add(R.id.fullscreen_content, solidToolFragment);
        transaction.hide(solidToolFragment);

        transaction.add(R.id.fullscreen_content, surfaceToolFragment);
        transaction.hide(surfaceToolFragment);

        transaction.add(R.id.fullscreen_content, mValueTransformToolFragment);
        transaction.hide(mValueTransformToolFragment);

        transaction.add(R.id.fullscreen_content, mNurbsEditToolFragment);
        transaction.hide(mNurbsEditToolFragment);

        transaction.add(R.id.fullscreen_content, mGeometryConstraintToolFragment);
        transaction.hide(mGeometryConstraintToolFragment);

        transaction.add(R.id.fullscreen_content, mGeometryAssembleToolFragment);
        transaction.hide(mGeometryAssembleToolFragment);

        transaction.add(R.id.fullscreen_content, gridToolFragment);
        transaction.hide(gridToolFragment);

        transaction.add(R.id.fullscreen_content, coordinateSystemFragment);
        transaction.hide(coordinateSystemFragment);

        transaction.add(R.id.fullscreen_content, modelCreateBooleanToolFragment);
        transaction.hide(modelCreateBooleanToolFragment);

        transaction.add(R.id.fullscreen_content, modelCreateLoftToolFragment);
        transaction.hide(modelCreateLoftToolFragment);

        transaction.add(R.id.fullscreen_content, modelCreateToolFragment);
        transaction.hide(modelCreateToolFragment);

        transaction.add(R.id.fullscreen_content, modelEditToolFragment);
        transaction.hide(modelEditToolFragment);

        transaction.add(R.id.fullscreen_content, extendSurfaceCreateToolFragment);
        transaction.hide(extendSurfaceCreateToolFragment);

        transaction.add(R.id.fullscreen_content, analysisToolFragment);
        transaction.hide(analysisToolFragment);

        transaction.add(R.id.fullscreen_content, lightToolFragment);
        transaction.hide(lightToolFragment);

        transaction.add(R.id.fullscreen_content, renderSetToolFragment);
        transaction.hide(renderSetToolFragment);

        // The "more" panel is added after the tool panels, so when shown it lies above them in the
        // container.
        transaction.add(R.id.fullscreen_content, mCommonMoreFragment);
        transaction.hide(mCommonMoreFragment);

        // The right-side panel is hidden at start; onCommonToolFragmentHome also hides it again
        // through hideRightFragment.
        transaction.add(R.id.fullscreen_content, rightToolFragment);
        transaction.hide(rightToolFragment);

        transaction.add(R.id.fullscreen_content, mMapObjFragment);
        transaction.hide(mMapObjFragment);

        transaction.add(R.id.fullscreen_content, mStyleObjFragment);
        transaction.hide(mStyleObjFragment);

        transaction.add(R.id.fullscreen_content, mMaterialObjFragment);
        transaction.hide(mMaterialObjFragment);

        // The shared colour picker is created once with a model-colour type and reused. It starts
        // hidden, like the editors.
        transaction.add(R.id.fullscreen_content, mSelectColorCommonFragment);
        transaction.hide(mSelectColorCommonFragment);

        transaction.add(R.id.fullscreen_content, mModelInfoFragment);
        transaction.hide(mModelInfoFragment);

        transaction.add(R.id.fullscreen_content, mModelEditorSceneFragment);
        transaction.hide(mModelEditorSceneFragment);

        transaction.add(R.id.fullscreen_content, mModelEditorFragment);
        transaction.hide(mModelEditorFragment);

        transaction.add(R.id.fullscreen_content, mLayerEditorBasicFragment);
        transaction.hide(mLayerEditorBasicFragment);

        transaction.add(R.id.fullscreen_content, mCameraEditorFragment);
        transaction.hide(mCameraEditorFragment);

        transaction.add(R.id.fullscreen_content, mLightEditorFragment);
        transaction.hide(mLightEditorFragment);

        transaction.add(R.id.fullscreen_content, mMarkEditFragment);
        transaction.hide(mMarkEditFragment);

        /* 初始化时添加, 根据配置决定是否隐藏 */
        transaction.add(R.id.fullscreen_content, mQuickMenuFragment);
        // The field is read as a boolean. When it is false, the quick menu is hidden in the same
        // transaction, so it never appears even briefly.
        if (!mCADConfig.mIntShowQuickMenu)
            transaction.hide(mQuickMenuFragment);

        // The progress fragments are added near the end, so when shown they cover the tool panels
        // added earlier.
        transaction.add(R.id.fullscreen_content, mWorkProgressFragment);
        transaction.hide(mWorkProgressFragment);

        transaction.add(R.id.fullscreen_content, mModelBuilderProgressFragment);
        transaction.hide(mModelBuilderProgressFragment);

        // The animation key-frame editor is created early in initialFragment but added late, so it
        // draws above most other panels when shown.
        transaction.add(R.id.fullscreen_content, mAnimationEditorDialogFragment);
        transaction.hide(mAnimationEditorDialogFragment);

        transaction.add(R.id.fullscreen_content, mStepCreateStandardModelFragment);
        transaction.hide(mStepCreateStandardModelFragment);

        transaction.add(R.id.fullscreen_content, mEditGeneralModelPropertyFragment);
        transaction.hide(mEditGeneralModelPropertyFragment);

        transaction.add(R.id.fullscreen_content, mBilboardFragment);
        transaction.hide(mBilboardFragment);

        // All the adds and hides above take effect together when this transaction runs. commit
        // schedules the work instead of doing it at once, so the fragments are not attached yet
        // when this method returns. Calling commit after the activity state has been saved throws
        // IllegalStateException.
        transaction.commit();
    }

    // Handles the home button of the common toolbar. It first commits a transaction that hides the
    // right panel. It then shows a newly created MainPageFragement as a dialog tagged "首页对话框". A
    // new dialog instance is created on every press.
    @Override
    public void onCommonToolFragmentHome() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The transaction is passed in so the right-panel changes are committed together by the
        // commit on the next line.
        hideRightFragment(transaction);
        transaction.commit();
        // DialogFragment.show commits its own transaction, separate from the one above. The tag
        // lets the fragment manager find this dialog later.
        MainPageFragement.newInstance("", "").show(getSupportFragmentManager(), "首页对话框");
    }

}
