/*
 * Application object that keeps lists of colors, maps, materials, styles, fonts, reference images
 * and select filters for the whole process, plus the Uri of the data opened last. Each getter
 * returns the field itself, so a change made by one screen is seen by every other; nothing in this
 * class fills the lists.
 */
package com.velvotia.handpaintcad.UI;

import android.app.Application;
import android.net.Uri;

import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.Base.SelectFilterInfo;
import com.velvotia.handpaintcad.ObjectEditor.CADMapObject;
import com.velvotia.handpaintcad.ObjectEditor.CADMaterialObject;
import com.velvotia.handpaintcad.ObjectEditor.CADStyleObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序的Application，用于存储数据的
 */
public class CADApplication extends Application {

    /**
     * Created when the field is declared, so no getter ever returns null, even before any data has
     * loaded.
     */
    private List<CADColor> mHandpaintColorsChi = new ArrayList<>();
    private List<CADColor> mHandpaintColorsCSS = new ArrayList<>();
    private List<CADMapObject> mCADMapObjects = new ArrayList<>();
    private List<CADMaterialObject> mCADMaterialObjects = new ArrayList<>();
    private List<CADStyleObject> mCADStyleObjects = new ArrayList<>();

    /**
     * Favourite colors, kept apart from the two main palettes.
     */
    private List<CADColor> mIntsFavColors = new ArrayList<>();
    private List<String> mStringsFonts = new ArrayList<>();;

    // 材质助手制作区
    private List<CADMaterialObject> mCADMaterialObjectsEditor = new ArrayList<>();
    private List<CADStyleObject> mCADStyleObjectsEditor = new ArrayList<>();
    private List<String> mStringsRefImage = new ArrayList<>();

    // 当前客户端打开数据的中介
    private Uri mUriOpen;
    /**
     * Filter entries shared through getSelectFilterInfos; like the others, the list is handed out
     * directly.
     */
    private List<SelectFilterInfo> mSelectFilterInfos = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public List<CADColor> getHandpaintColorsChi() {
        return mHandpaintColorsChi;
    }

    public List<CADColor> getHandpaintColorsCSS() {
        return mHandpaintColorsCSS;
    }

    public List<CADMapObject> getCADMapObjects() {
        return mCADMapObjects;
    }

    public List<CADMaterialObject> getCADMaterialObjects() {
        return mCADMaterialObjects;
    }

    public List<CADMaterialObject> getCADMaterialObjectsEditor() {
        return mCADMaterialObjectsEditor;
    }

    public List<CADStyleObject> getCADStyleObjects() {
        return mCADStyleObjects;
    }

    public List<String> getStringsFonts() {
        return mStringsFonts;
    }

    public List<CADStyleObject> getCADStyleObjectsEditor() {
        return mCADStyleObjectsEditor;
    }

    public void setUriOpen(Uri uriOpen) {
        mUriOpen = uriOpen;
    }

    public Uri getUriOpen() {
        return mUriOpen;
    }

    public List<String> getStringsRefImage() {
        return mStringsRefImage;
    }

    public List<SelectFilterInfo> getSelectFilterInfos() {
        return mSelectFilterInfos;
    }

    public List<CADColor> getIntsFavColors() {
        return mIntsFavColors;
    }
}
