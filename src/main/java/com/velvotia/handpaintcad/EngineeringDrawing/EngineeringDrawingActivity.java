/*
 * Hosts the engineering-drawing screen: an EngineeringDrawingPageView does the drawing, and a set
 * of tool, progress and resource fragments sit around it. All fragments are added once in
 * onCreate, and their callbacks show or hide them. Drawing work is forwarded to the page view,
 * often as Gson JSON. Settings are kept in SharedPreferences and read back on every launch.
 * onResume reads the "selectShapePath" intent extra. The first time, it clears the shape
 * directory, stores the caller's task ID and opens the model after a 500 ms delay. On later
 * resumes, the same extra is added as a new shape after 100 ms, and updateShapeHLRModel rescans
 * the shape folders that feed the resource panel.
 */
package com.velvotia.handpaintcad.EngineeringDrawing;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvotia.handpaintcad.AimModelGallery.AlbumFragmentListener;
import com.velvotia.handpaintcad.CommonAlbum.AlbumEntity;
import com.velvotia.handpaintcad.CommonAlbum.AlbumFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.EngineeringDrawingItemEntity;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.EngineeringDrawingItemType;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelHLREntity;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelModelEntity;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelShapeEntity;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.EngineeringDrawingCommonToolFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.EngineeringDrawingExportFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.EngineeringDrawingFillToolFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.EngineeringDrawingGeometryToolFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.EngineeringDrawingLabelToolFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.EngineeringDrawingMarkToolFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.EngineeringDrawingProgressFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.EngineeringDrawingResourceFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.EngineeringDrawingSettingFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.EngineeringDrawingTopCommonToolFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.SelectHLRModelToCreateFromShapeFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.ShapeHLRModelFragmentListener;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.TemplateItemFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor.DetailPropertyFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor.EdgeMiddleLinePropertyFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor.EngineeringDrawingPropertyFragmentInteractionListener;
import com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor.FaceMiddleLinePropertyFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor.FillPropertyFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor.HLRPropertyFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor.MarkPropertyFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor.ModelPropertyFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor.PatternFillPropertyFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor.SectionPropertyFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor.TemplateEditablePropertyFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.BasicActivity;
import com.velvotia.handpaintcad.Util.FileUtils;
import com.velvotia.handpaintcad.Util.ScreenUtils;
import com.velvotia.handpaintcad.Util.SoftKeyBoardListener;
import com.velvotia.handpaintcad.Util.Util;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 工程图页面
 */
public class EngineeringDrawingActivity extends BasicActivity implements EngineeringDrawingPageView.EngineeringDrawingPageViewInteractionListener, EngineeringDrawingCommonToolFragment.EngineeringDrawingCommonToolListener, EngineeringDrawingLabelToolFragment.EngineeringDrawingLabelToolListener,
        EngineeringDrawingProgressFragment.EngineeringDrawingProgressListener, EngineeringDrawingFillToolFragment.EngineeringDrawingFillToolListener, TemplateItemFragment.TemplateItemListener,
        EngineeringDrawingMarkToolFragment.EngineeringDrawingMarkToolListener, EngineeringDrawingExportFragment.EngineeringDrawingExportListener, EngineeringDrawingGeometryToolFragment.EngineeringDrawingGeometryToolListener,
        EngineeringDrawingTopCommonToolFragment.EngineeringDrawingTopCommonToolListener, EngineeringDrawingSettingFragment.EngineeringDrawingSettingFragmentListener, ShapeHLRModelFragmentListener,
        EngineeringDrawingPropertyFragmentInteractionListener, AlbumFragmentListener {

    private static final String TAG = "工程图页面";

    /**
     * Set by fullscreen() and cleared by ondbclk(). While it is true, a double click restores the
     * fragments that fullscreen() hid, instead of being passed on.
     */
    private boolean mBooleanFullScreen = false;

    /**
     * These constants are FragmentManager tags. Dialogs shown with them are found again by
     * findFragmentByTag, to dismiss them or to route album picks, so the tag used in show() must
     * match the tag used in the lookup.
     */
    private static final String ShareTitle = "ShareTitle";

    private static final String EngineeringDrawingSettingTitle = "EngineeringDrawingSettingTitle";

    private static final String EngineeringDrawingExportTitle = "EngineeringDrawingExportTitle";

    private static final String EngineerDrawingTemplateTitle = "EngineerDrawingTemplateTitle";

    private static final String SectionPropertyFragmentTitle = "SectionPropertyFragmentTitle";

    private static final String DetailPropertyFragmentTitle = "DetailPropertyFragmentTitle";

    private static final String TemplateEditablePropertyFragmentTitle = "TemplateEditablePropertyFragmentTitle";

    private static final String ModelPropertyFragmentTitle = "ModelPropertyFragmentTitle";

    private static final String HLRPropertyFragmentTitle = "HLRPropertyFragmentTitle";

    private static final String FaceMiddleLinePropertyFragmentTitle = "FaceMiddleLinePropertyFragmentTitle";

    private static final String EdgeMiddleLinePropertyFragmentTitle = "EdgeMiddleLinePropertyFragmentTitle";

    private static final String MarkPropertyFragmentTitle = "MarkPropertyFragmentTitle";

    private static final String FillPropertyFragmentTitle = "FillPropertyFragmentTitle";

    private static final String PatternFillPropertyFragmentTitle = "PatternFillPropertyFragmentTitle";

    private static final String AlbumFragmentTitle = "AlbumFragmentTitle";

    // 工图页面
    private EngineeringDrawingPageView mEngineeringDrawingPageView;

    // 界面工具Fragment
    private EngineeringDrawingCommonToolFragment mEngineeringDrawingCommonToolFragment;

    /**
     * Reports its measured size through onTopCommonToolFragmentSize. That size becomes the top
     * margin that getTopMargin returns.
     */
    private EngineeringDrawingTopCommonToolFragment mEngineeringDrawingTopCommonToolFragment;

    // 标注工具Fragment
    private EngineeringDrawingLabelToolFragment mEngineeringDrawingLabelToolFragment;

    // UI进度显示Fragment
    private EngineeringDrawingProgressFragment mEngineeringDrawingProgressFragment;

    // 填充工具Fragment
    private EngineeringDrawingFillToolFragment mEngineeringDrawingFillToolFragment;

    // 标记工具
    private EngineeringDrawingMarkToolFragment mEngineeringDrawingMarkToolFragment;

    // 几何工具Fragment
    private EngineeringDrawingGeometryToolFragment mEngineeringDrawingGeometryToolFragment;

    // 用于延迟打开模型
    private final Handler mHandler = new Handler();

    // 出工程图模板
    private final List<EngineeringDrawingTemplate> mEngineeringDrawingTemplates = new ArrayList<>();

    /**
     * Starts with the class defaults, which loadEngineeringDrawingConfig overwrites with stored
     * values. setEngineeringDrawingConfig replaces the whole object, and getConfig serializes it
     * to JSON for the page view.
     */
    private EngineeringDrawingConfig mEngineeringDrawingConfig = new EngineeringDrawingConfig();

    // 几何资源库界面
    private EngineeringDrawingResourceFragment mEngineeringDrawingResourceFragment;

    // 当前模型的ShapeHLRModel
    private final Map<String, ShapeHLRModelShapeEntity> mShapeHLRModelShapeEntities = new LinkedHashMap<>();

    /**
     * Keyed by shape directory name, the same key used in mShapeHLRModelShapeEntities. Each list
     * holds the hidden-line views in ascending file index 0..8 and skips indices whose image pair
     * is incomplete.
     */
    private final Map<String, List<ShapeHLRModelHLREntity>> mShapeHLRModelHLREntities = new LinkedHashMap<>();

    /**
     * Parallel to mShapeHLRModelHLREntities. Both lists are filled in the same loop iteration, so
     * position k in one list matches position k in the other for the same shape.
     */
    private final Map<String, List<ShapeHLRModelModelEntity>> mShapeHLRModelModelEntities = new LinkedHashMap<>();

    /**
     * Popup listing the views of one shape. shapeHLRModelShapeShapeSelect shows it, and a touch
     * outside it hides it again through dispatchTouchEvent.
     */
    private SelectHLRModelToCreateFromShapeFragment mSelectHLRModelToCreateFromShapeFragment;

    /**
     * Holds exactly the fragments that fullscreen() hid because they were visible. ondbclk
     * re-shows only these, so panels that were already hidden stay hidden.
     */
    private final List<Fragment> mFragmentsFullScreenHideFragments = new ArrayList<>();

    /**
     * -1 until the first onResume reads "handPaintActivityTaskID" from the intent. Once it is zero
     * or more, onResume takes the add-shape path, and backToBuilder and shapeHLRModelAddShape can
     * bring that task forward.
     */
    private int mIntHandPaintActivityTaskID = -1;

    /**
     * Path handed to openModelEngineeringDrawing. exportEngineeringDrawing uses it to derive a
     * default file name.
     */
    private String mStringSelectShapePath;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the template scan below, because each template file name is compared
        // with mStringSelectTemplateName to restore the saved selection.
        loadEngineeringDrawingConfig();

        setContentView(R.layout.activity_engineering_drawing);

        mEngineeringDrawingPageView = findViewById(R.id.engineeringDrawingPageView);

        // Every fragment goes into the same container in one transaction. Only the common tool bar
        // and the top tool bar stay visible; the others are hidden here and shown later by tool
        // callbacks.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mEngineeringDrawingCommonToolFragment = EngineeringDrawingCommonToolFragment.newInstance("", "");
        fragmentTransaction.add(R.id.linearLayoutEngineeringDrawing, mEngineeringDrawingCommonToolFragment);
        mEngineeringDrawingTopCommonToolFragment = EngineeringDrawingTopCommonToolFragment.newInstance("", "");
        fragmentTransaction.add(R.id.linearLayoutEngineeringDrawing, mEngineeringDrawingTopCommonToolFragment);
        // Built with the three shape maps that updateShapeHLRModel fills. After each new shape it
        // is told to refresh through updateSelectShape.
        mEngineeringDrawingResourceFragment = new EngineeringDrawingResourceFragment(mShapeHLRModelShapeEntities, mShapeHLRModelHLREntities, mShapeHLRModelModelEntities);
        fragmentTransaction.add(R.id.linearLayoutEngineeringDrawing, mEngineeringDrawingResourceFragment);
        fragmentTransaction.hide(mEngineeringDrawingResourceFragment);

        mSelectHLRModelToCreateFromShapeFragment = new SelectHLRModelToCreateFromShapeFragment();
        fragmentTransaction.add(R.id.linearLayoutEngineeringDrawing, mSelectHLRModelToCreateFromShapeFragment);
        fragmentTransaction.hide(mSelectHLRModelToCreateFromShapeFragment);

        mEngineeringDrawingLabelToolFragment = EngineeringDrawingLabelToolFragment.newInstance("", "");
        fragmentTransaction.add(R.id.linearLayoutEngineeringDrawing, mEngineeringDrawingLabelToolFragment);
        fragmentTransaction.hide(mEngineeringDrawingLabelToolFragment);
        mEngineeringDrawingMarkToolFragment = EngineeringDrawingMarkToolFragment.newInstance("", "");
        fragmentTransaction.add(R.id.linearLayoutEngineeringDrawing, mEngineeringDrawingMarkToolFragment);
        fragmentTransaction.hide(mEngineeringDrawingMarkToolFragment);
        mEngineeringDrawingGeometryToolFragment = EngineeringDrawingGeometryToolFragment.newInstance("", "");
        fragmentTransaction.add(R.id.linearLayoutEngineeringDrawing, mEngineeringDrawingGeometryToolFragment);
        fragmentTransaction.hide(mEngineeringDrawingGeometryToolFragment);
        mEngineeringDrawingFillToolFragment = EngineeringDrawingFillToolFragment.newInstance("", "");
        fragmentTransaction.add(R.id.linearLayoutEngineeringDrawing, mEngineeringDrawingFillToolFragment);
        fragmentTransaction.hide(mEngineeringDrawingFillToolFragment);
        mEngineeringDrawingProgressFragment = EngineeringDrawingProgressFragment.newInstance("", "");
        fragmentTransaction.add(R.id.linearLayoutEngineeringDrawing, mEngineeringDrawingProgressFragment);
        fragmentTransaction.hide(mEngineeringDrawingProgressFragment);
        fragmentTransaction.commit();

        // Both keyboard events re-apply ScreenUtils.fullScreen to the window, just as onPostCreate
        // and onWindowFocusChanged do.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ScreenUtils.fullScreen(EngineeringDrawingActivity.this.getWindow());
            }

            @Override
            public void keyBoardHide(int height) {
                ScreenUtils.fullScreen(EngineeringDrawingActivity.this.getWindow());
            }
        });

        // 加载模板列表
        String templatesDirPath = Util.getStorageFilePath(this, "Templates");
        // Util.getStorageFilePath may yield null. In that case no templates are loaded and the
        // list stays empty.
        if (templatesDirPath != null) {
            File templatesDir = new File(templatesDirPath);
            if (templatesDir.exists() && templatesDir.isDirectory()) {
                // File.listFiles returns null when the directory cannot be read, so the null check
                // keeps the loop from running on a failed listing.
                File[] templateFiles = templatesDir.listFiles();
                if (templateFiles != null) {
                    for (File templateFile : templateFiles) {
                        String templateFilePath = templateFile.getPath();
                        // The suffix match is case-sensitive for only two spellings: "A4.svg" and
                        // "A4.SVG" are accepted, "A4.Svg" is skipped.
                        if (templateFilePath.endsWith(".svg") || templateFilePath.endsWith(".SVG")) {
                            EngineeringDrawingTemplate template = new EngineeringDrawingTemplate();
                            template.mStringTemplateName = templateFile.getName();
                            template.mStringTemplatePath = templateFile.getPath();
                            // The saved name must equal the file name exactly, for example
                            // "A3.svg". The list keeps listFiles order, which the platform does
                            // not guarantee, and openModelEngineeringDrawing falls back to its
                            // first element.
                            if (template.mStringTemplateName.equals(mEngineeringDrawingConfig.mStringSelectTemplateName)) {
                                template.setSelected(true);
                            }
                            mEngineeringDrawingTemplates.add(template);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each key is read with the current field value as its default. On a first run, or for a key
     * never saved, the EngineeringDrawingConfig default stays in place.
     */
    private void loadEngineeringDrawingConfig() {
        SharedPreferences config = getSharedPreferences("EngineeringDrawingConfig", Context.MODE_PRIVATE);
        mEngineeringDrawingConfig.m_backgroundColor = config.getInt("m_backgroundColor", mEngineeringDrawingConfig.m_backgroundColor);
        mEngineeringDrawingConfig.m_templateTxtColor = config.getInt("m_templateTxtColor", mEngineeringDrawingConfig.m_templateTxtColor);
        mEngineeringDrawingConfig.m_templateLineColor = config.getInt("m_templateLineColor", mEngineeringDrawingConfig.m_templateLineColor);
        mEngineeringDrawingConfig.m_templateFaceColor = config.getInt("m_templateFaceColor", mEngineeringDrawingConfig.m_templateFaceColor);
        mEngineeringDrawingConfig.m_hlrColor = config.getInt("m_hlrColor", mEngineeringDrawingConfig.m_hlrColor);
        mEngineeringDrawingConfig.m_sectionViewBaseShapeColor = config.getInt("m_sectionViewBaseShapeColor", mEngineeringDrawingConfig.m_sectionViewBaseShapeColor);
        mEngineeringDrawingConfig.m_sectionViewSectionViewColor = config.getInt("m_sectionViewSectionViewColor", mEngineeringDrawingConfig.m_sectionViewSectionViewColor);
        mEngineeringDrawingConfig.m_fillColor = config.getInt("m_fillColor", mEngineeringDrawingConfig.m_fillColor);
        mEngineeringDrawingConfig.m_3dViewShapeColor = config.getInt("m_3dViewShapeColor", mEngineeringDrawingConfig.m_3dViewShapeColor);
        mEngineeringDrawingConfig.m_markColor = config.getInt("m_markColor", mEngineeringDrawingConfig.m_markColor);
        mEngineeringDrawingConfig.m_dimensionCommonColor = config.getInt("m_dimensionCommonColor", mEngineeringDrawingConfig.m_dimensionCommonColor);
        mEngineeringDrawingConfig.m_dimensionLineColor = config.getInt("m_dimensionLineColor", mEngineeringDrawingConfig.m_dimensionLineColor);
        mEngineeringDrawingConfig.m_dimensionTxtColor = config.getInt("m_dimensionTxtColor", mEngineeringDrawingConfig.m_dimensionTxtColor);
        // The key string matches the field name as spelled. Load and save must use the identical
        // string, or the stored value is never found.
        mEngineeringDrawingConfig.m_deimensionArrowColor = config.getInt("m_deimensionArrowColor", mEngineeringDrawingConfig.m_deimensionArrowColor);
        mEngineeringDrawingConfig.m_dimensionArrowLength = config.getFloat("m_dimensionArrowLength", mEngineeringDrawingConfig.m_dimensionArrowLength);
        mEngineeringDrawingConfig.m_dimensionTxtSize = config.getFloat("m_dimensionTxtSize", mEngineeringDrawingConfig.m_dimensionTxtSize);
        mEngineeringDrawingConfig.m_facecenterLineColor = config.getInt("m_facecenterLineColor", mEngineeringDrawingConfig.m_facecenterLineColor);
        mEngineeringDrawingConfig.m_edgecenterLineColor = config.getInt("m_edgecenterLineColor", mEngineeringDrawingConfig.m_edgecenterLineColor);
        mEngineeringDrawingConfig.m_detailColor = config.getInt("m_detailColor", mEngineeringDrawingConfig.m_detailColor);

        // Both directories are worked out again on every launch and are not persisted.
        // mStringSystemDir ends with a separator so names can be appended directly.
        mEngineeringDrawingConfig.mStringSystemDir = getFilesDir().getAbsolutePath() + File.separator;
        mEngineeringDrawingConfig.mStringAppDir = Util.getStorageFilePath(this, "");

        // Read last because it drives the template selection in onCreate and
        // openModelEngineeringDrawing.
        mEngineeringDrawingConfig.mStringSelectTemplateName = config.getString("mStringSelectTemplateName", mEngineeringDrawingConfig.mStringSelectTemplateName);
    }

    /**
     * Mirrors loadEngineeringDrawingConfig key for key. The directories and the scale values
     * written by openModelFinished are not stored.
     */
    private void saveEngineeringDrawingConfig() {
        SharedPreferences config = getSharedPreferences("EngineeringDrawingConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();

        editor.putInt("m_backgroundColor", mEngineeringDrawingConfig.m_backgroundColor);
        editor.putInt("m_templateTxtColor", mEngineeringDrawingConfig.m_templateTxtColor);
        editor.putInt("m_templateLineColor", mEngineeringDrawingConfig.m_templateLineColor);
        editor.putInt("m_templateFaceColor", mEngineeringDrawingConfig.m_templateFaceColor);
        editor.putInt("m_hlrColor", mEngineeringDrawingConfig.m_hlrColor);
        editor.putInt("m_sectionViewBaseShapeColor", mEngineeringDrawingConfig.m_sectionViewBaseShapeColor);
        editor.putInt("m_sectionViewSectionViewColor", mEngineeringDrawingConfig.m_sectionViewSectionViewColor);
        editor.putInt("m_fillColor", mEngineeringDrawingConfig.m_fillColor);
        editor.putInt("m_3dViewShapeColor", mEngineeringDrawingConfig.m_3dViewShapeColor);
        editor.putInt("m_markColor", mEngineeringDrawingConfig.m_markColor);
        editor.putInt("m_dimensionCommonColor", mEngineeringDrawingConfig.m_dimensionCommonColor);
        editor.putInt("m_dimensionLineColor", mEngineeringDrawingConfig.m_dimensionLineColor);
        editor.putInt("m_dimensionTxtColor", mEngineeringDrawingConfig.m_dimensionTxtColor);
        editor.putInt("m_deimensionArrowColor", mEngineeringDrawingConfig.m_deimensionArrowColor);
        editor.putFloat("m_dimensionArrowLength", mEngineeringDrawingConfig.m_dimensionArrowLength);
        editor.putFloat("m_dimensionTxtSize", mEngineeringDrawingConfig.m_dimensionTxtSize);
        editor.putInt("m_facecenterLineColor", mEngineeringDrawingConfig.m_facecenterLineColor);
        editor.putInt("m_edgecenterLineColor", mEngineeringDrawingConfig.m_edgecenterLineColor);
        editor.putInt("m_detailColor", mEngineeringDrawingConfig.m_detailColor);

        editor.putString("mStringSelectTemplateName", mEngineeringDrawingConfig.mStringSelectTemplateName);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a load right after this sees the new values.
        editor.apply();
    }

    /**
     * Latest "selectShapePath" extra, read in onResume. The delayed runnables read it when they
     * run, and openModelFinished deletes the file it names.
     */
    private String mSelectShapePath;

    /**
     * Looks for the template whose name equals the saved one; if none matches, it uses the first
     * listed template and persists that choice. Example: the saved name "A3.svg" is absent and the
     * list is [A4.svg, ...], so A4.svg is used and saved. The page view then opens the model with
     * that template's path.
     */
    private void openModelEngineeringDrawing(String selectShapePath) {
        EngineeringDrawingTemplate curTemplate = null;
        for (EngineeringDrawingTemplate template : mEngineeringDrawingTemplates) {
            if (template.mStringTemplateName.equals(mEngineeringDrawingConfig.mStringSelectTemplateName)) {
                curTemplate = template;
                break;
            }
        }
        if (curTemplate == null) {
            if (mEngineeringDrawingTemplates.isEmpty()) {
                mStringSelectShapePath = selectShapePath;
                return;
            }
            curTemplate = mEngineeringDrawingTemplates.get(0);
            mEngineeringDrawingConfig.mStringSelectTemplateName = curTemplate.mStringTemplateName;
            saveEngineeringDrawingConfig();
        }
        mStringSelectShapePath = selectShapePath;

        mEngineeringDrawingPageView.openModel(selectShapePath, curTemplate.mStringTemplatePath);
    }

    /**
     * moves the given task to the front
     *
     * @param taskId the task you want to be on the top
     */
    private void moveTaskToFront(int taskId) {
        // MOVE_TASK_WITH_HOME puts the home screen behind the moved task.
        // ActivityManager.moveTaskToFront requires the REORDER_TASKS permission.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        am.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
    }

    /**
     * Only toggles the resource panel: hidden becomes shown and shown becomes hidden. The state is
     * judged by isVisible() before this asynchronous commit runs.
     */
    @Override
    public void openModel() {
        // 切换资源面板显示
        Log.i(TAG, "task id " + mIntHandPaintActivityTaskID + " " + getTaskId());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mEngineeringDrawingResourceFragment.isVisible()) {
            fragmentTransaction.hide(mEngineeringDrawingResourceFragment);
        } else {
            fragmentTransaction.show(mEngineeringDrawingResourceFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void openTemplate() {
        // The picker is shown under EngineerDrawingTemplateTitle so that onSelectTemplate can find
        // it by that tag and dismiss it.
        TemplateItemFragment.newInstance(1).show(getSupportFragmentManager(), EngineerDrawingTemplateTitle);
    }

    /**
     * Swaps the common tool bar for the label tool bar, then puts the page view into label mode.
     * exitLabelTool undoes both steps. The fill, mark and geometry tools follow the same pattern.
     */
    @Override
    public void openLabelTool() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(mEngineeringDrawingCommonToolFragment);
        fragmentTransaction.show(mEngineeringDrawingLabelToolFragment);
        fragmentTransaction.commit();

        mEngineeringDrawingPageView.enterLabel();
    }

    @Override
    public void openFillTool() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(mEngineeringDrawingCommonToolFragment);
        fragmentTransaction.show(mEngineeringDrawingFillToolFragment);
        fragmentTransaction.commit();

        mEngineeringDrawingPageView.enterFill();
    }

    @Override
    public void shareEngineeringDrawing() {
        // Builds a timestamped file name such as ".../Templates/engineeringDrawing_<time>.bmp".
        // The request code 0 passed to the page view makes saveImageWhat share that file.
        final String storageFilePath = Util.getStorageFilePath(this, "Templates");
        String engineeringDrawingShareFile = storageFilePath + File.separator + "engineeringDrawing_" + Util.getformattime() + ".bmp";
        // 保存到bmp
        mEngineeringDrawingPageView.saveEngineeringDrawingImage(0, engineeringDrawingShareFile);
    }

    @Override
    public void landscapePortrait(boolean isLandscape) {
        // The flag describes the current state, and the opposite orientation is requested: true
        // asks for portrait, false for landscape. onConfigurationChanged then tells the page view
        // about the change.
        Log.i(TAG, "landscapePortrait " + isLandscape);
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void fullscreen() {
        // Starts from an empty list so a second call does not keep stale entries. Only the seven
        // panels in the array are checked; the progress fragment and the shape popup are left as
        // they are.
        mFragmentsFullScreenHideFragments.clear();
        mBooleanFullScreen = true;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment[] fragments = {mEngineeringDrawingCommonToolFragment, mEngineeringDrawingTopCommonToolFragment, mEngineeringDrawingLabelToolFragment, mEngineeringDrawingFillToolFragment, mEngineeringDrawingMarkToolFragment, mEngineeringDrawingGeometryToolFragment, mEngineeringDrawingResourceFragment};
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                mFragmentsFullScreenHideFragments.add(fragment);
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
    }

    @Override
    public void exportEngineeringDrawing() {
        // The default name is the model file name with every ".step" removed, plus a timestamp;
        // for example "part.step" becomes "part_<time>". The match is case-sensitive, so
        // "part.STEP" keeps its suffix. If the file no longer exists, only the timestamp is used.
        File modelFile = new File(mStringSelectShapePath);
        String fileName;
        if (modelFile.exists()) {
            fileName = modelFile.getName().replace(".step", "") + "_" + Util.getformattime();
        } else {
            fileName = Util.getformattime();
        }
        EngineeringDrawingExportFragment.newInstance(fileName, "").show(getSupportFragmentManager(), EngineeringDrawingExportTitle);
    }

    @Override
    public void addMark() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(mEngineeringDrawingCommonToolFragment);
        fragmentTransaction.show(mEngineeringDrawingMarkToolFragment);
        fragmentTransaction.commit();

        mEngineeringDrawingPageView.enterMark();
    }

    @Override
    public void addSectionView() {
        // Goes straight to the page view without opening a tool panel. The outcome comes back
        // through sectionResult.
        mEngineeringDrawingPageView.sectionView();
    }

    @Override
    public void addGeometry() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(mEngineeringDrawingCommonToolFragment);
        fragmentTransaction.show(mEngineeringDrawingGeometryToolFragment);
        fragmentTransaction.commit();

        mEngineeringDrawingPageView.enterGeometry();
    }

    @Override
    public void setting() {
        EngineeringDrawingSettingFragment.newInstance("", "").show(getSupportFragmentManager(), EngineeringDrawingSettingTitle);
    }

    @Override
    public void backToBuilder() {
        // Does nothing until a caller task ID is known. This activity finishes first, and then the
        // caller's task is moved to the front.
        if (mIntHandPaintActivityTaskID >= 0) {
            finish();
            moveTaskToFront(mIntHandPaintActivityTaskID);
        }
    }

    /**
     * Default of 60 until the top tool bar reports its real size. getTopMargin returns this value.
     */
    private int mIntCommonToolHeight = 60;

    private int mIntCommonToolWidth = 60;

    @Override
    public void onTopCommonToolFragmentSize(int width, int height) {
        mIntCommonToolHeight = height;
        mIntCommonToolWidth = width;
    }

    @Override
    public void deleteDrawingItem() {
        mEngineeringDrawingPageView.deleteDrawingItem();
    }

    @Override
    public void exitLabelTool() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(mEngineeringDrawingLabelToolFragment);
        fragmentTransaction.show(mEngineeringDrawingCommonToolFragment);
        fragmentTransaction.commit();

        mEngineeringDrawingPageView.exitLabel();
    }

    @Override
    public void engineeringDrawingLabel(EngineeringDrawingLabelType engineeringDrawingLabelType) {
        mEngineeringDrawingPageView.engineeringDrawingLabel(engineeringDrawingLabelType);
    }

    /**
     * For a value below 100, the progress fragment is shown with commitNow so it is already
     * visible when updateprogress runs. At 100 or above it is updated first and then hidden.
     * Example: 40 shows the fragment and sets 40; 100 sets 100 and then hides it.
     */
    @Override
    public void updateProgress(int progress) {
        // 开始创建底层模型，给出界面提示
        if (progress < 100) {
            // 显示进度条Fragment
            if (!mEngineeringDrawingProgressFragment.isVisible()) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.show(mEngineeringDrawingProgressFragment);
                fragmentTransaction.commitNow();
            }
        }
        mEngineeringDrawingProgressFragment.updateprogress("", progress);
        if (progress >= 100) {
            // 隐藏进度条Fragment
            if (mEngineeringDrawingProgressFragment.isVisible()) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(mEngineeringDrawingProgressFragment);
                fragmentTransaction.commitNow();
            }
        }
    }

    @Override
    public void labelResult(int ret) {
        // -1 means no edge was selected, and a toast asks the user to pick one. All other codes
        // pass silently.
        if (ret == -1) {
            Toast toast = Toast.makeText(EngineeringDrawingActivity.this, R.string.strEngineeringDrawingSelectEdge, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public boolean ondbclk() {
        // Returns true only when it consumed the double click by leaving fullscreen; false lets
        // the caller handle it. A fragment that is somehow visible already is not shown twice.
        if (mBooleanFullScreen) {
            mBooleanFullScreen = false;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : mFragmentsFullScreenHideFragments) {
                if (!fragment.isVisible()) {
                    fragmentTransaction.show(fragment);
                }
            }
            fragmentTransaction.commit();
            mFragmentsFullScreenHideFragments.clear();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void saveImageWhat(int what, String path) {
        // Only request code 0, the one shareEngineeringDrawing uses, triggers sharing. Other codes
        // are ignored.
        if (what == 0) {
            shareOneFile(path, getString(R.string.strEngineeringDrawingShare));
        }
    }

    @Override
    public String getConfig() {
        // A new JSON snapshot on every call. The config's field names become the JSON keys that
        // the page view reads.
        return new Gson().toJson(mEngineeringDrawingConfig);
    }

    @Override
    public void openModelFinished(float scale, int scaleViewToSheet_View, int scaleViewToSheet_Sheet) {
        // Stores the scale reported by the page view so later getConfig and
        // setEngineeringDrawingConfig calls pass it back.
        mEngineeringDrawingConfig.mFloatScale = scale;
        mEngineeringDrawingConfig.mIntscaleViewToSheet_Sheet = scaleViewToSheet_Sheet;
        mEngineeringDrawingConfig.mIntscaleViewToSheet_View = scaleViewToSheet_View;

        // HLR
        updateShapeHLRModel(true);

        // 默认创建左视图、前视图、顶视图
        CreateHLRModelFromShapeProp createHLRModelFromShapeProp = new CreateHLRModelFromShapeProp();
        // Uses only the first shape, in LinkedHashMap insertion order, which is the first
        // directory scanned. When all nine image pairs exist, list position equals file index, so
        // 5, 4 and 7 are hlr_5, hlr_4 and hlr_7, labelled "左", "前" and "顶" in shapeTypeNames. With
        // missing pairs, the positions shift to other files.
        for (Map.Entry<String, List<ShapeHLRModelHLREntity>> entry : mShapeHLRModelHLREntities.entrySet()) {
            List<ShapeHLRModelHLREntity> modelHLREntities = entry.getValue();
            if (modelHLREntities.size() > 7) {
                createHLRModelFromShapeProp.modelHLREntities.add(modelHLREntities.get(5));
                createHLRModelFromShapeProp.modelHLREntities.add(modelHLREntities.get(4));
                createHLRModelFromShapeProp.modelHLREntities.add(modelHLREntities.get(7));
            }
            break;
        }
        // 默认增加一个模型视图
        for (Map.Entry<String, List<ShapeHLRModelModelEntity>> entry : mShapeHLRModelModelEntities.entrySet()) {
            List<ShapeHLRModelModelEntity> modelModelEntities = entry.getValue();
            // Position 6 is modelshape_6.png when all pairs exist. updateShapeHLRModel uses the
            // same image as the shape's preview.
            if (modelModelEntities.size() > 6) {
                createHLRModelFromShapeProp.modelModelEntities.add(modelModelEntities.get(6));
            }
            break;
        }
        // A single JSON payload carries both lists. The flag is true on this first-open path and
        // false when the user adds one view from the popup.
        String str = new Gson().toJson(createHLRModelFromShapeProp);
        mEngineeringDrawingPageView.addShapeHLRModel(str, true);
        // After the drawing is built, the source model file is deleted. Nothing is deleted when
        // the intent carried no path.
        if (mSelectShapePath != null) {
            Util.deleteFile(mSelectShapePath);
        }
    }

    @Override
    public void addShapeFinished() {
        // Rescans the shape directory. Only directories whose preview path is not yet known are
        // added, so earlier shapes keep their entries.
        updateShapeHLRModel(false);
    }

    @Override
    public void sectionResult(int ret) {
        // -1 means no projection was selected; -2 means the model is not a solid. Each code gets
        // its own string resource, and other codes show nothing.
        if (ret == -1) {
            Toast toast = Toast.makeText(this, getString(R.string.strEngineeringDrawingSelectProjection), Toast.LENGTH_SHORT);
            toast.show();
        } else if (ret == -2) {
            Toast toast = Toast.makeText(this, getString(R.string.strEngineeringDrawingNotSolid), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void fillResult(int ret) {
        // Only -1 is handled. It means the selected edges do not enclose a closed region.
        if (ret == -1) {
            Toast toast = Toast.makeText(this, "选择可以围城闭合区间的多条边后再添加填充", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void geometryResult(int ret) {
        // Maps -1, -2 and -3 to hard-coded toasts: an edge must be selected, the model is not a
        // solid for a detail view, or adding the detail failed. Other codes pass silently.
        if (ret == -1) {
            Toast toast = Toast.makeText(this, "选择边后再添加标记", Toast.LENGTH_SHORT);
            toast.show();
        } else if (ret == -2) {
            Toast toast = Toast.makeText(this, "出工程图的模型不是实体，不能添加局部放大", Toast.LENGTH_SHORT);
            toast.show();
        } else if (ret == -3) {
            Toast toast = Toast.makeText(this, "添加局部放大失败", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void showEngineeringDrawingItemPropertyUI(String itemStrProperty) {
        Log.i(TAG, "showEngineeringDrawingItemPropertyUI " + itemStrProperty);

        // The resource panel is closed first so it does not overlap the property dialog, and the
        // common tool bar is told to update its resource button state.
        if (mEngineeringDrawingResourceFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(mEngineeringDrawingResourceFragment);
            fragmentTransaction.commit();

            mEngineeringDrawingCommonToolFragment.updateResourceFragmentUI(false);
        }

        Gson gson = new Gson();
        try {
            EngineeringDrawingItemEntity engineeringDrawingItemEntity = gson.fromJson(itemStrProperty, EngineeringDrawingItemEntity.class);
            // Stops when parsing produced nothing, when there is no item property, or when the
            // type is negative. No dialog opens in those cases.
            if (engineeringDrawingItemEntity == null || engineeringDrawingItemEntity.m_itemProp == null || engineeringDrawingItemEntity.m_entityType < 0) {
                return;
            }

            // The type is an index into the enum's declaration order. An index past the last
            // constant throws, and the catch below swallows it.
            EngineeringDrawingItemType engineeringDrawingItemType = EngineeringDrawingItemType.values()[engineeringDrawingItemEntity.m_entityType];
            // Each case makes a new dialog, passes it the parsed entity and shows it under its own
            // tag. selectModel looks up the Mark, Fill and PatternFill dialogs by those tags to
            // deliver album picks.
            switch (engineeringDrawingItemType) {
                case EDIT_SECTION: {
                    SectionPropertyFragment sectionPropertyFragment = SectionPropertyFragment.newInstance("", "");
                    sectionPropertyFragment.setProperty(engineeringDrawingItemEntity);
                    sectionPropertyFragment.show(getSupportFragmentManager(), SectionPropertyFragmentTitle);
                }
                break;
                case EDIT_DETAIL: {
                    DetailPropertyFragment detailPropertyFragment = DetailPropertyFragment.newInstance("", "");
                    detailPropertyFragment.setProperty(engineeringDrawingItemEntity);
                    detailPropertyFragment.show(getSupportFragmentManager(), DetailPropertyFragmentTitle);
                }
                break;
                case EDIT_TEMPLATEEDITABLE: {
                    TemplateEditablePropertyFragment templateEditablePropertyFragment = TemplateEditablePropertyFragment.newInstance("", "");
                    templateEditablePropertyFragment.setProperty(engineeringDrawingItemEntity);
                    templateEditablePropertyFragment.show(getSupportFragmentManager(), TemplateEditablePropertyFragmentTitle);
                }
                break;
                case EDIT_MODEL: {
                    ModelPropertyFragment modelPropertyFragment = ModelPropertyFragment.newInstance("", "");
                    modelPropertyFragment.setProperty(engineeringDrawingItemEntity);
                    modelPropertyFragment.show(getSupportFragmentManager(), ModelPropertyFragmentTitle);
                }
                break;
                case EDIT_HLR: {
                    HLRPropertyFragment hlrPropertyFragment = HLRPropertyFragment.newInstance("", "");
                    hlrPropertyFragment.setProperty(engineeringDrawingItemEntity);
                    hlrPropertyFragment.show(getSupportFragmentManager(), HLRPropertyFragmentTitle);
                }
                break;
                case EDIT_FACEMIDDLE: {
                    FaceMiddleLinePropertyFragment faceMiddleLinePropertyFragment = FaceMiddleLinePropertyFragment.newInstance("", "");
                    faceMiddleLinePropertyFragment.setProperty(engineeringDrawingItemEntity);
                    faceMiddleLinePropertyFragment.show(getSupportFragmentManager(), FaceMiddleLinePropertyFragmentTitle);
                }
                break;
                case EDIT_EDGEMIDDLE: {
                    EdgeMiddleLinePropertyFragment edgeMiddleLinePropertyFragment = EdgeMiddleLinePropertyFragment.newInstance("", "");
                    edgeMiddleLinePropertyFragment.setProperty(engineeringDrawingItemEntity);
                    edgeMiddleLinePropertyFragment.show(getSupportFragmentManager(), EdgeMiddleLinePropertyFragmentTitle);
                }
                break;
                case EDIT_MARK: {
                    MarkPropertyFragment markPropertyFragment = MarkPropertyFragment.newInstance("", "");
                    markPropertyFragment.setProperty(engineeringDrawingItemEntity);
                    markPropertyFragment.show(getSupportFragmentManager(), MarkPropertyFragmentTitle);
                }
                break;
                case EDIT_FILL: {
                    FillPropertyFragment fillPropertyFragment = FillPropertyFragment.newInstance("", "");
                    fillPropertyFragment.setProperty(engineeringDrawingItemEntity);
                    fillPropertyFragment.show(getSupportFragmentManager(), FillPropertyFragmentTitle);
                }
                break;
                case EDIT_PATTERNFILL: {
                    PatternFillPropertyFragment fillPropertyFragment = PatternFillPropertyFragment.newInstance("", "");
                    fillPropertyFragment.setProperty(engineeringDrawingItemEntity);
                    fillPropertyFragment.show(getSupportFragmentManager(), PatternFillPropertyFragmentTitle);
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Gson syntax errors and out-of-range type indices land here. They are only printed,
            // so the call ends without a dialog.
            e.printStackTrace();
        }
    }

    /**
     * Each subdirectory of the selection directory is one shape, named after the directory. For
     * every new shape, up to nine hidden-line and model image pairs are collected into the
     * parallel maps, and the resource panel is refreshed.
     */
    private void updateShapeHLRModel(boolean bCreateDefaultShape) {
        // Labels are indexed by the file number i in hlr_i.png and modelshape_i.png. For example,
        // i = 4 gets "前" and i = 7 gets "顶".
        String[] shapeTypeNames = {"右下", "底", "左下", "右", "前", "左", "右上", "顶", "左上"};

        // HLR
        String engineeringDrawingSelectDir = Util.getEngineeringDrawingSelectDir(this);
        File engineeringDrawingSelectDirFile = new File(engineeringDrawingSelectDir);
        // Only directories pass the filter. If the selection directory is missing, listFiles
        // returns null and the scan adds nothing.
        File[] shapeDirs = engineeringDrawingSelectDirFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        });
        if (shapeDirs != null) {
            for (File file : shapeDirs) {
                String shapeDirName = file.getPath();
                // 以 modelshape_6.png 作为形状预览图
                String getShapeImagePath = shapeDirName + File.separator + "modelshape_6.png";
                // A shape counts as already known when a stored entry has the same preview path.
                // This linear scan over the map keeps a rescan from adding duplicates.
                boolean bNew = true;
                for (Map.Entry<String, ShapeHLRModelShapeEntity> entry : mShapeHLRModelShapeEntities.entrySet()) {
                    String key = entry.getKey();
                    ShapeHLRModelShapeEntity value = entry.getValue();
                    if (value.mStringShapeImagePath.equals(getShapeImagePath)) {
                        bNew = false;
                        break;
                    }
                }
                if (bNew) {
                    String shapeName = file.getName();
                    ShapeHLRModelShapeEntity shapeHLRModelShapeEntity = new ShapeHLRModelShapeEntity();
                    shapeHLRModelShapeEntity.mStringShapeImagePath = getShapeImagePath;
                    shapeHLRModelShapeEntity.mStringShapeType = shapeName;
                    // mLongDate is the file's last-modified value in milliseconds plus 8 * 60 * 60
                    // = 28800. The HLR and model entries below use the same sum.
                    shapeHLRModelShapeEntity.mLongDate = file.lastModified() + 8 * 60 * 60;
                    // Keyed by directory name, which is also stored as mStringShapeType.
                    // shapeHLRModelShapeShapeSelect relies on that to look the lists up again.
                    mShapeHLRModelShapeEntities.put(shapeName, shapeHLRModelShapeEntity);

                    List<ShapeHLRModelHLREntity> shapeHLREntities = new ArrayList<>();
                    List<ShapeHLRModelModelEntity> shapeModelEntities = new ArrayList<>();
                    for (int i = 0; i < 9; ++i) {
                        String hlrImageFilePath = shapeDirName + File.separator + "hlr_" + i + ".png";
                        String modelImageFilePath = shapeDirName + File.separator + "modelshape_" + i + ".png";
                        File hlrImageFile = new File(hlrImageFilePath);
                        File modelImageFile = new File(modelImageFilePath);
                        // An index is kept only when both images exist. This keeps the HLR and
                        // model lists the same length and aligned position by position.
                        if (hlrImageFile.exists() && modelImageFile.exists()) {
                            Log.i(TAG, "select " + hlrImageFilePath + " " + modelImageFilePath);
                            ShapeHLRModelHLREntity shapeHLREntity = new ShapeHLRModelHLREntity();
                            shapeHLREntity.mStringShape = shapeName;
                            shapeHLREntity.mStringShapeImagePath = hlrImageFilePath;
                            shapeHLREntity.mLongDate = hlrImageFile.lastModified() + 8 * 60 * 60;
                            shapeHLREntity.mStringShapeType = shapeTypeNames[i];
                            shapeHLREntity.mIntIndex = i;
                            shapeHLREntities.add(shapeHLREntity);

                            ShapeHLRModelModelEntity shapeModelEntity = new ShapeHLRModelModelEntity();
                            shapeModelEntity.mStringShape = shapeName;
                            shapeModelEntity.mStringShapeImagePath = modelImageFilePath;
                            shapeModelEntity.mLongDate = modelImageFile.lastModified() + 8 * 60 * 60;
                            shapeModelEntity.mStringShapeType = shapeTypeNames[i];
                            shapeModelEntity.mIntIndex = i;
                            shapeModelEntities.add(shapeModelEntity);
                        }
                    }
                    mShapeHLRModelHLREntities.put(shapeName, shapeHLREntities);
                    mShapeHLRModelModelEntities.put(shapeName, shapeModelEntities);

                    // Called once for each newly added shape, so the panel sees every new map
                    // entry.
                    mEngineeringDrawingResourceFragment.updateSelectShape();
                }
            }
        }
    }

    @Override
    public void exitFillTool() {
        // Reverses openFillTool: the fill bar is hidden, the common tool bar comes back and the
        // page view leaves fill mode.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(mEngineeringDrawingFillToolFragment);
        fragmentTransaction.show(mEngineeringDrawingCommonToolFragment);
        fragmentTransaction.commit();

        mEngineeringDrawingPageView.exitFill();
    }

    @Override
    public void engineeringDrawingFill(EngineeringDrawingFillType engineeringDrawingFillType) {
        mEngineeringDrawingPageView.engineeringDrawingFill(engineeringDrawingFillType);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fullscreen is applied after creation and again on every focus change, so system bars
        // that reappear are hidden again.
        ScreenUtils.fullScreen(getWindow());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ScreenUtils.fullScreen(getWindow());
    }

    @Override
    public void onSelectTemplate(EngineeringDrawingTemplate template) {
        // Closes the picker that openTemplate showed under the same tag. If it is already gone,
        // nothing is dismissed.
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(EngineerDrawingTemplateTitle);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // Clears every flag before setting the chosen one, so only one template is marked as
        // selected at a time.
        for (EngineeringDrawingTemplate engineeringDrawingTemplate : mEngineeringDrawingTemplates) {
            engineeringDrawingTemplate.setSelected(false);
        }
        template.setSelected(true);
        mEngineeringDrawingPageView.engineeringDrawingSelectTemplate(template.mStringTemplatePath);
        mEngineeringDrawingConfig.mStringSelectTemplateName = template.mStringTemplateName;
        // The name is persisted so the next launch restores this template in onCreate and
        // openModelEngineeringDrawing.
        saveEngineeringDrawingConfig();
    }

    @Override
    public List<EngineeringDrawingTemplate> getTemplates() {
        // Returns the activity's own list rather than a copy. Whatever the caller does to it
        // affects later template lookups.
        return mEngineeringDrawingTemplates;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Deferred with post() so the page view handles the new orientation from its message
        // queue. Landscape passes 0, and any other orientation passes 1.
        mEngineeringDrawingPageView.post(new Runnable() {
            @Override
            public void run() {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Log.i(TAG, "横屏");
                    mEngineeringDrawingPageView.changeConfiguration(0);
                } else {
                    Log.i(TAG, "竖屏");
                    mEngineeringDrawingPageView.changeConfiguration(1);
                }
            }
        });
    }

    @Override
    public void exitMarkTool() {
        // Reverses addMark: the mark bar is hidden, the common tool bar is shown and the page view
        // leaves mark mode.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(mEngineeringDrawingMarkToolFragment);
        fragmentTransaction.show(mEngineeringDrawingCommonToolFragment);
        fragmentTransaction.commit();

        mEngineeringDrawingPageView.exitMark();
    }

    @Override
    public void engineeringDrawingMark(EngineeringDrawingMarkType engineeringDrawingMarkType) {
        mEngineeringDrawingPageView.engineeringDrawingMark(engineeringDrawingMarkType);
    }

    @Override
    public void engineeringDrawingExport(String outputPath) {
        // 关闭输入参数的输入Fragment
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(EngineeringDrawingExportTitle);
        // Dismisses the export name dialog before exporting. The chosen name is joined to the
        // export directory with a separator.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        String exportPath = Util.getTemplateExportPath(this) + File.separator + outputPath;
        mEngineeringDrawingPageView.engineeringDrawingExport(exportPath);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, and each time it reads the "selectShapePath" extra of the current
        // intent, which onNewIntent may have replaced.
        super.onResume();
        Log.i(TAG, "onResume");

        Log.i(TAG, "查看工程图 1");
        Intent intent = getIntent();
        if (intent != null) {
            Log.i(TAG, "查看工程图 2");
            String selectShapePath = intent.getStringExtra("selectShapePath");
            mSelectShapePath = selectShapePath;
            // The caller's task ID is read only in the else branch, so the first resume picks the
            // full-open path and every later one picks the add-shape path.
            if (mIntHandPaintActivityTaskID >= 0) {
                if (selectShapePath != null && !selectShapePath.isEmpty()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openModelEngineeringDrawingAddShape(mSelectShapePath);
                        }
                    }, 100);
                }
            } else {
                // The selection directory is emptied before the first open, so updateShapeHLRModel
                // only sees shapes created in this session.
                final String engineeringDrawingSelectDir = Util.getEngineeringDrawingSelectDir(this);
                // 先清空模型文件
                FileUtils.deleteDirWihtFile(new File(engineeringDrawingSelectDir));

                mIntHandPaintActivityTaskID = intent.getIntExtra("handPaintActivityTaskID", -1);
                // The 500 ms delay on first open, against 100 ms for an added shape, gives the
                // page view more time before openModel. The runnable reads the field when it runs.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openModelEngineeringDrawing(mSelectShapePath);
                    }
                }, 500);
            }
            // Overwrites the extra with an empty string, so later resumes read "" instead of this
            // path.
            intent.putExtra("selectShapePath", "");
        }
    }

    private void openModelEngineeringDrawingAddShape(String selectShapePath) {
        // Adds the model to the drawing that is already open instead of reopening it with a
        // template.
        mEngineeringDrawingPageView.openModelAddShape(selectShapePath);
    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        if (data != null) {
            // 设置新的intent数据，否则读取的还是之前的intent数据
            Log.i(TAG, "查看工程图 2");
            String selectShapePath = data.getStringExtra("selectShapePath");
            Log.i(TAG, "onNewIntent " + selectShapePath);
            // setIntent makes the onResume that follows read the new extras; without it, getIntent
            // would still return the first intent.
            setIntent(data);
        }
    }

    @Override
    public void exitGeometryTool() {
        // Reverses addGeometry: the geometry bar is hidden, the common tool bar is shown and the
        // page view leaves geometry mode.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(mEngineeringDrawingGeometryToolFragment);
        fragmentTransaction.show(mEngineeringDrawingCommonToolFragment);
        fragmentTransaction.commit();

        mEngineeringDrawingPageView.exitGeometry();
    }

    @Override
    public void engineeringDrawingGeometryDetail() {
        mEngineeringDrawingPageView.geometryDetail();
    }

    @Override
    public void engineeringDrawingGeometryFaceMiddleLine() {
        mEngineeringDrawingPageView.faceMiddleLine();
    }

    @Override
    public void engineeringDrawingGeometryLineMiddleLine() {
        mEngineeringDrawingPageView.lineMiddleLine();
    }

    @Override
    public EngineeringDrawingConfig getEngineeringDrawingConfig() {
        // Returns the live object. Changes made through it reach storage and the page view only
        // after setEngineeringDrawingConfig.
        return mEngineeringDrawingConfig;
    }

    @Override
    public void setEngineeringDrawingConfig(EngineeringDrawingConfig engineeringDrawingConfig) {
        // Replaces the config, persists it and pushes the JSON to the page view, in that order, so
        // storage and the view end up holding the same settings.
        mEngineeringDrawingConfig = engineeringDrawingConfig;
        saveEngineeringDrawingConfig();
        String strEngineeringDrawingConfig = new Gson().toJson(mEngineeringDrawingConfig);
        mEngineeringDrawingPageView.applyEngineeringDrawingConfig(strEngineeringDrawingConfig);
    }

    @Override
    public int getTopMargin() {
        // Returns the height last reported by the top tool bar, or 60 before any report.
        return mIntCommonToolHeight;
    }

    @Override
    public FragmentManager getTopFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void shapeHLRModelAddShape() {
        // Brings the caller's task to the front and then sends this whole task back, so the user
        // can build another shape. Nothing happens before a caller task ID is known.
        if (mIntHandPaintActivityTaskID >= 0) {
            moveTaskToFront(mIntHandPaintActivityTaskID);
            moveTaskToBack(true);
        }
    }

    @Override
    public void shapeHLRModelShapeShapeSelect(ShapeHLRModelShapeEntity shapeHLRModelShapeEntity) {
        // Shown with commitNow so the popup is visible before its lists are updated. The lookup
        // key is mStringShapeType, which holds the directory name used as the map key.
        if (!mSelectHLRModelToCreateFromShapeFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(mSelectHLRModelToCreateFromShapeFragment);
            fragmentTransaction.commitNow();
        }
        mSelectHLRModelToCreateFromShapeFragment.updateSelectShapeHLRModel(mShapeHLRModelHLREntities.get(shapeHLRModelShapeEntity.mStringShapeType), mShapeHLRModelModelEntities.get(shapeHLRModelShapeEntity.mStringShapeType));
    }

    @Override
    public void shapeHLRModelAddHLR(ShapeHLRModelHLREntity shapeHLRModelHLREntity) {
        // Wraps one hidden-line view in the same JSON format that openModelFinished uses, with the
        // flag false.
        CreateHLRModelFromShapeProp createHLRModelFromShapeProp = new CreateHLRModelFromShapeProp();
        createHLRModelFromShapeProp.modelHLREntities.add(shapeHLRModelHLREntity);
        String str = new Gson().toJson(createHLRModelFromShapeProp);
        mEngineeringDrawingPageView.addShapeHLRModel(str, false);
    }

    @Override
    public void shapeHLRModelAddModel(ShapeHLRModelModelEntity shapeHLRModelModelEntity) {
        // Wraps one model view in the same JSON format, with the flag false.
        CreateHLRModelFromShapeProp createHLRModelFromShapeProp = new CreateHLRModelFromShapeProp();
        createHLRModelFromShapeProp.modelModelEntities.add(shapeHLRModelModelEntity);
        String str = new Gson().toJson(createHLRModelFromShapeProp);
        mEngineeringDrawingPageView.addShapeHLRModel(str, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked on ACTION_DOWN before the children see the event. The event is still dispatched
        // normally afterwards, so the touch is not consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            checkactiondownObjEditor(mSelectHLRModelToCreateFromShapeFragment, 0, event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * hides the fragment when the touch lands outside of it
     *
     * @param targetFragment the fragment you want to hide
     * @param whichFragment  0 also skips hiding when the touch is on a shape in the resource panel
     * @param event          touch event
     */
    private void checkactiondownObjEditor(Fragment targetFragment, int whichFragment, MotionEvent event) {
        // Hides the popup only if the touch is outside its view, it is visible, and, when
        // whichFragment is 0, the touch is not on a shape in the resource panel. Without that
        // exception, tapping another shape would close the popup that
        // shapeHLRModelShapeShapeSelect is about to refresh.
        if (!Util.inRangeOfView(targetFragment.getView(), event) && (whichFragment == 0 ? !mEngineeringDrawingResourceFragment.isSelectShapeHLRModelShape(event) : true) && targetFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(targetFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean isLandscape() {
        // Reads the current resource configuration each time rather than a cached value.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void updateProperty(EngineeringDrawingItemEntity entity) {
        // The entity goes back to the page view as Gson JSON, in the same shape that
        // showEngineeringDrawingItemPropertyUI parsed.
        String strUpdateProperty = new Gson().toJson(entity);
        Log.i(TAG, "UI更新 属性 " + strUpdateProperty);
        mEngineeringDrawingPageView.updateProperty(strUpdateProperty);
    }

    @Override
    public void selectMarkSymbol(String markSymbolFilePath) {
        // The type string, here "svg", is given to the album picker. The same string comes back as
        // albumType in selectModel and routes the pick to the mark dialog.
        AlbumFragment.newInstance("svg", "").show(getSupportFragmentManager(), AlbumFragmentTitle);
    }

    @Override
    public void selectMarkPicture(String markPicturePath) {
        // "image" routes the pick to MarkPropertyFragment.updateSelectPicture in selectModel.
        AlbumFragment.newInstance("image", "").show(getSupportFragmentManager(), AlbumFragmentTitle);
    }

    @Override
    public void selectSymbolFill(String patFilePath, String symbolName) {
        // "pat" routes the pick, with its entry name, to FillPropertyFragment in selectModel.
        AlbumFragment.newInstance("pat", "").show(getSupportFragmentManager(), AlbumFragmentTitle);
    }

    @Override
    public void selectSymbolPatternFill(String patFilePath) {
        // "pattern" routes the pick to PatternFillPropertyFragment in selectModel.
        AlbumFragment.newInstance("pattern", "").show(getSupportFragmentManager(), AlbumFragmentTitle);
    }

    @Override
    public void selectModel(AlbumEntity albumEntity, String albumType) {
        // Does nothing unless the album dialog is still open under its tag.
        DialogFragment albumFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(AlbumFragmentTitle);
        if (albumFragment == null) {
            return;
        }

        final AlbumFragment albumFragmentFragment = (AlbumFragment) albumFragment;

        // A back entry moves the album up one directory and keeps the dialog open.
        if (albumEntity.mBooleanBack) {
            albumFragmentFragment.backDirectory(albumEntity);
            return;
        }

        // A directory is entered inside the album. Only a file is routed by albumType to the
        // property dialog found by tag; if that dialog is not open, the pick is dropped.
        if (albumEntity.mBooleanDirectory) {
            albumFragmentFragment.enterAlbumDirector(albumEntity);
        } else {
            switch (albumType) {
                case "svg":
                    MarkPropertyFragment markPropertyFragment = (MarkPropertyFragment) getSupportFragmentManager().findFragmentByTag(MarkPropertyFragmentTitle);
                    if (markPropertyFragment != null) {
                        markPropertyFragment.updateSelectSymbol(albumEntity.mStringPath);
                    }
                    break;
                case "image":
                    markPropertyFragment = (MarkPropertyFragment) getSupportFragmentManager().findFragmentByTag(MarkPropertyFragmentTitle);
                    if (markPropertyFragment != null) {
                        markPropertyFragment.updateSelectPicture(albumEntity.mStringPath);
                    }
                    break;
                case "pat":
                    FillPropertyFragment fillPropertyFragment = (FillPropertyFragment) getSupportFragmentManager().findFragmentByTag(FillPropertyFragmentTitle);
                    if (fillPropertyFragment != null) {
                        fillPropertyFragment.updateSelectSymbol(albumEntity.mStringPath, albumEntity.mStringName);
                    }
                    break;
                case "pattern":
                    PatternFillPropertyFragment patternFillPropertyFragment = (PatternFillPropertyFragment) getSupportFragmentManager().findFragmentByTag(PatternFillPropertyFragmentTitle);
                    if (patternFillPropertyFragment != null) {
                        patternFillPropertyFragment.updateSelectSymbol(albumEntity.mStringPath);
                    }
                    break;
                default:
                    break;
            }
            // Dismissed only after a file pick, so browsing directories keeps the album open.
            albumFragment.dismiss();
        }
    }

    @Override
    public List<String> parserSymbolFromPatFile(String filePath) {
        // The page view returns JSON, which is mapped onto SymbolFromPatFile. The result is null
        // when parsing yields no object.
        String strFonts = mEngineeringDrawingPageView.parserSymbolFromPatFile(filePath);
        SymbolFromPatFile symbolFromPatFile = new Gson().fromJson(strFonts, SymbolFromPatFile.class);
        if (symbolFromPatFile != null) {
            return symbolFromPatFile.mStringsSymbols;
        }

        return null;
    }

    /**
     * Gson target for the page view's reply. The field name must match the JSON key
     * "mStringsSymbols", or the list stays null.
     */
    static class SymbolFromPatFile {
        List<String> mStringsSymbols;
    }

    @Override
    public void engineeringDrawingProgressCancel() {

    }

    @Override
    public void importEngineeringDrawing() {

    }
}
