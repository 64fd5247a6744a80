/*
 * Runs a two-step panel for creating a tangent constraint between two edges. checkstepcreatestep
 * takes the result of each edge selection from the caller. When the first edge is accepted, it
 * hides the first panel, shows the second and reports the step to the inherited mListener. When
 * the second edge is accepted, it reports CheckOk and Finish and returns to the first panel. The
 * close icon reports Close and resets the panels as well. The layout fields are only assigned in
 * onCreateView, so resetui and checkstepcreatestep depend on it having run.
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

public class GeometryConstraintTangentStepCreateFragment extends StepCreateGeometryConstraintFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    /**
     * Shown for the first edge step; resetui makes it visible again.
     */
    private LinearLayout mLinearLayoutSelectFirstEdge;
    /**
     * Shown only after the first edge step is accepted.
     */
    private LinearLayout mLinearLayoutSelectSecondEdge;

    public GeometryConstraintTangentStepCreateFragment() {
        // The constraint type every listener call from this fragment reports.
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Tagent;
    }

    /**
     * Arguments go into a Bundle so onCreate can read them back even after the framework recreates
     * the fragment.
     */
    public static GeometryConstraintTangentStepCreateFragment newInstance(String param1, String param2) {
        GeometryConstraintTangentStepCreateFragment fragment = new GeometryConstraintTangentStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initialconfig(Object object) {

    }

    @Override
    public void updateconfig() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was created without newInstance, in which case both params remain
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_tangent_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewGeometryConstraintTangentName);

        mLinearLayoutSelectFirstEdge = (LinearLayout)view.findViewById(R.id.linearLayoutGeometryConstraintTangentStepSelectFirstEdge);
        mLinearLayoutSelectSecondEdge = (LinearLayout)view.findViewById(R.id.linearLayoutGeometryConstraintTangentStepSelectSecondEdge);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    // Close is reported first and the panels are reset after it, so the next use
                    // starts at the first edge.
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);

                    resetui();
                }
            }
        };

        ImageView[] imageViewArray = {mImageViewClose};
        for (int i=0; i<imageViewArray.length; i++) {
            ImageView imageView = imageViewArray[i];
            imageView.setOnClickListener(onClickListener);
        }

        // Forces the first edge panel to be the visible one, whatever the layout file declares.
        resetui();

        return view;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction constraintAction, boolean isOK) {
        // Kept even when isOK is false, so mConstraintAction reflects the last step reported,
        // accepted or not.
        mConstraintAction = constraintAction;
        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_TANGENT_SelectFirstEdge) {
            if (isOK) {
                // Unlike the second step, the first step switches the panels before it notifies
                // the listener.
                mLinearLayoutSelectFirstEdge.setVisibility(View.GONE);
                mLinearLayoutSelectSecondEdge.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_TANGENT_SelectSecondEdge) {
            if (isOK) {
                // Example: SelectSecondEdge with isOK true reports CheckOk, then Finish, then
                // shows the first edge panel again.
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectFirstEdge.setVisibility(View.VISIBLE);
        mLinearLayoutSelectSecondEdge.setVisibility(View.GONE);
    }
}
