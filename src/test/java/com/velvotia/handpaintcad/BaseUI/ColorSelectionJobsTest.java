/*
 * Drives the modelling screen's colour panel under Robolectric, with AppHost recording the calls
 * the app sends to the engine. Helpers open the right-toolbar panel on a given tab, set the
 * selection state the engine would report, and click rows or step buttons on the pages. The tests
 * compare the colour passed to cppassigncolor with the expected int. They read the favourites both
 * from the database through HandpaintCADDBHelper and from CADApplication's in-memory list. Because
 * shapeSelected drains the engine first, each test sets the selection after opening a tab and
 * before each click.
 */
package com.velvotia.handpaintcad.BaseUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.Database.HandpaintCADDBHelper;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.AppHost;
import com.velvotia.handpaintcad.UI.CADApplication;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Colour selection on the modelling screen: the colour panel of the right toolbar and the favourites. */
@RunWith(RobolectricTestRunner.class)
public class ColorSelectionJobsTest {

    @Test
    public void aPickedColourColoursTheSelectionAndStaysAFavouriteUntilReset() {
        HandPaintModelActivity activity = AppHost.start();
        CADApplication app = (CADApplication) activity.getApplication();
        // The first CSS colour is the one picked; the first favourite is the oldest and must be
        // pushed out.
        CADColor picked = app.getHandpaintColorsCSS().get(0);
        CADColor oldest = app.getIntsFavColors().get(0);

        // Tab 4 holds the CSS page, where page() then finds CSSColorFragment.
        openColourPanel(activity, 4);
        shapeSelected(activity, true);
        // Clearing before the click means the awaited cppassigncolor line comes from this pick
        // only.
        AppHost.clearEngine();
        clickRow(page(activity, CSSColorFragment.class), 0);

        // The colour goes as the last argument of the call, so the line must end with ", <int>)".
        assertTrue(AppHost.awaitEngine("cppassigncolor(").endsWith(", " + picked.mIntColor + ")"));
        // the favourites keep 20 colours: the picked one comes in, the oldest goes, in the database too
        List<CADColor> stored = favouritesInDatabase(activity);
        assertEquals(20, stored.size());
        assertEquals(picked.mIntColor, stored.get(19).mIntColor);
        assertFalse(colours(stored).contains(oldest.mIntColor));

        // a restart loads them back
        AppHost.launch(true);
        // After the relaunch the application's in-memory favourites equal the stored ones, in the
        // same order.
        assertEquals(colours(stored), colours(app.getIntsFavColors()));

        // the favourites page's reset brings back the shipped favourites
        openColourPanel(activity, 5);
        page(activity, FavColorFragment.class).getView().findViewById(R.id.imageViewFavColorReset).performClick();
        // The reset asks for confirmation; pressing the dialog's positive button carries it out.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(20);
        // After the reset the oldest shipped favourite is back at index 0 and the picked colour is
        // gone, in the database and in memory alike.
        assertEquals(oldest.mIntColor, favouritesInDatabase(activity).get(0).mIntColor);
        assertFalse(colours(favouritesInDatabase(activity)).contains(picked.mIntColor));
        assertEquals(colours(favouritesInDatabase(activity)), colours(app.getIntsFavColors()));
    }

    @Test
    public void thePagesStepTheColourAndFavouritesTakeOnlyNewColoursPickedForASelection() {
        HandPaintModelActivity activity = AppHost.start();
        CADApplication app = (CADApplication) activity.getApplication();
        List<Integer> before = colours(app.getIntsFavColors());

        // nothing selected: the HSL page steps the panel's blue, the colour goes to the engine, the favourites stay
        openColourPanel(activity, 2);
        shapeSelected(activity, false);
        AppHost.clearEngine();
        page(activity, HSLColSelFragment.class).getView().findViewById(R.id.imageViewHSLHAdd).performClick();
        // The panel's blue has hue 240; one step of the hue add button gives hue 241 at full
        // saturation and value.
        int hue241 = Color.HSVToColor(new float[]{241, 1, 1});
        assertTrue(AppHost.awaitEngine("cppassigncolor(").endsWith(", " + hue241 + ")"));
        // With no shape selected the colour still reaches the engine, but the stored favourites
        // are unchanged.
        assertEquals(before, colours(favouritesInDatabase(activity)));

        // with a selection a colour is kept once, however often it is picked
        openColourPanel(activity, 4);
        RecyclerView css = (RecyclerView) page(activity, CSSColorFragment.class).getView();
        shapeSelected(activity, true);
        clickRow(css, 1);
        shapeSelected(activity, true);
        clickRow(css, 1);
        List<Integer> after = colours(favouritesInDatabase(activity));
        // Two picks of the same coral row shift the list only once. Entries 1 to 19 of before
        // become 0 to 18 of after, and coral fills slot 19, so a repeated colour is not stored
        // twice.
        assertEquals(before.subList(1, 20), after.subList(0, 19));
        int coral = app.getHandpaintColorsCSS().get(1).mIntColor;
        assertEquals(coral, (int) after.get(19));

        // the RGB and HSL pages start from the colour they show, also when the pager made their views anew:
        // the Chinese page's 竹青, then the CSS page's Indigo, then one step on the page
        int indigo = Color.parseColor("#4B0082");
        // Picking a Chinese colour first makes the Indigo pick a real change of colour, so the RGB
        // page must show Indigo rather than what it showed before.
        pickChineseThenCSS(activity, "竹青", "Indigo");
        openColourPanel(activity, 1);
        shapeSelected(activity, true);
        AppHost.clearEngine();
        page(activity, RGBColSelFragment.class).getView().findViewById(R.id.imageViewRGBColorBDel).performClick();
        // Indigo #4B0082 is rgb(75, 0, 130); the blue minus button steps blue down by one to 129.
        int stepped = Color.rgb(75, 0, 129);
        assertTrue(AppHost.awaitEngine("cppassigncolor(").endsWith(", " + stepped + ")"));
        // The stepped colour, picked with a selection, becomes the newest favourite.
        assertEquals(stepped, (int) colours(favouritesInDatabase(activity)).get(19));
        AppHost.drainEngine(activity);
        AppHost.clearEngine();
        // After draining, the select button resends the same stepped colour, so the panel keeps it
        // as its current colour.
        activity.findViewById(R.id.imageButtonSelectColorSelect).performClick();
        assertTrue(AppHost.awaitEngine("cppassigncolor(").endsWith(", " + stepped + ")"));

        // The same two picks again, this time followed by a step on the HSL page, tab 2.
        pickChineseThenCSS(activity, "竹青", "Indigo");
        openColourPanel(activity, 2);
        AppHost.drainEngine(activity);
        AppHost.clearEngine();
        page(activity, HSLColSelFragment.class).getView().findViewById(R.id.imageViewHSLHAdd).performClick();
        float[] hsv = new float[3];
        Color.colorToHSV(indigo, hsv);
        // Indigo gives hue about 274.6, saturation 1 and value about 0.51. The page truncates hue
        // to 274 and the others to two decimals, 1.00 and 0.50, then steps hue to 275.
        int hueUp = Color.HSVToColor(new float[]{(int) hsv[0] + 1, (int) (hsv[1] * 100) / 100f, (int) (hsv[2] * 100) / 100f});
        assertTrue(AppHost.awaitEngine("cppassigncolor(").endsWith(", " + hueUp + ")"));
    }

    private static void pickChineseThenCSS(HandPaintModelActivity activity, String chinese, String css) {
        CADApplication app = (CADApplication) activity.getApplication();
        // Tab 3 holds the Chinese page and tab 4 the CSS page.
        openColourPanel(activity, 3);
        shapeSelected(activity, true);
        clickRow(page(activity, ChineseColorFragment.class), indexOf(app.getHandpaintColorsChi(), chinese));
        openColourPanel(activity, 4);
        shapeSelected(activity, true);
        clickRow(page(activity, CSSColorFragment.class), indexOf(app.getHandpaintColorsCSS(), css));
    }

    /**
     * Returns the row of the colour with that exact name; a missing name fails the test instead of
     * yielding an index.
     */
    private static int indexOf(List<CADColor> colors, String name) {
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).mStringName.equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no colour " + name);
    }

    /** The engine's side: once it has answered the calls so far, its status tells whether a shape is selected. */
    private static void shapeSelected(HandPaintModelActivity activity, boolean selected) {
        // Draining first lets the queued engine calls finish before the status is set.
        AppHost.drainEngine(activity);
        // Only the third flag, the selection, varies between calls. The other flags, the empty
        // string, the first ProjectionType and the final true stay fixed.
        activity.updateui(false, false, selected, false, false, false, "", ProjectionType.values()[0], true);
    }

    /** Resources, then the colour button of the right toolbar, then the tab. */
    private static void openColourPanel(HandPaintModelActivity activity, int tab) {
        // Each step runs only when its target is hidden, so asking for a panel that is already
        // open just switches the tab.
        if (activity.findViewById(R.id.imageButtonColor) == null || !activity.findViewById(R.id.imageButtonColor).isShown()) {
            activity.findViewById(R.id.imageViewCommonResources).performClick();
            AppHost.idle(20);
        }
        if (!activity.findViewById(R.id.colseltablayout).isShown()) {
            activity.findViewById(R.id.imageButtonColor).performClick();
            AppHost.idle(20);
        }
        ((TabLayout) activity.findViewById(R.id.colseltablayout)).getTabAt(tab).select();
        AppHost.idle(20);
        // the phone draws its frames, 16 ms apart: the pager's smooth scroll to the tab runs
        View decor = activity.getWindow().getDecorView();
        // Drawing the decor view into an offscreen bitmap gives the views their frames. 40 frames
        // of 16 ms give the pager about 640 ms to finish scrolling.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        AppHost.idle(20);
    }

    private static <T extends Fragment> T page(HandPaintModelActivity activity, Class<T> type) {
        // Pages are child fragments of SelectColorCommonFragment; the first child of the asked
        // class is returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelectColorCommonFragment) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) {
                        return type.cast(child);
                    }
                }
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void clickRow(Fragment page, int position) {
        clickRow((RecyclerView) page.getView(), position);
    }

    private static void clickRow(RecyclerView list, int position) {
        // Only rows that are already laid out have a holder here, so the page is expected to show
        // the row.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle(20);
    }

    private static List<CADColor> favouritesInDatabase(HandPaintModelActivity activity) {
        List<CADColor> colors = new ArrayList<>();
        // A fresh helper reads the stored favourites, so the check sees the database and not the
        // in-memory list.
        new HandpaintCADDBHelper(activity).loadfavcolors(colors);
        return colors;
    }

    private static List<Integer> colours(List<CADColor> colors) {
        // Reduces colours to their int values, keeping the order, so lists compare by colour
        // alone.
        List<Integer> ints = new ArrayList<>();
        for (CADColor color : colors) {
            ints.add(color.mIntColor);
        }
        return ints;
    }
}
