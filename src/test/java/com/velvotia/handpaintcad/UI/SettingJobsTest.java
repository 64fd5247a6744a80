/*
 * Checks that the display settings dialog, the reference image controls and the slide toolbar's
 * render, grid and shape parameter tools turn user actions into the expected engine calls. Each
 * test starts the activity through AppHost and clears the engine record. It then acts on views
 * found by id, in the settings dialog or in the tool fragment of a given class, and waits for a
 * recorded call with the expected arguments. Config calls carry their JSON as an escaped string,
 * so checks run on lines unescaped by json. The first test starts a second activity to show that
 * the applied config is loaded again.
 */
package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.Base.OnOffUtilType;
import com.velvotia.handpaintcad.Base.RenderSetType;
import com.velvotia.handpaintcad.FileManager.FileManagerActivity;
import com.velvotia.handpaintcad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The display settings dialog, the grid, shape parameter and render tools. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    /** The settings dialog as the user opens it: a tap on the view cube, top right of the drawing. */
    private static SettingFragment openSettings(HandPaintModelActivity activity) {
        AppHost.tapScreen(activity, 1270, 10);
        SettingFragment setting = (SettingFragment) activity.getSupportFragmentManager().findFragmentByTag("显示设置");
        // The tap must leave the settings dialog shown at once, with no settle in between.
        assertNotNull(setting);
        return setting;
    }

    private static void showPage(SettingFragment setting, int page) {
        TabLayout tabs = setting.getDialog().findViewById(R.id.tabLayoutSetting);
        // Tabs count from zero. The click goes through the tab's own view, as a user's tap would,
        // and settling lets the page switch finish before views on it are looked up.
        tabs.getTabAt(page).view.performClick();
        AppHost.settle();
    }

    /** An engine line with its JSON quotes unescaped. */
    private static String json(String line) {
        // Each backslash-quote in the line becomes a plain quote, so \"mIntBKType\":1 becomes
        // "mIntBKType":1 and checks can use ordinary JSON text.
        return line.replace("\\\"", "\"");
    }

    private static View toolView(HandPaintModelActivity activity, Class<? extends Fragment> panel, int id) {
        // Takes the first fragment of the given class in the manager's list, visible or not, and
        // looks the id up in its view. If no such fragment exists, the test fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (panel.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + panel.getSimpleName());
    }

    @Test
    public void settingsReachTheEngineAndAreThereOnTheNextStart() {
        AppHost.clearEngine();
        HandPaintModelActivity activity = AppHost.start();
        // The quick menu starts hidden, so the later checks that it is shown prove the dialog's
        // toggle took effect.
        assertFalse(AppHost.shownPanels(activity).contains("QuickMenuFragment"));
        // Start sends its own calls, such as cppLoad, so the record is cleared again before the
        // dialog is used.
        AppHost.clearEngine();
        SettingFragment setting = openSettings(activity);
        Dialog dialog = setting.getDialog();
        // The common toolbar stays hidden while the dialog is open and is back once the dialog
        // closes.
        assertFalse(AppHost.shownPanels(activity).contains("CommonToolFragment"));

        AppHost.tap(dialog.findViewById(R.id.imageViewQuickMenuTool));
        assertTrue(AppHost.shownPanels(activity).contains("QuickMenuFragment"));
        AppHost.tap(dialog.findViewById(R.id.imageViewTwoFingerRotate));
        AppHost.tap(dialog.findViewById(R.id.imageViewOnOffGrid));
        // Tapping the grid toggle sends the grid's ordinal with false.
        AppHost.awaitCall("cpponoffutil", OnOffUtilType.ON_OFF_UTIL_TYPE_GRID.ordinal() + ", false");
        AppHost.typeNumber(dialog.findViewById(R.id.seekBarUtilGridSize), "12");
        AppHost.awaitCall("cppgridsize", "12");

        // the display page sends the whole config, the view cube page's changes with it
        showPage(setting, 1);
        AppHost.clearEngine();
        AppHost.tap(dialog.findViewById(R.id.buttonCADSettingColor));
        Dialog colour = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("选择颜色对话框")).getDialog();
        // one step more red on the colour dialog's RGB page: 0xCCCCCC becomes 0xCDCCCC
        AppHost.tap(colour.findViewById(R.id.imageViewRGBColorRAdd));
        colour.onBackPressed();
        // Concatenating the int 0xFFCDCCCC prints it signed, as -3289908, which is the form the
        // JSON must carry.
        String redder = "\"mIntBKColor\":" + 0xFFCDCCCC;
        // Closing the colour dialog is enough to send the whole config with the new colour.
        assertTrue(json(AppHost.awaitEngine("cppapplycadsetting(")).contains(redder));
        AppHost.clearEngine();
        AppHost.tap(dialog.findViewById(R.id.radioButtonCADSettingGradientColor));
        String applied = json(AppHost.awaitEngine("cppapplycadsetting("));
        // Picking the gradient sends the config again with mIntBKType 1. It still carries the
        // redder colour and both toggles from the first page, so each send holds the whole config.
        assertTrue(applied.contains("\"mIntBKType\":1") && applied.contains(redder));
        assertTrue(applied.contains("\"mIntShowQuickMenu\":true"));
        assertTrue(applied.contains("\"mBooleanTwoFingerRotate\":true"));
        assertTrue(AppHost.shownPanels(activity).contains("QuickMenuFragment"));

        dialog.onBackPressed();
        AppHost.settle();
        assertTrue(AppHost.shownPanels(activity).contains("CommonToolFragment"));

        AppHost.clearEngine();
        // A fresh activity must load what was applied. Its cppLoad line carries the same values,
        // and the quick menu shows again.
        HandPaintModelActivity next = AppHost.start();
        String loaded = json(AppHost.awaitEngine("cppLoad("));
        assertTrue(loaded.contains("\"mIntBKType\":1") && loaded.contains(redder));
        assertTrue(loaded.contains("\"mIntShowQuickMenu\":true"));
        assertTrue(loaded.contains("\"mBooleanTwoFingerRotate\":true"));
        assertTrue(AppHost.shownPanels(next).contains("QuickMenuFragment"));
    }

    @Test
    public void referenceImageScalePageAndFileReachTheEngine() {
        // commit writes synchronously, so the activity started next reads a scale of 0.001 and an
        // image path it will not find in its list.
        RuntimeEnvironment.getApplication().getSharedPreferences("CADConfig", Context.MODE_PRIVATE).edit()
                .putFloat("RefImageScale", 0.001f).putString("RefImagePosition", "/gone.png").commit();
        AppHost.clearEngine();
        HandPaintModelActivity activity = AppHost.start();
        // The stored 0.001 must reach the engine as 0.01, the same floor the scale page applies
        // below.
        assertTrue(json(AppHost.awaitEngine("cppLoad(")).contains("\"mFloatRefImageScale\":0.01"));

        AppHost.clearEngine();
        SettingFragment setting = openSettings(activity);
        showPage(setting, 1);
        Dialog dialog = setting.getDialog();
        // a saved image that is no longer in the list gives the first one
        AppHost.tap(dialog.findViewById(R.id.imageViewCADSettingRefImageRefresh));
        // The expected image is the first entry of the application's reference image list.
        String first = ((CADApplication) activity.getApplication()).getStringsRefImage().get(0);
        String shown = json(AppHost.awaitEngine("cppviewrefimage("));
        assertTrue(shown.contains("\"mIntRefImagePosition\":\"" + first + "\""));
        // Refreshing also sends an on-off call for the reference image with false.
        AppHost.awaitCall("cpponoffutil", OnOffUtilType.ON_OFF_UTIL_TYPE_REFIMAGE.ordinal() + ", false");

        // a scale below 0.01 is not sent; 2 is
        AppHost.clearEngine();
        View scale = dialog.findViewById(R.id.cadinputseekbarcadsettingrefimagescale);
        AppHost.typeNumber(scale, "0.005");
        // The 200 ms idle gives a send time to happen before the record is checked for none.
        AppHost.idle(200);
        assertFalse(AppHost.engine().contains("cppviewrefimage("));
        AppHost.typeNumber(scale, "2");
        // The float goes out as 2.0.
        assertTrue(json(AppHost.awaitEngine("cppviewrefimage(")).contains("\"mFloatRefImageScale\":2.0"));

        // an image of the user's own, chosen in the file manager, takes the page's place
        AppHost.clearEngine();
        AppHost.tap(dialog.findViewById(R.id.imageViewCADSettingRefImageLoad));
        // The load button starts the file manager for a result; it is the next started activity.
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FileManagerActivity.class.getName(), open.intent.getComponent().getClassName());
        File own = new File(activity.getCacheDir(), "sketch.png");
        // The file need not exist: only its path goes back, as a file Uri, and the engine call
        // must carry exactly that path.
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(own)));
        assertTrue(json(AppHost.awaitEngine("cppviewrefimage(")).contains("\"mIntRefImagePosition\":\"" + own.getPath() + "\""));
    }

    @Test
    public void gridShapeParameterAndRenderToolsReachTheEngine() {
        AppHost.clearEngine();
        HandPaintModelActivity activity = AppHost.start();
        AppHost.clearEngine();
        AppHost.tap(activity.findViewById(R.id.imageViewSlideRender));
        AppHost.tap(toolView(activity, RenderSetToolFragment.class, R.id.imageViewRenderPBRMode));
        AppHost.awaitCall("cpprenderset", String.valueOf(RenderSetType.RENDER_SET_TYPE_PBRMODE.ordinal()));
        AppHost.tap(toolView(activity, RenderSetToolFragment.class, R.id.imageViewBottomToolBarClose));
        // Closing the render panel brings the slide toolbar back.
        assertTrue(AppHost.shownPanels(activity).contains("SlideToolFragment"));

        AppHost.tap(activity.findViewById(R.id.imageViewSlideGrid));
        // the grid wedge is locked in this version
        AppHost.tap(toolView(activity, GridToolFragment.class, R.id.imageViewGridWEdge));
        assertEquals(activity.getString(R.string.strHandpaintModelActivityToolToBeUnLocked,
                activity.getString(R.string.strHandpaintModelActivityGridWEdge)), ShadowToast.getTextOfLatestToast());

        // The same ordinal is the first argument of cppOnActionModel, of showshapebuilderui and of
        // cppSetShapeBuilderPara.
        int cube = CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_CUBE.ordinal();
        AppHost.tap(toolView(activity, GridToolFragment.class, R.id.imageViewGridCube));
        AppHost.awaitCall("cppOnActionModel", cube + ", \"\"");
        // the engine asks for the cube's first parameter, starting at 5
        ((CADGLSurfaceView) activity.findViewById(R.id.CADGLSurfaceView)).showshapebuilderui(cube, 0, 5f, 0f, 0f, 100, 100, false);
        AppHost.settle();
        DialogFragment parameter = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("标准模型参数对话框");
        // its keypad is open already
        AppHost.pressKeys(parameter.getDialog().findViewById(R.id.cadInputSeekBarShapeBuilderUISettingValue),
                "2", "5", activity.getString(R.string.strCADInputSeekBarOk));
        // closing the dialog hands its values on
        parameter.getDialog().onBackPressed();
        // Keys 2, 5 and OK replace the starting 5 with 25; appending would have given 525. The 0,
        // 0 passed after the 5 come back unchanged.
        AppHost.awaitCall("cppSetShapeBuilderPara", cube + ", 0, 25, 0, 0");
    }
}
