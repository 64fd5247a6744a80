/*
 * Routes callbacks from the app's many tool, editor and dialog fragments into the GL content view,
 * which does the model work, so most methods here just forward their arguments to mContentView.
 * Value-transform tool buttons each open the step-create flow with a matching ModelEditorType.
 * hiddenOtherFragment and undoHiddenOtherFragment must be called as a pair: the first hides the
 * quick menu and switches the common tool to resource-only mode while recording what it hid, and
 * the second shows those fragments again. Orientation changes are passed to the view and to any
 * visible menus once the new layout can be measured. Two helpers map integer file-dialog types to
 * preference key names.
 */
package com.velvotia.handpaintcad.UI;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.ShapeBuilderUIAction;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Implements every listener interface so that one activity instance can be the callback target of
 * all its fragments; those fragments call back into it rather than into each other.
 */
public class HandPaintModelActivity extends BasicActivity implements CommonToolFragment.CADCommonToolFragmentInteractionListener,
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
        UpdateAppListener,
        TransformOpSettingFragment.TransformOpSettingFragmentListener,
        CoordinateSystemFragment.CADCoordinateSystemFragmentInteractionListener,
        ValueTransformToolFragment.ValueTransformToolFragmentInteractionListener,
        EditGeneralModelPropertyFragment.EditGeneralModelPropertyFragmentListener,
        NurbsEditToolFragment.OnNURBSCurveEditToolFragmentListener,
        GeometryConstraintToolFragment.GeometryConstraintToolFragmentInteractionListener, StepCreateGeometryConstraintFragmentInteractionListener,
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
        HandPaintSaveFragment.HandPaintSaveListener{
    // Surface view that receives nearly every forwarded call and is also used to post deferred
    // work and to convert layout values.
    private CADGLSurfaceView mContentView;

    private CommonToolFragment commonToolFragment;
    private CommonMoreFragment mCommonMoreFragment;
    private StepCreateStandardModelFragment mStepCreateStandardModelFragment;

    // Width and height handed to the more-menu fragment's updatesize on orientation change,
    // alongside the space measured from the more button.
    private int mIntCommonToolWidth;
    private int mIntCommonToolHeight;
    // Fragments hidden by hiddenOtherFragment, kept so undoHiddenOtherFragment can show them
    // again; it is emptied after every restore, so each hide/restore pair starts from an empty
    // list.
    private final List<Fragment> mFragmentOtherFragmentToHidden;
    QuickMenuFragment mQuickMenuFragment;

    @Override
    public boolean isLandscape() {
        // Reads the current resource configuration each call, so it reflects the orientation after
        // a rotation.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // Hides the step-create fragment, shows the fragment to return to, then restores whatever
    // hiddenOtherFragment hid. This transaction uses commit, which is queued, while the restore
    // uses commitNow, which runs at once.
    private void closestepcreatemodelfragment(Fragment f) {
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        ft.hide(mStepCreateStandardModelFragment);
        ft.show(f);
        ft.commit();

        undoHiddenOtherFragment();
    }

    // The fragment argument is not used; completion is only reported to the view.
    @Override
    public void onStepCreateModelFragmentComplete(Fragment f) {
        mContentView.stepcreatemodelcomplete();
    }

    // Each step-create callback below passes its arguments unchanged to the same-named view method
    // and adds no logic of its own. Action, position, plane index and value are interpreted by the
    // view.
    @Override
    public void onStepCreateModelFragmentCheck(boolean isCheck) {
        mContentView.stepCreateModelCheck(isCheck);
    }

    @Override
    public void onStepCreateModelFragmentValue(ShapeBuilderUIAction action, float value) {
        mContentView.stepcreatemodelsetvalue(action, value);
    }

    @Override
    public void onStepCreateModelFragmentSetPos(ShapeBuilderUIAction action, float x, float y, float z, int planeindex) {
        mContentView.stepcreatemodelsetpos(action, x, y, z, planeindex);
    }

    @Override
    public void onStepCreateModelFragmentPosOk(ShapeBuilderUIAction action, float x, float y, float z, int planeindex) {
        mContentView.stepcreatemodelsetposok(action, x, y, z, planeindex);
    }

    @Override
    public void onStepCreateModelFragmentValueOk(ShapeBuilderUIAction action, float value) {
        mContentView.stepcreatemodelsetvalueok(action, value);
    }

    @Override
    public void onStepCreateModelFragmentType(int value) {
        mContentView.stepcreatemodeltype(value);
    }

    // Method names differ (settransformpars here, settransformpara on the view), but all seven
    // arguments keep their order.
    @Override
    public void settransformpars(int operation, int mode, int acc, float para1, float para2, float para3, boolean recordoplocation) {
        mContentView.settransformpara(operation, mode, acc, para1, para2, para3, recordoplocation);
    }

    // Each value-transform entry only selects an editor type for showStepCreateFragment; the 2D
    // and 3D variants of move, rotate and scale use separate types.
    @Override
    public void onValueTransformToolFragment3DAlign() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DALIGN);
    }

    @Override
    public void onValueTransformToolFragmentMove() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORMMOVE);
    }

    @Override
    public void onValueTransformToolFragment3DMove() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DMOVE);
    }

    @Override
    public void onValueTransformToolFragmentRotate() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORMROTATE);
    }

    @Override
    public void onValueTransformToolFragment3DRotate() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DROTATE);
    }

    @Override
    public void onValueTransformToolFragmentScale() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORMSCALE);
    }

    @Override
    public void onValueTransformToolFragment3DScale() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DSCALE);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Deferred with post so the work runs on the UI thread after this callback returns, by
        // which time the views have laid out for the new configuration and screen positions can be
        // read.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                // 0 = landscape, 1 = portrait
                int orientation;
                // Converts the platform orientation to the 0/1 code the view and menus take; any
                // value other than landscape, including undefined, is treated as portrait.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    orientation = 0;
                    mContentView.changeConfiguration(0);
                } else {
                    orientation = 1;
                    mContentView.changeConfiguration(1);
                }

                // Only a visible menu is updated; a hidden one is left with its old orientation.
                if (mQuickMenuFragment.isVisible()) {
                    mQuickMenuFragment.updateOrientation(orientation);
                }

                if (mCommonMoreFragment.isVisible()) {
                    // Anchors the more menu at the top-right corner of the more button. For
                    // example, a button at x=900 with width 60 gives x=960, and the space passed
                    // on is the screen width, converted by Util.calcLayoutValue, minus 960.
                    int[] location = new int[]{0, 0};

                    // The lookup is repeated for the width below; both calls return the same view.
                    findViewById(R.id.imageViewCommonMore).getLocationOnScreen(location);

                    int x = location[0];

                    x += findViewById(R.id.imageViewCommonMore).getWidth();

                    int y = location[1];

                    mCommonMoreFragment.updateOrientation(orientation, x, y);
                    mCommonMoreFragment.updatesize(mIntCommonToolWidth, mIntCommonToolHeight, Util.calcLayoutValue(newConfig.screenWidthDp, mContentView) - x, y);
                }
            }
        });
    }

    @Override
    public Context getContext() {
        // Lets fragments that only hold a listener reference get a Context; the activity itself is
        // returned.
        return this;
    }

    // Delegates to the quick menu, which must already exist because no null check is made.
    void exitIsolate() {
        mQuickMenuFragment.exitIsolate();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        // Both state callbacks only call super; the activity adds no state of its own to the
        // bundles.
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    private void usagegrantedprompt(String usage) {
        // Inserts the given usage text into a format resource and shows it as a short toast.
        Toast.makeText(this, String.format(getString(R.string.strHandpaintModelActivityToolToBeUnLocked), usage), Toast.LENGTH_SHORT).show();
    }

    // The common tool is not hidden but switched to resource-only mode, and is not recorded; only
    // the quick menu goes into the list. A second call before the restore adds nothing, because
    // the quick menu is no longer visible. commitNow applies the hide before the caller goes on.
    private void hiddenOtherFragment() {
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        if (commonToolFragment.isVisible()) {
            commonToolFragment.showResourceUIOnly(true);
        }

        if (mQuickMenuFragment.isVisible()) {
            mFragmentOtherFragmentToHidden.add(mQuickMenuFragment);

            ft.hide(mQuickMenuFragment);
        }

        ft.commitNow();
    }

    // Resource-only mode is cleared whether or not hiddenOtherFragment enabled it. Recorded
    // fragments are shown only if still hidden, then the list is cleared after the synchronous
    // commit.
    private void undoHiddenOtherFragment() {
        commonToolFragment.showResourceUIOnly(false);

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        for (Fragment fragment : mFragmentOtherFragmentToHidden) {
            if (!fragment.isVisible()) {
                ft.show(fragment);
            }
        }

        ft.commitNow();

        mFragmentOtherFragmentToHidden.clear();
    }

    private void updatemodelcreateeditor(ModelEditorType modelEditorType) {
    }

    // Preference key of the default category for a file dialog type
    private String getCategoryKey(int type) {
        // Types without a case, such as 4 or 7, fall back to the same key as type 1.
        switch (type) {
            case 1:
                return "openimagepathdefaultcategory";
            case 2:
                return "saveimagepathdefaultcategory";
            case 3:
                return "openmodelpathdefaultcategory";
            case 5:
                return "openimportpathdefaultcategory";
            case 6:
                return "saveexportpathdefaultcategory";
            case 12:
                return "importpbrstylemapcategory";
            case 13:
                return "importcadsettingbkimagecategory";
            case 14:
                return "importcadsettingrefimagecategory";
            case 15:
                return "editmarkselectimagecategory";
            case 17:
                return "solidgrayimagecategory";
            default:
                return "openimagepathdefaultcategory";
        }
    }

    // Preference key of the last used path for a file dialog type
    private String getPathKey(int type) {
        // Takes the same type codes as getCategoryKey; unknown types again fall back to type 1's
        // key.
        switch (type) {
            case 1:
                return "saveimagepath";
            case 2:
                return "openimagepath";
            case 3:
                return "openmodelpath";
            case 5:
                return "importmodelpath";
            case 6:
                return "exportmodelpath";
            case 12:
                return "importpbrstylemappath";
            case 13:
                return "importcadsettingbkimagepath";
            case 14:
                return "importcadsettingrefimagepath";
            case 15:
                return "editmarkselectimage";
            case 17:
                return "solidgrayimage";
            default:
                return "saveimagepath";
        }
    }

    private enum SaveAndNewEventType {
        SAVE_AND_NEW_EVENT_TYPE_NEW,
        SAVE_AND_NEW_EVENT_TYPE_FILEMANAGER,
        SAVE_AND_NEW_EVENT_TYPE_OPEN,
        SAVE_AND_NEW_EVENT_TYPE_EXIT
    }

    @Override
    public void updatesaveasresult(String fullname) {

    }

    @Override
    public void onMainPageUserGuide() {

    }


    @Override
    public void onAppAboutFragmentUpdate() {

    }


    @Override
    public void loadColorsComplete() {

    }

    @Override
    public void createCamera(String name) {

    }

    @Override
    public void createLayer(String name) {

    }

    @Override
    public void createLight(String name) {

    }

    @Override
    public void createObject(String object) {

    }

    @Override
    public void initialonoffui() {

    }




    @Override
    public void onAppAboutFragmentNewVersion() {

    }

    @Override
    public void onSlideToolFragmentImportExport() {

    }


    // Three separate lists of integers, each starting empty, for selected model ids, model types
    // and marks; nothing here keeps their lengths in step.
    static class SelectModels {
        List<Integer> selectmodelids = new ArrayList<>();
        List<Integer> selectmodeltypes = new ArrayList<>();
        List<Integer> selectmarks = new ArrayList<>();
    }
}
