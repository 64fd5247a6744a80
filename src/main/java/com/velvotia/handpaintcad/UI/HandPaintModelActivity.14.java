/*
 * Hosts the CADGLSurfaceView and serves as the one listener for the many tool, editor, list and
 * dialog fragments, turning their callbacks into calls on the surface view, on
 * HandpaintCADDBHelper, on the object lists held by CADApplication, or into dialogs and intents.
 * Library edits follow a fixed order: change the database, mirror the change in the shared
 * in-memory list, then call updatedata on the list fragment that shows it. Style objects are
 * serialized to JSON with Gson before the surface view receives them. Actions that replace the
 * scene go through saveAndNewEvent, which offers to save unsaved changes before
 * saveAndNewEventOperate runs the chosen action. An empty mStringSavePath means the current scene
 * has no file yet, and sharing is refused in that state.
 */
package com.velvotia.handpaintcad.UI;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.LoginInfo;
import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.Base.SelectStyleType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.SelectColorFragment;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Database.HandpaintCADDBHelper;
import com.velvotia.handpaintcad.FileManager.FileManagerActivity;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragmentInteractionListener;
import com.velvotia.handpaintcad.Login.LoginFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CADMapObject;
import com.velvotia.handpaintcad.ObjectEditor.CADMaterialObject;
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
import com.velvotia.handpaintcad.ObjectEditor.NurbsEditToolFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectFontFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectFontType;
import com.velvotia.handpaintcad.ObjectEditor.SelectLayerFragment;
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
import java.util.Locale;

/**
 * Every listener interface below means the matching fragment calls back into this activity, so
 * this class is where a fragment's request meets the surface view, the database and the app-wide
 * lists.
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
        HandPaintSaveFragment.HandPaintSaveListener
{
    // Target of nearly every scene command; each delegating callback dereferences it without a
    // null check.
    private CADGLSurfaceView mContentView;
    private MapObjFragment mMapObjFragment;
    private MaterialObjFragment mMaterialObjFragment;
    private StyleObjFragment mStyleObjFragment;
    // Path of the current scene file; newHandPaintScene sets it to the empty string, and
    // onMainPageShare calls isEmpty on it directly, so it must never be null when sharing is
    // requested.
    private String mStringSavePath;
    // Set to true in onSurfaceCreated; nothing in this class sets it back to false.
    private boolean mBooleanHasInitialSurface;
    // Height of the common tool bar, passed to the color dialog and to updateUIParam after a new
    // scene.
    private int mIntCommonToolHeight;
    private Handler mHandler;
    // Base delay in milliseconds; onSurfaceCreated waits a quarter of it before opening a file
    // handed in from another app.
    private int mIntPostDelayTime;

    // Removal order is database first, then the shared list, then the fragment refresh, so the
    // list view never shows a map the store no longer holds. List.remove relies on equals; if item
    // is not in the list, the list is left unchanged.
    @Override
    public void onMapObjListFragmentDelete(CADMapObject item) {
        new HandpaintCADDBHelper(this).deletemap(item.id);
        ((CADApplication)getApplicationContext()).getCADMapObjects().remove(item);
        mMapObjFragment.updatedata();
    }

    @Override
    public void onMapObjListFragmentReset() {
        // The reset runs only from the positive button. The button color is set after show()
        // because AlertDialog creates its buttons when the dialog is shown.
        new AlertDialog.Builder(HandPaintModelActivity.this, R.style.CADAlertDialogStyle).setTitle(R.string.strHandpaintModelActivityResetTexturelibrary)
                .setMessage(getString(R.string.strHandpaintModelActivityConfirmToReset) + " ? ")
                .setPositiveButton(R.string.strHandpaintModelActivityReset, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Restores the map library in the database, then rebuilds the in-memory
                        // list from it.
                        HandpaintCADDBHelper database = new HandpaintCADDBHelper(HandPaintModelActivity.this);
                        database.resetmaps();
                        List<CADMapObject> cadMapObjects = ((CADApplication)getApplicationContext()).getCADMapObjects();
                        // Clears the shared list in place rather than replacing it, so every
                        // holder of this same list reference sees the reloaded maps.
                        cadMapObjects.clear();
                        database.loadmaps(cadMapObjects);
                        mMapObjFragment.updatedata();
                    }
                })
                .setNegativeButton(R.string.strHandpaintModelActivityCancel, new DialogInterface.OnClickListener() {
                    // Cancel does nothing beyond the dialog's default dismissal.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                    }
                }).show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    @Override
    public void onModelEditorObjectSelectFontType(String strFontType) {
        // strFontType is not used; the ordinal given to the dialog marks the model-editor context
        // for the font choice.
        SelectFontFragment.newInstance(SelectFontType.SELECT_FONT_TYPE_DTXTMODELEDITOR.ordinal())
                .show(getSupportFragmentManager(), "选择字体对话框");
    }

    @Override
    public void onModelEditorObjectSelectPnt(int index, float x, float y, float z) {
        // Passes the picked point index and coordinates straight to the surface view's property
        // editor.
        mContentView.editmodelpropertyselectpnt(index, x, y, z);
    }

    @Override
    public void onModelEditorObjectSelectImage(String strImagePath) {
        // strImagePath is ignored; selectpath opens a chooser for the solid gray image file type.
        selectpath(SelectFileType.SELECT_FILE_TYPE_SOLIDGRAYIMAGE_IMAGE);
    }

    @Override
    public void importCADMaterialObjectFromLib() {
        // Opens the library picker in material-editor mode; the chosen material comes back through
        // the listener callbacks, not as a return value here.
        SelectMaterialFragment.newInstance(SelectMaterialType.SELECT_MATERIAL_TYPE_MATERIALEDITOR.ordinal())
                .show(getSupportFragmentManager(), "选择材质对话框");
    }

    @Override
    public void exportCADMaterialObjectToLib(CADMaterialObject item) {
        // Adds a copy of the edited material to the library under a fresh id, leaving the caller's
        // item untouched.
        HandpaintCADDBHelper database = new HandpaintCADDBHelper(this);
        List<CADMaterialObject> cadMaterialObjects = ((CADApplication)getApplicationContext()).getCADMaterialObjects();
        // The clone receives the new id, name and selection state, so those edits do not reach
        // item.
        CADMaterialObject newcadMaterialObject = (CADMaterialObject)item.clone();
        newcadMaterialObject.id = database.getnewmaterialid();
        // The new id is appended to the name; for example "Steel" with new id 42 becomes
        // "Steel42", which keeps repeated exports of one material distinct.
        newcadMaterialObject.name = String.format(Locale.getDefault(), "%s%s", newcadMaterialObject.name, newcadMaterialObject.id);
        newcadMaterialObject.setSelected(false);
        // Added to the shared list before the database, and both before updatedata, so the
        // refreshed list already contains the new entry.
        cadMaterialObjects.add(newcadMaterialObject);
        database.addmaterial(newcadMaterialObject);
        mMaterialObjFragment.updatedata();
    }

    @Override
    public void applyCADStyleObject(int index, CADStyleObject item) {
        // Gson writes every non-static, non-transient field of item, and the surface view gets
        // that JSON together with the editor index.
        Gson gson = new Gson();
        String styles = gson.toJson(item);
        mContentView.editorassignstyle(index, styles);
    }

    // Same serialization as applyCADStyleObject but without an index, applying the style through
    // the surface view's general assignstyle entry point.
    private void assignstyle(CADStyleObject item) {
        Gson gson = new Gson();
        String styles = gson.toJson(item);
        mContentView.assignstyle(styles);
    }

    @Override
    public void getSelectModelCADStyleObject() {
        // Returns nothing; the surface view is only asked to produce the selected model's style.
        mContentView.getSelectModelStyle();
    }

    @Override
    public void importCADStyleObjectFromLib() {
        // Style library picker in style-editor mode; the selection comes back through the
        // OnSelectStyleFragment listener.
        SelectStyleFragment.newInstance(SelectStyleType.SELECT_STYLE_TYPE_STYLEEDITOR.ordinal())
                .show(getSupportFragmentManager(), "选择样式对话框");
    }

    @Override
    public void exportCADStyleObjectToLib(CADStyleObject item) {
        // Mirrors exportCADMaterialObjectToLib: clone, fresh id, name plus id, unselected, added
        // to the shared list, then the database, then the fragment refresh.
        HandpaintCADDBHelper database = new HandpaintCADDBHelper(this);
        List<CADStyleObject> cadStyleObjects = ((CADApplication)getApplicationContext()).getCADStyleObjects();
        CADStyleObject newcadStyleObject = (CADStyleObject)item.clone();
        newcadStyleObject.id = database.getnewstyleid();
        // The name comes from item rather than from the clone; for a style "Thin" and new id 7 the
        // result is "Thin7".
        newcadStyleObject.name = String.format(Locale.getDefault(), "%s%s", item.name, newcadStyleObject.id);
        newcadStyleObject.setSelected(false);
        cadStyleObjects.add(newcadStyleObject);
        database.addstyle(newcadStyleObject);
        mStyleObjFragment.updatedata();
    }


    // Re-sends the whole style as JSON keyed by id, so the surface view gets every field again,
    // not just the changed ones.
    @Override
    public void onStyleSetRefresh(int id, CADStyleObject item) {
        Gson gson = new Gson();
        String styles = gson.toJson(item);
        mContentView.refreshstyle(id, styles);
    }

    @Override
    public void onStyleSelectColor(int index, SelectColorType type) {
        // The color dialog receives the tool height, the color type ordinal and the style index,
        // and reports back through ColorSelectListener.
        SelectColorFragment.newInstance(mIntCommonToolHeight, type.ordinal(), index)
                .show(getSupportFragmentManager(), "选择颜色对话框");
    }

    @Override
    public void onStyleSelectImage(SelectFileType type) {
        // the request code tells which map the chosen image is for
        int requestCode = 7;
        // Any type not listed keeps 7; for example SELECT_FILE_TYPE_METALMAP gives 9 and
        // SELECT_FILE_TYPE_BUMPMAP gives 11.
        switch (type){
            case SELECT_FILE_TYPE_NORMALMAP:
                requestCode = 8;
                break;
            case SELECT_FILE_TYPE_METALMAP:
                requestCode = 9;
                break;
            case SELECT_FILE_TYPE_AOMAP:
                requestCode = 10;
                break;
            case SELECT_FILE_TYPE_BUMPMAP:
                requestCode = 11;
                break;
            default:
                break;
        }
        // Whatever the map type, the chooser starts from the path and category looked up with 12;
        // only the request code differs.
        Intent intent = new Intent(HandPaintModelActivity.this, FileManagerActivity.class);
        intent.setAction("open");
        intent.setType("image");
        intent.putExtra("defaultpath", getDefaultPath(12));
        intent.putExtra("defaultcategory", getDefaultCategory(12));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onMainPageOpenCADNetAIWeb() {
        // Opens the page from the cadmainpage string resource in whatever app handles ACTION_VIEW
        // for that URI.
        Uri uri = Uri.parse(getString(R.string.cadmainpage));
        Intent webintent = new Intent();
        webintent.setAction("android.intent.action.VIEW");
        webintent.setData(uri);
        startActivity(webintent);
    }

    @Override
    public void onMainPageNew() {
        // Routed through saveAndNewEvent so unsaved changes are offered for saving before the
        // scene is cleared.
        saveAndNewEvent(SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_NEW);
    }

    // Names the action to run once the save prompt is resolved; saveAndNewEventOperate runs
    // exactly one action per value.
    private enum SaveAndNewEventType {
        SAVE_AND_NEW_EVENT_TYPE_NEW,
        SAVE_AND_NEW_EVENT_TYPE_FILEMANAGER,
        SAVE_AND_NEW_EVENT_TYPE_OPEN,
        SAVE_AND_NEW_EVENT_TYPE_EXIT
    }

    // Saving an unsaved scene reuses the edit tool's save handler instead of a separate save path.
    private void savehandpaint() {
        onEditToolFragmentSave();
    }

    private void newHandPaintScene()
    {
        // The path is cleared first so that sharing reports the new scene as unsaved until it is
        // stored.
        mStringSavePath = "";
        mContentView.newhandpaint();
        // Re-applies the tool height to the surface view after the new scene is created.
        mContentView.updateUIParam(mIntCommonToolHeight);
    }

    @Override
    public void onMainPageSetting() {
        // The settings entry opens CADAPPInfoFragment with two empty arguments.
        CADAPPInfoFragment.newInstance("", "")
                .show(getSupportFragmentManager(), "配置对话框");
    }

    @Override
    public void onMainPageQA() {
        //#转到网站
        Uri uri = Uri.parse(getString(R.string.cadinfomainpage));
        Intent webintent = new Intent();
        webintent.setAction("android.intent.action.VIEW");
        webintent.setData(uri);
        startActivity(webintent);
    }

    @Override
    public void onMainPageUserLogo() {
        // A valid login leads to the site's logged-in page; otherwise the login dialog is shown
        // instead.
        LoginInfo loginInfo = checkLoginStatus();
        if(loginInfo.checkisvalid())
        {
            //#转到网站
            Uri uri = Uri.parse(getString(R.string.cadmainpagelogin));
            Intent webintent = new Intent();
            webintent.setAction("android.intent.action.VIEW");
            webintent.setData(uri);
            startActivity(webintent);
        }
        else {
            login();
        }
    }

    @Override
    public void onMainPageUserName() {
        LoginInfo loginInfo = checkLoginStatus();
        // When logged in, tapping the name offers logout; when not, it opens login, the same
        // fallback as onMainPageUserLogo.
        if(loginInfo.checkisvalid()) {
            new AlertDialog.Builder(HandPaintModelActivity.this, R.style.CADAlertDialogStyle).setTitle(R.string.strHandpaintModelActivityLogout)
                    .setMessage(R.string.strHandpaintModelActivityConfirmToLogout)
                    .setPositiveButton(R.string.strHandpaintModelActivityLogout, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Clears the login data and persists the cleared state, so later
                            // checkLoginStatus calls report no login.
                            loginInfo.clear();
                            saveLoginStatus(loginInfo);

                        }
                    })
                    .setNegativeButton(R.string.strHandpaintModelActivityCancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    }).show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        }
        else {
            login();
        }
    }

    private void login() {
        // A new LoginFragment is created each time; the result arrives through
        // LoginFragmentInteractionListener.
        new LoginFragment().show(getSupportFragmentManager(), "登录对话框");
    }

    @Override
    public void onMainPageShare() {
        // Sharing needs a file on disk, so an unsaved scene (empty path) only shows a toast asking
        // to save first.
        if(!mStringSavePath.isEmpty()) {
            shareOneFile(mStringSavePath, getString(R.string.strHandpaintModelActivityShare));
            return;
        }
        else {
            Toast.makeText(this, R.string.strHandpaintModelActivitySaveToShare,
                    Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onMainPageFileManager() {
        // Like onMainPageNew, opening the file manager first offers to save unsaved changes.
        saveAndNewEvent(SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_FILEMANAGER);
    }

    // Three outcomes: no changes runs the action at once; giving up edits runs it without saving;
    // choosing save on a scene that already has a file saves it and then runs the action.
    private void saveAndNewEvent(SaveAndNewEventType newtype) {
        if(mContentView.hasmodify()) {
            {
                new AlertDialog.Builder(HandPaintModelActivity.this, R.style.CADAlertDialogStyle).setTitle(R.string.strHandpaintModelActivityNewModel)
                        .setMessage(R.string.strHandpaintModelActivityConfirmToSave)
                        .setPositiveButton(R.string.strHandpaintModelActivitySaveModel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // A scene that has never been saved has no target file, so the
                                // save flow of savehandpaint is started and newtype is not run
                                // from this dialog.
                                if(mContentView.hassaved()) {
                                    mContentView.save();
                                    saveAndNewEventOperate(newtype);
                                }
                                else
                                {
                                    SaveAndNewEventType saveAndNewEventType = SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_NEW;
                                    savehandpaint();
                                }
                            }
                        })
                        .setNegativeButton(R.string.strHandpaintModelActivityGiveupEdit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Discards edits by running the action without calling save.
                                saveAndNewEventOperate(newtype);
                            }
                        }).show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            }
        }
        else
        {
            // Nothing modified, so no prompt is needed.
            saveAndNewEventOperate(newtype);
        }
    }

    private void saveAndNewEventOperate(SaveAndNewEventType newtype) {
        // Dispatches on the enum; each value maps to exactly one scene or app action.
        if(newtype == SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_NEW)
            newHandPaintScene();
        else if(newtype == SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_FILEMANAGER)
            openFileManager();
        else if(newtype == SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_OPEN)
            openHandPaintFromFileManager();
        else if(newtype == SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_EXIT)
            exitApp();
    }

    private void exitApp() {
        // Ends the app by killing its own process.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        super.onBackPressed();
    }

    private void openHandPaintFromFileManager() {
        // Opens the chooser filtered to type "aim", with defaults looked up with 3 and request
        // code 3.
        Intent intent = new Intent(HandPaintModelActivity.this, FileManagerActivity.class);
        intent.setAction("open");
        intent.setType("aim");
        intent.putExtra("defaultpath", getDefaultPath(3));
        intent.putExtra("defaultcategory", getDefaultCategory(3));
        startActivityForResult(intent, 3);
    }

    private void openFileManager() {
        // Same as openHandPaintFromFileManager but with no type filter, so it browses all files;
        // both return results under request code 3.
        Intent intent = new Intent(HandPaintModelActivity.this, FileManagerActivity.class);
        intent.setAction("open");
        intent.putExtra("defaultpath", getDefaultPath(3));
        intent.putExtra("defaultcategory", getDefaultCategory(3));
        startActivityForResult(intent, 3);
    }

    @Override
    public void onSurfaceCreated() {
        // Records that the GL surface exists before any deferred file open is scheduled.
        mBooleanHasInitialSurface = true;
        // Only schedules work when a URI was handed to the application; otherwise creating the
        // surface does nothing more.
        if(((CADApplication)getApplication()).getUriOpen() != null) {
            //#gltf wglbtf由分享或其他来源，在此处有可能为空
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The URI is read again inside the runnable because it can change or be
                    // cleared during the delay, so only the value current at run time is opened.
                    Uri uri = ((CADApplication)getApplication()).getUriOpen();
                    if(uri != null) {
                        // Opening needs read permission for external files; without it the
                        // permission dialog is shown and the file is not opened here.
                        if(checkReadExternalFilePermission())
                            openCADModelFileFromOtherApp(uri);
                        else
                            showAskExternalFileReadPermissionDlg();
                    }
                }
            }, mIntPostDelayTime / 4);
        }
    }
}
