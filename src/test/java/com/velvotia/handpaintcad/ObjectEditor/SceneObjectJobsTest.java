/*
 * Drives the right toolbar's model, layer, camera and light lists against a fixed scene and checks
 * the engine calls each action makes. The scene reaches the activity through updatescenelist, as
 * the engine would report it, after AppHost.drainEngine has run the calls queued so far. Tests
 * then tap, toggle or swipe rows and compare each awaited engine line's arguments after the viewer
 * handle. Expected edits are built here with Gson; camera, light and object edits are wrapped in a
 * CADModelEditor whose parameter is the object's own JSON. Renderer callbacks such as showmodelui
 * and showmultimodelui are called on the surface view directly.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.BaseUI.CSSColorFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.AppHost;
import com.velvotia.handpaintcad.UI.CADApplication;
import com.velvotia.handpaintcad.UI.CADGLSurfaceView;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The model, layer, camera and light lists of the right toolbar and their editors. */
@RunWith(RobolectricTestRunner.class)
public class SceneObjectJobsTest {
    /** What cppOnActionGetModels answers for a scene with two boxes, two layers, a camera and a light. */
    private static final String SCENE = "{\"mSceneModelIDS\":["
            + "{\"mModelType\":\"MODEL_TYPE_SOLID_CUBE\",\"mStringName\":\"Box\",\"mIntID\":7,\"mBooleanLock\":false,\"mBooleanVisible\":true},"
            + "{\"mModelType\":\"MODEL_TYPE_SOLID_CUBE\",\"mStringName\":\"Lid\",\"mIntID\":8,\"mBooleanLock\":false,\"mBooleanVisible\":true}],"
            + "\"mSceneLayerIDS\":["
            + "{\"mStringName\":\"Layer 0\",\"mIntID\":1,\"mBooleanLock\":false,\"mBooleanVisible\":true,\"mBooleanActived\":true},"
            + "{\"mStringName\":\"Layer 1\",\"mIntID\":2,\"mBooleanLock\":false,\"mBooleanVisible\":true,\"mBooleanActived\":false}],"
            + "\"mSceneCameraIDS\":["
            + "{\"mStringName\":\"Camera\",\"mIntID\":3,\"mBooleanLock\":false,\"mBooleanVisible\":true,\"mBooleanActived\":true}],"
            + "\"mSceneLightIDS\":["
            + "{\"mStringName\":\"Sun\",\"mIntID\":4,\"mBooleanLock\":false,\"mBooleanVisible\":true,\"mBooleanActived\":true}]}";

    @Test
    public void modelsAreListedEditedAndDeleted() {
        HandPaintModelActivity activity = AppHost.start();
        answerScene(activity);
        // The log is cleared after the scene is reported, so only calls from here on are awaited.
        AppHost.clearEngine();

        // a model picked in the view brings up the model list with that model marked
        renderer(activity).showmodelui(8, ModelType.MODEL_TYPE_SOLID_CUBE.ordinal());
        AppHost.idle(20);
        assertTrue(AppHost.shownPanels(activity).contains("RightToolFragment"));
        assertTrue(activity.findViewById(R.id.imageViewCommonResources).isSelected());
        assertFalse(activity.getModelObjects().get(0).isSelected());
        assertTrue(activity.getModelObjects().get(1).isSelected());
        RecyclerView list = activity.findViewById(R.id.idRecyclerViewModelObjList);
        assertEquals("Lid", name(list, 1));

        // a tap opens the model editor and selects the model in the view
        tap(row(list, 0));
        call("cppgetmodelproperty", "7)");
        call("cppselectobject", "7)");
        assertTrue(AppHost.shownPanels(activity).contains("ModelEditorFragment"));
        // answerScene runs the calls queued by the previous step before reporting the scene again.
        answerScene(activity);
        // Lid starts unlocked and visible, so tapping its visibility control sends id 8 with both
        // flags false.
        tap(row(list, 1).findViewById(R.id.textViewSceneObjVisible));
        call("cppmodelobjectlockvisible", "8, false, false)");

        // two models picked in the view: the general editor, its colour picked in the dialog
        answerScene(activity);
        // Two models selected at once open the general editor, and the selection JSON comes back
        // unchanged as the edit's first argument.
        renderer(activity).showmultimodelui("{\"selectmodelids\":[7,8],\"selectmodeltypes\":[0,0],\"selectmarks\":[]}");
        AppHost.idle(20);
        assertTrue(AppHost.shownPanels(activity).contains("EditGeneralModelPropertyFragment"));
        click(activity, R.id.buttonEditGeneralModelPropertyBasicModelColor);
        int colour = pickInColourDialog(activity);
        // Only the colour is set on the expected object, so the edit JSON holds the picked colour
        // with ModelObject's defaults.
        ModelObject edited = new ModelObject();
        edited.mIntmodelcolor = colour;
        assertEquals(quoted("{\"selectmodelids\":[7,8],\"selectmodeltypes\":[0,0],\"selectmarks\":[]}") + ", "
                + quoted(new Gson().toJson(edited)) + ")", args(AppHost.awaitEngine("cppgeneralmodeledit(")));

        answerScene(activity);
        // Swiping row 0 deletes model 7.
        swipe(list, 0);
        call("cppmodelobjectdelete", "7)");
    }

    @Test
    public void layersAreListedEditedSwitchedAddedAndDeleted() {
        HandPaintModelActivity activity = openList(1);
        RecyclerView list = activity.findViewById(R.id.idRecyclerViewLayerObjList);
        assertEquals("Layer 1", name(list, 1));

        // Row 1 is Layer 1, id 2.
        tap(row(list, 1));
        call("cppgetlayerproperty", "2)");
        assertTrue(AppHost.shownPanels(activity).contains("LayerEditorBasicFragment"));
        ((EditText) activity.findViewById(R.id.editTextLayerEditorNameValue)).setText("Walls");
        LayerObject edited = new LayerObject();
        edited.mStringname = "Walls";
        assertEquals("2, " + quoted(new Gson().toJson(edited)) + ")", args(AppHost.awaitEngine("cppeditlayerproperty(")));

        answerScene(activity);
        // Tapping Layer 1's active control switches the active layer to id 2.
        tap(row(list, 1).findViewById(R.id.textViewSceneObjActive));
        call("cppchangelayer", "2)");
        answerScene(activity);
        click(activity, R.id.imageViewLayerObjAdd);
        AppHost.awaitEngine("cpplayeraddlayer(");
        answerScene(activity);
        // The inactive layer 2 can be swiped away.
        swipe(list, 1);
        call("cpplayerobjectdelete", "2)");
    }

    @Test
    public void aCameraIsListedAndEdited() {
        HandPaintModelActivity activity = openList(2);
        // The camera tab's list is reached through the activity under the light list's id.
        RecyclerView list = activity.findViewById(R.id.idRecyclerViewLightObjList);
        assertEquals("Camera", name(list, 0));

        tap(row(list, 0));
        call("cppgetcameraproperty", "3)");
        assertTrue(AppHost.shownPanels(activity).contains("CameraEditorFragment"));
        ((EditText) activity.findViewById(R.id.editTextCameraEditorName)).setText("Front");
        CameraObject edited = new CameraObject();
        edited.mStringname = "Front";
        // The CameraObject JSON goes into a CADModelEditor of type MODEL_TYPE_UTIL_CAMERA, and
        // that JSON is quoted again for the line.
        assertEquals("3, " + quoted(editorJson(ModelType.MODEL_TYPE_UTIL_CAMERA, edited)) + ")",
                args(AppHost.awaitEngine("cppcameraedit(")));
    }

    @Test
    public void aLightIsListedAndColoured() {
        HandPaintModelActivity activity = openList(3);
        // The list is looked up inside the light list fragment's own view, since the camera list
        // is reached through the activity under this same id.
        RecyclerView list = (RecyclerView) ((Fragment) lightList(activity)).getView().findViewById(R.id.idRecyclerViewLightObjList);
        assertEquals("Sun", name(list, 0));

        tap(row(list, 0));
        call("cppgetlightproperty", "4)");
        assertTrue(AppHost.shownPanels(activity).contains("LightEditorFragment"));
        // The light's colour is picked in the dialog, and the expected edit wraps a LightObject
        // with only that colour set.
        click(activity, R.id.buttonLightEditorColor);
        int colour = pickInColourDialog(activity);
        LightObject edited = new LightObject();
        edited.mIntColor = colour;
        assertEquals("4, " + quoted(editorJson(ModelType.MODEL_TYPE_UTIL_LIGHTAMBIENT, edited)) + ")",
                args(AppHost.awaitEngine("cpplightedit(")));
    }

    @Test
    public void sceneRulesAndErrorPaths() {
        HandPaintModelActivity activity = openList(1);
        RecyclerView layers = activity.findViewById(R.id.idRecyclerViewLayerObjList);

        // the active layer cannot be swiped away
        swipe(layers, 0);
        AppHost.drainEngine(activity);
        assertFalse(AppHost.engine().contains("cpplayerobjectdelete("));

        // at most 20 layers; an empty scene answer keeps the lists
        StringBuilder twenty = new StringBuilder("{\"mSceneLayerIDS\":[");
        for (int i = 0; i < 20; i++) {
            twenty.append(i == 0 ? "" : ",").append("{\"mStringName\":\"L").append(i).append("\",\"mIntID\":").append(i)
                    .append(",\"mBooleanVisible\":true,\"mBooleanActived\":").append(i == 0).append("}");
        }
        activity.updatescenelist(twenty.append("]}").toString());
        // An empty answer follows the twenty, and the list keeps its 20 rows.
        activity.updatescenelist("");
        AppHost.idle(20);
        assertEquals(20, layers.getAdapter().getItemCount());
        // At 20 layers, adding shows the MaxLayerLimit toast and sends no add call.
        click(activity, R.id.imageViewLayerObjAdd);
        assertEquals(activity.getString(R.string.MaxLayerLimit), ShadowToast.getTextOfLatestToast());
        AppHost.drainEngine(activity);
        assertFalse(AppHost.engine().contains("cpplayeraddlayer("));

        // a selection holding a light opens no general editor
        renderer(activity).showmultimodelui("{\"selectmodelids\":[7,4],\"selectmodeltypes\":[0,"
                + ModelType.MODEL_TYPE_UTIL_LIGHTAMBIENT.ordinal() + "],\"selectmarks\":[]}");
        AppHost.idle(20);
        assertFalse(AppHost.shownPanels(activity).contains("EditGeneralModelPropertyFragment"));
        assertFalse(AppHost.engine().contains("cppgetmodelproperty("));

        // a hidden model opens its editor but is not selected in the view
        activity.updatescenelist(SCENE.replace("\"Box\",\"mIntID\":7,\"mBooleanLock\":false,\"mBooleanVisible\":true",
                "\"Box\",\"mIntID\":7,\"mBooleanLock\":false,\"mBooleanVisible\":false"));
        ((TabLayout) activity.findViewById(R.id.tabLayoutList)).getTabAt(0).select();
        AppHost.idle(20);
        tap(row(activity.findViewById(R.id.idRecyclerViewModelObjList), 0));
        call("cppgetmodelproperty", "7)");
        assertTrue(AppHost.shownPanels(activity).contains("ModelEditorFragment"));
        AppHost.drainEngine(activity);
        assertFalse(AppHost.engine().contains("cppselectobject("));
    }

    @Test
    public void aGrayImageModelIsSentBackWithItsPlace() {
        HandPaintModelActivity activity = openList(0);
        // Opens the editor for Box, id 7.
        tap(row(activity.findViewById(R.id.idRecyclerViewModelObjList), 0));
        // the engine's answer for model 7: a gray image standing at x = 5
        CADModel.CADModelSolidGrayImage image = new CADModel.CADModelSolidGrayImage();
        image.mFloatPosX = 5;
        ModelObject model = new ModelObject();
        model.mModelType = ModelType.MODEL_TYPE_SOLID_GRAYIMAGE;
        model.mStringModelCreator = new Gson().toJson(image);
        SceneModels.SceneModel item = new SceneModels.SceneModel();
        item.mIntID = 7;
        // The answer goes to every ModelEditorFragment among the top-level fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ModelEditorFragment) {
                ((ModelEditorFragment) fragment).updateproperty(model, item);
            }
        }
        AppHost.idle(20);
        AppHost.clearEngine();
        // OK sends id 7 with the gray image wrapped as a MODEL_TYPE_SOLID_GRAYIMAGE editor, the x
        // position 5 inside it.
        click(activity, R.id.imageViewGrayImageOk);
        call("cppobjectedit", "7, " + quoted(editorJson(ModelType.MODEL_TYPE_SOLID_GRAYIMAGE, image)) + ")");
    }

    /** The app started, the engine's scene shown, Resources, and the tab of a list. */
    private static HandPaintModelActivity openList(int tab) {
        HandPaintModelActivity activity = AppHost.start();
        // The scene is reported before Resources is opened, and the log is cleared last so tests
        // see only their own calls.
        answerScene(activity);
        click(activity, R.id.imageViewCommonResources);
        ((TabLayout) activity.findViewById(R.id.tabLayoutList)).getTabAt(tab).select();
        AppHost.idle(20);
        AppHost.clearEngine();
        return activity;
    }

    /** The engine's listener: the renderer calls it as the engine reports. */
    private static CADGLSurfaceView renderer(HandPaintModelActivity activity) {
        return activity.findViewById(R.id.CADGLSurfaceView);
    }

    private static LightObjFragment lightList(HandPaintModelActivity activity) {
        // Searches one level of child fragments under each top-level fragment, and fails if none
        // is a LightObjFragment.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof LightObjFragment) {
                    return (LightObjFragment) child;
                }
            }
        }
        throw new AssertionError("no light list");
    }

    /**
     * The engine's side: once it has run the calls queued so far (the stand-in answers each scene
     * query with an empty scene), it reports the scene's lists.
     */
    private static void answerScene(HandPaintModelActivity activity) {
        AppHost.drainEngine(activity);
        activity.updatescenelist(SCENE);
        AppHost.idle(20);
    }

    /** Picks the first CSS colour in the colour dialog the editor opened; returns it. */
    private static int pickInColourDialog(HandPaintModelActivity activity) {
        // The colour dialog is found by its fragment tag; tab 4 holds the CSS colour page, whose
        // first row is clicked.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("选择颜色对话框");
        assertNotNull(dialog);
        ((TabLayout) dialog.getDialog().findViewById(R.id.colseltablayout)).getTabAt(4).select();
        AppHost.idle(20);
        // The pages sit two levels down, as child fragments of the dialog's first child fragment.
        for (Fragment page : dialog.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page instanceof CSSColorFragment) {
                ((RecyclerView) page.getView()).findViewHolderForAdapterPosition(0).itemView.performClick();
                AppHost.idle(20);
            }
        }
        // The colour is read from the first entry of the app's CSS list, matching the row that was
        // clicked.
        return ((CADApplication) activity.getApplication()).getHandpaintColorsCSS().get(0).mIntColor;
    }

    private static String editorJson(ModelType type, Object object) {
        CADModel.CADModelEditor editor = new CADModel.CADModelEditor();
        editor.mModelType = type;
        // The object's JSON becomes the editor's string parameter, and the editor is then
        // serialised too, so a camera named Front nests its JSON as an escaped string.
        editor.mStringParameter = new Gson().toJson(object);
        return new Gson().toJson(editor);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position) {
        return ((android.widget.TextView) row(list, position).findViewById(R.id.textViewSceneObjName)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    private static void tap(View view) {
        view.performClick();
        AppHost.idle(20);
    }

    /** Waits for the engine call and checks its arguments after the viewer handle. */
    private static void call(String method, String args) {
        // Compares everything after the first comma and space with the closing parenthesis kept,
        // so callers pass text such as 7).
        assertEquals(args, args(AppHost.awaitEngine(method + "(")));
    }

    /** A finger drawn across the row toward the end edge. */
    private static void swipe(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = row(list, position);
        // The swipe starts at the row's vertical middle, 10 px from the start edge, and crosses
        // the list's full width in ten 10 ms moves.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x + i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x + list.getWidth(), y, 0));
        // Two seconds of looper time lets work posted by the swipe run before the engine call is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHost.idle(20);
    }

    /** The text the engine stand-in prints for a string argument. */
    private static String quoted(String text) {
        // Backslashes are doubled first, then quotes escaped, so the escapes added for quotes are
        // not doubled.
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** An engine line's arguments after the viewer handle. */
    private static String args(String line) {
        // Without a comma and space, indexOf gives -1 and only the first character is dropped.
        return line.substring(line.indexOf(", ") + 2);
    }
}
