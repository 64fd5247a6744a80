/*
 * Exercises ModelCreateEditConfigLoader's per-editor-type settings against the Robolectric
 * application context. load returns defaults until a JSON edit has been saved, and edits stay
 * pending until save. Each editor type is stored on its own, and saving a type that was never
 * edited writes nothing to the "ModelEditorType" preferences.
 */
package com.velvotia.handpaintcad.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velvotia.handpaintcad.StepCreateEdit.BooleanUnionEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelCreateEditConfigLoaderTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void editedConfigIsSavedAndLoadedBackPerEditorType() {
        ModelEditorType union = ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANUNION;
        ModelEditorType xor = ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANXOR;
        // The union editor starts from the default tolerance of 0.001, checked exactly with a zero
        // delta.
        assertEquals(0.001f, ModelCreateEditConfigLoader.load(union, BooleanUnionEdit.class, mContext).mDoubleTolerance, 0f);

        ModelCreateEditConfigLoader.edit(union, "{\"mBooleanKeep\":true,\"mDoubleTolerance\":0.5}");
        ModelCreateEditConfigLoader.save(union, mContext);
        BooleanUnionEdit loaded = ModelCreateEditConfigLoader.load(union, BooleanUnionEdit.class, mContext);
        assertTrue(loaded.mBooleanKeep);
        assertEquals(0.5f, loaded.mDoubleTolerance, 0f);
        // another type keeps its defaults
        assertFalse(ModelCreateEditConfigLoader.load(xor, BooleanUnionEdit.class, mContext).mBooleanKeep);

        // a later edit is seen only once it is saved
        ModelCreateEditConfigLoader.edit(union, "{\"mBooleanKeep\":false,\"mDoubleTolerance\":2.0}");
        // The pending edit sets 2.0, but load still returns the saved 0.5 until the next save.
        assertEquals(0.5f, ModelCreateEditConfigLoader.load(union, BooleanUnionEdit.class, mContext).mDoubleTolerance, 0f);
        ModelCreateEditConfigLoader.save(union, mContext);
        assertEquals(2.0f, ModelCreateEditConfigLoader.load(union, BooleanUnionEdit.class, mContext).mDoubleTolerance, 0f);
    }

    @Test
    public void typeNeverEditedIsNotStored() {
        ModelEditorType type = ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANSUB;
        ModelCreateEditConfigLoader.save(type, mContext);
        // The preferences are keyed by the enum's toString(), so an absent key means save stored
        // nothing for this type.
        assertFalse(mContext.getSharedPreferences("ModelEditorType", Context.MODE_PRIVATE).contains(type.toString()));
    }
}
