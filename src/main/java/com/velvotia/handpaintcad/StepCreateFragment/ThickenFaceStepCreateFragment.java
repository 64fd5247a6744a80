/*
 * Runs the thicken-face operation in two stages: a face-selection prompt, then an offset panel
 * with a seek bar and two check boxes. Once the host confirms the face through
 * checkstepcreatestep, the offset panel appears. From then on, every seek-bar change or tapped
 * check box rebuilds a ThickenFaceEdit from the current widget values and hands it to the listener
 * as the new config. initialconfig pushes a stored config into the widgets in the other direction.
 * The ok icon finishes and the close icon cancels, and both rewind to the face prompt.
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

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ThickenFaceEdit;

public class ThickenFaceStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    /**
     * Offset input; its current float value is read on every updateconfig.
     */
    private CADInputSeekBar mCADInputSeekBarValue;

    private LinearLayout mLinearLayoutOffsetValue;
    private LinearLayout mLinearLayoutSelectShape;
    /**
     * Keep and select-all flags; both are copied into each config sent out.
     */
    private CheckBox mCheckBoxKeep;
    private CheckBox mCheckBoxSelectAll;

    private String mParam1;
    private String mParam2;


    public ThickenFaceStepCreateFragment() {
        // Tags every listener call from this fragment with the thicken-face editor type.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_THICKENFACE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static ThickenFaceStepCreateFragment newInstance(String param1, String param2) {
        ThickenFaceStepCreateFragment fragment = new ThickenFaceStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was constructed without newInstance; the params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View thisView = inflater.inflate(R.layout.fragment_thickendface_step_create, container, false);
        mImageViewClose = thisView.findViewById(R.id.imageViewThickenFaceStepCreateClose);
        mImageViewOk = thisView.findViewById(R.id.imageViewThickenFaceStepCreateOk);

        mLinearLayoutOffsetValue = thisView.findViewById(R.id.linearLayoutOffsetValue);
        mCADInputSeekBarValue = thisView.findViewById(R.id.cadInputSeekBarOffset);
        mLinearLayoutSelectShape = thisView.findViewById(R.id.linearLayoutOffsetSelectShape);
        mCheckBoxKeep = thisView.findViewById(R.id.checkBoxThickenStepCreateKeep);
        mCheckBoxSelectAll = thisView.findViewById(R.id.checkBoxThickenStepCreateSelectAll);

        View.OnClickListener stepCreateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ok sends finish only; the check-ok for the face step was already sent from
                // checkstepcreatestep.
                if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                } else if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = {mImageViewClose, mImageViewOk};
        int imageViewCount = imageViews.length;
        int imageViewIndex;
        for (imageViewIndex = 0; imageViewIndex < imageViewCount; imageViewIndex++) {
            imageViews[imageViewIndex].setOnClickListener(stepCreateClickListener);
        }

        CADInputSeekBarListener CADInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputMultiSeekBar, float progress) {
                // Fires on every change, so the listener receives a fresh config for each
                // intermediate value, not only the final one.
                updateconfig();
            }

            // Seek-bar OK and cancel add nothing here, because each value was already pushed on
            // change.
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputMultiSeekBar, float progress) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputMultiSeekBar, float progress) {

            }
        };
        mCADInputSeekBarValue.setListener(CADInputSeekBarListener);

        CompoundButton.OnCheckedChangeListener onCheckChangedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked also triggers this callback; checking isPressed limits updates to
                // user taps, so initialconfig writing the boxes does not echo a config back to the
                // listener.
                if (buttonView.isPressed()) {
                    updateconfig();
                }
            }
        };
        mCheckBoxSelectAll.setOnCheckedChangeListener(onCheckChangedListener);
        mCheckBoxKeep.setOnCheckedChangeListener(onCheckChangedListener);

        resetui();
        return thisView;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean outbool) {
        // A face pick reported with outbool false leaves the face prompt showing.
        mStepCreateAction = stepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_ThickenFace_SelectFace) {
            if (outbool == true) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutSelectShape.setVisibility(View.GONE);
                mLinearLayoutOffsetValue.setVisibility(View.VISIBLE);
            }
        }
    }

    public void resetui() {
        mLinearLayoutSelectShape.setVisibility(View.VISIBLE);
        mLinearLayoutOffsetValue.setVisibility(View.GONE);
    }

    public void updateconfig() {
        // A new edit object is built on every call, and this fragment keeps no reference to a
        // config it has already sent.
        ThickenFaceEdit thickenFaceEdit = new ThickenFaceEdit();
        thickenFaceEdit.mIntOffset = mCADInputSeekBarValue.getFloatValue();
        thickenFaceEdit.mBooleanKeep = mCheckBoxKeep.isChecked();
        thickenFaceEdit.mBooleanSelectAll = mCheckBoxSelectAll.isChecked();

        mListener.onStepCreateFragmentConfig(mModelEditorType, thickenFaceEdit);
    }

    public void initialconfig(Object config) {
        // Config must be a ThickenFaceEdit; any other type fails with ClassCastException, and null
        // fails on the first field read.
        ThickenFaceEdit thickenFaceEdit = (ThickenFaceEdit) config;
        mCADInputSeekBarValue.initialValue(thickenFaceEdit.mIntOffset);
        mCheckBoxSelectAll.setChecked(thickenFaceEdit.mBooleanSelectAll);
        mCheckBoxKeep.setChecked(thickenFaceEdit.mBooleanKeep);
    }

    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

}
