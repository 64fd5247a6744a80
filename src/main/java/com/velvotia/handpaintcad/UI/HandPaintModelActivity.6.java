/*
 * Hosts the hand-painted CAD modelling screen and acts as the single listener for dozens of tool,
 * editor and dialog fragments. Most callbacks either forward a command straight to the
 * CADGLSurfaceView held in mContentView, or open a step-by-step editor through
 * showStepCreateFragment for actions that need several picks. Some callbacks also update the
 * shared CADConfig, swap fragment visibility, or start FileManagerActivity or
 * AimModelGalleryActivity for a result under request codes 5, 6 and 18. Engine calls assume
 * mContentView, mCADConfig and the other fragment fields are set before any callback arrives.
 */
package com.velvotia.handpaintcad.UI;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvotia.handpaintcad.AimModelGallery.AimModelGalleryActivity;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.AnalysisType;
import com.velvotia.handpaintcad.Base.CameraAction;
import com.velvotia.handpaintcad.Base.CoordinateSystemAction;
import com.velvotia.handpaintcad.Base.LableType;
import com.velvotia.handpaintcad.Base.LoginInfo;
import com.velvotia.handpaintcad.Base.MarkType;
import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.OnOffUtilType;
import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.Base.RenderSetType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
import com.velvotia.handpaintcad.FileManager.FileManagerActivity;
import com.velvotia.handpaintcad.GeometryConstraintFragment.ConstraintCreateEditConfigLoader;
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
import com.velvotia.handpaintcad.Util.Util;
import com.google.gson.Gson;

import java.io.File;

public class HandPaintModelActivity extends BasicActivity implements
        CommonToolFragment.CADCommonToolFragmentInteractionListener,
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

    // Rendering view that receives every engine command issued by the callbacks below; each
    // callback dereferences it without a null check.
    private CADGLSurfaceView mContentView;

    // Shared display settings whose toggle flags are updated by onOnOffToolFragment; only the
    // reference-image flag is persisted from there.
    private CADConfig mCADConfig;

    // Billboard panel toggled by onCommonToolFragmentBilboard, which calls isVisible on it
    // directly, so it must be assigned before that callback can fire.
    private BilboardFragment mBilboardFragment;

    // Writes the login fields into the private "LoginInfo" preferences file under fixed keys; any
    // code that reads them back has to use the same key names and the same String/long types.
    // apply() queues the write in the background and returns at once, so a read in the same
    // process sees the new values but a crash right after may lose them.
    public void saveLoginStatus(LoginInfo info)
    {
        SharedPreferences loginStatus = getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginStatus.edit();
        editor.putString("Email", info.mStringEmail);
        editor.putString("Token", info.mStringToken);
        editor.putString("TokenType", info.mStringTokenType);
        editor.putString("RefreshToken", info.mStringRefreshToken);
        editor.putLong("ExpireIn", info.mLongExpireInTimeSecond);
        editor.putLong("LastLogin", info.mLongLastLoginTimeMillisSecond);
        editor.apply();
    }

    // Constraint tool panel that showstepcreateconstraintfragment hides while a step-by-step
    // constraint editor is shown.
    private GeometryConstraintToolFragment mGeometryConstraintToolFragment;

    // Maps each GeometryConstraintType to its step-create fragment and to the class of its edit
    // config; both lookups may return null.
    private final GeometryConstraintUIManager mGeometryConstraintUIManager;

    // Does nothing when the manager has no fragment for the given type. Otherwise it swaps the
    // tool panel for the step fragment, loads the saved edit config, hands it to the fragment, and
    // tells the engine to enter constraint creation with that config as JSON.
    private void showstepcreateconstraintfragment(GeometryConstraintType geometryConstraintType)
    {
        StepCreateGeometryConstraintFragment stepCreateGeometryConstraintFragment =
                mGeometryConstraintUIManager.findStepCreateGeometryConstraintFragment(geometryConstraintType);
        if(stepCreateGeometryConstraintFragment != null){
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(mGeometryConstraintToolFragment);
            fragmentTransaction.show(stepCreateGeometryConstraintFragment);
            // commitNow applies the hide/show synchronously, so the step fragment is already shown
            // when initialconfig is called on it a few lines below.
            fragmentTransaction.commitNow();

            // When no edit class exists for the type, this initial value is what the engine
            // receives, with no serialized config.
            String stringEditConfigJson = new String();
            Class<?> cls = mGeometryConstraintUIManager.findStepCreateGeometryConstraintEditClass(geometryConstraintType);
            if(cls != null){
                // The loaded object is used twice: the fragment gets the object itself, and the
                // engine gets a Gson JSON copy of the same values, so the two start from identical
                // settings.
                Object configObject = ConstraintCreateEditConfigLoader.load(geometryConstraintType, cls, this);
                stepCreateGeometryConstraintFragment.initialconfig(configObject);
                stringEditConfigJson = new Gson().toJson(configObject);
            }
            // Enter must come before CheckOk; the follow-up check passes the NONE action, so it
            // only asks the engine to evaluate the current step without advancing it.
            mContentView.StepCreateGeometryConstraintEnter(
                    geometryConstraintType, stringEditConfigJson);
            mContentView.StepCreateGeometryConstraintCheckOk(
                    geometryConstraintType, StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_NONE);
        }
    }

    // Adds a clip plane in one engine call; unlike align or symmetry, no step editor is opened.
    @Override
    public void onCommonDisplayToolFragmentClip() {
        mContentView.addclipplane();
    }

    @Override
    public void onCommonDisplayAlign() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_ALIGN);
    }

    @Override
    public void onCommonDisplaySymmetry() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SYMMETRY);
    }

    @Override
    public void onCommonDisplaySymmetryAxis() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SYMMETRYAXIS);
    }

    // Forwards the auto-constraint toggle state unchanged to the engine.
    @Override
    public void onGeometryConstraintToolFragmentConstraintAuto(boolean checked) {
        mContentView.constraintauto(checked);
    }

    @Override
    public void onGeometryConstraintToolFragmentConstraint(GeometryConstraintType geometryConstraintType) {
        showstepcreateconstraintfragment(geometryConstraintType);
    }

    @Override
    public void onGeometryConstraintToolFragmentConstraintClear() {
        mContentView.constraintclear();
    }

    @Override
    public void onCommonOperateToolFragmentEditTransform() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_TRANSFORMEDIT);
    }

    // The geometry-transform setting dialog is looked up by its tag and dismissed if open.
    // Geometry editing is switched off before the new transform mode is set, so the two modes are
    // never active together.
    @Override
    public void onCommonOperateToolFramgnetTransform(int commonoperatetransform) {
        DialogFragment transformOpSettingFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("几何变换");
        if (transformOpSettingFragment != null) {
            transformOpSettingFragment.dismiss();
        }
        mContentView.commonoperateeditgeometry(false);
        mContentView.commonoperatetransform(commonoperatetransform);
    }

    @Override
    public void onCommonOperateToolFragmentRotateAxis() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_ROTATEAXIS);
    }

    // Mirror of the transform callback: the transform mode is reset to 0 first, then geometry
    // editing is set to the requested state, which keeps the two modes exclusive in the engine.
    @Override
    public void onCommonOperateToolFragmentEditGeometry(boolean enable) {
        DialogFragment transformOpSettingFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("几何变换");
        if (transformOpSettingFragment != null) {
            transformOpSettingFragment.dismiss();
        }
        mContentView.commonoperatetransform(0);
        mContentView.commonoperateeditgeometry(enable);
    }

    @Override
    public void onRenderSetToolFragmentSet(RenderSetType renderSetType) {
        mContentView.renderset(renderSetType);
    }

    // World, screen and local frames are switched immediately in the engine; move, rotate and the
    // shape, OXY and point-edge definitions need user picks and so open step editors. Any other
    // action falls through the switch and does nothing.
    @Override
    public void onCoordinateSystemFragmentAction(CoordinateSystemAction coordinateSystemAction) {
        switch(coordinateSystemAction){
            case COORDINATE_SYSTEM_ACTION_WORLD:
                mContentView.definecoordinatesystemworld();
                break;
            case COORDINATE_SYSTEM_ACTION_SCREEN:
                mContentView.definecoordinatesystemscreen();
                break;
            case COORDINATE_SYSTEM_ACTION_LOCAL:
                mContentView.definecoordinatesystemlocal();
                break;
            case COORDINATE_SYSTEM_ACTION_MOVE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MOVECOORDINATE);
                break;
            case COORDINATE_SYSTEM_ACTION_ROTATE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_ROTATECOORDINATE);
                break;
            case COORDINATE_SYSTEM_ACTION_SHAPEDEFINE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SHAPECOORDINATE);
                break;
            case COORDINATE_SYSTEM_ACTION_0XYDEFINE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_OXYCOORDINATE);
                break;
            case COORDINATE_SYSTEM_ACTION_POINTEDGEDEFINE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_POINTEDGECOORDINATE);
                break;
        }
    }

    // Each toggle updates its matching CADConfig flag, but only the reference-image toggle calls
    // saveCADConfig, so the other flags persist only if something else saves the config later. The
    // engine is notified for every type, including ones the switch does not list.
    @Override
    public void onOnOffToolFragment(OnOffUtilType onOffUtilType, boolean checked) {
        switch (onOffUtilType){
            case ON_OFF_UTIL_TYPE_CUBE:
                mCADConfig.booleanViewCube = checked;
                break;
            case ON_OFF_UTIL_TYPE_CENTERAXIS:
                mCADConfig.booleanMiddleAxis = checked;
                break;
            case ON_OFF_UTIL_TYPE_GRID:
                mCADConfig.booleanGrid = checked;
                break;
            case ON_OFF_UTIL_TYPE_SELECTINFO:
                mCADConfig.booleanSelectInfo = checked;
                break;
            case ON_OFF_UTIL_TYPE_REFIMAGE:
                mCADConfig.mBooleanRefImageView = checked;
                saveCADConfig();
                break;
        }
        mContentView.onoffutil(onOffUtilType, checked);
    }

    // Running animation is stopped before entering mark mode so the scene is static while the user
    // places the mark.
    @Override
    public void onMarkToolFragmentMark(MarkType type) {
        mContentView.animationstop();
        mContentView.mark(type);
    }

    // Same order as marking: stop the animation first, then enter label mode.
    @Override
    public void onLabelToolFragmentLabel(LableType type) {
        mContentView.animationstop();
        mContentView.label(type);
    }

    // Measurement types and repair need picks on the model, so they open a step editor; info,
    // surface, zebra, curve analysis and clear are handled by the engine in one call. A type
    // missing from the switch is ignored.
    @Override
    public void onAnalysisToolFragmentAnalysis(AnalysisType analysisType) {
        switch(analysisType) {
            case ANALYSIS_TYPE_MEASUREVERTEXT:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREVERTEXT);
                break;
            case ANALYSIS_TYPE_MEASURELENGTH:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASURELENGTH);
                break;
            case ANALYSIS_TYPE_MEASUREANGLE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREANGLE);
                break;
            case ANALYSIS_TYPE_MEASURERADIUS:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASURERADIUS);
                break;
            case ANALYSIS_TYPE_MEASUREDISTANCE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREDISTANCE);
                break;
            case ANALYSIS_TYPE_MEASUREDIAMETER:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREDIAMETER);
                break;
            case ANALYSIS_TYPE_MEASUREAREA:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREAREA);
                break;
            case ANALYSIS_TYPE_MEASUREVOLUME:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREVOLUME);
                break;
            case ANALYSIS_TYPE_MODELINFO:
            case ANALYSIS_TYPE_MODELRENDERINFO:
            case ANALYSIS_TYPE_RENDERINFO:
            case ANALYSIS_TYPE_FILEINFO:
            case ANALYSIS_TYPE_SURFACE:
            case ANALYSIS_TYPE_ZEBRA:
            case ANALYSIS_TYPE_CURVE:
            case ANALYSIS_TYPE_CLEAR:
                mContentView.analysis(analysisType);
                break;
            case ANALYSIS_TYPE_REPAIR:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_REPAIRSHAPE);
                break;
        }
    }

    // Flips the billboard panel's visibility based on its current state. commit() is asynchronous,
    // so a second tap before the transaction runs reads the old visibility.
    @Override
    public void onCommonToolFragmentBilboard() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(mBilboardFragment.isVisible()){
            fragmentTransaction.hide(mBilboardFragment);
        }else{
            fragmentTransaction.show(mBilboardFragment);
        }
        fragmentTransaction.commit();
    }

    // Requests the opposite orientation to the current one: true gives portrait, false gives
    // landscape.
    @Override
    public void onCommonToolFragmentLandscapePortrait(boolean isLandscape) {
        if(isLandscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    // Routed through onBackPressed so leaving from the toolbar follows the same path as the system
    // back key.
    @Override
    public void onCommonToolFragmentExit() {
        this.onBackPressed();
    }

    // Path handed to the AIM model gallery as "selectModelPath"; it is not assigned by the code
    // shown here.
    private String mStringSavePath;

    // Model library, generator and engineering drawing only show the usage prompt with their own
    // localized label; nothing else happens in these callbacks.
    @Override
    public void onCommonToolFragmentModelLib() {
        usagegrantedprompt(getString(R.string.strHandpaintModelActivityModelLibrary));
    }

    @Override
    public void onCommonToolFragmentModelGenerator() {
        usagegrantedprompt(getString(R.string.strHandpaintModelActivityGenerator));
   }

    @Override
    public void onCommonToolFragmentEngineerDrawing() {
        usagegrantedprompt(getString(R.string.strHandpaintModelActivityEngineering));
    }

    // Builds a comma-separated extension list, ending with a trailing comma, as the MIME type for
    // the file manager: "brep,iges,step,obj,stl,glb,x3d,dwg,". Request code 5 is used both for the
    // result and for the default path and category lookups, so onActivityResult must match 5 to
    // handle the chosen import file.
    @Override
    public void onCommonToolFragmentImport() {
        StringBuilder intentImportType = new StringBuilder();
        intentImportType.append("brep");
        intentImportType.append(",");
        intentImportType.append("iges");
        intentImportType.append(",");
        intentImportType.append("step");
        intentImportType.append(",");
        intentImportType.append("obj");
        intentImportType.append(",");
        intentImportType.append("stl");
        intentImportType.append(",");
        intentImportType.append("glb");
        intentImportType.append(",");
        intentImportType.append("x3d");
        intentImportType.append(",");
        intentImportType.append("dwg");
        intentImportType.append(",");
        Intent fileManagerIntent = new Intent(this, FileManagerActivity.class);
        fileManagerIntent.setAction("open");
        fileManagerIntent.setType(intentImportType.toString());
        // The same code passed to startActivityForResult selects the remembered folder and
        // category, so import and export can keep separate last locations.
        fileManagerIntent.putExtra("defaultpath", getDefaultPath(5));
        fileManagerIntent.putExtra("defaultcategory", getDefaultCategory(5));
        startActivityForResult(fileManagerIntent, 5);
    }

    // Stops the animation, then opens the file manager in save mode with a suggested name built
    // from the export folder, a localized model label and the formatted current time, so repeated
    // exports get distinct default names. The format list matches import but leaves out dwg, and
    // the result arrives under request code 6.
    @Override
    public void onCommonToolFragmentExport() {
        mContentView.animationstop();
        String formatTime = Util.getformattime();
        StringBuilder intentExportType = new StringBuilder();
        intentExportType.append("brep");
        intentExportType.append(",");
        intentExportType.append("iges");
        intentExportType.append(",");
        intentExportType.append("step");
        intentExportType.append(",");
        intentExportType.append("obj");
        intentExportType.append(",");
        intentExportType.append("stl");
        intentExportType.append(",");
        intentExportType.append("glb");
        intentExportType.append(",");
        intentExportType.append("x3d");
        intentExportType.append(",");
        Intent fileManagerIntent = new Intent(this, FileManagerActivity.class);
        fileManagerIntent.setAction("save");
        // The suggested file path travels as the intent's data Uri while the allowed formats
        // travel as its type.
        fileManagerIntent.setDataAndType(Uri.parse(Util.getCADExportPath(this) + File.separator +
                getString(R.string.strHandpaintModelActivityModel) + formatTime) , intentExportType.toString());
        fileManagerIntent.putExtra("defaultpath", getDefaultPath(6));
        fileManagerIntent.putExtra("defaultcategory", getDefaultCategory(6));
        startActivityForResult(fileManagerIntent, 6);
    }

    // Entering a sketch first forces an orthogonal projection and move-only camera so drawing
    // happens on a flat, non-rotating view, then tells the engine. Exiting only restores rotate
    // mode before leaving the sketch; the projection stays as it was set.
    @Override
    public void onCommonToolFragmentEnterExitSketch(boolean enter) {
        if(enter){
            this.onCameraSettingFragmentProjectionType(ProjectionType.PROJECTION_TYPE_ORTHOGONAL);
            this.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_MOVE);
            mContentView.enterSketch();
        }else{
            this.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_ROTATE);
            mContentView.exitSketch();
        }
    }

    // Opens the gallery with the current save path preselected; its result comes back under
    // request code 18.
    @Override
    public void onCommonToolFragmentAIMModelGallery() {
        Intent intent = new Intent(this, AimModelGalleryActivity.class);
        intent.putExtra("selectModelPath", mStringSavePath);
        startActivityForResult(intent, 18);
    }

    // Saving from the common toolbar reuses the edit toolbar's save path, so both buttons behave
    // the same.
    @Override
    public void onCommonToolFragmentSave() {
        this.onEditToolFragmentSave();
    }

}
