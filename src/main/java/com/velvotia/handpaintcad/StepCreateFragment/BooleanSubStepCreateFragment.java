/*
 * Runs the boolean subtraction wizard: choose the A object, then the B object, then a settings
 * panel with a keep switch and a tolerance seek bar. The host drives each selection step through
 * checkstepcreatestep, which shows that step's confirm icon when the selection is valid. Confirm,
 * close and finish clicks are sent to mListener tagged with MODEL_EDITOR_TYPE_BOOLEANSUB. Edits to
 * the switch or the tolerance are sent at once as a complete BooleanSubEdit.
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
import com.velvotia.handpaintcad.StepCreateEdit.BooleanSubEdit;

public class BooleanSubStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * mImageViewOkObject confirms the A pick and mImageViewOkSubObject confirms the B pick; both
     * stay hidden until the host marks the matching selection as valid.
     */
    private ImageView mImageViewClose;
    private ImageView mImageViewOkObject;
    private ImageView mImageViewOkSubObject;
    private ImageView mImageViewOk;

    /**
     * Only one of these three panels is meant to be visible at a time; resetui returns to
     * mLinearLayoutObject.
     */
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutObjectSub;
    private LinearLayout mLinearLayoutSetting;

    private SwitchCompat mSwitchCompatKeep;
    private CADInputSeekBar mCADInputSeekBarTolerance;

    /**
     * Every call to mListener passes this type, so the receiver can tell this editor apart from
     * the union and ModelInter ones.
     */
    public BooleanSubStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANSUB;
    }

    /**
     * Passes the values through the arguments Bundle, which survives when the system re-creates
     * the fragment, unlike constructor parameters.
     */
    public static BooleanSubStepCreateFragment newInstance(String param1, String param2) {
        BooleanSubStepCreateFragment fragment = new BooleanSubStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_boolean_sub_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewBooleanSubName);
        mImageViewOkObject = (ImageView)view.findViewById(R.id.imageViewBooleanSubObjectOk);
        mImageViewOkSubObject = (ImageView)view.findViewById(R.id.imageViewBooleanSubObjectOkSub);
        mLinearLayoutObject = (LinearLayout)view.findViewById(R.id.linearLayoutBooleanSubStepCreateObject);
        mLinearLayoutObjectSub = (LinearLayout)view.findViewById(R.id.linearLayoutBooleanSubStepCreateSubObject);
        mSwitchCompatKeep = (SwitchCompat)view.findViewById(R.id.switchBooleanSubSettingkeep);
        mLinearLayoutSetting = (LinearLayout)view.findViewById(R.id.linearLayoutBooleanSubSetting);
        mCADInputSeekBarTolerance = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarBooleanSubTolerance);
        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewBooleanSubOk);

        // On a confirm, the host is told about the stored action first and then the next panel is
        // shown. A then leads to B, and B leads to settings. Close and finish both end in resetui,
        // so reopening starts at the A step.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewOkObject) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutObjectSub.setVisibility(View.VISIBLE);
                } else if (v == mImageViewOkSubObject) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutObjectSub.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                } else if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }

            }
        };

        mImageViewClose.setOnClickListener(onClickListener);
        mImageViewOkObject.setOnClickListener(onClickListener);
        mImageViewOkSubObject.setOnClickListener(onClickListener);
        mImageViewOk.setOnClickListener(onClickListener);

        mSwitchCompatKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ignores the programmatic change made by initialconfig, which does not press the
                // switch, so only a real tap sends a config.
                if (compoundButton.isPressed()) {
                    updateconfig();
                }
            }
        });

        // Each change event sends a full config, so a drag can call updateconfig many times. OK
        // and cancel trigger nothing further.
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

        // Hides both confirm icons and shows only the A panel before first display.
        resetui();

        return view;
    }

    /**
     * Remembers the action for the next confirm click. For example, SelectBObject with bResult
     * true shows mImageViewOkSubObject. Setting pushes the current settings to the host. Other
     * actions are only stored.
     */
    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bResult) {
        mStepCreateAction = stepCreateAction;
        if (stepCreateAction == StepCreateAction.StepCreateAction_BooleanSub_SelectAObject) {
            mImageViewOkObject.setVisibility(bResult ? View.VISIBLE : View.GONE);
        } else if (stepCreateAction == StepCreateAction.StepCreateAction_BooleanSub_SelectBObject) {
            mImageViewOkSubObject.setVisibility(bResult ? View.VISIBLE : View.GONE);
        } else if (stepCreateAction == StepCreateAction.StepCreateAction_BooleanSub_Setting) {
            updateconfig();
        }
    }

    @Override
    public void resetui() {
        mImageViewOkObject.setVisibility(View.GONE);
        mImageViewOkSubObject.setVisibility(View.GONE);
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutObjectSub.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    /**
     * Reads the switch and the seek bar's float into a new BooleanSubEdit each time, so the host
     * never shares a config object with this fragment.
     */
    @Override
    public void updateconfig() {
        BooleanSubEdit booleanSubEdit = new BooleanSubEdit();
        booleanSubEdit.mBooleanKeep = mSwitchCompatKeep.isChecked();
        booleanSubEdit.mDoubleTolerance = mCADInputSeekBarTolerance.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, booleanSubEdit);
    }

    /**
     * Needs a BooleanSubEdit (any other type throws ClassCastException) and a created view. The
     * switch callback stays quiet here because of its isPressed guard.
     */
    @Override
    public void initialconfig(Object config) {
        BooleanSubEdit booleanSubEdit = (BooleanSubEdit) config;
        mSwitchCompatKeep.setChecked(booleanSubEdit.mBooleanKeep);
        mCADInputSeekBarTolerance.initialValue(booleanSubEdit.mDoubleTolerance);
    }

    /**
     * Scene updates leave this panel unchanged.
     */
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
