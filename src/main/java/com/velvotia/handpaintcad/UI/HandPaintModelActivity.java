/*
 * Hosts the hand-paint modelling screen: a CADGLSurfaceView for the 3D scene plus many tool
 * fragments and dialogs. The activity implements every listener interface those fragments, dialogs
 * and async tasks call back into, so it is their one shared callback target. onCreate must run its
 * steps in order: load the config, apply the language, load the native libraries, set up the
 * window and layout, find the GL view, create the fragments, and only then hand them to
 * StepCreateUIManager. The lifecycle methods then pass pause and resume on to the GL view, and a
 * later onStart can run the surface set-up again.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import androidx.fragment.app.Fragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.AssembleType;
import com.velvotia.handpaintcad.Base.SceneModels;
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
import com.velvotia.handpaintcad.Util.ScreenUtils;
import com.velvotia.handpaintcad.Util.SoftKeyBoardListener;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Each interface in the implements list is a callback contract for one fragment, dialog or async
 * task. Removing one breaks any component that casts its host activity to that interface. Adding a
 * new tool fragment usually means adding its listener here and implementing its methods in this
 * class.
 */
public class HandPaintModelActivity extends BasicActivity
        implements CommonToolFragment.CADCommonToolFragmentInteractionListener, SlideToolFragment.CADSlideToolFragmentInteractionListener,
        ModelCreateLoftToolFragment.CADModelCreateLoftToolFragmentInteractionListener, ModelCreateBooleanToolFragment.CADModelCreateBooleanToolFragmentInteractionListener, CommonViewportToolFragment.CADCommonViewPortToolFragmentInteractionListener
        , RenderSetToolFragment.CADRenderSetToolFragmentInteractionListener,
        UtilOnOffToolFragment.CADUtilOnOffToolFragmentInteractionListener, UtilCaptureToolFragment.CADUtilCaptureToolFragmentListener
        , AnalysisToolFragment.CADAnalysisToolFragmentInteractionListener
        , CADGLSurfaceView.CADGLSurfaceViewInteractionListener
        , LightToolFragment.CADLightToolFragmentInteractionListener, ModelEditToolFragment.CADModelEditToolFragmentInteractionListener,
        ModelCreateToolFragment.CADModelCreateToolFragmentInteractionListener, ModelObjFragment.OnModelObjListFragmentInteractionListener
        , LayerObjFragment.OnLayerObjListFragmentInteractionListener, CameraObjFragment.OnCameraObjListFragmentInteractionListener, LightObjFragment.OnLightObjListFragmentInteractionListener
        , RightToolFragment.CADRightToolFragmentInteractionListener, MapObjFragment.OnMapObjListFragmentInteractionListener
        , MaterialObjFragment.OnMaterialObjListFragmentInteractionListener, MaterialEditorDialogFragment.CADMaterialEditorDialogInteractionListener
        , StyleEditorDialogFragment.CADStyleEditorDialogInteractionListener, StyleObjFragment.OnStyleObjListFragmentInteractionListener, ColorSelectListener
        , UploadModelAsyncTask.UploadModelListener, AnimationToolFragment.CADAnimationEditorFragmentInteractionListener
        , SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener, LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener, LightEditorFragment.CADLightEditorFragmentInteractionListener, CameraEditorFragment.CADCameraEditorFragmentInteractionListener
        , CADModelEditorObjectEditListener
        , StandardModelCreateToolFragmentListener, StyleSetListener, SelectStyleFragment.OnSelectStyleFragmentListFragmentInteractionListener
        , MainPageFragement.OnMainPageFragmentInteractionListener, CADSettingFragment.CADSettingFragmentInteractionListener, AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener
        , AnimationEditorDialogSettingFragment.AnimationEditorDialogSettingListener, SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener, ExtendSurfaceCreateToolFragment.OnExtendSurfaceCreateToolFragmentListener
        , ModelEditorFragment.CADModelEditorFragmentListener, SelectFilterDialogFragment.SelectFilterDialogFragmentListener, LoginFragment.LoginFragmentInteractionListener, CameraSettingFragment.CameraSettingFragmentInteractionListener
        , SelectLineTypeFragment.OnSelectLineTypeFragmentListFragmentInteractionListener, SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener, SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener, CADAPPAboutFragment.CADAppAboutFragmentInteractionListener
        , BottomToolBaseFragment.BottomToolBaseFragmentInteractionListener, StepCreateFragmentInteractionListener, StepCreateStandardModelFragment.StepCreateStandardModelFragmentInteractionListener, UpdateAppListener, TransformOpSettingFragment.TransformOpSettingFragmentListener
        , CoordinateSystemFragment.CADCoordinateSystemFragmentInteractionListener, ValueTransformToolFragment.ValueTransformToolFragmentInteractionListener, EditGeneralModelPropertyFragment.EditGeneralModelPropertyFragmentListener, NurbsEditToolFragment.OnNURBSCurveEditToolFragmentListener, GeometryConstraintToolFragment.GeometryConstraintToolFragmentInteractionListener
        , StepCreateGeometryConstraintFragmentInteractionListener, ShapeBuilderUISettingFragment.ShapeBuilderUISettingFragmentListener, GeometryAssembleToolFragment.GeometryAssembleToolFragmentInteractionListener, ShapeBuilderUIPntSettingFragment.ShapeBuilderUIPntSettingFragmentListener
        , MarkEditFragment.MarkEditFragmentListener, BilboardFragment.BilboardFragmentListener, CommonMoreFragment.CommonMoreFragmentListener, QuickMenuFragment.QuickMenuFragmentListener
        , SelectViewPortDialogFragment.SelectViewPortDialogFragmentListener, ModelInfoFragment.ModelInfoFragmentListener, ModelBuilderProgressFragment.ModelBuilderProgressListener, CurveConvertToNURBSSettingFragment.CurveConvertToNurbsSettingListener
        , TopToolBaseFragment.TopToolBaseFragmentListener, ViewCubeSettingFragment.ViewCubeSettingFragmentListener, LoadColorLibAsyncWork.LoadColorLibListener, SettingFragment.SettingFragmentListener, HandPaintSaveFragment.HandPaintSaveListener
{


    // Assigned in onCreate from R.id.CADGLSurfaceView. onPause and onResume dereference it without
    // a null check, so they depend on onCreate having finished, which the Android lifecycle
    // ensures.
    private CADGLSurfaceView mContentView;
    private SolidToolFragment solidToolFragment;
    private SurfaceToolFragment surfaceToolFragment;
    private CommonToolFragment commonToolFragment;
    private SlideToolFragment slideToolFragment;
    private GridToolFragment gridToolFragment;
    private ModelCreateBooleanToolFragment modelCreateBooleanToolFragment;
    private ModelCreateLoftToolFragment modelCreateLoftToolFragment;
    private RenderSetToolFragment renderSetToolFragment;
    private CoordinateSystemFragment coordinateSystemFragment;
    private AnalysisToolFragment analysisToolFragment;
    private LightToolFragment lightToolFragment;
    private ModelEditToolFragment modelEditToolFragment;
    private ModelCreateToolFragment modelCreateToolFragment;
    private MapObjFragment mMapObjFragment;
    private MaterialEditorDialogFragment materialEditorDialogFragment;
    private MaterialObjFragment mMaterialObjFragment;
    private StyleObjFragment mStyleObjFragment;
    private AnimationToolFragment mAnimationToolFragment;
    private SelectColorCommonFragment mSelectColorCommonFragment;
    private LayerEditorBasicFragment mLayerEditorBasicFragment;
    private LightEditorFragment mLightEditorFragment;
    private CameraEditorFragment mCameraEditorFragment;
    private StyleEditorDialogFragment mStyleEditorDialogFragment;
    private AnimationEditorDialogFragment mAnimationEditorDialogFragment;
    private ModelEditorFragment mModelEditorFragment;
    private ModelEditorSceneFragment mModelEditorSceneFragment;
    private WorkProgressFragment mWorkProgressFragment;
    private EditGeneralModelPropertyFragment mEditGeneralModelPropertyFragment;
    private NurbsEditToolFragment mNurbsEditToolFragment;
    private RightToolFragment rightToolFragment;
    private StepCreateStandardModelFragment mStepCreateStandardModelFragment;
    private GeometryConstraintToolFragment mGeometryConstraintToolFragment;
    private GeometryAssembleToolFragment mGeometryAssembleToolFragment;
    private MarkEditFragment mMarkEditFragment;

    // Request codes that tell apart the results of the file manager and helper activities this
    // screen starts. They must stay distinct from each other, and from the permission codes at 140
    // and 141, because all of them share one int space.
    public final int OpenFileManagerActivityCodeOpenImagePath=1;
    public final int OpenFileManagerActivityCodeSaveImagePath=2;
    public final int OpenFileManagerActivityCodeOpenModelPath=3;
    public final int OpenFileManagerActivityCodeOpenImportPath=5;
    public final int OpenFileManagerActivityCodeSaveExportPath=6;
    public final int OpenFileManagerActivityCodeImportPBRStyleMap_DIFFUSE=7;
    public final int OpenFileManagerActivityCodeImportPBRStyleMap_NORMAL=8;
    public final int OpenFileManagerActivityCodeImportPBRStyleMap_METAL=9;
    public final int OpenFileManagerActivityCodeImportPBRStyleMap_AO=10;
    public final int OpenFileManagerActivityCodeImportPBRStyleMap_BUMP=11;
    public final int OpenFileManagerActivityCodeImportPBRStyleMap=12;
    private final int OpenFileManagerActivityCodeImportCADSetingBKImage=13;
    private final int OpenFileManagerActivityCodeImportCADSetingRefImage=14;
    private final int OpenFileManagerActivityCodeEditMarkSelectImage=15;
    private final int OpenFileManagerActivityCodeBilboardSelectImage=16;
    private final int OpenFileManagerActivitySolidGrayImage=17;
    private final int SelectModelFromAIMModelGallery=18;
    private final int SelectModelFromModelLibActivity=19;
    private final int CreateModelFromModelGeneratorActivity=20;
    private final int EngineeringDrawingActivity=21;
    // Permission request codes for external read and write access. They use the same numbering as
    // the activity request codes above, so 22 and 23 must not be reused there.
    private final int AskForExternalFileReadPermissionCode=22;
    private final int AskForExternalFileWritePermissionCode=23;

    // Created when the activity is constructed, so the object already exists when onCreate calls
    // loadCADConfig and then passes it to changelanguage.
    private CADConfig mCADConfig=new CADConfig();
    private CommonMoreFragment mCommonMoreFragment;
    private BilboardFragment mBilboardFragment=null;
    private ModelInfoFragment mModelInfoFragment;
    private ExtendSurfaceCreateToolFragment extendSurfaceCreateToolFragment;
    ModelBuilderProgressFragment mModelBuilderProgressFragment;
    QuickMenuFragment mQuickMenuFragment;
    private ValueTransformToolFragment mValueTransformToolFragment;


    // The four scene lists are final: each reference is fixed for the activity's lifetime, and
    // only their contents change. Code that keeps a reference to one of them sees later updates.
    private final List<SceneModels.SceneModel> mModelObjects=new ArrayList();
    private final List<SceneModels.SceneLayer> mLayerObjects=new ArrayList<SceneModels.SceneLayer>();
    private final List<SceneModels.SceneCamera> mCameraObjects=new ArrayList<SceneModels.SceneCamera>();
    private final List<SceneModels.SceneLight> mLightObjects=new ArrayList<SceneModels.SceneLight>();


    private boolean mBooleanHasClipplane=false;

    private boolean mBooleanHasSelectShape=false;

    private boolean mBooleanFullScreen=false;

    // Both paths start as empty strings rather than null, so string methods can be called on them
    // before any save has set a value.
    private String mStringSavePath="";
    private String mStringToBeSavePath="";


    // While this stays false, onStart skips onSurfaceCreated, so the first start after creation
    // does not run the surface set-up from here. Once it is true, every later onStart, such as
    // returning from another activity, runs onSurfaceCreated again.
    private boolean mBooleanHasInitialSurface=false;
    private boolean mBooleanDefaultLightOnOff=true;

    private boolean mBooleanSaveAs=false;

    List<Fragment> mFragmentsFullscreenHide=new ArrayList<>();
    // Final and created with the activity. onCreate gives it its parent fragments and then loads
    // its tool properties.
    private final StepCreateUIManager mStepCreateUIManager=new StepCreateUIManager();
    private final GeometryConstraintUIManager mGeometryConstraintUIManager=new GeometryConstraintUIManager();

    private int mIntCommonToolHeight=60;
    private int mIntCommonToolWidth=60;

    private static final String TAG ="手绘建模主界面" ;

    // The no-argument Handler binds to the looper of the thread that constructs the activity. That
    // is the main thread, so anything posted through it runs on the UI thread.
    private Handler mHandler=new Handler();
    private int mIntPostDelayTime=1000;

    private AssembleType mAssembleType=null;

    private final List<Fragment> mFragmentOtherFragmentToHidden=new ArrayList<>();

    // Public static constants, so other classes can use the same dialog title text without holding
    // an instance of this activity.
    public static final String ChangeLanguageFragmentTitle="切换语言";
    public static final String SelectModelTitle="选择模型对话框";
    public static final String MainPageTitle="首页对话框";
    public static final String CADSettingTitle="配置对话框";
    public static final String SelectColorTitle="选择颜色对话框";
    public static final String AnimationSettingTitle="动画设置对话框";
    public static final String SelectStyleTitle="选择样式对话框";
    public static final String SelectMaterialTitle="选择材质对话框";
    public static final String SelectLineTypeTitle="选择线型对话框";
    public static final String SelectFontTitle="选择字体对话框";
    public static final String SelectLayerTitle="选择图层对话框";
    public static final String SelectFilterTitle="选择过滤器对话框";
    public static final String ShapeBuilderUITitle="标准模型参数对话框";
    public static final String ShapeBuilderPntUITitle="标准模型顶点参数对话框";
    public static final String SaveHandPaintTitle="保存";

    public static final String TransformOpSettingTitle="几何变换";
    public static final String CurveConvertToNurbsSettingTitle="曲线转为NURBS设置";


    public static final String ArrayCopyTitle="阵列复制对话框";

    public static final String ShareTitle="分享对话框";
    public static final String LoginTitle="登录对话框";

    public static final String ViewCubeSettingTitle="显示设置";
    public static final String SelectViewPortDialogFragmentTitle="选择视图";

    public static final String CameraSettingTitle="相机设置对话框";
    public static final String SelectSingleFingerActionFragmentTitle="选择单指操作类型";

    public static final String CaptureAxisTypeTitle="极轴捕捉";

    // These static fields live as long as the process, not a single activity instance. Their
    // values therefore carry over when the activity is destroyed and created again, such as on
    // rotation.
    public static boolean areNativeLoaded = false;
    public static boolean wasNativesLoadCalled = false;

    // When loadNatives returns false, onCreate passes this string to printShortInfo to show the
    // failure to the user.
    public static String nativeFailed="";
    public static String nativeLoaded="";

    // Only calls super. Because setIntent is not called, getIntent keeps returning the Intent that
    // first started the activity, not this new one.
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }


    // The numbered log lines trace how far onStart gets. If onSurfaceCreated throws, the log shows
    // 3 but not 4.
    @Override
    protected void onStart()
    {
        Log.i(TAG,"onsurfacecreated onStart 1");
        super.onStart();
        Log.i(TAG,"onsurfacecreated onStart 2");
        if(mBooleanHasInitialSurface)
        {
            Log.i(TAG,"onsurfacecreated onStart 3");
            onSurfaceCreated();
            Log.i(TAG,"onsurfacecreated onStart 4");
        }

    }



    // super.onPause runs first, then the GL view is paused, so rendering stops whenever the
    // activity leaves the foreground.
    @Override
    protected void onPause()
    {
        super.onPause();
        mContentView.onPause();

    }

    // The mirror of onPause: the GL view is resumed after super.onResume, so rendering starts
    // again each time the activity returns to the foreground.
    @Override
    protected void onResume()
    {
        super.onResume();
        mContentView.onResume();

    }


    @Override
    protected void onStop()
    {
        super.onStop();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.i(TAG,"手绘建模启动分析 onCreate 1");
        super.onCreate(savedInstanceState);
        // The config is loaded before changelanguage reads mCADConfig. Both calls run before
        // setContentView, so any language change is in place before the layout is inflated.
        loadCADConfig();
        changelanguage(mCADConfig);
        // A native load failure does not stop creation. The activity goes on building its UI and
        // only shows the nativeFailed text, so later native calls still have to cope with the
        // libraries being absent.
        if(!loadNatives())
        {
            printShortInfo(this,nativeFailed);
        }
        // Android requires requestWindowFeature to be called before setContentView; calling it
        // afterwards throws an AndroidRuntimeException. That is why it sits between the native
        // loading and the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hand_paint_model);

        // getSupportActionBar returns null when the theme provides no action bar. The check avoids
        // a NullPointerException in that case.
        if(getSupportActionBar()!=null) {
            getSupportActionBar().hide();
        }

        // The cast requires the view with id CADGLSurfaceView in activity_hand_paint_model to be a
        // CADGLSurfaceView or a subclass of it. Any other type throws a ClassCastException here.
        mContentView=(CADGLSurfaceView) findViewById(R.id.CADGLSurfaceView);
        //initial Fragments
        initialFragment();
        // Must come after initialFragment, because it reads ten of the fragment fields that
        // initialFragment assigns. Passing them before that call would hand the manager unset
        // fields.
        mStepCreateUIManager.initialStepCreateFragmentParent(modelCreateLoftToolFragment,modelCreateBooleanToolFragment,modelCreateToolFragment
                ,modelEditToolFragment,extendSurfaceCreateToolFragment,mValueTransformToolFragment,analysisToolFragment,coordinateSystemFragment,mNurbsEditToolFragment,surfaceToolFragment);
        // Runs after the parent fragments are registered, so loading the step-create tool
        // properties has the fragments available.
        mStepCreateUIManager.loadStepCreateUIToolProp();

        // keep the window full screen whenever the soft keyboard shows or hides
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height)
            {
                // Both callbacks ignore the keyboard height and just apply ScreenUtils.fullScreen
                // to the window again. Only the show or hide change matters here, not the
                // keyboard's size.
                ScreenUtils.fullScreen(HandPaintModelActivity.this.getWindow());
            }

            @Override
            public void keyBoardHide(int height) {
                ScreenUtils.fullScreen(HandPaintModelActivity.this.getWindow());

            }
        });



    }
}
