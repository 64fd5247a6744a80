/*
 * Shows the single-step panel of the MeasureVertext editor and passes results to the host through
 * mListener. The host calls checkstepcreatestep with a StepCreateAction and a check flag. When
 * SelectVertext checks out, it reports CheckOk, then Finish, and resets. The close icon reports a
 * close for MODEL_EDITOR_TYPE_MEASUREVERTEXT and resets as well.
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

public class MeasureVertextStepCreateFragment extends StepCreateFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private String mParam1;
    private String mParam2;
    public static MeasureVertextStepCreateFragment newInstance(String param1, String param2){
        MeasureVertextStepCreateFragment fragment=new MeasureVertextStepCreateFragment();
        Bundle args=new Bundle();
        args.putString(ARG_PARAM1,param1);
        args.putString(ARG_PARAM2,param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Setting the editor type in the constructor ensures it is in place before onCreate or any
     * listener call uses it.
     */
    public MeasureVertextStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType= ModelEditorType.MODEL_EDITOR_TYPE_MEASUREVERTEXT;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            // The keys must match ARG_PARAM1 and ARG_PARAM2 as written by newInstance; a missing
            // key leaves the field null.
            this.mParam1 = this.getArguments().getString("param1");
            this.mParam2 = this.getArguments().getString("param2");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_measurevertext_step_create, container, false);
        this.mImageViewClose=(ImageView)view.findViewById(R.id.imageViewMeasureVertextName);
        this.mLinearLayoutObject=(LinearLayout)view.findViewById(R.id.linearLayoutMeasureVertextCreateObjectVertext);
        View.OnClickListener onclick=new View.OnClickListener() {
            public void onClick(View v) {
                if(v==mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        // The array form lets any further icon share the onclick handler, which matches views by
        // identity.
        ImageView[] arrayImageView=new ImageView[]{this.mImageViewClose};
        for (ImageView id : arrayImageView) {
            id.setOnClickListener(onclick);
        }
        resetui();
        return view;
    }

    /**
     * Must run after onCreateView, which sets mLinearLayoutObject. Any other action, or a false
     * check, only stores the action.
     */
    public void checkstepcreatestep(StepCreateAction mStepCreateAction,boolean check) {
        this.mStepCreateAction=mStepCreateAction;
        if(mStepCreateAction==StepCreateAction.StepCreateAction_MeasureVertext_SelectVertext) {
            if(check) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                // Finish follows CheckOk because this single selection completes the measurement.
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    /**
     * Only the object panel exists, so resetting just makes it visible again.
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
