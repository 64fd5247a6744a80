/*
 * Runs a two-stage pick prompt for building a coordinate system from an edge and then a base
 * point. The host reports each pick through checkstepcreatestep. On success, the edge prompt gives
 * way to the base-point prompt and the step is passed to mListener. A successful base-point pick
 * also finishes the step and resets the prompts. The close icon notifies the listener and resets
 * as well, so every exit returns the panel to the edge stage. The views are looked up in
 * onCreateView, so resetui and checkstepcreatestep need it to have run first.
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

public class CoordinateSystemPointEdgeStepCreateFragment extends StepCreateFragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelectEdge;
    private LinearLayout mLinearLayoutSelectO;

    private String mParam1;
    private String mParam2;

    public CoordinateSystemPointEdgeStepCreateFragment() {
        // Set in the constructor so every listener call from this fragment carries the point-edge
        // editor type, even before onCreate runs.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_POINTEDGECOORDINATE;
    }

    /**
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CoordinateSystemPointEdgeStepCreateFragment.
     */
    public static CoordinateSystemPointEdgeStepCreateFragment newInstance(String param1, String param2) {
        CoordinateSystemPointEdgeStepCreateFragment fragment = new CoordinateSystemPointEdgeStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There are no arguments when the fragment was built with the plain constructor rather
        // than newInstance; the two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_coordinate_system_pointedge, container, false);
        mImageViewClose = (ImageView) v.findViewById(R.id.imageViewCoordinateSystemPointEdgeName);
        mLinearLayoutSelectEdge = (LinearLayout) v.findViewById(R.id.linearLayoutCoordinateSystemPointEdgeStepCreateObjectEdge);
        mLinearLayoutSelectO = (LinearLayout) v.findViewById(R.id.linearLayoutCoordinateSystemPointEdgeStepCreateObjectO);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all icons and tells them apart by reference; close notifies
                // the listener first, then rewinds the prompts to the edge stage.
                if(v==mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] imageViews = {mImageViewClose,
        };

        for (ImageView imageView:imageViews){
            imageView.setOnClickListener(listener);
        }

        // Called on every view creation, so a new or recreated view always opens at the edge
        // prompt whatever progress came before.
        resetui();

        return v;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {

    }

    @Override
    public void initialconfig(Object config) {

    }

    @Override
    public void updateconfig() {

    }

    @Override
    public void resetui() {
        mLinearLayoutSelectEdge.setVisibility(View.VISIBLE);
        mLinearLayoutSelectO.setVisibility(View.GONE);
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action,boolean ok) {
        // The action is stored even when ok is false or when it matches neither branch. A failed
        // pick changes no visibility, so the user stays on the same prompt and can retry.
        mStepCreateAction = action;
        if(mStepCreateAction == StepCreateAction.StepCreateAction_CoordinateSystem_PointEdge_SelectEdge){
            if(ok){
                mLinearLayoutSelectEdge.setVisibility(View.GONE);
                mLinearLayoutSelectO.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_CoordinateSystem_PointEdge_SelectBasePnt){
            if(ok){
                // Check-ok is reported before finish, and resetui runs last so the next use starts
                // again from the edge prompt.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }
}
