/*
 * Identifies what a selected file is used for: material maps, CAD background or reference images,
 * an edit-mark image, a billboard file or a gray-image solid's source.
 */
package com.velvotia.handpaintcad.Base;

public enum SelectFileType {
    SELECT_FILE_TYPE_DIFFUSEMAP,
    SELECT_FILE_TYPE_NORMALMAP,
    SELECT_FILE_TYPE_METALMAP,

    SELECT_FILE_TYPE_AOMAP,
    SELECT_FILE_TYPE_BUMPMAP,

    SELECT_FILE_TYPE_CADSETTING_BKIMAGE,
    SELECT_FILE_TYPE_CADSETTING_REFIMAGE,

    SELECT_FILE_TYPE_EDITMARK_SELECTIMAGE,

    SELECT_FILE_TYPE_BILBOARD_SELECTFILE,
    SELECT_FILE_TYPE_SOLIDGRAYIMAGE_IMAGE

}
