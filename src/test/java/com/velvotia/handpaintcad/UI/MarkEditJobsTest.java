package com.velvotia.handpaintcad.UI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.velvotia.handpaintcad.Base.MarkInfo;
import com.velvotia.handpaintcad.Base.MarkType;
import com.velvotia.handpaintcad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Marks: placed from the analysis tool bar, their label edited in the mark panel. */
@RunWith(RobolectricTestRunner.class)
public class MarkEditJobsTest {
    @Test
    public void aTextMarkIsPlacedAndItsLabelSentToTheEngine() {
        AppHost.clearEngine();
        HandPaintModelActivity activity = AppHost.start();
        CADGLSurfaceView surface = activity.findViewById(R.id.CADGLSurfaceView);
        AppHost.tap(activity.findViewById(R.id.imageViewSlideAnalysis));
        AppHost.tap(activity.findViewById(R.id.imageViewMarkTxt));
        AppHost.awaitCall("cppmark", String.valueOf(MarkType.MARK_TYPE_TXT.ordinal()));

        // a selection the engine reports without marks, or none at all, opens no mark panel
        surface.showmultimodelui("{}");
        surface.showmultimodelui("");
        AppHost.idle(50);
        assertFalse(AppHost.shownPanels(activity).contains("MarkEditFragment"));

        // the engine reports the new mark 7 selected; its text mark shows the label, not the image
        surface.showmultimodelui("{\"selectmodelids\":[],\"selectmodeltypes\":[],\"selectmarks\":[7]}");
        AppHost.idle(50);
        assertTrue(AppHost.shownPanels(activity).contains("MarkEditFragment"));
        AppHost.awaitCall("cppGetMarkInfo", "7");
        View panel = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MarkEditFragment) {
                panel = fragment.getView();
            }
        }
        EditText label = panel.findViewById(R.id.editTextTextPersonName);
        assertTrue(label.isShown());
        assertFalse(panel.findViewById(R.id.imageViewMarkImage).isShown());

        label.setText("Gear A");
        AppHost.tap(panel.findViewById(R.id.imageViewMarkOk));
        String sent = AppHost.awaitEngine("cppSetMarkInfo(").replace("\\\"", "\"");
        assertTrue(sent.contains(", 7, \"{\"mStringLabel\":\"Gear A\","));
        assertFalse(AppHost.shownPanels(activity).contains("MarkEditFragment"));

        // an image mark keeps its own label: the hidden label box is not copied into it
        surface.showmultimodelui("{\"selectmodelids\":[],\"selectmodeltypes\":[],\"selectmarks\":[7]}");
        AppHost.idle(50);
        MarkInfo image = new MarkInfo();
        image.mIntMarkType = 1;
        image.mStringLabel = "Logo";
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MarkEditFragment) {
                ((MarkEditFragment) fragment).updatemodelinfo(7, image);
                panel = fragment.getView();
            }
        }
        AppHost.clearEngine();
        AppHost.tap(panel.findViewById(R.id.imageViewMarkOk));
        sent = AppHost.awaitEngine("cppSetMarkInfo(").replace("\\\"", "\"");
        assertTrue(sent, sent.contains(", 7, \"{\"mStringLabel\":\"Logo\","));
    }
}
