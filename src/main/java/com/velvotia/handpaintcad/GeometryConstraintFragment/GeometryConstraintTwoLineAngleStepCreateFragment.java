/*
 * Runs a two-step panel for creating a constant angle between two lines. checkstepcreatestep
 * receives the outcome of each selection. Only accepted steps are reported to the inherited
 * mListener and switch the visible LinearLayout from Object to SubObject. After the second step
 * the fragment also reports Finish and shows the first panel again. The close icon reports Close
 * and resets in the same way. Both panel fields are assigned in onCreateView, and the other
 * methods that change visibility rely on that.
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

public class GeometryConstraintTwoLineAngleStepCreateFragment extends StepCreateGeometryConstraintFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    /**
     * Panel for the SELECTPOINTA step; it is the visible one after resetui.
     */
    private LinearLayout mLinearLayoutObject;
    /**
     * Panel for the SELECTPOINTB step, shown only after SELECTPOINTA is accepted.
     */
    private LinearLayout mLinearLayoutSubObject;

    public GeometryConstraintTwoLineAngleStepCreateFragment() {
        // Fixed in the constructor so that instances created by the framework carry the same type
        // as those from newInstance.
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstAngleOfTwoLine;
    }

    /**
     * Stores the strings as arguments so that onCreate gets them back whenever the fragment is
     * recreated.
     */
    public static GeometryConstraintTwoLineAngleStepCreateFragment newInstance(String param1, String param2) {
        GeometryConstraintTwoLineAngleStepCreateFragment fragment = new GeometryConstraintTwoLineAngleStepCreateFragment();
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
        // Without newInstance there are no arguments, so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the framework.
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_twolineangle_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewGeometryConstraintTwoLineAngleName);

        mLinearLayoutObject = (LinearLayout)view.findViewById(R.id.linearLayoutGeometryConstraintTwoLineAngleStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout)view.findViewById(R.id.linearLayoutGeometryConstraintTwoLineAngleStepCreateSubObject);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);

                    // Resets after the Close report so the next use starts at SELECTPOINTA.
                    resetui();
                }
            }
        };

        ImageView[] imageViewArray = {mImageViewClose};
        for (int i=0; i<imageViewArray.length; i++) {
            ImageView imageView = imageViewArray[i];
            imageView.setOnClickListener(onClickListener);
        }

        // Sets the starting visibility in code instead of trusting the layout's own values.
        resetui();

        return view;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction constraintAction, boolean isOK) {
        // Assigned before the checks, so an unaccepted or unmatched action still overwrites
        // mConstraintAction.
        mConstraintAction = constraintAction;
        // Example: SELECTPOINTA with isOK false changes nothing and the Object panel stays up;
        // with isOK true SubObject replaces it.
        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_TwoLineAngle_SELECTPOINTA) {
            if (isOK) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_TwoLineAngle_SELECTPOINTB) {
            if (isOK) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
                // Finish comes after the CheckOk for the last step, and the reset after both.
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
    }
}
