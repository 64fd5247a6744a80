/*
 * Drives the gear and bolt generator screen end to end under Robolectric. Each test starts the
 * modelling screen through AppHost and opens the generator with the request intent the modelling
 * screen would send. It then fills the inputs and reads the engine calls that AppHost records.
 * Engine callbacks for progress and completion are played by calling the renderer taken from the
 * surface view. A finished generator's result is then fed back to the modelling screen to check
 * the call that adds the model. AppHost.clearEngine runs before a wait whenever an earlier line
 * with the same name could otherwise match it.
 */
package com.velvotia.handpaintcad.ModelGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.AppHost;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The model generator: gear and bolt previews from their parameters, progress, and the model handed back. */
@RunWith(RobolectricTestRunner.class)
public class ModelGeneratorJobsTest {
    /** The request code the modelling screen reads generated models under (CreateModelFromModelGeneratorActivity). */
    private static final int GENERATOR_REQUEST = 20;

    @Test
    public void gearIsGeneratedWithProgressAndGoesBackToTheModellingScreen() {
        HandPaintModelActivity main = AppHost.start();
        ModelGeneratorActivity generator = openGenerator(main);

        // Coefficients 1 and 0.25, together with the module and teeth that typeGear sets, give the
        // derived values checked below.
        typeGear(generator, "1", "0.25");
        generator.findViewById(R.id.imageViewGearCreate).performClick();

        String line = AppHost.awaitEngine("cppModelGeneratorGenerateGear(");
        // The engine line carries the inputs as escaped JSON, with the derived diameter already
        // filled in: 2.0 times 20 gives 40.0.
        assertTrue(line, line.contains("mIntChiShu\\\":20,\\\"mDoubleMoShu\\\":2.0,\\\"mDoubleFenDuYuanZhiJing\\\":40.0"));
        assertTrue(line, line.contains("mDoubleChiMianKuan\\\":10.0"));
        // Derived fields show three decimals: 2 × 20 = 40.000, and the second field's 4.500
        // matches (2 × 1 + 0.25) × 2 for addendum 1 and clearance 0.25.
        assertEquals("40.000", text(generator, R.id.editTextGearFenDuYuanZhiJing));
        assertEquals("4.500", text(generator, R.id.editTextGearChiGao));

        // the engine reports its progress and the end of the generation
        ModelGeneratorGLSurfaceViewRender renderer = renderer(generator);
        // The panel is fetched before any progress arrives, so the same fragment is checked for
        // shown and then hidden.
        Fragment progress = progressPanel(generator);
        // Every progress call here passes 0 as the first argument; at 40 the panel must be visible
        // and its message must read 40%.
        renderer.updateProgress(0, 40);
        // Idling runs pending main-looper work so the panel reflects the renderer call before it
        // is read.
        AppHost.idle(10);
        assertTrue(progress.isVisible());
        assertEquals("40%", ((TextView) progress.getView().findViewById(R.id.textViewModelGeneratorProgressMessage)).getText().toString());
        // Progress 100 followed by generateFinished must hide the panel and raise the toast
        // checked below.
        renderer.updateProgress(0, 100);
        renderer.generateFinished(0);
        AppHost.idle(10);
        assertFalse(progress.isVisible());
        assertEquals("生成新的齿轮", ShadowToast.getTextOfLatestToast());

        // create: the gear goes back to the modelling screen, which hands it to the engine
        generator.findViewById(R.id.imageViewModelGeneratorCreate).performClick();
        // handBack checks the generator finished with RESULT_OK before delivering its result.
        line = handBack(main, generator);
        // A gear comes back with 0 before its JSON and a bolt with 1, as the bolt test shows.
        assertTrue(line, line.contains(", 0, \"{\\\"mIntChiShu\\\":20,"));
    }

    @Test
    public void gearTypedAfterTheScreenIsRecreatedTakesItsCoefficientsAndGoesBack() {
        HandPaintModelActivity main = AppHost.start();
        // Only the start is recorded, so the intent is taken back from the shadow to build the
        // activity, as openGenerator does.
        main.startActivityForResult(new Intent(main, ModelGeneratorActivity.class), GENERATOR_REQUEST);
        ModelGeneratorActivity generator = Robolectric.buildActivity(ModelGeneratorActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().recreate().get();
        // The awaited destroy line shows that the first instance's renderer was torn down; the
        // inputs that follow go to the new instance.
        AppHost.awaitEngine("ModelGeneratorGLSurfaceViewRender.cppModelGeneratorDestroy(");
        AppHost.idle(10);
        typeGear(generator, "0.8", "0.3");
        generator.findViewById(R.id.imageViewGearCreate).performClick();
        // The two checked fields match 40 + 2 × 0.8 × 2 = 43.2 and 40 − 2 × (0.8 + 0.3) × 2 = 35.6
        // for module 2 and 20 teeth.
        assertEquals("43.200", text(generator, R.id.editTextGearChiDingYuanZhiJing));
        assertEquals("35.600", text(generator, R.id.editTextGearChiGenYuanZhiJing));

        // The recreated instance must still return its gear to the modelling screen.
        generator.findViewById(R.id.imageViewModelGeneratorCreate).performClick();
        String line = handBack(main, generator);
        assertTrue(line, line.contains(", 0, \"{\\\"mIntChiShu\\\":20,"));
    }

    @Test
    public void boltIsGeneratedFromTheChosenHeadThreadAndLength() {
        HandPaintModelActivity main = AppHost.start();
        ModelGeneratorActivity generator = openGenerator(main);
        TabLayout tabs = generator.findViewById(R.id.tablayoutModelGenerator);
        // Tab 1 is the bolt panel; clicking the tab's own view selects it the way a tap would.
        tabs.getTabAt(1).view.performClick();
        AppHost.idle(10);

        // Each choice regenerates the bolt at once: row 1 of the head list arrives as mIntHeadType
        // 2, and row 3 of the thread list arrives as mIntThreadType 4.
        click(generator.findViewById(R.id.recyclerViewBoltGeneratorHeadType), 1);
        assertTrue(AppHost.awaitEngine("cppModelGeneratorGenerateBolt(").contains("{\\\"mIntHeadType\\\":2,\\\"mIntThreadType\\\":1,"));
        // The log is cleared between steps so each wait sees the line caused by the latest choice,
        // not the one before it.
        AppHost.clearEngine();
        click(generator.findViewById(R.id.recyclerViewBoltGeneratorThreadType), 3);
        assertTrue(AppHost.awaitEngine("cppModelGeneratorGenerateBolt(").contains("{\\\"mIntHeadType\\\":2,\\\"mIntThreadType\\\":4,"));
        AppHost.clearEngine();
        // A length of 25 typed on the keypad arrives as 25.0, and the earlier head and thread
        // choices are kept.
        enter(generator.findViewById(R.id.cadInputSeekBarBoltGeneratorLength), "25");
        String line = AppHost.awaitEngine("cppModelGeneratorGenerateBolt(");
        assertTrue(line, line.contains("\\\"mIntThreadType\\\":4,\\\"mFloatLength\\\":25.0}"));

        generator.findViewById(R.id.imageViewModelGeneratorCreate).performClick();
        line = handBack(main, generator);
        // The returned model repeats the last bolt JSON exactly, after the 1 that marks a bolt.
        assertTrue(line, line.contains(", 1, \"{\\\"mIntHeadType\\\":2,\\\"mIntThreadType\\\":4,\\\"mFloatLength\\\":25.0}\")"));
    }

    @Test
    public void lockedGearWithBadInputAndBackSendNothing() {
        HandPaintModelActivity main = AppHost.start();
        // the modelling screen's control shows the lock's prompt and opens nothing
        main.findViewById(R.id.imageViewCommonMore).performClick();
        // The generator control on the modelling screen is locked.
        main.findViewById(R.id.imageViewCommonModelLibGenerator).performClick();
        // The prompt is the generator's name followed by the fixed text, and no activity is
        // started.
        assertEquals(main.getString(R.string.strHandpaintModelActivityGenerator) + " is not available in this version",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ModelGeneratorActivity generator = openGenerator(main);
        AppHost.clearEngine();
        // a number of teeth must be whole, and every input must be given
        type(generator, R.id.editTextGearMoShu, "2");
        type(generator, R.id.editTextGearYaLiJiao, "20");
        type(generator, R.id.editTextGearChiShu, "20.5");
        generator.findViewById(R.id.imageViewGearCreate).performClick();
        // After 200 ms of idling there is still no generate call, and the derived field stays
        // empty.
        AppHost.idle(200);
        assertFalse(AppHost.engine().contains("cppModelGeneratorGenerateGear("));
        assertEquals("", text(generator, R.id.editTextGearFenDuYuanZhiJing));

        // back: the modelling screen gets no model
        generator.findViewById(R.id.textViewModelGeneratorBack).performClick();
        assertTrue(generator.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(generator).getResultCode());
        // The cancel result is also fed to the modelling screen, and after two seconds no model
        // has been sent to the engine.
        shadowOf(main).receiveResult(generator.getIntent(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHost.idle(200);
        assertFalse(AppHost.engine().contains("cppgenerateModelFromModelGenerator("));
    }

    /** Past the lock: the modelling screen sends the generator's intent; the host brings up its surface. */
    private static ModelGeneratorActivity openGenerator(HandPaintModelActivity main) {
        // The log is cleared first so the init line awaited below belongs to this generator.
        AppHost.clearEngine();
        main.startActivityForResult(new Intent(main, ModelGeneratorActivity.class), GENERATOR_REQUEST);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ModelGeneratorActivity generator = Robolectric.buildActivity(ModelGeneratorActivity.class, intent).setup().get();
        // AppHost reports a 1280 × 400 surface, and the method returns only after the renderer's
        // init line shows up.
        AppHost.surfaceCreated(generator.findViewById(R.id.surfaceViewModelGenerator), 1280, 400);
        AppHost.awaitEngine("ModelGeneratorGLSurfaceViewRender.cppModelGeneratorInit(");
        return generator;
    }

    /** The generator's result reaches the modelling screen as the system returns it; the engine line it leads to. */
    private static String handBack(HandPaintModelActivity main, ModelGeneratorActivity generator) {
        // The generator must already be finishing with RESULT_OK; the modelling screen then
        // receives the result under the generator's intent, matching the request it made.
        assertTrue(generator.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(generator).getResultCode());
        AppHost.clearEngine();
        shadowOf(main).receiveResult(generator.getIntent(), Activity.RESULT_OK, shadowOf(generator).getResultIntent());
        // One second of main-looper time lets the modelling screen issue its engine call before
        // the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return AppHost.awaitEngine("CADSceneRender.cppgenerateModelFromModelGenerator(");
    }

    private static ModelGeneratorGLSurfaceViewRender renderer(ModelGeneratorActivity generator) {
        // Reads the surface view's private myRenderer field by reflection, so tests can call the
        // renderer's callbacks as the engine would.
        return ReflectionHelpers.getField(generator.findViewById(R.id.surfaceViewModelGenerator), "myRenderer");
    }

    private static Fragment progressPanel(ModelGeneratorActivity generator) {
        // Returns the first ModelGeneratorProgressFragment among the activity's top-level
        // fragments, and fails the test if none has been added.
        for (Fragment fragment : generator.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ModelGeneratorProgressFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no progress panel");
    }

    /** A gear of module 2, 20 teeth and 20 degrees, 10 wide, with the given addendum and clearance coefficients. */
    private static void typeGear(Activity generator, String addendum, String clearance) {
        type(generator, R.id.editTextGearMoShu, "2");
        type(generator, R.id.editTextGearYaLiJiao, "20");
        type(generator, R.id.editTextGearChiShu, "20");
        type(generator, R.id.editTextGearChiDingGaoXiShu, addendum);
        type(generator, R.id.editTextGearDingXiXiShu, clearance);
        type(generator, R.id.editTextGearYuanJiaoXiShu, "0.38");
        type(generator, R.id.editTextGearBeiXi, "0.1");
        type(generator, R.id.editTextGearChiMianKuan, "10");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(RecyclerView list, int position) {
        // The row must be laid out; findViewHolderForAdapterPosition gives null for a row that is
        // not bound, which fails with the row number.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
    }

    /** Opens a CADInputSeekBar's keypad, presses the keys and OK. */
    private static void enter(android.view.View seekBar, String keys) {
        // The edit icon opens the keypad, and idling lets it appear before its keys are read.
        seekBar.findViewById(R.id.imageViewInputSeekBarViewEdit).performClick();
        AppHost.idle(10);
        RecyclerView keypad = seekBar.findViewById(R.id.digitalInputKeyRecyclerView);
        // A newline is appended to stand for OK, and split("") yields one string per character, so
        // "25" presses 2, then 5, then OK.
        for (String key : (keys + "\n").split("")) {
            String name = key.equals("\n") ? seekBar.getContext().getString(R.string.strCADInputSeekBarOk) : key;
            android.view.View button = null;
            // Only the keypad's current children are searched, each key matched by its name text,
            // and the loop stops at the first match.
            for (int i = 0; i < keypad.getChildCount() && button == null; i++) {
                android.view.View child = keypad.getChildAt(i);
                if (name.contentEquals(((TextView) child.findViewById(R.id.textViewCADFormulaInputViewEditButtonName)).getText())) {
                    button = child;
                }
            }
            // Fails with the key's name when the keypad shows no such key.
            assertNotNull("the keypad has no key " + name, button);
            button.performClick();
        }
    }
}
