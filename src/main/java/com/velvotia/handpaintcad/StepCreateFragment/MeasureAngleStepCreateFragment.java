/*
 * Walks the user through an angle measurement as a row of selection prompts: choose a kind
 * (vertices, edges, faces or cone face), then pick the needed geometry one item at a time. A tap
 * on a radio button sends a numeric type through the inherited listener. The listener then reports
 * each step's result back through checkstepcreatestep, which hides the current prompt and shows
 * the next one. After the last pick of a kind, the step is confirmed, the finish call is sent and
 * resetui brings back the type choice. Closing the panel also resets it, so every session starts
 * from an unchecked type group.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class MeasureAngleStepCreateFragment  extends StepCreateFragment{
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * mParam1 and mParam2; nothing else in this class reads those fields.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    private RadioGroup mRadioGroupType;

    /**
     * One prompt panel per pick still to be made. resetui hides all of them, and
     * checkstepcreatestep shows at most one at a time as the chain of steps advances.
     */
    private LinearLayout mLinearLayoutObjectFirstVertext;
    private LinearLayout mLinearLayoutObjectSecondVertext;
    private LinearLayout mLinearLayoutObjectThirdVertext;
    private LinearLayout mLinearLayoutObjectFirstEdge;
    private LinearLayout mLinearLayoutObjectSecondEdge;
    private LinearLayout mLinearLayoutObjectFirstFace;
    private LinearLayout mLinearLayoutObjectSecondFace;
    private LinearLayout mLinearLayoutObjectConeFace;

    public MeasureAngleStepCreateFragment(){
        // Set in the constructor so that every listener call made by this fragment carries the
        // angle tool's type, whichever way the fragment is created.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_MEASUREANGLE;
    }

    public static MeasureAngleStepCreateFragment newInstance(String param1, String param2){
        MeasureAngleStepCreateFragment fragment = new MeasureAngleStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A fragment built with the plain constructor instead of newInstance has no arguments,
        // which leaves both params null.
        if (getArguments() != null){
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_measureangle_step_create, container, false);

        mImageViewClose = (ImageView)v.findViewById(R.id.imageViewMeasureAngleName);

        mRadioGroupType = (RadioGroup)v.findViewById(R.id.radioGroupMeasureAngleType);

        mLinearLayoutObjectFirstVertext = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureVertextCreateObjectFirstVertext);
        mLinearLayoutObjectSecondVertext = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureVertextCreateObjectSecondVertext);
        mLinearLayoutObjectThirdVertext = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureVertextCreateObjectThirdVertext);

        mLinearLayoutObjectFirstEdge = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureVertextCreateObjectFirstEdge);
        mLinearLayoutObjectSecondEdge = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureVertextCreateObjectSecondEdge);

        mLinearLayoutObjectFirstFace = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureVertextCreateObjectFirstFace);
        mLinearLayoutObjectSecondFace = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureVertextCreateObjectSecondFace);
        mLinearLayoutObjectConeFace = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureVertextCreateObjectConeFace);

        {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close notice is sent before the reset, so the receiver sees the close
                    // while the panel still shows the step that was in progress.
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

        mRadioGroupType.setOnCheckedChangeListener(
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId){
                    // Here v is the inflated root captured from onCreateView, not the click
                    // handler's parameter. Lookup by checkedId finds the radio button inside it.
                    View radioButton = v.findViewById(checkedId);
                    // clearCheck in resetui reports an id of -1, which matches no view, so a reset
                    // returns here without sending a type.
                    if(radioButton == null){return;}
                    // isPressed is true only during a user touch, so only a real tap forwards a
                    // type. Checks set from code are ignored.
                    if(radioButton.isPressed()) {
                        int checkid = mRadioGroupType.getCheckedRadioButtonId();
                        // Radio buttons map to codes 0 to 3 in the order Vertext, Edge, Face,
                        // ConeFace, so a tap on the Edge button sends 1. An unmatched id falls
                        // back to 0, the same code as Vertext.
                        int type = 0;
                        if (checkid == R.id.radioButtonMeasureAngleVertext) {
                            type = 0;
                        }else if (checkid == R.id.radioButtonMeasureAngleEdge) {
                            type = 1;
                        }else if (checkid == R.id.radioButtonMeasureAngleFace) {
                            type = 2;
                        }else if (checkid == R.id.radioButtonMeasureAngleConeFace) {
                            type = 3;
                        }
                        mListener.onStepCreateFragmentSetType(mModelEditorType, type);
                    }
                }
            }
        );

        // Must run after every findViewById above, because resetui dereferences each panel and the
        // radio group. A fresh view opens at the type choice with nothing checked.
        resetui();
        return v;
    }

    @Override
    public void resetui(){
        // Returns to the first step: the type group is shown, every pick prompt is hidden and the
        // check is cleared.
        mRadioGroupType.setVisibility(View.VISIBLE);
        mLinearLayoutObjectFirstVertext.setVisibility(View.GONE);
        mLinearLayoutObjectSecondVertext.setVisibility(View.GONE);
        mLinearLayoutObjectThirdVertext.setVisibility(View.GONE);
        mLinearLayoutObjectFirstEdge.setVisibility(View.GONE);
        mLinearLayoutObjectSecondEdge.setVisibility(View.GONE);
        mLinearLayoutObjectFirstFace.setVisibility(View.GONE);
        mLinearLayoutObjectSecondFace.setVisibility(View.GONE);
        mLinearLayoutObjectConeFace.setVisibility(View.GONE);
        mRadioGroupType.clearCheck();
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
        // Stored before any branch is tested, so the action is recorded even when bSuccess is
        // false or the action belongs to no branch here.
        mStepCreateAction = action;

        // A successful type step swaps the radio group for the first prompt of the chosen kind.
        // The checked id still holds here because only resetui clears it.
        if(action == StepCreateAction.StepCreateAction_MeasureAngle_SelectType){
            // In every branch a failed step changes no visibility and sends nothing, so the same
            // prompt stays up for another try.
            if(bSuccess) {
                mRadioGroupType.setVisibility(View.GONE);
                int checkid = mRadioGroupType.getCheckedRadioButtonId();
                if (checkid == R.id.radioButtonMeasureAngleVertext) {
                    mLinearLayoutObjectFirstVertext.setVisibility(View.VISIBLE);
                }else if (checkid == R.id.radioButtonMeasureAngleEdge) {
                    mLinearLayoutObjectFirstEdge.setVisibility(View.VISIBLE);
                }else if (checkid == R.id.radioButtonMeasureAngleFace) {
                    mLinearLayoutObjectFirstFace.setVisibility(View.VISIBLE);
                }else if (checkid == R.id.radioButtonMeasureAngleConeFace) {
                    mLinearLayoutObjectConeFace.setVisibility(View.VISIBLE);
                }
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }else if(action == StepCreateAction.StepCreateAction_MeasureAngle_SelectFirstVertext){
            if(bSuccess) {
                mLinearLayoutObjectFirstVertext.setVisibility(View.GONE);
                mLinearLayoutObjectSecondVertext.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }else if(action == StepCreateAction.StepCreateAction_MeasureAngle_SelectSecondVertext){
            if(bSuccess) {
                mLinearLayoutObjectSecondVertext.setVisibility(View.GONE);
                mLinearLayoutObjectThirdVertext.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }else if(action == StepCreateAction.StepCreateAction_MeasureAngle_SelectThirdVertext){
            // Final step order: confirm, then finish, then reset. The third-vertex prompt is not
            // hidden here; resetui hides it along with the rest.
            if(bSuccess) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }else if(action == StepCreateAction.StepCreateAction_MeasureAngle_SelectFirstEdge){
            if(bSuccess) {
                mLinearLayoutObjectFirstEdge.setVisibility(View.GONE);
                mLinearLayoutObjectSecondEdge.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }else if(action == StepCreateAction.StepCreateAction_MeasureAngle_SelectSecondEdge){
            if(bSuccess) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }else if(action == StepCreateAction.StepCreateAction_MeasureAngle_SelectFirstFace){
            if(bSuccess) {
                mLinearLayoutObjectFirstFace.setVisibility(View.GONE);
                mLinearLayoutObjectSecondFace.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }else if(action == StepCreateAction.StepCreateAction_MeasureAngle_SelectSecondFace){
            if(bSuccess) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }else if(action == StepCreateAction.StepCreateAction_MeasureAngle_SelectFirstConeFace){
            if(bSuccess) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }
}
