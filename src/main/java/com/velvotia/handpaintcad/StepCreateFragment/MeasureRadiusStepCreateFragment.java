/*
 * Guides a radius measurement in two stages. The user first picks a shape type in a radio group.
 * After the host confirms that step, the group is hidden and the panel matching the chosen type is
 * shown. A user tap on a radio button sends the type as a number to mListener through
 * onStepCreateFragmentSetType. The host then calls checkstepcreatestep with each StepCreateAction
 * and a check flag, and a checked shape selection sends CheckOk and Finish before resetui returns
 * to an empty type choice.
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

public class MeasureRadiusStepCreateFragment extends StepCreateFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView mImageViewClose;
    private RadioGroup mRadioGroupType;
    private LinearLayout mLinearLayoutCircle;
    private LinearLayout mLinearLayoutEllipse;
    private LinearLayout mLinearLayoutCircleFace;
    private LinearLayout mLinearLayoutArc;
    private String mParam1;
    private String mParam2;
    public static MeasureRadiusStepCreateFragment newInstance(String param1, String param2){
        MeasureRadiusStepCreateFragment fragment=new MeasureRadiusStepCreateFragment();
        Bundle args=new Bundle();
        args.putString(ARG_PARAM1,param1);
        args.putString(ARG_PARAM2,param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Fixing the editor type here means every listener call from this fragment carries
     * MODEL_EDITOR_TYPE_MEASURERADIUS.
     */
    public MeasureRadiusStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType= ModelEditorType.MODEL_EDITOR_TYPE_MEASURERADIUS;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.mParam1 = this.getArguments().getString(ARG_PARAM1);
            this.mParam2 = this.getArguments().getString(ARG_PARAM2);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_measureradius_step_create, container, false);
        this.mRadioGroupType=(RadioGroup)view.findViewById(R.id.radioGroupMeasureRadiusType);
        this.mImageViewClose=(ImageView)view.findViewById(R.id.imageViewMeasureRadiusName);
        this.mLinearLayoutCircle=(LinearLayout)view.findViewById(R.id.linearLayoutMeasureRadiusCreateObjectCircle);
        this.mLinearLayoutEllipse=(LinearLayout)view.findViewById(R.id.linearLayoutMeasureRadiusCreateObjectEllipse);
        this.mLinearLayoutCircleFace=(LinearLayout)view.findViewById(R.id.linearLayoutMeasureRadiusCreateObjectCircleFace);
        this.mLinearLayoutArc=(LinearLayout)view.findViewById(R.id.linearLayoutMeasureRadiusCreateObjectArc);
        View.OnClickListener onclick=new View.OnClickListener() {
            public void onClick(View v) {
                if(v==mImageViewClose)
                {
                    // Closing also resets, so reopening shows the type choice rather than a
                    // leftover shape panel.
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] arrayImageView=new ImageView[]{this.mImageViewClose};
        for (ImageView id : arrayImageView) {
            id.setOnClickListener(onclick);
        }
        // This fires for user taps and also for programmatic changes such as clearCheck in
        // resetui, which is why the checks below filter them.
        this.mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View view=group.findViewById(checkedId);
                // No view matches the checked id, as when the check has just been cleared, so
                // there is nothing to report.
                if (view == null) {
                    return;
                }

                // only react to changes made by the user
                if (view.isPressed()) {
                    // Maps the checked button to a number: circle 0, ellipse 1, arc 2, circle face
                    // 3. An id matching none of these stays 0. For example, tapping the arc button
                    // sends onStepCreateFragmentSetType(MODEL_EDITOR_TYPE_MEASURERADIUS, 2).
                    int generator=0;
                    int typeId = mRadioGroupType.getCheckedRadioButtonId();
                    if(typeId == R.id.radioButtonMeasureRadiusCircle)
                    {
                        generator=0;
                    }
                    else if(typeId == R.id.radioButtonMeasureRadiusEllipse)
                    {
                        generator=1;
                    }
                    else if(typeId == R.id.radioButtonMeasureRadiusArc)
                    {
                        generator=2;
                    }
                    else if(typeId == R.id.radioButtonMeasureRadiusCirleFace)
                    {
                        generator=3;
                    }
                    mListener.onStepCreateFragmentSetType(mModelEditorType,generator);
                }
            }
        });
        // Starts with the type choice visible, no shape panel shown and no button checked.
        resetui();
        return view;
    }

    /**
     * Needs the views from onCreateView. With a false check, nothing changes beyond recording the
     * action.
     */
    public void checkstepcreatestep(StepCreateAction mStepCreateAction,boolean check) {
        this.mStepCreateAction=mStepCreateAction;
        if(mStepCreateAction==StepCreateAction.StepCreateAction_MeasureRadius_SelectType) {
            if(check) {
                // Hiding the group keeps the type from being changed once the host has accepted
                // it.
                this.mRadioGroupType.setVisibility(View.GONE);
                // Only the panel for the checked type is shown. If no button is checked, the id is
                // -1 and no panel appears, yet CheckOk is still sent.
                int typeId = mRadioGroupType.getCheckedRadioButtonId();
                if(typeId == R.id.radioButtonMeasureRadiusCircle) {
                    this.mLinearLayoutCircle.setVisibility(View.VISIBLE);
                }
                else if(typeId == R.id.radioButtonMeasureRadiusEllipse)
                {
                    this.mLinearLayoutEllipse.setVisibility(View.VISIBLE);
                }
                else if(typeId == R.id.radioButtonMeasureRadiusArc)
                {
                    this.mLinearLayoutArc.setVisibility(View.VISIBLE);
                }
                else if(typeId == R.id.radioButtonMeasureRadiusCirleFace)
                {
                    this.mLinearLayoutCircleFace.setVisibility(View.VISIBLE);
                }
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        } else if(mStepCreateAction==StepCreateAction.StepCreateAction_MeasureRadius_SelectArc) {
            if(check) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        } else if(mStepCreateAction==StepCreateAction.StepCreateAction_MeasureRadius_SelectCircleEdge) {
            if(check) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        } else if(mStepCreateAction==StepCreateAction.StepCreateAction_MeasureRadius_SelectEllipse) {
            if(check) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        } else if(mStepCreateAction==StepCreateAction.StepCreateAction_MeasureRadius_SelectCircleFace) {
            if(check) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    /**
     * Hides all four panels so a type chosen earlier leaves none showing. It also clears the check
     * so the next measurement starts without a type; the radio listener ignores this clear because
     * no button is pressed.
     */
    public void resetui() {
        this.mRadioGroupType.setVisibility(View.VISIBLE);
        this.mLinearLayoutCircle.setVisibility(View.GONE);
        this.mLinearLayoutCircleFace.setVisibility(View.GONE);
        this.mLinearLayoutArc.setVisibility(View.GONE);
        this.mLinearLayoutEllipse.setVisibility(View.GONE);
        this.mRadioGroupType.clearCheck();
    }

    public void initialconfig(Object config) {
    }

    public void updateconfig() {
    }

    public void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo) {
    }
}
