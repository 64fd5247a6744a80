/*
 * Runs a one-step panel for creating a GEOMETRY_CONSTRAINT_TYPE_Block constraint, which is
 * finished by one accepted edge selection. onCreateView inflates the lock layout, wires its close
 * icon and shows the select-edge row. Other code reports results through checkstepcreatestep, and
 * the inherited mListener is told of close, check-ok and finish. resetui and checkstepcreatestep
 * use view fields assigned only in onCreateView, so that method must come first.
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

public class GeometryConstraintLockStepCreateFragment extends StepCreateGeometryConstraintFragment {
    /**
     * The type is set in the constructor so it survives framework recreation, which uses the
     * no-argument constructor.
     */
    public GeometryConstraintLockStepCreateFragment() {
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Block;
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
     * @return A new instance of fragment GeometryConstraintLockStepCreateFragment.
     */
    public static GeometryConstraintLockStepCreateFragment newInstance(String param1, String param2) {
        // The arguments Bundle persists across recreation, and onCreate copies the two strings
        // back.
        GeometryConstraintLockStepCreateFragment fragment = new GeometryConstraintLockStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when newInstance was bypassed, and the strings then remain
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_lock_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewGeometryConstraintLockName);
        mLinearLayoutSelectFirstEdge = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintLockStepSelectFirstEdge);

        // One listener is matched by reference for every icon in the array. Close notifies
        // mListener and then resets so the panel reopens on edge selection.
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
        // This must follow the lookups, because resetui dereferences mLinearLayoutSelectFirstEdge.
        resetui();
        return view;
    }

    @Override
    public void initialconfig(Object params) {

    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction geometryConstraintAction, boolean ok) {
        // The action is kept in the inherited field before the check, so it always holds the
        // latest step.
        mConstraintAction = geometryConstraintAction;
        // Only STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LOCK_SelectEdge finishes this panel, and any
        // other action is stored but otherwise ignored.
        if(mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LOCK_SelectEdge) {
            // If ok is false, the panel stays on selection with no callback. If ok is true,
            // check-ok precedes finish, and the reset leaves the row visible for the next use.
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
