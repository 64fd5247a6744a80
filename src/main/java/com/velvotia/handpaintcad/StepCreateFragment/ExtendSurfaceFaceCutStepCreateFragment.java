/*
 * Runs a four-stage side panel that walks the user through picking a first face, picking a second
 * face, adjusting settings and picking what to remove, then finishes the operation. The host
 * reports selection results through checkstepcreatestep. That method records the current step and
 * either advances the panel itself or shows the stage's OK button so the user can confirm. The OK
 * buttons move between stages and report the stored step through onStepCreateFragmentCheckOk.
 * Changes to the keep switch or tolerance slider call updateconfig, which sends a new FaceCutEdit
 * to the host.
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
import com.velvotia.handpaintcad.StepCreateEdit.FaceCutEdit;

public class ExtendSurfaceFaceCutStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private ImageView mImageViewClose;
    //选择物体ID
    private LinearLayout mLinearLayoutObject;
    //选择子元素ID
    private LinearLayout mLinearLayoutSubObject;

    private ImageView mImageViewSelectOk;
    private LinearLayout mLinearLayoutSetting;
    private LinearLayout mLinearLayoutSelectRemove;

    private ImageView mImageViewSelectRemoveOk;

    private SwitchCompat mSwitchCompatKeep;
    private CADInputSeekBar mCADInputSeekBarTolerance;
    private ImageView mImageViewSettingOk;



    public ExtendSurfaceFaceCutStepCreateFragment() {
        super();
        // This editor type is passed as the first argument of every mListener callback so the host
        // can identify the panel.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_XIUJIAN;
    }

    /**
     * The strings are stored in the arguments Bundle and read back in onCreate under the same
     * keys, so they survive recreation.
     */
    public static ExtendSurfaceFaceCutStepCreateFragment newInstance(String param1, String param2) {
        ExtendSurfaceFaceCutStepCreateFragment fragment = new ExtendSurfaceFaceCutStepCreateFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_extendsurface_facecut_step_create, container, false);
        mImageViewClose = rootview.findViewById(R.id.imageViewExtendSurfaceFaceCutName);
        mLinearLayoutObject = rootview.findViewById(R.id.linearLayoutExtendSurfaceFaceCutStepCreateObject);
        mLinearLayoutSubObject = rootview.findViewById(R.id.linearLayoutExtendSurfaceFaceCutStepCreateSubObject);
        mImageViewSelectOk = rootview.findViewById(R.id.imageViewExtendSurfaceFaceCutSelectOK);
        mLinearLayoutSetting = rootview.findViewById(R.id.linearLayoutSurfaceCutSetting);

        mLinearLayoutSelectRemove = rootview.findViewById(R.id.linearLayoutExtendSurfaceFaceCutStepCreateSelectRemove);
        mImageViewSelectRemoveOk = rootview.findViewById(R.id.imageViewExtendSurfaceFaceCutRemoveSelectOK);

        mSwitchCompatKeep = rootview.findViewById(R.id.switchSurfaceCutSettingkeep);
        mImageViewSettingOk = rootview.findViewById(R.id.imageViewSurfaceCutOk);
        mCADInputSeekBarTolerance = rootview.findViewById(R.id.cadInputSeekBarSurfaceCutTolerance);

        // Stage order is object, sub-object, setting, then remove. Each OK button hides its own
        // stage, shows the next one and reports mStepCreateAction, which is the step last passed
        // to checkstepcreatestep.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view==mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if(view==mImageViewSelectOk)
                {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutSubObject.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                    // Sends the current switch and slider values as soon as the settings stage
                    // opens, so the host has a config before the user changes anything.
                    updateconfig();
                }
                else if(view==mImageViewSelectRemoveOk)
                {
                    // CheckOk reports the remove step before Finish ends the operation. resetui
                    // then returns the panel to the first stage.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
                else if(view==mImageViewSettingOk)
                {
                    mLinearLayoutSetting.setVisibility(View.GONE);
                    mLinearLayoutSelectRemove.setVisibility(View.VISIBLE);
                    // checkstepcreatestep does nothing for the Setting step, so this button is the
                    // only thing that moves the panel from settings to remove selection.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
            }
        };

        for (View view: new View[]{mImageViewClose, mImageViewSelectOk, mImageViewSelectRemoveOk, mImageViewSettingOk}
             ) {
            view.setOnClickListener(onClickListener);
        }

        // Only live slider changes send a config. Slider OK and Cancel are left empty because the
        // stage's own OK button advances the panel.
        mCADInputSeekBarTolerance.setListener(new CADInputSeekBarListener() {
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
        });

        // This listener has no isPressed guard, so setChecked in initialconfig also sends a config
        // whenever it changes the switch state.
        mSwitchCompatKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateconfig();
            }
        });


        resetui();
        return rootview;
    }

    /**
     * For SelectFaceA, success confirms the step at once and opens the sub-object stage. For
     * SelectFaceB and SelectRemove, isOK only shows or hides the OK button, so a later failed
     * selection hides the button again and the user cannot confirm an invalid choice.
     */
    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean isOK) {
        mStepCreateAction=stepCreateAction;
        if(mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceFaceCut_SelectFaceA)
        {
            if(isOK){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceFaceCut_SelectFaceB)
        {
            mImageViewSelectOk.setVisibility(isOK?View.VISIBLE:View.GONE);
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceFaceCut_Setting)
        {

        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceFaceCut_SelectRemove)
        {
            mImageViewSelectRemoveOk.setVisibility(isOK?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Builds a new FaceCutEdit from both controls on every call, so the host always gets the full
     * pair of values rather than a single changed field.
     */
    @Override
    public void updateconfig() {
        FaceCutEdit faceCutEdit = new FaceCutEdit();
        faceCutEdit.mBooleanKeep = mSwitchCompatKeep.isChecked();
        faceCutEdit.mFloatTolerance = mCADInputSeekBarTolerance.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, faceCutEdit);
    }


    /**
     * Both OK buttons start hidden and appear only after checkstepcreatestep reports a valid
     * selection. Switch and slider values are not touched here.
     */
    @Override
    public void resetui(){
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mImageViewSelectOk.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
        mLinearLayoutSelectRemove.setVisibility(View.GONE);
        mImageViewSelectRemoveOk.setVisibility(View.GONE);
    }

    /**
     * data must be a FaceCutEdit, or the cast throws ClassCastException.
     */
    @Override
    public void initialconfig(Object data) {
        FaceCutEdit faceCutEdit=(FaceCutEdit)data;
        mSwitchCompatKeep.setChecked(faceCutEdit.mBooleanKeep);
        mCADInputSeekBarTolerance.initialValue(faceCutEdit.mFloatTolerance);
    }

    /**
     * No scene value is mirrored into this panel, so scene updates leave the controls unchanged.
     */
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

}
