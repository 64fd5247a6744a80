/*
 * Provides the base panel for creating a geometry constraint as a floating overlay. On attach it
 * takes the context it is attached to as its listener, and on detach it drops it. It swallows all
 * touches on its own area and, on each start, docks itself to the right or the bottom edge
 * depending on the listener's orientation. Subclasses supply the hooks that configure, check,
 * refresh and reset the panel.
 */
package com.velvotia.handpaintcad.GeometryConstraintFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.Util.Util;

public abstract class StepCreateGeometryConstraintFragment extends HandPaintCADCommonFragment {

    protected GeometryConstraintType mGeometryConstraintType;
    protected StepCreateGeometryConstraintAction mConstraintAction;
    protected StepCreateGeometryConstraintFragmentInteractionListener mListener;

    public StepCreateGeometryConstraintFragment() {
        super();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning true consumes every touch on the panel, so taps never fall through to the
        // views drawn behind it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException unless the context implements the listener interface,
        // so any host must implement it.
        mListener = (StepCreateGeometryConstraintFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // After detach mListener is null, so onStart and subclasses must not reach it while the
        // fragment is detached.
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        View view = getView();
        // getView is null when no view was created, so placement is skipped.
        if (view == null) {
            return;
        }

        // The cast assumes the parent is a FrameLayout, since these params come from the parent
        // container.
        FrameLayout.LayoutParams view_layout_params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (view_layout_params != null) {
            // Only the margins set in the chosen branch change; any other margins keep their
            // earlier values.
            if (mListener.isLandscape()) {
                view_layout_params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                view_layout_params.rightMargin = Util.calcLayoutValue(8, this);
                view_layout_params.bottomMargin = Util.calcLayoutValue(64, this);
                view_layout_params.topMargin = Util.calcLayoutValue(64, this);
            } else {
                view_layout_params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                view_layout_params.leftMargin = Util.calcLayoutValue(64, this);
                view_layout_params.rightMargin = Util.calcLayoutValue(64, this);
                view_layout_params.bottomMargin = Util.calcLayoutValue(8, this);
            }
            // Setting the params again is what makes the layout apply the new gravity and margins.
            view.setLayoutParams(view_layout_params);
        }
    }


    public abstract void initialconfig(Object configsrc);

    public abstract void checkstepcreatestep(StepCreateGeometryConstraintAction action, boolean isfinished);

    public abstract void updateconfig();

    public abstract void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo);

    public abstract void resetui();

}
