/*
 * Distinguishes picking a path from picking a model.
 */
package com.velvotia.handpaintcad.Base;

public enum SelectSceneModelType {
    SELECT_SCENE_MODEL_TYPE_PATH,
    SELECT_SCENE_MODEL_TYPE_MODEL

}
