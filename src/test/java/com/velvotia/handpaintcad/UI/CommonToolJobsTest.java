/*
 * Drives the modelling screen's top toolbar under Robolectric and checks each button against the
 * engine log kept by AppHost. Tests feed engine status to the activity through updateui, click
 * buttons that must already be enabled, and read back which engine calls were made and with which
 * last argument. The log is cleared before each click, so a wait can only be met by the call that
 * click made.
 */
package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sketch, undo, redo, copy, delete and transform from the top toolbar (CommonToolFragment). */
@RunWith(RobolectricTestRunner.class)
public class CommonToolJobsTest {

    /** The engine's scene status after a change, as the renderer hands it to the screen. */
    private static void engineReports(HandPaintModelActivity activity, boolean canRedo, boolean canUndo, boolean selected) {
        // Only the first three updateui arguments vary here, passed in redo, undo, selected order;
        // the rest stay false, an empty string, the orthogonal projection and true in every call
        // of this helper.
        activity.updateui(canRedo, canUndo, selected, false, false, false, "", ProjectionType.PROJECTION_TYPE_ORTHOGONAL, true);
    }

    /** A click on an enabled toolbar button, and the engine call it makes. */
    private static void click(HandPaintModelActivity activity, int button, String call) {
        View view = activity.findViewById(button);
        // Clicking a disabled button would make no engine call, so the helper fails here rather
        // than in the wait below.
        assertTrue(view.isEnabled());
        // Clearing the log first keeps an earlier matching call from meeting the wait.
        AppHost.clearEngine();
        view.performClick();
        // The open parenthesis makes the match end at the call name, so a longer name that starts
        // with the same text does not count.
        AppHost.awaitEngine(call + "(");
    }

    /** The last argument of each engine call of this name, in order. */
    private static List<String> sent(String call) {
        List<String> arguments = new ArrayList<>();
        for (String line : AppHost.engine().split("\n")) {
            if (line.startsWith("cad: CADSceneRender." + call + "(")) {
                // Takes the text between the last comma-space and the closing parenthesis, e.g. a
                // logged cppcommonoperatetransform(5, 2) gives 2; lines of other calls are
                // skipped.
                arguments.add(line.substring(line.lastIndexOf(", ") + 2, line.length() - 1));
            }
        }
        return arguments;
    }

    @Test
    public void sketchIsEnteredOnAFlatViewAndLeft() {
        HandPaintModelActivity activity = AppHost.start();
        click(activity, R.id.imageViewOperateEnterSketch, "cppEnterSketch");
        // Entering a sketch must have sent the orthogonal projection's ordinal to the projection
        // call somewhere in the log.
        assertTrue(sent("cppprojectiontype").contains("" + ProjectionType.PROJECTION_TYPE_ORTHOGONAL.ordinal()));
        assertTrue(activity.findViewById(R.id.imageViewOperateEnterSketch).isSelected());
        click(activity, R.id.imageViewOperateEnterSketch, "cppExitSketch");
        assertFalse(activity.findViewById(R.id.imageViewOperateEnterSketch).isSelected());
    }

    @Test
    public void undoRedoCopyAndDeleteReachTheEngine() {
        HandPaintModelActivity activity = AppHost.start();
        // click requires an enabled button and the buttons follow the reported status, so the
        // status is reported again before every click.
        engineReports(activity, true, true, true);
        click(activity, R.id.imageViewEditUndo, "cppOnActionUndo");
        engineReports(activity, true, true, true);
        click(activity, R.id.imageViewEditRedo, "cppOnActionRedo");
        engineReports(activity, true, true, true);
        click(activity, R.id.imageViewEditCopy, "cppcopyselectmodel");
        engineReports(activity, true, true, true);
        click(activity, R.id.imageViewEditDelete, "cppOnActionDelete");
    }

    @Test
    public void editButtonsFollowTheEnginesStatus() {
        HandPaintModelActivity activity = AppHost.start();
        // nothing selected, nothing to undo or redo
        for (int id : new int[]{R.id.imageViewEditUndo, R.id.imageViewEditRedo, R.id.imageViewEditCopy,
                R.id.imageViewEditDelete, R.id.imageViewOperateTransform}) {
            // Before any status report, all five edit buttons start disabled.
            assertFalse(activity.findViewById(id).isEnabled());
        }
        engineReports(activity, false, true, false);
        assertTrue(activity.findViewById(R.id.imageViewEditUndo).isEnabled());
        assertFalse(activity.findViewById(R.id.imageViewEditRedo).isEnabled());
        engineReports(activity, true, false, true);
        assertFalse(activity.findViewById(R.id.imageViewEditUndo).isEnabled());
        assertTrue(activity.findViewById(R.id.imageViewEditRedo).isEnabled());
        assertTrue(activity.findViewById(R.id.imageViewEditCopy).isEnabled());
        assertTrue(activity.findViewById(R.id.imageViewEditDelete).isEnabled());
        assertTrue(activity.findViewById(R.id.imageViewOperateTransform).isEnabled());
    }

    @Test
    public void transformStepsThroughTotalLocalAndOff() {
        HandPaintModelActivity activity = AppHost.start();
        // Select-all gives the transform button the selection it needs; draining lets the engine's
        // reply reach the UI before the log is cleared.
        activity.quickMenuSelectSelectAll();
        AppHost.drainEngine(activity);
        AppHost.clearEngine();
        View transform = activity.findViewById(R.id.imageViewOperateTransform);
        for (int i = 0; i < 3; i++) {
            assertTrue(transform.isEnabled());
            transform.performClick();
            // the engine's status report after each tap is handled before the next
            AppHost.drainEngine(activity);
        }
        // After the third tap the button's text is the plain transform label string.
        assertEquals(activity.getString(R.string.strMultiSelectedStatusTextViewTransform),
                ((TextView) transform).getText().toString());
        // The three taps sent modes 1, 2 and 0 in that order, and each tap also sent false to the
        // edit-geometry call.
        assertEquals(Arrays.asList("1", "2", "0"), sent("cppcommonoperatetransform"));
        assertEquals(Arrays.asList("false", "false", "false"), sent("cppcommonoperateeditgeometry"));
    }
}
