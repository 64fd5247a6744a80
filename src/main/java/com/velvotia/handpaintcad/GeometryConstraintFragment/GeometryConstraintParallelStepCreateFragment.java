/*
 * Runs a two-step panel for creating a GEOMETRY_CONSTRAINT_TYPE_Parallel constraint, where the
 * object row prompts the first selection and the sub-object row prompts the second. onCreateView
 * inflates the panel and wires the close icon. Other code reports each selection through
 * checkstepcreatestep, which swaps the rows and tells the inherited mListener of checked steps and
 * finish. Close and finish both call resetui, which returns the panel to the first step so the
 * same instance can be reused.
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

public class GeometryConstraintParallelStepCreateFragment extends StepCreateGeometryConstraintFragment {
    /**
     * The type is fixed in the no-argument constructor, so an instance recreated by the framework
     * still reports it.
     */
    public GeometryConstraintParallelStepCreateFragment() {
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Parallel;
    }
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GeometryConstraintParallelStepCreateFragment.
     */
    public static GeometryConstraintParallelStepCreateFragment newInstance(String param1, String param2) {
        // The arguments Bundle survives recreation, and onCreate reads the strings back.
        GeometryConstraintParallelStepCreateFragment fragment = new GeometryConstraintParallelStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_parallel_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewGeometryConstraintParallelName);
        mLinearLayoutObject = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintParallelStepCreateObject);
        // Only one of the two rows is shown at a time, and which one is visible marks the current
        // step.
        mLinearLayoutSubObject = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintParallelStepCreateSubObject);

        // Clicked views are matched by identity. Close notifies mListener and then resets to the
        // object row.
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
        // This starts the panel on the first step, and it must follow the lookups because resetui
        // uses both rows.
        resetui();
        return view;
    }

    @Override
    public void initialconfig(Object params) {

    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction geometryConstraintAction, boolean ok) {
        // The action is stored before branching, so the inherited field holds the latest reported
        // step even if it is ignored.
        mConstraintAction = geometryConstraintAction;
        if(mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_PARALLEL_SELECTPOINTA) {
            // For example, PARALLEL_SELECTPOINTA with ok true reports check-ok and swaps to the
            // sub-object row without sending finish. With ok false nothing changes and the object
            // row stays shown.
            if(ok) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType,mConstraintAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        }
        else if(mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_PARALLEL_SELECTPOINTB) {
            // Only the passed action is tested, so SELECTPOINTB is handled the same way whichever
            // row is showing. With ok true it reports check-ok, then finish, then resets to the
            // object row.
            if(ok) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType,mConstraintAction);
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

    @Override
    public void updateconfig() {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo sceneUIInfo) {

    }
}
