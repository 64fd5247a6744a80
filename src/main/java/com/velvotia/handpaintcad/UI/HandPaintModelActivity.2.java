/*
 * Handles the save flow of the hand-paint modelling screen and keeps its display settings between
 * runs. A save request from the save dialog closes that dialog, builds a ".aim" path in the model
 * folder (adding a time suffix when the name is taken), then either writes through the GL view at
 * once or, if storage write access is missing, stores the path and asks the user for access.
 * Storage access is checked and requested one way on Android 11 and later and another way below
 * it. Settings sit in a private SharedPreferences file: loadCADConfig reads them into the shared
 * CADConfig object and saveCADConfig writes them back under the same keys. Full-screen mode is
 * reapplied after creation and on every window focus change.
 */
package com.velvotia.handpaintcad.UI;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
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
import com.velvotia.handpaintcad.Util.ScreenUtils;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import com.velvotia.handpaintcad.Util.Util;

import java.io.File;

/**
 * The activity is the one callback target for its many tool, editor, dialog and async-task
 * listeners, so the save callback, the permission dialog and the config methods all share the
 * fields declared further down.
 */
public class HandPaintModelActivity extends BasicActivity
                        implements CommonToolFragment.CADCommonToolFragmentInteractionListener
                        ,SlideToolFragment.CADSlideToolFragmentInteractionListener
                        ,ModelCreateLoftToolFragment.CADModelCreateLoftToolFragmentInteractionListener
                        ,ModelCreateBooleanToolFragment.CADModelCreateBooleanToolFragmentInteractionListener
                        ,CommonViewportToolFragment.CADCommonViewPortToolFragmentInteractionListener
                        ,RenderSetToolFragment.CADRenderSetToolFragmentInteractionListener
                        ,UtilOnOffToolFragment.CADUtilOnOffToolFragmentInteractionListener
                        ,UtilCaptureToolFragment.CADUtilCaptureToolFragmentListener
                        ,AnalysisToolFragment.CADAnalysisToolFragmentInteractionListener
                        ,CADGLSurfaceView.CADGLSurfaceViewInteractionListener
                        ,LightToolFragment.CADLightToolFragmentInteractionListener
                        ,ModelEditToolFragment.CADModelEditToolFragmentInteractionListener
                        ,ModelCreateToolFragment.CADModelCreateToolFragmentInteractionListener
                        ,ModelObjFragment.OnModelObjListFragmentInteractionListener
                        ,LayerObjFragment.OnLayerObjListFragmentInteractionListener
                        ,CameraObjFragment.OnCameraObjListFragmentInteractionListener
                        ,LightObjFragment.OnLightObjListFragmentInteractionListener
                        ,RightToolFragment.CADRightToolFragmentInteractionListener
                        ,MapObjFragment.OnMapObjListFragmentInteractionListener
                        ,MaterialObjFragment.OnMaterialObjListFragmentInteractionListener
                        ,MaterialEditorDialogFragment.CADMaterialEditorDialogInteractionListener
                        ,StyleEditorDialogFragment.CADStyleEditorDialogInteractionListener
                        ,StyleObjFragment.OnStyleObjListFragmentInteractionListener
                        ,ColorSelectListener
                        ,UploadModelAsyncTask.UploadModelListener
                        ,AnimationToolFragment.CADAnimationEditorFragmentInteractionListener
                        ,SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener
                        ,LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener
                        ,LightEditorFragment.CADLightEditorFragmentInteractionListener
                        ,CameraEditorFragment.CADCameraEditorFragmentInteractionListener
                        ,CADModelEditorObjectEditListener
                        ,StandardModelCreateToolFragmentListener
                        ,StyleSetListener
                        ,SelectStyleFragment.OnSelectStyleFragmentListFragmentInteractionListener
                        ,MainPageFragement.OnMainPageFragmentInteractionListener
                        ,CADSettingFragment.CADSettingFragmentInteractionListener
                        ,AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener
                        ,AnimationEditorDialogSettingFragment.AnimationEditorDialogSettingListener
                        ,SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener
                        ,ExtendSurfaceCreateToolFragment.OnExtendSurfaceCreateToolFragmentListener
                        ,ModelEditorFragment.CADModelEditorFragmentListener
                        ,SelectFilterDialogFragment.SelectFilterDialogFragmentListener
                        ,LoginFragment.LoginFragmentInteractionListener
                        ,CameraSettingFragment.CameraSettingFragmentInteractionListener
                        ,SelectLineTypeFragment.OnSelectLineTypeFragmentListFragmentInteractionListener
                        ,SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener
                        ,SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener
                        ,CADAPPAboutFragment.CADAppAboutFragmentInteractionListener
                        ,BottomToolBaseFragment.BottomToolBaseFragmentInteractionListener
                        ,StepCreateFragmentInteractionListener
                        ,StepCreateStandardModelFragment.StepCreateStandardModelFragmentInteractionListener
                        ,UpdateAppListener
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
                        , ViewCubeSettingFragment.ViewCubeSettingFragmentListener
                        , LoadColorLibAsyncWork.LoadColorLibListener
                        , SettingFragment.SettingFragmentListener
                        , HandPaintSaveFragment.HandPaintSaveListener

    {
        // Called with the bare file name the user typed in the save dialog; the name gets no
        // extension or folder here, because those are added below.
        @Override
        public void handPaintSave(String s) {
            Fragment tmpFragment;
            // The tag must match the one the save dialog was shown under, or the dialog stays
            // open; the cast assumes whatever is found under that tag is a DialogFragment.
            tmpFragment = getSupportFragmentManager().findFragmentByTag("\u4fdd\u5b58");
            if (tmpFragment != null) {
                ((DialogFragment)tmpFragment).dismiss();
            }


            // check whether the same file name exists.
            String strSavePathTemp = Util.getCADModelPath(this) + File.separator + s;
            // The extension is kept apart from the stem so that a time suffix can be put between
            // them when a file with that name already exists.
            String strSavePathTail = ".aim";
            String strSavePath = strSavePathTemp + strSavePathTail;
            File tmpFile = new File(strSavePath);
            if ( tmpFile.exists() )   {
                // Example: typing "part" gives "<model folder>/part.aim"; if that file exists, the
                // path becomes "<model folder>/part" followed by the text from
                // Util.getformattime() and then ".aim". The new name is not checked again, so it
                // is unique only if that text differs from any earlier one.
                strSavePath = strSavePathTemp+ Util.getformattime() + strSavePathTail;
            }


            // Access is checked before any write. With access, the pending path is cleared so that
            // no earlier deferred save stays recorded, and the file is written at once.
            if ( checkWriteExternalFilePermission() ) {
                mStringToBeSavePath = "";
                saveAIMModelFile(strSavePath);

            } else {
                // Without access nothing is written now; the full resolved path, suffix included,
                // is kept in mStringToBeSavePath while the user is asked for access.
                mStringToBeSavePath = strSavePath;
                showAskExternalFileWritePermissionDlg();
            }


        }
        // Holds the last path given to saveAIMModelFile, and is set only after the view's save or
        // save-as call has returned.
        private String mStringSavePath;

        // code below responding to "Save" related actions
        private void saveAIMModelFile(String strSavePath) {

            // mkdir creates only the last folder of the path, so the save works only if the parent
            // of the model folder already exists.
            String strSaveFolderPath = Util.getCADModelPath(this);
            File file = new File(strSaveFolderPath);
            if(!file.exists())
            {
                file.mkdir();
            }
            // The mBooleanSaveAs flag decides which view action gets the path; it starts false, so
            // a plain save is done unless something sets it first.
            if(mBooleanSaveAs){
                mContentView.onActionSaveAs(strSavePath);
            }else {
                mContentView.onActionSave(strSavePath);
            }

            mStringSavePath = strSavePath ;
            return ;
        }



        // Explains why write access is needed. The positive button starts the platform's request
        // for access, and the negative button only shows a toast, so the deferred path stays
        // stored but no write happens.
        private void showAskExternalFileWritePermissionDlg() {

            AlertDialog.Builder builder = new AlertDialog.Builder(HandPaintModelActivity.this, R.style.CADAlertDialogStyle);
            builder.setTitle(R.string.strHandpaintModelActivityAskForExternalFileWritePermission);
            builder.setMessage(getString(R.string.strHandpaintModelActivityAskForExternalFileWritePermissionPrompt));

            builder.setPositiveButton(R.string.strHandpaintModelActivityAskForExternalFileWritePermissionOk, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // From Android 11 (API 30) all-files access cannot be asked for as a runtime
                    // permission; the user has to turn it on in a settings screen, which is opened
                    // here for this package through a "package:" URI.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        // Both branches use request code 23, so the outcome comes back with that
                        // code whichever way access was asked for.
                        startActivityForResult(intent, 23);
                    } else { //below 11
                        String[] permissions = new String[1];
                        permissions[0] = WRITE_EXTERNAL_STORAGE;
                        // On older versions WRITE_EXTERNAL_STORAGE is a normal runtime permission,
                        // so the system permission dialog is shown instead of a settings screen.
                        ActivityCompat.requestPermissions(HandPaintModelActivity.this, permissions, 23);
                    }
                }
            });


            builder.setNegativeButton(R.string.strHandpaintModelActivityAskForExternalFileWritePermissionCanel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(HandPaintModelActivity.this, getString(R.string.strPermissionConfirmStorageWritePermissionNotOk), Toast.LENGTH_LONG).show();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            {
                // AlertDialog.getButton returns a button only once the dialog has been shown,
                // which is why the color is set after show() and not on the builder.
                Button btn_ok = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btn_ok.setTextColor(Color.BLUE);
            }


            return ;
        }


        // Follows the same version split as the request dialog: on Android 11 and later it reports
        // whether all-files access is on, and below that whether WRITE_EXTERNAL_STORAGE has been
        // granted. Otherwise it returns false.
        private boolean checkWriteExternalFilePermission() {
            boolean bReturn = false;

            // permission check
            int iWriteExternalFilePermission;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {// Android 11 and above
                bReturn = Environment.isExternalStorageManager();

            }
            else
            {//below 11
                // permission check
                iWriteExternalFilePermission = ContextCompat.checkSelfPermission(HandPaintModelActivity.this, WRITE_EXTERNAL_STORAGE);

                if ( iWriteExternalFilePermission == PackageManager.PERMISSION_GRANTED ) {
                    bReturn = true;
                } else {
                    bReturn = false;
                }
            }

            return  bReturn;


        }

    // The GL view that does the actual model save or save-as when given a path.
    private CADGLSurfaceView mContentView;
    // Shared settings object that loadCADConfig fills and saveCADConfig stores; it must be
    // non-null before either method is called.
    private CADConfig mCADConfig;
    // Path of a save held back until storage access is granted; an empty string means no save is
    // waiting.
    private String mStringToBeSavePath = "";

    private boolean mBooleanSaveAs = false;


    // Each read falls back to the field's current value, so a key that was never stored leaves the
    // CADConfig default in place. A first run therefore keeps every default.
    private void loadCADConfig()
    {
        SharedPreferences preferences = getSharedPreferences("CADConfig",MODE_PRIVATE);

        mCADConfig.mIntBKColor = preferences.getInt("BKColor", mCADConfig.mIntBKColor);
        mCADConfig.mIntGradientStartColor = preferences.getInt("GradientStartColor", mCADConfig.mIntGradientStartColor);
        mCADConfig.mIntGradientEndColor = preferences.getInt("GradientEndColor",mCADConfig.mIntGradientEndColor);
        mCADConfig.mIntBKType = preferences.getInt("BKType",mCADConfig.mIntBKType);

        // Despite its name, the reference image position is stored and read as a string, and
        // saveCADConfig writes it back with putString; changing one type without the other would
        // throw a ClassCastException when the preference is read.
        mCADConfig.mIntRefImagePosition = preferences.getString("RefImagePosition",mCADConfig.mIntRefImagePosition);
        mCADConfig.mFloatRefImageScale = preferences.getFloat("RefImageScale",mCADConfig.mFloatRefImageScale);
        // keep the reference image scale at a usable minimum
        if (mCADConfig.mFloatRefImageScale < 0.01) {
            mCADConfig.mFloatRefImageScale = 0.01f;
        }

        mCADConfig.mBooleanRefImageView = preferences.getBoolean("RefImageView",mCADConfig.mBooleanRefImageView);

        mCADConfig.mIntRefImageRotateType = preferences.getInt("RefImageRotateType",mCADConfig.mIntRefImageRotateType);
        mCADConfig.mIntDigitalInputType = preferences.getInt("DigitalInputType",mCADConfig.mIntDigitalInputType);

        mCADConfig.mStringLanguage = preferences.getString("Language",mCADConfig.mStringLanguage);

        // Display density is always set to 1.0 here and is never read from or written to
        // preferences.
        mCADConfig.mFloatDisplayDensity = 1.0f;

        // The system directory is rebuilt from the app's private files folder on every load, with
        // a trailing separator, and is not stored in preferences.
        mCADConfig.mStringSystemDir = this.getFilesDir().getAbsolutePath() + File.separator;

        // Despite the Int prefix, ShowFaceEdge and ShowQuickMenu are booleans in both the load and
        // save methods.
        mCADConfig.mIntShowFaceEdge = preferences.getBoolean("ShowFaceEdge", mCADConfig.mIntShowFaceEdge);

        mCADConfig.mIntShowQuickMenu = preferences.getBoolean("ShowQuickMenu",mCADConfig.mIntShowQuickMenu);
        mCADConfig.mIntCurvatureType = preferences.getInt("CurvatureType",mCADConfig.mIntCurvatureType);

        mCADConfig.mFloatLabelLength = preferences.getFloat("LabelLength",mCADConfig.mFloatLabelLength);
        mCADConfig.mFloatLabelArrowLength = preferences.getFloat("LabelArrowLength",mCADConfig.mFloatLabelArrowLength);
        mCADConfig.mFloatLabelArrowTailLength = preferences.getFloat("LabelArrowTailLength",mCADConfig.mFloatLabelArrowTailLength);
        mCADConfig.mFloatLabelTxtHeight = preferences.getFloat("LabelTxtHeight",mCADConfig.mFloatLabelTxtHeight);
        mCADConfig.mFloatLabelLayout = preferences.getFloat("LabelLayout",mCADConfig.mFloatLabelLayout);
        mCADConfig.mBooleanLabelUnit = preferences.getBoolean("LabelUnit",mCADConfig.mBooleanLabelUnit);
        mCADConfig.mBooleanLabelDisplay = preferences.getBoolean("LabelDisplay",mCADConfig.mBooleanLabelDisplay);
        mCADConfig.mIntLabelColor = preferences.getInt("LabelColor",mCADConfig.mIntLabelColor);
        mCADConfig.mBooleanTwoFingerRotate = preferences.getBoolean("TwoFingerRotate",mCADConfig.mBooleanTwoFingerRotate);
        mCADConfig.mPointerPointOffset = preferences.getInt("PointerPointOffset",mCADConfig.mPointerPointOffset);





    }

    // Writes back every preference key that loadCADConfig reads, with the same names and types; a
    // key added on one side only would either never be stored or never be restored.
    private void saveCADConfig()
    {
        SharedPreferences preferences = getSharedPreferences("CADConfig",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("BKColor",mCADConfig.mIntBKColor);
        editor.putInt("GradientStartColor", mCADConfig.mIntGradientStartColor);
        editor.putInt("GradientEndColor",mCADConfig.mIntGradientEndColor);
        editor.putInt("BKType",mCADConfig.mIntBKType);

        editor.putString("RefImagePosition",mCADConfig.mIntRefImagePosition);
        editor.putFloat("RefImageScale",mCADConfig.mFloatRefImageScale);
        editor.putBoolean("RefImageView",mCADConfig.mBooleanRefImageView);
        editor.putInt("RefImageRotateType",mCADConfig.mIntRefImageRotateType);
        editor.putString("Language",mCADConfig.mStringLanguage);

        editor.putInt("DigitalInputType",mCADConfig.mIntDigitalInputType);
        editor.putBoolean("ShowFaceEdge",mCADConfig.mIntShowFaceEdge);

        editor.putBoolean("ShowQuickMenu",mCADConfig.mIntShowQuickMenu);
        editor.putInt("CurvatureType",mCADConfig.mIntCurvatureType);


        editor.putFloat("LabelLength",mCADConfig.mFloatLabelLength);
        editor.putFloat("LabelArrowLength",mCADConfig.mFloatLabelArrowLength);
        editor.putFloat("LabelArrowTailLength",mCADConfig.mFloatLabelArrowTailLength);
        editor.putFloat("LabelTxtHeight",mCADConfig.mFloatLabelTxtHeight);
        editor.putFloat("LabelLayout",mCADConfig.mFloatLabelLayout);
        editor.putBoolean("LabelUnit",mCADConfig.mBooleanLabelUnit);
        editor.putBoolean("LabelDisplay",mCADConfig.mBooleanLabelDisplay);
        editor.putInt("LabelColor",mCADConfig.mIntLabelColor);
        editor.putBoolean("TwoFingerRotate",mCADConfig.mBooleanTwoFingerRotate);
        editor.putInt("PointerPointOffset",mCADConfig.mPointerPointOffset);

        // apply() commits the change in memory at once and writes to disk in the background, so
        // the caller is not blocked, but there is no result to report a failed write.
        editor.apply();

    }

    // Full-screen mode is set once the activity has been created, so that the window exists when
    // its decor is changed.
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ScreenUtils.fullScreen(this.getWindow());
    }

    // Full-screen mode is set again on every focus change, gained or lost, because dialogs and
    // other windows that take focus can bring the system bars back.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ScreenUtils.fullScreen(getWindow());
    }
}
