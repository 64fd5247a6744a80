/*
 * Guides the MODEL_EDITOR_TYPE_COPYONCURVE tool through three panels: selecting the model,
 * selecting the path, then adjusting a setting. The host calls checkstepcreatestep as selections
 * change. Ok appears once a model is selected, and tapping it confirms the step to the inherited
 * mListener and opens the path panel. A confirmed path opens the setting panel, where a radio
 * group chooses whether the seek bar holds a count or a distance, and each change is packed into a
 * new CopyOnCurveEdit by updateconfig. The set image finishes and Close cancels, and both call
 * resetui.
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
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.CopyOnCurveEdit;

public class CreateCopyOnCurveStepCreateFragment extends StepCreateFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    private LinearLayout mLinearLayoutSelectModel;
    private LinearLayout mLinearLayoutSelectPath;
    private LinearLayout mLinearLayoutSetting;

    private ImageView mImageViewSet;
    private RadioGroup mRadioGroupType;
    private CADInputSeekBar mCADInputSeekBarValue;
    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * The constructor is the one Android uses on recreation, so the editor type survives it.
     */
    public CreateCopyOnCurveStepCreateFragment(){
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_COPYONCURVE;
    }

    public static CreateCopyOnCurveStepCreateFragment newInstance(String param1, String param2) {
        CreateCopyOnCurveStepCreateFragment fragment = new CreateCopyOnCurveStepCreateFragment();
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
        View fragmentView = inflater.inflate(R.layout.fragment_create_copyoncurve_step_create, container, false);

        mImageViewClose = (ImageView)fragmentView.findViewById(R.id.imageViewCreateCopyOnCurveStepCreateClose);
        mImageViewOk = (ImageView)fragmentView.findViewById(R.id.imageViewCreateCopyOnCurveStepCreateOk);

        mLinearLayoutSelectModel = (LinearLayout)fragmentView.findViewById(R.id.linearLayoutCopyOnCurveSelectModel);
        mLinearLayoutSelectPath = (LinearLayout)fragmentView.findViewById(R.id.linearLayoutCopyOnCurveSelectPath);
        mLinearLayoutSetting = (LinearLayout)fragmentView.findViewById(R.id.linearLayoutCopyOnCurveSetting);

        mImageViewSet = (ImageView)fragmentView.findViewById(R.id.imageViewCreateCopyOnCurvetStepCreateSet);

        mRadioGroupType = (RadioGroup)fragmentView.findViewById(R.id.radioGroupCopyOnCurveType);

        mCADInputSeekBarValue = (CADInputSeekBar)fragmentView.findViewById(R.id.seekBarCopyOnCurveNum);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ok reports whichever action checkstepcreatestep last recorded. The fragment then
                // switches to the path panel itself instead of waiting for the host.
                if (view == mImageViewOk) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);

                    mLinearLayoutSelectModel.setVisibility(View.GONE);
                    mLinearLayoutSelectPath.setVisibility(View.VISIBLE);
                } else if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewSet) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView []imageViews = new ImageView[]{
            mImageViewClose,
            mImageViewOk,
            mImageViewSet
        };

        for (int nImageView=0; nImageView<imageViews.length; nImageView++) {
            imageViews[nImageView].setOnClickListener(onClickListener);
        }

        // Only live changes are forwarded; Cancel and OK on the seek bar are ignored.
        mCADInputSeekBarValue.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar scanSpeedSeekBar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar scanSpeedSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar scanSpeedSeekBar, float value) {

            }
        });

        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                View radioButton = radioGroup.findViewById(i);
                // only react to changes made by the user, not by check() calls
                if (radioButton.isPressed()) {
                    // Switching type only relabels the seek bar and does not touch its value here.
                    // A count of 5 is therefore sent as a distance of 5 straight away.
                    if (i == R.id.radioButtonCopyOnCurveTypeNumber) {
                        mCADInputSeekBarValue.setName(getString(R.string.strCopyOnCurveNumber));
                    } else {
                        mCADInputSeekBarValue.setName(getString(R.string.strCopyOnCurveDistance));
                    }

                    updateconfig();
                }
            }
        });

        resetui();
        return fragmentView;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bSet) {
        mStepCreateAction = stepCreateAction;

        // Ok follows the object selection: true shows it and false hides it. A confirmed path
        // opens the setting panel and calls updateconfig at once, so the listener has the current
        // value and type before the user changes anything. A false path result leaves the path
        // panel showing.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_CopyOnCurve_SelectObject) {
            mImageViewOk.setVisibility(bSet?View.VISIBLE:View.GONE);
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_CopyOnCurve_SelectPath) {
            if (bSet == true) {
                mLinearLayoutSelectPath.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
                updateconfig();
            }
        }
    }

    @Override
    public void resetui() {
        // Ok is hidden along with the later panels, because a fresh session has no selected
        // object.
        mLinearLayoutSelectModel.setVisibility(View.VISIBLE);
        mImageViewOk.setVisibility(View.GONE);
        mLinearLayoutSelectPath.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        CopyOnCurveEdit copyOnCurveConfig = new CopyOnCurveEdit();
        copyOnCurveConfig.mFloatValue = mCADInputSeekBarValue.getFloatValue();
        // Type 0 means the number button is checked. Anything else gives 1, including no checked
        // button (-1). Example: number checked with the seek bar at 5 sends mFloatValue 5 and
        // mIntType 0.
        if (mRadioGroupType.getCheckedRadioButtonId() == R.id.radioButtonCopyOnCurveTypeNumber) {
            copyOnCurveConfig.mIntType = 0;
        } else {
            copyOnCurveConfig.mIntType = 1;
        }
        mListener.onStepCreateFragmentConfig(mModelEditorType, copyOnCurveConfig);
    }

    @Override
    public void initialconfig(Object object) {
        CopyOnCurveEdit copyOnCurveConfig = (CopyOnCurveEdit)object;
        mCADInputSeekBarValue.initialValue(copyOnCurveConfig.mFloatValue);
        // mIntType 0 selects number and any other value falls to distance, matching updateconfig.
        // check() leaves the buttons unpressed, so the change listener skips updateconfig and
        // loading a config does not send it back to the host.
        if (copyOnCurveConfig.mIntType == 0) {
            mRadioGroupType.check(R.id.radioButtonCopyOnCurveTypeNumber);
            mCADInputSeekBarValue.setName(getString(R.string.strCopyOnCurveNumber));
        } else {
            mRadioGroupType.check(R.id.radioButtonCopyOnCurveTypeDistance);
            mCADInputSeekBarValue.setName(getString(R.string.strCopyOnCurveDistance));
        }
    }

    /**
     * Scene updates are ignored, so the seek bar only changes through user input or initialconfig.
     */
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
