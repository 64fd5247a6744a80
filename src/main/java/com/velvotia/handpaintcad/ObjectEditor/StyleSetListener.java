/*
 * Callbacks through which a style parameter editor reports changed parameters and asks its host to
 * pick an image or a colour.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;

public interface StyleSetListener {

    // 编辑器id，风格结构
    void onStyleSetRefresh(int nEditorId , CADStyleObject st);

    void onStyleSelectImage(SelectFileType selectFileType);

    /**
     * color is the current value; selectColorType tells which field the chosen colour belongs to.
     */
    void onStyleSelectColor(int color ,SelectColorType selectColorType);

}
