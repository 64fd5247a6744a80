/*
 * Runs a two-stage panel for the MODEL_EDITOR_TYPE_FEATMAKEREVOL editor: first a face-selection
 * stage, then a settings stage with size and radius seek bars and an axis radio group. The host
 * controls the confirm button for the selection stage through checkstepcreatestep. Clicks,
 * confirmations and setting changes go to the inherited mListener, tagged with mModelEditorType.
 * Each change rebuilds a fresh FeatRotateLoftEdit in updateconfig. initialconfig fills the widgets
 * from host values without sending them back, because the radio listener only reacts to pressed
 * buttons. onCreateView must run before the other callbacks, since they use the view fields it
 * assigns.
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
import com.velvotia.handpaintcad.StepCreateEdit.FeatRotateLoftEdit;

public class EditFaceRotateLoftStepCreateFragment extends StepCreateFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * The editor type is set in the constructor, so every callback from this fragment carries it,
     * even before arguments or views exist.
     */
    public EditFaceRotateLoftStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_FEATMAKEREVOL;
    }
    /**
     * Puts both strings into the argument bundle so they survive when the fragment is recreated;
     * onCreate reads them back.
     */
    public static EditFaceRotateLoftStepCreateFragment newInstance(String param1, String param2) {
        EditFaceRotateLoftStepCreateFragment fragment = new EditFaceRotateLoftStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment comes from the plain constructor instead of
        // newInstance, and then both strings stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * These view references stay null until onCreateView assigns them.
     */
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutValue;
    private ImageView mImageViewOk;
    private ImageView mImageViewSetOk;
    private CADInputSeekBar mSeekBarSize;
    private CADInputSeekBar mCADInputSeekBarRadius;
    private RadioGroup mRadioGroupAxis;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_edit_facerotateloft_step_create, container, false);

        mImageViewClose = view.findViewById(R.id.imageViewEditFaceRotateLoftName);
        mLinearLayoutSelectFace = view.findViewById(R.id.linearLayoutEditFaceRotateLoftStepCreateObject);
        mLinearLayoutValue = view.findViewById(R.id.linearLayoutEditFaceRotateLoftSetting);
        mImageViewOk = view.findViewById(R.id.imageViewEditFaceRotateLoftSelect);
        mImageViewSetOk = view.findViewById(R.id.imageViewEditFaceRotateLoftSetOk);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single listener serves all three buttons and tells them apart by object
                // identity.
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if (view == mImageViewOk)
                {
                    // Confirming the selection reports the current action, swaps to the settings
                    // panel and sends the settings at once, so the host has a config before any
                    // slider moves.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutSelectFace.setVisibility(View.GONE);
                    mLinearLayoutValue.setVisibility(View.VISIBLE);
                    updateconfig();
                }
                else if (view == mImageViewSetOk)
                {
                    // Finishing puts the panel back in the selection stage so the fragment can be
                    // used again.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        for(ImageView imageView : new ImageView[]{mImageViewClose, mImageViewOk, mImageViewSetOk})
        {
            imageView.setOnClickListener(onClickListener);
        }

        mSeekBarSize = view.findViewById(R.id.seekBarEditorFeatRotateLoftSize);
        mCADInputSeekBarRadius = view.findViewById(R.id.seekBarEditorFeatRotateLoftRadius);
        mRadioGroupAxis = view.findViewById(R.id.radioGroupEditorFeatRotateLoftAxis);

        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekbar, float value) {
                // Both seek bars share this listener, and any change sends the whole config, not
                // only the value that moved.
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekbar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekbar, float value) {

            }

        };

        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // isPressed skips checks made in code, such as those from initialconfig, so only a
                // user's tap sends a new config.
                if (radioGroup.findViewById(checkedId).isPressed()) {
                    updateconfig();
                }
            }
        };

        mSeekBarSize.setListener(cadInputSeekBarListener);
        mCADInputSeekBarRadius.setListener(cadInputSeekBarListener);
        mRadioGroupAxis.setOnCheckedChangeListener(onCheckedChangeListener);

        // The fragment starts in the selection stage with the confirm button hidden until
        // checkstepcreatestep reports a valid selection.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean checkOk) {
        // The action is stored for every step, so the next confirm click reports the latest one,
        // though only face selection toggles the button.
        mStepCreateAction = action;

        if(action == StepCreateAction.StepCreateAction_FaceRotateLoft_SelectFace) {
            if (checkOk) {
                // The button follows validity both ways and hides again if a later report is
                // negative.
                mImageViewOk.setVisibility(View.VISIBLE);
            } else {
                mImageViewOk.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);
        mImageViewOk.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {
        // Each call builds a new object, so the host gets a snapshot. The size is cut toward zero,
        // so 3.8 becomes 3.
        FeatRotateLoftEdit featRotateLoftEdit = new FeatRotateLoftEdit();
        featRotateLoftEdit.mFloatRadius = mCADInputSeekBarRadius.getFloatValue();
        featRotateLoftEdit.mIntSize = (int) mSeekBarSize.getFloatValue();
        // If neither X nor Y is checked, mIntAxis keeps whatever default FeatRotateLoftEdit gives
        // it.
        int radioButtonID = mRadioGroupAxis.getCheckedRadioButtonId();
        if(radioButtonID == R.id.radioButtonEditorFeatRotateLoftX)
        {
            featRotateLoftEdit.mIntAxis = 0;
        }
        else if(radioButtonID == R.id.radioButtonEditorFeatRotateLoftY)
        {
            featRotateLoftEdit.mIntAxis = 1;
        }
        mListener.onStepCreateFragmentConfig(mModelEditorType, featRotateLoftEdit);
    }

    @Override
    public void initialconfig(Object config) {
        // The cast throws ClassCastException if the host passes any other config type.
        FeatRotateLoftEdit featRotateLoftEdit = (FeatRotateLoftEdit)config;
        mSeekBarSize.initialValue(featRotateLoftEdit.mIntSize);
        mCADInputSeekBarRadius.initialValue(featRotateLoftEdit.mFloatRadius);
        // An axis value other than 0 or 1 leaves the radio group's current check as it is.
        if(featRotateLoftEdit.mIntAxis == 0)
        {
            mRadioGroupAxis.check(R.id.radioButtonEditorFeatRotateLoftX);
        }
        else if(featRotateLoftEdit.mIntAxis == 1)
        {
            mRadioGroupAxis.check(R.id.radioButtonEditorFeatRotateLoftY);
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
