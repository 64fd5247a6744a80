/*
 * Runs a diameter measurement in two stages: a radio choice of kind (circle, ellipse, arc or
 * circle face), then a single pick of that geometry. A tap sends a type code through the inherited
 * listener. The listener reports the type step back through checkstepcreatestep, which replaces
 * the radio group with the matching prompt. The next successful pick confirms and finishes, and
 * resetui restores the unchecked type group. Closing resets the panel the same way.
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

public class MeasureDiameterStepCreateFragment  extends StepCreateFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    private RadioGroup mRadioGroupType;

    /**
     * One prompt per measurable kind. At most one is shown at a time, and only after the type step
     * succeeds.
     */
    private LinearLayout mLinearLayoutCircle;
    private LinearLayout mLinearLayoutCircleFace;
    private LinearLayout mLinearLayoutEllipse;
    private LinearLayout mLinearLayoutArc;

    public MeasureDiameterStepCreateFragment(){
        // Fixes the diameter tool's type for every listener call, whichever way the fragment is
        // created.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_MEASUREDIAMETER;
    }

    public static MeasureDiameterStepCreateFragment newInstance(String param1, String param2){
        MeasureDiameterStepCreateFragment fragment = new MeasureDiameterStepCreateFragment();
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
        View v = inflater.inflate(R.layout.fragment_measurediameter_step_create, container, false);

        mRadioGroupType = (RadioGroup)v.findViewById(R.id.radioGroupMeasureDiameterType);

        mImageViewClose = (ImageView)v.findViewById(R.id.imageViewMeasureDiameterName);

        mLinearLayoutCircle = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureDiameterCreateObjectCircle);
        mLinearLayoutEllipse = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureDiameterCreateObjectEllipse);
        mLinearLayoutCircleFace = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureDiameterCreateObjectCircleFace);;
        mLinearLayoutArc = (LinearLayout)v.findViewById(R.id.linearLayoutMeasureDiameterCreateObjectArc);

        {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == mImageViewClose) {
                        // Close is reported before the reset, so the next session starts at the
                        // type choice.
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
                    // The lookup runs through the group passed in. The -1 id that clearCheck
                    // reports matches no view, so a reset returns here without sending anything.
                    View radioButton = group.findViewById(checkedId);
                    if(radioButton == null){return;}
                    // Only a button the user is touching counts, so checks changed from code never
                    // send a type.
                    if(radioButton.isPressed()) {
                        int checkid = mRadioGroupType.getCheckedRadioButtonId();
                        // Codes run Circle 0, Ellipse 1, Arc 2, CirleFace 3, so a tap on Arc sends
                        // 2. This order differs from the order of the fields. An unmatched id
                        // falls back to 0, the same code as Circle.
                        int type = 0;
                        if (checkid == R.id.radioButtonMeasureDiameterCircle) {
                            type = 0;
                        }else if (checkid == R.id.radioButtonMeasureDiameterEllipse) {
                            type = 1;
                        }else if (checkid == R.id.radioButtonMeasureDiameterArc) {
                            type = 2;
                        }else if (checkid == R.id.radioButtonMeasureDiameterCirleFace) {
                            type = 3;
                        }

                        mListener.onStepCreateFragmentSetType(mModelEditorType, type);
                    }
                }
            }
        );

        // Must come after the lookups, because resetui touches the radio group and all four
        // panels.
        resetui();
        return v;
    }

    @Override
    public void resetui(){
        // Shows the type group, hides every prompt and clears the check. The clearCheck comes
        // last, and the early return in the change listener keeps it from sending a type.
        mRadioGroupType.setVisibility(View.VISIBLE);
        mLinearLayoutCircleFace.setVisibility(View.GONE);
        mLinearLayoutCircle.setVisibility(View.GONE);
        mLinearLayoutEllipse.setVisibility(View.GONE);
        mLinearLayoutArc.setVisibility(View.GONE);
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
        // Stored before any branch is tested, so it is set even when the step failed or matched no
        // branch.
        mStepCreateAction = action;

        // On success the radio group is replaced by the prompt for the checked kind. This relies
        // on the check still being set, since only resetui clears it.
        if(action == StepCreateAction.StepCreateAction_MeasureDiameter_SelectType){
            // When a step fails, every branch leaves the panels as they are and sends nothing, so
            // the user can try the same pick again.
            if(bSuccess) {
                mRadioGroupType.setVisibility(View.GONE);
                int checkid = mRadioGroupType.getCheckedRadioButtonId();
                if (checkid == R.id.radioButtonMeasureDiameterCircle) {
                    mLinearLayoutCircle.setVisibility(View.VISIBLE);
                }else if (checkid == R.id.radioButtonMeasureDiameterEllipse) {
                    mLinearLayoutEllipse.setVisibility(View.VISIBLE);
                }else if (checkid == R.id.radioButtonMeasureDiameterArc) {
                    mLinearLayoutArc.setVisibility(View.VISIBLE);
                }else if (checkid == R.id.radioButtonMeasureDiameterCirleFace) {
                    mLinearLayoutCircleFace.setVisibility(View.VISIBLE);
                }
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }else if(action == StepCreateAction.StepCreateAction_MeasureDiameter_SelectArc){
            if(bSuccess) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }else if(action == StepCreateAction.StepCreateAction_MeasureDiameter_SelectCircleEdge){
            if(bSuccess) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }else if(action == StepCreateAction.StepCreateAction_MeasureDiameter_SelectEllipse){
            if(bSuccess) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }else if(action == StepCreateAction.StepCreateAction_MeasureDiameter_SelectCircleFace){
            if(bSuccess) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }
}
