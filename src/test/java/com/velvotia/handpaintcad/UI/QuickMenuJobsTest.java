/*
 * Turns on the quick menu through the display settings dialog and checks its ring of commands, its
 * double tap and its drag. Each ring icon's tap is matched to an engine call and argument in the
 * log; isolate is tried first without and then with a selection reported through updateui.
 */
package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.handpaintcad.Base.CameraAction;
import com.velvotia.handpaintcad.Base.HideType;
import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The quick menu: off by default, turned on in the settings, a ring of commands around one icon. */
@RunWith(RobolectricTestRunner.class)
public class QuickMenuJobsTest {
    /** The ring's icon with this index: 0 close, 1 isolate, 2 select all, 3 invert, 4 hide, 5 show all, 6 rotate. */
    private static View icon(HandPaintModelActivity activity, int index) {
        // Indices are child positions in the ring layout, so reordering its children changes which
        // command each index reaches.
        return ((ViewGroup) activity.findViewById(R.id.frameLayoutQuickMenu1)).getChildAt(index);
    }

    @Test
    public void quickMenuIsOffUntilTurnedOnAndSendsItsCommands() {
        AppHost.clearEngine();
        HandPaintModelActivity activity = AppHost.start();
        assertFalse(AppHost.shownPanels(activity).contains("QuickMenuFragment"));
        // A tap at screen point (1270, 10) opens the display settings dialog found below by its
        // tag.
        AppHost.tapScreen(activity, 1270, 10);
        Dialog setting = ((SettingFragment) activity.getSupportFragmentManager().findFragmentByTag("显示设置")).getDialog();
        AppHost.tap(setting.findViewById(R.id.imageViewQuickMenuTool));
        // Backing out dismisses the dialog; settle lets the menu panel appear.
        setting.onBackPressed();
        AppHost.settle();
        assertTrue(AppHost.shownPanels(activity).contains("QuickMenuFragment"));

        View first = activity.findViewById(R.id.imageViewQuickFirst);
        View ring = activity.findViewById(R.id.frameLayoutQuickMenu1);
        // Only the single icon shows until it is tapped.
        assertFalse(ring.isShown());
        AppHost.tap(first);
        assertTrue(ring.isShown());

        AppHost.clearEngine();
        AppHost.tap(icon(activity, 6));
        AppHost.awaitCall("cppcamera", String.valueOf(CameraAction.CAMERA_ACTION_ROTATE.ordinal()));
        AppHost.tap(icon(activity, 2));
        AppHost.awaitEngine("cppOnActionSelectSelectAll(");
        AppHost.tap(icon(activity, 3));
        AppHost.awaitEngine("cppOnActionSelectSelectInverse(");
        AppHost.tap(icon(activity, 4));
        AppHost.awaitCall("cpphide", String.valueOf(HideType.HIDE_TYPE_HIDESEL.ordinal()));
        AppHost.tap(icon(activity, 5));
        AppHost.awaitCall("cpphide", String.valueOf(HideType.HIDE_TYPE_UNHIDE.ordinal()));

        // isolate needs a selected shape, which the engine reports
        AppHost.tap(icon(activity, 1));
        AppHost.idle(100);
        // Without a reported selection, isolate makes no engine call and its icon stays
        // unselected.
        assertFalse(AppHost.engine().contains("cppIsolateModel("));
        assertFalse(icon(activity, 1).isSelected());
        // The third updateui argument reports a selection; the other flags stay off.
        activity.updateui(false, false, true, false, false, false, "", ProjectionType.PROJECTION_TYPE_ORTHOGONAL, true);
        AppHost.tap(icon(activity, 1));
        AppHost.awaitEngine("cppIsolateModel(");
        assertTrue(icon(activity, 1).isSelected());

        AppHost.tap(icon(activity, 0));
        assertFalse(ring.isShown());
        assertTrue(first.isShown());

        // a double tap on the icon turns the view left and right only
        AppHost.clearEngine();
        // Two clicks in a row count as a double tap: a left-right rotate is sent and the ring
        // stays closed.
        first.performClick();
        first.performClick();
        AppHost.settle();
        AppHost.awaitCall("cppcamera", String.valueOf(CameraAction.CAMERA_ACTION_LEFTRIGHTROTATE.ordinal()));
        assertFalse(ring.isShown());

        // the menu is dragged by its icon
        View menu = (View) first.getParent();
        int left = menu.getLeft();
        int[] at = new int[2];
        first.getLocationInWindow(at);
        // The drag starts 5 px inside the icon and ends 200 px left and 100 px lower, e.g. from
        // (405, 305) to (205, 405), so the menu's left edge must move by exactly -200.
        AppHost.drag(activity, at[0] + 5, at[1] + 5, at[0] - 195, at[1] + 105);
        AppHost.settle();
        assertEquals(left - 200, menu.getLeft());
        assertFalse(ring.isShown());
    }
}
