/*
 * Runs a three-step panel for creating a SymmetryTwoPointToEdge constraint. Two vertices are
 * selected first and then an axis. checkstepcreatestep receives the result of each selection and,
 * only when it is accepted, reports it to the inherited mListener and swaps which of the three
 * LinearLayouts is visible. After the axis step it also reports Finish and restores the first
 * panel. The close icon reports Close and restores the first panel too. All panel changes use
 * fields assigned in onCreateView, so that must run before checkstepcreatestep or resetui.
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

public class GeometryConstraintSymmetryStepCreateFragment extends StepCreateGeometryConstraintFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    /**
     * Panel for the first vertex step; it is the one left visible after resetui.
     */
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;
    /**
     * Panel for the axis selection, shown only after the second vertex step is accepted.
     */
    private LinearLayout mLinearLayoutAxis;

    public GeometryConstraintSymmetryStepCreateFragment() {
        // Every listener call this fragment makes passes this fixed type, so the listener can tell
        // this panel from the other constraint panels.
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_SymmetryTwoPointToEdge;
    }

    /**
     * The arguments Bundle keeps the two strings across the framework recreating the fragment,
     * which a constructor argument would not.
     */
    public static GeometryConstraintSymmetryStepCreateFragment newInstance(String param1, String param2) {
        GeometryConstraintSymmetryStepCreateFragment fragment = new GeometryConstraintSymmetryStepCreateFragment();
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
        // Arguments are null when the fragment was built without newInstance; both params then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the framework adds it to the container after this
        // returns.
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_symmetry_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewGeometryConstraintSymmetryName);

        mLinearLayoutObject = (LinearLayout)view.findViewById(R.id.linearLayoutGeometryConstraintSymmetryStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout)view.findViewById(R.id.linearLayoutGeometryConstraintSymmetryStepCreateSubObject);
        mLinearLayoutAxis = (LinearLayout)view.findViewById(R.id.linearLayoutGeometryConstraintSymmetryStepCreateAxis);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);

                    // Resetting after the close report makes the next use start again at the first
                    // vertex step.
                    resetui();
                }
            }
        };

        // Any icon added to this array gets the same listener, and the onClick identity check
        // decides what it does.
        ImageView[] imageViewArray = {mImageViewClose};
        for (int i=0; i<imageViewArray.length; i++) {
            ImageView imageView = imageViewArray[i];
            imageView.setOnClickListener(onClickListener);
        }

        // Sets the panels explicitly instead of relying on the visibility declared in the layout.
        resetui();

        return view;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction constraintAction, boolean isOK) {
        // Stored before the branches, so even a rejected or unrecognised action becomes the
        // inherited mConstraintAction.
        mConstraintAction = constraintAction;
        // When isOK is false no branch changes anything, so the current panel stays up for the
        // same step.
        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_SYMMETRY_SelectFirstVertext) {
            if (isOK) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_SYMMETRY_SelectSecondVertext) {
            if (isOK) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mLinearLayoutAxis.setVisibility(View.VISIBLE);
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_SYMMETRY_SelectAxis) {
            // Example: SelectAxis with isOK true calls CheckOk, then Finish, then resets to the
            // first panel, in that order.
            if (isOK) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mLinearLayoutAxis.setVisibility(View.GONE);
    }
}
