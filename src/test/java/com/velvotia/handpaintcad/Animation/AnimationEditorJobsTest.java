package com.velvotia.handpaintcad.Animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.AppHost;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The key-frame editor of the selected model and the scene animation tool bar. */
@RunWith(RobolectricTestRunner.class)
public class AnimationEditorJobsTest {
    private static String keyFrameSent() {
        return AppHost.awaitEngine("cppanimationaddkeyframe(").replace("\\\"", "\"");
    }

    @Test
    public void keyFramesAreAddedEditedAndDeleted() {
        AppHost.clearEngine();
        HandPaintModelActivity activity = AppHost.start();
        AppHost.tap(activity.findViewById(R.id.imageViewCommonMore));
        AppHost.tap(activity.findViewById(R.id.imageViewCommonAnimation));
        assertTrue(AppHost.shownPanels(activity).contains("AnimationEditorDialogFragment"));
        AppHost.awaitEngine("cppgetSelectModelAnimation(");
        AppHost.idle(100);
        // the engine answers: the selected model grows to twice its width at frame 3
        activity.updatemodelanimation("{\"mAnimationScaleKeyFrames\":[{\"mIntFrame\":3,\"mFloatScaleX\":2.0}]}");
        for (int i = 0; i < 3; i++) {
            AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorNextFrame));
        }

        // editing: the show button opens the key frame of this frame, a second press sends it again
        AppHost.clearEngine();
        AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorScale));
        AppHost.typeNumber(activity.findViewById(R.id.idAnimationEditorAddScaleX), "4");
        AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorScale));
        String edited = keyFrameSent();
        assertTrue(edited.contains(", 2, \"{\"mIntFrame\":3,") && edited.contains("\"mFloatScaleX\":4.0"));

        // a translate key frame at frame 3: the add button opens its panel, a second press adds it
        AppHost.clearEngine();
        AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorAddTranslate));
        AppHost.typeNumber(activity.findViewById(R.id.idAnimationEditorAddTranslatePositionX), "5");
        AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorAddTranslate));
        String added = keyFrameSent();
        assertTrue(added.contains(", 0, \"{\"mIntFrame\":3,") && added.contains("\"mFloatMoveX\":5.0"));

        // a panel left open when another frame is chosen adds nothing
        AppHost.clearEngine();
        AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorAddRotate));
        AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorNextFrame));
        AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorPreFrame));
        AppHost.idle(200);
        assertFalse(AppHost.engine().contains("cppanimationaddkeyframe("));

        // on a frame with a translate key frame the add button deletes it
        AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorAddTranslate));
        AppHost.awaitCall("cppanimationdeletekeyframe", "0, 3");

        // a rotate key frame turned toward a target takes the coefficient of its bar
        AppHost.clearEngine();
        AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorAddRotate));
        View coef = activity.findViewById(R.id.idAnimationEditorAddrotateCoef);
        assertFalse(coef.isEnabled());
        AppHost.tap(activity.findViewById(R.id.switchAnimationEditorAddRotateTarget));
        assertTrue(coef.isEnabled());
        AppHost.typeNumber(coef, "0.8");
        AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorAddRotate));
        assertTrue(keyFrameSent().contains("\"mFloatRotatePathCoef\":0.8"));
        AppHost.tap(activity.findViewById(R.id.imageViewClearAnimation));
        AppHost.awaitEngine("cppclearCADAnimation(");
    }

    @Test
    public void sceneAnimationIsSetUpAndPlayed() {
        AppHost.clearEngine();
        HandPaintModelActivity activity = AppHost.start();
        AppHost.clearEngine();
        AppHost.tap(activity.findViewById(R.id.imageViewSlideAnimation));
        assertTrue(AppHost.shownPanels(activity).contains("AnimationToolFragment"));
        AppHost.awaitEngine("cppgetSceneAnimation(");

        AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorAnimation));
        DialogFragment setting = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("动画设置对话框");
        Dialog dialog = setting.getDialog();
        AppHost.typeNumber(dialog.findViewById(R.id.idAnimationEditorDialogSettingFrame), "50");
        AppHost.typeNumber(dialog.findViewById(R.id.idAnimationEditorDialogSettingFPS), "24");
        AppHost.tap(dialog.findViewById(R.id.switchAnimationEditorDialogSettingMode));
        AppHost.awaitCall("cppconfiganimation", "50, 24, false");
        dialog.onBackPressed();

        AppHost.clearEngine();
        AppHost.tap(activity.findViewById(R.id.imageButtonAnimationToolStart));
        AppHost.awaitEngine("cppanimationstart(");
        AppHost.settle();
        AppHost.awaitEngine("cppisanimationcomplete(");
        AppHost.awaitEngine("cppanimationupdate(");
        // the engine has played half a second: at 24 frames a second the bar stands on frame 12
        activity.updateAnimationProgress(0.5f);
        AnimationFrameProgressView progress = activity.findViewById(R.id.idAnimationFrameProgressView);
        assertEquals(12, progress.getCurrentFrame());
        AppHost.tap(activity.findViewById(R.id.imageButtonAnimationToolStop));
        AppHost.awaitEngine("cppanimationstop(");

        // stepping frame by frame is locked in this version
        AppHost.tap(activity.findViewById(R.id.imageButtonAnimationToolNextFrame));
        assertEquals(activity.getString(R.string.strHandpaintModelActivityToolToBeUnLocked,
                activity.getString(R.string.strHandpaintModelActivityNextFrame)), ShadowToast.getTextOfLatestToast());

        AppHost.tap(activity.findViewById(R.id.imageViewAnimationEditorClose));
        assertFalse(AppHost.shownPanels(activity).contains("AnimationToolFragment"));
        assertTrue(AppHost.shownPanels(activity).contains("SlideToolFragment"));
    }
}
