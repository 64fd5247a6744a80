/*
 * Hosts the CAD drawing surface (mContentView) together with dozens of toolbar, panel and editor
 * fragments, and implements each fragment's listener interface so that their callbacks arrive
 * here. Commands such as undo, redo, delete and upload go on to the surface view, while JSON
 * strings coming back from the view are parsed with Gson and handed to the fragment that shows
 * them. The four scene lists are shared state: they are emptied and refilled in place, and then
 * the matching list fragment under rightToolFragment is told to redraw. Size changes of the common
 * toolbar are sent to every panel and tool fragment, and visibility changes of the right-hand
 * panels are batched into a single fragment transaction. Most callbacks use the fragment fields
 * without a null check, so those fields must be assigned before the callbacks fire.
 */
package com.velvotia.handpaintcad.UI;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationKeyFrame;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Animation.SceneAnimationKeyFrame;
import com.velvotia.handpaintcad.Base.LoginInfo;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.SelectColorCommonFragment;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
import com.velvotia.handpaintcad.FileManager.FileManagerActivity;
import com.velvotia.handpaintcad.FileManager.FragmentType;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragmentInteractionListener;
import com.velvotia.handpaintcad.Login.LoginFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorSceneFragment;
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
import com.velvotia.handpaintcad.Upload.UploadReturnMessage;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import com.velvotia.handpaintcad.Util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

/**
 * Each implemented interface is one fragment's callback contract, so every tool or editor fragment
 * reports to this activity rather than to another fragment.
 */
public class HandPaintModelActivity extends BasicActivity implements CommonToolFragment.CADCommonToolFragmentInteractionListener, SlideToolFragment.CADSlideToolFragmentInteractionListener
        , ModelCreateLoftToolFragment.CADModelCreateLoftToolFragmentInteractionListener, ModelCreateBooleanToolFragment.CADModelCreateBooleanToolFragmentInteractionListener
        , CommonViewportToolFragment.CADCommonViewPortToolFragmentInteractionListener, RenderSetToolFragment.CADRenderSetToolFragmentInteractionListener
        , UtilOnOffToolFragment.CADUtilOnOffToolFragmentInteractionListener, UtilCaptureToolFragment.CADUtilCaptureToolFragmentListener
        , AnalysisToolFragment.CADAnalysisToolFragmentInteractionListener, CADGLSurfaceView.CADGLSurfaceViewInteractionListener
        , LightToolFragment.CADLightToolFragmentInteractionListener, ModelEditToolFragment.CADModelEditToolFragmentInteractionListener
        , ModelCreateToolFragment.CADModelCreateToolFragmentInteractionListener
        , ModelObjFragment.OnModelObjListFragmentInteractionListener
        , LayerObjFragment.OnLayerObjListFragmentInteractionListener, CameraObjFragment.OnCameraObjListFragmentInteractionListener
        , LightObjFragment.OnLightObjListFragmentInteractionListener, RightToolFragment.CADRightToolFragmentInteractionListener
        , MapObjFragment.OnMapObjListFragmentInteractionListener, MaterialObjFragment.OnMaterialObjListFragmentInteractionListener
        , MaterialEditorDialogFragment.CADMaterialEditorDialogInteractionListener
        , StyleEditorDialogFragment.CADStyleEditorDialogInteractionListener, StyleObjFragment.OnStyleObjListFragmentInteractionListener
        , ColorSelectListener, UploadModelAsyncTask.UploadModelListener, AnimationToolFragment.CADAnimationEditorFragmentInteractionListener
        , SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener
        , LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener
        , LightEditorFragment.CADLightEditorFragmentInteractionListener
        , CameraEditorFragment.CADCameraEditorFragmentInteractionListener
        , CADModelEditorObjectEditListener, StandardModelCreateToolFragmentListener
        , StyleSetListener, SelectStyleFragment.OnSelectStyleFragmentListFragmentInteractionListener
        , MainPageFragement.OnMainPageFragmentInteractionListener, CADSettingFragment.CADSettingFragmentInteractionListener
        , AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener, AnimationEditorDialogSettingFragment.AnimationEditorDialogSettingListener
        , SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener
        , ExtendSurfaceCreateToolFragment.OnExtendSurfaceCreateToolFragmentListener
        , ModelEditorFragment.CADModelEditorFragmentListener, SelectFilterDialogFragment.SelectFilterDialogFragmentListener
        , LoginFragment.LoginFragmentInteractionListener
        , CameraSettingFragment.CameraSettingFragmentInteractionListener
        , SelectLineTypeFragment.OnSelectLineTypeFragmentListFragmentInteractionListener
        , SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener
        , SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener
        , CADAPPAboutFragment.CADAppAboutFragmentInteractionListener
        , BottomToolBaseFragment.BottomToolBaseFragmentInteractionListener
        , StepCreateFragmentInteractionListener, StepCreateStandardModelFragment.StepCreateStandardModelFragmentInteractionListener
        , UpdateAppListener, TransformOpSettingFragment.TransformOpSettingFragmentListener
        , CoordinateSystemFragment.CADCoordinateSystemFragmentInteractionListener,
        ValueTransformToolFragment.ValueTransformToolFragmentInteractionListener
        , EditGeneralModelPropertyFragment.EditGeneralModelPropertyFragmentListener
        , NurbsEditToolFragment.OnNURBSCurveEditToolFragmentListener
        , GeometryConstraintToolFragment.GeometryConstraintToolFragmentInteractionListener
        , StepCreateGeometryConstraintFragmentInteractionListener
        , ShapeBuilderUISettingFragment.ShapeBuilderUISettingFragmentListener
        , GeometryAssembleToolFragment.GeometryAssembleToolFragmentInteractionListener
        , ShapeBuilderUIPntSettingFragment.ShapeBuilderUIPntSettingFragmentListener
        , MarkEditFragment.MarkEditFragmentListener, BilboardFragment.BilboardFragmentListener
        , CommonMoreFragment.CommonMoreFragmentListener, QuickMenuFragment.QuickMenuFragmentListener
        , SelectViewPortDialogFragment.SelectViewPortDialogFragmentListener
        , ModelInfoFragment.ModelInfoFragmentListener
        , ModelBuilderProgressFragment.ModelBuilderProgressListener, CurveConvertToNURBSSettingFragment.CurveConvertToNurbsSettingListener
        , TopToolBaseFragment.TopToolBaseFragmentListener, ViewCubeSettingFragment.ViewCubeSettingFragmentListener
        , LoadColorLibAsyncWork.LoadColorLibListener, SettingFragment.SettingFragmentListener
        , HandPaintSaveFragment.HandPaintSaveListener
{

    // Fragment references kept for the life of the activity; onCommonToolFragmentSize sends
    // toolbar sizes to most of them, and hideRightFragment toggles the right-hand panels among
    // them.
    private AnalysisToolFragment analysisToolFragment;
    private CommonToolFragment commonToolFragment;
    private CoordinateSystemFragment coordinateSystemFragment;
    private ExtendSurfaceCreateToolFragment extendSurfaceCreateToolFragment;
    private GridToolFragment gridToolFragment;
    private LightToolFragment lightToolFragment;
    private AnimationEditorDialogFragment mAnimationEditorDialogFragment;
    private AnimationToolFragment mAnimationToolFragment;
    private CameraEditorFragment mCameraEditorFragment;
    private CommonMoreFragment mCommonMoreFragment;
    // The drawing surface that receives edit and upload commands and that calls back into the
    // CADGLSurfaceView listener methods of this class.
    private CADGLSurfaceView mContentView;
    private EditGeneralModelPropertyFragment mEditGeneralModelPropertyFragment;
    private GeometryAssembleToolFragment mGeometryAssembleToolFragment;
    private GeometryConstraintToolFragment mGeometryConstraintToolFragment;
    private LayerEditorBasicFragment mLayerEditorBasicFragment;
    private LightEditorFragment mLightEditorFragment;
    private MapObjFragment mMapObjFragment;
    private MarkEditFragment mMarkEditFragment;
    private MaterialObjFragment mMaterialObjFragment;
    // Package-private, unlike its neighbours; onCommonToolFragmentSize sets its top margin from
    // the toolbar height.
    ModelBuilderProgressFragment mModelBuilderProgressFragment;
    private ModelEditorFragment mModelEditorFragment;
    private ModelEditorSceneFragment mModelEditorSceneFragment;
    private ModelInfoFragment mModelInfoFragment;
    private NurbsEditToolFragment mNurbsEditToolFragment;
    private SelectColorCommonFragment mSelectColorCommonFragment;
    private StyleEditorDialogFragment mStyleEditorDialogFragment;
    private StyleObjFragment mStyleObjFragment;
    private ValueTransformToolFragment mValueTransformToolFragment;
    private MaterialEditorDialogFragment materialEditorDialogFragment;
    private ModelCreateBooleanToolFragment modelCreateBooleanToolFragment;
    private ModelCreateLoftToolFragment modelCreateLoftToolFragment;
    private ModelCreateToolFragment modelCreateToolFragment;
    private ModelEditToolFragment modelEditToolFragment;
    private RenderSetToolFragment renderSetToolFragment;
    private RightToolFragment rightToolFragment;
    private SlideToolFragment slideToolFragment;
    private SolidToolFragment solidToolFragment;
    private SurfaceToolFragment surfaceToolFragment;
    // Shared configuration; updateui writes the current projection type into it.
    private CADConfig mCADConfig;
    // These four lists are final and are never replaced; updatescenelist clears and refills them
    // in place, so the same list objects stay in use across scene updates.
    private final List<SceneModels.SceneModel> mModelObjects;
    private final List<SceneModels.SceneLayer> mLayerObjects;
    private final List<SceneModels.SceneCamera> mCameraObjects;
    private final List<SceneModels.SceneLight> mLightObjects;
    // Holds the ifuseLight flag passed to updateui.
    private boolean mBooleanHasSelectShape;
    // Path of the saved model file; uploadMethod derives the upload file names from it, and an
    // empty value stops the upload and shows a toast.
    private String mStringSavePath;
    // Copied from the defaultLightOnOff argument of updateui.
    private boolean mBooleanDefaultLightOnOff;
    // Set to true by onMainPageSaveAs just before saveCADModelFile runs.
    private boolean mBooleanSaveAs;
    // Last common toolbar size reported to onCommonToolFragmentSize; the height also sets the
    // progress fragment's margin.
    private int mIntCommonToolHeight;
    private int mIntCommonToolWidth;

    // Builds three output paths that share one base name in the upload directory, then asks the
    // surface view to write them. When ifUploadRealtime is true the view's uploadall path is used,
    // otherwise uploadsel.
    private void uploadMethod(boolean ifUploadRealtime) {
        // An empty save path means there is no file name to derive, so a short toast from a string
        // resource is shown instead.
        if (!mStringSavePath.isEmpty()) {
            int index = mStringSavePath.lastIndexOf("/");
            int indexLastPoint = mStringSavePath.lastIndexOf(".");
            // Takes the text between the last '/' and the last '.', dropping both directory and
            // extension. For example, "/data/models/part.cad" gives the slash at index 12 and the
            // dot at index 17, so substring(13, 17) yields "part".
            String filename = mStringSavePath.substring(index + 1, indexLastPoint);
            String dirPath = Util.getCADUploadPath(this);
            // All three targets share the base name, e.g. "part" gives part.obj, part.jpg and
            // part.mtl under the upload directory.
            String objpath = dirPath + File.separator + filename + ".obj";
            String jpgpath = dirPath + File.separator + filename + ".jpg";
            String mtlpath = dirPath + File.separator + filename + ".mtl";
            if (ifUploadRealtime) {
                mContentView.uploadall(filename, objpath, jpgpath, mtlpath);
            } else {
                mContentView.uploadsel(filename, objpath, jpgpath, mtlpath);
            }
        } else {
            Toast.makeText(this, R.string.strHandpaintModelActivitySaveToUpload, Toast.LENGTH_SHORT).show();
        }
    }

    // Receives the upload reply: data is parsed as an UploadReturnMessage, and only a savestatus
    // of 0 passes the original info and the parsed reply on to upLoadAIMModel. Any other status
    // does nothing.
    @Override
    public void upLoadModel(String info, String data) {
        try {
            Gson gson = new Gson();
            UploadReturnMessage uploadReturnMessage = gson.fromJson(data, UploadReturnMessage.class);
            // Gson returns null for empty input, so an empty reply is ignored rather than
            // dereferenced.
            if (null != uploadReturnMessage) {
                if (uploadReturnMessage.savestatus == 0) {
                    upLoadAIMModel(info, uploadReturnMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    // Forwards the animation progress value unchanged to the animation tool fragment.
    @Override
    public void updateAnimationProgress(float progress) {
        mAnimationToolFragment.updateanimateprogress(progress);
    }

    // The right tool panel is shown for every model type except MODEL_TYPE_SCENE and hidden for
    // scenes. The isVisible checks keep redundant show or hide operations out of the transaction.
    @Override
    public void showModelUI(int typename, ModelType modelType) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(modelType!=ModelType.MODEL_TYPE_SCENE)
        {
            if( !rightToolFragment.isVisible()) {
                fragmentTransaction.show(rightToolFragment);
            }
        }
        else
        {
            if( rightToolFragment.isVisible()) {
                fragmentTransaction.hide(rightToolFragment);
            }
        }

        // The secondary panels are hidden in the same transaction, so the panel switch and the
        // cleanup are applied together.
        hideRightFragment(fragmentTransaction);
        // commitNow applies the transaction at once, so visibility has already changed when
        // setModelInfo runs on the next line.
        fragmentTransaction.commitNow();
        rightToolFragment.setModelInfo(modelType, typename);
    }

    // Adds a hide operation for each secondary panel that is visible. It does not commit, so the
    // caller must commit the transaction it passes in. For the colour, map, material and style
    // lists it also tells rightToolFragment which FragmentType was closed; for model info,
    // material editor and style editor it tells mCommonMoreFragment.
    private void hideRightFragment(FragmentTransaction fragmentTransaction) {
        // The mark editor has no owner to notify, so it is only hidden.
        if (mMarkEditFragment.isVisible()) {
            fragmentTransaction.hide(mMarkEditFragment);
        }
        if (mSelectColorCommonFragment.isVisible()) {
            fragmentTransaction.hide(mSelectColorCommonFragment);
            rightToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_SELECTCOLOR);
        }
        if (mMapObjFragment.isVisible()) {
            fragmentTransaction.hide(mMapObjFragment);
            rightToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_SELECTMAP);
        }
        if (mMaterialObjFragment.isVisible()) {
            fragmentTransaction.hide(mMaterialObjFragment);
            rightToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_SELECTMATERIAL);
        }
        if (mStyleObjFragment.isVisible()) {
            fragmentTransaction.hide(mStyleObjFragment);
            rightToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_SELECTSTYLE);
        }

        // Like the mark editor, the scene editor panel is hidden without notifying another
        // fragment.
        if (mModelEditorSceneFragment.isVisible()) {
            fragmentTransaction.hide(mModelEditorSceneFragment);
        }
        if (mModelInfoFragment.isVisible()) {
            fragmentTransaction.hide(mModelInfoFragment);
            mCommonMoreFragment.hidefragment(FragmentType.FRAGMENT_TYPE_MODELINFO);
        }
        if (materialEditorDialogFragment.isVisible()) {
            fragmentTransaction.hide(materialEditorDialogFragment);
            mCommonMoreFragment.hidefragment(FragmentType.FRAGMENT_TYPE_MATERIALEDITOR);
        }
        if (mStyleEditorDialogFragment.isVisible()) {
            fragmentTransaction.hide(mStyleEditorDialogFragment);
            mCommonMoreFragment.hidefragment(FragmentType.FRAGMENT_TYPE_STYLEEDITOR);
        }
    }

    // Parses the material JSON chosen in the selection list into a CADMaterialObject and passes it
    // to the material editor dialog. A null result or a parse exception leaves the dialog
    // unchanged.
    @Override
    public void getselectmaterial(String materialinfo) {
        try {
            Gson gson = new Gson();
            CADMaterialObject cadMaterialObject = gson.fromJson(materialinfo, CADMaterialObject.class);
            if (null != cadMaterialObject) {
                materialEditorDialogFragment.updateselectcadmaterialobject(cadMaterialObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Works the same way as getselectmaterial, but for styles: JSON goes to a CADStyleObject and
    // then to the style editor dialog.
    @Override
    public void getselectstyle(String styleinfo) {
        try {
            Gson gson = new Gson();
            CADStyleObject cadStyleObject = gson.fromJson(styleinfo, CADStyleObject.class);
            if (null != cadStyleObject) {
                mStyleEditorDialogFragment.updateselectcadstyleobject(cadStyleObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // The projection type goes into the shared config, six display flags go to the common toolbar,
    // and two flags are kept in fields. The modelinfo string is not read here.
    @Override
    public void updateui(boolean ifuseEdge, boolean ifViewPort, boolean ifuseLight, boolean isWire, boolean ifLocalAxis, boolean ifGroudPlane,String modelinfo,ProjectionType projectionType,boolean defaultLightOnOff) {
        mCADConfig.projectionType = projectionType;
        this.mBooleanHasSelectShape = ifuseLight;
        commonToolFragment.updateui(ifuseEdge, ifViewPort, ifuseLight, isWire, ifLocalAxis, ifGroudPlane);
        this.mBooleanDefaultLightOnOff = defaultLightOnOff;
    }

    // Rebuilds the model, layer, light and camera lists from one JSON snapshot of the scene. An
    // empty string returns at once and leaves all four lists as they were.
    @Override
    public void updatescenelist(String data) {
        if (data.isEmpty()) {
            return;
        }
        try {
            Gson gson = new Gson();
            // The four ID lists are local holders for the parsed sub-lists.
            List<SceneModels.SceneModel> listModelIDs = null;
            List<SceneModels.SceneLayer> listLayerIDs = null;
            List<SceneModels.SceneLight> listLightIDs = null;
            List<SceneModels.SceneCamera> listCameraIDs = null;

            SceneModels sceneModels = gson.fromJson(data, SceneModels.class);

            // If parsing yields null, all four lists keep their previous contents. A parse
            // exception also leaves them untouched, because the clears below have not run yet.
            if (null != sceneModels) {
                // All four lists are cleared before any is refilled, so a snapshot that omits a
                // section leaves that list empty rather than stale.
                mModelObjects.clear();
                mLayerObjects.clear();
                mLightObjects.clear();
                mCameraObjects.clear();
                listModelIDs = sceneModels.mSceneModelIDS;
                if (null != listModelIDs) {
                    mModelObjects.addAll(listModelIDs);
                }
                // When rightToolFragment is null, only the model list is refilled, and the layer,
                // light and camera lists stay empty after the clears above.
                if (null != rightToolFragment) {
                    // Each list fragment is notified right after its own list is filled, so it
                    // redraws with the new contents.
                    rightToolFragment.modelObjFragment.notifydatachange();

                    //layer
                    listLayerIDs = sceneModels.mSceneLayerIDS;
                    if (null != listLayerIDs) {
                        mLayerObjects.addAll(listLayerIDs);
                    }
                    rightToolFragment.layerObjFragment.notifydatachange();

                    //Light
                    listLightIDs = sceneModels.mSceneLightIDS;
                    if (null != listLightIDs) {
                        mLightObjects.addAll(listLightIDs);
                    }
                    rightToolFragment.lightObjFragment.notifydatachange();

                    //Camera
                    listCameraIDs = sceneModels.mSceneCameraIDS;
                    if (null != listCameraIDs) {
                        mCameraObjects.addAll(listCameraIDs);
                    }
                    rightToolFragment.cameraObjFragment.notifydatachange();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Parses a single AnimationKeyFrame for the selected model and gives it to the animation
    // editor dialog to initialise its fields.
    @Override
    public void updatemodelanimation(String data) {
        try {
            Gson gson = new Gson();
            AnimationKeyFrame animationKeyFrame = gson.fromJson(data, AnimationKeyFrame.class);
            mAnimationEditorDialogFragment.initialSelectModelAnimation(animationKeyFrame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Parses a JSON array of scene key frames and hands the list to the animation tool fragment.
    @Override
    public void updatesceneanimation(String data) {
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type
            // List<SceneAnimationKeyFrame>, which a plain class literal cannot express because of
            // type erasure. Without it, Gson would build a list of generic maps.
            List<SceneAnimationKeyFrame> sceneAnimationKeyFrameList = gson.fromJson(data, new TypeToken<List<SceneAnimationKeyFrame>>() {
            }.getType());
            mAnimationToolFragment.initialSceneAnimation(sceneAnimationKeyFrameList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Forwards undo from the edit toolbar straight to the surface view.
    @Override
    public void onEditToolFragmentUndo() {
        mContentView.onEditToolFragmentUndo();
    }

    // Forwards redo to the surface view's matching handler.
    @Override
    public void onEditToolFragmentRedo() {
        mContentView.onEditToolFragmentReod();
    }

    // Forwards delete of the current selection to the surface view.
    @Override
    public void onEditToolFragmentDelete() {
        mContentView.onEditToolFragmentDelete();
    }




    //CommonToolFragmentSize
    @Override
    public void onCommonToolFragmentSize(int width, int height) {
        // The first group holds the right-hand panels and editors. Each gets updatesize with the
        // toolbar width and height and zero for the last two arguments.
        UpdateTopToolBaseFragmentSizeListener[] updateTopToolBaseFragmentSizeListeners
                = new UpdateTopToolBaseFragmentSizeListener[]{rightToolFragment
                , mLayerEditorBasicFragment
                , mModelEditorFragment
                , mLightEditorFragment
                , mCameraEditorFragment
                , mSelectColorCommonFragment
                , mMapObjFragment
                , mMaterialObjFragment
                , mStyleObjFragment
                , materialEditorDialogFragment
                , mStyleEditorDialogFragment
                , mModelInfoFragment
                , mModelEditorSceneFragment
                , mEditGeneralModelPropertyFragment
                , mCommonMoreFragment
                , slideToolFragment
        };

        // Null entries are skipped, so a fragment field that is not yet assigned does not throw.
        for (UpdateTopToolBaseFragmentSizeListener it : updateTopToolBaseFragmentSizeListeners) {
            if (null != it) {
                it.updatesize(width, height, 0, 0);
            }
        }
        // The second group holds the tool fragments and gets the same call with the same arguments
        // as the first group.
        UpdateTopToolBaseFragmentSizeListener[] updateTopToolBaseFragmentSizeListeners2
                = new UpdateTopToolBaseFragmentSizeListener[]{
                analysisToolFragment
                , coordinateSystemFragment
                , gridToolFragment
                , lightToolFragment
                , modelCreateBooleanToolFragment
                , modelCreateLoftToolFragment
                , modelCreateToolFragment
                , modelEditToolFragment
                , extendSurfaceCreateToolFragment
                , mNurbsEditToolFragment
                , renderSetToolFragment
                , solidToolFragment
                , surfaceToolFragment
                , mValueTransformToolFragment
                , mGeometryConstraintToolFragment
                , mGeometryAssembleToolFragment
        };

        for (UpdateTopToolBaseFragmentSizeListener it : updateTopToolBaseFragmentSizeListeners2) {
            if (null != it) {
                it.updatesize(width, height, 0, 0);
            }
        }
        // The surface view receives only the height.
        mContentView.updateUIParam(height);
        this.mIntCommonToolHeight = height;
        this.mIntCommonToolWidth = width;
        // The progress fragment sits three toolbar heights from the top; for example, a height of
        // 120 gives a margin of 360.
        mModelBuilderProgressFragment.setIntTopMargin(mIntCommonToolHeight*3);

    }

    // Opens FileManagerActivity in "save" mode with a suggested bitmap path. The path is the image
    // directory plus a resource prefix plus the formatted time, ending in ".bmp".
    @Override
    public void onEditToolFragmentSaveImage() {
        Intent intent = new Intent(this, FileManagerActivity.class);
        intent.setAction("save");
        String formattime = Util.getformattime();
        String path = Util.getCADImagePath(this)+ File.separator+ getString(R.string.strHandpaintModelActivityImage)+formattime+".bmp";
        // The path is passed as the intent data with "bmp" as the type.
        intent.setDataAndType(Uri.parse(path), "bmp");
        // The key 2 used for the default path and category is the same value as the request code
        // below, so all three refer to the image-save case.
        intent.putExtra("defaultpath", getDefaultPath(2));
        intent.putExtra("defaultcategory", getDefaultCategory(2));
        // The result comes back through onActivityResult with request code 2.
        startActivityForResult(intent, 2);
    }

    // Rebuilds the stored login from the private "LoginInfo" preferences. Missing keys default to
    // empty strings and 0, so a user who has never logged in gets a LoginInfo with an empty email
    // and token and zero times. Token expiry is not checked here.
    @Override
    public LoginInfo checkLoginStatus() {
        SharedPreferences shareLogin = getSharedPreferences("LoginInfo",
                Context.MODE_PRIVATE);
        String email = shareLogin.getString("Email", "");
        String token = shareLogin.getString("Token", "");
        String refreshToken=shareLogin.getString("RefreshToken","");
        String tokenType=shareLogin.getString("TokenType","");
        long expireIn=shareLogin.getLong("ExpireIn",0);
        long lastLoginTime=shareLogin.getLong("LastLogin",0);

        LoginInfo loginInfo=new LoginInfo();
        loginInfo.mStringEmail=email;
        loginInfo.mStringToken=token;
        loginInfo.mStringRefreshToken=refreshToken;
        loginInfo.mStringTokenType=tokenType;
        loginInfo.mLongExpireInTimeSecond=expireIn;
        loginInfo.mLongLastLoginTimeMillisSecond=lastLoginTime;
        return loginInfo;
    }

    // The flag is set before the call so that saveCADModelFile can tell a save-as apart from a
    // plain save.
    @Override
    public void onMainPageSaveAs() {
        mBooleanSaveAs=true;
        saveCADModelFile();
    }

    // Shows the language chooser as a dialog fragment, using a fixed string as its fragment tag.
    @Override
    public void onMainPageChangeLanguage() {
        new ChangeLanguageFragment().show(this.getSupportFragmentManager(), "切换语言");
    }
}
