/*
 * Lets a host load an existing model and its tag into an editor.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

public interface ModelEditorModelPropertyInterface {
    void updateproperty(Object pObject,int intTag);
}
