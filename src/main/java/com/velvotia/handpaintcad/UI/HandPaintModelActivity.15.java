/*
 * The main modelling activity acts as one hub between the many tool and editor fragments and the
 * OpenGL scene view held in mContentView. Most fragment callbacks go straight to a matching scene
 * call, while scene callbacks such as asyncSceneUI and checkStepCreateStep are turned from raw
 * ints or JSON into enums and sent back to the right fragment. Fragments are swapped with
 * FragmentManager transactions that hide one panel and show another, so a panel that is closed is
 * kept rather than removed. External files from other apps are opened only after a
 * storage-permission check that differs by Android version, with the pending Uri kept on the
 * application object until it is used or dropped.
 */
package com.velvotia.handpaintcad.UI;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.AnalysisType;
import com.velvotia.handpaintcad.Base.CameraAction;
import com.velvotia.handpaintcad.Base.GeometryAssembleType;
import com.velvotia.handpaintcad.Base.HideType;
import com.velvotia.handpaintcad.Base.MarkInfo;
import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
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
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateFragment.ModelBuilderProgressFragment;
import com.velvotia.handpaintcad.StepCreateFragment.StepCreateFragment;
import com.velvotia.handpaintcad.Upload.UploadModelAsyncTask;
import com.velvotia.handpaintcad.Util.FileUtils;
import com.velvotia.handpaintcad.Util.ProviderTools;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import com.google.gson.Gson;
import java.util.List;

/**
 * Implements every listener interface, so each fragment and the GL view can call back into this
 * one activity; most of these methods forward to mContentView and then change which fragments are
 * visible.
 */
public class HandPaintModelActivity extends BasicActivity
        implements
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
        LayerObjFragment.OnLayerObjListFragmentInteractionListener ,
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
        SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener ,
        LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener ,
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
        SelectLineTypeFragment.OnSelectLineTypeFragmentListFragmentInteractionListener ,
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
        ViewCubeSettingFragment.ViewCubeSettingFragmentListener ,
        LoadColorLibAsyncWork.LoadColorLibListener,
    SettingFragment.SettingFragmentListener,
    HandPaintSaveFragment.HandPaintSaveListener
{
    // Fragments hidden on entering fullscreen; ondbclk shows them again and clears the list, so
    // after leaving fullscreen it is empty.
    List<Fragment> mFragmentsFullscreenHide;
    // Finds step-create fragments by editor type and applies scene state pushed through
    // asyncSceneUI.
    private final StepCreateUIManager mStepCreateUIManager;
    // Finds the step-create geometry-constraint fragment for a given constraint type, so the
    // matching panel can be hidden when it closes or finishes.
    private final GeometryConstraintUIManager mGeometryConstraintUIManager;
    private CADGLSurfaceView mContentView;
    private LightToolFragment lightToolFragment;
    // Shown again whenever a step-create geometry-constraint panel is hidden, so the user returns
    // to the constraint tool list.
    private GeometryConstraintToolFragment mGeometryConstraintToolFragment;
    private MarkEditFragment mMarkEditFragment;
    private BilboardFragment mBilboardFragment;

    private CommonMoreFragment mCommonMoreFragment;
    // Whether the scene currently has a selected shape; canIsolate returns it directly, so the
    // quick menu's isolate option depends on its being kept current.
    private boolean mBooleanHasSelectShape;
    // True while in fullscreen mode; ondbclk uses it to decide whether a double-click leaves
    // fullscreen or is passed on.
    private boolean mBooleanFullScreen;
    // Shared settings object; asyncSceneGridToUI writes the grid size from the scene into it.
    private CADConfig mCADConfig;

    // Builds and shows the dialog that explains why storage access is needed; accepting starts the
    // request for the running Android version, declining only shows a toast.
    private void showAskExternalFileReadPermissionDlg()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CADAlertDialogStyle);

        alertDialogBuilder.setTitle(R.string.strHandpaintModelActivityAskForExternalFileReadPermission);

        String strMsg = getString(R.string.strHandpaintModelActivityAskForExternalFileReadPermissionPrompt);

        alertDialogBuilder.setMessage(strMsg);

        alertDialogBuilder.setPositiveButton(R.string.strHandpaintModelActivityAskForExternalFileReadPermissionOk, new DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialog,int arg1){

                // From Android 11 (API 30) a general storage read permission is not enough, so the
                // user is sent to the system "all files access" screen for this package; older
                // versions use the runtime READ_EXTERNAL_STORAGE request.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    // Both branches use request code 22, but the answer comes back through
                    // different callbacks: an activity result here, a permission result in the
                    // other branch.
                    startActivityForResult(intent, 22);
                }
                else {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(HandPaintModelActivity.this, permissions, 22);
                }
            }

        });

        alertDialogBuilder.setNegativeButton(R.string.strHandpaintModelActivityAskForExternalFileReadPermissionCanel,
                new DialogInterface.OnClickListener(){

                    public void onClick(DialogInterface dialog,int arg1){

                        // Declining leaves the pending Uri on the application untouched; only
                        // processAskForExternalFileReadPermission clears it.
                        Toast.makeText(HandPaintModelActivity.this,
                                getString(R.string.strPermissionConfirmStoragePermissionNotOk),
                                Toast.LENGTH_LONG).show();
                    }

                });
        AlertDialog alert = alertDialogBuilder.create();

        alert.show();

        // getButton is called after show because AlertDialog creates its buttons only when it is
        // shown; before that the call gives null.
        Button buttonPos = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPos.setTextColor(Color.BLUE);
    }


    // Finishes a pending open-from-another-app request once the permission result is known: opens
    // the stored Uri if access is now granted, otherwise shows the "permission not granted" toast.
    public void processAskForExternalFileReadPermission()
    {
        CADApplication application = (CADApplication)this.getApplication();

        if(checkReadExternalFilePermission())
        {
            Uri uri = application.getUriOpen();

            openCADModelFileFromOtherApp(uri);

            // The pending Uri is cleared in both branches, so a later call will not reopen or
            // retry the same file.
            application.setUriOpen(null);
        }
        else {
            application.setUriOpen(null);

            Toast.makeText(this,
                    getString(R.string.strPermissionConfirmStoragePermissionNotOk),
                    Toast.LENGTH_LONG).show();
        }
    }

    // Uses the same version split as the request dialog: on API 30 and up it asks whether the app
    // is external storage manager, below that it checks the READ_EXTERNAL_STORAGE grant.
    private boolean checkReadExternalFilePermission()
    {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.R)
        {
            return Environment.isExternalStorageManager();
        }
        else {

            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }

    // Turns a content Uri from another app into a file-system path and opens it as a CAD model;
    // when neither resolver finds a path, nothing is opened and only the log line records it.
    private void openCADModelFileFromOtherApp(Uri uri)
    {
        // The provider-based lookup is tried first; FileUtils.getFilePathByUri is only a fallback
        // when that gives null.
        String pathOpen = ProviderTools.getFPUriToPath(this, uri);
        if(pathOpen == null)
        {
            pathOpen = FileUtils.getFilePathByUri(this, uri);
        }
        Log.i("手绘建模主界面", "onsurfacecreated 7 " +
                ((pathOpen != null) ? pathOpen : "空"));
        if(pathOpen != null)
        {
            Log.i("手绘建模主界面", "onsurfacecreated 8");
            // The second argument is passed as the constant 0L for files opened this way.
            openCADModelFile(pathOpen, 0L);
            Log.i("手绘建模主界面", "onsurfacecreated 9");
        }
        Log.i("手绘建模主界面", "onsurfacecreated 10");
    }


    // Double-click handler: returns true when it used the event to leave fullscreen, false
    // otherwise so the caller can treat it as an ordinary double-click.
    @Override
    public boolean ondbclk()
    {
        if(mBooleanFullScreen){
            if (!mFragmentsFullscreenHide.isEmpty()) {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                // All hidden fragments are shown in one transaction, so the panels come back
                // together in one commit.
                final FragmentTransaction tran = fragmentManager.beginTransaction();
                for(Fragment f: mFragmentsFullscreenHide){
                    tran.show(f);
                }
                // The list is cleared before commit so the next fullscreen entry starts with an
                // empty list and stale fragments are not shown again.
                mFragmentsFullscreenHide.clear();
                tran.commit();
            }
            mBooleanFullScreen = false;
            return true;
        }
        return false;
    }

    // Receives scene state from the GL view as JSON, decodes it into AsyncSceneUIInfo, lets the
    // step-create manager update its fragment, and for measurement modes also shows the measured
    // text in the model info panel.
    @Override
    public void asyncSceneUI(String str){
        // A null string is ignored; a JSON parse error, or an mIntType outside the ModelEditorType
        // range, throws inside the try and only prints a stack trace.
        if (str != null) {
            try {
                AsyncSceneUIInfo sceneUIInfo = new Gson().fromJson(str, AsyncSceneUIInfo.class);
                if (sceneUIInfo != null) {
                    // mIntType is an enum ordinal, so its order must match ModelEditorType; for
                    // example, if it equals the ordinal of MODEL_EDITOR_TYPE_MEASURELENGTH, the
                    // chain below calls updateModelInfo with ANALYSIS_TYPE_MEASURELENGTH and
                    // mStringInfo.
                    ModelEditorType modelEditorType = ModelEditorType.values()[sceneUIInfo.mIntType];
                    // The manager is always told first, for every editor type; the measurement
                    // branches below only add the info-panel update.
                    mStepCreateUIManager.asyncSceneUI(modelEditorType, sceneUIInfo, getSupportFragmentManager());

                    // Each measurement editor type maps to the AnalysisType of the same name; any
                    // other type gets no info-panel update.
                    if (modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASUREANGLE) {
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREANGLE, sceneUIInfo.mStringInfo);
                    }
                    else if (modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASURELENGTH) {
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASURELENGTH, sceneUIInfo.mStringInfo);
                    }
                    else if (modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASUREVERTEXT) {
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREVERTEXT, sceneUIInfo.mStringInfo);
                    }
                    else if (modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASUREAREA) {
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREAREA, sceneUIInfo.mStringInfo);
                    }
                    else if(modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASUREVOLUME){
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREVOLUME, sceneUIInfo.mStringInfo);
                    }
                    else if(modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASURERADIUS){
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASURERADIUS, sceneUIInfo.mStringInfo);
                    }
                    else if(modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASUREDIAMETER){
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREDIAMETER, sceneUIInfo.mStringInfo);
                    }
                    else if(modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASUREDISTANCE){
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREDISTANCE, sceneUIInfo.mStringInfo);
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Only stores the scene's grid size in the shared config; no fragment is refreshed here.
    @Override
    public void asyncSceneGridToUI(double gridsize){
        mCADConfig.gridSize = gridsize;
    }

    // Scene callback that marks a step of a step-create operation as passed or failed; both ints
    // are enum ordinals and are not range-checked, so a bad value throws
    // ArrayIndexOutOfBoundsException here.
    @Override
    public void checkStepCreateStep(int intType, int intaction, boolean bok) {
        ModelEditorType type = ModelEditorType.values()[intType];
        StepCreateAction action = StepCreateAction.values()[intaction];
        StepCreateFragment fragment = mStepCreateUIManager.findStepCreateFragment(type, getSupportFragmentManager());
        // If no step-create fragment exists for that editor type, the result is dropped.
        if (fragment != null) {
            fragment.checkstepcreatestep(action, bok);
        }
    }

    // Cancel path: the scene leaves the constraint operation first, then the panel is swapped
    // back; unlike onStepCreateFragmentFinish, no config is saved.
    @Override
    public void onStepCreateFragmentClose(GeometryConstraintType type) {
        mContentView.StepCreateGeometryConstraintExit(type);
        showhidestepcreategeometryconstraintfragment(type);
    }

    // Hides the step-create panel for the given constraint type and shows the constraint tool
    // panel again; if no panel is found, neither change happens.
    private void showhidestepcreategeometryconstraintfragment(GeometryConstraintType type) {
        StepCreateGeometryConstraintFragment fragment = mGeometryConstraintUIManager.findStepCreateGeometryConstraintFragment(type);
        if (fragment != null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction tran = fragmentManager.beginTransaction();
            tran.hide(fragment);
            tran.show(mGeometryConstraintToolFragment);
            tran.commit();
        }
    }

    // Commit path: the scene finishes the operation, the panel is swapped back, and then the
    // config loader's save runs for this type; only this path calls save.
    @Override
    public void onStepCreateFragmentFinish(GeometryConstraintType type) {
        mContentView.StepCreateGeometryConstraintFinish(type);
        showhidestepcreategeometryconstraintfragment(type);
        ConstraintCreateEditConfigLoader.save(type, HandPaintModelActivity.this);
    }

    @Override
    public void onStepCreateFragmentCheckOk(GeometryConstraintType type, StepCreateGeometryConstraintAction action){
        mContentView.StepCreateGeometryConstraintCheckOk(type, action);
    }

    @Override
    public void onStepCreateFragmentCheckOk_SetValue(GeometryConstraintType type, StepCreateGeometryConstraintAction action, float fValue){
        mContentView.StepCreateGeometryConstraintCheckOk_SetValue(type, action, fValue);
    }


    @Override
    public void onStepCreateFragmentDefineEdge(GeometryConstraintType type, StepCreateGeometryConstraintAction action){
        mContentView.StepCreateGeometryConstraintDefineEdge(type, action);
    }

    @Override
    public void onStepCreateFragmentSelectEdge(GeometryConstraintType type, StepCreateGeometryConstraintAction action){
        mContentView.StepCreateGeometryConstraintDefineSelectEdge(type, action);

    }

    // Serializes the fragment's config object to JSON once and passes the same string to both the
    // scene and the config loader's edit, so both get identical settings.
    @Override
    public void onStepCreateFragmentConfig(GeometryConstraintType type, Object configInfo) {
        String s = new Gson().toJson(configInfo);
        mContentView.StepCreateGeometryConstraintFragmentConfig(type, s);
        ConstraintCreateEditConfigLoader.edit(type, s);
    }

    @Override
    public void onStepCreateFragmentSetType(GeometryConstraintType type, int nGeoType){
        mContentView.StepCreateGeometryConstraintFragmentSetType(type, nGeoType);
    }



    // Passes shape-builder layout values straight to the scene; bok is forwarded unchanged and not
    // checked here.
    @Override
    public void setshapebuilderpara(int shaptBuilderType, int shapeCount, float  startX, float  startY, float  length, boolean bok)
    {
        mContentView.SetShapeBuilderPara(shaptBuilderType, shapeCount, startX, startY, length, bok);
    }

    @Override
    public void onGeometryAssembleToolFragmentAssemble(GeometryAssembleType type)
    {
        mContentView.assemble(type);
    }

    @Override
    public void onGeometryAssembleToolFragmentAssembleClear()
    {
        mContentView.assembleclear();
    }

    // Start and end points are passed as separate x, y, z floats in that order, followed by the
    // point count.
    @Override
    public void setshapebuilderpntpara(int shaptBuilderType, float  startX, float  startY, float  startZ,float  endX, float  endY, float  endZ, int pntnumber, boolean bok)
    {
        mContentView.SetShapeBuilderPntPara(shaptBuilderType,
                startX, startY, startZ,
                endX, endY, endZ,
                pntnumber, bok);
    }

    // Both position and delta conversions are string in, string out; the text format is set by the
    // scene view, and this method only passes it through.
    @Override
    public String calcNewDeltaFromNewPos(String source)
    {
        return mContentView.calcNewDeltaFromNewPos(source);
    }


    @Override
    public String calcNewPosFromDelta(String source)
        {
            return mContentView.calcNewPosFromDelta(source);
        }

    // Applies the edited mark to the scene before hiding the editor panel, so the new mark is
    // already set when the panel closes.
    @Override
    public void onMarkEditFragmentSetMarkInfo(int markIndex, MarkInfo markInfo)
    {
        mContentView.setMarkInfo(markIndex, markInfo);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction tran = fragmentManager.beginTransaction();
        tran.hide(mMarkEditFragment);
        tran.commit();
    }

    // Hides the billboard panel and then tells the "more" panel that the billboard is off, so its
    // toggle matches the hidden state.
    @Override
    public void closeBilboard()
    {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction tran = fragmentManager.beginTransaction();

        tran.hide(mBilboardFragment);

        tran.commit();
        mCommonMoreFragment.updateBilboardUI(false);
    }

    // Starts file selection tagged with the billboard file type, so the chosen file is routed to
    // the billboard.
    @Override
    public void selectFileToBilboard()
    {
        selectpath(SelectFileType.SELECT_FILE_TYPE_BILBOARD_SELECTFILE);
    }

    // Quick menu panel; the camera-action handlers update its UI so it shows the same active
    // action as the light tool panel.
    QuickMenuFragment mQuickMenuFragment;

    @Override
    public void quickMenuIsolate()
    {
        mContentView.isolateModel();
    }

    // Stops any running animation before changing the camera action, refreshes both panels'
    // camera-action UI, and only then applies the rotate action to the scene.
    @Override
    public void quickMenuDisplayRotate()
    {
        CameraAction cameraAction = CameraAction.CAMERA_ACTION_ROTATE;

        mContentView.animationstop();
        lightToolFragment.updatecameraactionui(cameraAction);
        mQuickMenuFragment.updateCameraActionUI(cameraAction);
        mContentView.camera(cameraAction);
    }

    // Same order as quickMenuDisplayRotate, but with the left-right rotate action.
    @Override
    public void quickMenuDisplayLeftRightRotate()
    {
        CameraAction cameraAction = CameraAction.CAMERA_ACTION_LEFTRIGHTROTATE;
        mContentView.animationstop();
        lightToolFragment.updatecameraactionui(cameraAction);
        mQuickMenuFragment.updateCameraActionUI(cameraAction);
        mContentView.camera(cameraAction);
    }

    // Tells the quick menu whether isolate is available, based only on mBooleanHasSelectShape.
    @Override
    public boolean canIsolate()
    {
        return mBooleanHasSelectShape;
    }

    // Returns the size of the default display, not the GL view's own size; a new Point is filled
    // on each call.
    @Override
    public Point getViewSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    @Override
    public void quickMenuSelectSelectAll()
    {
        mContentView.selectall();
    }

    // Inverts the current selection in the scene.
    @Override
    public void quickMenuSelectFanXuan()
    {
        mContentView.selectinverse();
    }

    // Hides the selected shapes; quickMenuSelectShowAll uses the same hide call with
    // HIDE_TYPE_UNHIDE to bring hidden shapes back.
    @Override
    public void quickMenuSelectHide()
    {
        mContentView.hide(HideType.HIDE_TYPE_HIDESEL);
    }

    @Override
    public void quickMenuSelectShowAll()
    {
        mContentView.hide(HideType.HIDE_TYPE_UNHIDE);
    }

}
