/*
 * Runs a three-stage step: a model-selection panel whose OK button appears only once
 * checkstepcreatestep reports the selection as valid, then a path-selection panel, then a settings
 * panel. Tapping OK reports check-ok with the current mStepCreateAction and moves to path
 * selection. A positive path check moves to settings and sends the first config. The set button
 * finishes and Close cancels, and both return to stage one through resetui. The settings are a
 * switch, three axis check boxes and two radio groups. updateconfig encodes them into an
 * AlignOnCurveEditor and initialconfig decodes them back; initialconfig must run after
 * onCreateView, where the widget fields are assigned.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AlignOnCurveEditor;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class CreateDistributeOnCurveStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewOk;
    private ImageView mImageViewClose;

    private ImageView mImageViewSet;

    private LinearLayout mLinearLayoutSelectModel;
    private LinearLayout mLinearLayoutSelectPath;
    private LinearLayout mLinearLayoutSetting;

    private SwitchCompat mSwitchAlignCenter;
    private RadioGroup mRadioGroupAxis;
    private CheckBox mCheckBoxAxisX;
    private CheckBox mCheckBoxAxisY;
    private CheckBox mCheckBoxAxisZ;
    private RadioGroup mRadioGroupAlignPosition;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Fixed before any view exists, because every mListener call in this class passes it.
     */
    public CreateDistributeOnCurveStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_ALIGNONCURVE;
    }

    /**
     * The strings travel in the arguments Bundle so they survive framework recreation of the
     * fragment; onCreate reads them back.
     */
    public static CreateDistributeOnCurveStepCreateFragment newInstance(String param1, String param2) {
        CreateDistributeOnCurveStepCreateFragment fragment = new CreateDistributeOnCurveStepCreateFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_distributeoncurve_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewCreateDistributeOnCurveStepCreateClose);
        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewCreateDistributeOnCurveStepCreateOk);

        mLinearLayoutSelectModel = (LinearLayout)view.findViewById(R.id.linearLayoutDistributeOnCurveSelectModel);
        mLinearLayoutSelectPath = (LinearLayout)view.findViewById(R.id.linearLayoutDistributeOnCurveSelectPath);
        mLinearLayoutSetting = (LinearLayout)view.findViewById(R.id.linearLayoutDistributeOnCurveSetting);
        mImageViewSet = (ImageView)view.findViewById(R.id.imageViewCreateDistributeOnCurvetStepCreateSet);

        // The axis check boxes use ids of the form radioButtonAlignOnCurveAlignAxis*. These are
        // distinct from the radioButtonAlignOnCurveAxis* buttons inside mRadioGroupAxis that
        // updateconfig and initialconfig compare against.
        mSwitchAlignCenter = (SwitchCompat)view.findViewById(R.id.switchAlignOnCurveCenter);
        mRadioGroupAxis = (RadioGroup)view.findViewById(R.id.radioGroupAlignOnCurveAxis);
        mRadioGroupAlignPosition = (RadioGroup)view.findViewById(R.id.radioGroupAlignOnCurvePosition);
        mCheckBoxAxisX = (CheckBox)view.findViewById(R.id.radioButtonAlignOnCurveAlignAxisX);

        mCheckBoxAxisY = (CheckBox)view.findViewById(R.id.radioButtonAlignOnCurveAlignAxisY);
        mCheckBoxAxisZ = (CheckBox)view.findViewById(R.id.radioButtonAlignOnCurveAlignAxisZ);

        CompoundButton.OnCheckedChangeListener onCheckedChangeListenerCheckBox = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user-pressed changes send a config, so the setChecked calls in
                // initialconfig stay silent.
                if (buttonView.isPressed()) {
                    updateconfig();
                }
            }
        };
        mSwitchAlignCenter.setOnCheckedChangeListener(onCheckedChangeListenerCheckBox);
        mCheckBoxAxisX.setOnCheckedChangeListener(onCheckedChangeListenerCheckBox);
        mCheckBoxAxisY.setOnCheckedChangeListener(onCheckedChangeListenerCheckBox);
        mCheckBoxAxisZ.setOnCheckedChangeListener(onCheckedChangeListenerCheckBox);

        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the newly checked button; looking it up and testing isPressed keeps
                // the RadioGroup.check calls in initialconfig from sending a config.
                if (group.findViewById(checkedId).isPressed()) {
                    updateconfig();
                }
            }
        };
        mRadioGroupAxis.setOnCheckedChangeListener(onCheckedChangeListener);
        mRadioGroupAlignPosition.setOnCheckedChangeListener(onCheckedChangeListener);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK advances from model to path selection without calling resetui. The listener
                // learns which action was confirmed from the mStepCreateAction last stored by
                // checkstepcreatestep.
                if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutSelectModel.setVisibility(View.GONE);
                    mLinearLayoutSelectPath.setVisibility(View.VISIBLE);
                }
                else if(v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if (v == mImageViewSet) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        mImageViewOk.setOnClickListener(onClickListener);
        mImageViewClose.setOnClickListener(onClickListener);
        mImageViewSet.setOnClickListener(onClickListener);

        // Every new view starts at model selection with OK hidden.
        resetui();

        return view;
    }

    public void checkstepcreatestep(StepCreateAction mStepCreateAction, boolean check) {
        this.mStepCreateAction = mStepCreateAction;
        // For object selection, the OK button simply tracks the check result, so it hides again if
        // a later check comes back false. For path selection only a true check acts: the settings
        // panel appears and the current widget values are sent at once, before the user touches
        // anything.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_DistributeOnCurve_SelectObject) {
            mImageViewOk.setVisibility(check ? View.VISIBLE : View.GONE);
        }
        else if (mStepCreateAction == StepCreateAction.StepCreateAction_DistributeOnCurve_SelectPath) {
            if (check) {
                mLinearLayoutSelectPath.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);

                updateconfig();
            }
        }
    }

    /**
     * Hides OK as well as the later panels, so a new round cannot confirm until
     * checkstepcreatestep shows OK again.
     */
    public void resetui() {
        mLinearLayoutSelectModel.setVisibility(View.VISIBLE);
        mImageViewOk.setVisibility(View.GONE);

        mLinearLayoutSelectPath.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    public void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo) {

    }
    public void updateconfig() {
        AlignOnCurveEditor mAlignOnCurveEditor = new AlignOnCurveEditor();
        mAlignOnCurveEditor.mBooleanAlignCenter = mSwitchAlignCenter.isChecked();
        // The axis radio group maps X to 0, Y to 1, and anything else to 2. That includes Z and
        // the -1 id that RadioGroup returns when nothing is checked.
        if (mRadioGroupAxis.getCheckedRadioButtonId() == R.id.radioButtonAlignOnCurveAxisX) {
            mAlignOnCurveEditor.mIntAxis = 0;
        }
        else if (mRadioGroupAxis.getCheckedRadioButtonId() == R.id.radioButtonAlignOnCurveAxisY) {
            mAlignOnCurveEditor.mIntAxis = 1;
        }
        else
            mAlignOnCurveEditor.mIntAxis = 2;
        mAlignOnCurveEditor.mBooleanAlignAxisX = mCheckBoxAxisX.isChecked();

        mAlignOnCurveEditor.mBooleanAlignAxisY = mCheckBoxAxisY.isChecked();
        mAlignOnCurveEditor.mBooleanAlignAxisZ = mCheckBoxAxisZ.isChecked();
        // The position radio group maps Middle to 0, Max to 1, and Min or no selection to 2; with
        // Max checked, mIntAlignPosition becomes 1.
        if (mRadioGroupAlignPosition.getCheckedRadioButtonId() == R.id.radioButtonAlignOnCurveAlignPositionMiddle) {
            mAlignOnCurveEditor.mIntAlignPosition = 0;
        }
        else if (mRadioGroupAlignPosition.getCheckedRadioButtonId() == R.id.radioButtonAlignOnCurveAlignPositionMax) {
            mAlignOnCurveEditor.mIntAlignPosition = 1;
        }
        else
            mAlignOnCurveEditor.mIntAlignPosition = 2;

        mListener.onStepCreateFragmentConfig(mModelEditorType, mAlignOnCurveEditor);
    }
    /**
     * Reverses updateconfig: 0 and 1 select X/Middle and Y/Max, and every other integer falls
     * through to Z/Min, so an mIntAxis of 7 checks Z. mConfig must be an AlignOnCurveEditor, or
     * the cast throws.
     */
    public void initialconfig(Object mConfig) {
        AlignOnCurveEditor mAlignOnCurveEditor = (AlignOnCurveEditor) mConfig;
        if (mAlignOnCurveEditor.mIntAxis == 0) {
            mRadioGroupAxis.check(R.id.radioButtonAlignOnCurveAxisX);
        }
        else if (mAlignOnCurveEditor.mIntAxis == 1) {
            mRadioGroupAxis.check(R.id.radioButtonAlignOnCurveAxisY);
        }
        else
            mRadioGroupAxis.check(R.id.radioButtonAlignOnCurveAxisZ);
        mSwitchAlignCenter.setChecked(mAlignOnCurveEditor.mBooleanAlignCenter);
        mCheckBoxAxisX.setChecked(mAlignOnCurveEditor.mBooleanAlignAxisX);
        mCheckBoxAxisY.setChecked(mAlignOnCurveEditor.mBooleanAlignAxisY);
        mCheckBoxAxisZ.setChecked(mAlignOnCurveEditor.mBooleanAlignAxisZ);
        if (mAlignOnCurveEditor.mIntAlignPosition == 0) {
            mRadioGroupAlignPosition.check(R.id.radioButtonAlignOnCurveAlignPositionMiddle);
        }
        else if (mAlignOnCurveEditor.mIntAlignPosition == 1) {
            mRadioGroupAlignPosition.check(R.id.radioButtonAlignOnCurveAlignPositionMax);
        }
        else
            mRadioGroupAlignPosition.check(R.id.radioButtonAlignOnCurveAlignPositionMin);
    }
}
