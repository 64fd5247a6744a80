/*
 * Shows the single-step UI for creating a constraint on a vertex's X and Y distance to the origin,
 * with one object panel kept visible while the host picks a vertex. When the host reports the
 * vertex step as confirmed through checkstepcreatestep, the fragment tells the inherited mListener
 * both that the step was accepted and that the constraint is finished, then resets. Closing the
 * fragment notifies the listener and resets in the same way.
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

/**
 * 几何约束。
 */
public class GeometryConstraintXYConstantDistanceToOriginStepCreateFragment extends StepCreateGeometryConstraintFragment {


    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    /**
     * This is the only prompt panel here, so resetui only has to keep it visible.
     */
    private LinearLayout mLinearLayoutObject;

    /**
     * The type is set in the constructor the framework calls on recreation, so every instance
     * reports the XY distance type to the listener.
     */
    public GeometryConstraintXYConstantDistanceToOriginStepCreateFragment() {
        // Required empty public constructor

        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstXYDistanceToOrigin;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GeometryConstraintXYConstantDistanceToOriginStepCreateFragment.
     */
    public static GeometryConstraintXYConstantDistanceToOriginStepCreateFragment newInstance(String param1, String param2) {
        GeometryConstraintXYConstantDistanceToOriginStepCreateFragment fragment = new GeometryConstraintXYConstantDistanceToOriginStepCreateFragment();
        // The arguments go in a bundle so they survive recreation; onCreate reads them back when
        // they are present.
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
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_xyconstantdistancetoorigin_step_create, container, false);

        // These views must be bound before resetui runs below, since it reads mLinearLayoutObject.
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewGeometryConstraintXYConstantDistanceToOriginName);
        mLinearLayoutObject = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintXYConstantDistanceToOriginStepCreateObject);

        // The shared click handler matches views by identity, and only the close image is wired to
        // it.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);
                    // Resetting after the close notice leaves the object panel visible for the
                    // next opening.
                    resetui();
                }
            }
        };

        ImageView[] imageViews = {mImageViewClose};
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = imageViews[i];
            imageView.setOnClickListener(onClickListener);
        }

        resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction action, boolean ok) {
        // Only the vertex-selection action is handled; any other action, or ok being false, just
        // records the action and leaves the views alone.
        mConstraintAction = action;

        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_CONSTXYDISTANCETOORIGIN_SELECTVERTEXT) {
            if (ok) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);

                // With a single step there is nothing to advance, so a confirmed vertex both
                // accepts the step and finishes the constraint.
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        // Nothing in this class hides the panel, so a reset only makes it visible again.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
    }

    /**
     * These hooks are empty, so configuration and scene updates do not change this fragment.
     */
    @Override
    public void initialconfig(Object param) {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void updateconfig() {

    }
}
