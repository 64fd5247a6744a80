/*
 * Checks the app's start under Robolectric through AppHost. One test agrees to the privacy
 * consent, then checks what the modelling screen loaded, which panels it shows and which engine
 * calls were printed. The other checks that declining starts no next screen and that a consent
 * given once is not asked for again within the same test.
 */
package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** The start: `mvn -B test -Dtest=AppStartTest` runs it, prints the screen and pictures it in target/start.png. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void agreeingLoadsTheLibrariesAndOpensTheModellingScreen() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        CADApplication app = (CADApplication) RuntimeEnvironment.getApplication();
        assertTrue(new File(activity.getFilesDir(), "Shaders/cad_style_default.png").exists());
        assertFalse(app.getHandpaintColorsCSS().isEmpty());
        assertFalse(app.getHandpaintColorsChi().isEmpty());
        // Exact sizes, not just non-empty: any change in how many materials or styles the app
        // loads breaks these two asserts.
        assertEquals(25, app.getCADMaterialObjectsEditor().size());
        assertEquals(8, app.getCADStyleObjectsEditor().size());
        assertFalse(app.getCADMapObjects().isEmpty());
        assertFalse(app.getIntsFavColors().isEmpty());
        // awaitEngine polls the printed lines for up to 250 rounds of idling and 20 ms sleeps, so
        // this fails only if no load call appears in that time.
        assertNotNull(AppHost.awaitEngine("CADSceneRender.cppLoad("));
        List<String> shown = AppHost.shownPanels(activity);
        assertTrue(shown.contains("CommonToolFragment"));
        assertTrue(shown.contains("SlideToolFragment"));
        AppHost.show(activity, "start");

        // a recreated screen frees the old engine viewer
        activity.recreate();
        // No assert is needed here, because awaitEngine fails the test itself when no destroy call
        // is printed.
        AppHost.awaitEngine("CADSceneRender.cppDestroy(");
    }

    @Test
    public void consentIsRememberedAndDecliningStops() {
        // Declining leaves no next activity started, so getNextStartedActivity gives null.
        assertNull(AppHost.launch(false));
        assertNotNull(AppHost.launch(true));
        // the second launch asks no more
        Intent next = AppHost.launch(false);
        // Once consent is stored, launch finds no privacy dialog, so the false answer is never
        // clicked and the modelling screen still starts.
        assertEquals(HandPaintModelActivity.class.getName(), next.getComponent().getClassName());
    }
}
