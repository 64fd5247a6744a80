/*
 * Pager-style snap helper that records the adapter position picked by each fling-driven snap, so
 * callers can read which page is current.
 */
package com.velvotia.handpaintcad.UI;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CADPagerSnapHelper extends PagerSnapHelper {
    /**
     * Starts as the page given to the constructor and is overwritten on every call to
     * findTargetSnapPosition.
     */
    private int mIntPosition;

    public CADPagerSnapHelper(int intPosition) {
        this.mIntPosition = intPosition;
    }

    // Remembers the position the pager last snapped to
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int i, int i1) {
        this.mIntPosition=super.findTargetSnapPosition(layoutManager,i,i1);
        return this.mIntPosition;
    }

    public int getIntPosition() {
        return mIntPosition;
    }
}
