/*
 * Drives the on-screen panel for making a hole. It shows three sections in turn: face selection,
 * hole-position selection, and settings, advancing when the host reports a successful selection
 * through checkstepcreatestep. The settings hold a radius bar, a length bar, a checkbox for
 * aligning the hole direction with the face normal, and a hole-type radio group. Any user change
 * to these rebuilds a MakeHoleEdit from all of the controls and sends it to the listener.
 * initialconfig loads the host's MakeHoleEdit into the controls. updateDepthValueUI shows the
 * length bar only when the hole type needs a depth. onCreateView must run first, because every
 * other method uses the views it looks up.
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

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.MakeHoleEdit;

public class MakeHoleStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewClose;
    private CADInputSeekBar mCADInputSeekBarValue;
    private LinearLayout mLinearLayoutSetting;
    private LinearLayout mLinearLayoutSelectPosition;
    private LinearLayout mLinearLayoutSelectFace;
    private ImageView mImageViewSetOk;
    private RadioGroup mRadioGroupHoleType;
    private CheckBox mCheckBoxHoleDirAlignFaceNormal;
    private CADInputSeekBar mCADInputSeekBarLength;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The editor type set here tags every listener call, so the host knows that the make-hole
     * panel is reporting.
     */
    public MakeHoleStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_MAKEHOLE;
    }

    /**
     * The strings go into the arguments bundle so they survive re-creation; onCreate reads them
     * back when the bundle exists.
     */
    public static MakeHoleStepCreateFragment newInstance(String param1, String param2) {
        MakeHoleStepCreateFragment fragment = new MakeHoleStepCreateFragment();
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
        View view =inflater.inflate(R.layout.fragment_create_make_hole_step_create, container, false);

        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewMakeHoleName);
        mCADInputSeekBarValue = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarMakeHoleStepCreateValue);
        mLinearLayoutSetting = (LinearLayout) view.findViewById(R.id.linearLayoutMakeHoleStepCreateSetting);
        mLinearLayoutSelectPosition = (LinearLayout) view.findViewById(R.id.linearLayoutMakeHoleStepCreateSelectPosition);
        mLinearLayoutSelectFace = (LinearLayout) view.findViewById(R.id.linearLayoutMakeHoleStepCreateObject);
        mImageViewSetOk = (ImageView) view.findViewById(R.id.imageViewMakeHoleStepCreateSettingOk);
        mRadioGroupHoleType = (RadioGroup) view.findViewById(R.id.radioGroupMakeHoleHoleType);
        mCheckBoxHoleDirAlignFaceNormal = (CheckBox) view.findViewById(R.id.checkBoxMakeHoleAlignFaceNormal);
        mCADInputSeekBarLength = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarMakeHoleStepCreateHoleLength);
        // A single listener serves both buttons and tells them apart by identity. Either one
        // notifies the host and then resets the panel to the face section.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if(v == mImageViewSetOk){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = {mImageViewClose, mImageViewSetOk};
        for(ImageView imageView : imageViews){
            imageView.setOnClickListener(onClickListener);
        }
        // Only the change callback reports, so the config is sent on every movement of a bar; the
        // OK and Cancel callbacks do nothing.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar theSeekBar, float theFloatValue) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar theSeekBar, float theFloatValue) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar theSeekBar, float theFloatValue) {

            }
        };
        // Both bars share one listener, and updateconfig reads both bars regardless of which one
        // moved.
        mCADInputSeekBarValue.setListener(cadInputSeekBarListener);
        mCADInputSeekBarLength.setListener(cadInputSeekBarListener);

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reacting only when the checkbox is pressed keeps programmatic setChecked calls,
                // as in initialconfig, from sending the config back to the host.
                if(buttonView.isPressed()){
                    updateconfig();
                }
            }
        };
        mCheckBoxHoleDirAlignFaceNormal.setOnCheckedChangeListener(onCheckedChangeListener);
        mRadioGroupHoleType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id may have no matching view, for example -1 when the selection is
                // cleared, so a null view is skipped.
                View btn = group.findViewById(checkedId);
                if(btn != null){
                    // Only a user tap updates the length bar's visibility and sends the config.
                    // For programmatic checks, initialconfig calls updateDepthValueUI itself.
                    if(btn.isPressed()){
                        updateDepthValueUI();
                        updateconfig();
                    }
                }
            }
        });
        resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean ok) {
        mStepCreateAction = stepCreateAction;
        // A successful face selection swaps the face section for the position section, and a
        // successful position selection then swaps it for settings. A cancelled selection leaves
        // the visible section as it is.
        if(mStepCreateAction == StepCreateAction.StepCreateAction_MakeHole_SelectFace){
            if(ok){
                // select face ok
                mLinearLayoutSelectFace.setVisibility(View.GONE);
                mLinearLayoutSelectPosition.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }else{
                // select face cancel , noting to do
            }
        }else if(mStepCreateAction == StepCreateAction.StepCreateAction_MakeHole_SelectHolePosition){
            if(ok){
                // select hole position ok
                mLinearLayoutSelectPosition.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
            else {
                // select hole position cancel, noting to do
            }
        }else{
            // nothing to do
        }
    }

    @Override
    public void resetui() {
        // Besides showing only the face section, this makes Close and Ok visible again, so every
        // run of the step starts from the same state.
        mLinearLayoutSetting.setVisibility(View.GONE);
        mLinearLayoutSelectPosition.setVisibility(View.GONE);
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mImageViewClose.setVisibility(View.VISIBLE);
        mImageViewSetOk.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {
        MakeHoleEdit makeHoleEdit = new MakeHoleEdit();
        // All controls are read on every call, so the config the host receives is always complete,
        // not just the control that changed.
        makeHoleEdit.mFloatRadius = mCADInputSeekBarValue.getFloatValue();
        makeHoleEdit.mFloatLength = mCADInputSeekBarLength.getFloatValue();
        // The flag is the inverse of the checkbox: ticking "align to face normal" sends mAlignAxis
        // false, and unticking it sends true.
        makeHoleEdit.mAlignAxis = !mCheckBoxHoleDirAlignFaceNormal.isChecked();
        makeHoleEdit.mIntHoleType = 0;
        // The mapping is Whole to 0 and Single to 1. Any other id, including the depth button or
        // -1 when nothing is checked, gives 2, so with no selection the edit still reports type 2.
        int checkedId = mRadioGroupHoleType.getCheckedRadioButtonId();
        if(checkedId == R.id.radioButtonMakeHoleWhole){
            makeHoleEdit.mIntHoleType = 0;
        }else if(checkedId == R.id.radioButtonMakeHoleSingle){
            makeHoleEdit.mIntHoleType = 1;
        }else{
            makeHoleEdit.mIntHoleType = 2;
        }
        // The host receives a new MakeHoleEdit object on every change, so it never shares this
        // instance with the fragment.
        mListener.onStepCreateFragmentConfig(mModelEditorType, makeHoleEdit);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {
    }

    @Override
    public void initialconfig(Object yammVectorConfig) {
        // The config must be a MakeHoleEdit, or the cast throws ClassCastException.
        MakeHoleEdit makeHoleEdit = (MakeHoleEdit)yammVectorConfig;
        mCADInputSeekBarValue.initialValue(makeHoleEdit.mFloatRadius);
        mCADInputSeekBarLength.initialValue(makeHoleEdit.mFloatLength);
        // The checkbox is ticked when mAlignAxis is false, which mirrors the inversion in
        // updateconfig, so a value round-trips unchanged.
        mCheckBoxHoleDirAlignFaceNormal.setChecked(!makeHoleEdit.mAlignAxis);
        // This is the reverse of the mapping in updateconfig: 0 checks Whole, 1 checks Single, and
        // any other value, including negative ones, checks the depth button.
        if(makeHoleEdit.mIntHoleType == 0) {
            mRadioGroupHoleType.check(R.id.radioButtonMakeHoleWhole);
        }else if(makeHoleEdit.mIntHoleType == 1){
            mRadioGroupHoleType.check(R.id.radioButtonMakeHoleSingle);
        }else{
            mRadioGroupHoleType.check(R.id.radioButtonMakeHoleDepth);
        }
        // The visibility update is called directly here because the radio listener ignores checks
        // that the user did not press.
        updateDepthValueUI();
    }

    /**
     * The length bar is hidden for Whole and Single and shown for every other case, including the
     * depth type and no selection. This matches updateconfig, which sends type 2 for those same
     * cases.
     */
    private void updateDepthValueUI(){
        int checkedId = mRadioGroupHoleType.getCheckedRadioButtonId();
        if(checkedId == R.id.radioButtonMakeHoleWhole){
            mCADInputSeekBarLength.setVisibility(View.GONE);
        }else if(checkedId == R.id.radioButtonMakeHoleSingle){
            mCADInputSeekBarLength.setVisibility(View.GONE);
        }else{
            mCADInputSeekBarLength.setVisibility(View.VISIBLE);
        }
    }
}
