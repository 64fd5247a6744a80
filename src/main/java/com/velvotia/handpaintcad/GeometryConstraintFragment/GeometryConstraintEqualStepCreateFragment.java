/*
 * Provides the two-step panel for creating an equal constraint between two edges, with one prompt
 * per step. The host reports each result through checkstepcreatestep. A successful first edge
 * swaps the first prompt for the second and reports the step. A successful second edge reports the
 * step, then completion, and resets. The close icon reports a close for this constraint type and
 * resets, and results for other steps or with isOK false change nothing visible.
 */
package com.velvotia.handpaintcad.GeometryConstraintFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class GeometryConstraintEqualStepCreateFragment extends StepCreateGeometryConstraintFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    private LinearLayout mLinearLayoutSelectFirstEdge;
    private LinearLayout mLinearLayoutSelectSecondEdge;


    /**
     * Sets the type that every listener callback from this fragment reports.
     */
    public GeometryConstraintEqualStepCreateFragment() {
        // Required empty public constructor
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Equal;
    }

    public static GeometryConstraintEqualStepCreateFragment newInstance(String param1, String param2) {
        GeometryConstraintEqualStepCreateFragment fragment = new GeometryConstraintEqualStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_geometryconstraint_equal_step_create, container, false);
        mImageViewClose = (ImageView) v.findViewById(R.id.imageViewGeometryConstraintEqualName);
        mLinearLayoutSelectFirstEdge = (LinearLayout) v.findViewById(R.id.linearLayoutGeometryConstraintEqualStepSelectFirstEdge);
        mLinearLayoutSelectSecondEdge = (LinearLayout) v.findViewById(R.id.linearLayoutGeometryConstraintEqualStepSelectSecondEdge);

        View.OnClickListener closelistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);
                    resetui();
                }
            }
        };
        View[] cancels = {mImageViewClose};
        for (View cancel : cancels) {
            cancel.setOnClickListener(closelistener);
        }
        // Every newly created view starts at the first-edge prompt.
        resetui();
        return v;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo o) {

    }


    @Override
    public void initialconfig(Object config) {

    }

    @Override
    public void updateconfig() {

    }

    /**
     * Exactly one prompt is visible at a time, and this restores the first one. It needs the views
     * bound in onCreateView.
     */
    @Override
    public void resetui() {
        mLinearLayoutSelectFirstEdge.setVisibility(View.VISIBLE);
        mLinearLayoutSelectSecondEdge.setVisibility(View.GONE);
    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction step, boolean isOK) {
        // The step is recorded even when the check failed, so mConstraintAction always holds the
        // latest step the host reported.
        mConstraintAction = step;
        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_EQUAL_SelectFirstEdge) {
            if (isOK) {
                // The prompts are switched before the listener is told, so the second prompt is
                // already showing when the host reacts.
                mLinearLayoutSelectFirstEdge.setVisibility(View.GONE);
                mLinearLayoutSelectSecondEdge.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_EQUAL_SelectSecondEdge) {
            if (isOK) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
                // Example: an accepted first edge shows the second prompt. An accepted second edge
                // sends CheckOk and Finish, and the reset brings back the first prompt for the
                // next constraint.
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);
                resetui();
            }
        }
    }
}
