/*
 * The activity is the host that receives callbacks from many tool, editor, dialog and settings
 * fragments and passes them on to the drawing surface held in mContentView. Settings callbacks
 * replace the shared mCADConfig, save it with saveCADConfig, and then send a Gson JSON copy to the
 * surface. Animation callbacks turn key frames into JSON and keep the animation dialog, the
 * animation tool panel and the surface in step. File selection opens FileManagerActivity with a
 * request code that records what the chosen image is for. Panels are shown and hidden through
 * FragmentManager transactions, so the fragment fields must be set before any of these callbacks
 * can run.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorSetting;
import com.velvotia.handpaintcad.Animation.AnimationKeyFrame;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.CaptureType;
import com.velvotia.handpaintcad.Base.ExtendSurfaceType;
import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.OnOffUtilType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.Base.SelectSceneModelKind;
import com.velvotia.handpaintcad.Base.SelectSceneModelType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
import com.velvotia.handpaintcad.FileManager.FileManagerActivity;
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
import com.velvotia.handpaintcad.ObjectEditor.ModelObject;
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
import com.google.gson.Gson;
import java.util.Locale;

/**
 * Each listener interface named here requires a callback method on this class. The callbacks shown
 * below either forward to mContentView or switch which fragments are visible.
 */
public class HandPaintModelActivity extends BasicActivity implements CommonToolFragment.CADCommonToolFragmentInteractionListener
, SlideToolFragment.CADSlideToolFragmentInteractionListener, ModelCreateLoftToolFragment.CADModelCreateLoftToolFragmentInteractionListener, ModelCreateBooleanToolFragment.CADModelCreateBooleanToolFragmentInteractionListener
, CommonViewportToolFragment.CADCommonViewPortToolFragmentInteractionListener , RenderSetToolFragment.CADRenderSetToolFragmentInteractionListener , UtilOnOffToolFragment.CADUtilOnOffToolFragmentInteractionListener
, UtilCaptureToolFragment.CADUtilCaptureToolFragmentListener, AnalysisToolFragment.CADAnalysisToolFragmentInteractionListener, CADGLSurfaceView.CADGLSurfaceViewInteractionListener, LightToolFragment.CADLightToolFragmentInteractionListener
, ModelEditToolFragment.CADModelEditToolFragmentInteractionListener, ModelCreateToolFragment.CADModelCreateToolFragmentInteractionListener
, ModelObjFragment.OnModelObjListFragmentInteractionListener , LayerObjFragment.OnLayerObjListFragmentInteractionListener, CameraObjFragment.OnCameraObjListFragmentInteractionListener
, LightObjFragment.OnLightObjListFragmentInteractionListener, RightToolFragment.CADRightToolFragmentInteractionListener , MapObjFragment.OnMapObjListFragmentInteractionListener
, MaterialObjFragment.OnMaterialObjListFragmentInteractionListener , MaterialEditorDialogFragment.CADMaterialEditorDialogInteractionListener
, StyleEditorDialogFragment.CADStyleEditorDialogInteractionListener , StyleObjFragment.OnStyleObjListFragmentInteractionListener, ColorSelectListener, UploadModelAsyncTask.UploadModelListener
, AnimationToolFragment.CADAnimationEditorFragmentInteractionListener , SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener, LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener
, LightEditorFragment.CADLightEditorFragmentInteractionListener, CameraEditorFragment.CADCameraEditorFragmentInteractionListener , CADModelEditorObjectEditListener
, StandardModelCreateToolFragmentListener, StyleSetListener, SelectStyleFragment.OnSelectStyleFragmentListFragmentInteractionListener,MainPageFragement.OnMainPageFragmentInteractionListener
, CADSettingFragment.CADSettingFragmentInteractionListener
, AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener
, AnimationEditorDialogSettingFragment.AnimationEditorDialogSettingListener
, SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener
, ExtendSurfaceCreateToolFragment.OnExtendSurfaceCreateToolFragmentListener
, ModelEditorFragment.CADModelEditorFragmentListener , SelectFilterDialogFragment.SelectFilterDialogFragmentListener
, LoginFragment.LoginFragmentInteractionListener, CameraSettingFragment.CameraSettingFragmentInteractionListener, SelectLineTypeFragment.OnSelectLineTypeFragmentListFragmentInteractionListener
, SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener, SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener
, CADAPPAboutFragment.CADAppAboutFragmentInteractionListener , BottomToolBaseFragment.BottomToolBaseFragmentInteractionListener
, StepCreateFragmentInteractionListener
, StepCreateStandardModelFragment.StepCreateStandardModelFragmentInteractionListener,
        UpdateAppListener, TransformOpSettingFragment.TransformOpSettingFragmentListener,
        CoordinateSystemFragment.CADCoordinateSystemFragmentInteractionListener, ValueTransformToolFragment.ValueTransformToolFragmentInteractionListener,
        EditGeneralModelPropertyFragment.EditGeneralModelPropertyFragmentListener, NurbsEditToolFragment.OnNURBSCurveEditToolFragmentListener,
        GeometryConstraintToolFragment.GeometryConstraintToolFragmentInteractionListener, StepCreateGeometryConstraintFragmentInteractionListener,
        ShapeBuilderUISettingFragment.ShapeBuilderUISettingFragmentListener, GeometryAssembleToolFragment.GeometryAssembleToolFragmentInteractionListener,
        ShapeBuilderUIPntSettingFragment.ShapeBuilderUIPntSettingFragmentListener, MarkEditFragment.MarkEditFragmentListener,
        BilboardFragment.BilboardFragmentListener, CommonMoreFragment.CommonMoreFragmentListener, QuickMenuFragment.QuickMenuFragmentListener,
        SelectViewPortDialogFragment.SelectViewPortDialogFragmentListener, ModelInfoFragment.ModelInfoFragmentListener,
        ModelBuilderProgressFragment.ModelBuilderProgressListener, CurveConvertToNURBSSettingFragment.CurveConvertToNurbsSettingListener,
        TopToolBaseFragment.TopToolBaseFragmentListener, ViewCubeSettingFragment.ViewCubeSettingFragmentListener, LoadColorLibAsyncWork.LoadColorLibListener,
        SettingFragment.SettingFragmentListener, HandPaintSaveFragment.HandPaintSaveListener {
    // This dialog receives animation settings and the scene model the user picks. It is used
    // without a null check, so it must exist before those callbacks fire.
    private AnimationEditorDialogFragment mAnimationEditorDialogFragment;
    private AnimationToolFragment mAnimationToolFragment;
    private CommonMoreFragment mCommonMoreFragment;
    // Almost every callback forwards to this surface without checking for null, so it must be
    // created before any fragment can call back.
    private CADGLSurfaceView mContentView;
    // applycadsetting shows or hides this fragment according to the quick-menu flag in the config.
    QuickMenuFragment mQuickMenuFragment;
    // onAnimationEditorFragmentClose shows this fragment again, and showslidetoolfragment hides
    // it.
    private SlideToolFragment slideToolFragment;
    @Override
    public void selectpath(SelectFileType type) {
        Intent intent = new Intent(HandPaintModelActivity.this, FileManagerActivity.class);
        // The action and the image type are set the same way for every selection type. Only the
        // request code and the two defaults change.
        intent.setAction("open");
        intent.setType("image");
        // If the type matches no case, these starting values are kept. The file manager is then
        // still launched, with request code 0, an empty path and category 0.
        int getresultcode = 0;
        String defaultpath = "";
        int defaultcategory = 0;
        switch (type){
            case SELECT_FILE_TYPE_EDITMARK_SELECTIMAGE:
                getresultcode = 15;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_BILBOARD_SELECTFILE:
                getresultcode = 16;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_SOLIDGRAYIMAGE_IMAGE:
                getresultcode = 17;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_DIFFUSEMAP:
                getresultcode = 7;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_NORMALMAP:
                // Example: SELECT_FILE_TYPE_NORMALMAP gives code 8, so the defaults come from
                // getDefaultPath(8) and getDefaultCategory(8), and the result comes back under 8.
                getresultcode = 8;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_METALMAP:
                getresultcode = 9;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_AOMAP:
                getresultcode = 10;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_BUMPMAP:
                getresultcode = 11;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_CADSETTING_BKIMAGE:
                getresultcode = 13;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_CADSETTING_REFIMAGE:
                getresultcode = 14;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            default:
                break;
        }
        // Both extras are always attached, even when the default branch has left them at their
        // starting values.
        intent.putExtra("defaultpath", defaultpath);
        intent.putExtra("defaultcategory", defaultcategory);
        startActivityForResult(intent, getresultcode);
    }
    // This config is shared by every settings callback. Most callbacks replace it and then call
    // saveCADConfig, but the grid and capture callbacks change single fields in place without
    // saving.
    private CADConfig mCADConfig;
    @Override
    public void applycadsetting(CADConfig config) {
        mCADConfig = config;
        saveCADConfig();
        Gson gs = new Gson();
        String json = gs.toJson(mCADConfig);
        mContentView.setTwoFingerRotate(config.mBooleanTwoFingerRotate);
        mContentView.applycadsetting(json);
        // A transaction is started only when the fragment's visibility differs from the flag. If
        // the menu is already in the requested state, nothing is committed.
        if (config.mIntShowQuickMenu && !mQuickMenuFragment.isVisible()){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(mQuickMenuFragment);
            transaction.commit();
        } else if (!config.mIntShowQuickMenu && mQuickMenuFragment.isVisible()){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(mQuickMenuFragment);
            transaction.commit();
        }
    }

    @Override
    public void onAnimationEditorDialogSetting(int startindex, int rate, boolean effectallmodel) {
        mAnimationEditorDialogFragment.configanimation(startindex, rate, effectallmodel);
        mAnimationToolFragment.configanimation(startindex, rate, effectallmodel);
        mContentView.configanimation(startindex, rate, effectallmodel);
    }

    @Override
    public void viewrefimage(CADConfig config) {
        mCADConfig = config;
        saveCADConfig();
        Gson gs = new Gson();
        String json = gs.toJson(mCADConfig);
        mContentView.viewrefimage(json);
        mContentView.onoffutil(OnOffUtilType.ON_OFF_UTIL_TYPE_REFIMAGE, config.mBooleanRefImageView);
    }

    @Override
    public void changelanguage(CADConfig config) {
        mCADConfig = config;
        saveCADConfig();
        Locale locale = new Locale(mCADConfig.mStringLanguage);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config1 = resources.getConfiguration();
        // The local is named config1 so that it does not hide the CADConfig parameter called
        // config.
        config1.setLocale(locale);
        resources.updateConfiguration(config1, dm);
    }

    @Override
    public void changedigitalinputtye(CADConfig config) {
        mCADConfig = config;
        saveCADConfig();
    }

    @Override
    public void changelabelsetting(CADConfig config) {
        mCADConfig = config;
        saveCADConfig();
        Gson gs = new Gson();
        String json = gs.toJson(mCADConfig);
        mContentView.applylabelsetting(json);
    }

    @Override
    public void setdefaultlight(boolean turnon) {
        mContentView.setdefaultlight(turnon);
    }

    private boolean mBooleanDefaultLightOnOff;
    @Override
    public boolean isdefaultlighton() {
        // The value comes from a field that setdefaultlight does not write.
        return mBooleanDefaultLightOnOff;
    }

    @Override
    public void onAnimationEditorDialogFragmentAddKeyFrame(AnimationKeyFrame.AnimationScaleKeyFrame scalekeyframe) {
        Gson gs = new Gson();
        String json = gs.toJson(scalekeyframe);
        mContentView.animationaddkeyframe(AnimationKeyFrame.AnimationKeyFrameType.ANIMATION_KEY_FRAME_TYPE_Scale, json);
    }

    @Override
    public void onAnimationEditorDialogFragmentAddKeyFrame(AnimationKeyFrame.AnimationRotateKeyFrame rotatekeyframe) {
        Gson gs = new Gson();
        String json = gs.toJson(rotatekeyframe);
        mContentView.animationaddkeyframe(AnimationKeyFrame.AnimationKeyFrameType.ANIMATION_KEY_FRAME_TYPE_Rotate, json);
    }

    @Override
    public void onAnimationEditorDialogFragmentDeleteKeyFrame(AnimationKeyFrame.AnimationTranslateKeyFrame translatekeyframe, int frametime) {
        mContentView.animationdeletekeyframe(AnimationKeyFrame.AnimationKeyFrameType.ANIMATION_KEY_FRAME_TYPE_Translate, frametime);
    }

    @Override
    public void onAnimationEditorDialogFragmentDeleteKeyFrame(AnimationKeyFrame.AnimationRotateKeyFrame rotatekeyframe, int frametime) {
        mContentView.animationdeletekeyframe(AnimationKeyFrame.AnimationKeyFrameType.ANIMATION_KEY_FRAME_TYPE_Rotate, frametime);
    }

    @Override
    public void onAnimationEditorDialogFragmentDeleteKeyFrame(AnimationKeyFrame.AnimationScaleKeyFrame scalekeyframe, int frametime) {
        mContentView.animationdeletekeyframe(AnimationKeyFrame.AnimationKeyFrameType.ANIMATION_KEY_FRAME_TYPE_Scale, frametime);
    }

    @Override
    public void onAnimationEditorDialogFragmentSelectModel(SelectSceneModelType selectSceneModelType, SelectSceneModelKind selectSceneModelKind) {
        SelectCADModelFragment fragment = SelectCADModelFragment.newInstance(selectSceneModelKind, selectSceneModelType);
        fragment.show(getSupportFragmentManager(), "选择模型对话框");
    }

    @Override
    public void onAnimationEditorDialogFragmentAddKeyFrame(AnimationKeyFrame.AnimationTranslateKeyFrame translatekeyframe) {
        Gson gs = new Gson();
        String json = gs.toJson(translatekeyframe);
        mContentView.animationaddkeyframe(AnimationKeyFrame.AnimationKeyFrameType.ANIMATION_KEY_FRAME_TYPE_Translate, json);
    }

    @Override
    public String getmodelname(int modelid) {
        String modelinfo = mContentView.getmodelproperty(modelid);
        Gson gs = new Gson();
        ModelObject object = null;
        try{
            object = gs.fromJson(modelinfo, ModelObject.class);
            if (object != null) {
                return object.mStringname;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onAnimationEditorFragmentSetting(AnimationEditorSetting animsetting) {
        mContentView.animationstop();
        AnimationEditorDialogSettingFragment fragment = AnimationEditorDialogSettingFragment.newInstance(animsetting);
        fragment.show(getSupportFragmentManager(), "动画设置对话框");
    }

    @Override
    public void onAnimationEditorFragmentRefreshAnimation() {
        // Nothing is returned here. The refresh only asks the surface to report the scene
        // animation again.
        mContentView.getSceneAnimation();
    }

    @Override
    public void clearAnimation() {
        // The animation is cleared first and then the selected model's animation is requested
        // again, so the reported state reflects the clear.
        mContentView.clearCADAnimation();
        mContentView.getSelectModelAnimation();
    }

    @Override
    public void onAnimationEditorFragmentClose() {
        // Showing the slide tool and hiding the animation tool happen in a single transaction, so
        // both changes are applied together. Other hidden panels are restored afterwards.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.show(slideToolFragment);
        transaction.hide(mAnimationToolFragment);
        transaction.commit();
        undoHiddenOtherFragment();
    }

    @Override
    public void onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType type) {
        // dispatch on the position of the surface type in its enum
        switch (type.ordinal()){
            case 0:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_WANGGE);
                break;
            case 3:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_XIUBU);
                break;
            case 5:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_XIUJIAN);
                break;
            case 6:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_LASHEN);
                break;
            // Positions 7 and 8 both open the MODEL_EDITOR_TYPE_EXTENDSURFACE_ZAOXING editor.
            case 7:
            case 8:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_ZAOXING);
                break;
            case 9:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_BOUND);
                break;
            case 10:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_SPLITCURVE);
                break;
            case 11:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_INVERSEEDGE);
                break;
            case 12:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_LIANGDIANFENGEXIAN);
                break;
            case 13:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_TRIMEDGE);
                break;
            case 14:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_TAGENTSURFACE);
                break;
            case 15:
                // Positions 15 and 16 act on the surface at once instead of opening a step-by-step
                // editor.
                mContentView.inversefaceu();
                break;
            case 16:
                mContentView.inversefacev();
                break;
            case 17:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SWUNGSURFACE);
                break;
            case 18:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDGELASHEN);
                break;
            case 19:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_NSURFACE);
                break;
            case 20:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_FLATTENSURFACE);
                break;
            case 21:
                // Positions 21 and 22 only show a prompt with a string resource. No editor is
                // opened.
                usagegrantedprompt(getString(R.string.strHandpaintModelActivitySmoothCurve));
                break;
            case 22:
                usagegrantedprompt(getString(R.string.strHandpaintModelActivitySmoothSurface));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectCADModelListFragmentInteraction(SceneModels.SceneModel scenemodel,
                                                        SelectSceneModelKind selectSceneModelKind) {
        // The kind value is passed back with the model, so the dialog can tell which of its
        // selection slots the model fills.
        mAnimationEditorDialogFragment.setselectmodel(selectSceneModelKind, scenemodel);
    }

    @Override
    public void onUtilGridToolFragmentGridSize(float gridsize) {
        // The new size goes to the surface and into the config field, but it is not saved here. It
        // is written only when saveCADConfig next runs.
        mContentView.gridsize(gridsize);
        mCADConfig.gridSize = gridsize;
    }

    @Override
    public void onUtilGridToolFragmentGridAdsorption(boolean onoff) {
        // Grid snapping is passed to the surface only. The config is not changed.
        mContentView.gridadsorption(onoff);
    }

    @Override
    public void onUtilGridToolFragmentCapture(CaptureType captureType, boolean onoff) {
        // Each capture type is switched on or off on its own. The call below changes all of them
        // at once.
        mContentView.capture(captureType, onoff);
    }

    @Override
    public void onUtilGridToolFragmentCaptureClearOrAll(boolean onoff) {
        // A single flag either clears or enables every capture type on the surface.
        mContentView.captureclearorall(onoff);
    }

    @Override
    public void onUtilCaptureSnapLock(boolean locksnap) {
        mContentView.capturesnaplock(locksnap);
    }

    @Override
    public void onUtilCaptureAdjustGrid(boolean booleanAdjust) {
        // Like the grid size, this value is stored in the config without being saved, and then
        // applied to the surface.
        mCADConfig.booleanAdjust = booleanAdjust;
        mContentView.captureadjustgrid(booleanAdjust);
    }

    @Override
    public void onUtilCaptureAxis(boolean off) {
        // The flag is passed through exactly as received.
        mContentView.captureaxis(off);
    }
    // The slide tool is hidden in its own transaction before changedisplayfragment shows the
    // target fragment. The more-menu is then told that the animation interface is no longer
    // active.
    private void showslidetoolfragment(Fragment toFragment){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(this.slideToolFragment);
        transaction.commit();
        changedisplayfragment(toFragment);
        mCommonMoreFragment.updateAnimationUI(false);
    }
}
