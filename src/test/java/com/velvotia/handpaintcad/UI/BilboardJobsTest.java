/*
 * Drives the billboard panel of the modelling screen from start to end. It opens the panel from
 * the common toolbar's more menu, loads the web page and toggles the action row with the expand
 * button. It then answers the file manager's result with a small file, and checks that the file is
 * copied into the app's files folder and loaded. Finally it drags the board, resizes it by its
 * corner through synthetic touch sequences, and closes the panel.
 */
package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.velvotia.handpaintcad.FileManager.FileManagerActivity;
import com.velvotia.handpaintcad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The billboard: a board with a web page or a chosen file, which the user drags and resizes. */
@RunWith(RobolectricTestRunner.class)
public class BilboardJobsTest {
    @Test
    public void boardShowsThePageOrAFileAndIsDraggedAndResized() throws Exception {
        AppHost.clearEngine();
        HandPaintModelActivity activity = AppHost.start();
        AppHost.tap(activity.findViewById(R.id.imageViewCommonMore));
        AppHost.tap(activity.findViewById(R.id.imageViewCommonBilboard));
        assertTrue(AppHost.shownPanels(activity).contains("BilboardFragment"));
        WebView page = activity.findViewById(R.id.webViewBilboard);
        View actions = activity.findViewById(R.id.linearBilboardAction);
        View expand = activity.findViewById(R.id.imageViewExpand);

        AppHost.tap(activity.findViewById(R.id.buttonBilboardView));
        // Only the https scheme is checked, so the page's address can change without breaking
        // this.
        assertTrue(page.isShown() && shadowOf(page).getLastLoadedUrl().startsWith("https://"));
        assertFalse(actions.isShown());
        AppHost.tap(expand);
        assertTrue(actions.isShown());

        // a file chosen in the file manager is copied into the app and shown
        AppHost.tap(activity.findViewById(R.id.buttonBilboardOpen));
        // The open button starts the file manager for a result; the test plays the file manager's
        // part below by handing back a file URI.
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FileManagerActivity.class.getName(), open.intent.getComponent().getClassName());
        File chosen = new File(activity.getCacheDir(), "plan.png");
        try (FileOutputStream out = new FileOutputStream(chosen)) {
            // Three arbitrary bytes are enough, because only the copy's existence and the loaded
            // URL are checked, not the image content.
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        // Runs the main looper so the delivered result is handled before the copy is looked for.
        AppHost.idle(50);
        File copy = new File(activity.getFilesDir(), "plan.png");
        assertTrue(copy.exists());
        assertEquals("file://" + copy.getAbsolutePath(), shadowOf(page).getLastLoadedUrl());
        // Toggled again before the drag, which grabs a spot 20 px to the right of the actions row.
        AppHost.tap(expand);

        // dragged from a free spot of the board, resized from its bottom right corner
        View board = (View) actions.getParent();
        assertEquals(0, board.getLeft());
        // The press is 20 px right of the actions row at y 10 and moves by (100, 50); the board's
        // left goes from 0 to 100 and its top to 50, following the finger exactly.
        AppHost.drag(activity, actions.getRight() + 20, 10, actions.getRight() + 120, 60);
        assertEquals(100, board.getLeft());
        assertEquals(50, board.getTop());
        // The press is 5 px inside the bottom right corner and moves by (-80, -100); the asserts
        // fix the resulting board at 400 by 500.
        AppHost.drag(activity, board.getRight() - 5, board.getBottom() - 5, board.getRight() - 85, board.getBottom() - 105);
        assertEquals(400, board.getWidth());
        assertEquals(500, board.getHeight());

        AppHost.tap(activity.findViewById(R.id.buttonBilboardClose));
        assertFalse(AppHost.shownPanels(activity).contains("BilboardFragment"));
        // Closing also clears the toolbar button's selected state, not only the panel.
        assertFalse(activity.findViewById(R.id.imageViewCommonBilboard).isSelected());
    }
}
