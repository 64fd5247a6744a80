/*
 * Runs a step-by-step panel for a 3D align edit: the user picks an align type, then a first shape,
 * then a second shape, and then sets an invert option before confirming. Each user action goes to
 * mListener tagged with this fragment's editor type. The host answers through checkstepcreatestep,
 * which shows the next panel only when the step succeeded. Settings go both ways: updateconfig
 * packs the invert checkbox into a ValueTransform3dAlignEdit, and initialconfig unpacks one into
 * it.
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
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ValueTransform3dAlignEdit;

public class ValueTransform3DAlignStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    private CheckBox mCheckBoxInvert;
    private RadioGroup mRadioGroupAlignType;
    private LinearLayout mLinearLayoutSelectFirstShape;
    private LinearLayout mLinearLayoutSelectSecondShape;
    private LinearLayout mLinearLayoutSetting;

    private String mParam1;
    private String mParam2;

    /**
     * The two strings are stored in the argument Bundle so they survive fragment recreation, and
     * onCreate reads them back.
     */
    public static ValueTransform3DAlignStepCreateFragment newInstance(String param1, String param2) {
        ValueTransform3DAlignStepCreateFragment fragment = new ValueTransform3DAlignStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The editor type is set at construction, so it is fixed before any callback can pass it to
     * mListener.
     */
    public ValueTransform3DAlignStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DALIGN;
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_valuetransform3dalgin, container, false);

        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewValueTransform3DAlignName);
        mLinearLayoutSetting = (LinearLayout) view.findViewById(R.id.linearLayoutValueTransform3DAlignSetting);
        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewValueTransform3DAlignOk);
        mCheckBoxInvert = (CheckBox) view.findViewById(R.id.checkBoxValueTransform3DAlignInvert);
        mLinearLayoutSelectFirstShape = (LinearLayout) view.findViewById(R.id.linearLayoutValueTransform3DAlignSelectFirstShape);
        mLinearLayoutSelectSecondShape = (LinearLayout) view.findViewById(R.id.linearLayoutValueTransform3DAlignSelectSecondShape);

        // One listener serves both image views and tells them apart by identity. Close and OK both
        // notify the host first and then reset the panel, so the next use starts again at type
        // selection.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = new ImageView[2];
        imageViews[0] = mImageViewClose;
        imageViews[1] = mImageViewOk;
        for(int i = 0; i < imageViews.length; i++)imageViews[i].setOnClickListener(l);

        // Every toggle sends a fresh config. This also fires when initialconfig calls setChecked
        // with a different value, so loading a config passes it straight back to the listener.
        mCheckBoxInvert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateconfig();
            }
        });

        mRadioGroupAlignType = (RadioGroup) view.findViewById(R.id.radioGroupValueTransform3DAlignAlignType);
        mRadioGroupAlignType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // resetui's clearCheck also calls this listener with id -1, and findViewById(-1)
                // gives null. The null check therefore keeps a reset from sending a type.
                View radioButton = radioGroup.findViewById(i);
                if(radioButton != null) {
                    // Point maps to 0, axis to 1 and plane to 2; any other checked button maps to
                    // 3. For example, checking the axis button sends 1.
                    int AlignType = 0;
                    if(i == R.id.radioButtonValueTransform3DAlignPoint) {
                        AlignType = 0;
                    } else if(i == R.id.radioButtonValueTransform3DAlignAxis) {
                        AlignType = 1;
                    } else if(i == R.id.radioButtonValueTransform3DAlignPlane) {
                        AlignType = 2;
                    } else {
                        AlignType = 3;
                    }
                    mListener.onStepCreateFragmentSetType(mModelEditorType, AlignType);
                }
            }
        });

        // This must run after every view above is bound, because resetui touches the radio group
        // and all three panels.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean ok) {
        // The step is stored even when ok is false. On failure no visibility changes, so the
        // current panel stays visible for another try.
        mStepCreateAction = stepCreateAction;

        // The panels move forward in a fixed order: type, first shape, second shape, settings.
        // Each success hides the current panel and shows the next.
        if(mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_3DAlign_SelectType) {
            if(ok) {
                mRadioGroupAlignType.setVisibility(View.GONE);
                mLinearLayoutSelectFirstShape.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if(mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_3DAlign_SelectFirstShape) {
            if(ok) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutSelectFirstShape.setVisibility(View.GONE);
                mLinearLayoutSelectSecondShape.setVisibility(View.VISIBLE);
            }
        } else if(mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_3DAlign_SelectSecondShape) {
            if(ok) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutSelectSecondShape.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This fragment shows no scene info, so updates are ignored.
     */
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void resetui() {
        // Clearing the check lets the same type be chosen again after a reset and still fire the
        // listener.
        mRadioGroupAlignType.clearCheck();
        mRadioGroupAlignType.setVisibility(View.VISIBLE);
        mLinearLayoutSelectFirstShape.setVisibility(View.GONE);
        mLinearLayoutSelectSecondShape.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // A new edit object is built on every change, carrying only the invert flag.
        ValueTransform3dAlignEdit valueTransform3dAlignEdit = new ValueTransform3dAlignEdit();
        valueTransform3dAlignEdit.mBooleanInvert = mCheckBoxInvert.isChecked();
        mListener.onStepCreateFragmentConfig(mModelEditorType, valueTransform3dAlignEdit);
    }

    @Override
    public void initialconfig(Object o) {
        // A non-matching object makes this cast throw a ClassCastException, and a null one fails
        // on the next line.
        ValueTransform3dAlignEdit valueTransform3dAlignEdit = (ValueTransform3dAlignEdit)o;
        mCheckBoxInvert.setChecked(valueTransform3dAlignEdit.mBooleanInvert);
    }
}
