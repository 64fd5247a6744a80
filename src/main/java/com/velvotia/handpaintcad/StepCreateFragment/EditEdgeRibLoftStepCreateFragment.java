/*
 * Runs the two-stage rib loft editor panel. In the first stage the object panel shows a select
 * button, which checkstepcreatestep reveals only while the selected entity is valid. Pressing it
 * reports the recorded step action, pushes the current settings and swaps to the settings panel.
 * In the second stage, two seek bars and an X/Y axis radio group build a fresh RibLoftEdit on
 * every change and send it to the inherited listener through updateconfig, and the set-ok button
 * finishes the editor. initialconfig loads an existing RibLoftEdit into the controls, and resetui
 * returns the panel to the first stage.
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
import com.velvotia.handpaintcad.StepCreateEdit.RibLoftEdit;

public class EditEdgeRibLoftStepCreateFragment extends StepCreateFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    private ImageView mImageViewSetOk;

    private CADInputSeekBar mSeekBarSize;
    private CADInputSeekBar mSeekBarOffset;
    private RadioGroup mRadioGroup;

    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutValue;

    /**
     * The editor type is fixed in the constructor, so instances the framework recreates through
     * this constructor keep it.
     */
    public EditEdgeRibLoftStepCreateFragment() {
        // Required public no-argument constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_FEATFACERIB;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EditEdgeRibLoftStepCreateFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static EditEdgeRibLoftStepCreateFragment newInstance(String param1, String param2) {
        EditEdgeRibLoftStepCreateFragment fragment = new EditEdgeRibLoftStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_edit_edgeribloft_step_create, container, false);

        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewEditEdgeDraftLoftName);
        mLinearLayoutSelectFace = (LinearLayout) view.findViewById(R.id.linearLayoutEditEdgeDraftLoftStepCreateObject);
        mLinearLayoutValue = (LinearLayout) view.findViewById(R.id.linearLayoutEditEdgeDraftLoftSetting);

        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewEditEdgeDraftLoftSelect);
        mImageViewSetOk = (ImageView) view.findViewById(R.id.imageViewEditEdgeDraftLoftSetOk);

        View.OnClickListener onclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewOk) {
                    // updateconfig runs before the settings panel is shown, so the current control
                    // values are sent at once even if the user never moves a control.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    updateconfig();
                    mLinearLayoutSelectFace.setVisibility(View.GONE);
                    mLinearLayoutValue.setVisibility(View.VISIBLE);
                } else if (view == mImageViewSetOk) {
                    // Finishing sends no new config, so the settings last sent to the listener are
                    // the ones from the most recent updateconfig call.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        mImageViewClose.setOnClickListener(onclickListener);
        mImageViewOk.setOnClickListener(onclickListener);
        mImageViewSetOk.setOnClickListener(onclickListener);

        mSeekBarSize = (CADInputSeekBar) view.findViewById(R.id.seekBarEditorFeatFaceDraftAngle);
        mSeekBarOffset = (CADInputSeekBar) view.findViewById(R.id.seekBarEditorFeatFaceDraftOffset);

        mRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroupEditorFeatFaceDraftAxis);

        // Each value change rebuilds and sends the whole config, while confirming or cancelling on
        // the seek bar itself sends nothing further.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener(){
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float value) {
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float value) {
            }
        };
        mSeekBarOffset.setListener(cadInputSeekBarListener);
        mSeekBarSize.setListener(cadInputSeekBarListener);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only react to changes made by the user, not to programmatic checks
                View radioButton = group.findViewById(checkedId);
                // RadioGroup.check in initialconfig also fires this listener, so the pressed test
                // stops a loaded config from being sent straight back.
                boolean isPressed = radioButton.isPressed();
                if(isPressed){
                    updateconfig();
                }
            }
        });

        // Every view is created and put in the first stage before the fragment returns its root
        // view. Calling initialconfig, updateconfig, checkstepcreatestep or resetui before this
        // point would hit null fields.
        resetui();

        return view;
    }

    @Override
    public void initialconfig(Object obj) {
        // The object is cast without a check, so the caller must pass a RibLoftEdit. An axis of 0
        // selects X and any other value selects Y, so an axis of 2 comes back from updateconfig as
        // 1.
        RibLoftEdit ribLoftEdit = (RibLoftEdit) obj;
        if (ribLoftEdit.mIntAxis == 0) {
            mRadioGroup.check(R.id.radioButtonEditorFeatFaceDraftAxisX);
        } else {
            mRadioGroup.check(R.id.radioButtonEditorFeatFaceDraftAxisY);
        }

        mSeekBarSize.initialValue(ribLoftEdit.mIntSize);
        mSeekBarOffset.initialValue(ribLoftEdit.mIntOffset);
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateAction, boolean bentityok) {
        mStepCreateAction = stepcreateAction;
        // Only the select-face action changes the select button. The action is still stored for
        // any other action, so the next select click reports it.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_EditFaceDraftLoft_SelectFace) {
            if (bentityok == true) {
                mImageViewOk.setVisibility(View.VISIBLE);
            } else {
                mImageViewOk.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateconfig() {
        // A new RibLoftEdit is built on each call, so nothing from an earlier call carries over.
        // If neither radio button is checked, the axis keeps the new object's default.
        RibLoftEdit ribLoftEdit = new RibLoftEdit();

        ribLoftEdit.mIntSize = mSeekBarSize.getFloatValue();
        ribLoftEdit.mIntOffset = mSeekBarOffset.getFloatValue();
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonEditorFeatFaceDraftAxisX) {
            ribLoftEdit.mIntAxis = 0;
        } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonEditorFeatFaceDraftAxisY) {
            ribLoftEdit.mIntAxis = 1;
        }

        mListener.onStepCreateFragmentConfig(mModelEditorType, ribLoftEdit);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo){
    }

    @Override
    public void resetui() {
        // Restores the first stage: the object panel is visible, the settings panel is hidden, and
        // the select button stays hidden until checkstepcreatestep shows it again.
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);
        mImageViewOk.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }
}
