package com.velvotia.handpaintcad.Base;

/**
 * Mark kinds: text, image, or clearing existing marks.
 */
public enum MarkType {
    MARK_TYPE_TXT,  //文字
    MARK_TYPE_IMAGE,  //图片
    MARK_TYPE_CLEAR,  //清空
}
