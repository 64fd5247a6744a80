/*
 * Drives the file manager end to end under Robolectric. Each test starts the modelling screen
 * through AppHost and lays out real files under the model or image folder. It then reaches the
 * file manager by the same taps a user would, takes the intent the screen started for a result,
 * and builds the file manager from that intent. Helpers find a tab's ListView by its
 * "filecategory" argument, read row paths from the adapter, and fire clicks and long presses.
 * AppHost.idle(0) runs between steps so that posted list refreshes and dialog transactions land
 * before the next lookup. Assertions check both the files on disk and what the list shows.
 */
package com.velvotia.handpaintcad.FileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velvotia.handpaintcad.ObjectEditor.CADMapObject;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.AppHost;
import com.velvotia.handpaintcad.UI.CADApplication;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;
import com.velvotia.handpaintcad.Util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The file manager as the modelling screen opens it: browse, new folder, rename, delete, pick a file. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerJobsTest {

    /** The file manager the modelling screen started for a result. */
    private static ActivityController<FileManagerActivity> started(HandPaintModelActivity activity, int requestCode) {
        // getNextStartedActivityForResult returns the latest intent the shadow recorded. The
        // request code check proves which path opened the file manager: 3 from the home page, 1
        // from the map import. setup() then takes the new activity through create, start and
        // resume, so its fragments and views exist.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(FileManagerActivity.class, started.intent).setup();
    }

    /** Home, then the home page's file manager entry. */
    private static ActivityController<FileManagerActivity> openFileManager(HandPaintModelActivity activity) {
        // The looper is idled after the tap so the page's dialog fragment is committed before the
        // tag lookup; a null lookup would fail with a NullPointerException on the next line.
        activity.findViewById(R.id.imageViewCommonHome).performClick();
        AppHost.idle(0);
        DialogFragment page = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("首页对话框");
        page.getDialog().findViewById(R.id.imageButtonMainPageFileManager).performClick();
        AppHost.idle(0);
        return started(activity, 3);
    }

    /** The list of the tab for one storage category. */
    private static ListView list(FileManagerActivity fileManager, FileManagerActivity.FractalFileManagerType type) {
        // A tab is matched by comparing its "filecategory" argument with the enum ordinal, so the
        // enum's order must agree with what the activity writes into each fragment. Other
        // fragments are skipped, and no match fails the test.
        for (Fragment page : fileManager.getSupportFragmentManager().getFragments()) {
            if (page instanceof FileManagerFragment && page.getArguments().getInt("filecategory") == type.ordinal()) {
                return page.getView().findViewById(R.id.camerafilelistview);
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's items, not from row views, so every entry is counted even
        // if it is not laid out; mPath holds the bare name as listed, e.g. "parts".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((FileManagerFragment.FileItemInfo) list.getAdapter().getItem(i)).mPath);
        }
        return names;
    }

    /** A long press on a row, as the list reports it. */
    private static void longClick(ListView list, String name) {
        AppHost.idle(0);
        // An unlisted name gives -1, so the listener gets no row view; the position is also passed
        // as the row id. The listener is called directly rather than through a simulated touch.
        int position = names(list).indexOf(name);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
    }

    private static void click(ListView list, String name) {
        AppHost.idle(0);
        int position = names(list).indexOf(name);
        // performItemClick needs a laid-out row, so a missing name or an off-screen row fails here
        // rather than silently clicking nothing. The idle afterwards lets a folder-open refresh
        // reach the adapter.
        assertNotNull(list.getChildAt(position));
        list.performItemClick(list.getChildAt(position), position, position);
        AppHost.idle(0);
    }

    private static DialogFragment dialog(FileManagerActivity fileManager, int title) {
        AppHost.idle(0);
        // File manager dialogs are tagged with their own title text, so the title resource is
        // resolved to a string to find the fragment.
        return (DialogFragment) fileManager.getSupportFragmentManager().findFragmentByTag(fileManager.getString(title));
    }

    private static void confirmDelete(FileManagerActivity fileManager) {
        // The delete button raises an AlertDialog, and its positive button confirms. The delete
        // acts on whichever row the last long press selected.
        fileManager.findViewById(R.id.imageViewFileManagerDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(0);
    }

    @Test
    public void browsingOpensAFolderAndTapsReturnNothing() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        File parts = new File(Util.getCADModelPath(activity), "parts");
        assertTrue(parts.mkdir());
        assertTrue(new File(parts, "bolt.aim").createNewFile());
        FileManagerActivity fileManager = openFileManager(activity).get();
        ListView models = list(fileManager, FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_MODEL);
        assertEquals(Arrays.asList("parts"), names(models));
        click(models, "parts");
        // Opening a folder replaces the list with that folder's contents only, so the caller sees
        // "bolt.aim" alone.
        assertEquals(Arrays.asList("bolt.aim"), names(models));
        // without a file type only .xml files go back to the caller
        click(models, "bolt.aim");
        assertFalse(fileManager.isFinishing());
    }

    @Test
    public void aTurnedFileManagerStillBrowses() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        assertTrue(new File(Util.getCADModelPath(activity), "parts").mkdir());
        ActivityController<FileManagerActivity> fileManager = openFileManager(activity);
        // recreate() destroys and rebuilds the activity as a configuration change would. The list
        // must then be looked up on the new instance, because the old fragments are gone.
        fileManager.recreate();
        ListView models = list(fileManager.get(), FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_MODEL);
        assertEquals(Arrays.asList("parts"), names(models));
    }

    @Test
    public void aNewFolderIsMadeInTheFolderShown() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        File parts = new File(Util.getCADModelPath(activity), "parts");
        assertTrue(parts.mkdir());
        FileManagerActivity fileManager = openFileManager(activity).get();
        ListView models = list(fileManager, FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_MODEL);
        click(models, "parts");

        fileManager.findViewById(R.id.imageViewFileManagerAddFolder).performClick();
        DialogFragment add = dialog(fileManager, R.string.strFileManagerNewFolder);
        // the prompt text is no name: the dialog stays
        add.getView().findViewById(R.id.buttonFileManagerAddFolderOK).performClick();
        // isAdded() still being true shows that the OK handler returned without dismissing.
        assertTrue(add.isAdded());
        ((EditText) add.getView().findViewById(R.id.editTextFileManagerAddFolderName)).setText("gears");
        add.getView().findViewById(R.id.buttonFileManagerAddFolderOK).performClick();
        AppHost.idle(0);
        // The folder is created inside "parts", the folder being shown, not at the model root, and
        // the list refreshes to hold only it.
        assertTrue(new File(parts, "gears").isDirectory());
        assertEquals(Arrays.asList("gears"), names(models));

        // a taken name makes nothing and says nothing
        fileManager.findViewById(R.id.imageViewFileManagerAddFolder).performClick();
        add = dialog(fileManager, R.string.strFileManagerNewFolder);
        ((EditText) add.getView().findViewById(R.id.editTextFileManagerAddFolderName)).setText("gears");
        add.getView().findViewById(R.id.buttonFileManagerAddFolderOK).performClick();
        AppHost.idle(0);
        assertEquals(Arrays.asList("gears"), names(models));
        // A null latest toast means no toast appeared at any point in the test, including after
        // the first, successful create.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renamingKeepsFolderAndExtension() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        File bolt = new File(Util.getCADModelPath(activity), "bolt.aim");
        assertTrue(bolt.createNewFile());
        FileManagerActivity fileManager = openFileManager(activity).get();
        ListView models = list(fileManager, FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_MODEL);
        longClick(models, "bolt.aim");
        // The rename button becomes visible once a long press selects a row.
        assertEquals(View.VISIBLE, fileManager.findViewById(R.id.imageViewFileManagerRename).getVisibility());
        fileManager.findViewById(R.id.imageViewFileManagerRename).performClick();
        DialogFragment rename = dialog(fileManager, R.string.strFileManagerRename);
        EditText name = rename.getView().findViewById(R.id.editTextFileManagerRename);
        // The field shows the name without its extension. The OK handler puts ".aim" back and
        // keeps the parent folder, so typing "nut" gives "nut.aim" beside the old file.
        assertEquals("bolt", name.getText().toString());
        // an unchanged or empty name is refused: the dialog stays
        rename.getView().findViewById(R.id.buttonFileManagerRenameOk).performClick();
        name.setText("");
        rename.getView().findViewById(R.id.buttonFileManagerRenameOk).performClick();
        assertTrue(rename.isAdded());
        assertTrue(bolt.exists());

        name.setText("nut");
        rename.getView().findViewById(R.id.buttonFileManagerRenameOk).performClick();
        AppHost.idle(0);
        assertFalse(bolt.exists());
        assertTrue(new File(bolt.getParent(), "nut.aim").exists());
        assertEquals(Arrays.asList("nut.aim"), names(models));
    }

    @Test
    public void deletingRemovesAFileOrAFolderWithItsContents() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        File bolt = new File(Util.getCADModelPath(activity), "bolt.aim");
        assertTrue(bolt.createNewFile());
        File parts = new File(Util.getCADModelPath(activity), "parts");
        assertTrue(parts.mkdir());
        assertTrue(new File(parts, "nut.aim").createNewFile());
        FileManagerActivity fileManager = openFileManager(activity).get();
        ListView models = list(fileManager, FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_MODEL);

        longClick(models, "bolt.aim");
        confirmDelete(fileManager);
        assertFalse(bolt.exists());
        // Only the selected file is removed; the folder stays listed.
        assertEquals(Arrays.asList("parts"), names(models));

        longClick(models, "parts");
        confirmDelete(fileManager);
        // Deleting the folder also removes the "nut.aim" it held, since the folder itself no
        // longer exists.
        assertFalse(parts.exists());
        assertTrue(names(models).isEmpty());
    }

    @Test
    public void anImagePickedForTheMapListIsCopiedIntoIt() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        File maps = new File(Util.getCADImagePath(activity), "maps");
        assertTrue(maps.mkdir());
        File wood = new File(maps, "wood.png");
        assertTrue(wood.createNewFile());
        assertTrue(new File(Util.getCADImagePath(activity), "notes.txt").createNewFile());
        // Resources, then the map button, then import opens the file manager with request code 1.
        // That request filters the list by file type, which is why "notes.txt" at the image root
        // is not listed.
        activity.findViewById(R.id.imageViewCommonResources).performClick();
        AppHost.idle(0);
        activity.findViewById(R.id.imageButtonMap).performClick();
        AppHost.idle(0);
        activity.findViewById(R.id.textViewMapObjImport).performClick();
        FileManagerActivity fileManager = started(activity, 1).get();

        // only images and folders are listed; a folder is opened, not handed back
        ListView list = list(fileManager, FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_IMAGE);
        assertEquals(Arrays.asList("maps"), names(list));
        click(list, "maps");
        assertFalse(fileManager.isFinishing());
        click(list, "wood.png");

        // Picking an image finishes the file manager at once, with RESULT_OK and a data string of
        // "file:" followed by the file's path.
        assertTrue(fileManager.isFinishing());
        Intent result = shadowOf(fileManager).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(fileManager).getResultCode());
        assertEquals("file:" + wood.getPath(), result.getDataString());
        // The shadow only records the result, so the test hands it to the modelling screen itself
        // under the same request code, as the system would.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, result);
        AppHost.idle(0);
        List<CADMapObject> mapObjects = ((CADApplication) activity.getApplication()).getCADMapObjects();
        // The import appends to the application's map list, so the newest object is the last one.
        // Its path points at a copy under the app's Textures folder, not at the picked file in
        // "maps".
        CADMapObject added = mapObjects.get(mapObjects.size() - 1);
        assertEquals("wood.png", added.name);
        assertEquals(new File(activity.getFilesDir(), "Textures/wood.png").getPath(), added.path);
        assertTrue(new File(added.path).exists());
    }
}
