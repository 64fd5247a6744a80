/*
 * Hosts the main modelling screen. It receives callbacks from its many tool, editor and picker
 * fragments and turns them into calls on the drawing surface held in mContentView, usually as JSON
 * strings made with Gson. It also routes picker results back to whichever editor asked for them.
 * Pickers are opened with an enum ordinal, and the same ordinal comes back in the callback to
 * choose the target editor. Results from other screens arrive in onActivityResult keyed by request
 * code; most then also record a default path. Copy and delete requests stop the animation first
 * and check object-count limits from the shared scene lists.
 */
package com.velvotia.handpaintcad.UI;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.LineType;
import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.Base.SelectStyleType;
import com.velvotia.handpaintcad.Base.UIOperateType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.SelectColorFragment;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragmentInteractionListener;
import com.velvotia.handpaintcad.Login.LoginFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CADMaterialObject;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.ObjectEditor.CADStyleObject;
import com.velvotia.handpaintcad.ObjectEditor.CameraEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CameraObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.CameraObject;
import com.velvotia.handpaintcad.ObjectEditor.LayerEditorBasicFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerObject;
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
import com.velvotia.handpaintcad.ObjectEditor.SelectLineType;
import com.velvotia.handpaintcad.ObjectEditor.SelectLineTypeFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectMaterialFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectMaterialType;
import com.velvotia.handpaintcad.ObjectEditor.SelectStyleFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleEditorDialogFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleSetListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateFragment.ModelBuilderProgressFragment;
import com.velvotia.handpaintcad.Upload.UploadModelAsyncTask;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import com.google.gson.Gson;
import java.util.List;

/**
 * Acts as the single listener for every fragment on the screen. Each callback either forwards an
 * edit to the surface view or shows, updates or hides another fragment. The editor fields below
 * are reused across callbacks, so a callback that uses one expects that editor to have been set up
 * already.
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
    CADSettingFragment.CADSettingFragmentInteractionListener ,
    AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener ,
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
    HandPaintSaveFragment.HandPaintSaveListener
{

    // Editor fragments kept for the life of the activity. Picker and result callbacks write into
    // them, and delete callbacks hide them.
    private CameraEditorFragment mCameraEditorFragment;
    private LayerEditorBasicFragment mLayerEditorBasicFragment;
    private LightEditorFragment mLightEditorFragment;
    private ModelEditorFragment mModelEditorFragment;
    private StyleEditorDialogFragment mStyleEditorDialogFragment;
    private MaterialEditorDialogFragment materialEditorDialogFragment;
    private MarkEditFragment mMarkEditFragment;
    private BilboardFragment mBilboardFragment;
    private EditGeneralModelPropertyFragment mEditGeneralModelPropertyFragment;
    // Height passed to every SelectColorFragment that this activity opens.
    private int mIntCommonToolHeight;
    // Drawing surface that receives every scene edit, copy, delete and conversion request built
    // here.
    private CADGLSurfaceView mContentView;
    // Scene lists read only for their size here, to enforce the copy limits for models, lights and
    // cameras.
    private final List<SceneModels.SceneModel> mModelObjects;
    private final List<SceneModels.SceneLight> mLightObjects;
    private final List<SceneModels.SceneCamera> mCameraObjects;
    // Target path read by the delayed save task when it runs, not when it is posted, so a value
    // set later still takes effect.
    private String mStringToBeSavePath;
    private Handler mHandler;
    // Base delay in milliseconds; file opens use it in full and the write-permission save uses a
    // quarter of it.
    private int mIntPostDelayTime;

    @Override
    public void onSelectStyleFragmentListFragmentInteraction(CADStyleObject item, int ordinal) {
        // The ordinal is the one given to SelectStyleFragment.newInstance when the picker was
        // opened. For example, SELECT_STYLE_TYPE_LAYER from the layer editor comes back here and
        // reaches mLayerEditorBasicFragment. An ordinal outside the enum throws
        // ArrayIndexOutOfBoundsException.
        SelectStyleType selectStyleType = SelectStyleType.values()[ordinal];
        switch (selectStyleType) {
            case SELECT_STYLE_TYPE_STYLEEDITOR: {
                // Requires the style editor dialog to have been created; a null field here would
                // throw.
                mStyleEditorDialogFragment.updateselectcadstyleobject(item);
            }
            break;
            case SELECT_STYLE_TYPE_MODELOBJ: {
                mModelEditorFragment.updateselectcadstyleobject(item);
            }
            break;
            case SELECT_STYLE_TYPE_LAYER: {
                mLayerEditorBasicFragment.updateselectcadstyleobject(item);
            }
            break;
            case SELECT_STYLE_TYPE_GENERALEDITMODEL:{
                mEditGeneralModelPropertyFragment.updateselectcadstyleobject(item);
            }
            break;
            default:
                break;
        }
        // Uses the same tag as the show call that opened the style picker, so the picker closes
        // whichever branch ran, including the default.
        hidedialogfragment("选择样式对话框");
    }

    @Override
    public void onSelectMaterialFragmentListFragmentInteraction(CADMaterialObject item, int ordinal) {
        // Same round trip as the style picker: SelectMaterialType's ordinal goes out through
        // SelectMaterialFragment.newInstance and returns here to pick the receiving editor.
        SelectMaterialType selectMaterialType = SelectMaterialType.values()[ordinal];
        switch (selectMaterialType) {
            case SELECT_MATERIAL_TYPE_MODELOBJ: {
                mModelEditorFragment.updatemodelmaterial(item);
            }
            break;
            case SELECT_MATERIAL_TYPE_LAYEROBJ: {
                mLayerEditorBasicFragment.updatemodelmaterial(item);
            }
            break;
            case SELECT_MATERIAL_TYPE_MATERIALEDITOR: {
                // The material editor imports the chosen material; the other editors apply it as
                // the model's material.
                materialEditorDialogFragment.importselectcadmaterial(item);
            }
            break;
            case SELECT_MATERIAL_TYPE_GENERALEDITMODEL:{
                mEditGeneralModelPropertyFragment.updatemodelmaterial(item);
            }
            break;
            default:
                break;
        }
        // Closes the picker by the tag it was shown with.
        hidedialogfragment("选择材质对话框");
    }

    @Override
    public void onLayerEditorBasicFragmentEditLayerProperty(int layerindex , LayerObject layerObject) {

        //序列化，然后更新
        Gson gson = new Gson();
        // Gson serializes the whole layer object, so every field it holds reaches the surface
        // view, not only the one changed.
        String str = gson.toJson(layerObject);
        mContentView.editlayerproperty(layerindex , str);
    }

    @Override
    public void onLayerEditorBasicFragmentEditLayerShowSelectColor(int layerindex ,SelectColorType selectColorType) {
        // The colour type's ordinal and the layer index travel into the colour picker so its
        // result can be matched to this layer.
        SelectColorFragment.newInstance(mIntCommonToolHeight, selectColorType.ordinal() , layerindex).show(getSupportFragmentManager(), "选择颜色对话框");
    }

    @Override
    public void onLayerEditorBasicFragmentEditLayerShowSelectMaterial(String layerguid) {
        // Opens the material picker tagged for layers; its choice returns through
        // onSelectMaterialFragmentListFragmentInteraction to the layer editor.
        SelectMaterialFragment.newInstance(SelectMaterialType.SELECT_MATERIAL_TYPE_LAYEROBJ.ordinal()).show(getSupportFragmentManager(), "选择材质对话框");
    }

    @Override
    public void onLayerEditorBasicFragmentEditLayerShowSelectStyle(String layerguid) {
        // Its result comes back through onSelectStyleFragmentListFragmentInteraction with the
        // layer ordinal.
        SelectStyleFragment.newInstance(SelectStyleType.SELECT_STYLE_TYPE_LAYER.ordinal()).show(getSupportFragmentManager(), "选择样式对话框");
    }

    @Override
    public void onLayerEditorBasicFragmentEditLayerShowSelectLineType(LineType currentlinetype) {
        // Opens the line-type picker tagged for layers.
        SelectLineTypeFragment.newInstance(SelectLineType.SELECT_LINE_TYPE_LAYER.ordinal()).show(getSupportFragmentManager(), "选择线型对话框");
    }

    @Override
    public void onLightEditorFragmentEditLight(int lightindex, String lightobjectall) {
        // The light data arrives already serialized by the editor, so it is passed through
        // unchanged.
        mContentView.editlightproperty(lightindex,lightobjectall);
    }

    @Override
    public void onLightEditorFragmentSelectColor(int lightindex, SelectColorType selectlayercolor) {
        // Reuses the shared colour picker, carrying the light index in place of a layer index.
        SelectColorFragment.newInstance(mIntCommonToolHeight, selectlayercolor.ordinal() , lightindex).show(getSupportFragmentManager(), "选择颜色对话框");
    }

    @Override
    public void onLightEditorFragmentViewLock(int objecttype, boolean objectvisible, boolean objectlock) {
        mContentView.lightobjectviewlock(objecttype,objectvisible,objectlock);
    }

    @Override
    public void onLightEditorFragmentCopy(int objecttype) {

        // Caps lights at six. With six or more present, a toast is shown and the method returns
        // before the animation is stopped or any copy is sent.
        if(mLightObjects.size()>=6){
            Toast.makeText(HandPaintModelActivity.this, R.string.MaxLightLimit, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stops the animation before the copy request is sent to the surface view.
        mContentView.animationstop();
        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_COPYLIGHT,objecttype);
    }

    @Override
    public void onLightEditorFragmentDelete(int objecttype) {
        mContentView.animationstop();
        // Hides the light editor before the delete is sent, so it is not left showing the light
        // being removed.
        hidedisplayfragment(mLightEditorFragment,true);
        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_DELETELIGHT,objecttype);
    }

    @Override
    public void onModelEditorFragmentCopy(int objecttype) {
        if(mModelObjects.size()>=100){
            Toast.makeText(HandPaintModelActivity.this, R.string.MaxModelWarn, Toast.LENGTH_SHORT).show();
        }
        // Stops the animation and leaves isolate mode before the copy is sent.
        mContentView.animationstop();
        exitIsolate();

        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_COPYMODLE,objecttype);
    }

    @Override
    public void onModelEditorFragmentDelete(int objecttype) {
        mContentView.animationstop();
        // Order is: stop the animation, hide the editor, leave isolate mode, then send the delete
        // to the surface view.
        hidedisplayfragment(mModelEditorFragment,true);
        exitIsolate();
        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_DELETEMODLE,objecttype);
    }

    @Override
    public void onModelEditorBasicFragmentEditModelVisible(int modelindex, ModelObject modelobjectall) {
        exitIsolate();
        // Sends both flags from the full model object whichever one changed; the argument order
        // here is lock, then visible.
        mContentView.modelobjectlockvisible(modelindex, modelobjectall.mBooleanLock, modelobjectall.mBooleanVisible);
    }

    @Override
    public void onModelEditorBasicFragmentEditModelLock(int modelindex, ModelObject modelobjectall) {
        exitIsolate();
        // Same call as the visibility change, so lock and visibility always update together.
        mContentView.modelobjectlockvisible(modelindex, modelobjectall.mBooleanLock, modelobjectall.mBooleanVisible);
    }

    @Override
    public void onLayerEditorBasicFragmentDelete(int objecttype) {
        mContentView.animationstop();
        // Same order as the model delete: animation stopped, editor hidden, isolate mode left,
        // then the delete is sent.
        hidedisplayfragment(mLayerEditorBasicFragment,true);
        exitIsolate();
        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_DELETELAYER,objecttype);
    }

    @Override
    public void onCameraEditorCopyCamera(int objecttype) {

        // Caps cameras at twenty. Once the list size reaches twenty, a toast is shown and the
        // method returns with nothing copied.
        if(mCameraObjects.size()>=20){
            Toast.makeText(HandPaintModelActivity.this, R.string.MaxCamerLimit, Toast.LENGTH_SHORT).show();
            return;
        }
        mContentView.animationstop();
        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_COPYCAMERA,objecttype);
    }

    @Override
    public void onCameraEditorDeleteCamera(int objecttype) {
        mContentView.animationstop();
        // Hides the camera editor before the camera it shows is removed.
        hidedisplayfragment(mCameraEditorFragment,true);
        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_DELETECAMERA,objecttype);
    }

    @Override
    public void onCameraEditorConvertCamera(SceneModels.SceneCamera camera, CameraObject cameraObject, ProjectionType oldtype, ProjectionType newtype) {

        //序列化，然后更新
        Gson gson = new Gson();
        // The camera is serialized, converted between projection types by the surface view, then
        // parsed back into a new CameraObject.
        String str = gson.toJson(cameraObject);

        //转换
        str =  mContentView.convertcamera(str,oldtype,newtype);

        //反序列化
        try {
            // A parse failure lands in the catch block below, and the editor is left as it was.
            CameraObject cameraObjectreturn = gson.fromJson(str, CameraObject.class);
            if(cameraObjectreturn != null){
                // When the camera editor is hidden, one transaction hides the right-side panels
                // and shows it, so only the editor is visible before it is filled.
                if(!mCameraEditorFragment.isVisible()){
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    hideRightFragment(transaction);
                    transaction.show(mCameraEditorFragment);
                    transaction.commit();
                }
                // Fills the editor with the converted values while keeping the original scene
                // camera.
                mCameraEditorFragment.updateproperty(camera,cameraObjectreturn);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onCameraEditorEditCamera(int cameraindex, String cameraobjectall) {
        // The camera data arrives as a string built by the editor and is forwarded as is.
        mContentView.cameraedit(cameraindex,cameraobjectall);
    }

    @Override
    public void onCameraEditorCameraEdit(int cameraindex, CameraObject cameraobjectall) {
        // Argument order here is visible, then lock, the reverse of the model call.
        mContentView.cameraobjectvisibleLock(cameraindex,cameraobjectall.mBooleanVisible,cameraobjectall.mBooleanLock);
    }

    @Override
    public void onModelEditorObjectEdit(int modelindex, Object modeldetailobject) {
        //序列化修改的model功能类
        Gson gson = new Gson();
        // Gson's toJson(Object) serializes by the runtime class, so whatever detail type the
        // editor passes is written in full.
        String str = gson.toJson(modeldetailobject);
        mContentView.objectedit(modelindex,str);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes 22 and 23 match the ones onActivityResult checks, so a permission answer
        // from either route ends in the same read or write handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(22 == requestCode){
            processAskForExternalFileReadPermission();
        }
        else if(23 == requestCode){
            processAskForExternalFileWritePermission();
        }
    }

    //ACTIVITY返回回调函数
    //图片：7、8、9、10、11，选择填图
    //模型库：19，选择后展示
    //打开模型：3、18
    //模型导入：5
    //模型导出：6
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The permission codes are checked before the RESULT_OK test, so they are handled whatever
        // result the returning screen reports.
        if(22 == requestCode){
            processAskForExternalFileReadPermission();
            return;
        }
        else if(23 == requestCode){
            processAskForExternalFileWritePermission();
            return;
        }

        if (resultCode == RESULT_OK && data != null) {
            // Model-library results carry their parameters as extras rather than a Uri. They
            // return early, so no default path is saved for them.
            if(requestCode == 19){
                Bundle bundle = data.getExtras();

                String stringModelLibpara = bundle.getString("modelLibPara");

                openModelLibFile(stringModelLibpara);
                return;
            }

            // Generated-model results also read extras, a type int and a parameter string, and
            // skip the default-path bookkeeping.
            if(requestCode == 20){
                Bundle bundle = data.getExtras();

                int intGearType = bundle.getInt("modelGeneratorType");
                String stringGearParameter = bundle.getString("modelGeneratorPara");


                openGenerateModel(intGearType, stringGearParameter );
                return;
            }

            Uri uri = data.getData();
            if (uri != null) {
                // Uses only the raw path part of the Uri; the action and MIME type are read for
                // the import and export cases below.
                String path = uri.getPath();
                String action = data.getAction();
                String type = data.getType();
                switch (requestCode) {
                    //背景地图：1，选择后传入参数，然后展示
                    case 1: {
                        importNewMapFromFile(path);
                    }
                    break;
                    case 2: {
                        saveSceneToImageFile(path);
                    }
                    break;
                    case 3: {
                        // Codes 3 and 18 both open a model file and wait the full post delay.
                        openCADModelFile(path , mIntPostDelayTime);
                    }
                    break;
                    case 5: {
                        //打开CAD文件
                        if(action != null && action.equals("open")){
                            if(type != null){
                                //通过mime的type判断文件类型并打开
                                importModelFromFile(type , path);
                            }
                        }
                    }
                    break;
                    case 6: {
                        // Export runs only when the returning screen set the action to "save" and
                        // supplied a MIME type; otherwise nothing is written.
                        if(action != null && action.equals("save")){
                            if(type != null){
                                exportModelToFile(type , path);
                            }
                        }
                    }
                    break;
                    //贴图文件统一按12保存默认路径
                    case 7: {
                        mStyleEditorDialogFragment.updatefile(path , SelectFileType.SELECT_FILE_TYPE_DIFFUSEMAP);
                        // The rewritten code is what saveDefaultPath and saveDefaultCategory
                        // receive below, so all five texture kinds share one remembered folder.
                        requestCode = 12;
                    }
                    break;
                    case 8: {
                        mStyleEditorDialogFragment.updatefile(path , SelectFileType.SELECT_FILE_TYPE_NORMALMAP);
                        requestCode = 12;
                    }
                    break;
                    case 9: {
                        mStyleEditorDialogFragment.updatefile(path , SelectFileType.SELECT_FILE_TYPE_METALMAP);
                        requestCode = 12;
                    }
                    break;
                    case 10: {
                        mStyleEditorDialogFragment.updatefile(path , SelectFileType.SELECT_FILE_TYPE_AOMAP);
                        requestCode = 12;
                    }
                    break;
                    case 11: {
                        mStyleEditorDialogFragment.updatefile(path , SelectFileType.SELECT_FILE_TYPE_BUMPMAP);
                        requestCode = 12;
                    }
                    break;
                    //显示设置，更新相应的图片
                    case 13: {
                        // The settings fragment is found by tag. If it is no longer attached, the
                        // lookup is null and the picked image is ignored.
                        SettingFragment m = (SettingFragment) getSupportFragmentManager().findFragmentByTag("显示设置");

                        if(m != null){
                            m.updatepath(path , SelectFileType.SELECT_FILE_TYPE_CADSETTING_BKIMAGE);
                        }
                    }
                    break;

                    case 14: {
                        SettingFragment m = (SettingFragment) getSupportFragmentManager().findFragmentByTag("显示设置");
                        if(m != null){
                            m.updatepath(path , SelectFileType.SELECT_FILE_TYPE_CADSETTING_REFIMAGE);
                        }
                    }
                    break;

                    case 15: {
                        // Hands the image path to the mark editor, which must already exist.
                        mMarkEditFragment.setSelectImagePath(path);
                    }
                    break;
                    case 16: {
                        mBilboardFragment.setSelectImagePath(path);
                    }
                    break;
                    case 17:{
                        // Sets the chosen image on the model editor as its solid gray image.
                        mModelEditorFragment.updateModelImage(SelectFileType.SELECT_FILE_TYPE_SOLIDGRAYIMAGE_IMAGE , path);
                    }
                    break;
                    case 18:{
                        openCADModelFile(path , mIntPostDelayTime);
                    }
                    break;

                    default:
                        break;
                }

                //保存
                saveDefaultPath(requestCode,path);
                Bundle bundle = data.getExtras();
                if(bundle != null){
                    // Bundle.getInt returns 0 when the "defaultcategory" key is absent, so 0 is
                    // stored in that case.
                    saveDefaultCategory(requestCode,bundle.getInt("defaultcategory"));
                }

            }
        }
    }

    // Called both after the permission dialog and after returning from another screen with code
    // 23.
    private void processAskForExternalFileWritePermission() {

        //检查权限是否允许
        boolean booleanIsOk = checkWriteExternalFilePermission();

        if(booleanIsOk)
        {
            //执行相关操作
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveAIMModelFile(mStringToBeSavePath);
                }
            }, mIntPostDelayTime / 4);
        }
        else
        {
            // When write permission is still missing, only a long toast is shown and nothing is
            // saved.
            Toast.makeText(HandPaintModelActivity.this, getString(R.string.strPermissionConfirmStorageWritePermissionNotOk), Toast.LENGTH_LONG).show();
        }
    }
}
