/*
 * Runs a one-step panel for creating a GEOMETRY_CONSTRAINT_TYPE_VerticalConstraint constraint,
 * which finishes after a single accepted selection. onCreateView inflates the layout, registers
 * the close icon's click handler and shows the selection row. checkstepcreatestep receives each
 * outcome from outside and forwards check-ok and finish to the inherited mListener. Because the
 * views are looked up only in onCreateView, resetui and checkstepcreatestep must not run before
 * it.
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

public class GeometryConstraintLineVerticalStepCreateFragment extends StepCreateGeometryConstraintFragment {
    /**
     * The constraint type is set in the default constructor, so framework-recreated instances
     * report it too.
     */
    public GeometryConstraintLineVerticalStepCreateFragment() {
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_VerticalConstraint;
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
     * @return A new instance of fragment GeometryConstraintLineVerticalStepCreateFragment.
     */
    public static GeometryConstraintLineVerticalStepCreateFragment newInstance(String param1, String param2) {
        // The values go into the arguments Bundle, which Android keeps on recreation, and onCreate
        // reads them back.
        GeometryConstraintLineVerticalStepCreateFragment fragment = new GeometryConstraintLineVerticalStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_vertical_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewGeometryConstraintLengthName);
        mLinearLayoutSelectFirstEdge = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintLengthStepSelectFirstEdge);

        // Clicks are dispatched by comparing the view reference. Close notifies mListener with
        // this fragment's type and then resets the row so the panel opens fresh next time.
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
        // This runs after the lookups, since resetui needs the select-edge row to be non-null.
        resetui();
        return view;
    }

    @Override
    public void initialconfig(Object params) {

    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction geometryConstraintAction, boolean ok) {
        // The incoming action is stored even if the branch below does not handle it.
        mConstraintAction = geometryConstraintAction;
        // This panel completes only on STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LENGTH_SelectEdge,
        // and no other action triggers a callback.
        if(mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LENGTH_SelectEdge) {
            // With ok false, nothing is reported and the user remains on selection. With ok true,
            // check-ok is sent, then finish, then the reset that readies the panel again.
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
