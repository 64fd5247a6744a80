/*
 * Callbacks from the model editor: a prompt text, edit and refresh events carrying an int state
 * and an untyped object, a picked 3D point, and chosen image or font-type paths.
 */
package com.velvotia.handpaintcad.ObjectEditor;

public interface CADModelEditorObjectEditListener {
    void prompt(String s);

    void onModelEditorObjectEdit(int state, Object o);

    void onModelEditorObjectEditRefresh(int state, Object o);

    void onModelEditorObjectSelectPnt(int state, float x, float y, float z);

    void onModelEditorObjectSelectImage(String path);

    void onModelEditorObjectSelectFontType(String path);
}
