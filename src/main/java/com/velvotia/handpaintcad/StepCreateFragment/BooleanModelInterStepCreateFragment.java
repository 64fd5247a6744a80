/*
 * Runs a three-panel wizard for the boolean ModelInter operation: pick an A object, then a B
 * object, then set a keep switch and a tolerance before finishing. The only step state kept here
 * is which panel is visible. The host moves the wizard forward by calling checkstepcreatestep with
 * the current StepCreateAction and whether the selection is valid, which reveals that step's
 * confirm icon. Clicks report back through mListener with mModelEditorType and the last stored
 * action, and every settings change goes out as a new BooleanModelInterEdit.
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
import com.velvotia.handpaintcad.StepCreateEdit.BooleanModelInterEdit;

public class BooleanModelInterStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * The two step-confirm icons stay hidden until checkstepcreatestep reports a valid selection
     * for their step.
     */
    private ImageView mImageViewClose;
    private ImageView mImageViewOkObject;
    private ImageView mImageViewOkModelInterObject;
    private ImageView mImageViewOk;

    /**
     * There is one panel per step; resetui shows only mLinearLayoutObject, and confirm clicks move
     * visibility forward one panel at a time.
     */
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutObjectModelInter;
    private LinearLayout mLinearLayoutSetting;

    private SwitchCompat mSwitchCompatKeep;
    private CADInputSeekBar mCADInputSeekBarTolerance;

    /**
     * Sets the editor type once, so every listener call from this fragment identifies the
     * ModelInter editor.
     */
    public BooleanModelInterStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANMODELINTE;
    }

    /**
     * The strings go into the arguments Bundle because Android re-creates fragments through the
     * no-argument constructor and restores only the arguments; onCreate reads them back.
     */
    public static BooleanModelInterStepCreateFragment newInstance(String param1, String param2) {
        BooleanModelInterStepCreateFragment fragment = new BooleanModelInterStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_boolean_modelinter_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewBooleanModelInterName);
        mImageViewOkObject = (ImageView)view.findViewById(R.id.imageViewBooleanModelInterObjectOk);
        mImageViewOkModelInterObject = (ImageView)view.findViewById(R.id.imageViewBooleanModelInterObjectOkSub);
        mLinearLayoutObject = (LinearLayout)view.findViewById(R.id.linearLayoutBooleanModelInterStepCreateObject);
        mLinearLayoutObjectModelInter = (LinearLayout)view.findViewById(R.id.linearLayoutBooleanModelInterStepCreateSubObject);
        mSwitchCompatKeep = (SwitchCompat)view.findViewById(R.id.switchBooleanModelInterSettingkeep);
        mLinearLayoutSetting = (LinearLayout)view.findViewById(R.id.linearLayoutBooleanModelInterSetting);
        mCADInputSeekBarTolerance = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarBooleanModelInterTolerance);
        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewBooleanModelInterOk);

        // One handler serves all four icons by comparing view identity. A confirm reports
        // mStepCreateAction before changing panels, so the host learns which selection was
        // accepted. Close and finish notify the host first, then resetui returns to the A-object
        // panel for the next use.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewOkObject) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutObjectModelInter.setVisibility(View.VISIBLE);
                } else if (v == mImageViewOkModelInterObject) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutObjectModelInter.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                } else if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }

            }
        };

        mImageViewClose.setOnClickListener(onClickListener);
        mImageViewOkObject.setOnClickListener(onClickListener);
        mImageViewOkModelInterObject.setOnClickListener(onClickListener);
        mImageViewOk.setOnClickListener(onClickListener);

        mSwitchCompatKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setChecked in initialconfig also fires this callback but without a press, so
                // this guard keeps restored values from being sent back as a user edit.
                if (compoundButton.isPressed()) {
                    updateconfig();
                }
            }
        });

        // Only live changes send a config; the OK and cancel callbacks add nothing.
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

        // Forces the first-step state before the view is returned, whatever the layout declares.
        resetui();

        return view;
    }

    /**
     * The action is stored even when no branch matches, so the next confirm click reports it. For
     * example, SelectAObject with false hides the A confirm icon, and a later true shows it again.
     * Setting sends the current widget values to the host.
     */
    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bResult) {
        mStepCreateAction = stepCreateAction;
        if (stepCreateAction == StepCreateAction.StepCreateAction_BooleanModelInter_SelectAObject) {
            mImageViewOkObject.setVisibility(bResult ? View.VISIBLE : View.GONE);
        } else if (stepCreateAction == StepCreateAction.StepCreateAction_BooleanModelInter_SelectBObject) {
            mImageViewOkModelInterObject.setVisibility(bResult ? View.VISIBLE : View.GONE);
        } else if (stepCreateAction == StepCreateAction.StepCreateAction_BooleanModelInter_Setting) {
            updateconfig();
        }
    }

    @Override
    public void resetui() {
        mImageViewOkObject.setVisibility(View.GONE);
        mImageViewOkModelInterObject.setVisibility(View.GONE);
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutObjectModelInter.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    /**
     * Builds a new edit from both widgets on every call, so the host always receives the full
     * config and not just the field that changed.
     */
    @Override
    public void updateconfig() {
        BooleanModelInterEdit booleanModelInterEdit = new BooleanModelInterEdit();
        booleanModelInterEdit.mBooleanKeep = mSwitchCompatKeep.isChecked();
        booleanModelInterEdit.mDoubleTolerance = mCADInputSeekBarTolerance.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, booleanModelInterEdit);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    /**
     * The config must be a BooleanModelInterEdit, or the cast throws ClassCastException. The
     * widgets only exist after onCreateView, so this must run after it.
     */
    @Override
    public void initialconfig(Object config) {
        BooleanModelInterEdit booleanModelInterEdit = (BooleanModelInterEdit) config;
        mSwitchCompatKeep.setChecked(booleanModelInterEdit.mBooleanKeep);
        mCADInputSeekBarTolerance.initialValue(booleanModelInterEdit.mDoubleTolerance);
    }
}
