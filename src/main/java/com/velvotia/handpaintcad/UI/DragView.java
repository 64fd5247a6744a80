/*
 * A FrameLayout that holds panels the user can drag around inside it. addDragView inflates a
 * layout as a panel at the given pixel bounds; resizeDragView moves that panel to a new top-left
 * corner. A panel is dragged by any touch its own views leave unhandled. With dragOverChildren it
 * can also be dragged from its clickable views once the finger has moved past the touch slop, so
 * taps still reach them. A resizable panel can be resized from its bottom-right corner. Panels
 * stay inside this view, and touches outside every panel are not taken, so they reach the views
 * underneath.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DragView extends FrameLayout {

    private static class DragItem {
        View mView;
        boolean mBooleanDragOverChildren;
        boolean mBooleanResizable;
    }

    /**
     * Panels by the layout id they were inflated from, the key resizeDragView looks them up by.
     */
    private final SparseArray<DragItem> mDragItems = new SparseArray<>();
    /**
     * Panel under the current gesture, null when the gesture started outside every panel.
     */
    private DragItem mDragItemTouched;
    private boolean mBooleanResizing;
    private float mFloatDownX, mFloatDownY, mFloatLastX, mFloatLastY;
    private final int mIntTouchSlop;
    /**
     * Side in pixels of the bottom-right square that resizes a resizable panel, 32 dp.
     */
    private final int mIntResizeCornerSize;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIntTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIntResizeCornerSize = (int) (32 * getResources().getDisplayMetrics().density);
    }

    public void addDragView(int layoutId, int left, int top, int right, int bottom,
                            boolean dragOverChildren, boolean resizable) {
        DragItem item = new DragItem();
        item.mView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        item.mBooleanDragOverChildren = dragOverChildren;
        item.mBooleanResizable = resizable;
        LayoutParams layoutParams = new LayoutParams(right - left, bottom - top);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        addView(item.mView, layoutParams);
        mDragItems.put(layoutId, item);
    }

    public void resizeDragView(int layoutId, int left, int top) {
        View view = mDragItems.get(layoutId).mView;
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The topmost panel containing the point, or null.
     */
    private DragItem findItem(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                for (int j = 0; j < mDragItems.size(); j++) {
                    if (mDragItems.valueAt(j).mView == child) {
                        return mDragItems.valueAt(j);
                    }
                }
            }
        }
        return null;
    }

    private void startGesture(MotionEvent event) {
        mFloatDownX = mFloatLastX = event.getX();
        mFloatDownY = mFloatLastY = event.getY();
        mDragItemTouched = findItem(mFloatDownX, mFloatDownY);
        View view = mDragItemTouched == null ? null : mDragItemTouched.mView;
        mBooleanResizing = view != null && mDragItemTouched.mBooleanResizable
                && mFloatDownX >= view.getRight() - mIntResizeCornerSize
                && mFloatDownY >= view.getBottom() - mIntResizeCornerSize;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                // The resize corner is taken at once, before the panel's views see the press.
                return mBooleanResizing;
            case MotionEvent.ACTION_MOVE:
                return mDragItemTouched != null && mDragItemTouched.mBooleanDragOverChildren
                        && Math.hypot(event.getX() - mFloatDownX, event.getY() - mFloatDownY) > mIntTouchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no view of the panel took the press.
                startGesture(event);
                return mDragItemTouched != null;
            case MotionEvent.ACTION_MOVE:
                if (mDragItemTouched == null) {
                    return false;
                }
                int dx = (int) (event.getX() - mFloatLastX);
                int dy = (int) (event.getY() - mFloatLastY);
                View view = mDragItemTouched.mView;
                LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                if (mBooleanResizing) {
                    layoutParams.width = Math.max(mIntResizeCornerSize * 2,
                            Math.min(getWidth() - layoutParams.leftMargin, layoutParams.width + dx));
                    layoutParams.height = Math.max(mIntResizeCornerSize * 2,
                            Math.min(getHeight() - layoutParams.topMargin, layoutParams.height + dy));
                } else {
                    layoutParams.leftMargin = Math.max(0, Math.min(getWidth() - view.getWidth(), layoutParams.leftMargin + dx));
                    layoutParams.topMargin = Math.max(0, Math.min(getHeight() - view.getHeight(), layoutParams.topMargin + dy));
                }
                // Only the whole pixels moved are used up, so slow drags still add up.
                mFloatLastX += dx;
                mFloatLastY += dy;
                view.setLayoutParams(layoutParams);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = mDragItemTouched != null;
                mDragItemTouched = null;
                return handled;
            default:
                return mDragItemTouched != null;
        }
    }
}
