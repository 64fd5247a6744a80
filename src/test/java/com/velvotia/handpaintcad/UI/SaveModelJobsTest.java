/*
 * Drives the model activity's Save through its save dialog and checks which save call, if any,
 * reaches the engine record. The save helper taps Save, fills the name field of the dialog
 * fragment it finds by tag, and presses OK. Each test first sets AppHost's storage-access state.
 * With access on, the save is sent at once. With access off, it waits on the app's access prompt
 * and the system settings screen. The prompt and settings helpers answer the prompt and return
 * from settings cancelled, so the outcome rests on the access state the test set before returning.
 */
package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Saving a model to a .aim file through the save dialog, from the common toolbar's Save. */
@RunWith(RobolectricTestRunner.class)
public class SaveModelJobsTest {

    /** Save on the common toolbar, the name typed into the save dialog, OK. */
    private static DialogFragment save(HandPaintModelActivity activity, String name) {
        activity.findViewById(R.id.imageViewCommonSave).performClick();
        AppHost.idle(0);
        // The dialog exists only once the click has been processed, so the idle above must come
        // first. If the tag finds nothing, the cast lets null through and the next line fails on
        // getDialog.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("保存");
        ((EditText) dialog.getDialog().findViewById(R.id.editTextHandPaintSaveName)).setText(name);
        dialog.getDialog().findViewById(R.id.buttonHandPaintSaveOk).performClick();
        // Idling after OK lets the dialog's own handling run, so callers can tell from isAdded
        // whether it dismissed itself or stayed up.
        AppHost.idle(0);
        return dialog;
    }

    /** The app's request for storage access, answered with the positive or negative button. */
    private static void answerAccessPrompt(int button) {
        // Robolectric's latest dialog must be the access prompt the save just raised. The button
        // argument is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(button).performClick();
        AppHost.idle(0);
    }

    /** The app's request for the system's all-files-access screen, or null. */
    private static ShadowActivity.IntentForResult settingsAsked(HandPaintModelActivity activity) {
        ShadowActivity.IntentForResult asked;
        // Each getNextStartedActivityForResult call consumes one recorded start. The loop discards
        // starts with other request codes until one with 23 turns up, or returns null when the
        // queue is empty. A second call after a match finds nothing left.
        do {
            asked = shadowOf(activity).getNextStartedActivityForResult();
        } while (asked != null && asked.requestCode != 23);
        return asked;
    }

    /** The user comes back from the system's all-files-access screen. */
    private static void backFromSettings(HandPaintModelActivity activity) {
        ShadowActivity.IntentForResult asked = settingsAsked(activity);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());
        // The request must target this app's own package on the all-files-access screen, not the
        // screen for all apps.
        assertEquals("package:" + activity.getPackageName(), asked.intent.getDataString());
        // The result is RESULT_CANCELED with no data, so only the access state set beforehand
        // decides what happens next. The one-second idle lets the result handling and anything it
        // posts run.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits for the engine call NAME whose last argument is the path. */
    private static void awaitCall(String name, String path) {
        // Matching on the quoted path plus the closing parenthesis finds the call whose last
        // argument is exactly that path. The line returned must also name the expected call.
        assertTrue(AppHost.awaitEngine(", \"" + path + "\")").contains(name + "("));
    }

    @Test
    public void saveSendsTheTypedNameAsAimPathToTheEngine() {
        HandPaintModelActivity activity = AppHost.start();
        AppHost.storageAccess(true);
        DialogFragment dialog = save(activity, "flange");
        // The typed name gets .aim appended under the model directory: flange becomes <model
        // dir>/flange.aim.
        awaitCall("cppOnActionSave", Util.getCADModelPath(activity) + "/flange.aim");
        // A successful save removes the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void anEmptyNameIsRefusedAndATakenNameGetsATimeSuffix() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        AppHost.storageAccess(true);
        // Clearing after start keeps calls made during startup out of the later contains checks.
        AppHost.clearEngine();
        DialogFragment dialog = save(activity, "");
        // An empty name leaves the dialog up and sends nothing. It is dismissed by hand so the
        // next save opens a fresh dialog.
        assertTrue(dialog.isAdded());
        assertFalse(AppHost.engine().contains("cppOnActionSave("));
        dialog.dismiss();

        // Creating flange.aim makes the name taken. createNewFile returns false if the file
        // already exists, which fails here.
        assertTrue(new File(Util.getCADModelPath(activity), "flange.aim").createNewFile());
        save(activity, "flange");
        String line = AppHost.awaitEngine("cppOnActionSave(");
        // The taken name gets exactly fourteen digits before the extension: flange.aim becomes
        // flange<14 digits>.aim. The engine line itself is the failure message.
        assertTrue(line, line.matches(".*, \"" + Util.getCADModelPath(activity) + "/flange\\d{14}\\.aim\"\\)"));
    }

    @Test
    public void withoutStorageAccessTheSaveWaitsForTheGrant() {
        HandPaintModelActivity activity = AppHost.start();
        AppHost.storageAccess(false);
        AppHost.clearEngine();
        save(activity, "flange");
        answerAccessPrompt(DialogInterface.BUTTON_POSITIVE);
        // After 100 ms with access still off, the positive answer alone must not have sent the
        // save.
        AppHost.idle(100);
        assertFalse(AppHost.engine().contains("cppOnActionSave("));
        // Access is switched on before returning from settings, so the waiting save goes through
        // on return.
        AppHost.storageAccess(true);
        backFromSettings(activity);
        awaitCall("cppOnActionSave", Util.getCADModelPath(activity) + "/flange.aim");
    }

    @Test
    public void refusedStorageAccessSavesNothing() {
        HandPaintModelActivity activity = AppHost.start();
        AppHost.storageAccess(false);
        AppHost.clearEngine();
        String notGranted = activity.getString(R.string.strPermissionConfirmStorageWritePermissionNotOk);
        // the user declines the app's request
        save(activity, "flange");
        answerAccessPrompt(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(notGranted, ShadowToast.getTextOfLatestToast());
        // Declining also means the settings screen is never requested.
        assertNull(settingsAsked(activity));
        // the user goes to the settings but leaves access off
        ShadowToast.reset();
        save(activity, "flange");
        answerAccessPrompt(DialogInterface.BUTTON_POSITIVE);
        backFromSettings(activity);
        assertEquals(notGranted, ShadowToast.getTextOfLatestToast());
        // The 300 ms idle gives any late send time to show up before concluding nothing was saved.
        AppHost.idle(300);
        assertFalse(AppHost.engine().contains("cppOnActionSave("));
    }
}
