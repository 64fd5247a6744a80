/*
 * Declares one method, initialeditor, which accepts any Object argument.
 */
package com.velvotia.handpaintcad.UI;

public interface ModelCreateEditorInterface {
        public void initialeditor(Object objectModelCreateFragment);
}
