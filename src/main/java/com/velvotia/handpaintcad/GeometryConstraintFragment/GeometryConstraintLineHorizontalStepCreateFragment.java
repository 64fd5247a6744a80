/*
 * Runs a one-step panel for creating a GEOMETRY_CONSTRAINT_TYPE_HorizontalConstraint constraint,
 * which is done once one selection step is accepted. onCreateView inflates the layout, hooks the
 * close icon and shows the selection row. The host reports each result through
 * checkstepcreatestep, which in turn informs the inherited mListener of check-ok and finish. The
 * view fields exist only after onCreateView, so resetui and checkstepcreatestep depend on it
 * having run.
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

public class GeometryConstraintLineHorizontalStepCreateFragment extends StepCreateGeometryConstraintFragment {
    /**
     * The type is assigned in the no-argument constructor, which keeps it correct for instances
     * that Android recreates without going through newInstance.
     */
    public GeometryConstraintLineHorizontalStepCreateFragment() {
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_HorizontalConstraint;
    }
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private LinearLayout mLinearLayoutSelectFirstEdge;
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GeometryConstraintLineHorizontalStepCreateFragment.
     */
    public static GeometryConstraintLineHorizontalStepCreateFragment newInstance(String param1, String param2) {
        // setArguments stores the Bundle so it is preserved across recreation, and onCreate
        // restores the strings from it.
        GeometryConstraintLineHorizontalStepCreateFragment fragment = new GeometryConstraintLineHorizontalStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when only the constructor was used, and both strings then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_horizontal_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewGeometryConstraintLengthName);
        mLinearLayoutSelectFirstEdge = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintLengthStepSelectFirstEdge);

        // The shared listener compares the clicked view by identity. On close it notifies
        // mListener first and then resets, so the panel reopens on its first step.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);
                    resetui();
                }
            }
        };

        ImageView[] imageViews = new ImageView[]{mImageViewClose};
        for(int i = 0;i < imageViews.length;i++)
            imageViews[i].setOnClickListener(onClickListener);
        // This is placed after both findViewById calls, because resetui uses the looked-up row.
        resetui();
        return view;
    }

    @Override
    public void initialconfig(Object params) {

    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction geometryConstraintAction, boolean ok) {
        // The action is saved before testing, so the inherited mConstraintAction always reflects
        // the last call.
        mConstraintAction = geometryConstraintAction;
        // Only the STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LENGTH_SelectEdge action ends this
        // panel, and other actions produce no callback.
        if(mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LENGTH_SelectEdge) {
            // If ok is false, nothing is sent and the selection step stays active. If ok is true,
            // check-ok comes first, then finish, then the reset.
            if(ok) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType,mConstraintAction);
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectFirstEdge.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo sceneUIInfo) {

    }
}
