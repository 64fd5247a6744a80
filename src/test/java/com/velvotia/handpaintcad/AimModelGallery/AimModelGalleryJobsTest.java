/*
 * Robolectric tests that drive the saved-model gallery through the modelling screen's common
 * toolbar. Each test starts the modelling activity with AppHost, writes gear.aim with a picture
 * and an older bracket.aim without one into the model folder, opens the gallery from the Gallery
 * button, and acts on its cards. Each test then checks the files on disk, the names the cards
 * show, or the engine calls the modelling screen makes. The helpers share one path: gallery()
 * builds the activity the toolbar asked for, and names(), card() and longClick() read or touch its
 * RecyclerView, calling AppHost.idle before the views are read.
 */
package com.velvotia.handpaintcad.AimModelGallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.AppHost;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;
import com.velvotia.handpaintcad.Util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The model gallery from the common toolbar: list, open, rename, delete the saved .aim models. */
@RunWith(RobolectricTestRunner.class)
public class AimModelGalleryJobsTest {
    /**
     * Opaque colour that fills gear.png; the first test reads it back from the card's centre pixel
     * to prove the card shows this model's own picture rather than the placeholder.
     */
    private static final int PICTURE = 0xFF2080C0;

    /** gear.aim with its picture and the older bracket.aim without one, in the model folder. */
    private static File[] models(Activity activity) throws Exception {
        File gear = new File(Util.getCADModelPath(activity), "gear.aim");
        File bracket = new File(Util.getCADModelPath(activity), "bracket.aim");
        assertTrue(bracket.createNewFile());
        // Backdating bracket by 60 seconds keeps the two files from sharing a timestamp on a
        // coarse file clock, so gear is strictly newer and the newest-first list is gear, bracket.
        assertTrue(bracket.setLastModified(bracket.lastModified() - 60000));
        assertTrue(gear.createNewFile());
        // The picture sits beside the model under the same base name with .png, which is the path
        // the gallery is expected to use for the card image.
        try (FileOutputStream out = new FileOutputStream(new File(Util.getCADModelPath(activity), "gear.png"))) {
            Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            picture.eraseColor(PICTURE);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Index 0 is gear, the newer file and so the first card.
        return new File[]{gear, bracket};
    }

    /** The common toolbar's Gallery button; returns the gallery the modelling screen started. */
    private static AimModelGalleryActivity gallery(HandPaintModelActivity activity) {
        activity.findViewById(R.id.imageViewCommonAimModelGallery).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // 18 is also the request code the tests hand back through callOnActivityResult for the
        // modelling screen to open the chosen model.
        assertEquals(18, started.requestCode);
        // The gallery is built here from the recorded intent rather than launched, so whatever the
        // modelling screen put in the intent still reaches it.
        AimModelGalleryActivity gallery = Robolectric.buildActivity(AimModelGalleryActivity.class, started.intent).setup().get();
        AppHost.idle(0);
        return gallery;
    }

    private static RecyclerView grid(AimModelGalleryActivity gallery) {
        return gallery.findViewById(R.id.recyclerViewAIMModel);
    }

    /** The names on the cards, in the order shown. */
    private static List<String> names(AimModelGalleryActivity gallery) {
        RecyclerView grid = grid(gallery);
        AppHost.idle(0);
        List<String> names = new ArrayList<>();
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder; with
        // two cards at most, every card is bound after the idle above.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(card(gallery, i).mItem.mStringName);
        }
        return names;
    }

    private static AimModelGalleryModelRecyclerViewAdapter.ViewHolder card(AimModelGalleryActivity gallery, int position) {
        return (AimModelGalleryModelRecyclerViewAdapter.ViewHolder) grid(gallery).findViewHolderForAdapterPosition(position);
    }

    private static void longClick(AimModelGalleryActivity gallery, int position) {
        card(gallery, position).itemView.performLongClick();
        AppHost.idle(0);
    }

    /** The search button, then a keyword; returns the names found. */
    private static List<String> search(AimModelGalleryActivity gallery, String keyword) {
        // The keyword is typed after the search button opens the field, and names() idles before
        // reading, so the list reflects the filter.
        gallery.findViewById(R.id.imageViewAIMModelGallerySearch).performClick();
        ((EditText) gallery.findViewById(R.id.editTextTextAIMModelGallerySearch)).setText(keyword);
        return names(gallery);
    }

    @Test
    public void theGalleryListsTheSavedModelsWithTheirPictures() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        File[] files = models(activity);
        AimModelGalleryActivity gallery = gallery(activity);
        // newest first
        assertEquals(Arrays.asList("gear.aim", "bracket.aim"), names(gallery));
        // A model with its own picture points at the .png beside it; bracket, with none, points at
        // the shared default image in the copied Images folder.
        assertEquals(files[0].getPath().replace(".aim", ".png"), card(gallery, 0).mItem.mStringImagePath);
        assertEquals(Util.getImagePath(gallery) + "/aimmodelgallerydefaultimage.png", card(gallery, 1).mItem.mStringImagePath);
        // The picture loads after binding, so this polls for up to 100 rounds of AppHost.idle(20)
        // until the card holds a BitmapDrawable.
        for (int i = 0; i < 100 && !(card(gallery, 0).mImageViewLastLoad.getDrawable() instanceof BitmapDrawable); i++) {
            AppHost.idle(20);
        }
        Bitmap shown = ((BitmapDrawable) card(gallery, 0).mImageViewLastLoad.getDrawable()).getBitmap();
        assertEquals(PICTURE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void aModelTappedInTheGalleryOpensInTheModellingScreen() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        File gear = models(activity)[0];
        AimModelGalleryActivity gallery = gallery(activity);
        card(gallery, 0).itemView.performClick();
        assertTrue(gallery.isFinishing());
        Intent result = shadowOf(gallery).getResultIntent();
        // A tap finishes the gallery with the model's path as a file URI, e.g.
        // "file:/storage/.../CADModel/gear.aim".
        assertEquals("file:" + gear.getPath(), result.getDataString());
        // Emptying the recorded engine calls means the awaited open call can only come from
        // handling this result.
        AppHost.clearEngine();
        // The gallery's result code and intent are passed back by hand under request code 18.
        shadowOf(activity).callOnActivityResult(18, shadowOf(gallery).getResultCode(), result);
        // One second of main-looper time lets any delayed work posted while handling the result
        // run before the engine calls are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The open call's last argument is the quoted path of the chosen model.
        assertTrue(AppHost.awaitEngine("cppOnActionOpen(").endsWith(", \"" + gear.getPath() + "\")"));

        // the open model is marked in the gallery and can be neither deleted nor renamed
        gallery = gallery(activity);
        // A second gallery started after opening marks the open model as selected.
        assertTrue(card(gallery, 0).mItem.isSelected());
        longClick(gallery, 0);
        assertFalse(gallery.findViewById(R.id.imageViewAIMModelGalleryDelete).isEnabled());
        assertFalse(gallery.findViewById(R.id.imageViewAIMModelGalleryRename).isEnabled());
    }

    @Test
    public void renamingMovesTheModelAndItsPicture() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        File gear = models(activity)[0];
        AimModelGalleryActivity gallery = gallery(activity);
        longClick(gallery, 0);
        gallery.findViewById(R.id.imageViewAIMModelGalleryRename).performClick();
        AppHost.idle(0);
        // The rename dialog is found by its fragment tag after the idle lets the transaction
        // commit.
        DialogFragment rename = (DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("AIMModelGallery Rename");
        // an empty name is refused: the dialog stays
        rename.getView().findViewById(R.id.buttonAIMModelGalleryRenameOk).performClick();
        // With the name field still empty, OK leaves the dialog added.
        assertTrue(rename.isAdded());
        // the name of another model is refused: both stay
        ((EditText) rename.getView().findViewById(R.id.editTextAIMModelGalleryRename)).setText("bracket");
        rename.getView().findViewById(R.id.buttonAIMModelGalleryRenameOk).performClick();
        AppHost.idle(0);
        assertTrue(gear.exists());
        assertEquals(Arrays.asList("gear.aim", "bracket.aim"), names(gallery));
        // The rename button is pressed again and the dialog fetched afresh by tag before the
        // accepted name is typed.
        gallery.findViewById(R.id.imageViewAIMModelGalleryRename).performClick();
        AppHost.idle(0);
        rename = (DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("AIMModelGallery Rename");
        ((EditText) rename.getView().findViewById(R.id.editTextAIMModelGalleryRename)).setText("pinion");
        rename.getView().findViewById(R.id.buttonAIMModelGalleryRenameOk).performClick();
        AppHost.idle(0);
        // Renaming moves both the .aim file and its .png picture to the new base name.
        assertFalse(gear.exists());
        assertTrue(new File(gear.getParent(), "pinion.aim").exists());
        assertTrue(new File(gear.getParent(), "pinion.png").exists());
        assertEquals(Arrays.asList("pinion.aim", "bracket.aim"), names(gallery));
        // a search finds it under the new name only
        assertEquals(Arrays.asList(), search(gallery, "gear"));
        assertEquals(Arrays.asList("pinion.aim"), search(gallery, "pinion"));
    }

    @Test
    public void deletingRemovesTheModelAndItsPicture() throws Exception {
        HandPaintModelActivity activity = AppHost.start();
        File gear = models(activity)[0];
        AimModelGalleryActivity gallery = gallery(activity);
        longClick(gallery, 0);
        gallery.findViewById(R.id.imageViewAIMModelGalleryDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(0);
        assertFalse(gear.exists());
        // The model's own picture is removed along with it.
        assertFalse(new File(gear.getParent(), "gear.png").exists());
        assertEquals(Arrays.asList("bracket.aim"), names(gallery));
        // it does not come back in a search
        assertEquals(Arrays.asList(), search(gallery, "gear"));
        // a model without a picture of its own leaves the shared placeholder picture in place
        assertEquals(Arrays.asList("bracket.aim"), search(gallery, "bracket"));
        // bracket, now the only card at position 0, is deleted next; it uses the shared default
        // image.
        longClick(gallery, 0);
        gallery.findViewById(R.id.imageViewAIMModelGalleryDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(0);
        assertEquals(Arrays.asList(), names(gallery));
        // Deleting a model that points at the shared default image leaves that image in the Images
        // folder for other models.
        assertTrue(new File(Util.getImagePath(gallery), "aimmodelgallerydefaultimage.png").exists());
    }
}
