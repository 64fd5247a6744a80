/*
 * Lets list items expose a selection flag that callers can read and set.
 */
package com.velvotia.handpaintcad.Base;

public interface IRecyclerViewSelect {
    boolean isSelected();

    void setSelected(boolean selected);
}
