/*
 * Plain data holder with package-private fields and default values for one layer's line style,
 * model colour, state flags and material settings; it has no behaviour.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import com.velvotia.handpaintcad.Base.LineType;

public class LayerObject {
    String mStringname = "图层";
    int mIntlinewidth = 1;
    int mIntlinecolor = 0xffFF0000;
    LineType mLineType = LineType.Aspect_TOL_SOLID;
    int mIntmodelcolor = 0xff0000FF;
    boolean mBooleanLock = false;
    boolean mBooleanVisible = true;
    boolean mBooleanActived = false;
    int  mIntTransparence = 0;
    String mStringmaterial = "1";
    String mStringshader = "3";
}
