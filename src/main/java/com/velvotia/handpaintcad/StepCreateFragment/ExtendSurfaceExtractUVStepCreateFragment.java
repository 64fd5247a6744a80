/*
 * Runs a staged side panel that collects settings for an extract operation on a selected face and
 * sends them to the host through mListener. resetui puts the panel at the face-selection stage.
 * The host then calls checkstepcreatestep with the current step and whether it succeeded, which
 * moves the panel to the type chooser and then to the value panel. Every user change to a control
 * calls updateconfig, which packs all controls into a new ExtractUVEdit and passes it to
 * onStepCreateFragmentConfig. initialconfig loads controls from an ExtractUVEdit, and
 * updatesceneui copies a scene value into the position bar.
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
import com.velvotia.handpaintcad.StepCreateEdit.ExtractUVEdit;

public class ExtendSurfaceExtractUVStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private ImageView mImageViewClose;
    //选择物体ID
    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutExtractUVType;
    private LinearLayout mLinearLayoutValue;
    private ImageView mImageViewSetOk;
    private RadioGroup mRadioGroup;
    private CADInputSeekBar mSeekBarSize;

    private RadioGroup mRadioGroupExtractUVType;
    private LinearLayout mLinearLayoutExtractUVSettingA;
    private LinearLayout mLinearLayoutExtractUVSettingB;
    private RadioGroup mRadioGroupExtractUVValue;
    private CADInputSeekBar mCADInputSeekBarExtractUVValue;
    private RadioGroup mRadioGroupExtractUVSelect;
    private CheckBox mCheckBoxInclude;



    public ExtendSurfaceExtractUVStepCreateFragment() {
        super();
        // The editor type set here is the first argument of every mListener callback in this
        // class, so the host can tell which panel is talking.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTUV;
    }

    /**
     * The two strings go into the arguments Bundle so they survive fragment recreation; onCreate
     * reads them back under the same keys.
     */
    public static ExtendSurfaceExtractUVStepCreateFragment newInstance(String param1, String param2) {
        ExtendSurfaceExtractUVStepCreateFragment fragment = new ExtendSurfaceExtractUVStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance, so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.fragment_extendsurface_extractuv_step_create, container, false);
        mImageViewClose = rootview.findViewById(R.id.imageViewExtendSurfaceExtractUVName);
        mLinearLayoutSelectFace = rootview.findViewById(R.id.linearLayoutExtendSurfaceExtractUVStepCreateObject);

        mLinearLayoutValue = rootview.findViewById(R.id.linearLayoutExtendSurfaceExtractUVSetting);
        mImageViewSetOk = rootview.findViewById(R.id.imageViewExtendSurfaceExtractUVSetOk);
        mRadioGroup = rootview.findViewById(R.id.radioGroupEditorNURBSSurfaceExtractUVU);
        mSeekBarSize = rootview.findViewById(R.id.seekBarEditorNURBSSurfaceExtractUVPosition);

        mRadioGroupExtractUVType = rootview.findViewById(R.id.radioGroupExtractUVTypeValue);
        mLinearLayoutExtractUVType = rootview.findViewById(R.id.linearLayoutExtendSurfaceExtractUVValueType);
        mLinearLayoutExtractUVSettingA = rootview.findViewById(R.id.linearLayoutExtendSurfaceExtractUVSettingTypeA);
        mLinearLayoutExtractUVSettingB = rootview.findViewById(R.id.linearLayoutExtendSurfaceExtractUVSettingTypeB);

        mRadioGroupExtractUVValue = rootview.findViewById(R.id.radioGroupExtractUVValue);
        mCADInputSeekBarExtractUVValue = rootview.findViewById(R.id.cadInputSeekBarExtendSurfaceExtractUVValue);

        mRadioGroupExtractUVSelect = rootview.findViewById(R.id.radioGroupEditorNURBSSurfaceExtractUVSelect);
        mCheckBoxInclude = rootview.findViewById(R.id.checkBoxExtendSurfaceExtractUVIncludeStartEnd);



        // One listener serves both buttons and tells them apart by reference. Close and OK each
        // notify the host first and then call resetui, so the next use of the panel starts again
        // at face selection.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view==mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if(view==mImageViewSetOk)
                {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        for (View view: new View[]{mImageViewClose, mImageViewSetOk}
             ) {
            view.setOnClickListener(onClickListener);
        }

        // Only live slider movement pushes a new config. OK and Cancel on the slider do nothing
        // here, because the panel-level OK button is what finishes the step.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {

            }
        };
        //seekbar改变
        mSeekBarSize.setListener(cadInputSeekBarListener);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton=group.findViewById(checkedId);
                // isPressed is true only while the user is touching the button. The check calls in
                // initialconfig also fire this listener, and this guard keeps those loaded values
                // from being sent straight back to the host as a user edit.
                if(null!=radioButton && radioButton.isPressed()){
                    updateconfig();
                }
            }
        });

        mRadioGroupExtractUVValue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton=group.findViewById(checkedId);
                if(null!=radioButton && radioButton.isPressed()){
                    updateconfig();
                }
            }
        });

        mRadioGroupExtractUVType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton=group.findViewById(checkedId);
                if(null!=radioButton && radioButton.isPressed()){
                    // The extract type is sent as 0 for radioButtonExtractUVTypeSelect and 1 for
                    // any other button. CheckOk then reports the current step so the host can
                    // decide whether to advance.
                    if(checkedId==R.id.radioButtonExtractUVTypeSelect)
                        mListener.onStepCreateFragmentSetType(mModelEditorType, 0);
                    else
                        mListener.onStepCreateFragmentSetType(mModelEditorType, 1);
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
            }
        });

        // The value slider follows the same rule as the position slider: only changes send a
        // config.
        mCADInputSeekBarExtractUVValue.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {

            }
        });

        mRadioGroupExtractUVSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton=group.findViewById(checkedId);
                if(null!=radioButton && radioButton.isPressed()){
                    updateconfig();
                }
            }
        });

        mCheckBoxInclude.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The same isPressed guard stops setChecked in initialconfig from sending a
                // config.
                if(compoundButton.isPressed())
                    updateconfig();
            }
        });

        // resetui runs after every view field is assigned, so the stage layouts it hides and shows
        // are never null.
        resetui();
        return rootview;
    }

    /**
     * Stores the step for later CheckOk calls. The panels change only when isOK is true, so a
     * failed check leaves the current stage on screen.
     */
    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean isOK){
        mStepCreateAction=stepCreateAction;
        if(mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceExtractUV_SelectFace)
        {
            if(isOK){
                mLinearLayoutSelectFace.setVisibility(View.GONE);
                mLinearLayoutExtractUVType.setVisibility(View.VISIBLE);
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceExtractUV_SelectType)
        {
            if(isOK){
                mLinearLayoutExtractUVType.setVisibility(View.GONE);
                mLinearLayoutValue.setVisibility(View.VISIBLE);
                // For example, with radioButtonExtractUVTypeSelect checked, setting A is shown and
                // the step is confirmed. With any other button, or none checked, setting B is
                // shown, the step is confirmed and a config is sent at once, so the host gets the
                // B values without waiting for a user edit.
                if(mRadioGroupExtractUVType.getCheckedRadioButtonId()==R.id.radioButtonExtractUVTypeSelect)
                {
                    mLinearLayoutExtractUVSettingA.setVisibility(View.VISIBLE);
                    mLinearLayoutExtractUVSettingB.setVisibility(View.GONE);
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
                else
                {
                    mLinearLayoutExtractUVSettingA.setVisibility(View.GONE);
                    mLinearLayoutExtractUVSettingB.setVisibility(View.VISIBLE);
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    updateconfig();
                }
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceExtractUV_SelectExtractVertext)
        {

        }

    }

    /**
     * Builds a complete new snapshot from every control on each call rather than sending only the
     * changed field. In each radio group the first button maps to 0 and anything else maps to 1.
     */
    @Override
    public void updateconfig() {
        ExtractUVEdit uvEdit = new ExtractUVEdit();
        if(mRadioGroup.getCheckedRadioButtonId()==R.id.radioButtonEditorNURBSSurfaceExtractUVU)
        {
            uvEdit.mIntUV=0;
        }
        else
            uvEdit.mIntUV=1;
        uvEdit.mFloatPosition=mSeekBarSize.getFloatValue();

        // After clearCheck in initialconfig, getCheckedRadioButtonId returns -1. That does not
        // equal radioButtonExtractUVTypeSelect, so the type is sent as 1 until the user picks one.
        uvEdit.mIntExtractUVType=mRadioGroupExtractUVType.getCheckedRadioButtonId()==R.id.radioButtonExtractUVTypeSelect?0:1;
        uvEdit.mIntExtractUVValueType=mRadioGroupExtractUVValue.getCheckedRadioButtonId()==R.id.radioButtonExtractUVValueDistance?0:1;
        uvEdit.mFloatExtractUVValue=mCADInputSeekBarExtractUVValue.getFloatValue();
        uvEdit.mIntExtractUVSelectUV=mRadioGroupExtractUVSelect.getCheckedRadioButtonId()==R.id.radioButtonEditorNURBSSurfaceExtractUVSelectU?0:1;
        uvEdit.mBooleanIncludeStartEnd=mCheckBoxInclude.isChecked();
        mListener.onStepCreateFragmentConfig(mModelEditorType, uvEdit);
    }


    /**
     * Only the three stage layouts and the close button are reset. Control values and the A/B
     * setting layouts keep their state until initialconfig or the SelectType step changes them.
     */
    @Override
    public void resetui(){
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutExtractUVType.setVisibility(View.GONE);
        mLinearLayoutValue.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    /**
     * data must be an ExtractUVEdit, or the cast throws ClassCastException. The type group is
     * cleared instead of being restored from mIntExtractUVType, so the user must choose a type
     * again. Any mIntUV or selector value other than 0 checks the V button.
     */
    @Override
    public void initialconfig(Object data) {
        mRadioGroupExtractUVType.clearCheck();
        ExtractUVEdit uvEdit=(ExtractUVEdit)data;
        if(uvEdit.mIntUV==0)
            mRadioGroup.check(R.id.radioButtonEditorNURBSSurfaceExtractUVU);
        else
            mRadioGroup.check(R.id.radioButtonEditorNURBSSurfaceExtractUVV);
        mSeekBarSize.initialValue(uvEdit.mFloatPosition);

        mRadioGroupExtractUVValue.check(uvEdit.mIntExtractUVValueType==0?R.id.radioButtonExtractUVValueDistance:R.id.radioButtonExtractUVValueNumber);
        mRadioGroupExtractUVSelect.check(uvEdit.mIntExtractUVSelectUV==0?R.id.radioButtonEditorNURBSSurfaceExtractUVSelectU:R.id.radioButtonEditorNURBSSurfaceExtractUVSelectV);
        mCADInputSeekBarExtractUVValue.initialValue(uvEdit.mFloatExtractUVValue);
        mCheckBoxInclude.setChecked(uvEdit.mBooleanIncludeStartEnd);

    }

    /**
     * Mirrors mFloatValue from the scene into the position bar, so the bar follows position
     * changes made on the scene side.
     */
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {
        mSeekBarSize.initialValue(asyncSceneUIInfo.mFloatValue);
    }

}
