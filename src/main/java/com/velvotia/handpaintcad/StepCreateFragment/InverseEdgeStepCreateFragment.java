/*
 * Drives a one-step inverse edge panel with no options: the user selects an edge, and the
 * operation completes as soon as the selection is valid. checkstepcreatestep receives step
 * results. On a successful edge selection it reports the step accepted, reports finish and resets
 * the panel, in that order, so the panel has no confirm button. The close button is the only click
 * target. updateconfig, initialconfig and updatesceneui are empty, so there is no configuration to
 * send or restore.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class InverseEdgeStepCreateFragment extends StepCreateFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;


    /**
     * Sets the editor type up front, so every callback to mListener from this fragment carries
     * MODEL_EDITOR_TYPE_INVERSEEDGE.
     */
    public InverseEdgeStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_INVERSEEDGE;
    }

    /**
     * The strings go into the argument Bundle that onCreate reads; both fields stay null if the
     * plain constructor is used instead.
     */
    public static InverseEdgeStepCreateFragment newInstance(String param1, String param2) {
        InverseEdgeStepCreateFragment fragment = new InverseEdgeStepCreateFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inverseedge_step_create, container, false);
        mImageViewClose = view.findViewById(R.id.imageViewInverseEdgeName);
        mLinearLayoutObject = view.findViewById(R.id.linearLayoutInverseEdgeCreateObjectEdge);

        // Close notifies mListener first and then resets the panel.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView []views = new ImageView[]{mImageViewClose};
        for (ImageView view1:
                views) {
            view1.setOnClickListener(listener);
        }

        // Runs after the edge prompt field is found, because resetui dereferences it.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction mStepCreateAction, boolean cando) {
        this.mStepCreateAction = mStepCreateAction;
        // Accepted and finish go out together, with no user confirmation between them. A false
        // cando sends nothing and leaves the panel waiting for another edge.
        if (this.mStepCreateAction == StepCreateAction.StepCreateAction_InverseEdge_SelectEdge) {
            if (cando) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        // The edge prompt's visibility is the only state this panel has to restore.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {

    }

    @Override
    public void initialconfig(Object config) {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo scenceuiinfo) {

    }
}
