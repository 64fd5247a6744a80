/*
 * Chooses a visibility action: hide everything, hide the selection, or unhide.
 */
package com.velvotia.handpaintcad.Base;

public enum HideType {
    HIDE_TYPE_HIDEALL, //影藏所有
    HIDE_TYPE_HIDESEL, //影藏选中
    HIDE_TYPE_UNHIDE,  //取消隐藏
}
