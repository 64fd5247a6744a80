/*
 * Guides a two-step selection: first the edge to split, then the vertex to split it at, with the
 * host reporting each result through checkstepcreatestep. A successful edge pick hides the edge
 * prompt and shows the vertex prompt. A successful vertex pick reports the check, then the finish,
 * and resets to the edge prompt. Failed checks only update the stored action, and the step has no
 * values to configure.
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

public class ExtendSurfaceSplitEdgeStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    /**
     * mLinearLayoutObject prompts for the edge and mLinearLayoutSelectAxis for the split vertex.
     */
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSelectAxis;

    /**
     * The editor type tags every listener call from this step.
     */
    public ExtendSurfaceSplitEdgeStepCreateFragment() {
        super();
        mModelEditorType=ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_SPLITCURVE;
    }

    public static ExtendSurfaceSplitEdgeStepCreateFragment newInstance(String param1, String param2) {
        ExtendSurfaceSplitEdgeStepCreateFragment fragment = new ExtendSurfaceSplitEdgeStepCreateFragment();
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
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_extendsurface_splitedge_step_create, container, false);

        mImageViewClose = (ImageView)rootView.findViewById(R.id.imageViewExtendSurfaceSplitEdgeName);
        mLinearLayoutObject=(LinearLayout)rootView.findViewById(R.id.linearLayoutExtendSurfaceSplitEdgeStepCreateSplitedEdge);
        mLinearLayoutSelectAxis=(LinearLayout)rootView.findViewById(R.id.linearLayoutEditExtendSurfaceSplitEdgeSelectSplitVertext);

        // Close is the only button and can cancel at either stage.
        View.OnClickListener buttonClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view==mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    // Resetting after the host is told means a reopened step starts at edge
                    // selection.
                    resetui();
                }
            }
        };

        ImageView button[]={mImageViewClose};
        // The loop bound of 1 has to match the array length.
        for(int i=0;i<1;i++)
        {
            button[i].setOnClickListener(buttonClick);
        }

        resetui();
        return rootView;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean isOk) {
        // The action is stored whether or not the check succeeded.
        mStepCreateAction =action;
        if(mStepCreateAction==StepCreateAction.StepCreateAction_ExtendSurfaceSplitEdge_SelectSplitedEdge){

            if(isOk) {
                // The check-OK report comes before the panel switch, so the host is told about the
                // edge before the vertex prompt appears.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSelectAxis.setVisibility(View.VISIBLE);
            }
        }
        else if(mStepCreateAction==StepCreateAction.StepCreateAction_ExtendSurfaceSplitEdge_SelectSplitVertext)
        {
            if(isOk){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                // The order is check OK, then finish, then reset; resetui hides the vertex prompt,
                // so it isn't hidden here.
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }


    @Override
    public void updatesceneui(AsyncSceneUIInfo sceneUIInfo){
    }

    @Override
    public void updateconfig(){
    }

    @Override
    public void resetui(){

        // Touches views that exist only after onCreateView.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSelectAxis.setVisibility(View.GONE);
    }

    @Override
    public void initialconfig(Object object){
    }
}
