/*
 * Contract the editor uses to push parsed style values, chosen colours and chosen files into the
 * active parameter panel.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;

interface StyleEditorStylePropertyInterface {
    void updateFile(String filePath, SelectFileType selectFileType);
    void updateColor(int color, SelectColorType type);
    void update(Object o, CADStyleObject cadStyleObject, int editorStyleId);
}
