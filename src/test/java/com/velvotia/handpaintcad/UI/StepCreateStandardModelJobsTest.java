/*
 * Exercises the step panel that builds a standard model. Solid or surface tools open the panel,
 * and the test plays the engine by calling the GL surface view's interaction listener directly
 * with step, finish and data callbacks. After each callback, settle lets the UI catch up. The
 * checks then read label texts, visibility and the engine calls the panel records, such as
 * positions sent as x, y, z and a trailing 1. Each test sets mActivity, directly or through
 * openSolid, before engine, calculatorDialog or the panel lookups are used.
 */
package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.Base.ShapeBuilderUIAction;
import com.velvotia.handpaintcad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: create a standard model step by step from the slide toolbar's Solid tools. */
@RunWith(RobolectricTestRunner.class)
public class StepCreateStandardModelJobsTest {
    /**
     * Set anew by each test. engine and calculatorDialog dereference it, so it must be assigned
     * before they run.
     */
    private HandPaintModelActivity mActivity;

    @Test
    public void solidCubeIsBuiltStepByStepWithTheTypedPosition() {
        View panel = openSolid(R.id.imageViewSolidCube);
        // Clicking the tool sends the cube's ordinal with an empty string.
        assertNotNull(AppHost.awaitCall("cppOnActionModel", CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CUBE.ordinal() + ", \"\""));

        // the engine asks for the bottom start point: only the cube's own setting shows
        engine().stepcreatenextstep(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CUBE.ordinal(),
                ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomStartBox.ordinal());
        AppHost.settle();
        assertEquals(mActivity.getString(R.string.prompt1), text(panel, R.id.textViewStepCreateStandardModelName));
        assertEquals(mActivity.getString(R.string.strStepCreateStandardModelBottomStart), text(panel, R.id.textViewStepCreateStandardModelStep1));
        // At the bottom start step, only the middle check box shows. The Next icon checked below
        // is hidden until the height step.
        assertTrue(panel.findViewById(R.id.checkBoxCreateStandardModelCheckBoxMiddle).isShown());
        assertFalse(panel.findViewById(R.id.checkBoxCreateStandardModelCheckBox).isShown());
        assertFalse(panel.findViewById(R.id.radioButtonCreateStandardModelStepPlyLineType).isShown());
        assertFalse(panel.findViewById(R.id.imageViewStepCreateStandardModelStep1).isShown());

        AppHost.clearEngine();
        AppHost.typeNumber(panel.findViewById(R.id.CADInputSeekBarCreateStandardModelPosX), "12");
        // Typing 12 for X sends the whole position, with Y and Z still at 0.
        assertNotNull(AppHost.awaitCall("cppstepcreatemodelsetpos", "12, 0, 0, 1"));
        AppHost.typeNumber(panel.findViewById(R.id.CADInputSeekBarCreateStandardModelPosZ), "-3.5");
        // Typing -3.5 for Z keeps X at 12, so each send carries all three current values.
        assertNotNull(AppHost.awaitCall("cppstepcreatemodelsetpos", "12, 0, -3.5, 1"));
        AppHost.tap(panel.findViewById(R.id.imageViewCreateStandardModelSelectPos));
        // The select-position button confirms the same three values through the ok call.
        assertNotNull(AppHost.awaitCall("cppstepcreatemodelsetposok", "12, 0, -3.5, 1"));
        AppHost.tap(panel.findViewById(R.id.checkBoxCreateStandardModelCheckBoxMiddle));
        // Ticking the middle box sends true.
        assertNotNull(AppHost.awaitCall("cppStepCreateModelCheck", "true"));

        // the height step can be finished with Next
        engine().stepcreatenextstep(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CUBE.ordinal(),
                ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightBox.ordinal());
        AppHost.settle();
        // The Next icon, hidden at the first step, finishes the height step.
        AppHost.tap(panel.findViewById(R.id.imageViewStepCreateStandardModelStep1));
        // complete carries no arguments.
        assertNotNull(AppHost.awaitCall("cppstepcreatemodelcomplete", ""));

        // the engine has built it: the panel gives way to the solid toolbar again
        engine().stepcreatenfinish(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CUBE.ordinal());
        AppHost.settle();
        // The finish callback alone swaps the step panel for the solid toolbar.
        assertFalse(AppHost.shownPanels(mActivity).contains("StepCreateStandardModelFragment"));
        assertTrue(AppHost.shownPanels(mActivity).contains("SolidToolFragment"));
    }

    @Test
    public void lineByCentreAndLengthIsNamedAndAsksForItsEndVertex() {
        mActivity = AppHost.start();
        mActivity.findViewById(R.id.imageViewSlideSurface).performClick();
        AppHost.settle();
        mActivity.findViewById(R.id.imageViewSurfaceLine).performClick();
        AppHost.settle();
        DialogFragment picker = (DialogFragment) mActivity.getSupportFragmentManager()
                .findFragmentByTag(mActivity.getString(R.string.strHandpaintModelActivityCreateLine));
        picker.getDialog().findViewById(R.id.imageViewSelectCreateModelTypeCenterLengthLine).performClick();
        AppHost.settle();
        engine().stepcreatenextstep(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_CENTERLENGTHLINE.ordinal(),
                ShapeBuilderUIAction.ShapeBuilder_CurAction3d_CenterLength_EndPoint.ordinal());
        AppHost.settle();
        // The step panel is the parent of its name label.
        View panel = (View) mActivity.findViewById(R.id.textViewStepCreateStandardModelName).getParent();
        assertEquals(mActivity.getString(R.string.strSelectCreateModelMiddleLine), text(panel, R.id.textViewStepCreateStandardModelName));
        assertEquals(mActivity.getString(R.string.strStepCreateStandardModelEndVertex), text(panel, R.id.textViewStepCreateStandardModelStep1));
    }

    @Test
    public void calculatorShowsTheEngineValueAndRejectsABadFormula() {
        View panel = openSolid(R.id.imageViewSolidCylinder);
        View y = panel.findViewById(R.id.CADInputSeekBarCreateStandardModelPosY);
        // The calculator is opened from the Y bar of the cylinder's panel.
        View calculator = openCalculator(y);

        AppHost.clearEngine();
        AppHost.pressKeys(calculator, "2", "*", "(", "3", "+", "1", ")", "=");
        // The keys form 2*(3+1), sent quoted to the engine for evaluation. The result, 8, shows as
        // =8.
        assertNotNull(AppHost.awaitCall("cppEvalFormulaValue", "\"2*(3+1)\""));
        assertEquals("=8", text(calculator, R.id.textViewCADFormulaInputViewEditValue));
        AppHost.pressKeys(calculator, mActivity.getString(R.string.strCADFormulaInputViewOk));
        // OK writes 8 into Y. The position goes out as 0, 8, 0, 1, and the bar shows it to three
        // decimals, 8.000.
        assertNotNull(AppHost.awaitCall("cppstepcreatemodelsetpos", "0, 8, 0, 1"));
        assertEquals("8.000", text(y, R.id.textViewDigitalInputDigital));

        // a formula the engine cannot evaluate keeps the calculator open with an error
        calculator = openCalculator(y);
        // The unbalanced 2*( is sent with OK straight away, with no = first.
        AppHost.pressKeys(calculator, "2", "*", "(", mActivity.getString(R.string.strCADFormulaInputViewOk));
        assertNotNull(AppHost.awaitCall("cppEvalFormulaValue", "\"2*(\""));
        assertEquals(mActivity.getString(R.string.strCADFormulaInputViewErrorInput), text(calculator, R.id.textViewCADFormulaInputViewEditValue));
        // The failed evaluation leaves the calculator's dialog up.
        assertTrue(calculatorDialog().isVisible());
    }

    @Test
    public void absolutePositionModeShowsThePositionTheEngineReported() {
        View panel = openSolid(R.id.imageViewSolidSphere);
        // One data callback reports the absolute and relative positions together.
        engine().asyncparamtoui("{\"PosX\":1,\"PosY\":2,\"PosZ\":3,\"RelPosX\":4,\"RelPosY\":5,\"RelPosZ\":6}");
        AppHost.settle();

        AppHost.tap(panel.findViewById(R.id.radioButtonAbsolutePos));
        // The absolute radio shows PosX to PosZ with three decimals; the relative radio shows
        // RelPosX to RelPosZ.
        assertEquals("1.000 2.000 3.000", positions(panel));
        assertEquals("x", text(panel.findViewById(R.id.CADInputSeekBarCreateStandardModelPosX), R.id.textViewCADInputSeekBarViewName));
        AppHost.tap(panel.findViewById(R.id.radioButtonRelativePos));
        assertEquals("4.000 5.000 6.000", positions(panel));

        AppHost.clearEngine();
        AppHost.tap(panel.findViewById(R.id.imageViewCreateStandardModelSelectPos));
        // With the relative radio still selected, confirming sends 4, 5, 6.
        assertNotNull(AppHost.awaitCall("cppstepcreatemodelsetposok", "4, 5, 6, 1"));
    }

    @Test
    public void aHiddenOrLockedActiveLayerTakesNoNewModel() {
        mActivity = AppHost.start();
        mActivity.findViewById(R.id.imageViewSlideSolid).performClick();
        AppHost.settle();
        AppHost.clearEngine();
        // the engine's scene list: the active layer is locked, then hidden and locked
        mActivity.updatescenelist("{\"mSceneLayerIDS\":[{\"mIntID\":1,\"mBooleanActived\":true,\"mBooleanVisible\":true,\"mBooleanLock\":true}]}");
        mActivity.findViewById(R.id.imageViewSolidCube).performClick();
        // A visible but locked active layer gives the lock message.
        assertEquals(mActivity.getString(R.string.CannotAddModelWhenLock), ShadowToast.getTextOfLatestToast());
        mActivity.updatescenelist("{\"mSceneLayerIDS\":[{\"mIntID\":1,\"mBooleanActived\":true,\"mBooleanVisible\":false,\"mBooleanLock\":true}]}");
        mActivity.findViewById(R.id.imageViewSolidCube).performClick();
        // A layer that is both hidden and locked gives the hidden message, so the hidden check
        // comes before the lock check.
        assertEquals(mActivity.getString(R.string.CannotAddModelWhenHidden), ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        assertFalse(AppHost.shownPanels(mActivity).contains("StepCreateStandardModelFragment"));
        // Neither refusal opens the step panel or sends a model call.
        assertFalse(AppHost.engine().contains("cppOnActionModel("));
    }

    /** Starts the app, opens the slide toolbar's Solid tools and clicks one; returns the step panel. */
    private View openSolid(int tool) {
        mActivity = AppHost.start();
        mActivity.findViewById(R.id.imageViewSlideSolid).performClick();
        AppHost.settle();
        // The record is cleared after the toolbar opens, so only the tool click's calls remain.
        AppHost.clearEngine();
        mActivity.findViewById(tool).performClick();
        AppHost.settle();
        assertTrue(AppHost.shownPanels(mActivity).contains("StepCreateStandardModelFragment"));
        return (View) mActivity.findViewById(R.id.textViewStepCreateStandardModelName).getParent();
    }

    /** The renderer's side: what the engine calls back. */
    private CADSceneRender.CADSceneRenderInteractionListener engine() {
        // The GL surface view implements the renderer's interaction listener, so the test calls
        // the engine's callbacks on it directly.
        return (CADSceneRender.CADSceneRenderInteractionListener) mActivity.findViewById(R.id.CADGLSurfaceView);
    }

    /** Opens the bar's keypad if closed and double-taps its edit key, which brings up the calculator. */
    private View openCalculator(View bar) {
        // findViewById returns null when the bar has no such edit icon, and then the keypad step
        // is skipped.
        if (bar.findViewById(R.id.imageViewInputSeekBarViewEdit) != null) {
            bar.findViewById(R.id.imageViewInputSeekBarViewEdit).performClick();
            AppHost.settle();
        }
        View edit = bar.findViewById(R.id.imageViewDigitalInputEdit);
        // Two clicks in a row make the double tap.
        edit.performClick();
        edit.performClick();
        AppHost.settle();
        return calculatorDialog().getDialog().findViewById(R.id.cadFormulaInputViewCalculator);
    }

    private DialogFragment calculatorDialog() {
        // The calculator is tagged with the calculator string resource. The result is null when
        // the calculator is not shown.
        return (DialogFragment) mActivity.getSupportFragmentManager()
                .findFragmentByTag(mActivity.getString(R.string.strCADInputSeekBarCalculator));
    }

    private static String positions(View panel) {
        // The X, Y and Z value labels are joined with single spaces, for example 1.000 2.000
        // 3.000.
        return text(panel.findViewById(R.id.CADInputSeekBarCreateStandardModelPosX), R.id.textViewCADInputSeekBarViewValue) + " "
                + text(panel.findViewById(R.id.CADInputSeekBarCreateStandardModelPosY), R.id.textViewCADInputSeekBarViewValue) + " "
                + text(panel.findViewById(R.id.CADInputSeekBarCreateStandardModelPosZ), R.id.textViewCADInputSeekBarViewValue);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
