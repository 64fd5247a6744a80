/*
 * Provides the one-step panel for creating a diameter constraint, showing a single edge-selection
 * prompt and reporting progress to mListener from the base class. The host passes each step result
 * to checkstepcreatestep. A successful edge selection reports the step, then completion, and
 * resets the panel. Tapping the close icon reports a close for this constraint type and also
 * resets.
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

public class GeometryConstraintDiameterStepCreateFragment extends StepCreateGeometryConstraintFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    private LinearLayout mLinearLayoutSelectFirstEdge;

    /**
     * Fixing the type here makes every listener callback from this fragment carry
     * GEOMETRY_CONSTRAINT_TYPE_ConstDiameter.
     */
    public GeometryConstraintDiameterStepCreateFragment() {
        // Required empty public constructor
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstDiameter;
    }

    public static GeometryConstraintDiameterStepCreateFragment newInstance(String param1, String param2) {
        GeometryConstraintDiameterStepCreateFragment fragment = new GeometryConstraintDiameterStepCreateFragment();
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
        View v = inflater.inflate(R.layout.fragment_geometryconstraint_diameter_step_create, container, false);
        mImageViewClose = (ImageView) v.findViewById(R.id.imageViewGeometryConstraintLengthName);

        mLinearLayoutSelectFirstEdge = (LinearLayout) v.findViewById(R.id.linearLayoutGeometryConstraintLengthStepSelectFirstEdge);
        View.OnClickListener closelistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);
                    resetui();
                }
            }
        };
        // Only the close icon is wired, but the array lets further cancel views share the same
        // listener.
        View[] cancels = {mImageViewClose};
        for (View cancel : cancels) {
            cancel.setOnClickListener(closelistener);
        }
        // Resetting before returning makes every newly created view start at the edge prompt.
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
     * Uses views bound in onCreateView, so it must not run before the view exists.
     */
    @Override
    public void resetui() {
        mLinearLayoutSelectFirstEdge.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction step, boolean isOK) {
        mConstraintAction = step;
        // Reacts only to STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LENGTH_SelectEdge. Any other step,
        // or a failed check, is only recorded in mConstraintAction, and the prompt stays.
        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LENGTH_SelectEdge) {
            if (isOK) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
                // Finish follows CheckOk, so the listener sees the accepted step before
                // completion. The reset then readies the panel for another constraint.
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);
                resetui();
            }
        }
    }
}
