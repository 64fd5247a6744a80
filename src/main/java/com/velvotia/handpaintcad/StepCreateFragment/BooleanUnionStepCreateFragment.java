/*
 * Runs a two-panel wizard for the boolean union: one selection step, followed by a settings panel
 * with a keep switch and a tolerance. checkstepcreatestep from the host shows the select-confirm
 * icon when the selection is valid. Clicks and setting changes go to mListener tagged with
 * MODEL_EDITOR_TYPE_BOOLEANUNION. Settings always leave as a new BooleanUnionEdit built from the
 * widgets.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.BooleanUnionEdit;

public class BooleanUnionStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * mImageViewSelectOk ends the selection step and is hidden until the host reports a valid
     * selection. mImageViewCreateOK finishes the operation.
     */
    private ImageView mImageViewClose;
    private ImageView mImageViewSelectOk;
    private ImageView mImageViewCreateOK;

    /**
     * These alternate: resetui shows the select panel, and a select-confirm swaps to the settings
     * panel.
     */
    private LinearLayout mLinearLayoutSelect;
    private LinearLayout mLinearLayoutSetting;

    private SwitchCompat mSwitchCompatKeep;
    private CADInputSeekBar mCADInputSeekBarTolerance;

    /**
     * This type tags every listener call from this fragment.
     */
    public BooleanUnionStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANUNION;
    }

    /**
     * The arguments Bundle carries the two strings across fragment re-creation; onCreate restores
     * them.
     */
    public static BooleanUnionStepCreateFragment newInstance(String param1, String param2) {
        BooleanUnionStepCreateFragment fragment = new BooleanUnionStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_boolean_union_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewBooleanUnionStepCreateClose);
        mImageViewSelectOk = (ImageView)view.findViewById(R.id.imageViewBooleanUnionStepCreateOk);
        mImageViewCreateOK = (ImageView)view.findViewById(R.id.imageViewBooleanUnionOk);
        mSwitchCompatKeep = (SwitchCompat)view.findViewById(R.id.switchBooleanUnioSettingkeep);
        mCADInputSeekBarTolerance = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarBooleanUnionTolerance);
        mLinearLayoutSetting = (LinearLayout)view.findViewById(R.id.linearLayoutBooleanUnioSetting);
        mLinearLayoutSelect = (LinearLayout) view.findViewById(R.id.linearLayoutBooleanUnioSelect);

        // The select confirm reports mStepCreateAction, then hides the select panel and shows the
        // settings. Close and finish notify the host and then reset, so the next use starts at
        // selection.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewSelectOk) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutSelect.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                } else if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewCreateOK) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        mImageViewClose.setOnClickListener(onClickListener);
        mImageViewSelectOk.setOnClickListener(onClickListener);
        mImageViewCreateOK.setOnClickListener(onClickListener);

        mSwitchCompatKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a tap counts; the unpressed setChecked in initialconfig does not call
                // updateconfig.
                if (compoundButton.isPressed()) {
                    updateconfig();
                }
            }
        });

        // Tolerance changes are sent as they happen; OK and cancel send nothing.
        mCADInputSeekBarTolerance.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float dValue) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float dValue) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float dValue) {

            }
        });

        // Starts with the confirm icon hidden and only the select panel visible.
        resetui();

        return view;
    }

    /**
     * Stores the action for the next confirm click. SelectObject with false hides the confirm icon
     * and true shows it. Setting sends the current config. Any other action is only stored.
     */
    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bResult) {
        mStepCreateAction = stepCreateAction;
        if (stepCreateAction == StepCreateAction.StepCreateAction_BooleanUnion_SelectObject) {
            mImageViewSelectOk.setVisibility(bResult ? View.VISIBLE : View.GONE);
        } else if (stepCreateAction == StepCreateAction.StepCreateAction_BooleanUnion_Setting) {
            updateconfig();
        }

    }

    @Override
    public void resetui() {
        mImageViewSelectOk.setVisibility(View.GONE);

        mLinearLayoutSetting.setVisibility(View.GONE);
        mLinearLayoutSelect.setVisibility(View.VISIBLE);
    }

    /**
     * A new BooleanUnionEdit per call carries both the switch state and the seek bar float, so the
     * host always receives complete settings.
     */
    @Override
    public void updateconfig() {
        BooleanUnionEdit booleanUnionEdit = new BooleanUnionEdit();
        booleanUnionEdit.mBooleanKeep = mSwitchCompatKeep.isChecked();
        booleanUnionEdit.mDoubleTolerance = mCADInputSeekBarTolerance.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, booleanUnionEdit);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    /**
     * The cast needs a BooleanUnionEdit, and the widgets must already exist from onCreateView.
     */
    @Override
    public void initialconfig(Object config) {
        BooleanUnionEdit booleanUnionEdit = (BooleanUnionEdit) config;
        mSwitchCompatKeep.setChecked(booleanUnionEdit.mBooleanKeep);
        mCADInputSeekBarTolerance.initialValue(booleanUnionEdit.mDoubleTolerance);
    }
}
