/*
 * Callback for a picked style ball, with an int type and the style.
 */
package com.velvotia.handpaintcad.ObjectEditor;

public interface CADStyleEditorInteractionListener {
    void onSelMatBall(int type, CADStyleObject item);
}
