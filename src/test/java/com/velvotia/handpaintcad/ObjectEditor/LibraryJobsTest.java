/*
 * Exercises the material, style and map libraries through their on-screen controls. It checks both
 * the engine calls AppHost records and the rows the database helper loads back. Each library test
 * follows one path: create an entry, assign it by tapping its row, swipe it away, then confirm a
 * reset. Entries are exported from an editor or, for maps, imported through the file manager. The
 * database holds one entry per library before each test's first change, so counts start at 1.
 * Helpers turn engine lines into comparable argument text, with strings escaped the way the engine
 * line prints them.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velvotia.handpaintcad.Database.HandpaintCADDBHelper;
import com.velvotia.handpaintcad.FileManager.FileManagerActivity;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.AppHost;
import com.velvotia.handpaintcad.UI.CADApplication;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;
import com.velvotia.handpaintcad.Util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The material, style and map libraries of the right toolbar and their editors. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    @Test
    public void aMaterialMadeInTheEditorIsKeptAssignedDeletedAndReset() {
        HandPaintModelActivity activity = AppHost.start();
        CADApplication app = (CADApplication) activity.getApplication();
        // A second helper on the same context reads back what the app stored.
        HandpaintCADDBHelper db = new HandpaintCADDBHelper(activity);

        // More, material editor, export to the library
        click(activity, R.id.imageViewCommonMore);
        click(activity, R.id.imageViewCommonMaterialEdit);
        click(activity, R.id.imageButtonMaterialEditorSet);
        // Set sends the editor's first material as JSON after index 0, and the expected text is
        // built from the app's own editor list.
        assertEquals("0, " + quoted(new Gson().toJson(app.getCADMaterialObjectsEditor().get(0))) + ")",
                args(AppHost.awaitEngine("cppeditorassignmaterial(")));
        // Export stores a new row after the existing one.
        click(activity, R.id.imageButtonMaterialEditorExport);
        List<CADMaterialObject> stored = materials(db);
        assertEquals(2, stored.size());
        CADMaterialObject added = stored.get(1);
        // The new row's name is the editor material's name followed by the new id, so a name M
        // with id 1 would give M1.
        assertEquals(app.getCADMaterialObjectsEditor().get(0).name + added.id, added.name);

        // Resources, materials: a tap gives the selection the material as JSON
        click(activity, R.id.imageViewCommonResources);
        click(activity, R.id.imageButtonMaterial);
        RecyclerView list = activity.findViewById(R.id.idRecyclerViewMaterialObjList);
        assertEquals(2, list.getAdapter().getItemCount());
        AppHost.clearEngine();
        // Tapping row 1 assigns the app's second material, sent as the only argument after the
        // viewer handle.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(quoted(new Gson().toJson(app.getCADMaterialObjects().get(1))),
                argument(AppHost.awaitEngine("cppassignmaterial(")));

        // swiped away, it leaves the database; a reset brings back the shipped library only
        swipe(list, 1);
        assertEquals(1, materials(db).size());
        assertEquals(1, list.getAdapter().getItemCount());
        // The remove control then reaches the engine as cppremovematerial.
        click(activity, R.id.textViewMaterialObjRemove);
        AppHost.awaitEngine("cppremovematerial(");
        // Reset asks for confirmation; after yes, the app's list and the database hold the same
        // single entry, compared by id and name.
        click(activity, R.id.textViewMaterialObjReset);
        confirm(true);
        assertEquals(names(materials(db)), names(app.getCADMaterialObjects()));
        assertEquals(1, app.getCADMaterialObjects().size());
    }

    @Test
    public void aStyleMadeInTheEditorIsKeptAssignedDeletedAndReset() {
        HandPaintModelActivity activity = AppHost.start();
        CADApplication app = (CADApplication) activity.getApplication();
        HandpaintCADDBHelper db = new HandpaintCADDBHelper(activity);

        click(activity, R.id.imageViewCommonMore);
        click(activity, R.id.imageViewCommonStyleEdit);
        // Set sends the editor's first style after index 0, just as for materials.
        click(activity, R.id.imageButtonStyleEditorSet);
        assertEquals("0, " + quoted(new Gson().toJson(app.getCADStyleObjectsEditor().get(0))) + ")",
                args(AppHost.awaitEngine("cppeditorassignstyle(")));
        click(activity, R.id.imageButtonStyleEditorExport);
        List<CADStyleObject> stored = styles(db);
        assertEquals(2, stored.size());
        // The exported style is named the editor style's name followed by its new id.
        assertEquals(app.getCADStyleObjectsEditor().get(0).name + stored.get(1).id, stored.get(1).name);

        click(activity, R.id.imageViewCommonResources);
        click(activity, R.id.imageButtonStyle);
        RecyclerView list = activity.findViewById(R.id.idRecyclerViewStyleObjList);
        assertEquals(2, list.getAdapter().getItemCount());
        AppHost.clearEngine();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(quoted(new Gson().toJson(app.getCADStyleObjects().get(1))),
                argument(AppHost.awaitEngine("cppassignstyle(")));

        // Both rows are swiped away so the reset is checked from an empty table.
        swipe(list, 1);
        assertEquals(1, styles(db).size());
        click(activity, R.id.idImageViewStyleobjRemove);
        AppHost.awaitEngine("cppremovestyle(");
        swipe(list, 0);
        assertEquals(0, styles(db).size());
        click(activity, R.id.idImageViewStyleobjReset);
        confirm(true);
        // After the reset the table holds one row again, named like the first row read before.
        assertEquals(1, styles(db).size());
        assertEquals(stored.get(0).name, app.getCADStyleObjects().get(0).name);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anImportedMapIsKeptAssignedDeletedAndReset() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        CADApplication app = (CADApplication) activity.getApplication();
        HandpaintCADDBHelper db = new HandpaintCADDBHelper(activity);
        File picture = new File(activity.getCacheDir(), "wood.png");
        // A copy of the default texture in the cache serves as the picture to import.
        assertTrue(Util.copyFile(activity.getFilesDir() + "/Textures/map_default.png", picture.getPath()));

        // Resources, maps, import: the file manager gives back a picture
        click(activity, R.id.imageViewCommonResources);
        click(activity, R.id.imageButtonMap);
        click(activity, R.id.textViewMapObjImport);
        // The import starts the file manager for a result, and its intent is taken back so the
        // picture can be returned as the result data.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileManagerActivity.class.getName(), open.getComponent().getClassName());
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, new Intent("open").setData(Uri.fromFile(picture)));
        AppHost.idle(20);
        List<CADMapObject> stored = maps(db);
        assertEquals(2, stored.size());
        CADMapObject added = stored.get(1);
        // The stored map keeps the file's name and a path to a file that exists.
        assertEquals("wood.png", added.name);
        assertTrue(new File(added.path).isFile());

        RecyclerView list = activity.findViewById(R.id.idRecyclerViewMapObjList);
        assertEquals(2, list.getAdapter().getItemCount());
        AppHost.clearEngine();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The assign line ends with the map's id, path and name, each quoted.
        assertTrue(AppHost.awaitEngine("cppassignmap(").endsWith(
                quoted(added.id) + ", " + quoted(added.path) + ", " + quoted("wood.png") + ")"));

        swipe(list, 1);
        assertEquals(1, maps(db).size());
        click(activity, R.id.textViewMapObjRemove);
        AppHost.awaitEngine("cppremovemap(");
        // With both maps swiped away, the reset below starts from an empty table.
        swipe(list, 0);
        assertEquals(0, maps(db).size());
        click(activity, R.id.textViewMapObjReset);
        confirm(true);
        assertEquals(1, maps(db).size());
        // After the reset, the app's first map has the path of the row read before the import.
        assertEquals(stored.get(0).path, app.getCADMapObjects().get(0).path);
    }

    @Test
    public void libraryRulesAndErrorPaths() {
        HandPaintModelActivity activity = AppHost.start();
        CADApplication app = (CADApplication) activity.getApplication();
        HandpaintCADDBHelper db = new HandpaintCADDBHelper(activity);

        // an import that is cancelled or whose file cannot be copied adds no map
        click(activity, R.id.imageViewCommonResources);
        click(activity, R.id.imageButtonMap);
        click(activity, R.id.textViewMapObjImport);
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled import and one naming a missing file both leave one map in the database and
        // in the app.
        shadowOf(activity).receiveResult(open, Activity.RESULT_CANCELED, null);
        click(activity, R.id.textViewMapObjImport);
        open = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK,
                new Intent("open").setData(Uri.fromFile(new File(activity.getCacheDir(), "missing.png"))));
        AppHost.idle(20);
        assertEquals(1, maps(db).size());
        assertEquals(1, app.getCADMapObjects().size());

        // the same material exported twice becomes two entries with their own ids
        click(activity, R.id.imageViewCommonMore);
        click(activity, R.id.imageViewCommonMaterialEdit);
        click(activity, R.id.imageButtonMaterialEditorExport);
        // Exporting the same material twice adds two rows, and the app's list matches the database
        // by id and name.
        click(activity, R.id.imageButtonMaterialEditorExport);
        assertEquals(names(app.getCADMaterialObjects()), names(materials(db)));
        assertEquals(3, materials(db).size());
        // The third row gets id 2.
        assertEquals("2", materials(db).get(2).id);

        // a cancelled reset changes nothing
        click(activity, R.id.imageViewCommonResources);
        click(activity, R.id.imageButtonMaterial);
        RecyclerView list = activity.findViewById(R.id.idRecyclerViewMaterialObjList);
        // With one of the three rows swiped away, declining the reset leaves two rows in the
        // database and in the list.
        swipe(list, 0);
        click(activity, R.id.textViewMaterialObjReset);
        confirm(false);
        assertEquals(2, materials(db).size());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the view's resource name when it is missing, then idles so the click's
        // effects have run.
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        AppHost.idle(20);
    }

    /** A finger drawn across the row toward the end edge. */
    private static void swipe(RecyclerView list, int position) {
        // Pending main-looper work up to 100 ms runs before the row's position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The finger starts 10 px in at the row's vertical middle and moves a tenth of the list's
        // width every 10 ms, ending at 10 + width when lifted at 110 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x + i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x + list.getWidth(), y, 0));
        // Two seconds of looper time lets work posted by the swipe run before the result is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHost.idle(20);
    }

    private static void confirm(boolean yes) {
        // The latest dialog must be an AlertDialog; yes presses its positive button and no its
        // negative one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(20);
    }

    private static List<CADMaterialObject> materials(HandpaintCADDBHelper db) {
        List<CADMaterialObject> list = new ArrayList<>();
        // Each loader fills a new list from its table through the database helper.
        db.loadmaterials(list);
        return list;
    }

    private static List<CADStyleObject> styles(HandpaintCADDBHelper db) {
        List<CADStyleObject> list = new ArrayList<>();
        db.loadstyles(list);
        return list;
    }

    private static List<CADMapObject> maps(HandpaintCADDBHelper db) {
        List<CADMapObject> list = new ArrayList<>();
        db.loadmaps(list);
        return list;
    }

    private static List<String> names(List<CADMaterialObject> materials) {
        List<String> names = new ArrayList<>();
        for (CADMaterialObject material : materials) {
            // Builds id:name pairs, so two lists compare equal only when they hold the same ids
            // and names in the same order.
            names.add(material.id + ":" + material.name);
        }
        return names;
    }

    /** The text the engine stand-in prints for a string argument. */
    private static String quoted(String text) {
        // Backslashes are doubled before quotes are escaped so the added escapes are not doubled
        // again; the text a"b becomes "a\"b" with surrounding quotes.
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** An engine line's arguments after the viewer handle. */
    private static String args(String line) {
        // Returns everything after the first comma and space, with the closing parenthesis kept,
        // so cppx(1, 7) gives 7); without a comma and space, indexOf gives -1 and only the first
        // character is dropped.
        return line.substring(line.indexOf(", ") + 2);
    }

    /** The last argument of an engine line. */
    private static String argument(String line) {
        // Works like args but drops the closing parenthesis, which for a two-argument line leaves
        // the last argument.
        return line.substring(line.indexOf(", ") + 2, line.length() - 1);
    }
}
