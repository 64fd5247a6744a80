/*
 * Drives the multi-step offset (shell) creation panel. It starts on the offset-shape-type choices
 * and advances to the next panel each time checkstepcreatestep reports a step as initial. The
 * current seek bar, radio and check box settings are turned into a SolidShellEditor and passed to
 * mListener. Picking an offset shape type is sent straight to
 * mListener.onStepCreateFragmentSetType as a number from 0 to 3, while every other user edit
 * rebuilds the whole configuration in updateconfig. initialconfig loads an existing
 * SolidShellEditor into the controls without sending it back, because the listeners only act on
 * pressed widgets.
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

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.SolidShellEditor;

public class CreateOffsetStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    /**
     * Panel holding the offset value, tolerance, height and option controls; it is shown only once
     * the SelectObject step is reported as initial.
     */
    private LinearLayout mLinearLayoutOffsetValue;
    private CADInputSeekBar mCADInputSeekBarValue;
    private CADInputSeekBar mCADInputSeekBarTolerance;
    private CADInputSeekBar mCADInputSeekBarHeight;
    private RadioGroup mRadioGroupType;
    private RadioGroup mRadioGroupOffsetType;
    private CheckBox mCheckBoxKeep;
    private CheckBox mCheckBoxOpen;

    /**
     * First panel a user sees: resetui makes it visible, and the SelectOffsetShapeType step hides
     * it again.
     */
    private LinearLayout mLinearLayoutOffsetShapeType;
    private LinearLayout mLinearLayoutSelectShape;
    private RadioGroup mRadioGroupOffsetShapeType;
    /**
     * Hidden by resetui and shown only after the Edge shape type is picked, though its checked
     * state is always copied into the config.
     */
    private SwitchCompat mSwitchCompatEdgeOnOtherFace;

    public CreateOffsetStepCreateFragment() {
        super();
        // Every mListener call in this class passes this value as its editor type.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_SOLIDOFFSET;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CreateOffsetStepCreateFragment.
     */
    public static CreateOffsetStepCreateFragment newInstance(String param1, String param2) {
        CreateOffsetStepCreateFragment fragment = new CreateOffsetStepCreateFragment();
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
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_create_offset_step_create, container, false);

        // Each id must exist in the inflated layout, because the views are used below without null
        // checks and a missing one would throw when its listener is set.
        mImageViewClose = root.findViewById(R.id.imageViewCreateOffsetStepCreateClose);
        mImageViewOk = root.findViewById(R.id.imageViewCreateOffsetShapeStepCreateSettingOk);

        mLinearLayoutOffsetValue = root.findViewById(R.id.linearLayoutCreateOffsetShapeStepCreateSetting);
        mCADInputSeekBarValue = root.findViewById(R.id.cadInputSeekBarOffset);
        mCADInputSeekBarTolerance = root.findViewById(R.id.cadInputSeekBarOffsetTolerance);
        mCADInputSeekBarHeight = root.findViewById(R.id.cadInputSeekBarHeight);
        mLinearLayoutSelectShape = root.findViewById(R.id.linearLayoutOffsetSelectShape);

        mRadioGroupType = root.findViewById(R.id.radioGroupCreateOffsetShapeStepCreateType);
        mRadioGroupOffsetType = root.findViewById(R.id.radioGroupCreateOffsetShapeStepCreateOffsetType);
        mCheckBoxKeep = root.findViewById(R.id.checkBoxOffsetStepCreateKeep);

        mLinearLayoutOffsetShapeType = root.findViewById(R.id.linearLayoutOffsetSelectOffsetShapeType);
        mRadioGroupOffsetShapeType = root.findViewById(R.id.radioGroupOffsetStepCreateOffsetShapeType);
        mCheckBoxOpen = root.findViewById(R.id.checkBoxOffsetStepCreateOpen);

        mSwitchCompatEdgeOnOtherFace = root.findViewById(R.id.switchOffsetShapeEdgeOnOtherFace);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v){
                // Both buttons notify mListener first and then call resetui, so the next use
                // starts again on the shape-type panel.
                if(v == mImageViewOk){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }else if(v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] imageViews = new ImageView[]{
                mImageViewClose, mImageViewOk
        };
        for(ImageView imageView : imageViews){
            imageView.setOnClickListener(onClickListener);
        }

        // Every value change rebuilds and sends the full config, so the OK and cancel callbacks
        // have nothing left to do.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar t, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar t, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar t, float value) {

            }
        };
        mCADInputSeekBarTolerance.setListener(cadInputSeekBarListener);
        mCADInputSeekBarValue.setListener(cadInputSeekBarListener);
        mCADInputSeekBarHeight.setListener(cadInputSeekBarListener);

        mSwitchCompatEdgeOnOtherFace.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // initialconfig calls setChecked, which also fires this listener; the isPressed
                // test lets only a real touch send a config, so loaded values are not sent back.
                if(buttonView.isPressed()){
                    updateconfig();
                }
            }
        });

        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // After clearCheck the id is -1, findViewById returns null, and isChecked is
                // false, so clearing a group sends nothing.
                View radioButton = group.findViewById(checkedId);
                boolean isChecked = radioButton != null && radioButton.isPressed();
                if(isChecked){
                    // Join type and offset mode are read inside updateconfig, so both groups just
                    // rebuild the config.
                    if(group == mRadioGroupType){
                        updateconfig();
                    }else if(group == mRadioGroupOffsetType){
                        updateconfig();
                    }else if(group == mRadioGroupOffsetShapeType){
                        // Maps the picked button to a number: Edge gives 0, Wireframe 1 and
                        // FaceFace 2; any other id, for example a fourth button, gives 3.
                        int offsetShapeType;
                        if (checkedId == R.id.radioButtonOffsetStepCreateOffsetShapeTypeEdge) {
                            offsetShapeType = 0;
                        } else if (checkedId == R.id.radioButtonOffsetStepCreateOffsetShapeTypeWireframe) {
                            offsetShapeType = 1;
                        } else if (checkedId == R.id.radioButtonOffsetStepCreateOffsetShapeTypeFaceFace) {
                            offsetShapeType = 2;
                        } else {
                            offsetShapeType = 3;
                        }
                        // Only Edge shows the switch; choosing another type later leaves it as it
                        // is until resetui hides it.
                        if(0 == offsetShapeType){
                            mSwitchCompatEdgeOnOtherFace.setVisibility(View.VISIBLE);
                        }
                        // The shape type travels through its own callback and is not part of the
                        // SolidShellEditor built in updateconfig.
                        mListener.onStepCreateFragmentSetType(mModelEditorType, offsetShapeType);
                    }
                }
            }
        };

        mRadioGroupType.setOnCheckedChangeListener(onCheckedChangeListener);
        mRadioGroupOffsetType.setOnCheckedChangeListener(onCheckedChangeListener);
        mRadioGroupOffsetShapeType.setOnCheckedChangeListener(onCheckedChangeListener);

        mCheckBoxKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed()){
                    updateconfig();
                }
            }
        });

        mCheckBoxOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed()){
                    updateconfig();
                }
            }
        });

        // Puts a fresh view into the starting state: shape-type panel visible, the other panels
        // and the switch hidden.
        resetui();

        return root;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean isStepCreateInitial) {
        // The action is stored even when it matches neither step, and later confirmations report
        // whichever action was stored last.
        mStepCreateAction = stepCreateAction;
        // Non-initial reports of either step only store the action and leave the panels as they
        // are.
        if(mStepCreateAction == StepCreateAction.StepCreateAction_CreateOffset_SelectOffsetShapeType){
            // Confirms the step, then swaps the shape-type panel for the select-shape panel.
            if(isStepCreateInitial){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutOffsetShapeType.setVisibility(View.GONE);
                mLinearLayoutSelectShape.setVisibility(View.VISIBLE);
            }
        }else if(mStepCreateAction == StepCreateAction.StepCreateAction_CreateOffset_SelectObject){
            if(isStepCreateInitial){
                // Confirms the object selection, then replaces the select-shape panel with the
                // offset value panel.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutSelectShape.setVisibility(View.GONE);
                mLinearLayoutOffsetValue.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void resetui() {
        mLinearLayoutOffsetShapeType.setVisibility(View.VISIBLE);
        mLinearLayoutSelectShape.setVisibility(View.GONE);
        mLinearLayoutOffsetValue.setVisibility(View.GONE);
        mSwitchCompatEdgeOnOtherFace.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // A new editor is filled from every widget on each call, so mListener always gets a
        // complete snapshot rather than a single changed field.
        SolidShellEditor solidShellEditor = new SolidShellEditor();
        solidShellEditor.mIntOffset = mCADInputSeekBarValue.getFloatValue();
        solidShellEditor.mFloatTolerance = mCADInputSeekBarTolerance.getFloatValue();
        solidShellEditor.mFloatHeight = mCADInputSeekBarHeight.getFloatValue();

        // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to the last
        // branch here, so the default is INTERSECTION; the same applies to the offset mode, which
        // defaults to RECTOVERSO.
        int typeid = mRadioGroupType.getCheckedRadioButtonId();
        if(typeid == R.id.radioButtonCreateOffsetShapeStepCreateArc){
            solidShellEditor.mJoinType = SolidShellEditor.JoinType.OFFSET_JOIN_TYPE_ARC;
        } else if(typeid == R.id.radioButtonCreateOffsetShapeStepCreateTan) {
            solidShellEditor.mJoinType = SolidShellEditor.JoinType.OFFSET_JOIN_TYPE_TANGENT;
        } else {
            solidShellEditor.mJoinType = SolidShellEditor.JoinType.OFFSET_JOIN_TYPE_INTERSECTION;
        }

        int offsettypeid = mRadioGroupOffsetType.getCheckedRadioButtonId();
        if(offsettypeid == R.id.radioButtonCreateOffsetShapeStepOffsetSKIN){
            solidShellEditor.mOffsetMode = SolidShellEditor.OffsetMode.OFFSET_OFFSET_MODE_SKIN;
        } else if(offsettypeid == R.id.radioButtonCreateOffsetShapeStepOffsetPIPE) {
            solidShellEditor.mOffsetMode = SolidShellEditor.OffsetMode.OFFSET_OFFSET_MODE_PIPE;
        } else {
            solidShellEditor.mOffsetMode = SolidShellEditor.OffsetMode.OFFSET_OFFSET_MODE_RECTOVERSO;
        }

        solidShellEditor.mBooleanKeep = mCheckBoxKeep.isChecked();
        solidShellEditor.isOpenResult = mCheckBoxOpen.isChecked();
        
        // Read even while the switch is hidden, so a state checked earlier still reaches the
        // config.
        solidShellEditor.mBooleanEdgeOnOtherFace = mSwitchCompatEdgeOnOtherFace.isChecked();

        mListener.onStepCreateFragmentConfig(mModelEditorType, solidShellEditor);
    }

    @Override
    public void initialconfig(Object object) {
        // The cast throws ClassCastException if the object passed in is not a SolidShellEditor.
        SolidShellEditor solidShellEditor = (SolidShellEditor) object;
        mCADInputSeekBarValue.initialValue(solidShellEditor.mIntOffset);
        mCADInputSeekBarHeight.initialValue(solidShellEditor.mFloatHeight);
        mCADInputSeekBarTolerance.initialValue(solidShellEditor.mFloatTolerance);
        // check() fires the group listener, but no button is pressed, so no config is sent; an
        // enum value missing from this switch leaves the group unchanged.
        switch(solidShellEditor.mJoinType){
            case OFFSET_JOIN_TYPE_ARC:
                mRadioGroupType.check(R.id.radioButtonCreateOffsetShapeStepCreateArc);
                break;
            case OFFSET_JOIN_TYPE_INTERSECTION:
                mRadioGroupType.check(R.id.radioButtonCreateOffsetShapeStepCreateIntersec);
                break;
            case OFFSET_JOIN_TYPE_TANGENT:
                mRadioGroupType.check(R.id.radioButtonCreateOffsetShapeStepCreateTan);
                break;
        }

        switch(solidShellEditor.mOffsetMode){
            case OFFSET_OFFSET_MODE_SKIN:
                mRadioGroupOffsetType.check(R.id.radioButtonCreateOffsetShapeStepOffsetSKIN);
                break;
            case OFFSET_OFFSET_MODE_PIPE:
                mRadioGroupOffsetType.check(R.id.radioButtonCreateOffsetShapeStepOffsetPIPE);
                break;
            case OFFSET_OFFSET_MODE_RECTOVERSO:
                mRadioGroupOffsetType.check(R.id.radioButtonCreateOffsetShapeStepOffsetRECTOVERSO);
                break;
        }

        mCheckBoxOpen.setChecked(solidShellEditor.isOpenResult);
        mCheckBoxKeep.setChecked(solidShellEditor.mBooleanKeep);

        mSwitchCompatEdgeOnOtherFace.setChecked(solidShellEditor.mBooleanEdgeOnOtherFace);

        // Forces the user to pick the shape type again; the listener ignores the resulting -1 id.
        mRadioGroupOffsetShapeType.clearCheck();
    }
}
