/*
 * Walks the home page dialog's entries on a started modelling screen and checks what each one
 * sends to the engine or starts. Entries open from the common toolbar's Home button; file entries
 * hand a request to a real FileManagerActivity built from the started intent, act in it, then pass
 * its result back through receiveResult before waiting for an engine call ending with the expected
 * path. Other tests read the shared preferences, toasts, started intents, and a local web server
 * started for the about rows.
 */
package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import com.velvotia.handpaintcad.FileManager.FileManagerActivity;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cadserver.CadServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

/** The home page (common toolbar's Home): new scene, open, save as, share, save image, language, the about links. */
@RunWith(RobolectricTestRunner.class)
public class HomePageJobsTest {

    /** Home on the common toolbar, then one entry of the home page. */
    private static void home(HandPaintModelActivity activity, int entry) {
        activity.findViewById(R.id.imageViewCommonHome).performClick();
        // idle(0) runs the work the click posted, so the dialog fragment is attached before it is
        // looked up by tag.
        AppHost.idle(0);
        DialogFragment page = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("首页对话框");
        // The entry is searched in the dialog's own view tree, not the activity's.
        page.getDialog().findViewById(entry).performClick();
        AppHost.idle(0);
    }

    /** What the modelling screen asked the file manager for. */
    private static ShadowActivity.IntentForResult asked(HandPaintModelActivity activity, int requestCode) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        return asked;
    }

    /** The real file manager, started with that request. */
    private static FileManagerActivity fileManager(ShadowActivity.IntentForResult asked) {
        // A copy of the requested intent starts the file manager, and setup() takes it through
        // create, start and resume so its lists exist.
        return Robolectric.buildActivity(FileManagerActivity.class, new Intent(asked.intent)).setup().get();
    }

    /** Hands the file manager's answer back to the modelling screen, as the system does. */
    private static void answer(HandPaintModelActivity activity, ShadowActivity.IntentForResult asked,
                               FileManagerActivity fileManager) {
        // The file manager must have finished after the pick, so its result code and intent are
        // final when read below.
        assertTrue(fileManager.isFinishing());
        shadowOf(activity).receiveResult(asked.intent, shadowOf(fileManager).getResultCode(),
                shadowOf(fileManager).getResultIntent());
        // Idling the main looper for two seconds lets delayed work started by the result run
        // before the engine log is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Waits for the engine call NAME whose last argument is the path. */
    private static void awaitCall(String name, String path) {
        // The match is on the path as the last quoted argument, e.g. , "/x/gear.aim") ; the found
        // line must also hold the call name with its parenthesis.
        assertTrue(AppHost.awaitEngine(", \"" + path + "\")").contains(name + "("));
    }

    @Test
    public void newSceneClearsTheScene() {
        HandPaintModelActivity activity = AppHost.start();
        // The log is cleared after start so only the new-scene call can meet the wait.
        AppHost.clearEngine();
        home(activity, R.id.imageButtonMainPageNew);
        AppHost.awaitEngine("cppnewhandpaint(");
    }

    @Test
    public void openingAModelPicksItInTheFileManager() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        File model = new File(Util.getCADModelPath(activity), "gear.aim");
        // An empty model file is made in the model folder so the open list has a row to pick;
        // createNewFile returns false if it already exists, failing the test.
        assertTrue(model.createNewFile());
        home(activity, R.id.imageButtonMainPageOpen);
        // Open asks the file manager with request code 3.
        ShadowActivity.IntentForResult asked = asked(activity, 3);
        FileManagerActivity fileManager = fileManager(asked);
        ListView list = null;
        for (Fragment page : fileManager.getSupportFragmentManager().getFragments()) {
            // The page whose filecategory argument is 0 holds the model list; if none matches,
            // list stays null and the click below throws.
            if (page.getArguments().getInt("filecategory") == 0) {
                list = page.getView().findViewById(R.id.camerafilelistview);
            }
        }
        // Row 0 is clicked directly; the engine check passes only if that row is the created
        // gear.aim.
        list.performItemClick(null, 0, 0);
        answer(activity, asked, fileManager);
        awaitCall("cppOnActionOpen", model.getPath());
    }

    @Test
    public void saveAsAsksANameThenSavesAsAimFile() {
        HandPaintModelActivity activity = AppHost.start();
        // Storage access is switched on in AppHost before the save, as the share test also does.
        AppHost.storageAccess(true);
        home(activity, R.id.imageButtonMainPageSaveAs);
        // The save dialog is found by its fragment tag; the typed name bracket becomes the model
        // folder path plus /bracket.aim in the engine call.
        DialogFragment save = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("保存");
        ((EditText) save.getDialog().findViewById(R.id.editTextHandPaintSaveName)).setText("bracket");
        save.getDialog().findViewById(R.id.buttonHandPaintSaveOk).performClick();
        AppHost.idle(0);
        awaitCall("cppsaveas", Util.getCADModelPath(activity) + "/bracket.aim");
    }

    @Test
    public void sharingASavedModelOffersItThroughTheFileProvider() {
        HandPaintModelActivity activity = AppHost.start();
        AppHost.storageAccess(true);
        // an unsaved scene has nothing to share
        home(activity, R.id.imageButtonMainPageShare);
        assertEquals(activity.getString(R.string.strHandpaintModelActivitySaveToShare), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        home(activity, R.id.imageButtonMainPageSaveAs);
        DialogFragment save = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("保存");
        ((EditText) save.getDialog().findViewById(R.id.editTextHandPaintSaveName)).setText("hinge");
        save.getDialog().findViewById(R.id.buttonHandPaintSaveOk).performClick();
        AppHost.idle(0);
        home(activity, R.id.imageButtonMainPageShare);
        // After saving as hinge, Share starts a chooser wrapping a plain-text SEND whose stream is
        // a content Uri from the app's file provider, ending in /hinge.aim.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.velvotia.handpaintcad.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/hinge.aim"));
    }

    @Test
    public void savingAnImageWritesTheSceneToTheChosenFile() {
        HandPaintModelActivity activity = AppHost.start();
        home(activity, R.id.imageButtonMainPageSaveImage);
        // Save image uses request code 2, and the typed name front comes back as the image folder
        // path plus /front.bmp.
        ShadowActivity.IntentForResult asked = asked(activity, 2);
        FileManagerActivity fileManager = fileManager(asked);
        ((EditText) fileManager.findViewById(R.id.editTextFileManagerSaveName)).setText("front");
        fileManager.findViewById(R.id.buttonFileManagerOk).performClick();
        answer(activity, asked, fileManager);
        awaitCall("cppsaveimage", Util.getCADImagePath(activity) + "/front.bmp");
    }

    @Test
    public void aChosenLanguageIsKeptAndAppliedOnTheNextStart() {
        HandPaintModelActivity activity = AppHost.start();
        home(activity, R.id.imageButtonMainPageChangeLanguage);
        DialogFragment language = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("切换语言");
        language.getDialog().findViewById(R.id.radioButtonEnglish).performClick();
        language.getDialog().findViewById(R.id.buttonChangeLanguageOk).performClick();
        AppHost.idle(0);
        // The choice is stored under Language in the private CADConfig preferences, the expected
        // toast is shown, and the dialog is removed.
        assertEquals("English", activity.getSharedPreferences("CADConfig", Context.MODE_PRIVATE).getString("Language", ""));
        assertEquals("重启后英文语言生效", ShadowToast.getTextOfLatestToast());
        assertFalse(language.isAdded());

        AppHost.clearEngine();
        // A second start reads the stored choice: its locale is English and the engine log holds
        // the setting as JSON with backslash-escaped quotes inside a quoted argument.
        Activity next = AppHost.start();
        assertEquals(Locale.ENGLISH, next.getResources().getConfiguration().getLocales().get(0));
        assertNotNull(AppHost.awaitEngine("\\\"mStringLanguage\\\":\\\"English\\\""));
    }

    @Test
    public void aboutRowsOpenTheirWebPages() throws Exception {
        HttpServer server = CadServer.start(8765, Files.createTempDirectory("cadserver"));
        try {
            HandPaintModelActivity activity = AppHost.start();
            home(activity, R.id.imageButtonMainPageSetting);
            DialogFragment about = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(HandPaintModelActivity.CADSettingTitle);
            for (int row : new int[]{R.id.textViewCADAPPAboutYoutube, R.id.imageViewCADAPPAboutBilibili,
                    R.id.textViewCADAPPNoteBilibili, R.id.imageViewCADAPPAboutpTerms, R.id.textViewCADAPPAboutpPrivacy}) {
                // Each of the five rows must start a VIEW intent with an http or https address;
                // only local addresses are fetched, and they must answer 200.
                about.getDialog().findViewById(row).performClick();
                Intent view = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                URL address = new URL(view.getData().toString());
                assertTrue(address.getProtocol().startsWith("http"));
                if (address.getHost().equals("127.0.0.1")) {
                    assertEquals(200, ((HttpURLConnection) address.openConnection()).getResponseCode());
                }
            }
        } finally {
            server.stop(0);
        }
    }
}
