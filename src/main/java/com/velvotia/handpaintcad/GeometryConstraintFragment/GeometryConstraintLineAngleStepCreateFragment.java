/*
 * Runs a one-step panel for creating a GEOMETRY_CONSTRAINT_TYPE_ConstAngleOfLine constraint, which
 * one accepted selection step finishes. onCreateView inflates the panel, wires its close icon and
 * shows the select row. Outside code then reports outcomes through checkstepcreatestep, and the
 * inherited mListener receives close, check-ok and finish. Both resetui and checkstepcreatestep
 * need onCreateView to have run, because the view fields are assigned only there.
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

public class GeometryConstraintLineAngleStepCreateFragment extends StepCreateGeometryConstraintFragment {
    /**
     * The constraint type is fixed here rather than in newInstance, so an instance restored
     * through the bare constructor still carries it.
     */
    public GeometryConstraintLineAngleStepCreateFragment() {
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstAngleOfLine;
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
     * @return A new instance of fragment GeometryConstraintLineAngleStepCreateFragment.
     */
    public static GeometryConstraintLineAngleStepCreateFragment newInstance(String param1, String param2) {
        // The two strings are saved in the arguments Bundle, which survives fragment recreation,
        // and onCreate copies them back out.
        GeometryConstraintLineAngleStepCreateFragment fragment = new GeometryConstraintLineAngleStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_lineangle_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewGeometryConstraintLengthName);
        mLinearLayoutSelectFirstEdge = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintLengthStepSelectFirstEdge);

        // Views are matched by reference. Closing tells the listener which constraint type closed
        // and then restores the panel's first-step look.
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
        // resetui reads mLinearLayoutSelectFirstEdge, so it can only run after the lookups above.
        resetui();
        return view;
    }

    @Override
    public void initialconfig(Object params) {

    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction geometryConstraintAction, boolean ok) {
        // The action is recorded unconditionally, so even an unhandled action replaces the
        // previously stored step.
        mConstraintAction = geometryConstraintAction;
        // Only STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LENGTH_SelectEdge completes this panel, and
        // any other action just leaves the stored value changed.
        if(mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LENGTH_SelectEdge) {
            // If ok is false, nothing is reported and the user stays on selection. If ok is true,
            // check-ok is sent, then finish, then the reset for reuse.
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
