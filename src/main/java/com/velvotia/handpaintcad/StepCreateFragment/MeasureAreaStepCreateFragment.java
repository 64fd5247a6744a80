/*
 * Runs an area measurement as a single step with no type choice: one prompt stays on screen until
 * the user picks a shape. When the listener reports that pick back as a success, the step is
 * confirmed, the finish call is sent and the panel is reset. The close control sends the close
 * notice and also resets.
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

public class MeasureAreaStepCreateFragment  extends StepCreateFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    /**
     * The only prompt in this panel. Nothing in this class ever hides it, so it is always visible.
     */
    private LinearLayout mLinearLayoutObject;

    public MeasureAreaStepCreateFragment(){
        // Every listener call from this fragment carries the area tool's type, set here, whichever
        // way the fragment is built.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_MEASUREAREA;
    }

    public static MeasureAreaStepCreateFragment newInstance(String param1, String param2){
        MeasureAreaStepCreateFragment fragment = new MeasureAreaStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_measurearea_step_create, container, false);
        mImageViewClose = (ImageView)v.findViewById(R.id.imageViewMeasureAreaName);

        mLinearLayoutObject = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureAreaCreateObjectVertext);

        {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close is reported before the reset, matching the order used after a finished
                    // measurement.
                    if (v == mImageViewClose) {
                        mListener.onStepCreateFragmentClose(mModelEditorType);
                        resetui();
                    }
                }
            };
            ImageView[] imageviews = {
                    mImageViewClose
            };

            for (int i = 0; i < imageviews.length; i++) {
                imageviews[i].setOnClickListener(listener);
            }
        }

        // Called after the lookups because resetui dereferences the prompt panel.
        resetui();
        return v;
    }

    @Override
    public void resetui(){
        // There are no other panels or choices to clear, so a reset only has to make sure the
        // single prompt is visible.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
    }

    @Override
    public void initialconfig(Object config){

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo msg){

    }

    @Override
    public void updateconfig(){

    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean bSuccess){
        // Recorded before the action is tested, so it is stored even on failure or for an action
        // this fragment does not handle.
        mStepCreateAction = action;

        // A successful shape pick ends the measurement. On failure nothing is sent and the prompt
        // stays up for another try.
        if(action == StepCreateAction.StepCreateAction_MeasureArea_SelectShape){
            if(bSuccess) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }
}
