/*
 * Plays through the step-create tools reached from the slide toolbar, acting as both the user and
 * the engine. start and open bring up a tool group and its step panel. step reports an engine step
 * through the GL surface view's listener, and call waits for a recorded engine call whose
 * arguments begin with the editor type's ordinal. Settings travel as JSON strings, which json
 * builds quoted and escaped as they appear in the record. Most tests check that finishing or
 * exiting hides the step panel and shows its tool group again; some re-enter a tool to show
 * settings carried over from the last finish.
 */
package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintType;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintAction;
import com.velvotia.handpaintcad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs: the step-create tools of the slide toolbar, one tool group a test. */
@RunWith(RobolectricTestRunner.class)
public class StepCreateToolJobsTest {
    /**
     * Set by start and used by engine, panel, assertShown and the view lookups. Each test assigns
     * it before anything else runs.
     */
    private HandPaintModelActivity mActivity;

    @Test
    public void loftSettingsReachTheEngineAndAreLoadedOnTheNextEntry() {
        ModelEditorType loft = ModelEditorType.MODEL_EDITOR_LOFT_TYPE_STRAIGHTLOFT;
        View panel = open(R.id.imageViewSlideLoft, R.id.imageViewLoftStraightLoft, "LineLoftStepCreateFragment");
        // Entering the loft sends its stored config, followed by a check with the None step.
        call("cppStepCreateEnter", loft, json("{\"mIntSize\":5.0,\"mBooleanHeightMiddle\":false,\"mBooleanCreateSolid\":true,\"mBooleanKeep\":false}"));
        call("cppStepCreateCheckOk", loft, "" + StepCreateAction.StepCreateAction_None.ordinal());

        // Once the engine reports the select step as ok, the Ok icon sends a check for that step.
        step(loft, StepCreateAction.StepCreateAction_LineLoft_SelectObject, true);
        AppHost.tap(panel.findViewById(R.id.imageViewLinearLayoutLineLoftOk));
        call("cppStepCreateCheckOk", loft, "" + StepCreateAction.StepCreateAction_LineLoft_SelectObject.ordinal());
        AppHost.tap(panel.findViewById(R.id.radioButtonLineLoftValueHeight));
        // The height radio sets type 0.
        call("cppStepCreateFragmentSetType", loft, "0");
        step(loft, StepCreateAction.StepCreateAction_LineLoft_SelectType, true);
        AppHost.typeNumber(panel.findViewById(R.id.cadInputSeekBarHeight), "7");
        // Typing 7 changes only mIntSize, from 5.0 to 7.0; the other keys are unchanged. The float
        // form 7.0 is what the record holds.
        String edited = json("{\"mIntSize\":7.0,\"mBooleanHeightMiddle\":false,\"mBooleanCreateSolid\":true,\"mBooleanKeep\":false}");
        call("cppStepCreateFragmentConfig", loft, edited);
        AppHost.tap(panel.findViewById(R.id.imageViewLineLoftHeightValueOk));
        call("cppStepCreateFinish", loft, "");
        // After finish, the loft tool group is back and the step panel is gone.
        assertShown("ModelCreateLoftToolFragment", "LineLoftStepCreateFragment");

        // the next straight loft starts from the finished one's settings
        AppHost.clearEngine();
        mActivity.findViewById(R.id.imageViewLoftStraightLoft).performClick();
        AppHost.settle();
        // Clicking straight loft again enters with the finished config, so the height bar shows
        // 7.000.
        call("cppStepCreateEnter", loft, edited);
        assertEquals("7.000", text(panel.findViewById(R.id.cadInputSeekBarHeight), R.id.textViewCADInputSeekBarViewValue));
    }

    @Test
    public void booleanIntersectionGoesFromSelectionToSettingsToTheEngine() {
        ModelEditorType inter = ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANINTER;
        View panel = open(R.id.imageViewSlideBoolean, R.id.imageViewBooleanInter, "BooleanInterStepCreateFragment");
        call("cppStepCreateEnter", inter, json("{\"mBooleanKeep\":false,\"mDoubleTolerance\":0.001}"));

        View selectOk = panel.findViewById(R.id.imageViewBooleanInterStepCreateOk);
        // A step reported as not ok keeps the Ok hidden; the same step reported ok lets it be
        // tapped.
        step(inter, StepCreateAction.StepCreateAction_BooleanInter_SelectObject, false);
        assertFalse(selectOk.isShown());
        step(inter, StepCreateAction.StepCreateAction_BooleanInter_SelectObject, true);
        AppHost.tap(selectOk);
        call("cppStepCreateCheckOk", inter, "" + StepCreateAction.StepCreateAction_BooleanInter_SelectObject.ordinal());
        step(inter, StepCreateAction.StepCreateAction_BooleanInter_Setting, true);
        // The settings step first sends the config as entered, before any change.
        call("cppStepCreateFragmentConfig", inter, json("{\"mBooleanKeep\":false,\"mDoubleTolerance\":0.001}"));
        AppHost.tap(panel.findViewById(R.id.switchBooleanInterSettingkeep));
        AppHost.typeNumber(panel.findViewById(R.id.cadInputSeekBarBooleanInterTolerance), "0.01");
        // The switch and the typed tolerance arrive together in one config line.
        call("cppStepCreateFragmentConfig", inter, json("{\"mBooleanKeep\":true,\"mDoubleTolerance\":0.01}"));
        AppHost.tap(panel.findViewById(R.id.imageViewBooleanInterOk));
        call("cppStepCreateFinish", inter, "");
        assertShown("ModelCreateBooleanToolFragment", "BooleanInterStepCreateFragment");
    }

    @Test
    public void surfaceTangentLineIsChosenInTheLinePickerAndSentWithItsLines() {
        ModelEditorType tangent = ModelEditorType.MODEL_EDITOR_TYPE_TAGENTLINE;
        start(R.id.imageViewSlideSurface);
        mActivity.findViewById(R.id.imageViewSurfaceLine).performClick();
        AppHost.settle();
        DialogFragment picker = (DialogFragment) mActivity.getSupportFragmentManager()
                .findFragmentByTag(mActivity.getString(R.string.strHandpaintModelActivityCreateLine));
        picker.getDialog().findViewById(R.id.imageViewSelectCreateModelTypeTagentLine).performClick();
        AppHost.settle();
        // The step panel replaces the surface toolbar.
        assertShown("TagentLineStepCreateFragment", "SurfaceToolFragment");
        call("cppStepCreateEnter", tangent, json("{\"mBooleanLine1\":true,\"mBooleanLine2\":false,\"mBooleanLine3\":false,\"mBooleanLine4\":false}"));

        step(tangent, StepCreateAction.StepCreateAction_CreateStandardModel_TAGENTLINE_SelectAObject, true);
        // The ok report for the first object sends the check on its own, with no tap.
        call("cppStepCreateCheckOk", tangent, "" + StepCreateAction.StepCreateAction_CreateStandardModel_TAGENTLINE_SelectAObject.ordinal());
        step(tangent, StepCreateAction.StepCreateAction_CreateStandardModel_TAGENTLINE_SelectBObject, true);
        View panel = panel("TagentLineStepCreateFragment");
        AppHost.tap(panel.findViewById(R.id.checkBoxTagent2));
        // Ticking checkBoxTagent2 turns on both mBooleanLine3 and mBooleanLine4. Line1 stays true
        // and Line2 stays false, so one box drives two flags.
        call("cppStepCreateFragmentConfig", tangent, json("{\"mBooleanLine1\":true,\"mBooleanLine2\":false,\"mBooleanLine3\":true,\"mBooleanLine4\":true}"));
        AppHost.tap(panel.findViewById(R.id.imageViewStepTagentLineSetOk));
        call("cppStepCreateFinish", tangent, "");
        assertShown("SurfaceToolFragment", "TagentLineStepCreateFragment");
    }

    @Test
    public void nEdgeSurfaceHeightStartsFromItsSetting() {
        View panel = open(R.id.imageViewSurfaceNURBSExtendSurface, R.id.imageViewExtendSurfaceToolNSurface, "NEdgeSufaceStepCreateFragment");
        call("cppStepCreateEnter", ModelEditorType.MODEL_EDITOR_TYPE_NSURFACE, json("{\"mFloatHeight\":1.0}"));
        // The entered mFloatHeight of 1.0 shows as 1.000 on the height bar.
        assertEquals("1.000", text(panel.findViewById(R.id.cadInputSeekBarNEdgeSurfaceHeight), R.id.textViewCADInputSeekBarViewValue));
    }

    @Test
    public void extendSurfaceBoundSendsItsEdgeAndSettings() {
        ModelEditorType bound = ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_BOUND;
        View panel = open(R.id.imageViewSurfaceNURBSExtendSurface, R.id.imageViewExtendSurfaceToolBound, "ExtendSurfaceBoundStepCreateFragment");
        call("cppStepCreateEnter", bound, json("{\"mBooleanKeep\":false,\"mIntMaxDegree\":5,\"mIntMaxSegment\":10,\"mFloatTolerance\":0.0}"));

        step(bound, StepCreateAction.StepCreateAction_ExtendSurfaceBound_SelectEdge, true);
        AppHost.tap(panel.findViewById(R.id.imageViewExtendSurfaceBoundSelectEdge));
        // Tapping the edge selector checks the select-edge step.
        call("cppStepCreateCheckOk", bound, "" + StepCreateAction.StepCreateAction_ExtendSurfaceBound_SelectEdge.ordinal());
        AppHost.typeNumber(panel.findViewById(R.id.cadInputSeekBarBoundSurfaceMaxDegree), "3");
        // Typing 3 changes only mIntMaxDegree, from 5 to 3.
        call("cppStepCreateFragmentConfig", bound, json("{\"mBooleanKeep\":false,\"mIntMaxDegree\":3,\"mIntMaxSegment\":10,\"mFloatTolerance\":0.0}"));
        AppHost.tap(panel.findViewById(R.id.imageViewBoundSurfaceValueOk));
        call("cppStepCreateFinish", bound, "");
        assertShown("ExtendSurfaceCreateToolFragment", "ExtendSurfaceBoundStepCreateFragment");
    }

    @Test
    public void nurbsCurvePoleIsAddedAtThePositionTheEngineShowsAndTheUserTypes() {
        ModelEditorType addPole = ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE_ADDPOLE;
        View panel = open(R.id.imageViewSurfaceNURBSEditNURBS, R.id.imageViewEditModelBIANJINURBSCURVE_AddControlPt,
                "NurbsEditEditNurbsCurveAddPoleStepCreateFragment");
        call("cppStepCreateEnter", addPole, json("{\"mFloatPosition\":0.0}"));

        step(addPole, StepCreateAction.StpeCreateAction_EditNurbsCurveAddPole_SelectCurve, true);
        call("cppStepCreateCheckOk", addPole, "" + StepCreateAction.StpeCreateAction_EditNurbsCurveAddPole_SelectCurve.ordinal());
        View position = panel.findViewById(R.id.seekBarNURBSEditEditNurbsCurveAddPoleUVPosition);
        // A scene data callback with the editor type's ordinal and 0.25 updates the position bar,
        // which shows 0.250.
        engine().asyncscenedatatoui("{\"mIntType\":" + addPole.ordinal() + ",\"mFloatValue\":0.25}");
        AppHost.settle();
        assertEquals("0.250", text(position, R.id.textViewCADInputSeekBarViewValue));
        AppHost.typeNumber(position, "0.5");
        // Typing 0.5 goes out as mFloatPosition 0.5.
        call("cppStepCreateFragmentConfig", addPole, json("{\"mFloatPosition\":0.5}"));
        AppHost.tap(panel.findViewById(R.id.imageViewNURBSEditEditNurbsCurveAddPoleSetOk));
        call("cppStepCreateFinish", addPole, "");
        assertShown("NurbsEditToolFragment", "NurbsEditEditNurbsCurveAddPoleStepCreateFragment");
    }

    @Test
    public void filletSizeIsSavedOnFinishButNotOnClose() {
        ModelEditorType fillet = ModelEditorType.MODEL_EDITOR_TYPE_EDGEFILLET;
        View panel = open(R.id.imageViewSlideModelEdit, R.id.imageViewEditModelYUANJIAO, "EditFilletStepCreateFragment");
        call("cppStepCreateEnter", fillet, json("{\"mIntSize\":5.0,\"mBooleanFirstEdgeDir\":false,\"mBooleanSecondEdgeDir\":false}"));
        step(fillet, StepCreateAction.StepCreateAction_EdgeFillet_SelectEdgeFirst, true);
        step(fillet, StepCreateAction.StepCreateAction_EdgeFillet_SelectEdgeSecond, true);
        // The check is awaited for the second edge step once both edges are reported ok.
        call("cppStepCreateCheckOk", fillet, "" + StepCreateAction.StepCreateAction_EdgeFillet_SelectEdgeSecond.ordinal());
        View size = panel.findViewById(R.id.cadInputSeekBarEditFilletStepCreateValue);
        AppHost.typeNumber(size, "2");
        String two = json("{\"mIntSize\":2.0,\"mBooleanFirstEdgeDir\":false,\"mBooleanSecondEdgeDir\":false}");
        call("cppStepCreateFragmentConfig", fillet, two);
        AppHost.tap(panel.findViewById(R.id.imageViewEditFilletStepCreateOk));
        call("cppStepCreateFinish", fillet, "");

        // a size typed and then closed is not kept
        reenter(R.id.imageViewEditModelYUANJIAO);
        // Re-entry enters with size 2.0, the size from the last finish.
        call("cppStepCreateEnter", fillet, two);
        step(fillet, StepCreateAction.StepCreateAction_EdgeFillet_SelectEdgeFirst, true);
        step(fillet, StepCreateAction.StepCreateAction_EdgeFillet_SelectEdgeSecond, true);
        AppHost.typeNumber(size, "9");
        // Tapping the panel's name label closes the tool with an exit call rather than a finish.
        AppHost.tap(panel.findViewById(R.id.imageViewEditFilletName));
        call("cppStepCreateExit", fillet, "");
        assertShown("ModelEditToolFragment", "EditFilletStepCreateFragment");
        reenter(R.id.imageViewEditModelYUANJIAO);
        // The 9 typed before closing is dropped: the next entry still carries 2.0.
        call("cppStepCreateEnter", fillet, two);

        // a ticked edge direction is kept too, and its box is ticked when the tool comes back
        step(fillet, StepCreateAction.StepCreateAction_EdgeFillet_SelectEdgeFirst, true);
        step(fillet, StepCreateAction.StepCreateAction_EdgeFillet_SelectEdgeSecond, true);
        AppHost.tap(panel.findViewById(R.id.checkBoxFilletFirstEdgeDir));
        String ticked = json("{\"mIntSize\":2.0,\"mBooleanFirstEdgeDir\":true,\"mBooleanSecondEdgeDir\":false}");
        call("cppStepCreateFragmentConfig", fillet, ticked);
        AppHost.tap(panel.findViewById(R.id.imageViewEditFilletStepCreateOk));
        call("cppStepCreateFinish", fillet, "");
        reenter(R.id.imageViewEditModelYUANJIAO);
        call("cppStepCreateEnter", fillet, ticked);
        // Entering with the ticked config restores the check box.
        assertTrue(((CheckBox) panel.findViewById(R.id.checkBoxFilletFirstEdgeDir)).isChecked());
    }

    @Test
    public void measuredLengthIsShownInTheModelInfo() {
        ModelEditorType length = ModelEditorType.MODEL_EDITOR_TYPE_MEASURELENGTH;
        open(R.id.imageViewSlideAnalysis, R.id.imageViewMeasureLength, "MeasureLengthStepCreateFragment");
        // Measuring has no settings, so entering sends an empty quoted string.
        call("cppStepCreateEnter", length, "\"\"");

        // Info sent with this type's ordinal shows as the first item of the measure list.
        engine().asyncscenedatatoui("{\"mIntType\":" + length.ordinal() + ",\"mStringInfo\":\"Length 12.5\"}");
        AppHost.settle();
        ListView measures = mActivity.findViewById(R.id.listViewMeasureInfo);
        assertTrue(measures.isShown());
        assertEquals("Length 12.5", measures.getAdapter().getItem(0));
        step(length, StepCreateAction.StepCreateAction_MeasureLength_SelectShape, true);
        call("cppStepCreateCheckOk", length, "" + StepCreateAction.StepCreateAction_MeasureLength_SelectShape.ordinal());
        call("cppStepCreateFinish", length, "");
        assertShown("AnalysisToolFragment", "MeasureLengthStepCreateFragment");
    }

    @Test
    public void valueTransformMovesAlongTheChosenDirectionByTheTypedDistance() {
        ModelEditorType move = ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DMOVE;
        View panel = open(R.id.imageViewValueTransform, R.id.imageViewValueTransformTranslate3D, "ValueTransform3DMoveStepCreateFragment");
        call("cppStepCreateEnter", move, json("{\"mIntCopy\":0,\"mIntDir\":0,\"mFloatDistanceX\":0.0,\"mFloatDistanceY\":0.0,\"mFloatDistanceZ\":0.0,\"mFloatDistance\":0.0}"));

        step(move, StepCreateAction.StepCreateAction_ValueTransform_3DMove_SelectShape, true);
        // The select-shape Ok is tapped without any check call being awaited here.
        AppHost.tap(panel.findViewById(R.id.imageViewValueTransform3DMoveSelectShapeOk));
        AppHost.tap(panel.findViewById(R.id.radioButtonValueTransform3DMoveSelectBase));
        // The base-point radio sets type 0.
        call("cppStepCreateFragmentSetType", move, "0");
        AppHost.tap(panel.findViewById(R.id.radioButtonValueTransform3DMoveDirZ));
        AppHost.typeNumber(panel.findViewById(R.id.cadInputSeekBarValueTransform3DDistanceZ), "4");
        // Direction Z gives mIntDir 2, and the typed 4 appears as both mFloatDistanceZ and
        // mFloatDistance.
        call("cppStepCreateFragmentConfig", move, json("{\"mIntCopy\":0,\"mIntDir\":2,\"mFloatDistanceX\":0.0,\"mFloatDistanceY\":0.0,\"mFloatDistanceZ\":4.0,\"mFloatDistance\":4.0}"));
        step(move, StepCreateAction.StepCreateAction_ValueTransform_3DMove_SelectEndPnt, true);
        AppHost.tap(panel.findViewById(R.id.imageViewTransform3DMoveOk));
        call("cppStepCreateCheckOk", move, "" + StepCreateAction.StepCreateAction_ValueTransform_3DMove_SelectEndPnt.ordinal());
        call("cppStepCreateFinish", move, "");
        // choosing a direction is no base point type
        assertFalse(AppHost.engine().matches("(?s).*cppStepCreateFragmentSetType\\(\\d+, " + move.ordinal() + ", 1\\).*"));
    }

    @Test
    public void coordinateSystemIsRotatedByTheTypedAngles() {
        ModelEditorType rotate = ModelEditorType.MODEL_EDITOR_TYPE_ROTATECOORDINATE;
        View panel = open(R.id.imageViewSlideCoordinateSystem, R.id.imageViewCoordinateSystemRotate, "CoordinateSystemRotateStepCreateFragment");
        call("cppStepCreateEnter", rotate, json("{\"mFloatX\":0.0,\"mFloatY\":0.0,\"mFloatZ\":0.0}"));
        AppHost.typeNumber(panel.findViewById(R.id.cadInputSeekBarRotateX), "30");
        AppHost.typeNumber(panel.findViewById(R.id.cadInputSeekBarRotateZ), "-45");
        // Both angles arrive in one config line, with Y left at 0.0.
        call("cppStepCreateFragmentConfig", rotate, json("{\"mFloatX\":30.0,\"mFloatY\":0.0,\"mFloatZ\":-45.0}"));
        AppHost.tap(panel.findViewById(R.id.imageViewCreateCoordinateSysteRotateStepCreateSet));
        call("cppStepCreateFinish", rotate, "");
        assertShown("CoordinateSystemFragment", "CoordinateSystemRotateStepCreateFragment");
    }

    @Test
    public void lengthConstraintOpensItsPanelAndEndsWhenTheEngineHasTheEdge() {
        GeometryConstraintType length = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstLength;
        start(R.id.imageViewValueConstraint);
        mActivity.findViewById(R.id.imageViewGeometryConstraintConstLength).performClick();
        AppHost.settle();
        assertShown("GeometryConstraintLengthStepCreateFragment", "GeometryConstraintToolFragment");
        // Entering sends an empty string; the panel then checks the None step.
        AppHost.awaitCall("cppstepcreategeometryconstraintenter", length.ordinal() + ", \"\"");
        AppHost.awaitCall("cppstepcreategeometryconstraintok", length.ordinal() + ", "
                + StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_NONE.ordinal());

        // Once the edge step is reported ok, the panel checks that step and then finishes on its
        // own.
        engine().checkstepcreategeometryconstraintstep(length.ordinal(),
                StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LENGTH_SelectEdge.ordinal(), true);
        AppHost.settle();
        AppHost.awaitCall("cppstepcreategeometryconstraintok", length.ordinal() + ", "
                + StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LENGTH_SelectEdge.ordinal());
        AppHost.awaitCall("cppstepcreategeometryconstraintfinish", "" + length.ordinal());
        assertShown("GeometryConstraintToolFragment", "GeometryConstraintLengthStepCreateFragment");
    }

    @Test
    public void distanceToOriginByTwoPointsSendsTheConfirmedFirstVertexOnce() {
        // Each row holds the type, the toolbar icon, the step panel's class name and its two-point
        // radio. The loop runs the same scenario for the X and Y distance.
        Object[][] constraints = {
                {GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstXDistance, R.id.imageViewGeometryConstraintConstXDistance,
                        "GeometryConstraintXConstantDistanceToOriginStepCreateFragment", R.id.radioButtonXConstantDistanceTwoPointOnTwoEdge},
                {GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstYDistance, R.id.imageViewGeometryConstraintConstYDistance,
                        "GeometryConstraintYConstantDistanceToOriginStepCreateFragment", R.id.radioButtonYConstantDistanceTwoPointOnTwoEdge}};
        for (Object[] constraint : constraints) {
            int type = ((GeometryConstraintType) constraint[0]).ordinal();
            // The same action ordinal is used for both rows.
            int firstVertex = StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_CONSTXDISTANCETOORIGIN_SelectFirstVertext.ordinal();
            // start brings up a new activity and clears the record on each pass, so each row's
            // count covers only its own calls.
            start(R.id.imageViewValueConstraint);
            mActivity.findViewById((Integer) constraint[1]).performClick();
            AppHost.settle();
            AppHost.tap(panel((String) constraint[2]).findViewById((Integer) constraint[3]));
            engine().checkstepcreategeometryconstraintstep(type,
                    StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_CONSTXDISTANCETOORIGIN_SelectType.ordinal(), true);
            engine().checkstepcreategeometryconstraintstep(type, firstVertex, true);
            AppHost.settle();
            // drainEngine collects the pending calls before they are counted.
            AppHost.drainEngine(mActivity);
            // A line must end with exactly this type and step, as in ", 3, 7)" for a type of 3 and
            // a step of 7.
            String sent = ", " + type + ", " + firstVertex + ")";
            // Exactly one ok line for the first vertex is allowed, even after the select-type step
            // was reported ok just before it.
            assertEquals(1, java.util.Arrays.stream(AppHost.engine().split("\n"))
                    .filter(line -> line.contains(".cppstepcreategeometryconstraintok(") && line.endsWith(sent)).count());
        }
    }

    @Test
    public void assembleOffersTheConstraintsTheEngineNamesAndSendsTheChosenOne() {
        start(R.id.imageViewValueAssemble);
        AppHost.awaitCall("cppassembleenter", "");
        View axial = mActivity.findViewById(R.id.imageViewGeometryAssembleAxial);
        View plane = mActivity.findViewById(R.id.imageViewGeometryAssemblePlane);
        // The assemble choices are disabled until the engine names them.
        assertFalse(axial.isEnabled());

        engine().updateassembleui("{\"mAssembleTypes\":[\"axial\",\"plane\"]}");
        AppHost.settle();
        assertTrue(axial.isEnabled());
        assertTrue(plane.isEnabled());
        // Only the named types are enabled; point-on-line stays off.
        assertFalse(mActivity.findViewById(R.id.imageViewGeometryAssemblePointOnLine).isEnabled());
        AppHost.tap(axial);
        // Tapping axial sends 4. The engine's callupdateassemble(true, 4) comes back as
        // cppupdatecallassemble with true, 4.
        AppHost.awaitCall("cppassemble", "4");
        engine().callupdateassemble(true, 4);
        AppHost.settle();
        AppHost.awaitCall("cppupdatecallassemble", "true, 4");

        // nothing assemblable any more: the choices are withdrawn
        engine().updateassembleui("{\"mAssembleTypes\":[]}");
        AppHost.settle();
        assertFalse(axial.isEnabled());
        AppHost.tap(panel("GeometryAssembleToolFragment").findViewById(R.id.imageViewBottomToolBarClose));
        // Closing the assemble panel sends the exit call.
        AppHost.awaitCall("cppassembleexit", "");
    }

    @Test
    public void curveToNurbsAsksForTheMethodAndToleranceAndConverts() {
        start(R.id.imageViewSurfaceNURBSEditNURBS);
        mActivity.findViewById(R.id.imageViewCurveToNURBS).performClick();
        AppHost.settle();
        DialogFragment setting = (DialogFragment) mActivity.getSupportFragmentManager()
                .findFragmentByTag(HandPaintModelActivity.CurveConvertToNurbsSettingTitle);
        assertNotNull(setting);
        // The dialog window's decor view is searched, so every view in the dialog can be found by
        // id.
        View dialog = setting.getDialog().getWindow().getDecorView();
        AppHost.tap(dialog.findViewById(R.id.radioButtonCurveToNURBSTypeQuasiAngular));
        AppHost.typeNumber(dialog.findViewById(R.id.cadInputSeekBarConvertNURBSTolerance), "0.5");
        AppHost.tap(dialog.findViewById(R.id.imageViewCurveToNURBSOk));
        // The convert call takes 8 first, then a JSON with tolerance 0.5 and the quasi-angular
        // type ordinal.
        AppHost.awaitCall("cppconvert", "8, " + json("{\"mFloatCurveConvertToNURBSParameter\":0.5,\"mIntCurveConvertToNURBSType\":"
                + CurveConvertToNURBSType.CURVE_CONVERT_TO_NURBS_TYPE_Convert_QuasiAngular.ordinal() + "}"));
        // Pressing Ok removes the setting dialog.
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag(HandPaintModelActivity.CurveConvertToNurbsSettingTitle));
    }

    /** Starts the app and opens a slide-toolbar tool panel. */
    private void start(int slideIcon) {
        mActivity = AppHost.start();
        // The record is cleared after start but before the icon click, so startup calls do not
        // count.
        AppHost.clearEngine();
        mActivity.findViewById(slideIcon).performClick();
        AppHost.settle();
    }

    /** Opens a tool panel, clicks one of its tools and returns the step panel that shows. */
    private View open(int slideIcon, int tool, String stepPanel) {
        start(slideIcon);
        mActivity.findViewById(tool).performClick();
        AppHost.settle();
        // panel fails the test at once if the step panel is not visible.
        return panel(stepPanel);
    }

    /** Clicks the tool again in its panel, which the step panel gave way to. */
    private void reenter(int tool) {
        AppHost.clearEngine();
        // Clearing first makes the next call match the new entry, not the one from before.
        mActivity.findViewById(tool).performClick();
        AppHost.settle();
    }

    private View panel(String name) {
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            // Only a visible fragment whose simple class name matches exactly is taken; its root
            // view is returned.
            if (fragment.isVisible() && fragment.getClass().getSimpleName().equals(name)) {
                return fragment.getView();
            }
        }
        // The failure message lists the panels that are shown.
        throw new AssertionError(name + " is not shown: " + AppHost.shownPanels(mActivity));
    }

    private void assertShown(String shown, String hidden) {
        assertTrue(AppHost.shownPanels(mActivity).contains(shown));
        assertFalse(AppHost.shownPanels(mActivity).contains(hidden));
    }

    /** The engine's side: the step it reports for an editor type. */
    private void step(ModelEditorType type, StepCreateAction action, boolean ok) {
        // The engine's step callback takes the type and action ordinals and the ok flag; settling
        // applies the UI change.
        engine().checkstepcreatestep(type.ordinal(), action.ordinal(), ok);
        AppHost.settle();
    }

    private CADSceneRender.CADSceneRenderInteractionListener engine() {
        return (CADSceneRender.CADSceneRenderInteractionListener) mActivity.findViewById(R.id.CADGLSurfaceView);
    }

    private static void call(String method, ModelEditorType type, String args) {
        // Empty args wait for the ordinal alone, as for finish. Other args are joined with a comma
        // and space, as in "5, 0" for type 5 and args "0".
        AppHost.awaitCall(method, type.ordinal() + (args.isEmpty() ? "" : ", " + args));
    }

    /** A JSON text as the engine stand-in prints a string argument. */
    private static String json(String text) {
        // Wraps the text in quotes and escapes its inner quotes, so {"a":1} becomes "{\"a\":1}",
        // the form a string argument takes in the engine record.
        return "\"" + text.replace("\"", "\\\"") + "\"";
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
