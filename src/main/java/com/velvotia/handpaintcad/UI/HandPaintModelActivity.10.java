/*
 * Acts as the main modelling screen: it receives callbacks from the many tool, list, editor and
 * dialog fragments and turns them into calls on the CADGLSurfaceView held in mContentView, often
 * as JSON built with Gson. Scene state lives in four lists of models, layers, cameras and lights,
 * which the getters hand out by reference so fragments work on the same objects. Touches are
 * screened in dispatchTouchEvent: on each ACTION_DOWN, any object editor touched outside its own
 * view and outside its list in rightToolFragment is hidden and that list's selection is cleared.
 * Upload progress and completion callbacks drive mWorkProgressFragment. Selection dialogs are
 * shown under fixed string tags, and the same tags are used to hide them again.
 */
package com.velvotia.handpaintcad.UI;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.Base.LineType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectStyleType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.SelectColorCommonFragment;
import com.velvotia.handpaintcad.BaseUI.SelectColorFragment;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Database.HandpaintCADDBHelper;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragmentInteractionListener;
import com.velvotia.handpaintcad.Login.LoginFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.ObjectEditor.CADStyleObject;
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
import com.velvotia.handpaintcad.ObjectEditor.SelectLayerType;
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
import com.velvotia.handpaintcad.Upload.WorkProgressFragment;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import com.velvotia.handpaintcad.Util.Util;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/**
 * Each implemented listener interface lets a fragment call back into this activity, so most
 * methods below are thin adapters from a fragment event to mContentView or to a new dialog
 * fragment.
 */
public class HandPaintModelActivity extends BasicActivity implements CommonToolFragment.CADCommonToolFragmentInteractionListener, SlideToolFragment.CADSlideToolFragmentInteractionListener, ModelCreateLoftToolFragment.CADModelCreateLoftToolFragmentInteractionListener, ModelCreateBooleanToolFragment.CADModelCreateBooleanToolFragmentInteractionListener, CommonViewportToolFragment.CADCommonViewPortToolFragmentInteractionListener, RenderSetToolFragment.CADRenderSetToolFragmentInteractionListener, UtilOnOffToolFragment.CADUtilOnOffToolFragmentInteractionListener, UtilCaptureToolFragment.CADUtilCaptureToolFragmentListener, AnalysisToolFragment.CADAnalysisToolFragmentInteractionListener, CADGLSurfaceView.CADGLSurfaceViewInteractionListener, LightToolFragment.CADLightToolFragmentInteractionListener, ModelEditToolFragment.CADModelEditToolFragmentInteractionListener, ModelCreateToolFragment.CADModelCreateToolFragmentInteractionListener, ModelObjFragment.OnModelObjListFragmentInteractionListener, LayerObjFragment.OnLayerObjListFragmentInteractionListener, CameraObjFragment.OnCameraObjListFragmentInteractionListener, LightObjFragment.OnLightObjListFragmentInteractionListener, RightToolFragment.CADRightToolFragmentInteractionListener, MapObjFragment.OnMapObjListFragmentInteractionListener, MaterialObjFragment.OnMaterialObjListFragmentInteractionListener, MaterialEditorDialogFragment.CADMaterialEditorDialogInteractionListener, StyleEditorDialogFragment.CADStyleEditorDialogInteractionListener, StyleObjFragment.OnStyleObjListFragmentInteractionListener, ColorSelectListener, UploadModelAsyncTask.UploadModelListener, AnimationToolFragment.CADAnimationEditorFragmentInteractionListener, SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener, LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener, LightEditorFragment.CADLightEditorFragmentInteractionListener, CameraEditorFragment.CADCameraEditorFragmentInteractionListener, CADModelEditorObjectEditListener, StandardModelCreateToolFragmentListener, StyleSetListener, SelectStyleFragment.OnSelectStyleFragmentListFragmentInteractionListener, MainPageFragement.OnMainPageFragmentInteractionListener, CADSettingFragment.CADSettingFragmentInteractionListener, AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener, AnimationEditorDialogSettingFragment.AnimationEditorDialogSettingListener, SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener, ExtendSurfaceCreateToolFragment.OnExtendSurfaceCreateToolFragmentListener, ModelEditorFragment.CADModelEditorFragmentListener, SelectFilterDialogFragment.SelectFilterDialogFragmentListener, LoginFragment.LoginFragmentInteractionListener, CameraSettingFragment.CameraSettingFragmentInteractionListener, SelectLineTypeFragment.OnSelectLineTypeFragmentListFragmentInteractionListener, SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener, SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener, CADAPPAboutFragment.CADAppAboutFragmentInteractionListener, BottomToolBaseFragment.BottomToolBaseFragmentInteractionListener, StepCreateFragmentInteractionListener, StepCreateStandardModelFragment.StepCreateStandardModelFragmentInteractionListener, UpdateAppListener, TransformOpSettingFragment.TransformOpSettingFragmentListener, CoordinateSystemFragment.CADCoordinateSystemFragmentInteractionListener, ValueTransformToolFragment.ValueTransformToolFragmentInteractionListener, EditGeneralModelPropertyFragment.EditGeneralModelPropertyFragmentListener, NurbsEditToolFragment.OnNURBSCurveEditToolFragmentListener, GeometryConstraintToolFragment.GeometryConstraintToolFragmentInteractionListener, StepCreateGeometryConstraintFragmentInteractionListener, ShapeBuilderUISettingFragment.ShapeBuilderUISettingFragmentListener, GeometryAssembleToolFragment.GeometryAssembleToolFragmentInteractionListener, ShapeBuilderUIPntSettingFragment.ShapeBuilderUIPntSettingFragmentListener, MarkEditFragment.MarkEditFragmentListener, BilboardFragment.BilboardFragmentListener, CommonMoreFragment.CommonMoreFragmentListener, QuickMenuFragment.QuickMenuFragmentListener, SelectViewPortDialogFragment.SelectViewPortDialogFragmentListener, ModelInfoFragment.ModelInfoFragmentListener, ModelBuilderProgressFragment.ModelBuilderProgressListener, CurveConvertToNURBSSettingFragment.CurveConvertToNurbsSettingListener, TopToolBaseFragment.TopToolBaseFragmentListener, ViewCubeSettingFragment.ViewCubeSettingFragmentListener, LoadColorLibAsyncWork.LoadColorLibListener, SettingFragment.SettingFragmentListener, HandPaintSaveFragment.HandPaintSaveListener {

    // Rendering view that receives every scene command; methods here assume it is already set when
    // callbacks arrive.
    private CADGLSurfaceView mContentView;
    // Passed unchanged as the first argument to SelectColorFragment.newInstance by both
    // select-colour callbacks.
    private int mIntCommonToolHeight;

    // The final keyword fixes only the references; the getters return these same lists, so changes
    // made by fragments and the selection resets in checkactiondownObjEditor are seen by every
    // holder.
    private final List<SceneModels.SceneModel> mModelObjects;
    private final List<SceneModels.SceneLayer> mLayerObjects;
    private final List<SceneModels.SceneCamera> mCameraObjects;
    private final List<SceneModels.SceneLight> mLightObjects;


    // Selection payload that is serialized to JSON by Gson, whose default naming uses the field
    // names as keys, e.g. {"selectmodelids":[3,7],"selectmodeltypes":[1,1],"selectmarks":[]};
    // renaming a field changes the JSON that mContentView receives.
    static class SelectModels {
        List<Integer> selectmodelids = new ArrayList<>();
        List<Integer> selectmodeltypes = new ArrayList<>();
        List<Integer> selectmarks = new ArrayList<>();
    }

    // Asks for confirmation first; only the positive button touches the database, and Cancel does
    // nothing.
    @Override
    public void onFavColorFragmentReset() {
          AlertDialog.Builder builder = new AlertDialog.Builder(HandPaintModelActivity.this, R.style.CADAlertDialogStyle);
        builder.setTitle(R.string.strHandpaintModelActivityResetFavColorLibrary);
        builder.setMessage(getString(R.string.strHandpaintModelActivityConfirmToReset) + "?");
        builder.setPositiveButton(R.string.strHandpaintModelActivityReset, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Steps run in order: reset the stored favourites, empty the application-wide
                // list, reload it from the database, then refresh the colour fragment so it shows
                // the new contents.
                HandpaintCADDBHelper handpaintCADDBHelper = new HandpaintCADDBHelper(HandPaintModelActivity.this);
                handpaintCADDBHelper.resetfavcolors();
                List<CADColor> intsFavColors = ((CADApplication) getApplicationContext()).getIntsFavColors();
                // Clearing before loadfavcolors ensures the shared list holds only what the reload
                // puts in, not old entries followed by new ones.
                intsFavColors.clear();
                handpaintCADDBHelper.loadfavcolors(intsFavColors);
                  // Assumes mSelectColorCommonFragment is set by the time the user confirms.
                  mSelectColorCommonFragment.notifycolordatachange();
            }
        });
        builder.setNegativeButton(R.string.strHandpaintModelActivityCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // getButton returns null until the dialog has been shown, so the colour is set after
        // show().
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    // 获取模型列表
    public List<SceneModels.SceneModel> getModelObjects() {
        return mModelObjects;
    }

    public List<SceneModels.SceneLayer> getLayerObjects() {
        return mLayerObjects;
    }

    public List<SceneModels.SceneCamera> getCameraObjects() {
        return mCameraObjects;
    }

    public List<SceneModels.SceneLight> getLightObjects() {
        return mLightObjects;
    }

    private RightToolFragment rightToolFragment;
    private ModelEditorFragment mModelEditorFragment;
    private LayerEditorBasicFragment mLayerEditorBasicFragment;
    private CameraEditorFragment mCameraEditorFragment;
    private LightEditorFragment mLightEditorFragment;
    private EditGeneralModelPropertyFragment mEditGeneralModelPropertyFragment;
    private SelectColorCommonFragment mSelectColorCommonFragment;
    private WorkProgressFragment mWorkProgressFragment;


    // May be called from the upload task's worker thread, so the Toast and the fragment
    // transaction are posted to the UI thread.
    @Override
    public void uploadfinish(final String msg) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
                  Toast.makeText(HandPaintModelActivity.this, msg, Toast.LENGTH_SHORT).show();
                  // Hides the progress fragment only if it is visible, so a finish with no
                  // progress shown just shows the message.
                  if(mWorkProgressFragment.isVisible()) {
                    FragmentTransaction fragmenttran = getSupportFragmentManager().beginTransaction();
                    fragmenttran.hide(mWorkProgressFragment);
                    fragmenttran.commit();
                }
            }
        });
    }

    // Shows the progress fragment the first time it is hidden, then passes every value on to it,
    // so repeated calls update one panel and do not stack transactions.
    @Override
    public void uploadprogress(int progress) {
          if(mWorkProgressFragment.isHidden()) {
            FragmentTransaction fragmenttran = getSupportFragmentManager().beginTransaction();
            fragmenttran.show(mWorkProgressFragment);
            fragmenttran.commit();
        }
        mWorkProgressFragment.updateprogress(progress);
    }

      @Override
    public void onStyleObjListFragmentInteraction(CADStyleObject item) {
          assignstyle(item);
    }

    @Override
    public void onStyleObjListFragmentInteractionRemove() {
          mContentView.removestyle();
    }

    @Override
    public void onAnimationEditorFragmentStart() {
          mContentView.animationstart();
    }

    @Override
    public void onAnimationEditorFragmentStop() {
          mContentView.animationstop();
    }

    // Frame stepping is not forwarded to mContentView; the localized frame label goes to
    // usagegrantedprompt instead, and the next-frame callback below does the same.
    @Override
    public void onAnimationEditorFragmentPreFrame() {
          usagegrantedprompt(getString(R.string.strHandpaintModelActivityPreFrame));
    }

    @Override
    public void onAnimationEditorFragmentNextFrame() {
          usagegrantedprompt(getString(R.string.strHandpaintModelActivityNextFrame));
    }

    // Hides a resource editor fragment when a touch falls outside its view; a touch inside, or an
    // already hidden fragment, leaves it alone.
    private void checkactiondownResourceEditor(Fragment frag, MotionEvent ev)
    {
        if(!Util.inRangeOfView(frag.getView(), ev)) {
            if(frag.isVisible()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.hide(frag);
                ft.commit();
            }
        }
    }

    // Hides an object editor when a touch lands outside it and outside the matching object list
    private void checkactiondownObjEditor(Fragment frag, int actiontype, MotionEvent ev)
    {
        // Editors that were never created stay null, so they are skipped here.
        if(null==frag)
        {
            return;
        }
        // Touches inside the editor's own view never close it.
        if(!Util.inRangeOfView(frag.getView(), ev)) {
            boolean bbranch;
            // actiontype picks which list in rightToolFragment also counts as inside: 0 models, 1
            // layers, 2 cameras, 3 lights; a touch on that list keeps the editor open so another
            // item can be picked.
            if(0==actiontype) {
                bbranch = !rightToolFragment.isselmodellist(ev);
            }
            else if(1==actiontype) {
                bbranch = !rightToolFragment.issellayerlist(ev);
            }
            else if(2==actiontype) {
                bbranch = !rightToolFragment.isselcameralist(ev);
            }
            else if(3==actiontype) {
                bbranch = !rightToolFragment.issellightlist(ev);
            }
            else
            {
                // Any other actiontype (4 for the general property editor) has no matching list,
                // so every outside touch closes it.
                bbranch = true;
            }
            // Before hiding, the matching scene list has all selection flags cleared and its list
            // fragment is told to redraw, so the list and the hidden editor agree that nothing is
            // selected; type 4 clears nothing.
            if(bbranch) {
                if(frag.isVisible()) {
                    if(0==actiontype)
                    {
                        for(SceneModels.SceneModel model : mModelObjects)
                        {
                            model.setSelected(false);
                        }
                        rightToolFragment.modelObjFragment.notifydatachange();
                    }
                    else if(1==actiontype)
                    {
                        for(SceneModels.SceneLayer layer : mLayerObjects)
                        {
                            layer.setSelected(false);
                        }
                        rightToolFragment.layerObjFragment.notifydatachange();
                    }
                    else if(2==actiontype)
                    {
                        for(SceneModels.SceneCamera camera : mCameraObjects)
                        {
                            camera.setSelected(false);
                        }
                        rightToolFragment.cameraObjFragment.notifydatachange();
                    }
                    else if(3==actiontype)
                    {
                        for(SceneModels.SceneLight light : mLightObjects)
                        {
                            light.setSelected(false);
                        }
                        rightToolFragment.lightObjFragment.notifydatachange();
                    }
                    // The transaction is built only when frag.isVisible(), so closing an editor
                    // that is already hidden does not repeat the selection reset.
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.hide(frag);
                    ft.commit();
                    // Only the model editor tells the view that property editing has ended; the
                    // other editor types hide without notifying mContentView.
                    if(0==actiontype) {
                        mContentView.editmodelpropertyexit();
                    }
                }
            }
        }
    }

    // Hides every dialog registered under these tags; the names must match exactly the tags passed
    // to show() elsewhere.
    private void checkactiondownDialogFragment()
    {
        String cadstrings[] = {
                "选择颜色对话框",
                "选择材质对话框",
                "选择样式对话框",
                "选择模型对话框",
                "配置对话框",
                "登录对话框",
                "首页对话框",
                "选择过滤器对话框",
                "分享对话框",
                "动画设置对话框",
                "阵列复制对话框",
                "相机设置对话框",
                "几何变换",
                "极轴捕捉",
                "标准模型参数对话框",
                "标准模型顶点参数对话框",
                "选择单指操作类型",
                "选择视图",
                "曲线转为NURBS设置",
                "显示设置"
        };
        // The bound 20 equals the array's length, so adding a tag also requires raising it, or the
        // new entry is skipped.
        for(int i = 0; i< 20; i++)
        {
            hidedialogfragment(cadstrings[i]);
        }
    }

    // Screens touches before any view gets them, so an outside tap closes editors even when it
    // lands on the GL view or another fragment.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
          // Only the first finger going down is checked; moves and lifts pass straight through.
          if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The five editors are checked one after another, so one touch can close several of
            // them at once.
            checkactiondownObjEditor(mModelEditorFragment, 0, ev);
            checkactiondownObjEditor(mLayerEditorBasicFragment, 1, ev);
            checkactiondownObjEditor(mCameraEditorFragment, 2, ev);
            checkactiondownObjEditor(mLightEditorFragment, 3, ev);
            checkactiondownObjEditor(mEditGeneralModelPropertyFragment, 4, ev);
        }
        // The event is always passed on, so closing an editor never consumes the tap that caused
        // it.
        return super.dispatchTouchEvent(ev);
    }

    // The edited ModelObject goes to the view as a JSON string together with the model id, not as
    // a Java object.
    @Override
    public void onModelEditorBasicFragmentEditModelProperty(int modelid, ModelObject modelobject) {
          Gson gson = new Gson();
        String json = gson.toJson(modelobject);
        mContentView.editmodelproperty(modelid, json);
    }

    @Override
    public void onModelEditorBasicFragmentEditModelShowSelectColor(int operatetype, SelectColorType colortype) {
          // The colour type is passed as its enum ordinal, so reordering SelectColorType changes
          // the value the dialog receives.
          SelectColorFragment colorfragment = SelectColorFragment.newInstance(mIntCommonToolHeight, colortype.ordinal(), operatetype);
        colorfragment.show(getSupportFragmentManager(), "选择颜色对话框");
    }

    @Override
    public void onModelEditorBasicFragmentEditModelShowSelectMaterial(String materialname) {
          // The material name argument is not used; the dialog is told only that it serves the
          // model editor, via the ordinal of SELECT_MATERIAL_TYPE_MODELOBJ, and the general editor
          // variants below differ only in the type passed.
          SelectMaterialFragment surfacefragment = SelectMaterialFragment.newInstance(SelectMaterialType.SELECT_MATERIAL_TYPE_MODELOBJ.ordinal());
        surfacefragment.show(getSupportFragmentManager(), "选择材质对话框");
    }

    @Override
    public void onModelEditorBasicFragmentEditModelShowSelectLineType(LineType lt) {
          SelectLineTypeFragment linetypefragment = SelectLineTypeFragment.newInstance(SelectLineType.SELECT_LINE_TYPE_MODELOBJ.ordinal());
        // Shown under a tag that is not in the list hidden by checkactiondownDialogFragment.
        linetypefragment.show(getSupportFragmentManager(), "选择线型对话框");
    }

    @Override
    public void onModelEditorBasicFragmentEditModelShowSelectStyle(String stylename) {
          SelectStyleFragment stylefragment = SelectStyleFragment.newInstance(SelectStyleType.SELECT_STYLE_TYPE_MODELOBJ.ordinal());
        stylefragment.show(getSupportFragmentManager(), "选择样式对话框");
    }

    @Override
    public void onModelEditorBasicFragmentEditModelShowSelectLayer(int layerid) {
          SelectLayerFragment layerfragment = SelectLayerFragment.newInstance(SelectLayerType.SELECT_LAYER_TYPE_MODELOBJ.ordinal());
        layerfragment.show(getSupportFragmentManager(), "选择图层对话框");
    }

    // Copies the whole current selection by sending its JSON form to the view.
    @Override
    public void onEditGeneralModelPropertyFragmentCopy(SelectModels selectmodels) {
        Gson gson = new Gson();
        String json = gson.toJson(selectmodels);
        mContentView.generalmodelcopy(json);
    }

    // Order here is: stop any running animation, hide the general property editor, then send the
    // delete request.
    @Override
    public void onEditGeneralModelPropertyFragmentDelete(SelectModels selectmodels) {
        mContentView.animationstop();
        hidedisplayfragment(mEditGeneralModelPropertyFragment, true);
        Gson gson = new Gson();
        String json = gson.toJson(selectmodels);
        mContentView.generalmodeldelete(json);
    }

    // Two JSON strings are sent: the selection and the property values to apply to every model in
    // it.
    @Override
    public void onEditGeneralModelPropertyFragmentEditModelProperty(SelectModels selectmodels, ModelObject modelobject)
    {
        Gson gson = new Gson();
        String selectmodelsjson = gson.toJson(selectmodels);
        String modelobjectjson = gson.toJson(modelobject);
        mContentView.generalmodeledit(selectmodelsjson, modelobjectjson);
    }

    @Override
    public void onEditGeneralModelPropertyFragmentEditModelShowSelectColor(int operatetype, SelectColorType colortype)
    {
        SelectColorFragment colorfragment = SelectColorFragment.newInstance(mIntCommonToolHeight, colortype.ordinal(), operatetype);
        colorfragment.show(getSupportFragmentManager(), "选择颜色对话框");
    }

    @Override
    public void onEditGeneralModelPropertyFragmentEditModelShowSelectMaterial(String materialname)
    {
        SelectMaterialFragment surfacefragment = SelectMaterialFragment.newInstance(SelectMaterialType.SELECT_MATERIAL_TYPE_GENERALEDITMODEL.ordinal());
        surfacefragment.show(getSupportFragmentManager(), "选择材质对话框");
    }

    @Override
    public void onEditGeneralModelPropertyFragmentEditModelShowSelectLineType(LineType lt)
    {
        SelectLineTypeFragment linetypefragment = SelectLineTypeFragment.newInstance(SelectLineType.SELECT_LINE_TYPE_GENERALEDITMODEL.ordinal());
        linetypefragment.show(getSupportFragmentManager(), "选择线型对话框");
    }

    @Override
    public void onEditGeneralModelPropertyFragmentEditModelShowSelectStyle(String stylename)
    {
        SelectStyleFragment stylefragment = SelectStyleFragment.newInstance(SelectStyleType.SELECT_STYLE_TYPE_GENERALEDITMODEL.ordinal());
        stylefragment.show(getSupportFragmentManager(), "选择样式对话框");
    }

    @Override
    public void onEditGeneralModelPropertyFragmentEditModelShowSelectLayer(int layerid)
    {
        SelectLayerFragment layerfragment = SelectLayerFragment.newInstance(SelectLayerType.SELECT_LAYER_TYPE_GENERALEDITMODEL.ordinal());
        layerfragment.show(getSupportFragmentManager(), "选择图层对话框");
    }

    // Linear search of mLayerObjects by id; with duplicate ids the first layer in list order wins.
    @Override
    public String getlayername(int layerid) {
        for(SceneModels.SceneLayer layer : mLayerObjects) {
            if(layer.mIntID == layerid) {
                return layer.mStringName;
            }
        }
        // An unknown id yields an empty string, not null, so callers can display the result
        // directly.
        return "";
    }
}
