/*
 * Drives the UI of a two-step distance measurement. The panel asking for object A is shown first.
 * Once the host reports that first selection as checked, the panel switches to object B. The host
 * calls checkstepcreatestep with each StepCreateAction and a check flag, and a checked second
 * selection sends CheckOk and Finish to mListener and restores the object A panel. The close icon
 * reports a close to mListener and also resets the panels, so each new measurement starts on
 * object A.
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

public class MeasureDistanceStepCreateFragment extends StepCreateFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObjectA;
    private LinearLayout mLinearLayoutObjectB;
    private String mParam1;
    private String mParam2;
    public static MeasureDistanceStepCreateFragment newInstance(String param1, String param2){
        MeasureDistanceStepCreateFragment fragment=new MeasureDistanceStepCreateFragment();
        Bundle args=new Bundle();
        args.putString(ARG_PARAM1,param1);
        args.putString(ARG_PARAM2,param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Setting the editor type in the constructor means it is already in place before any lifecycle
     * callback or listener call sends it.
     */
    public MeasureDistanceStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType= ModelEditorType.MODEL_EDITOR_TYPE_MEASUREDISTANCE;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            // The literal keys must stay equal to ARG_PARAM1 and ARG_PARAM2, which newInstance
            // used to store the values, or getString returns null.
            this.mParam1 = this.getArguments().getString("param1");
            this.mParam2 = this.getArguments().getString("param2");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_measuredistance_step_create, container, false);
        this.mImageViewClose=(ImageView)view.findViewById(R.id.imageViewMeasureDistanceName);
        this.mLinearLayoutObjectA=(LinearLayout)view.findViewById(R.id.linearLayoutMeasureDistanceCreateObjectA);
        this.mLinearLayoutObjectB=(LinearLayout)view.findViewById(R.id.linearLayoutMeasureDistanceCreateObjectB);
        View.OnClickListener onclick=new View.OnClickListener() {
            public void onClick(View v) {
                if(v==mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        // Only one view is wired here, but the array form lets further icons share the single
        // onclick handler, which tells views apart by identity.
        ImageView[] arrayImageView=new ImageView[]{this.mImageViewClose};
        for (ImageView id : arrayImageView) {
            id.setOnClickListener(onclick);
        }
        // Every newly built view starts with the object A panel showing and the object B panel
        // gone.
        resetui();
        return view;
    }

    /**
     * The layout fields are looked up in onCreateView, so this must not run before it. A false
     * check, or an action matching neither branch, only records the action and leaves the panels
     * as they are.
     */
    public void checkstepcreatestep(StepCreateAction mStepCreateAction,boolean check) {
        this.mStepCreateAction=mStepCreateAction;
        if(mStepCreateAction==StepCreateAction.StepCreateAction_MeasureDistance_SelectShapeA)
        {
            if(check)
            {
                this.mLinearLayoutObjectA.setVisibility(View.GONE);
                this.mLinearLayoutObjectB.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        }
        else if(mStepCreateAction==StepCreateAction.StepCreateAction_MeasureDistance_SelectShapeB)
        {
            if(check)
            {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                // CheckOk is reported before Finish. The panels then go back to object A for the
                // next measurement.
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    public void resetui() {
        this.mLinearLayoutObjectA.setVisibility(View.VISIBLE);
        this.mLinearLayoutObjectB.setVisibility(View.GONE);
    }

    public void initialconfig(Object config) {
    }

    public void updateconfig() {
    }

    public void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo) {
    }
}
