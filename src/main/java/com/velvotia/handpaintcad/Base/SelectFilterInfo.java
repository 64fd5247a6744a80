/*
 * Selectable list entry that pairs a type string with its SelectFilterType.
 */
package com.velvotia.handpaintcad.Base;

public class SelectFilterInfo extends RecyclerViewSelectBean {
    public String mStringType;
    public SelectFilterType mSelectFilterType;
}
