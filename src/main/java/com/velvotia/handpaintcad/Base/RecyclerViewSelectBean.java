/*
 * Base of the list items that a RecyclerView shows as selectable: holds the selection flag that
 * IRecyclerViewSelect exposes, false until set.
 */
package com.velvotia.handpaintcad.Base;

public class RecyclerViewSelectBean implements IRecyclerViewSelect {
    private boolean mSelected;

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
