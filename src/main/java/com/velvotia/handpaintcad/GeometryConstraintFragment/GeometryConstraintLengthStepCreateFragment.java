/*
 * Runs a one-step panel for creating a GEOMETRY_CONSTRAINT_TYPE_ConstLength constraint, which a
 * single edge selection finishes. onCreateView inflates the panel, wires the close icon and shows
 * the select-edge row. Other code reports each step's outcome through checkstepcreatestep, and the
 * inherited mListener is told of close, a checked step and finish. Both resetui and
 * checkstepcreatestep use view fields that are set only in onCreateView.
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

public class GeometryConstraintLengthStepCreateFragment extends StepCreateGeometryConstraintFragment {
    /**
     * The type is set in the no-argument constructor, so an instance the framework recreates
     * without newInstance still reports the same type to the listener.
     */
    public GeometryConstraintLengthStepCreateFragment() {
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstLength;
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
     * @return A new instance of fragment GeometryConstraintLengthStepCreateFragment.
     */
    public static GeometryConstraintLengthStepCreateFragment newInstance(String param1, String param2) {
        // Android keeps the arguments Bundle when it recreates the fragment, and onCreate reads
        // the strings back from it.
        GeometryConstraintLengthStepCreateFragment fragment = new GeometryConstraintLengthStepCreateFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_length_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewGeometryConstraintLengthName);
        mLinearLayoutSelectFirstEdge = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintLengthStepSelectFirstEdge);

        // One listener serves every icon in the array below and tells them apart by identity. A
        // click on close notifies the listener and then resets the row for the next opening.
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
        // This must come after the lookups above, because resetui dereferences the select-edge
        // row.
        resetui();
        return view;
    }

    @Override
    public void initialconfig(Object params) {

    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction geometryConstraintAction, boolean ok) {
        // The action is stored before the check, so the inherited field holds the latest reported
        // step even when this method ignores it.
        mConstraintAction = geometryConstraintAction;
        if(mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LENGTH_SelectEdge) {
            // If ok is false, nothing is sent and the panel stays on edge selection so the user
            // can pick again. If ok is true, check-ok is sent before finish, and the reset leaves
            // the row showing for the next constraint.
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
