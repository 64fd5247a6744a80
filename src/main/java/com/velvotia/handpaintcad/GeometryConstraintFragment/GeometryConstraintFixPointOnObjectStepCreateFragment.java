/*
 * Provides the two-step panel for fixing a point on an object, with an object prompt first and a
 * sub-object prompt second. The host drives it through checkstepcreatestep. A successful point
 * selection reports the step and then swaps the prompts. A successful edge selection reports the
 * step, then completion, and resets. The close icon reports a close for this constraint type and
 * resets to the first prompt.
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

public class GeometryConstraintFixPointOnObjectStepCreateFragment extends StepCreateGeometryConstraintFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;


    /**
     * Fixes the type reported in every listener callback to
     * GEOMETRY_CONSTRAINT_TYPE_FixPointObject.
     */
    public GeometryConstraintFixPointOnObjectStepCreateFragment() {
        // Required empty public constructor
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_FixPointObject;
    }

    public static GeometryConstraintFixPointOnObjectStepCreateFragment newInstance(String param1, String param2) {
        GeometryConstraintFixPointOnObjectStepCreateFragment fragment = new GeometryConstraintFixPointOnObjectStepCreateFragment();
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
        View v = inflater.inflate(R.layout.fragment_geometryconstraint_fixpointonobject_step_create, container, false);
        mImageViewClose = (ImageView) v.findViewById(R.id.imageViewGeometryConstraintFixPointOnObjectName);
        mLinearLayoutObject = (LinearLayout) v.findViewById(R.id.linearLayoutGeometryConstraintFixPointOnObjectStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout) v.findViewById(R.id.linearLayoutGeometryConstraintFixPointOnObjectStepCreateSubObject);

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
        // Every newly created view starts at the object prompt.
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
     * Shows the object prompt and hides the sub-object prompt, using views bound in onCreateView.
     */
    @Override
    public void resetui() {
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction step, boolean isOK) {
        mConstraintAction = step;
        // Steps other than SELECTPOINTA and SELECTEDGEB are stored but otherwise ignored, as is
        // any result with isOK false, so the current prompt stays.
        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_FIXEPOINTONOBJECT_SELECTPOINTA) {
            if (isOK) {
                // The listener is told before the prompts change, so the object prompt is still
                // visible during that callback.
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_FIXEPOINTONOBJECT_SELECTEDGEB) {
            if (isOK) {
                // Example: an accepted point A shows the sub-object prompt. An accepted edge B
                // sends CheckOk and then Finish, and the reset returns to the object prompt for
                // the next constraint.
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);
                resetui();
            }
        }
    }
}
