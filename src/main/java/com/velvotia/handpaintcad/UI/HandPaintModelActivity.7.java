/*
 * Acts as the central host that many tool, panel and dialog fragments, and the drawing surface,
 * call back into, forwarding their requests to the CADGLSurfaceView held in mContentView and
 * keeping the other panels in step. The model-info panel is shown in one fragment transaction that
 * hides the right-hand panels and closes the editor panels of commonToolFragment. Font names and
 * configuration pass through Gson as JSON. Camera and light requests are capped by the sizes of
 * mCameraObjects and mLightObjects. Model-create requests are mapped to step-by-step editor flows,
 * and every accepted request first stops any running animation.
 */
package com.velvotia.handpaintcad.UI;

import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.AnalysisType;
import com.velvotia.handpaintcad.Base.CameraAction;
import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.Base.ModelCreateType;
import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
import com.velvotia.handpaintcad.FileManager.FragmentType;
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
import com.velvotia.handpaintcad.Util.CADFontLibrary;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/**
 * Each implemented listener interface lets one fragment or view reach the activity through
 * callbacks. All of them are served from the same fields, so any handler can change panel
 * visibility or scene state that another handler relies on.
 */
public class HandPaintModelActivity extends BasicActivity implements  CommonToolFragment.CADCommonToolFragmentInteractionListener,
        SlideToolFragment.CADSlideToolFragmentInteractionListener,ModelCreateLoftToolFragment.CADModelCreateLoftToolFragmentInteractionListener,
        ModelCreateBooleanToolFragment.CADModelCreateBooleanToolFragmentInteractionListener,CommonViewportToolFragment.CADCommonViewPortToolFragmentInteractionListener,
        RenderSetToolFragment.CADRenderSetToolFragmentInteractionListener,UtilOnOffToolFragment.CADUtilOnOffToolFragmentInteractionListener,UtilCaptureToolFragment.CADUtilCaptureToolFragmentListener,
        AnalysisToolFragment.CADAnalysisToolFragmentInteractionListener,CADGLSurfaceView.CADGLSurfaceViewInteractionListener,LightToolFragment.CADLightToolFragmentInteractionListener,
        ModelEditToolFragment.CADModelEditToolFragmentInteractionListener,ModelCreateToolFragment.CADModelCreateToolFragmentInteractionListener,ModelObjFragment.OnModelObjListFragmentInteractionListener,
        LayerObjFragment.OnLayerObjListFragmentInteractionListener,CameraObjFragment.OnCameraObjListFragmentInteractionListener, LightObjFragment.OnLightObjListFragmentInteractionListener,RightToolFragment.CADRightToolFragmentInteractionListener,
        MapObjFragment.OnMapObjListFragmentInteractionListener,MaterialObjFragment.OnMaterialObjListFragmentInteractionListener, MaterialEditorDialogFragment.CADMaterialEditorDialogInteractionListener,
        StyleEditorDialogFragment.CADStyleEditorDialogInteractionListener,StyleObjFragment.OnStyleObjListFragmentInteractionListener, ColorSelectListener, UploadModelAsyncTask.UploadModelListener,
        AnimationToolFragment.CADAnimationEditorFragmentInteractionListener,SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener,LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener,
        LightEditorFragment.CADLightEditorFragmentInteractionListener, CameraEditorFragment.CADCameraEditorFragmentInteractionListener,CADModelEditorObjectEditListener,StandardModelCreateToolFragmentListener,StyleSetListener,
        SelectStyleFragment.OnSelectStyleFragmentListFragmentInteractionListener,MainPageFragement.OnMainPageFragmentInteractionListener,CADSettingFragment.CADSettingFragmentInteractionListener,
        AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener, AnimationEditorDialogSettingFragment.AnimationEditorDialogSettingListener,SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener,
        ExtendSurfaceCreateToolFragment.OnExtendSurfaceCreateToolFragmentListener,ModelEditorFragment.CADModelEditorFragmentListener, SelectFilterDialogFragment.SelectFilterDialogFragmentListener,LoginFragment.LoginFragmentInteractionListener,
        CameraSettingFragment.CameraSettingFragmentInteractionListener,SelectLineTypeFragment.OnSelectLineTypeFragmentListFragmentInteractionListener,SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener,
        SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener,CADAPPAboutFragment.CADAppAboutFragmentInteractionListener, BottomToolBaseFragment.BottomToolBaseFragmentInteractionListener,
        StepCreateFragmentInteractionListener,StepCreateStandardModelFragment.StepCreateStandardModelFragmentInteractionListener, UpdateAppListener, TransformOpSettingFragment.TransformOpSettingFragmentListener,
        CoordinateSystemFragment.CADCoordinateSystemFragmentInteractionListener, ValueTransformToolFragment.ValueTransformToolFragmentInteractionListener, EditGeneralModelPropertyFragment.EditGeneralModelPropertyFragmentListener,
        NurbsEditToolFragment.OnNURBSCurveEditToolFragmentListener, GeometryConstraintToolFragment.GeometryConstraintToolFragmentInteractionListener,StepCreateGeometryConstraintFragmentInteractionListener,
        ShapeBuilderUISettingFragment.ShapeBuilderUISettingFragmentListener,GeometryAssembleToolFragment.GeometryAssembleToolFragmentInteractionListener,ShapeBuilderUIPntSettingFragment.ShapeBuilderUIPntSettingFragmentListener,
        MarkEditFragment.MarkEditFragmentListener, BilboardFragment.BilboardFragmentListener,CommonMoreFragment.CommonMoreFragmentListener ,QuickMenuFragment.QuickMenuFragmentListener, SelectViewPortDialogFragment.SelectViewPortDialogFragmentListener,
        ModelInfoFragment.ModelInfoFragmentListener, ModelBuilderProgressFragment.ModelBuilderProgressListener,CurveConvertToNURBSSettingFragment.CurveConvertToNurbsSettingListener, TopToolBaseFragment.TopToolBaseFragmentListener,
        ViewCubeSettingFragment.ViewCubeSettingFragmentListener, LoadColorLibAsyncWork.LoadColorLibListener,SettingFragment.SettingFragmentListener , HandPaintSaveFragment.HandPaintSaveListener
{

    // Rendering surface that receives the actual scene commands (camera, light, axis alignment,
    // animation stop). The handlers below only decide whether to forward a request and which
    // panels to show around it.
    private CADGLSurfaceView mContentView;
    private CommonToolFragment commonToolFragment;
    private LightToolFragment lightToolFragment;
    private RightToolFragment rightToolFragment;
    // Package-private, unlike its neighbours. Camera handling pushes the current action into this
    // menu so its buttons match the state of the tool fragment.
    QuickMenuFragment mQuickMenuFragment;
    private CommonMoreFragment mCommonMoreFragment;
    private CADConfig mCADConfig;
    // Only the size of this list is read here. Camera add and save are refused once it holds 20 or
    // more entries. The list is final, so its contents may change but the reference never does.
    private final List<SceneModels.SceneCamera>mCameraObjects =new ArrayList<>();
    // The size of this list caps light creation at six. For example, with 6 entries every
    // new-light request only shows a toast.
    private final List<SceneModels.SceneLight>mLightObjects = new ArrayList<>();
    // Panel that shows analysis results. updateModelInfo makes it visible on demand and passes it
    // every new result.
    private ModelInfoFragment mModelInfoFragment;
    @Override
    public void updateModelInfo(AnalysisType type, String Json) {//更新模型信息
        // The layout switch runs only when the panel is hidden. Repeated results while it is open
        // skip the transaction and just refresh the content on the last line of the method.
        if(!this.mModelInfoFragment.isVisible()){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // rightToolFragment is hidden only if currently visible. hideRightFragment then adds
            // hides for the other right-side panels to the same transaction, so all changes appear
            // in one step when it is committed.
            if(rightToolFragment.isVisible()){
                transaction.hide(rightToolFragment);
            }
            hideRightFragment(transaction);
            transaction.show(mModelInfoFragment);
            transaction.commit();
            // The animation, material, style and resource editors are closed through
            // commonToolFragment so they do not overlap the info panel. These calls sit outside
            // the fragment transaction, which has already been committed at this point.
            commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_ANIMATIONEDITOR);
            commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_MATERIALEDITOR);
            commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_STYLEEDITOR);
            commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_RESOURCES);
            // Tells the more-menu that the model-info panel is now open, so its toggle shows the
            // right state.
            mCommonMoreFragment.updatemodelinfoui(true);
        }
        // Runs on every call, whether or not the panel was just shown, so the panel always shows
        // the latest type and JSON.
        this.mModelInfoFragment.updatemodelinfo(type,Json);
    }

    @Override
    public void initialfontlibrary(String font) { //初始化字体库
        // Any failure, such as malformed JSON or a null list, is only printed. Parsing happens
        // before the shared list is cleared, so if the JSON cannot be parsed, the previous font
        // list stays in place.
        try{
            Gson gson = new Gson();
            // Gson returns null for null input. Reading mStringsFonts from that null then throws,
            // and the catch block handles it.
            CADFontLibrary fontLibrary=   gson.fromJson(font,CADFontLibrary.class);
            // The font-name list is owned by the application object, so it outlives this activity
            // and is shared by everything that reads it. It is filled in place with clear plus
            // addAll, so code holding the same list reference sees the new names.
            List<String>str = ((CADApplication)getApplicationContext()).getStringsFonts();
            str.clear();
            str.addAll(fontLibrary.mStringsFonts);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public String getconfig() { //获取配置
        // A new Gson instance serializes the current mCADConfig on each call, so the returned JSON
        // reflects the fields at the moment of the call. If mCADConfig were null, Gson would
        // return the text "null".
        Gson gson = new Gson();
        return gson.toJson(mCADConfig);
    }

    @Override
    public void onCameraToolFragmentCamera(CameraAction action) {//相机相关
        // ADD and SAVE share the same limit: with 20 or more cameras they show a toast and return
        // before any animation is stopped or panel is changed. With 19 cameras the request goes
        // on. SELECT and every other action skip the check.
        if(action == CameraAction.CAMERA_ACTION_ADD){
            if(mCameraObjects.size()>=20) {
                Toast.makeText(this, R.string.MaxCamerLimit, Toast.LENGTH_SHORT).show();
                return;
            }
            // For ADD the animation is stopped here and again just after the branches. Stopping
            // twice is harmless because the common call covers every action that passes the
            // checks.
            this.mContentView.animationstop();
        }else if(action == CameraAction.CAMERA_ACTION_SAVE)
        {
            if (mCameraObjects.size() >= 20) {
                Toast.makeText(this, R.string.MaxCamerLimit, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        else if(action == CameraAction.CAMERA_ACTION_SELECT){

        }
        // Every accepted camera action stops animation before the view acts on it, so the camera
        // change does not compete with a running animation.
        mContentView.animationstop();
        // Only ADD opens the step-by-step creation panel, using the camera creation type. SAVE and
        // SELECT act directly.
        if(action == CameraAction.CAMERA_ACTION_ADD)
            this.showstepcreatemodelfragment(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_UTIL_CAMERA);
        // Both tool panels are updated with the action before the view performs it, so their
        // button state matches the request even while the view is still handling it.
        lightToolFragment.updatecameraactionui(action);
        mQuickMenuFragment.updateCameraActionUI(action);
        mContentView.camera(action);
    }

    @Override
    public void onCommonSelectToolFragmentAlignViewToAxis() { //轴对齐相关
        // Pure pass-through to the surface view. No panel state changes.
        this.mContentView.alignviewtoaxis();
    }


    @Override
    public void onCommonDisplayToolFragmentPointLineDefineAxes() { //定义坐标系
        // Pure pass-through to the surface view, which carries out the point-and-line axis
        // definition.
        this.mContentView.pointlinedefineaxes();
    }

    @Override
    public void onLightToolFragmentLight(CreateStandardModelType type) {
        // Creation is refused once six or more lights exist. The check comes before stopping the
        // animation, so a refused request leaves the scene untouched.
        if(mLightObjects.size()>=6) {
            Toast.makeText(this, R.string.MaxLightLimit, Toast.LENGTH_SHORT).show();
            return;
        }
        mContentView.animationstop();
        // The step panel for the given light type is shown before the view starts the light
        // creation, so the panel is already in place when the view begins the process.
        showstepcreatemodelfragment(type);
        mContentView.light(type);
    }

    @Override
    public void onModelCreateToolFragmentCreate(ModelCreateType type) {
        // The animation is stopped for every type, including those that then do nothing, so even
        // an unmatched or ignored type halts a running animation.
        this.mContentView.animationstop();
        // Each create type is mapped to an editor type for showStepCreateFragment. The two names
        // do not always match, for example TOUYINGFENGEMIAN opens PROJECTEDGE and CHOUQUBIAN opens
        // EXTRACTEDGE, so a new type needs its own explicit branch.
        if(type == ModelCreateType.MODEL_CREATE_TYPE_ZHENLIEFUZHI){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_ARRAYCOPY);
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_KONGXINSHITI){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_HOLLOWSOLID);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_FUJIAMOXING){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_COMBINE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_LUJINFUZHI){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_COPYONCURVE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_SOLIDOFFSET){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SOLIDOFFSET);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_CURVESURFACEOFFSET){
            // no action for this type
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_FENLIZIMOXING){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SEPERATESUBSHAPE);
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_PINGMIANCAIJIAN){
            // Plane clip is the only type routed through updatemodelcreateeditor instead of the
            // step-create panel.
            this.updatemodelcreateeditor(ModelEditorType.MODEL_EDITOR_TYPE_PLANECLIP);
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_NIUQUMOXING){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_NIUQUMOXING);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_PENGZHANG) {
            // PENGZHANG does not start a flow here. It only passes its own string resource to
            // usagegrantedprompt, the same path used by SMOOTH and GEODESIC below.
            this.usagegrantedprompt(getString(R.string.strHandpaintModelActivityPengzhang));
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_BAOZHANTU){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_BAOZHATU);
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_SMOOTH){
            this.usagegrantedprompt(getString(R.string.strHandpaintModelActivitySmoothModel));
        } else if(type == ModelCreateType.MODEL_CREATE_TYPE_LUJINGFENBU){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_ALIGNONCURVE);
        } else if(type == ModelCreateType.MODEL_CREATE_TYPE_LIANJIECURVE){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_CONNECTEDGETOCURVE);
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_DENGJUDENGFEN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_DENGJUDENGFEN);
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_DENGSHUDENGFEN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_DENGSHUDENGFEN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_EXTRACTUV){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTUV);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_TOSOLID){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_TOSOLID);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_CHOUQUBIAN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTEDGE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_CHOUQUBIANJIE){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTBOUND);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_BINTOFACE){
            // Both BINTOFACE and BINTOHOLEFACE map to the extend-surface family of editor types,
            // and so does LIANGDIANLIANXIAN further down.
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_CREATEPLANE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_BINTOHOLEFACE){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_CREATEHOLEPLANE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_LIANGDIANLIANXIAN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_LIANGDIANLIANXIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_LIANGXIANJIAODIAN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_LIANGXIANJIAODIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_ZHONGZHOUXIAN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_ZHONGZHOUXIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_QIEXIANZHIXIAN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_QIEXIANZHIXIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_MIANSHANGDINGDIAN) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MIANSHANGDINGDIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_UNIONALLEDGE) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_UNIONALLEDGE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_CHUIXIANZHIXIAN) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_CHUIXIANZHIXIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_PROJECTPOINT) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_PROJECTPOINT);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_BVH) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_BVH);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_PARAMETERSPACE) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_PARAMETERSPACE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_EXTRACTCTRLPT) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTCTRLPT);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_CURVEONSURFACE) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_CURVEONSURFACE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_SURFACECHUIXIANZHIXIAN) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SURFACECHUIXIANZHIXIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_THICKENFACE) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_THICKENFACE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_MAKEHOLE) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MAKEHOLE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_TOUYINGFENGEMIAN) {
            // The create-type name and the editor type differ here: this create type opens the
            // PROJECTEDGE editor.
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_PROJECTEDGE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_WIREFRAMESOLID) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_WIREFRAMESOLID);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_GEODESIC) {
            // Like PENGZHANG and SMOOTH, this only shows a prompt built from its string resource.
            this.usagegrantedprompt(getString(R.string.strHandpaintModelActivityGeodesic));
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_CURVEONSURFACEOFFSET) {
            // Last mapped type. Any type with no branch falls through with only the animation
            // stopped.
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_CURVEONSURFACEOFFSET);
        }
    }
}
