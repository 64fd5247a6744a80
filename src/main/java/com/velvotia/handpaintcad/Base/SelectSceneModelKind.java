/*
 * Names the animation role a scene model is picked for: rotation target, rotation axis,
 * translation path or view target.
 */
package com.velvotia.handpaintcad.Base;

public enum SelectSceneModelKind {
    SELECT_SCENE_MODEL_KIND_ANIMATION_ROTATE_TARGET,
    SELECT_SCENE_MODEL_KIND_ANIMATION_ROTATE_AXIS,
    SELECT_SCENE_MODEL_KIND_ANIMATION_TRANSLATE_PATH,
    SELECT_SCENE_MODEL_KIND_ANIMATION_VIEW_TARGET
}
