/*
 * Checks model import and export by driving the import/export tool bar or the More panel, then a
 * real FileManagerActivity, and reading the engine log. Each test asserts the request code, action
 * and type list the modelling screen sent, acts in the file manager's export tab or save box,
 * passes the result back through receiveResult, and waits for a cppimportexport call whose type
 * ordinal and last argument match. Files to import are created empty in the export folder first.
 */
package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.velvotia.handpaintcad.Base.ImportExportType;
import com.velvotia.handpaintcad.FileManager.FileManagerActivity;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

/** Import and export of models: the slide toolbar's import/export tool bar and the More panel. */
@RunWith(RobolectricTestRunner.class)
public class ImportExportJobsTest {

    /** The import/export tool bar from the slide toolbar, then one of its format icons. */
    private static void tool(HandPaintModelActivity activity, int icon) {
        activity.findViewById(R.id.imageViewSlideImportExport).performClick();
        AppHost.idle(0);
        // The format icons are only looked up after the tool bar panel is confirmed shown.
        assertTrue(AppHost.shownPanels(activity).contains("ImportExportToolFragment"));
        activity.findViewById(icon).performClick();
        AppHost.idle(0);
    }

    /** What the modelling screen asked the file manager for. */
    private static ShadowActivity.IntentForResult asked(HandPaintModelActivity activity, int requestCode, String action, String types) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        assertEquals(action, asked.intent.getAction());
        // The action (open or save) and the comma-separated type list travel in the intent's
        // action and type fields.
        assertEquals(types, asked.intent.getType());
        return asked;
    }

    private static FileManagerActivity fileManager(ShadowActivity.IntentForResult asked) {
        // setup() runs the file manager through create, start and resume on a copy of the
        // requested intent.
        return Robolectric.buildActivity(FileManagerActivity.class, new Intent(asked.intent)).setup().get();
    }

    /** The file list of the file manager's export tab. */
    private static ListView exportTab(FileManagerActivity fileManager) {
        for (Fragment page : fileManager.getSupportFragmentManager().getFragments()) {
            // Picks the page whose filecategory argument equals the export category's ordinal;
            // null comes back when no page matches.
            if (page.getArguments().getInt("filecategory") == FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_EXPORT.ordinal()) {
                return page.getView().findViewById(R.id.camerafilelistview);
            }
        }
        return null;
    }

    /** Hands the file manager's answer back to the modelling screen, as the system does. */
    private static void answer(HandPaintModelActivity activity, ShadowActivity.IntentForResult asked,
                               FileManagerActivity fileManager) {
        assertTrue(fileManager.isFinishing());
        shadowOf(activity).receiveResult(asked.intent, shadowOf(fileManager).getResultCode(),
                shadowOf(fileManager).getResultIntent());
        // Two seconds of main-looper time let delayed work from the result run before the log is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Waits for the engine's import/export call and checks its type and path. */
    private static void awaitImportExport(ImportExportType type, String path) {
        String line = AppHost.awaitEngine(", \"" + path + "\")");
        // The type's ordinal must sit between comma-spaces, e.g. ordinal 4 appears as , 4, ; the
        // whole line is the failure message.
        assertTrue(line, line.contains("cppimportexport(") && line.contains(", " + type.ordinal() + ", "));
    }

    @Test
    public void importingAStepFileFromTheToolBar() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        File step = new File(Util.getCADExportPath(activity), "bracket.step");
        assertTrue(step.createNewFile());
        tool(activity, R.id.imageViewImportSTEP);
        // Import asks with request code 5, action open and the single type step.
        ShadowActivity.IntentForResult asked = asked(activity, 5, "open", "step");
        FileManagerActivity fileManager = fileManager(asked);
        // The created bracket.step is expected as row 0 of the export tab.
        exportTab(fileManager).performItemClick(null, 0, 0);
        answer(activity, asked, fileManager);
        awaitImportExport(ImportExportType.IMPORT_EXPORT_TYPE_IMPORTSTEP, step.getPath());
    }

    @Test
    public void exportingToObjFromTheToolBar() {
        HandPaintModelActivity activity = AppHost.start();
        tool(activity, R.id.imageViewExportOBJ);
        // Export uses request code 6 and action save; the typed name housing gets the .obj
        // extension and the export folder path.
        ShadowActivity.IntentForResult asked = asked(activity, 6, "save", "obj");
        FileManagerActivity fileManager = fileManager(asked);
        ((EditText) fileManager.findViewById(R.id.editTextFileManagerSaveName)).setText("housing");
        fileManager.findViewById(R.id.buttonFileManagerOk).performClick();
        answer(activity, asked, fileManager);
        awaitImportExport(ImportExportType.IMPORT_EXPORT_TYPE_EXPORTOBJ, Util.getCADExportPath(activity) + "/housing.obj");
    }

    @Test
    public void importingFromTheMorePanelTakesTheFilesFormat() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        File glb = new File(Util.getCADExportPath(activity), "wheel.glb");
        assertTrue(glb.createNewFile());
        activity.findViewById(R.id.imageViewCommonMore).performClick();
        AppHost.idle(0);
        activity.findViewById(R.id.imageViewSlideImport).performClick();
        // The More panel's import offers the full format list, ending in a comma, and for
        // wheel.glb the engine is called with the GLB import type.
        ShadowActivity.IntentForResult asked = asked(activity, 5, "open", "brep,iges,step,obj,stl,glb,x3d,dwg,");
        FileManagerActivity fileManager = fileManager(asked);
        exportTab(fileManager).performItemClick(null, 0, 0);
        answer(activity, asked, fileManager);
        awaitImportExport(ImportExportType.IMPORT_EXPORT_TYPE_IMPORTGLB, glb.getPath());
    }

    @Test
    public void aFileOfAnotherFormatIsNotTakenAndTheToolBarCloses() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        assertTrue(new File(Util.getCADExportPath(activity), "bracket.stl").createNewFile());
        tool(activity, R.id.imageViewImportSTEP);
        FileManagerActivity fileManager = fileManager(asked(activity, 5, "open", "step"));
        // the file manager lists no stl file for a step import
        assertEquals(0, exportTab(fileManager).getCount());

        // The close button is taken from the ImportExportToolFragment's own view.
        for (Fragment panel : activity.getSupportFragmentManager().getFragments()) {
            if (panel instanceof ImportExportToolFragment) {
                panel.getView().findViewById(R.id.imageViewBottomToolBarClose).performClick();
            }
        }
        AppHost.idle(0);
        // Closing hides the import/export panel and leaves the slide tool bar shown.
        assertFalse(AppHost.shownPanels(activity).contains("ImportExportToolFragment"));
        assertTrue(AppHost.shownPanels(activity).contains("SlideToolFragment"));
    }
}
