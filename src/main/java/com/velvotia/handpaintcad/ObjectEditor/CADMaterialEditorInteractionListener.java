/*
 * Callback for a picked material ball, with an int type and the material.
 */
package com.velvotia.handpaintcad.ObjectEditor;

public interface CADMaterialEditorInteractionListener {
    void onSelMatBall(int type, CADMaterialObject item);
}
