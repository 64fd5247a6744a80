/*
 * The main CAD modelling activity. It implements the callback interfaces of the many tool, editor,
 * dialog and list fragments it hosts, and turns those callbacks into calls on one
 * CADGLSurfaceView. Most requests to open, generate, import, export or snapshot a model are
 * wrapped in Runnables and posted through mHandler with mIntPostDelayTime, so the view work runs
 * in a later handler message instead of inside the fragment callback. Display and input settings
 * live in one shared CADConfig, which callbacks change and then push whole through
 * applycadsetting. The default folder and file-manager category for each path type are kept in the
 * "HandPaintCAD" SharedPreferences file, with built-in fallbacks when nothing is stored.
 */
package com.velvotia.handpaintcad.UI;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import androidx.fragment.app.DialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.ImportExportType;
import com.velvotia.handpaintcad.Base.SelectFilterInfo;
import com.velvotia.handpaintcad.Base.SelectFilterInfoSetting;
import com.velvotia.handpaintcad.Base.SelectFilterType;
import com.velvotia.handpaintcad.Base.ViewPortType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
import com.velvotia.handpaintcad.Database.HandpaintCADDBHelper;
import com.velvotia.handpaintcad.FileManager.FileManagerActivity;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragmentInteractionListener;
import com.velvotia.handpaintcad.Login.LoginFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CADMapObject;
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
import com.velvotia.handpaintcad.StepCreateFragment.ModelBuilderProgressFragment;
import com.velvotia.handpaintcad.Upload.UploadModelAsyncTask;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import com.velvotia.handpaintcad.Util.Util;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

/**
 * Each listed interface is a callback contract this activity fulfils. The callbacks shown forward
 * user actions either into mContentView or into mCADConfig followed by applycadsetting.
 */
public class HandPaintModelActivity extends BasicActivity implements CommonToolFragment.CADCommonToolFragmentInteractionListener,
        SlideToolFragment.CADSlideToolFragmentInteractionListener, ModelCreateLoftToolFragment.CADModelCreateLoftToolFragmentInteractionListener,
        ModelCreateBooleanToolFragment.CADModelCreateBooleanToolFragmentInteractionListener, CommonViewportToolFragment.CADCommonViewPortToolFragmentInteractionListener,
        RenderSetToolFragment.CADRenderSetToolFragmentInteractionListener, UtilOnOffToolFragment.CADUtilOnOffToolFragmentInteractionListener,
        UtilCaptureToolFragment.CADUtilCaptureToolFragmentListener, AnalysisToolFragment.CADAnalysisToolFragmentInteractionListener, CADGLSurfaceView.CADGLSurfaceViewInteractionListener,
        LightToolFragment.CADLightToolFragmentInteractionListener, ModelEditToolFragment.CADModelEditToolFragmentInteractionListener,
        ModelCreateToolFragment.CADModelCreateToolFragmentInteractionListener, ModelObjFragment.OnModelObjListFragmentInteractionListener,
        LayerObjFragment.OnLayerObjListFragmentInteractionListener,
        CameraObjFragment.OnCameraObjListFragmentInteractionListener, LightObjFragment.OnLightObjListFragmentInteractionListener,
        RightToolFragment.CADRightToolFragmentInteractionListener, MapObjFragment.OnMapObjListFragmentInteractionListener,
        MaterialObjFragment.OnMaterialObjListFragmentInteractionListener, MaterialEditorDialogFragment.CADMaterialEditorDialogInteractionListener,
        StyleEditorDialogFragment.CADStyleEditorDialogInteractionListener, StyleObjFragment.OnStyleObjListFragmentInteractionListener, ColorSelectListener, UploadModelAsyncTask.UploadModelListener,
        AnimationToolFragment.CADAnimationEditorFragmentInteractionListener, SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener,
        LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener, LightEditorFragment.CADLightEditorFragmentInteractionListener,
        CameraEditorFragment.CADCameraEditorFragmentInteractionListener, CADModelEditorObjectEditListener,
        StandardModelCreateToolFragmentListener, StyleSetListener,
        SelectStyleFragment.OnSelectStyleFragmentListFragmentInteractionListener, MainPageFragement.OnMainPageFragmentInteractionListener,
        CADSettingFragment.CADSettingFragmentInteractionListener, AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener,
        AnimationEditorDialogSettingFragment.AnimationEditorDialogSettingListener, SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener,
        ExtendSurfaceCreateToolFragment.OnExtendSurfaceCreateToolFragmentListener, ModelEditorFragment.CADModelEditorFragmentListener,
        SelectFilterDialogFragment.SelectFilterDialogFragmentListener, LoginFragment.LoginFragmentInteractionListener
        , CameraSettingFragment.CameraSettingFragmentInteractionListener, SelectLineTypeFragment.OnSelectLineTypeFragmentListFragmentInteractionListener
        , SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener, SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener
        ,CADAPPAboutFragment.CADAppAboutFragmentInteractionListener
        ,BottomToolBaseFragment.BottomToolBaseFragmentInteractionListener
        ,StepCreateFragmentInteractionListener,StepCreateStandardModelFragment.StepCreateStandardModelFragmentInteractionListener
        , UpdateAppListener
,TransformOpSettingFragment.TransformOpSettingFragmentListener
        ,CoordinateSystemFragment.CADCoordinateSystemFragmentInteractionListener
        ,ValueTransformToolFragment.ValueTransformToolFragmentInteractionListener
        ,EditGeneralModelPropertyFragment.EditGeneralModelPropertyFragmentListener
        ,NurbsEditToolFragment.OnNURBSCurveEditToolFragmentListener
        ,GeometryConstraintToolFragment.GeometryConstraintToolFragmentInteractionListener
        ,StepCreateGeometryConstraintFragmentInteractionListener
        ,ShapeBuilderUISettingFragment.ShapeBuilderUISettingFragmentListener
,GeometryAssembleToolFragment.GeometryAssembleToolFragmentInteractionListener
        ,ShapeBuilderUIPntSettingFragment.ShapeBuilderUIPntSettingFragmentListener
        ,MarkEditFragment.MarkEditFragmentListener
,BilboardFragment.BilboardFragmentListener
        ,CommonMoreFragment.CommonMoreFragmentListener
        ,QuickMenuFragment.QuickMenuFragmentListener
,SelectViewPortDialogFragment.SelectViewPortDialogFragmentListener
        ,ModelInfoFragment.ModelInfoFragmentListener
        ,ModelBuilderProgressFragment.ModelBuilderProgressListener
        ,CurveConvertToNURBSSettingFragment.CurveConvertToNurbsSettingListener
        ,TopToolBaseFragment.TopToolBaseFragmentListener
        ,ViewCubeSettingFragment.ViewCubeSettingFragmentListener
        ,LoadColorLibAsyncWork.LoadColorLibListener,
        SettingFragment.SettingFragmentListener
,HandPaintSaveFragment.HandPaintSaveListener
{

    // List fragment that importNewMapFromFile refreshes with updatedata() after adding a map. That
    // method dereferences it, so it must be set before a map import runs.
    private MapObjFragment mMapObjFragment;

    // Rendering view that receives every model, viewport, selection, setting and import/export
    // command issued from this activity.
    private CADGLSurfaceView mContentView;

    // Toolbar height passed to updateUIParam after a model file is opened.
    private int mIntCommonToolHeight;

    // Queue for the deferred view operations. It must be non-null before any open, import, export,
    // generate or save-image method is called.
    private Handler mHandler;

    // Delay in milliseconds for the posted Runnables. Even at 0, postDelayed queues the Runnable,
    // so it runs only after the current message finishes.
    private int mIntPostDelayTime = 0;

    // Path of the model most recently opened through openCADModelFile. It is written just before
    // the view opens that file.
    private String mStringSavePath;

    // Shared settings object. Each setter callback below changes one field and then reapplies the
    // entire object.
    private CADConfig mCADConfig;

    // Defers model generation and passes type and parameter string to the view unchanged.
    private void openGenerateModel(final int type, final String stringGearParameter){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.generateModelFromModelGenerator(type, stringGearParameter);
            }
        }, mIntPostDelayTime);
    }

    private void openModelLibFile(final String path){
        File file = new File(path);

        // If the library file is missing, the method returns quietly and posts nothing.
        if(!file.exists()){
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.selectModelLibModel(path);
            }
        }, mIntPostDelayTime);
    }

    // An unknown format name falls back to STL.
    private void exportModelToFile(final String formatName,final String path){

        // The entries of formatNames and importExportTypes are paired by index, so "x3d" at index
        // 6 selects the VRML export type. Matching is exact and case-sensitive, so "OBJ" matches
        // nothing and exports as STL.
        String[] formatNames = new String[]{"brep", "iges", "step", "obj", "stl", "glb", "x3d"};
        ImportExportType[] importExportTypes = new ImportExportType[]{ImportExportType.IMPORT_EXPORT_TYPE_EXPORTBREP,
                ImportExportType.IMPORT_EXPORT_TYPE_EXPORTIGES, ImportExportType.IMPORT_EXPORT_TYPE_EXPORTSTEP,
                ImportExportType.IMPORT_EXPORT_TYPE_EXPORTOBJ, ImportExportType.IMPORT_EXPORT_TYPE_EXPORTSTL,
                ImportExportType.IMPORT_EXPORT_TYPE_EXPORTGLB, ImportExportType.IMPORT_EXPORT_TYPE_EXPORTVRML};

        int i = 0;
        ImportExportType importExportType = ImportExportType.IMPORT_EXPORT_TYPE_EXPORTSTL;
        for (String formatstring:formatNames){
            if(formatstring.equals(formatName)){
                importExportType = importExportTypes[i];
                break;
            }
            i++;
        }

        // This copy exists because the anonymous Runnable can only capture effectively final
        // locals, and importExportType is reassigned in the loop.
        final ImportExportType finalImportExportType = importExportType;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.importexport(finalImportExportType, path);
            }
        }, mIntPostDelayTime);
    }

    // An unknown format name falls back to STL.
    private void importModelFromFile(final String formatName,final String path){

        // This uses the same index pairing as the export table but has eight entries. "dwg" at
        // index 7 appears only here, so "dwg" imports as DWG, while the export method would send
        // the same name to STL.
        String[] formatNames = new String[]{"brep", "iges", "step", "obj", "stl", "glb", "x3d", "dwg"};
        ImportExportType[] importExportTypes = new ImportExportType[]{ImportExportType.IMPORT_EXPORT_TYPE_IMPORTBREP,
                ImportExportType.IMPORT_EXPORT_TYPE_IMPORTIGES, ImportExportType.IMPORT_EXPORT_TYPE_IMPORTSTEP,
                ImportExportType.IMPORT_EXPORT_TYPE_IMPORTOBJ, ImportExportType.IMPORT_EXPORT_TYPE_IMPORTSTL,
                ImportExportType.IMPORT_EXPORT_TYPE_IMPORTGLB, ImportExportType.IMPORT_EXPORT_TYPE_IMPORTVRML,
                ImportExportType.IMPORT_EXPORT_TYPE_IMPORTDWG};

        int i = 0;
        ImportExportType importExportType = ImportExportType.IMPORT_EXPORT_TYPE_IMPORTSTL;
        for (String formatstring:formatNames){
            if(formatstring.equals(formatName)){
                importExportType = importExportTypes[i];
                break;
            }
            i++;
        }

        final ImportExportType finalImportExportType = importExportType;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.importexport(finalImportExportType, path);
            }
        }, mIntPostDelayTime);
    }

    /**
     * Opens a CAD model file, deferred through mHandler when delayTime is positive.
     * @param path
     * @param delayTime
     */
    private void openCADModelFile(final String path, long delayTime){

        // These numbered log messages trace how far the open got before returning or failing.
        Log.i("手绘建模主界面","openCADModelFile 1 " + path);
        File file = new File(path);
        Log.i("手绘建模主界面","openCADModelFile 2");
        // A missing file returns before exitIsolate, so the view state is left untouched.
        if(!file.exists()){
            Log.i("手绘建模主界面","openCADModelFile 3");
            return;
        }

        Log.i("手绘建模主界面","openCADModelFile 4");

        // This runs before either branch, so isolate mode is left at once even when the actual
        // open is deferred.
        exitIsolate();

        // A delayTime above 0 posts the open. Zero or a negative value runs it synchronously on
        // the calling thread.
        if(delayTime > 0){
            mHandler.postDelayed( new Runnable() {
                @Override
                public void run() {
                    Log.i("手绘建模主界面","openCADModelFile 5");
                    // The save path is set before the view call, so it already names the new file
                    // while openCADModelFile runs.
                    mStringSavePath = path;
                    Log.i("手绘建模主界面","openCADModelFile 6");
                    mContentView.openCADModelFile(path);
                    Log.i("手绘建模主界面","openCADModelFile 7");
                    // Both branches reapply the toolbar height after every open.
                    mContentView.updateUIParam(mIntCommonToolHeight);
                    Log.i("手绘建模主界面","openCADModelFile 8");
                }
            },delayTime);
        }else{
            Log.i("手绘建模主界面","openCADModelFile 5");
            mStringSavePath = path;
            Log.i("手绘建模主界面","openCADModelFile 6");
            mContentView.openCADModelFile(path);
            Log.i("手绘建模主界面","openCADModelFile 7");
            mContentView.updateUIParam(mIntCommonToolHeight);
            Log.i("手绘建模主界面","openCADModelFile 8");
        }
    }

    // Defers the snapshot of the current scene to the given path.
    private void saveSceneToImageFile(final String path) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.saveimage(path);
            }
        }, mIntPostDelayTime);
    }

    private void importNewMapFromFile(String filePath) {

        // Application-wide map list. The new entry is appended to it in place, so every holder of
        // this list sees the addition.
        List<CADMapObject> cadMapObjects = ((CADApplication) this.getApplication()).getCADMapObjects();

        HandpaintCADDBHelper handpaintCADDBHelper = new HandpaintCADDBHelper(this);
        // The file name is the text after the last separator, so "/sdcard/maps/wood.png" gives
        // "wood.png". With no separator, lastIndexOf returns -1, +1 gives 0, and the whole path
        // becomes the name.
        String destinationFileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);

        String newFilePathString = handpaintCADDBHelper.getStringMapDir() + destinationFileName;
        // Copies the file into the map directory. On failure the method returns before any change
        // to the list, the fragment or the database.
        boolean success = Util.copyFile(filePath, newFilePathString);

        if (!success) {
            return;
        }

        String newMapId = handpaintCADDBHelper.getnewmapid();

        // The first and last constructor arguments are both the copied path inside the map
        // directory, never the source path.
        CADMapObject newMapObject = new CADMapObject(newFilePathString, destinationFileName, newMapId, newFilePathString);

        // The in-memory list is updated and the fragment refreshed before the database row is
        // written by addmap.
        cadMapObjects.add(newMapObject);
        mMapObjFragment.updatedata();
        handpaintCADDBHelper.addmap(newMapObject);
    }

    // Value reported by hasClipplane when callers ask whether a clip plane is active.
    private boolean mBooleanHasClipplane;

    @Override
    public boolean hasClipplane(){
        return mBooleanHasClipplane;
    }

    private void saveDefaultPath(int defaultPathType, String path) {

        // Path types above 15 are never stored, so getDefaultPath always returns the getPathPath
        // fallback for them. Type 17, for example, always yields the image folder.
        if(defaultPathType > 15){
            return;
        }

        // Stores the folder, not the file: "/sdcard/CAD/part.step" becomes "/sdcard/CAD". The path
        // must contain a separator, or substring(0, -1) throws StringIndexOutOfBoundsException.
        String directoryPath = path.substring(0, path.lastIndexOf(File.separator));

        SharedPreferences sharedPreferences = getSharedPreferences("HandPaintCAD", MODE_PRIVATE);

        String pathKey = getPathKey(defaultPathType);
        // apply() commits in the background, but later reads in this process already see the new
        // value.
        sharedPreferences.edit().putString(pathKey, directoryPath).apply();
    }

    // Unlike saveDefaultPath, this has no range check, so a category is stored for any path type.
    private void saveDefaultCategory(int defaultPathType, int defaultCategoryType) {
        SharedPreferences sharedPreferences = getSharedPreferences("HandPaintCAD", MODE_PRIVATE);

        String categoryKey = getCategoryKey(defaultPathType);

        sharedPreferences.edit().putInt(categoryKey, defaultCategoryType).apply();
    }


    private String getDefaultPath(int defaultPathType) {
        SharedPreferences sharedPreferences = getSharedPreferences("HandPaintCAD", MODE_PRIVATE);

        String pathKey = getPathKey(defaultPathType);
        // This fallback is used only while the key for this type has never been written.
        String defaultPath = getPathPath(defaultPathType);

        return sharedPreferences.getString(pathKey, defaultPath);
    }



    private int getDefaultCategory(int defaultPathType) {
        SharedPreferences sharedPreferences = getSharedPreferences("HandPaintCAD", MODE_PRIVATE);

        // The fallback category is a file-manager type ordinal: 1, 2 and 17 map to image; 3 maps
        // to model; 5 and 6 map to export. Any other type gets 0, the ordinal of the first
        // constant. The grouping mirrors getPathPath.
        int defaultCategory = 0;
        if(   defaultPathType == 1 ||
                defaultPathType == 2){
            defaultCategory = FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_IMAGE.ordinal();
        }else if(defaultPathType == 3){
            defaultCategory = FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_MODEL.ordinal();
        }else if(defaultPathType == 5 ||
                defaultPathType == 6){
            defaultCategory = FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_EXPORT.ordinal();
        }else if(defaultPathType == 17){
            defaultCategory = FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_IMAGE.ordinal();
        }

        String categoryKey = getCategoryKey(defaultPathType);
        // A stored category always overrides the fallback computed above.
        return sharedPreferences.getInt(categoryKey, defaultCategory);
    }

    private String getPathPath(int defaultPathType) {

        // The model folder is the fallback for every type not matched below, so the explicit
        // type-3 branch yields the same value.
        String defaultPath = Util.getCADModelPath(this);

        if(   defaultPathType == 1 ||
                defaultPathType == 2){
            defaultPath = Util.getCADImagePath(this);
        }else if(defaultPathType == 3){
            defaultPath = Util.getCADModelPath(this);
        }else if(defaultPathType == 5 ||
                defaultPathType == 6){
            defaultPath = Util.getCADExportPath(this);
        }else if(defaultPathType == 17){
            defaultPath = Util.getCADImagePath(this);
        }

        return defaultPath;
    }



    @Override
    public void onCommonViewPortToolFragmentViewPort(ViewPortType viewPortType) {
        mContentView.viewport(viewPortType);

        // After the viewport changes, the dialog registered under this tag is dismissed if it is
        // present. Whatever is registered under the tag must be a SettingFragment, or the cast
        // throws ClassCastException.
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("显示设置");
        if(dialogFragment != null){
            SettingFragment cadSettingFragment = (SettingFragment) dialogFragment;
            cadSettingFragment.dismiss();
        }
    }

    @Override
    public void onSelectType(boolean isSelectVertex,boolean isSelectEdge,
                             boolean isSelectFace, boolean isSelectBody,
                             boolean isSelectAll) {
        CADApplication applicationContext = (CADApplication) ((CADApplication) getApplicationContext());
        // The flags below change these shared list objects in place, so the new selection persists
        // in the application for later readers.
        List<SelectFilterInfo> selectFilterInfos = applicationContext.getSelectFilterInfos();

        for(SelectFilterInfo selectFilterInfo:selectFilterInfos){

            // isSelectAll overrides the four other flags and marks every entry selected, including
            // NONE. The second loop then drops NONE again.
            if(isSelectAll){
                selectFilterInfo.setSelected(true);
            }else{

                // Outside select-all, each flag drives a group: vertex sets VERTEXT; edge sets
                // EDGE and WIRE; face sets FACE and SHELL; body sets SOLID, COMPSOLID and
                // COMPOUND. Types outside these groups keep their previous state. For example,
                // with only edge true, EDGE and WIRE turn on and the other grouped types turn off.
                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_VERTEXT){
                    if(isSelectVertex){
                        selectFilterInfo.setSelected(true);
                    }else {
                        selectFilterInfo.setSelected(false);
                    }
                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_EDGE){
                    if(isSelectEdge){
                        selectFilterInfo.setSelected(true);
                    }else {
                        selectFilterInfo.setSelected(false);
                    }
                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_WIRE){
                    if(isSelectEdge){
                        selectFilterInfo.setSelected(true);
                    }else {
                        selectFilterInfo.setSelected(false);
                    }
                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_FACE){
                    if(isSelectFace){
                        selectFilterInfo.setSelected(true);
                    } else {
                        selectFilterInfo.setSelected(false);
                    }

                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_SHELL){
                    if(isSelectFace){
                        selectFilterInfo.setSelected(true);
                    } else {
                        selectFilterInfo.setSelected(false);
                    }
                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_SOLID){
                    if(isSelectBody){
                        selectFilterInfo.setSelected(true);
                    }else {
                        selectFilterInfo.setSelected(false);
                    }

                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_COMPSOLID){
                    if(isSelectBody){
                        selectFilterInfo.setSelected(true);
                    } else {
                        selectFilterInfo.setSelected(false);
                    }

                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_COMPOUND){
                    if(isSelectBody){
                        selectFilterInfo.setSelected(true);
                    } else {
                        selectFilterInfo.setSelected(false);
                    }
                }

            }
        }

        // Rebuilds the active-type list from the just-updated entries, skipping NONE and anything
        // unselected.
        SelectFilterInfoSetting selectFilterInfoSetting = new SelectFilterInfoSetting();

        for(SelectFilterInfo selectFilterInfo:applicationContext.getSelectFilterInfos()){
            if(selectFilterInfo.mSelectFilterType != SelectFilterType.SELECT_FILTER_TYPE_NONE
                    && selectFilterInfo.isSelected()){
                selectFilterInfoSetting.mSelectFilterTypes.add(selectFilterInfo.mSelectFilterType);
            }
        }

        selectFilterInfoSetting.mSelectFilterTypes.size();
        // The view receives the filter as Gson JSON of the setting object, not as Java objects.
        String selectFilterSetting = new Gson().toJson(selectFilterInfoSetting);
        mContentView.selectfilter(selectFilterSetting);

    }

    @Override
    public void onViewCubeSettingTwoFingerRotate(boolean needTwoFingerRotate) {
        // Only the two-finger-rotate field changes; every other CADConfig field is resent
        // unchanged.
        mCADConfig.mBooleanTwoFingerRotate = needTwoFingerRotate;
        applycadsetting(mCADConfig);
    }

    @Override
    public void changeCurvatureType(int curvatureTyep) {
        // The curvature type is stored as given, without range checking, before the whole config
        // is reapplied.
        mCADConfig.mIntCurvatureType = curvatureTyep;
        applycadsetting(mCADConfig);
    }

    @Override
    public int getPicktolerance() {
        // The same field serves as the pick tolerance read here and the pointer offset written by
        // updatePointerPointOffset.
        return mCADConfig.mPointerPointOffset;
    }

    @Override
    public void updatePointerPointOffset(float value) {
        // The cast truncates toward zero: 2.9 becomes 2 and -1.7 becomes -1. Getters therefore
        // only ever see whole numbers.
        mCADConfig.mPointerPointOffset = (int) value;
        // Reapplies the whole config at once, so the new offset takes effect immediately.
        applycadsetting(mCADConfig);
    }

}
