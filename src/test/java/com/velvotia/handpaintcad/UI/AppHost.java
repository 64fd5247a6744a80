package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvotia.handpaintcad.R;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the phone does for the app under Robolectric: starts it from the launcher through the
 * privacy consent, runs its main and GL threads, brings up the drawing surface, and keeps what
 * the engine stand-in printed (one line a call, through System.err).
 */
public final class AppHost {
    private static final ByteArrayOutputStream sEngine = new ByteArrayOutputStream();

    static {
        PrintStream err = System.err;
        System.setErr(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                synchronized (sEngine) {
                    sEngine.write(b);
                }
                err.write(b);
            }
        }, true));
    }

    private AppHost() {
    }

    /** Launches the launcher activity, answers the privacy dialog and returns the next screen's intent. */
    public static Intent launch(boolean agree) {
        // a new process: no file-provider roots kept from an earlier test's storage folders
        ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        PermissionConfirmActivity start = Robolectric.buildActivity(PermissionConfirmActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        DialogFragment privacy = (DialogFragment) start.getSupportFragmentManager()
                .findFragmentByTag(PermissionConfirmActivity.PrivacyAlertDialogFragmentTitle);
        if (privacy != null) {
            privacy.getDialog().findViewById(agree ? R.id.buttonAPPPrivacyOk : R.id.buttonAPPPrivacyCancel).performClick();
        }
        for (int i = 0; i < 100 && !start.isFinishing(); i++) {
            idle(20);
        }
        return shadowOf(start).getNextStartedActivity();
    }

    /** Starts the app as a user does and returns the modelling screen with its surface up. */
    public static HandPaintModelActivity start() {
        clearEngine();
        Intent next = launch(true);
        assertNotNull(next);
        HandPaintModelActivity activity = Robolectric.buildActivity(HandPaintModelActivity.class, next).setup().get();
        surfaceCreated(activity.findViewById(R.id.CADGLSurfaceView), 1280, 800);
        awaitEngine("cppNewScene(");
        return activity;
    }

    /** The host's side of a surface coming up: the renderer's GL callbacks, on the GL thread. */
    public static void surfaceCreated(GLSurfaceView view, int width, int height) {
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "myRenderer");
        view.queueEvent(() -> {
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, width, height);
        });
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Everything the engine stand-in printed so far. */
    public static String engine() {
        synchronized (sEngine) {
            return sEngine.toString();
        }
    }

    public static void clearEngine() {
        synchronized (sEngine) {
            sEngine.reset();
        }
    }

    /** Waits until the engine has printed a call holding the text; returns that line. */
    public static String awaitEngine(String text) {
        for (int i = 0; i < 250; i++) {
            String printed = engine();
            // only whole lines: the GL thread may be printing the last one
            for (String line : printed.substring(0, printed.lastIndexOf('\n') + 1).split("\n")) {
                if (line.startsWith("cad: ") && line.contains(text)) {
                    return line;
                }
            }
            idle(20);
        }
        fail("the engine got no call with " + text + "\n" + engine());
        return null;
    }

    /** The panels (fragments) the user sees. */
    public static List<String> shownPanels(FragmentActivity activity) {
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment.getClass().getSimpleName());
            }
        }
        return shown;
    }

    /** Prints the screen in front and its panels, and writes its picture to target/NAME.png. */
    public static void show(Activity activity, String name) throws IOException {
        System.out.println("in front: " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            System.out.println("panels shown: " + shownPanels((FragmentActivity) activity));
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/" + name + ".png");
    }

    /**
     * The phone's shared storage: its primary volume, and whether the user has given the app
     * all-files access (Android 11 and later ask for it in the system settings, not by a dialog).
     */
    public static void storageAccess(boolean granted) {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), android.app.AppOpsManager.MODE_DEFAULT);
        if (granted) {
            shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else {
            shadowOf(app).denyPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
    }

    /** Waits for a call of the engine method whose arguments after the engine handle are these. */
    public static String awaitCall(String method, String args) {
        java.util.regex.Pattern call = java.util.regex.Pattern.compile(
                "cad: \\w+\\." + method + "\\(-?\\d+" + java.util.regex.Pattern.quote(args.isEmpty() ? ")" : ", " + args + ")"));
        for (int i = 0; i < 250; i++) {
            for (String line : engine().split("\n")) {
                if (call.matcher(line).matches()) {
                    return line;
                }
            }
            idle(20);
        }
        fail("the engine got no call " + method + "(.., " + args + ")\n" + engine());
        return null;
    }

    /** A finger's tap: the view is pressed while it handles the click; then the screen settles. */
    public static void tap(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        settle();
    }

    /** Runs the main looper with its clock moved on: layout frames and delayed posts run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Opens a CADInputSeekBar's keypad, types the number and presses OK. */
    public static void typeNumber(View bar, String number) {
        bar.findViewById(R.id.imageViewInputSeekBarViewEdit).performClick();
        settle();
        for (char c : number.toCharArray()) {
            pressKeys(bar, String.valueOf(c));
        }
        pressKeys(bar, bar.getContext().getString(R.string.strCADInputSeekBarOk));
    }

    /** Presses the keys with these labels on a keypad, scrolling keys below its edge into view. */
    public static void pressKeys(View keypad, String... labels) {
        for (String label : labels) {
            androidx.recyclerview.widget.RecyclerView keys = find(keypad, androidx.recyclerview.widget.RecyclerView.class, null);
            View key = find(keypad, View.class, label);
            for (int i = 0; key == null && i < keys.getAdapter().getItemCount(); i++) {
                keys.scrollToPosition(i);
                settle();
                key = find(keypad, View.class, label);
            }
            assertNotNull("no key " + label, key);
            key.performClick();
            settle();
        }
    }

    /** The first view of the type under root; with a key label, the clickable key showing it. */
    private static <T extends View> T find(View root, Class<T> type, String label) {
        if (type.isInstance(root) && (label == null || root.hasOnClickListeners()
                && root.findViewById(R.id.textViewCADFormulaInputViewEditButtonName) != null
                && label.contentEquals(((android.widget.TextView) root.findViewById(R.id.textViewCADFormulaInputViewEditButtonName)).getText()))) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until the GL thread has run every call queued so far and the main thread has handled
     * what they sent back, e.g. before the test answers for the engine.
     */
    public static void drainEngine(Activity activity) {
        GLSurfaceView view = activity.findViewById(R.id.CADGLSurfaceView);
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        view.queueEvent(done::countDown);
        for (int i = 0; i < 250 && done.getCount() > 0; i++) {
            idle(20);
        }
        if (done.getCount() > 0) {
            fail("the GL thread did not run its queue");
        }
        idle(20);
    }

    /** A finger's tap at a point of the activity's window, as the screen sends it; then the screen settles. */
    public static void tapScreen(Activity activity, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** A finger pressed at one point of the activity's window, moved in ten steps to another, lifted. */
    public static void drag(Activity activity, float fromX, float fromY, float toX, float toY) {
        long now = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * i, android.view.MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 220, android.view.MotionEvent.ACTION_UP, toX, toY, 0));
        settle();
    }
}
