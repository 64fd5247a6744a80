/*
 * Serves as the app's main modelling screen and the single listener for its many tool, editor,
 * dialog and login fragments, turning their callbacks into calls on the CADGLSurfaceView engine
 * view or on other editor fragments. Fragment visibility is changed through support-fragment
 * transactions: tool panels are toggled or forced shown or hidden, and dialogs are looked up by
 * tag and dismissed once a choice is made. Step-by-step creation swaps a parent panel for its
 * StepCreateFragment, loads the saved config for that editor type, and passes it as JSON to the
 * engine. The config, layer list and step-create manager are shared state that many callbacks read
 * or change in place.
 */
package com.velvotia.handpaintcad.UI;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.LoginInfo;
import com.velvotia.handpaintcad.Base.ModelCreateEditConfigLoader;
import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectFilterInfo;
import com.velvotia.handpaintcad.Base.SelectFilterInfoSetting;
import com.velvotia.handpaintcad.Base.SelectFilterType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
import com.velvotia.handpaintcad.Database.HandpaintCADDBHelper;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragmentInteractionListener;
import com.velvotia.handpaintcad.Login.GetTokenInfo;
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
import com.velvotia.handpaintcad.ObjectEditor.SelectFontType;
import com.velvotia.handpaintcad.ObjectEditor.SelectLayerFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectLayerType;
import com.velvotia.handpaintcad.ObjectEditor.SelectLineType;
import com.velvotia.handpaintcad.ObjectEditor.SelectLineTypeFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectMaterialFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectStyleFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleEditorDialogFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleSetListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateFragment.ModelBuilderProgressFragment;
import com.velvotia.handpaintcad.StepCreateFragment.StepCreateFragment;
import com.velvotia.handpaintcad.Upload.UploadModelAsyncTask;
import com.velvotia.handpaintcad.Util.HandPaintApkUpgradeInfo;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import com.google.gson.Gson;
import java.util.List;

//主页面
public class HandPaintModelActivity extends BasicActivity implements CommonToolFragment.CADCommonToolFragmentInteractionListener,
        SlideToolFragment.CADSlideToolFragmentInteractionListener, ModelCreateLoftToolFragment.CADModelCreateLoftToolFragmentInteractionListener, ModelCreateBooleanToolFragment.CADModelCreateBooleanToolFragmentInteractionListener,
        CommonViewportToolFragment.CADCommonViewPortToolFragmentInteractionListener, RenderSetToolFragment.CADRenderSetToolFragmentInteractionListener,
        UtilOnOffToolFragment.CADUtilOnOffToolFragmentInteractionListener, UtilCaptureToolFragment.CADUtilCaptureToolFragmentListener, AnalysisToolFragment.CADAnalysisToolFragmentInteractionListener, CADGLSurfaceView.CADGLSurfaceViewInteractionListener,
        LightToolFragment.CADLightToolFragmentInteractionListener, ModelEditToolFragment.CADModelEditToolFragmentInteractionListener, ModelCreateToolFragment.CADModelCreateToolFragmentInteractionListener,
        ModelObjFragment.OnModelObjListFragmentInteractionListener, LayerObjFragment.OnLayerObjListFragmentInteractionListener, CameraObjFragment.OnCameraObjListFragmentInteractionListener, LightObjFragment.OnLightObjListFragmentInteractionListener,
        RightToolFragment.CADRightToolFragmentInteractionListener, MapObjFragment.OnMapObjListFragmentInteractionListener, MaterialObjFragment.OnMaterialObjListFragmentInteractionListener, MaterialEditorDialogFragment.CADMaterialEditorDialogInteractionListener, StyleEditorDialogFragment.CADStyleEditorDialogInteractionListener,
        StyleObjFragment.OnStyleObjListFragmentInteractionListener, ColorSelectListener, UploadModelAsyncTask.UploadModelListener,
        AnimationToolFragment.CADAnimationEditorFragmentInteractionListener, SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener, LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener,
        LightEditorFragment.CADLightEditorFragmentInteractionListener, CameraEditorFragment.CADCameraEditorFragmentInteractionListener, CADModelEditorObjectEditListener,
        StandardModelCreateToolFragmentListener, StyleSetListener, SelectStyleFragment.OnSelectStyleFragmentListFragmentInteractionListener,
        MainPageFragement.OnMainPageFragmentInteractionListener,
        CADSettingFragment.CADSettingFragmentInteractionListener,
        AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener,
        AnimationEditorDialogSettingFragment.AnimationEditorDialogSettingListener,
        SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener, ExtendSurfaceCreateToolFragment.OnExtendSurfaceCreateToolFragmentListener,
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
        UpdateAppListener, TransformOpSettingFragment.TransformOpSettingFragmentListener,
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

    // Engine view that receives every geometry, camera, selection and step-create command; its
    // size also positions popup panels.
    private CADGLSurfaceView mContentView;
    /** 模型属性编辑界面 */
    private EditGeneralModelPropertyFragment mEditGeneralModelPropertyFragment;
    /** 图层编辑界面 */
    private LayerEditorBasicFragment mLayerEditorBasicFragment;

    /** 模型编辑界面 */
    private ModelEditorFragment mModelEditorFragment;
    // UI settings object returned to fragments by getUIStatus and changed in place by the toggle
    // callbacks before being reapplied.
    private CADConfig mCADConfig;
    // Scene layer list handed out by getlayers as this same reference, so fragments and this
    // activity share one list.
    private final List<SceneModels.SceneLayer> mLayerObjects;
    // Maps a ModelEditorType to its StepCreateFragment, the parent panel that fragment replaces,
    // and the config class used to load saved settings.
    private final StepCreateUIManager mStepCreateUIManager;
    private CommonMoreFragment mCommonMoreFragment;
    // Size handed with the on-screen anchor position to a popup fragment's updatesize when
    // changedisplayfragment shows it; the value comes from code not shown here.
    private int mIntCommonToolHeight;
    private int mIntCommonToolWidth;

    // Passed to saveAndNewEvent to say which action follows the save prompt; onBackPressed uses
    // EXIT.
    private enum SaveAndNewEventType {
        /**新建 */
        SAVE_AND_NEW_EVENT_TYPE_NEW,
        /**进入文件管理界面 */
        SAVE_AND_NEW_EVENT_TYPE_FILEMANAGER,
        /**打开模型 */
        SAVE_AND_NEW_EVENT_TYPE_OPEN,
        /**退出程序 */
        SAVE_AND_NEW_EVENT_TYPE_EXIT,
    }

    /**
     * 改变显示某个fragment，实现点击一次显示，点击二次隐藏的功能
     * @param fragment 改变显示的fragment
     */
    private void changedisplayfragment(Fragment fragment) {
        // Toggles the fragment, so one tap shows it and a second tap hides it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment.isVisible()) {
            transaction.hide(fragment);
        } else {
            transaction.show(fragment);
            // A resid of 0 means no anchor view, so the fragment is shown without being resized or
            // placed.
            int resid=0,x=0,y=0;
            if(fragment==mCommonMoreFragment) {
                resid=R.id.imageViewCommonMore;
            }
            // Example: an anchor at screen x=100 that is 40 wide gives x=140, and the popup gets
            // the content width minus 140 as its room to the right, with y as its top; the
            // fragment must implement UpdateTopToolBaseFragmentSizeListener or the cast throws.
            if(resid>0) {
                int[] location = new int[]{0, 0};
                findViewById(resid).getLocationOnScreen(location);
                x = location[0]+findViewById(resid).getWidth();
                y = location[1];
                ((UpdateTopToolBaseFragmentSizeListener) fragment).updatesize(mIntCommonToolWidth,
                        mIntCommonToolHeight, mContentView.getWidth() - x, y);
            }
        }
        // Plain commit throws IllegalStateException if it runs after the activity state is saved,
        // unlike hidedisplayfragment, which uses commitAllowingStateLoss.
        transaction.commit();
    }

    /**
     * 隐藏或显示界面
     * @param fragment 界面对象
     * @param hidden 是否隐藏
     */
    private void hidedisplayfragment(Fragment fragment, boolean hidden) {
        // A transaction is committed only when the requested state differs from the current one,
        // so repeat calls do nothing.
        if (hidden && fragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
        } else if (!hidden && !fragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    // Unsaved changes send the user to the save prompt with the EXIT action; otherwise the app
    // exits at once.
    @Override
    public void onBackPressed() {
        if(mContentView.hasmodify()) {
            saveAndNewEvent(SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_EXIT);
        } else {
            exitApp();
        }
    }

    /**存储收藏颜色 */
    private void storefavcolor() {
        // Writes the application-wide favourite colour array to the database through the helper,
        // so a change made in memory is only stored when this runs.
        HandpaintCADDBHelper dbHelper = new HandpaintCADDBHelper(this);
        dbHelper.updatefavcolor(((CADApplication) getApplicationContext()).getIntsFavColors());
    }

    // Collects every selected filter type except SELECT_FILTER_TYPE_NONE into a
    // SelectFilterInfoSetting and sends it to the engine as JSON; if none is selected the engine
    // gets an empty type list.
    @Override
    public void onSelectFilterDialogFragmentSelectType() {
        SelectFilterInfoSetting selectFilterInfoSetting = new SelectFilterInfoSetting();
        for (SelectFilterInfo selectFilterInfo : ((CADApplication) getApplicationContext()).getSelectFilterInfos()) {
            if (selectFilterInfo.mSelectFilterType != SelectFilterType.SELECT_FILTER_TYPE_NONE && selectFilterInfo.isSelected()) {
                selectFilterInfoSetting.mSelectFilterTypes.add(selectFilterInfo.mSelectFilterType);
            }
        }
        selectFilterInfoSetting.mSelectFilterTypes.size();
        String json = new Gson().toJson(selectFilterInfoSetting);
        mContentView.selectfilter(json);
    }

    @Override
    public void onLoginFragmentRegister() {
        // Opens the registration page from a string resource in whatever app handles ACTION_VIEW
        // for that URI.
        Uri uri = Uri.parse(getString(R.string.cadmainpagelogin));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    // Builds and saves the login record from the token response: the expiry is 86400 seconds,
    // which is 24 hours, counted from the login time in milliseconds taken here, with the refresh
    // token stored beside the access token.
    @Override
    public void onLoginFragmentLoginSucess(GetTokenInfo tokenInfo, String email) {
        LoginInfo loginInfo = new LoginInfo();
        // The expiry is a fixed value rather than one read from tokenInfo.
        loginInfo.mLongExpireInTimeSecond = 86400L;
        loginInfo.mStringEmail = email;
        loginInfo.mStringToken = tokenInfo.data.token;
        loginInfo.mStringRefreshToken = tokenInfo.data.refreshToken;
        loginInfo.mLongLastLoginTimeMillisSecond = System.currentTimeMillis();
        loginInfo.mStringTokenType = "Bearer";
        saveLoginStatus(loginInfo);
    }

    @Override
    public void onLoginFragmentLoginFail() {
        // The current record is cleared and saved back, which overwrites any stored token and
        // email after a failed login.
        LoginInfo loginInfo = checkLoginStatus();
        loginInfo.clear();
        saveLoginStatus(loginInfo);
    }

    // Stops any running animation before changing the projection, then closes the display settings
    // dialog if it is open; a fragment under that tag must be a SettingFragment.
    @Override
    public void onCameraSettingFragmentProjectionType(ProjectionType type) {
        mContentView.animationstop();
        mContentView.projectiontype(type);
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("显示设置");
        if (dialogFragment != null) {
            ((SettingFragment) dialogFragment).dismiss();
        }
    }

    @Override
    public CADConfig getUIStatus() {
        return mCADConfig;
    }

    // Changes the shared config in place and reapplies the whole config, so other fields are
    // reapplied with their current values too.
    @Override
    public void showFaceEdge(boolean show) {
        mCADConfig.mIntShowFaceEdge = show;
        applycadsetting(mCADConfig);
    }

    // Same pattern as showFaceEdge: set one flag, then reapply the full config.
    @Override
    public void showQuickMenu(boolean show) {
        mCADConfig.mIntShowQuickMenu = show;
        applycadsetting(mCADConfig);
    }

    @Override
    public void turnOnOffDefaultLight(boolean on) {
        mContentView.setdefaultlight(on);
    }

    @Override
    public void onSelectFontFragmentListFragmentInteraction(String item, int dateType) {
        // dateType is an ordinal into SelectFontType; a value out of range throws
        // ArrayIndexOutOfBoundsException, and other valid types change nothing but still close the
        // dialog.
        switch (SelectFontType.values()[dateType]) {
            case SELECT_FONT_TYPE_DTXTMODELEDITOR: {
                mModelEditorFragment.updatemodelfont(item);
                break;
            }
        }
        // The font dialog is closed after any choice, whether or not a case matched.
        hidedialogfragment("选择字体对话框");
    }

    @Override
    public void onSelectLineTypeFragmentListFragmentInteraction(String item, int dateType) {
        // dateType picks which editor gets the line type: the model editor, the layer editor or
        // the general property editor; that editor fragment must already be set.
        switch (SelectLineType.values()[dateType]) {
            case SELECT_LINE_TYPE_MODELOBJ: {
                mModelEditorFragment.updatemodellinetype(item);
                break;
            }
            case SELECT_LINE_TYPE_LAYER: {
                mLayerEditorBasicFragment.updatemodellinetype(item);
                break;
            }
            case SELECT_LINE_TYPE_GENERALEDITMODEL: {
                mEditGeneralModelPropertyFragment.updatemodellinetype(item);
                break;
            }
        }
        hidedialogfragment("选择线型对话框");
    }


    @Override
    public void onSelectLayerFragmentListFragmentInteraction(SceneModels.SceneLayer item, int dateType) {
        // Routes the chosen layer to the model editor or the general property editor by the
        // SelectLayerType ordinal; the layer dialog is closed afterwards in every case.
        switch (SelectLayerType.values()[dateType]) {
            case SELECT_LAYER_TYPE_MODELOBJ: {
                mModelEditorFragment.updatemodellayer(item);
                break;
            }
            case SELECT_LAYER_TYPE_GENERALEDITMODEL: {
                mEditGeneralModelPropertyFragment.updatemodellayer(item);
                break;
            }
        }
        hidedialogfragment("选择图层对话框");
    }

    // Does nothing when no fragment carries the tag, so it can be called when the dialog is
    // already closed.
    private void hidedialogfragment(String tag) {
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public List<SceneModels.SceneLayer> getlayers() {
        return mLayerObjects;
    }

    // Passes the version string to the config dialog only while it is open; a fragment under that
    // tag must be a CADAPPInfoFragment.
    @Override
    public void getnewappversion(String version) {
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("配置对话框");
        if (dialogFragment != null) {
            ((CADAPPInfoFragment) dialogFragment).updateversion(version);
        }
    }

    @Override
    public void checkupdate(HandPaintApkUpgradeInfo handPaintApkUpgradeInfo) {
        // Only a null upgrade info is handled here, by a no-upgrade-needed toast; a non-null one
        // produces no action in this method.
        if (handPaintApkUpgradeInfo == null) {
            //弹出无需升级的提示框
            Toast.makeText(HandPaintModelActivity.this, R.string.strHandpaintModelActivityHandPaintNoNeedToUpgrade, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAppAboutFragmentCopy(String text) {
        // getSystemService can return null, so the clip is only set, and the toast only shown,
        // when a clipboard manager exists.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label comes from a string resource; the toast joins the success text, the
        // copied text and the paste hint.
        ClipData data = ClipData.newPlainText(getString(R.string.strHandpaintModelActivityHandPaint), text);
        if (cm != null) {
            cm.setPrimaryClip(data);
            Toast.makeText(HandPaintModelActivity.this, getString(R.string.strHandpaintModelActivityCopySuccess) + text + getString(R.string.strHandpaintModelActivityPaste),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAppAboutFragmentOpenLink(String link) {
        Uri uri = Uri.parse(link);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    // The qq argument is not used; a fixed key string is passed to joinQQGroup.
    @Override
    public void onAppAboutFragmentOpenQQ(String qq) {
        joinQQGroup("QQ_GROUP_KEY_PLACEHOLDER");
    }

    public void joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to the end of a fixed URI; the intent sets only data, so the system
        // picks the handling app from that URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // startActivity throws when no installed app can handle the URI; the catch swallows it so
        // the screen keeps running with no message.
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
        }
    }

    /**
     * 隐藏步骤创建UI，恢复显示其父界面
     */
    private void showHideStepCreateFragment(ModelEditorType type) {
        // Undoes showStepCreateFragment: the step panel is hidden, its parent panel is shown
        // again, and the panels hidden on entry are restored; if either fragment cannot be found
        // nothing changes.
        Fragment fragment = mStepCreateUIManager.findStepCreateFragmentParent(type);
        StepCreateFragment stepCreateFragment = mStepCreateUIManager.findStepCreateFragment(type, getSupportFragmentManager());
        if (stepCreateFragment != null && fragment != null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.hide(stepCreateFragment);
            transaction.show(fragment);
            transaction.commit();
            undoHiddenOtherFragment();
        }
    }
    /**
     * 显示步骤创建UI，并进入步骤创建
     */
    private void showStepCreateFragment(ModelEditorType type) {
        Log.i("手绘建模主界面","分步骤建模工具UI设置页面 showStepCreateFragment 1");
        Fragment fragment = mStepCreateUIManager.findStepCreateFragmentParent(type);
        Log.i("手绘建模主界面","分步骤建模工具UI设置页面 showStepCreateFragment 2");
        StepCreateFragment stepCreateFragment = mStepCreateUIManager.findStepCreateFragment(type, getSupportFragmentManager());
        Log.i("手绘建模主界面","分步骤建模工具UI设置页面 showStepCreateFragment 3");
        // Both the parent panel and the step fragment must exist; otherwise step creation is not
        // entered and the engine is not told.
        if (fragment != null && stepCreateFragment != null) {
            Log.i("手绘建模主界面","分步骤建模工具UI设置页面 showStepCreateFragment 4");
                   FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.hide(fragment);
            transaction.show(stepCreateFragment);
            // commitNow runs the swap at once, so the step fragment is visible before its config
            // is set and the engine enters step mode.
            transaction.commitNow();
            Class createclass = mStepCreateUIManager.findStepCreateModelEditClass(type);
            // With no config class for this type, the engine gets an empty JSON string and the
            // fragment gets no initial config.
            String json = "";
            if (createclass != null) {
                // The same loaded config object fills the fragment's controls and, as JSON, starts
                // the engine, so both begin from the same values.
                Object config = ModelCreateEditConfigLoader.load(type, createclass, this);
                stepCreateFragment.initialconfig(config);
                json = new Gson().toJson(config);
            }
            mContentView.StepCreateEnter(type, json);
            // Right after entering, an initial check with StepCreateAction_None is sent to the
            // engine before any user action.
            mContentView.StepCreateCheckOk(type, StepCreateAction.StepCreateAction_None);
            hiddenOtherFragment();
        }

    }

    @Override
    public void onStepCreateFragmentClose(ModelEditorType type) {
        // The engine leaves step mode first, then the UI goes back to the parent panel, and
        // nothing is saved on close.
        mContentView.StepCreateExit(type);
        showHideStepCreateFragment(type);
    }

    @Override
    public void onStepCreateFragmentFinish(ModelEditorType type) {
        //步骤创建完成时，调用引擎中的步骤控制器
        mContentView.StepCreateFinish(type);
        // Finishing restores the same UI as closing, then stores the type's config so the next
        // entry loads these values.
        showHideStepCreateFragment(type);
        //步骤创建完成时，立即更新配置文件中的配置
        ModelCreateEditConfigLoader.save(type, this);
    }

    // Forwards the confirm action for the current step unchanged.
    @Override
    public void onStepCreateFragmentCheckOk(ModelEditorType type, StepCreateAction action) {
        //点击“确定”按钮
        mContentView.StepCreateCheckOk(type, action);
    }

    // Like onStepCreateFragmentCheckOk but also passes the numeric value entered for the step.
    @Override
    public void onStepCreateFragmentCheckOk_SetValue(ModelEditorType type, StepCreateAction action, float value) {
        //点击“确定”按钮，并设置值
        mContentView.StepCreateCheckOk_SetValue(type, action, value);
    }

    // Forwards an edge definition request for the step to the engine.
    @Override
    public void onStepCreateFragmentDefineEdge(ModelEditorType type, StepCreateAction action) {
        //定义边
        mContentView.StepCreateDefineEdge(type, action);
    }

    // Forwards an edge selection request for the step to the engine.
    @Override
    public void onStepCreateFragmentSelectEdge(ModelEditorType type, StepCreateAction action) {
        mContentView.StepCreateDefineSelectEdge(type, action);
    }
    @Override
    public void onStepCreateFragmentConfig(ModelEditorType type,Object config) {
        //修改配置数值后调用
        String json = new Gson().toJson(config);
        // The same JSON goes to the engine and into the loader's stored config; it is written out
        // by save when the step finishes.
        mContentView.StepCreateFragmentConfig(type,json);
        ModelCreateEditConfigLoader.edit(type, json);
    }

    // Forwards an integer type choice for the current step to the engine with no UI change.
    @Override
    public void onStepCreateFragmentSetType(ModelEditorType type, int value) {
        mContentView.StepCreateFragmentSetType(type, value);
    }

}
