/*
 * Shows the single-step panel for a length measurement and reports its outcome to the host through
 * mListener. The host passes each StepCreateAction and whether it checked out to
 * checkstepcreatestep. A checked SelectShape step sends CheckOk, then Finish, and resets the
 * panel. Tapping the close icon sends a close for the same editor type and also resets.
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

public class MeasureLengthStepCreateFragment extends StepCreateFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private String mParam1;
    private String mParam2;
    public static MeasureLengthStepCreateFragment newInstance(String param1, String param2){
        MeasureLengthStepCreateFragment fragment=new MeasureLengthStepCreateFragment();
        Bundle args=new Bundle();
        args.putString(ARG_PARAM1,param1);
        args.putString(ARG_PARAM2,param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The editor type is fixed here, so every listener call from this fragment carries
     * MODEL_EDITOR_TYPE_MEASURELENGTH.
     */
    public MeasureLengthStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType= ModelEditorType.MODEL_EDITOR_TYPE_MEASURELENGTH;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            // These keys must stay equal to the ARG_PARAM constants that newInstance writes;
            // otherwise both fields stay null.
            this.mParam1 = this.getArguments().getString("param1");
            this.mParam2 = this.getArguments().getString("param2");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_measurelength_step_create, container, false);
        this.mImageViewClose=(ImageView)view.findViewById(R.id.imageViewMeasureLengthName);
        this.mLinearLayoutObject=(LinearLayout)view.findViewById(R.id.linearLayoutMeasureLengthCreateObjectVertext);
        View.OnClickListener onclick=new View.OnClickListener() {
            public void onClick(View v) {
                if(v==mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] arrayImageView=new ImageView[]{this.mImageViewClose};
        for (ImageView id : arrayImageView) {
            id.setOnClickListener(onclick);
        }
        // Makes the object panel visible whenever the view is rebuilt.
        resetui();
        return view;
    }

    /**
     * Relies on the views set in onCreateView. Any other action, or a false check, only records
     * the action in mStepCreateAction.
     */
    public void checkstepcreatestep(StepCreateAction mStepCreateAction,boolean check) {
        this.mStepCreateAction=mStepCreateAction;
        if(mStepCreateAction==StepCreateAction.StepCreateAction_MeasureLength_SelectShape)
        {
            if(check)
            {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                // One selection completes a length measurement, so a confirmed step reports
                // CheckOk and then Finish together.
                resetui();
            }
        }
    }

    /**
     * With a single step there is nothing to hide, so resetting only makes the object panel
     * visible again.
     */
    public void resetui() {
        this.mLinearLayoutObject.setVisibility(View.VISIBLE);
    }

    public void initialconfig(Object config) {
    }

    public void updateconfig() {
    }

    public void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo) {
    }
}
