package com.velvotia.handpaintcad.Upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.AppHost;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;
import com.velvotia.handpaintcad.Util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import cadserver.CadServer;

/**
 * Uploading models to the server stand-in on 127.0.0.1:8765. The upload buttons are locked in this
 * version, so past their prompt each test plays the engine's side: its export answer reaches the
 * activity through the renderer listener's upLoadModel, on the GL thread, as the engine sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadModelAsyncTaskTest {
    private HttpServer mServer;
    /**
     * A new folder per test, so the file count in uploadSelectionSendsTheSelectedModelOnly sees
     * only that test's uploads.
     */
    private Path mPathStored;

    @Before
    public void startServer() throws Exception {
        mPathStored = Files.createTempDirectory("cadserver");
        // The port is fixed because the activity's requests target 8765; port 0 would pick a free
        // port the activity never learns.
        mServer = CadServer.start(8765, mPathStored);
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once, so the next test can bind 8765 again.
        mServer.stop(0);
    }

    private static DialogFragment home(HandPaintModelActivity activity) {
        activity.findViewById(R.id.imageViewCommonHome).performClick();
        // The lookup by tag follows the idle so the dialog shown by the click has a chance to be
        // added first.
        AppHost.idle(20);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(HandPaintModelActivity.MainPageTitle);
    }

    /** Logs in from the home page, then presses the home page's upload button and gets the lock's prompt. */
    private static HandPaintModelActivity logInAndPress(int uploadButton) {
        HandPaintModelActivity activity = AppHost.start();
        home(activity).getDialog().findViewById(R.id.imageViewMainPageUser).performClick();
        AppHost.idle(20);
        DialogFragment login = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(HandPaintModelActivity.LoginTitle);
        ((EditText) login.getDialog().findViewById(R.id.loginusername)).setText("user@example.com");
        ((EditText) login.getDialog().findViewById(R.id.loginpassword)).setText("secret1");
        login.getDialog().findViewById(R.id.buttonLogin).performClick();
        // Waits at most 250 rounds for the login dialog to close; if it stays open, the assertion
        // below fails instead of the loop hanging.
        for (int i = 0; i < 250 && login.isAdded(); i++) {
            AppHost.idle(20);
        }
        assertTrue(activity.checkLoginStatus().checkisvalid());
        // The button is locked, so the click only raises the prompt toast checked next.
        home(activity).getDialog().findViewById(uploadButton).performClick();
        assertEquals(String.format(activity.getString(R.string.strHandpaintModelActivityToolToBeUnLocked),
                activity.getString(R.string.strHandpaintModelActivityUpload)), ShadowToast.getTextOfLatestToast());
        return activity;
    }

    private static String made(HandPaintModelActivity activity, String name) throws Exception {
        // The file goes into the app's upload folder so the JSON paths name real files. Its
        // content, such as "content of part.obj", differs per name, so a swapped file fails the
        // byte comparison.
        File file = new File(Util.getCADUploadPath(activity), name);
        Files.write(file.toPath(), ("content of " + name).getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** The engine's export answer arrives; waits for the upload's message and returns the progress panel. */
    private static WorkProgressFragment exported(HandPaintModelActivity activity, String json) {
        GLSurfaceView view = activity.findViewById(R.id.CADGLSurfaceView);
        // queueEvent runs upLoadModel on the GL thread, the same way the engine delivers it.
        view.queueEvent(() -> activity.upLoadModel("part", json));
        String done = activity.getString(R.string.strUploadModelAsyncTaskSuccessToUpload);
        // Polls at most 250 rounds for the success toast; the assertion after the loop reports it
        // if the toast never came.
        for (int i = 0; i < 250 && !done.equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppHost.idle(20);
        }
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // One more idle lets the progress panel reach its final state before it is read.
        AppHost.idle(20);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkProgressFragment) {
                return (WorkProgressFragment) fragment;
            }
        }
        throw new AssertionError("no progress panel");
    }

    private void assertStored(String path) throws Exception {
        File file = new File(path);
        // Matches by base name only, because the server saves each part under the last segment of
        // its filename.
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(mPathStored.resolve(file.getName())));
    }

    @Test
    public void uploadAllSendsTheModelWithMaterialAndMapsAndShowsProgress() throws Exception {
        HandPaintModelActivity activity = logInAndPress(R.id.imageButtonMainPageUploadAll);
        String obj = made(activity, "part.obj");
        String jpg = made(activity, "part.jpg");
        String mtl = made(activity, "part.mtl");
        String map = made(activity, "wood.png");
        // savestatus 0 with hasmaterial and hasmaps true makes the upload include the material and
        // the one map besides model and cover.
        WorkProgressFragment progress = exported(activity, "{\"savestatus\":0,\"modelpath\":\"" + obj + "\",\"coverpath\":\"" + jpg
                + "\",\"hasmaterial\":true,\"material\":\"" + mtl + "\",\"hasmaps\":true,\"maps\":[\"" + map + "\"]}");
        for (String path : new String[]{obj, jpg, mtl, map}) {
            assertStored(path);
        }
        assertEquals(activity.getString(R.string.strWorkProgressFragmentUploading) + " 100%",
                ((TextView) progress.getView().findViewById(R.id.textViewWorkProgressMessage)).getText().toString());
        assertEquals(100, ((ProgressBar) progress.getView().findViewById(R.id.progressBarWorkProgress)).getProgress());
        // Once finished the panel is hidden, but its text and bar still read 100%.
        assertFalse(progress.isVisible());
    }

    @Test
    public void uploadSelectionSendsTheSelectedModelOnly() throws Exception {
        HandPaintModelActivity activity = logInAndPress(R.id.imageButtonMainPageUploadSel);
        String obj = made(activity, "bolt.obj");
        String jpg = made(activity, "bolt.jpg");
        // With hasmaterial and hasmaps false, only the model and cover should be sent.
        WorkProgressFragment progress = exported(activity, "{\"savestatus\":0,\"modelpath\":\"" + obj + "\",\"coverpath\":\"" + jpg
                + "\",\"hasmaterial\":false,\"hasmaps\":false}");
        assertStored(obj);
        assertStored(jpg);
        try (var stored = Files.list(mPathStored)) {
            // Exactly two stored files shows no material or map part arrived; this relies on the
            // per-test folder.
            assertEquals(2, stored.count());
        }
        assertTrue(((TextView) progress.getView().findViewById(R.id.textViewWorkProgressMessage)).getText().toString().endsWith(" 100%"));
        assertFalse(progress.isVisible());
    }
}
