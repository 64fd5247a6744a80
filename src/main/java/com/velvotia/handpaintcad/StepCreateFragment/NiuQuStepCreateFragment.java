/*
 * Drives the settings panel for the MODEL_EDITOR_TYPE_NIUQUMOXING editor type. The view starts in
 * a shape-selection section, and once a passing StepCreateAction_NiuQu_SelectModel check arrives
 * it swaps to a scroll view of six seek bars plus direction and type radio groups. Every user
 * change to those controls makes updateconfig build a fresh NiuQuEdit from the widgets and hand it
 * to mListener, while initialconfig loads a config object back into the widgets. Close and finish
 * both notify the listener and then call resetui, so the next use starts at the selection section.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.NiuQuEdit;

public class NiuQuStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private LinearLayout mLinearLayoutSelectShape;
    private ImageView mImageViewSelectOk;

    private ImageView mImageViewClose;

    private ScrollView mScrollViewSetting;
    private CADInputSeekBar mCADInputSeekBar1;
    private CADInputSeekBar mCADInputSeekBar2;
    private CADInputSeekBar mCADInputSeekBar3;
    private CADInputSeekBar mCADInputSeekBar4;
    private CADInputSeekBar mCADInputSeekBar5;
    private CADInputSeekBar mCADInputSeekBar6;

    private RadioGroup mRadioGroupDir;
    private RadioGroup mRadioGroupType;
    private ImageView mImageViewSetOk;

    /**
     * The editor type is fixed in the constructor, so every listener call from this fragment
     * carries it.
     */
    public NiuQuStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_NIUQUMOXING;
    }


    /**
     * The two strings travel in the argument Bundle so they survive fragment re-creation, and
     * onCreate reads them back.
     */
    public static NiuQuStepCreateFragment newInstance(String param1, String param2) {
        NiuQuStepCreateFragment fragment = new NiuQuStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the no-arg constructor is used directly, and then both params
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewfrag = inflater.inflate(R.layout.fragment_niuqu_step_create, container, false);
        // All widget fields are assigned here, so resetui, updateconfig and initialconfig
        // dereference null fields if they run before onCreateView completes.
        mImageViewSelectOk = viewfrag.findViewById(R.id.imageViewNiuQuSelectShapeOk);
        mImageViewClose = viewfrag.findViewById(R.id.imageViewNiuQuName);

        mLinearLayoutSelectShape = viewfrag.findViewById(R.id.linearLayoutCreateNiuQuSelectShape);
        mScrollViewSetting = viewfrag.findViewById(R.id.scrollViewNiuQuSetting);
        mCADInputSeekBar1 = viewfrag.findViewById(R.id.cadInputSeekBarNiuQuValue1);
        mCADInputSeekBar2 = viewfrag.findViewById(R.id.cadInputSeekBarNiuQuValue2);
        mCADInputSeekBar3 = viewfrag.findViewById(R.id.cadInputSeekBarNiuQuValue3);
        mCADInputSeekBar4 = viewfrag.findViewById(R.id.cadInputSeekBarNiuQuValue4);
        mCADInputSeekBar5 = viewfrag.findViewById(R.id.cadInputSeekBarNiuQuValue5);
        mCADInputSeekBar6 = viewfrag.findViewById(R.id.cadInputSeekBarNiuQuValue6);
        mImageViewSetOk = viewfrag.findViewById(R.id.imageViewNiuQuSettingOk);
        mRadioGroupDir = viewfrag.findViewById(R.id.radioGroupNiuQuDir);
        mRadioGroupType = viewfrag.findViewById(R.id.radioGroupNiuQuType);

        View.OnClickListener onclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all three image buttons and tells them apart by identity.
                // Close and finish reset the panel after notifying, while select-ok only reports
                // the current step and leaves the layout unchanged.
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewSelectOk) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                } else if (v == mImageViewSetOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView [] images = new ImageView[]{mImageViewClose, mImageViewSelectOk, mImageViewSetOk};
        for (ImageView image : images) {
            image.setOnClickListener(onclickListener);
        }


        // Every movement of any of the six bars resends the whole configuration, so no per-bar
        // state is kept here.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar bar, float value) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar bar, float value) {
                 updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar bar, float value) {

            }
        };
        mCADInputSeekBar1.setListener(cadInputSeekBarListener);
        mCADInputSeekBar2.setListener(cadInputSeekBarListener);
        mCADInputSeekBar3.setListener(cadInputSeekBarListener);
        mCADInputSeekBar4.setListener(cadInputSeekBarListener);
        mCADInputSeekBar5.setListener(cadInputSeekBarListener);
        mCADInputSeekBar6.setListener(cadInputSeekBarListener);

        RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // isPressed is true only for a user tap, so the programmatic check calls in
                // initialconfig do not echo a config back to the listener. A cleared group passes
                // -1, findViewById returns null, and nothing is sent.
                View rb = group.findViewById(checkedId);
                if (rb != null && rb.isPressed()) {
                    updateconfig();
                }
            }
        };

        mRadioGroupDir.setOnCheckedChangeListener(checkedChangeListener);
        mRadioGroupType.setOnCheckedChangeListener(checkedChangeListener);

        resetui();
        return viewfrag;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateaction, boolean pass) {
        mStepCreateAction = stepcreateaction;

        if (mStepCreateAction == StepCreateAction.StepCreateAction_NiuQu_SelectModel) {

            if(pass) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutSelectShape.setVisibility(View.GONE);
                mScrollViewSetting.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo scenuiinfo) {
    }

    @Override
    public void resetui() {
        // Returns to the selection state and also hides the select-ok button.
        mLinearLayoutSelectShape.setVisibility(View.VISIBLE);
        mScrollViewSetting.setVisibility(View.GONE);
        mImageViewSelectOk.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // A new NiuQuEdit is built on every call, so each notification carries an independent
        // snapshot of all six bar values and both radio choices.
        NiuQuEdit stepcreatetedit = new NiuQuEdit();
        stepcreatetedit.mFloatValue1 = mCADInputSeekBar1.getFloatValue();
        stepcreatetedit.mFloatValue2 = mCADInputSeekBar2.getFloatValue();
        stepcreatetedit.mFloatValue3 = mCADInputSeekBar3.getFloatValue();
        stepcreatetedit.mFloatValue4 = mCADInputSeekBar4.getFloatValue();
        stepcreatetedit.mFloatValue5 = mCADInputSeekBar5.getFloatValue();
        stepcreatetedit.mFloatValue6 = mCADInputSeekBar6.getFloatValue();

        // X maps to 0 and Y maps to 1. Anything else, including the Z button or an empty group
        // (-1), maps to 2.
        int dir = mRadioGroupDir.getCheckedRadioButtonId();
        if (dir == R.id.radioButtonNiuQuDirX) {
            stepcreatetedit.mIntDir = 0;
        } else if (dir == R.id.radioButtonNiuQuDirY) {
            stepcreatetedit.mIntDir = 1;
        } else {
            stepcreatetedit.mIntDir = 2;
        }

        // The second button maps to 1. The first button and an empty group both map to 0, which
        // matches the fallback in initialconfig.
        int type = mRadioGroupType.getCheckedRadioButtonId();
        if (type == R.id.radioButtonNiuQuType1) {
            stepcreatetedit.mIntType = 0;
        } else if (type == R.id.radioButtonNiuQuType2) {
            stepcreatetedit.mIntType = 1;
        } else {
            stepcreatetedit.mIntType = 0;
        }
        mListener.onStepCreateFragmentConfig(mModelEditorType, stepcreatetedit);
    }

    @Override
    public void initialconfig(Object config) {
        // The cast throws ClassCastException for any other type. The first two values are
        // overwritten with 20.0 on the passed object itself, so the caller's object changes too
        // and its incoming values for them are lost.
        NiuQuEdit stepcreatetedit = (NiuQuEdit)config;
        stepcreatetedit.mFloatValue1 = 20.0f;
        stepcreatetedit.mFloatValue2 = 20.0f;
        mCADInputSeekBar1.initialValue(stepcreatetedit.mFloatValue1);
        mCADInputSeekBar2.initialValue(stepcreatetedit.mFloatValue2);
        mCADInputSeekBar3.initialValue(stepcreatetedit.mFloatValue3);
        mCADInputSeekBar4.initialValue(stepcreatetedit.mFloatValue4);
        mCADInputSeekBar5.initialValue(stepcreatetedit.mFloatValue5);
        mCADInputSeekBar6.initialValue(stepcreatetedit.mFloatValue6);

        // Unknown direction codes fall back to the X button, so a value such as 7 comes back as 0
        // on the next updateconfig. Type codes other than 1 likewise select the first button and
        // return as 0.
        switch (stepcreatetedit.mIntDir) {
            case 0: {
                mRadioGroupDir.check(R.id.radioButtonNiuQuDirX);
            }
            break;
            case 1: {
                mRadioGroupDir.check(R.id.radioButtonNiuQuDirY);
            }
            break;
            case 2: {
                mRadioGroupDir.check(R.id.radioButtonNiuQuDirZ);
            }
            break;
            default: {
                mRadioGroupDir.check(R.id.radioButtonNiuQuDirX);
            }
            break;
        }

       switch (stepcreatetedit.mIntType) {
            case 0: {
                mRadioGroupType.check(R.id.radioButtonNiuQuType1);
            }
            break;
            case 1: {
                mRadioGroupType.check(R.id.radioButtonNiuQuType2);
            }
            break;
            default: {
                mRadioGroupType.check(R.id.radioButtonNiuQuType1);
            }
            break;
        }
    }
}
