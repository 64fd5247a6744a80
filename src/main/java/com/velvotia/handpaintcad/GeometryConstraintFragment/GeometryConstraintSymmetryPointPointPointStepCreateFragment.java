/*
 * Runs a three-step panel for creating a SymmetryTwoPointToPoint constraint. The layout holds
 * three LinearLayouts, and only one of them is visible at a time. checkstepcreatestep moves from
 * the first panel to the second and then to the third as each vertex selection is reported as
 * accepted. Every accepted step is passed on to the inherited mListener through
 * onStepCreateFragmentCheckOk; after the third step the fragment also calls
 * onStepCreateFragmentFinish and goes back to the first panel. The close icon reports
 * onStepCreateFragmentClose and resets the panels the same way.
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

public class GeometryConstraintSymmetryPointPointPointStepCreateFragment extends StepCreateGeometryConstraintFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    /**
     * Panel for the first vertex step; resetui makes it the only one of the three that is visible.
     */
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;
    private LinearLayout mLinearLayoutAxis;

    public GeometryConstraintSymmetryPointPointPointStepCreateFragment() {
        // The type is fixed in the constructor, so every listener call from this fragment names
        // the same constraint whether the fragment came from newInstance or from the framework's
        // no-argument constructor.
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_SymmetryTwoPointToPoint;
    }

    /**
     * Both strings go into the arguments Bundle rather than into fields, so onCreate can still
     * read them after the framework recreates the fragment from its saved arguments.
     */
    public static GeometryConstraintSymmetryPointPointPointStepCreateFragment newInstance(String param1, String param2) {
        GeometryConstraintSymmetryPointPointPointStepCreateFragment fragment = new GeometryConstraintSymmetryPointPointPointStepCreateFragment();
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
        // There are no arguments when the fragment was built with the plain constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_symmetrypointpointpoint_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewGeometryConstraintSymmetryPointPointPointName);

        mLinearLayoutObject = (LinearLayout)view.findViewById(R.id.linearLayoutGeometryConstraintSymmetryPointPointPointStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout)view.findViewById(R.id.linearLayoutGeometryConstraintSymmetryPointPointPointStepCreateSubObject);
        mLinearLayoutAxis = (LinearLayout)view.findViewById(R.id.linearLayoutGeometryConstraintSymmetryPointPointPointStepCreateAxis);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the close icon uses this listener, but the identity check keeps the handler
                // correct if more icons are added to the array below.
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);

                    // Resetting after the close report means the next time the panel is opened it
                    // starts again at the first step.
                    resetui();
                }
            }
        };

        ImageView[] imageViewArray = {mImageViewClose};
        for (int i=0; i<imageViewArray.length; i++) {
            ImageView imageView = imageViewArray[i];
            imageView.setOnClickListener(onClickListener);
        }

        // Sets the starting state in code, so the first panel shows and the others are gone
        // whatever visibility the layout declares.
        resetui();

        return view;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction constraintAction, boolean isOK) {
        // The action is stored even when isOK is false or matches no branch, so the inherited
        // mConstraintAction always holds the last reported step.
        mConstraintAction = constraintAction;
        // Example: SelectFirstVertext with isOK true hides the Object panel and shows SubObject;
        // with isOK false the panels stay as they are.
        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_SYMMETRYPOINTPOINTPOINT_SelectFirstVertext) {
            if (isOK) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_SYMMETRYPOINTPOINTPOINT_SelectSecondVertext) {
            if (isOK) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mLinearLayoutAxis.setVisibility(View.VISIBLE);
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_SYMMETRYPOINTPOINTPOINT_SelectThirdVertext) {
            // The last step reports CheckOk before Finish and then resets, so the fragment is
            // ready for a new constraint without being recreated.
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
