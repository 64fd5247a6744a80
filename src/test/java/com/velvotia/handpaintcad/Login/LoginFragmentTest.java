/*
 * Tests logging in from the home page against a local HTTP server, which CadServer starts on port
 * 8765 before each test and stops after it. One test checks that a malformed email is refused
 * before any request, and that a good login closes the dialog, stores a Bearer token read back
 * through checkLoginStatus, and names the user on the home page. The other swaps the server for a
 * raw socket that holds the request until the dialog has been dismissed. That test fails if any
 * thread then dies with an uncaught exception.
 */
package com.velvotia.handpaintcad.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sun.net.httpserver.HttpServer;
import com.velvotia.handpaintcad.Base.LoginInfo;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.AppHost;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import cadserver.CadServer;

/** Logging in from the home page against the server stand-in on 127.0.0.1:8765. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private HttpServer mServer;

    @Before
    public void startServer() throws Exception {
        // Each test gives the server a new temporary directory to work in.
        mServer = CadServer.start(8765, Files.createTempDirectory("cadserver"));
    }

    @After
    public void stopServer() {
        mServer.stop(0);
    }

    private static DialogFragment dialog(HandPaintModelActivity activity, String tag) {
        // The main looper runs first so the dialog's fragment commit has landed; the tag is the
        // failure message when no dialog is found.
        AppHost.idle(20);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }

    private static DialogFragment home(HandPaintModelActivity activity) {
        activity.findViewById(R.id.imageViewCommonHome).performClick();
        return dialog(activity, HandPaintModelActivity.MainPageTitle);
    }

    private static void logIn(DialogFragment login, String email, String password) {
        ((EditText) login.getDialog().findViewById(R.id.loginusername)).setText(email);
        ((EditText) login.getDialog().findViewById(R.id.loginpassword)).setText(password);
        // The click only starts the login, and the answer comes back asynchronously, so callers
        // must idle or poll afterwards.
        login.getDialog().findViewById(R.id.buttonLogin).performClick();
    }

    @Test
    public void loginStoresTheTokenAndTheHomePageShowsTheUser() {
        HandPaintModelActivity activity = AppHost.start();
        home(activity).getDialog().findViewById(R.id.imageViewMainPageUser).performClick();
        DialogFragment login = dialog(activity, HandPaintModelActivity.LoginTitle);

        logIn(login, "user.example.com", "secret1");
        // A malformed email is refused on the device: a toast, no loading indicator and no stored
        // login.
        assertEquals(activity.getString(R.string.strLoginInvalidEmail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.getDialog().findViewById(R.id.loginloading).getVisibility());
        assertFalse(activity.checkLoginStatus().checkisvalid());

        logIn(login, "user@example.com", "secret1");
        // The loop polls until the dialog removes itself on success, for at most 250 rounds, so a
        // login that never completes fails the assertions below instead of hanging the test.
        for (int i = 0; i < 250 && login.isAdded(); i++) {
            AppHost.idle(20);
        }
        assertEquals(activity.getString(R.string.strLoginWelcome) + "user@example.com", ShadowToast.getTextOfLatestToast());
        LoginInfo info = activity.checkLoginStatus();
        assertTrue(info.checkisvalid());
        assertEquals("Bearer", info.mStringTokenType);
        // Home is opened again so the page reads the login just stored.
        TextView name = home(activity).getDialog().findViewById(R.id.textViewMainPageName);
        assertEquals("user@example.com", name.getText().toString());
    }

    @Test
    public void aLoginAnsweredAfterTheDialogIsClosedIsDropped() throws Exception {
        // The server is stopped first to free the port for the ServerSocket, which takes at most
        // one pending connection.
        mServer.stop(0);
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The replacement handler records a crash on any thread instead of ending it, so a failure
        // in the late network callback becomes a test failure. The finally block puts the previous
        // handler back.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        // a server that takes the request and answers only after the user has left the dialog
        try (ServerSocket held = new ServerSocket(8765, 1, InetAddress.getByName("127.0.0.1"))) {
            // Limits accept() to five seconds, so the test fails with a timeout instead of hanging
            // if the app never connects.
            held.setSoTimeout(5000);
            HandPaintModelActivity activity = AppHost.start();
            home(activity).getDialog().findViewById(R.id.imageViewMainPageUser).performClick();
            DialogFragment login = dialog(activity, HandPaintModelActivity.LoginTitle);
            logIn(login, "user@example.com", "secret1");
            // accept() returns once the login request has connected. The dialog is dismissed and
            // settled while that request still waits; only then are both sockets closed, so the
            // request ends after its dialog is gone.
            Socket request = held.accept();
            login.dismiss();
            AppHost.settle();
            held.close();
            request.close();
            AppHost.idle(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // No recorded throwable means the late answer was dropped without touching the dismissed
        // dialog.
        assertNull(crash.get());
    }
}
