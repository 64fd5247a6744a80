/*
 * Tests the engineering drawing screen by playing both the user and the engine. Helpers start
 * EngineeringDrawingActivity the way the modelling screen does and write the model file and
 * projection PNGs the engine would produce. They reach the page view's renderer by reflection and
 * call its callbacks, such as updateProgress, openModelFinished or geometryResult. AppHost records
 * the calls the app makes to the engine, so each step clears that record, acts through a click or
 * a callback, and awaits the call prefix whose arguments it checks. Dialogs are found by fragment
 * tag and list rows by scrolling until a holder exists.
 */
package com.velvotia.handpaintcad.EngineeringDrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.EngineeringDrawingProgressFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.EngineeringDrawingResourceFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Main.SelectHLRModelToCreateFromShapeFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.AppHost;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;
import com.velvotia.handpaintcad.Util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The engineering drawing screen behind the lock: a drawing of a model on a template, its projections,
 * the geometry, label, fill and mark tools, the property editors with the symbol album, and export.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineeringDrawingJobsTest {
    /** The request code the modelling screen keeps for the drawing screen (EngineeringDrawingActivity). */
    private static final int DRAWING_REQUEST = 21;

    @Test
    public void newDrawingOpensTheModelOnTheChosenTemplate() throws IOException {
        HandPaintModelActivity main = AppHost.start();
        // the modelling screen's control shows the lock's prompt and opens nothing
        main.findViewById(R.id.imageViewCommonMore).performClick();
        // The More button must open its menu first; only then is the engineering drawing control
        // clicked.
        main.findViewById(R.id.imageViewCommonEngineerDrawing).performClick();
        assertEquals(main.getString(R.string.strHandpaintModelActivityEngineering) + " is not available in this version",
                ShadowToast.getTextOfLatestToast());
        // The control only shows a toast and starts no activity, so the tests start the drawing
        // screen themselves through openDrawing.
        assertNull(shadowOf(main).getNextStartedActivity());

        String model = model(main, "part");
        EngineeringDrawingActivity drawing = openDrawing(main, model).get();
        String templates = Util.getStorageFilePath(main, "Templates");
        // With no template chosen yet, the model opens on A4_LandscapeTD.svg from the Templates
        // storage folder. That path is passed as the last argument, after the model path.
        assertTrue(AppHost.awaitEngine("cppOpenModel(").endsWith(", \"" + model + "\", \"" + templates + "/A4_LandscapeTD.svg\")"));

        drawing.findViewById(R.id.imageViewEngineeringDrawingCommonToolTemplate).performClick();
        AppHost.idle(10);
        // The template button opens a dialog fragment tagged "EngineerDrawingTemplateTitle" whose
        // root view is the list of templates.
        DialogFragment picker = dialog(drawing, "EngineerDrawingTemplateTitle");
        RecyclerView list = (RecyclerView) picker.getView();
        assertEquals(2, list.getAdapter().getItemCount());
        View a3 = row(list, "A3_LandscapeTD.svg");
        a3.performClick();
        AppHost.idle(10);
        assertTrue(AppHost.awaitEngine("cppEngineeringDrawingSelectTemplate(").endsWith(", \"" + templates + "/A3_LandscapeTD.svg\")"));
        // Choosing a row sends its template to the engine and dismisses the picker, so its tag is
        // gone.
        assertNull(drawing.getSupportFragmentManager().findFragmentByTag("EngineerDrawingTemplateTitle"));

        // the next drawing starts on the template chosen last
        AppHost.clearEngine();
        // The returned controller is not needed; the awaited call shows the second drawing opening
        // on A3.
        openDrawing(main, model(main, "part"));
        assertTrue(AppHost.awaitEngine("cppOpenModel(").endsWith("/A3_LandscapeTD.svg\")"));
    }

    @Test
    public void projectionsOfTheModelAreAddedToTheDrawing() throws IOException {
        HandPaintModelActivity main = AppHost.start();
        String model = model(main, "part");
        ActivityController<EngineeringDrawingActivity> screen = openDrawing(main, model);
        EngineeringDrawingActivity drawing = screen.get();
        // The renderer is the engine's callback side, so calling it plays the engine's answers.
        EngineeringDrawingPageViewRender engine = renderer(drawing);

        // the engine works: progress, then the nine projections and model views of the shape, then done
        engine.updateProgress(30);
        AppHost.idle(10);
        Fragment progress = fragment(drawing, EngineeringDrawingProgressFragment.class);
        assertTrue(progress.isVisible());
        // A progress of 30 shows as "30%" in the progress panel.
        assertEquals("30%", ((TextView) progress.getView().findViewById(R.id.textViewEngineeringDrawingProgressMessage)).getText().toString());
        // The shape's PNGs are written before openModelFinished is reported, as the engine would
        // do.
        projections(drawing, "part");
        engine.updateProgress(100);
        // Cleared after the progress calls, so the awaited cppAddShapeHLRModel line is the one
        // that follows openModelFinished.
        AppHost.clearEngine();
        engine.openModelFinished(0.5f, 1, 2);
        AppHost.idle(10);
        assertFalse(progress.isVisible());

        // by default the left, front and top projections and one model view are placed
        String line = AppHost.awaitEngine("cppAddShapeHLRModel(");
        // The default placement ends with true; single additions from the chooser below end with
        // false.
        assertTrue(line, line.endsWith(", true)"));
        int left = line.indexOf("/part/hlr_5.png"), front = line.indexOf("/part/hlr_4.png"), top = line.indexOf("/part/hlr_7.png");
        // Paths appear in the order left (hlr_5), front (hlr_4), top (hlr_7), each found after the
        // previous one, along with the model view modelshape_6.
        assertTrue(line, left > 0 && front > left && top > front && line.contains("/part/modelshape_6.png"));
        // Once opening has finished, the model file handed over by the modelling screen has been
        // removed.
        assertFalse(new File(model).exists());

        // the resource panel lists the shape; choosing it offers its projections and model views
        drawing.findViewById(R.id.imageViewEngineeringDrawingCommonToolModel).performClick();
        AppHost.idle(10);
        assertTrue(fragment(drawing, EngineeringDrawingResourceFragment.class).isVisible());
        // Row 0 is the only shape so far, "part".
        click(drawing.findViewById(R.id.recyclerViewShapeHLRModelShape), 0);
        AppHost.idle(10);
        Fragment choice = fragment(drawing, SelectHLRModelToCreateFromShapeFragment.class);
        assertTrue(choice.isVisible());
        RecyclerView hlrs = choice.getView().findViewById(R.id.recyclerViewShapeHLRModelHLR);
        // There are nine rows, one for each of the files hlr_0 to hlr_8 written by projections.
        assertEquals(9, hlrs.getAdapter().getItemCount());
        AppHost.clearEngine();
        click(hlrs, 1);
        line = AppHost.awaitEngine("cppAddShapeHLRModel(");
        // Row 1 adds hlr_1 with shape type 底 and no model entities. The property text is JSON
        // nested in a string, hence the escaped quotes.
        assertTrue(line, line.contains("/part/hlr_1.png") && line.contains("\\\"mStringShapeType\\\":\\\"底\\\"")
                && line.contains("\\\"modelModelEntities\\\":[]") && line.endsWith(", false)"));
        ((TabLayout) choice.getView().findViewById(R.id.tabLayoutSelectHLRModelToCreate)).getTabAt(1).view.performClick();
        // Tab 1 of the chooser lists the model views. Clearing now keeps the awaited line to the
        // click on row 7, modelshape_7.
        AppHost.clearEngine();
        click(choice.getView().findViewById(R.id.recyclerViewShapeHLRModelModel), 7);
        line = AppHost.awaitEngine("cppAddShapeHLRModel(");
        assertTrue(line, line.contains("\\\"modelHLREntities\\\":[]") && line.contains("/part/modelshape_7.png") && line.endsWith(", false)"));

        // add shape: back to the modelling screen, whose next shape joins the drawing
        drawing.findViewById(R.id.imageViewShapeHLRModelAddShape).performClick();
        // The add shape button sends the user back, so the drawing screen is paused and stopped as
        // when it leaves the foreground.
        screen.pause().stop();
        AppHost.clearEngine();
        String second = model(main, "bracket");
        // The screen comes back with a new intent carrying the second model path. restart and
        // resume let it handle that intent, and 100 ms of looper time runs its delayed work.
        screen.newIntent(new Intent(main, EngineeringDrawingActivity.class).putExtra("selectShapePath", second)).restart().resume();
        later(100);
        assertTrue(AppHost.awaitEngine("cppOpenModelAddShape(").endsWith(", \"" + second + "\")"));
        projections(drawing, "bracket");
        // Once the engine reports the added shape, the resource list holds both shapes, part and
        // bracket.
        engine.addShapeFinished();
        AppHost.idle(10);
        RecyclerView shapes = drawing.findViewById(R.id.recyclerViewShapeHLRModelShape);
        assertEquals(2, shapes.getAdapter().getItemCount());

        // the closed drawing frees its engine
        screen.pause().stop().destroy();
        // Destroying the screen must lead to the renderer's cppModelLibDestroy call.
        AppHost.awaitEngine("EngineeringDrawingPageViewRender.cppModelLibDestroy(");
    }

    @Test
    public void geometryToolAndSectionViewReachTheEngine() throws IOException {
        HandPaintModelActivity main = AppHost.start();
        EngineeringDrawingActivity drawing = openDrawing(main, model(main, "part")).get();
        EngineeringDrawingPageViewRender engine = renderer(drawing);

        drawing.findViewById(R.id.imageViewEngineeringDrawingCommonToolGeometry).performClick();
        // Entering the geometry tool swaps the common tool panel for the geometry panel, as the
        // two shownPanels checks show.
        AppHost.awaitEngine("cppEngineeringDrawingEnterGeometry(");
        AppHost.idle(10);
        assertTrue(AppHost.shownPanels(drawing).contains("EngineeringDrawingGeometryToolFragment"));
        assertFalse(AppHost.shownPanels(drawing).contains("EngineeringDrawingCommonToolFragment"));
        drawing.findViewById(R.id.imageViewEngineeringDrawingGeometryToolDetail).performClick();
        AppHost.awaitEngine("cppGeometryDetail(");
        drawing.findViewById(R.id.imageViewEngineeringDrawingGeometryToolFaceMiddleLine).performClick();
        AppHost.awaitEngine("cppFaceMiddleLine(");
        drawing.findViewById(R.id.imageViewEngineeringDrawingGeometryToolLineMiddleLine).performClick();
        AppHost.awaitEngine("cppLineMiddleLine(");
        // the engine's refusals are told to the user
        assertToast(engine, () -> engine.geometryResult(-1), "选择边后再添加标记");
        assertToast(engine, () -> engine.geometryResult(-2), "出工程图的模型不是实体，不能添加局部放大");
        assertToast(engine, () -> engine.geometryResult(-3), "添加局部放大失败");
        // Result 0 is success and shows no toast.
        assertToast(engine, () -> engine.geometryResult(0), null);
        // Closing the tool must send the exit call and bring back the common tool panel.
        closeTool(drawing, "EngineeringDrawingGeometryToolFragment", "cppEngineeringDrawingExitGeometry(");

        drawing.findViewById(R.id.imageViewEngineeringDrawingCommonToolSection).performClick();
        AppHost.awaitEngine("cppSectionView(");
        // Section results use string resources, so the expected texts come from getString.
        assertToast(engine, () -> engine.sectionResult(-1), drawing.getString(R.string.strEngineeringDrawingSelectProjection));
        assertToast(engine, () -> engine.sectionResult(-2), drawing.getString(R.string.strEngineeringDrawingNotSolid));
        assertToast(engine, () -> engine.sectionResult(0), null);
    }

    @Test
    public void labelToolDimensionsWhatTheUserPicks() throws IOException {
        HandPaintModelActivity main = AppHost.start();
        EngineeringDrawingActivity drawing = openDrawing(main, model(main, "part")).get();
        EngineeringDrawingPageViewRender engine = renderer(drawing);

        drawing.findViewById(R.id.imageViewEngineeringDrawingCommonToolLabel).performClick();
        AppHost.awaitEngine("cppEngineeringDrawingEnterLabel(");
        drawing.findViewById(R.id.imageViewEngineeringDrawingLabelToolDiameter).performClick();
        // The label type goes as the last argument: the diameter button sends 3 and the
        // three-point angle button sends 6.
        assertTrue(AppHost.awaitEngine("cppEngineeringDrawingLaeblType(").endsWith(", 3)"));
        AppHost.clearEngine();
        drawing.findViewById(R.id.imageViewEngineeringDrawingLabelToolPointPointPointAngle).performClick();
        assertTrue(AppHost.awaitEngine("cppEngineeringDrawingLaeblType(").endsWith(", 6)"));
        assertToast(engine, () -> engine.labelResult(-1), drawing.getString(R.string.strEngineeringDrawingSelectEdge));
        assertToast(engine, () -> engine.labelResult(0), null);
        closeTool(drawing, "EngineeringDrawingLabelToolFragment", "cppEngineeringDrawingExitLabel(");
    }

    @Test
    public void fillToolFillsWithSymbolsOrPatterns() throws IOException {
        HandPaintModelActivity main = AppHost.start();
        EngineeringDrawingActivity drawing = openDrawing(main, model(main, "part")).get();
        EngineeringDrawingPageViewRender engine = renderer(drawing);

        drawing.findViewById(R.id.imageViewEngineeringDrawingCommonToolFill).performClick();
        AppHost.awaitEngine("cppEngineeringDrawingEnterFill(");
        drawing.findViewById(R.id.imageViewEngineeringDrawingFillToolPattern).performClick();
        // The pattern button sends fill kind 1 and the pat button sends 0.
        assertTrue(AppHost.awaitEngine("cppEngineeringDrawingFill(").endsWith(", 1)"));
        AppHost.clearEngine();
        drawing.findViewById(R.id.imageViewEngineeringDrawingFillToolPat).performClick();
        assertTrue(AppHost.awaitEngine("cppEngineeringDrawingFill(").endsWith(", 0)"));
        assertToast(engine, () -> engine.fillResult(-1), "选择可以围城闭合区间的多条边后再添加填充");
        assertToast(engine, () -> engine.fillResult(0), null);
        closeTool(drawing, "EngineeringDrawingFillToolFragment", "cppEngineeringDrawingExitFill(");
    }

    @Test
    public void markToolPlacesTheChosenMark() throws IOException {
        HandPaintModelActivity main = AppHost.start();
        EngineeringDrawingActivity drawing = openDrawing(main, model(main, "part")).get();

        drawing.findViewById(R.id.imageViewEngineeringDrawingCommonToolMark).performClick();
        AppHost.awaitEngine("cppEngineeringDrawingEnterMark(");
        View symbol = drawing.findViewById(R.id.imageViewEngineeringDrawingMarkToolSymbol);
        symbol.performClick();
        // The symbol button sends mark kind 5 and becomes selected; the table button then sends 8
        // and takes the selection over.
        assertTrue(AppHost.awaitEngine("cppEngineeringDrawingMark(").endsWith(", 5)"));
        assertTrue(symbol.isSelected());
        AppHost.clearEngine();
        View table = drawing.findViewById(R.id.imageViewEngineeringDrawingMarkToolTable);
        table.performClick();
        assertTrue(AppHost.awaitEngine("cppEngineeringDrawingMark(").endsWith(", 8)"));
        assertTrue(table.isSelected() && !symbol.isSelected());
        closeTool(drawing, "EngineeringDrawingMarkToolFragment", "cppEngineeringDrawingExitMark(");
        // Closing the tool also clears the selection of its buttons.
        assertFalse(table.isSelected());
    }

    @Test
    public void propertyEditorsSendTheEditedItemToTheEngine() throws IOException {
        HandPaintModelActivity main = AppHost.start();
        EngineeringDrawingActivity drawing = openDrawing(main, model(main, "part")).get();

        // Type 2 opens the HLR property editor. select clears the engine record first, so
        // assertUpdate sees only this edit.
        DialogFragment editor = select(drawing, 2, "{\"mFloatScale\":1.0}", "HLRPropertyFragmentTitle");
        enter(editor.getView().findViewById(R.id.cadInputSeekBarHLRPropertyScale), "2");
        // Keying 2 on the scale keypad sends the item with scale 2.0 at once, before the editor's
        // OK is pressed.
        assertUpdate(2, "{\"mFloatScale\":2.0}");
        editor.getView().findViewById(R.id.imageViewHlrOk).performClick();
        AppHost.idle(10);
        // The editor's OK dismisses it.
        assertNull(drawing.getSupportFragmentManager().findFragmentByTag("HLRPropertyFragmentTitle"));

        editor = select(drawing, 3, "{\"mFloatScale\":1.0}", "ModelPropertyFragmentTitle");
        enter(editor.getView().findViewById(R.id.cadInputSeekBarModelPropertyScale), "0.5");
        assertUpdate(3, "{\"mFloatScale\":0.5}");

        editor = select(drawing, 5, "{\"m_radius\":4.0,\"m_scale\":2.0,\"m_tag\":\"A\"}", "DetailPropertyFragmentTitle");
        enter(editor.getView().findViewById(R.id.cadInputSeekBarDetailPropertyRadius), "6");
        // The edited detail is written back with its fields in the order tag, scale, radius, so
        // only that tail is matched.
        assertUpdate(5, "\"m_tag\":\"A\",\"m_scale\":2.0,\"m_radius\":6.0}");

        editor = select(drawing, 4, "{\"m_scale\":1.0,\"m_tag\":\"A\",\"mIntSectionDir\":1}", "SectionPropertyFragmentTitle");
        ((EditText) editor.getView().findViewById(R.id.editTextTextSectionPropertyMark)).setText("B");
        // Changing the mark text is enough to send an update; no OK is pressed.
        assertUpdate(4, "\"m_tag\":\"B\",\"mIntSectionDir\":1}");

        editor = select(drawing, 6, "{\"mIntFaceMiddleLineDir\":0}", "FaceMiddleLinePropertyFragmentTitle");
        // The face middle line's vertical choice is sent as 1; the edge middle line's aligned
        // vertical choice below is sent as 4.
        tap(editor.getView().findViewById(R.id.radioButtonFaceMiddleLineDirectionVer));
        assertUpdate(6, "{\"mIntFaceMiddleLineDir\":1}");

        editor = select(drawing, 7, "{\"mIntEdgeMiddleLineDir\":0}", "EdgeMiddleLinePropertyFragmentTitle");
        tap(editor.getView().findViewById(R.id.radioButtonEdgeMiddleLineDirectionAlignVer));
        assertUpdate(7, "{\"mIntEdgeMiddleLineDir\":4}");

        editor = select(drawing, 0, "{\"m_text\":\"Part\"}", "TemplateEditablePropertyFragmentTitle");
        // The template editor shows the item's current text before it is edited.
        assertEquals("Part", ((EditText) editor.getView().findViewById(R.id.editTextTemplateEditablePropertyText)).getText().toString());
        ((EditText) editor.getView().findViewById(R.id.editTextTemplateEditablePropertyText)).setText("Bracket");
        assertUpdate(0, "{\"m_text\":\"Bracket\"}");

        String text = "{\"m_text\":\"hole\",\"m_pntFirstX\":0.0,\"m_pntFirstY\":0.0,\"m_pntFirstZ\":0.0,\"m_pntLastX\":10.0,\"m_pntLastY\":4.0,\"m_pntLastZ\":0.0}";
        editor = select(drawing, 11, mark(4, text), "MarkPropertyFragmentTitle");
        enter(editor.getView().findViewById(R.id.cadInputSeekBarCenterX), "20");
        // The mark spans x from 0 to 10, so its centre is 5. Entering a centre of 20 shifts both
        // ends by 15, giving 15 and 25. The mark's own prop is already escaped once, one level
        // deeper than for other items.
        assertUpdate(11, "m_text\\\":\\\"hole\\\",\\\"m_pntFirstX\\\":15.0,\\\"m_pntFirstY\\\":0.0,\\\"m_pntFirstZ\\\":0.0,\\\"m_pntLastX\\\":25.0,");
    }

    @Test
    public void symbolsAndPatternsArePickedFromTheAlbum() throws IOException {
        HandPaintModelActivity main = AppHost.start();
        EngineeringDrawingActivity drawing = openDrawing(main, model(main, "part")).get();

        // a symbol mark takes its symbol from the Symbols album
        String symbol = "{\"m_symbolPath\":\"\",\"m_pntFirstX\":0.0,\"m_pntFirstY\":0.0,\"m_pntFirstZ\":0.0,\"m_pntLastX\":2.0,\"m_pntLastY\":2.0,\"m_pntLastZ\":0.0,\"m_scale\":1.0}";
        DialogFragment editor = select(drawing, 11, mark(5, symbol), "MarkPropertyFragmentTitle");
        editor.getView().findViewById(R.id.buttonSymbolSelectSymbol).performClick();
        // Here the Symbols album lists two entries.
        RecyclerView album = album(drawing, 2);
        pick(drawing, album, "roughness");
        String symbols = Util.getEngineeringDrawingMarkSymbolDir(drawing);
        // The symbol path is the mark symbol folder plus the picked name and .svg, and picking
        // also dismisses the album.
        assertUpdate(11, "m_symbolPath\\\":\\\"" + symbols + "/roughness.svg\\\"");
        assertNull(drawing.getSupportFragmentManager().findFragmentByTag("AlbumFragmentTitle"));
        editor.getView().findViewById(R.id.imageViewMarkPropertySetOk).performClick();
        AppHost.idle(10);
        assertNull(drawing.getSupportFragmentManager().findFragmentByTag("MarkPropertyFragmentTitle"));

        // a picture mark browses the app folder: into Images, back up, into Images again
        String picture = "{\"m_imagePath\":\"\",\"m_pntFirstX\":0.0,\"m_pntFirstY\":0.0,\"m_pntFirstZ\":0.0,\"m_pntLastX\":2.0,\"m_pntLastY\":2.0,\"m_pntLastZ\":0.0}";
        editor = select(drawing, 11, mark(6, picture), "MarkPropertyFragmentTitle");
        editor.getView().findViewById(R.id.buttonPictureSelectPicture).performClick();
        // -1 skips the entry count check, since the app folder's content is not fixed.
        album = album(drawing, -1);
        pick(drawing, album, "Images");
        // The album's upper-level entry leads back out of Images.
        pick(drawing, album, drawing.getString(R.string.strUpperLevel));
        pick(drawing, album, "Images");
        // The test takes whichever .png the Images folder lists first; the album shows it without
        // its extension.
        String image = new File(Util.getImagePath(drawing)).list((dir, name) -> name.endsWith(".png"))[0];
        pick(drawing, album, image.replace(".png", ""));
        assertUpdate(11, "m_imagePath\\\":\\\"" + Util.getImagePath(drawing) + "/" + image + "\\\"");

        // a pattern fill takes its picture from the Patterns album
        editor = select(drawing, 10, "{\"m_fillSymbolPath\":\"\",\"m_scale\":1.0}", "PatternFillPropertyFragmentTitle");
        editor.getView().findViewById(R.id.buttonPatternFillPropertySymbolName).performClick();
        album = album(drawing, 2);
        pick(drawing, album, "crosshatch");
        // A pattern fill's path is the pattern folder plus the name and .svg, while the scale
        // stays at 1.0.
        assertUpdate(10, "{\"m_fillSymbolPath\":\"" + Util.getEngineeringDrawingFillPatternDir(drawing) + "/crosshatch.svg\",\"m_scale\":1.0}");

        // a symbol fill lists the .pat files; the engine names the symbols a file holds
        editor = select(drawing, 9, "{\"m_fillSymbolPath\":\"\",\"m_fillSymbolSymbolName\":\"\",\"m_scale\":1.0}", "FillPropertyFragmentTitle");
        enter(editor.getView().findViewById(R.id.cadInputSeekBarFillPropertyScale), "3");
        // The scale edit is sent on its own, before any symbol is chosen.
        assertUpdate(9, "\"m_scale\":3.0");
        editor.getView().findViewById(R.id.buttonFillPropertySymbolName).performClick();
        album = album(drawing, 2);
        String pat = Util.getEngineeringDrawingFillSymbolDir(drawing) + "/basic.pat";
        pick(drawing, album, "basic.pat");
        // Picking a .pat file asks the engine to parse it, and the album then shows a single
        // entry.
        assertTrue(AppHost.awaitEngine("cppParserSymbolFromPatFile(").endsWith(", \"" + pat + "\")"));
        assertEquals(1, album.getAdapter().getItemCount());
        pick(drawing, album, drawing.getString(R.string.strUpLevel));
        // The up-level entry returns to the folder's two entries.
        assertEquals(2, album.getAdapter().getItemCount());
    }

    @Test
    public void propertyRequestsTheScreenCannotShowOpenNothing() throws IOException {
        HandPaintModelActivity main = AppHost.start();
        EngineeringDrawingActivity drawing = openDrawing(main, model(main, "part")).get();
        EngineeringDrawingPageViewRender engine = renderer(drawing);
        // Counting fragments first catches any dialog or panel that the requests might add.
        int before = drawing.getSupportFragmentManager().getFragments().size();
        // The requests are not JSON, lack m_itemProp, or carry the types -1, 8 and 40; none of
        // them opens an editor here.
        String[] requests = {
                "not json",
                "{\"m_entityType\":2}",
                "{\"m_entityType\":-1,\"m_itemProp\":\"{}\"}",
                "{\"m_entityType\":8,\"m_itemProp\":\"{}\"}",
                "{\"m_entityType\":40,\"m_itemProp\":\"{}\"}",
        };
        for (String request : requests) {
            engine.showEngineeringDrawingItemPropertyUI(request);
            AppHost.idle(10);
            assertEquals(request, before, drawing.getSupportFragmentManager().getFragments().size());
        }
    }

    @Test
    public void drawingIsExportedAndSharedUnderItsName() throws IOException {
        HandPaintModelActivity main = AppHost.start();
        EngineeringDrawingActivity drawing = openDrawing(main, model(main, "part")).get();
        EngineeringDrawingPageViewRender engine = renderer(drawing);

        drawing.findViewById(R.id.textViewEngineeringDrawingCommonToolExport).performClick();
        AppHost.idle(10);
        DialogFragment export = dialog(drawing, "EngineeringDrawingExportTitle");
        EditText name = export.getView().findViewById(R.id.editTextEngineeringDrawingExportName);
        // The suggested name is the shape's name, an underscore and 14 digits.
        assertTrue(name.getText().toString(), name.getText().toString().matches("part_\\d{14}"));
        // an empty name exports nothing
        name.setText("");
        export.getView().findViewById(R.id.buttonEngineeringDrawingExportOk).performClick();
        // Even after idle(200), no export call has been made for the empty name.
        AppHost.idle(200);
        assertFalse(AppHost.engine().contains("cppEngineeringDrawingExport("));
        name.setText("bracket");
        export.getView().findViewById(R.id.buttonEngineeringDrawingExportOk).performClick();
        AppHost.idle(10);
        String exports = Util.getTemplateExportPath(drawing);
        // The export goes to the template export folder under the typed name, and the dialog
        // closes.
        assertTrue(AppHost.awaitEngine("cppEngineeringDrawingExport(").endsWith(", \"" + exports + "/bracket\")"));
        assertNull(drawing.getSupportFragmentManager().findFragmentByTag("EngineeringDrawingExportTitle"));

        drawing.findViewById(R.id.textViewEngineeringDrawingCommonToolShare).performClick();
        String line = AppHost.awaitEngine("cppSaveEngineeringDrawingImage(");
        String templates = Util.getStorageFilePath(drawing, "Templates");
        // Sharing first asks the engine to save a .bmp in Templates, named engineeringDrawing_
        // plus 14 digits, with 0 before the path.
        assertTrue(line, line.matches(".*, 0, \"" + templates + "/engineeringDrawing_\\d{14}\\.bmp\"\\)"));
        // Cuts the path out of the line. It starts 6 characters after ', 0, "' begins and stops
        // before the closing quote and bracket, which are the last 2 characters.
        String image = line.substring(line.indexOf(", 0, \"") + 6, line.length() - 2);
        // An empty file takes the place of the engine's image before saveImageRet reports success
        // with 0.
        new FileOutputStream(image).close();
        engine.saveImageRet(0, image);
        AppHost.idle(10);
        Intent chooser = shadowOf(drawing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(new File(image).getName()));
    }

    /** Past the lock: the modelling screen sends the drawing screen the model's path; the host brings up its surface. */
    private static ActivityController<EngineeringDrawingActivity> openDrawing(HandPaintModelActivity main, String model) {
        AppHost.clearEngine();
        // Under Robolectric, starting for a result only records the intent; the test takes it back
        // and builds the activity from it.
        main.startActivityForResult(new Intent(main, EngineeringDrawingActivity.class)
                .putExtra("selectShapePath", model)
                .putExtra("handPaintActivityTaskID", main.getTaskId()), DRAWING_REQUEST);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<EngineeringDrawingActivity> screen = Robolectric.buildActivity(EngineeringDrawingActivity.class, intent).setup();
        // Once the page view's surface exists at 1280 by 800, the renderer's init call is awaited.
        AppHost.surfaceCreated(screen.get().findViewById(R.id.engineeringDrawingPageView), 1280, 800);
        AppHost.awaitEngine("EngineeringDrawingPageViewRender.cppModelLibInit(");
        // 500 ms of main looper time lets the screen's delayed work run before the open call is
        // awaited.
        later(500);
        AppHost.awaitEngine("EngineeringDrawingPageViewRender.cppOpenModel(");
        return screen;
    }

    /** A model file as the modelling screen hands it over. */
    private static String model(Context context, String name) throws IOException {
        File file = new File(Util.getCADExportPath(context), name + ".step");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the STEP header is written; the file just has to exist at a .step path in the
            // CAD export folder.
            out.write("ISO-10303-21;".getBytes());
        }
        return file.getPath();
    }

    /** The engine's side: the nine projections and model views of a shape in the selection folder. */
    private static void projections(Context context, String shape) throws IOException {
        File dir = new File(Util.getEngineeringDrawingSelectDir(context), shape);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Nine indices times two prefixes give 18 PNGs, hlr_0 to hlr_8 and modelshape_0 to
        // modelshape_8, each an 8 by 8 bitmap.
        for (int i = 0; i < 9; i++) {
            for (String name : new String[]{"hlr_", "modelshape_"}) {
                try (FileOutputStream out = new FileOutputStream(new File(dir, name + i + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }

    private static EngineeringDrawingPageViewRender renderer(EngineeringDrawingActivity drawing) {
        // The renderer sits in the page view's field named myRenderer, which is read by
        // reflection.
        return ReflectionHelpers.getField(drawing.findViewById(R.id.engineeringDrawingPageView), "myRenderer");
    }

    /** The engine reports the item the user touched; its property editor opens under its tag. */
    private static DialogFragment select(EngineeringDrawingActivity drawing, int type, String prop, String tag) {
        JsonObject item = new JsonObject();
        item.addProperty("m_entityType", type);
        // The tag is "item" plus the type, for example "item2". m_itemProp is a string holding
        // JSON, not a nested object.
        item.addProperty("m_itemTag", "item" + type);
        item.addProperty("m_itemProp", prop);
        // Cleared here so the next awaited update comes from this editor.
        AppHost.clearEngine();
        renderer(drawing).showEngineeringDrawingItemPropertyUI(item.toString());
        AppHost.idle(10);
        return dialog(drawing, tag);
    }

    /**
     * Mark items wrap their own property text with a mark kind. Kinds 4, 5 and 6 here carry a
     * text, a symbol path and an image path.
     */
    private static String mark(int type, String prop) {
        JsonObject mark = new JsonObject();
        mark.addProperty("mStringMarkProp", prop);
        mark.addProperty("mIntMarkType", type);
        return mark.toString();
    }

    /** The edited item reached the engine: its type and the property text (as the engine prints it). */
    private static void assertUpdate(int type, String prop) {
        String line = AppHost.awaitEngine("cppUpdateProperty(");
        // The item JSON is quoted once inside the call line, so its quotes appear as \".
        assertTrue(line, line.contains("{\\\"m_entityType\\\":" + type + ","));
        // The prop sits inside m_itemProp, so it is escaped twice: each backslash becomes four,
        // and each quote becomes three backslashes and a quote. Backslashes are replaced first so
        // the ones added for quotes are not doubled again; "a" is matched as \\\"a\\\".
        assertTrue(line, line.contains(prop.replace("\\", "\\\\\\\\").replace("\"", "\\\\\\\"")));
        // Clearing afterwards lets a later assertUpdate see only the next edit.
        AppHost.clearEngine();
    }

    /** The album the editor asked for, with the number of entries it lists (-1: any). */
    private static RecyclerView album(EngineeringDrawingActivity drawing, int entries) {
        AppHost.idle(10);
        RecyclerView album = dialog(drawing, "AlbumFragmentTitle").getView().findViewById(R.id.recyclerViewAlbum);
        // A negative count skips the check.
        if (entries >= 0) {
            assertEquals(entries, album.getAdapter().getItemCount());
        }
        return album;
    }

    /** Scrolls the album to the entry of that name and chooses it. */
    private static void pick(EngineeringDrawingActivity drawing, RecyclerView album, String name) {
        for (int i = 0; i < album.getAdapter().getItemCount(); i++) {
            View entry = holder(album, i).itemView;
            // Directory entries show their name in a separate layout, so the label comes from
            // whichever one is visible.
            TextView label = entry.findViewById(entry.findViewById(R.id.linearLayoutAlbumDirectory).getVisibility() == View.VISIBLE
                    ? R.id.textViewAlbumItemDirectoryName : R.id.textViewAlbumItemName);
            // contentEquals compares the characters shown, whatever CharSequence the TextView
            // holds.
            if (name.contentEquals(label.getText())) {
                entry.performClick();
                AppHost.idle(10);
                return;
            }
        }
        throw new AssertionError("the album shows no " + name);
    }

    private static void closeTool(EngineeringDrawingActivity drawing, String tool, String exit) {
        AppHost.idle(10);
        Fragment fragment = null;
        // If more than one fragment has that simple class name, the last one is taken.
        for (Fragment f : drawing.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(tool)) {
                fragment = f;
            }
        }
        fragment.getView().findViewById(R.id.imageViewEngineeringDrawingClose).performClick();
        AppHost.awaitEngine(exit);
        AppHost.idle(10);
        // The tool panel is hidden again and the common tool panel is back.
        assertFalse(AppHost.shownPanels(drawing).contains(tool));
        assertTrue(AppHost.shownPanels(drawing).contains("EngineeringDrawingCommonToolFragment"));
    }

    /** The engine reports a result; the toast it leads to (null: none). */
    private static void assertToast(EngineeringDrawingPageViewRender engine, Runnable result, String toast) {
        // Resetting first means a toast from an earlier step cannot satisfy the check; with null
        // expected, no toast may appear.
        ShadowToast.reset();
        result.run();
        AppHost.idle(10);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static DialogFragment dialog(EngineeringDrawingActivity drawing, String tag) {
        DialogFragment dialog = (DialogFragment) drawing.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        // The fragment must exist and its dialog must be showing, not just added.
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private static <T extends Fragment> T fragment(EngineeringDrawingActivity drawing, Class<T> type) {
        for (Fragment fragment : drawing.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = holder(list, i).itemView;
            // Rows are matched by the template file name they show.
            if (text.contentEquals(((TextView) row.findViewById(R.id.templateitemname)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Scrolls the list to the row and taps it. */
    private static void click(RecyclerView list, int position) {
        holder(list, position).itemView.performClick();
        AppHost.idle(10);
    }

    /** Scrolls the list to the row; its holder once laid out. */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        // At most 50 tries of 20 ms each, about one second of looper time, for the list to lay out
        // the row.
        for (int i = 0; i < 50 && holder == null; i++) {
            list.scrollToPosition(position);
            later(20);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder;
    }

    /** A finger's tap: pressed, released, the click it leads to. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and then an up 20 ms later at (1, 1) runs the view's own touch handling, which
        // performs the click on release.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 1, 1, 0));
        AppHost.idle(10);
    }

    private static void later(long millis) {
        // Advances the main looper's clock, running every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens a CADInputSeekBar's keypad, presses the keys and OK. */
    private static void enter(View seekBar, String keys) {
        seekBar.findViewById(R.id.imageViewInputSeekBarViewEdit).performClick();
        AppHost.idle(10);
        RecyclerView keypad = seekBar.findViewById(R.id.digitalInputKeyRecyclerView);
        // split("") gives one string per character, and the appended newline stands for the OK
        // key; "0.5" presses 0, the point, 5 and then OK.
        for (String key : (keys + "\n").split("")) {
            String name = key.equals("\n") ? seekBar.getContext().getString(R.string.strCADInputSeekBarOk) : key;
            View button = null;
            // Only the keypad's laid-out children are searched for a button whose label matches.
            for (int i = 0; i < keypad.getChildCount() && button == null; i++) {
                View child = keypad.getChildAt(i);
                if (name.contentEquals(((TextView) child.findViewById(R.id.textViewCADFormulaInputViewEditButtonName)).getText())) {
                    button = child;
                }
            }
            assertNotNull("the keypad has no key " + name, button);
            button.performClick();
        }
    }
}
