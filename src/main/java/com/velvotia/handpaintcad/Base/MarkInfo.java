package com.velvotia.handpaintcad.Base;

/**
 * Plain data for one mark: a label, an image path and an integer type.
 */
public class MarkInfo {
    public String mStringLabel = "";
    public String mStringImagePath = "";
    public int mIntMarkType = 0;
}
