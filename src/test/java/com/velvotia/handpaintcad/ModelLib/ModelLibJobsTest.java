/*
 * Walks the model library screen from start to finish. The modelling screen first shows the lock
 * prompt; the library is then built directly and its folder listing browsed. A STEP model is
 * opened in the 3-D view, where loading progress shows, and the chosen path is handed back under
 * result code 19. The view's engine handle is read from the resize line, and every later engine
 * call is matched against it. The second test covers a deleted library folder, Select with nothing
 * chosen, and a returned path whose file no longer exists.
 */
package com.velvotia.handpaintcad.ModelLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.AppHost;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;
import com.velvotia.handpaintcad.Util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The model library (behind the usage lock): browse the libraries, show a model in 3-D, take it to the modelling screen. */
@RunWith(RobolectricTestRunner.class)
public class ModelLibJobsTest {

    private static RecyclerView list(ModelLibActivity library) {
        // Runs pending work before returning the list so it reflects the latest tap.
        AppHost.idle(0);
        return library.findViewById(R.id.recyclerViewModelThreeDimensionDispaly);
    }

    private static List<String> names(ModelLibActivity library) {
        RecyclerView list = list(library);
        List<String> names = new ArrayList<>();
        // Each name is read through its view holder, so every row up to the adapter's count must
        // be laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(row(library, i).mItem.mStringName);
        }
        return names;
    }

    private static ModelThreeDimensionDisplayViewAdapter.ViewHolder row(ModelLibActivity library, int position) {
        // Gives null when the row at that position is not laid out.
        return (ModelThreeDimensionDisplayViewAdapter.ViewHolder) list(library).findViewHolderForAdapterPosition(position);
    }

    /** A tap on an entry's picture. */
    private static void tap(ModelLibActivity library, String name) {
        // A name that is not in the list gives position -1 and therefore no holder.
        row(library, names(library).indexOf(name)).mImageView.performClick();
        AppHost.idle(0);
    }

    @Test
    public void aLibraryModelIsShownIn3dAndTakenToTheModellingScreen() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        activity.findViewById(R.id.imageViewCommonMore).performClick();
        AppHost.idle(0);
        activity.findViewById(R.id.imageViewCommonModelLib).performClick();
        // The lock's prompt is the unlock text formatted with the library's name, and nothing is
        // started.
        assertEquals(activity.getString(R.string.strHandpaintModelActivityToolToBeUnLocked,
                activity.getString(R.string.strHandpaintModelActivityModelLibrary)), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // behind the lock: the screen the result code 19 is read from
        File gear = new File(Util.getStorageFilePath(activity, "ModelFiles"), "gear");
        File model = new File(gear, "gear_sample.stp");
        assertTrue(model.exists());
        // A non-STEP file is added beside the sample; createNewFile returns false if the file
        // already exists, which fails the test.
        assertTrue(new File(gear, "notes.txt").createNewFile());
        AppHost.clearEngine();
        ActivityController<ModelLibActivity> screen = Robolectric.buildActivity(ModelLibActivity.class,
                new Intent(activity, ModelLibActivity.class)).setup();
        ModelLibActivity library = screen.get();
        ModelThreeDimensionDisplayGLSurfaceView view = library.findViewById(R.id.surfaceViewModel);
        // The view gets a 640 × 400 surface, and the resize line must end with that size.
        AppHost.surfaceCreated(view, 640, 400);
        String resize = AppHost.awaitEngine("ModelThreeDimensionDisplayRender.cppModelLibResize(");
        assertTrue(resize.endsWith(", 640, 400)"));
        // The greedy pattern keeps the digits right after the last opening parenthesis, so
        // cppModelLibResize(3, 640, 400) would give 3.
        String handle = resize.replaceAll(".*\\((\\d+),.*", "$1");
        AppHost.awaitEngine("ModelThreeDimensionDisplayRender.cppModelLibInit(" + handle + ")");

        // The top level lists the two libraries in this order.
        assertEquals(Arrays.asList("齿轮库", "螺丝库"), names(library));
        tap(library, "齿轮库");
        // the back entry and the STEP models only
        assertEquals(Arrays.asList("返回", "gear_sample.stp"), names(library));
        tap(library, "gear_sample.stp");
        // Opening the model must reach the engine with the same handle and the model's full path.
        AppHost.awaitEngine("ModelThreeDimensionDisplayRender.cppOpenModel(" + handle + ", \"" + model.getPath() + "\")");

        // the host draws the frame the view asked for; the engine's side: loading progress, then done
        ModelThreeDimensionDisplayRender renderer = ReflectionHelpers.getField(view, "myRenderer");
        // A frame drawn on the view's GL queue must reach the engine as a redraw for the same
        // handle.
        view.queueEvent(() -> renderer.onDrawFrame(null));
        AppHost.awaitEngine("ModelThreeDimensionDisplayRender.cppModelLibRedraw(" + handle + ")");
        // At 40 the loading panel shows, with its bar at 40 and its message ending in 40%.
        renderer.updateProgress(40);
        AppHost.idle(0);
        LoadModelLibFragment loading = library.mLoadModelLibFragment;
        assertTrue(loading.isVisible());
        assertEquals(40, ((ProgressBar) loading.getView().findViewById(R.id.progressBarLoadModelLib)).getProgress());
        assertTrue(((TextView) loading.getView().findViewById(R.id.textViewLoadModelLibMessage)).getText().toString().endsWith(" 40%"));
        renderer.updateProgress(100);
        renderer.loadFinished();
        AppHost.idle(0);
        assertFalse(loading.isVisible());
        // After loading, the opened entry's picture path becomes the model path with .jpg
        // appended.
        assertEquals(model.getPath() + ".jpg", row(library, 1).mItem.mStringLibImagePath);

        library.findViewById(R.id.imageViewModelLibSelect).performClick();
        assertTrue(library.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        // The screen is torn down before its result is delivered, and its destroy call must carry
        // the same handle.
        screen.pause().stop().destroy();
        AppHost.awaitEngine("ModelThreeDimensionDisplayRender.cppModelLibDestroy(" + handle + ")");
        // The result is delivered under request code 19 and must lead to a select call ending in
        // the model's path.
        shadowOf(activity).callOnActivityResult(19, Activity.RESULT_OK, shadowOf(library).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppHost.awaitEngine("CADSceneRender.cppSelectModelLibModel(").endsWith(", \"" + model.getPath() + "\")"));
    }

    @Test
    public void aMissingLibraryOrNoChosenModelTakesNothing() {
        HandPaintModelActivity activity = AppHost.start();
        ModelLibActivity library = Robolectric.buildActivity(ModelLibActivity.class,
                new Intent(activity, ModelLibActivity.class)).setup().get();
        // the gear library's folder is gone: the list stays
        for (File model : new File(Util.getStorageFilePath(activity, "ModelFiles"), "gear").listFiles()) {
            assertTrue(model.delete());
        }
        assertTrue(new File(Util.getStorageFilePath(activity, "ModelFiles"), "gear").delete());
        // Tapping the gone library leaves the top-level list as it was.
        tap(library, "齿轮库");
        assertEquals(Arrays.asList("齿轮库", "螺丝库"), names(library));
        // nothing chosen: Select does nothing
        library.findViewById(R.id.imageViewModelLibSelect).performClick();
        assertFalse(library.isFinishing());
        // a library file that is gone is not opened
        AppHost.clearEngine();
        // A result naming a file that does not exist, passed under modelLibPara, must lead to no
        // select call even after extra idling.
        Intent gone = new Intent().putExtra("modelLibPara", Util.getStorageFilePath(activity, "ModelFiles") + "/gear/m8.stp");
        shadowOf(activity).callOnActivityResult(19, Activity.RESULT_OK, gone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.idle(100);
        assertFalse(AppHost.engine().contains("cppSelectModelLibModel("));
    }
}
