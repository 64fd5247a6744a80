/*
 * Drives a three-stage panel for a boolean XOR step: the user picks a first object, then a second
 * object, then adjusts settings. The host calls checkstepcreatestep to report each selection, and
 * that shows the matching OK icon. Tapping an OK icon reports the step through mListener and swaps
 * in the next panel. Changes to the keep switch or the tolerance seek bar are rebuilt into a
 * BooleanXorEdit and pushed to the host. Both Close and the final OK report to mListener and then
 * call resetui, so the next use starts again at the first panel.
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
import com.velvotia.handpaintcad.StepCreateEdit.BooleanXorEdit;

public class BooleanXORStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String                  mParam1;
    private String                  mParam2;

    private LinearLayout            mLinearLayoutObject;
    private LinearLayout            mLinearLayoutObjectModelInter;
    private ImageView               mImageViewClose;
    private ImageView               mImageViewOkObject;
    private ImageView               mImageViewOkModelInterObject;
    private LinearLayout            mLinearLayoutSetting;
    private SwitchCompat            mSwitchCompatKeep;
    private CADInputSeekBar         mCADInputSeekBarTolerance;
    private ImageView               mImageViewOk;

    /**
     * Sets the editor type in the no-argument constructor, which the framework also uses to
     * recreate fragments, so every later callback passes the right type even if newInstance was
     * bypassed.
     */
    public BooleanXORStepCreateFragment() {
        // Required empty public constructor
        this.mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANXOR;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BooleanXORStepCreateFragment.
     */
    public static BooleanXORStepCreateFragment newInstance(String param1, String param2) {
        // The arguments bundle is kept by the framework across recreation, and onCreate reads the
        // values back from it.
        BooleanXORStepCreateFragment fragment = new BooleanXORStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_boolean_xor_step_create, container, false);

        // Every later method dereferences these fields, so resetui, checkstepcreatestep,
        // updateconfig and initialconfig must not run before onCreateView has assigned them.
        mImageViewClose = view.findViewById(R.id.imageViewBooleanXorName);
        mImageViewOkObject = view.findViewById(R.id.imageViewBooleanXorObjectOk);
        mImageViewOkModelInterObject = view.findViewById(R.id.imageViewBooleanXorObjectOkSub);
        mLinearLayoutObject = view.findViewById(R.id.linearLayoutBooleanXorStepCreateObject);
        mLinearLayoutObjectModelInter = view.findViewById(R.id.linearLayoutBooleanXorStepCreateSubObject);
        mSwitchCompatKeep = view.findViewById(R.id.switchBooleanXorSettingkeep);
        mLinearLayoutSetting = view.findViewById(R.id.linearLayoutBooleanXorSetting);
        mCADInputSeekBarTolerance = view.findViewById(R.id.cadInputSeekBarBooleanXorTolerance);
        mImageViewOk = view.findViewById(R.id.imageViewBooleanXorOk);

        // One listener serves all four icons and tells them apart by reference identity, not by
        // view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the close and then resets, so panels and OK icons are back in the
                // first-object state for the next use.
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewOkObject) {
                    // mStepCreateAction holds the action last recorded by checkstepcreatestep, so
                    // the confirmation names the step the host reported.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);

                    // Moves from the first-object panel to the second-object panel; the hidden
                    // panel also takes its OK icon out of view.
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutObjectModelInter.setVisibility(View.VISIBLE);
                } else if (view == mImageViewOkModelInterObject) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);

                    // Second selection confirmed, so the settings panel with the keep switch and
                    // tolerance seek bar becomes visible.
                    mLinearLayoutObjectModelInter.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                } else if (view == mImageViewOk) {
                    // Finish is reported before resetui, so the host sees the step end while the
                    // settings panel is still showing.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView []    allImageView = {
                mImageViewClose,
                mImageViewOkObject,
                mImageViewOkModelInterObject,
                mImageViewOk
        };
        // The literal 4 must match the array length: adding an icon without raising it leaves that
        // icon without a listener, and lowering the array below 4 throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0;i < 4;i++) {
            allImageView[i].setOnClickListener(listener);
        }

        mSwitchCompatKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a user touch leaves the switch pressed, so the setChecked call in
                // initialconfig fires this listener without pushing the loaded value straight back
                // to the host.
                if (compoundButton.isPressed()) {
                    updateconfig();
                }
            }
        });
        // Only live changes push a config; Cancel and OK do nothing here, so the last change value
        // sent is the one that stands.
        mCADInputSeekBarTolerance.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value) {
                updateconfig();
            }
        });

        // Called after the lookups above so the fresh view opens on the first-object panel with
        // both OK icons hidden.
        resetui();
        return view;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {

    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean checked) {
        this.mStepCreateAction = action;
        // A checked selection shows the OK icon and an unchecked one hides it again, so a step can
        // only be confirmed while something is selected.
        if (this.mStepCreateAction == StepCreateAction.StepCreateAction_BooleanXor_SelectAObject) {
            mImageViewOkObject.setVisibility(checked ? View.VISIBLE : View.GONE);
        } else if (this.mStepCreateAction == StepCreateAction.StepCreateAction_BooleanXor_SelectBObject) {
            mImageViewOkModelInterObject.setVisibility(checked ? View.VISIBLE : View.GONE);
        } else if (this.mStepCreateAction == StepCreateAction.StepCreateAction_BooleanXor_Setting) {
            // Entering the settings step pushes the current switch and tolerance once, so the host
            // has values even if the user never touches either control.
            updateconfig();
        }
    }

    @Override
    public void resetui() {
        // Hides both OK icons so they reappear only after a new checked selection; the switch and
        // seek bar keep their current values.
        mImageViewOkModelInterObject.setVisibility(View.GONE);
        mImageViewOkObject.setVisibility(View.GONE);
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutObjectModelInter.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // A new edit object is built on every call from the live widget state; nothing is cached
        // between calls.
        BooleanXorEdit  booleanXorEdit = new BooleanXorEdit();
        booleanXorEdit.mBooleanKeep = mSwitchCompatKeep.isChecked();
        booleanXorEdit.mDoubleTolerance = mCADInputSeekBarTolerance.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, booleanXorEdit);
    }

    @Override
    public void initialconfig(Object config) {
        // The config must be a BooleanXorEdit: any other type throws ClassCastException here, and
        // null throws NullPointerException on the next line.
        BooleanXorEdit  booleanXorEdit = (BooleanXorEdit)config;
        mSwitchCompatKeep.setChecked(booleanXorEdit.mBooleanKeep);
        mCADInputSeekBarTolerance.initialValue(booleanXorEdit.mDoubleTolerance);
    }
}
