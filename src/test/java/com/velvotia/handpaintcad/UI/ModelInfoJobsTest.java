/*
 * Opens the model info panel from the analysis tool bar and checks how engine answers passed to
 * updateModelInfo are shown. Model and file info each have their own pane, with only the chosen
 * one visible, while measurement answers collect in a list whose first row is the newest. Closing
 * the panel and reopening it from More then Debug are checked last.
 */
package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.AnalysisType;
import com.velvotia.handpaintcad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The model info panel: the engine's analysis texts, one pane at a time, and the list of measurements. */
@RunWith(RobolectricTestRunner.class)
public class ModelInfoJobsTest {
    @Test
    public void infoShowsTheEngineAnswerAndMeasurementsPileUp() {
        AppHost.clearEngine();
        HandPaintModelActivity activity = AppHost.start();
        AppHost.tap(activity.findViewById(R.id.imageViewSlideAnalysis));
        AppHost.tap(activity.findViewById(R.id.imageViewModelInfo));
        // Tapping model info sends cppanalysis with that analysis type's ordinal as last argument.
        AppHost.awaitCall("cppanalysis", String.valueOf(AnalysisType.ANALYSIS_TYPE_MODELINFO.ordinal()));
        assertTrue(AppHost.shownPanels(activity).contains("ModelInfoFragment"));
        // the engine's answer for the model, shown with the model's render pane beside it
        activity.updateModelInfo(AnalysisType.ANALYSIS_TYPE_MODELINFO, "6 faces");
        assertEquals("6 faces", ((TextView) activity.findViewById(R.id.textViewModelInfoModel)).getText().toString());
        assertTrue(activity.findViewById(R.id.scrollViewModelRenderInfo).isShown());
        assertFalse(activity.findViewById(R.id.scrollViewFileInfo).isShown());

        // File info swaps panes: the file pane shows and the model pane is hidden.
        AppHost.tap(activity.findViewById(R.id.imageViewFileInfo));
        AppHost.awaitCall("cppanalysis", String.valueOf(AnalysisType.ANALYSIS_TYPE_FILEINFO.ordinal()));
        assertTrue(activity.findViewById(R.id.scrollViewFileInfo).isShown());
        assertFalse(activity.findViewById(R.id.scrollViewModelInfo).isShown());

        // measurements pile up, the newest first under its number, until cleared
        activity.updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASURELENGTH, "10 mm");
        activity.updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREAREA, "20 mm2");
        ListView list = activity.findViewById(R.id.listViewMeasureInfo);
        assertTrue(list.isShown());
        // Two answers give two rows; row 0 is the later answer, 20 mm2, numbered 2.
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("2", ((TextView) newest.findViewById(R.id.textViewMeasureInfoIndex)).getText().toString());
        assertEquals("20 mm2", ((TextView) newest.findViewById(R.id.textViewMeasureInfo)).getText().toString());
        AppHost.tap(activity.findViewById(R.id.imageViewClearMeasureInfo));
        // Clearing leaves the list's adapter with zero rows.
        assertEquals(0, list.getAdapter().getCount());

        AppHost.tap(activity.findViewById(R.id.imageViewModelInfoClose));
        assertFalse(AppHost.shownPanels(activity).contains("ModelInfoFragment"));
        // the more menu's debug button brings it back
        AppHost.tap(activity.findViewById(R.id.imageViewCommonMore));
        AppHost.tap(activity.findViewById(R.id.imageViewCommonDebug));
        assertTrue(AppHost.shownPanels(activity).contains("ModelInfoFragment"));
    }
}
