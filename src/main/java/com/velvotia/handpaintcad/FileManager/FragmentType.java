/*
 * Lists the kinds of fragment the file manager distinguishes, ranging from editors and selectors
 * to resource browsing and all files.
 */
package com.velvotia.handpaintcad.FileManager;

public enum FragmentType {
    FRAGMENT_TYPE_ANIMATIONEDITOR,
    FRAGMENT_TYPE_MATERIALEDITOR,
    FRAGMENT_TYPE_STYLEEDITOR,
    FRAGMENT_TYPE_MODELINFO,
    FRAGMENT_TYPE_SELECTCOLOR,
    FRAGMENT_TYPE_SELECTMATERIAL,
    FRAGMENT_TYPE_SELECTSTYLE,
    FRAGMENT_TYPE_SELECTMAP,
    FRAGMENT_TYPE_RESOURCES,//资源浏览
    FRAGMENT_TYPE_ALL,      //所有文件
}
