/*
 * Shows the single-step panel for a volume measurement and reports its result to the host through
 * mListener. The host calls checkstepcreatestep with a StepCreateAction and a check flag. A
 * checked SelectShape step sends CheckOk and then Finish before resetting the panel. The close
 * icon sends a close for MODEL_EDITOR_TYPE_MEASUREVOLUME and resets too.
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

public class MeasureVolumeStepCreateFragment extends StepCreateFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private String mParam1;
    private String mParam2;
    public static MeasureVolumeStepCreateFragment newInstance(String param1, String param2){
        MeasureVolumeStepCreateFragment fragment=new MeasureVolumeStepCreateFragment();
        Bundle args=new Bundle();
        args.putString(ARG_PARAM1,param1);
        args.putString(ARG_PARAM2,param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The editor type is set on construction, so every callback from this fragment is tagged with
     * it.
     */
    public MeasureVolumeStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType= ModelEditorType.MODEL_EDITOR_TYPE_MEASUREVOLUME;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            // These literal keys must equal the ARG_PARAM constants used by newInstance; otherwise
            // getString returns null.
            this.mParam1 = this.getArguments().getString("param1");
            this.mParam2 = this.getArguments().getString("param2");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_measurevolume_step_create, container, false);
        this.mImageViewClose=(ImageView)view.findViewById(R.id.imageViewMeasureVolumeName);
        this.mLinearLayoutObject=(LinearLayout)view.findViewById(R.id.linearLayoutMeasureVolumeCreateObjectVertext);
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
        // Leaves a freshly inflated view with the object panel showing.
        resetui();
        return view;
    }

    /**
     * Depends on the layout fields set in onCreateView. A false check, or an action other than
     * SelectShape, only records the action.
     */
    public void checkstepcreatestep(StepCreateAction mStepCreateAction,boolean check) {
        this.mStepCreateAction=mStepCreateAction;
        if(mStepCreateAction==StepCreateAction.StepCreateAction_MeasureVolume_SelectShape) {
            if(check) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                // One selection is enough here, so a confirmed step both checks out and finishes
                // the measurement.
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    /**
     * Resetting has only the single object panel to show again.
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
