/*
 * Plain data holder for one model's editable properties, parsed with Gson from the JSON the view
 * returns and serialized back when edited, so field names are JSON keys. The model editor and the
 * general property editor read and write the fields directly; mStringmaterial and mStringshader
 * hold a CADMaterialObject and a CADStyleObject as JSON, mIntLayer is the id of the model's layer
 * and mStringModelCreator holds the JSON of the CADModel creator matching mModelType.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import com.velvotia.handpaintcad.Base.LineType;
import com.velvotia.handpaintcad.Base.ModelType;

public class ModelObject {
    public String mStringname = "模型";
    public int mIntlinewidth = 1;
    public int mIntlinecolor = 0xffFF0000;
    public LineType mLineType = LineType.Aspect_TOL_SOLID;
    public int mIntmodelcolor = 0xff0000FF;
    public boolean mBooleanLock = false;
    public boolean mBooleanVisible = true;
    public int mIntTransparence = 0;
    public String mStringmaterial = "1";
    public String mStringshader = "3";
    public int mIntLayer = 0;
    public ModelType mModelType = ModelType.MODEL_TYPE_NONE;
    public String mStringModelCreator = "";
}
