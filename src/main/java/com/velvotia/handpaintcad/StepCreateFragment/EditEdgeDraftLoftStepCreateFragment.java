/*
 * Drives a two-stage panel for a face draft loft: first pick a face, then set a size, an offset
 * and one of four axis choices. While the host reports the face-selection step with bSet true,
 * checkstepcreatestep shows the confirm icon mImageViewOk. Tapping it sends check-ok and a first
 * config, then swaps the face panel for the value panel. Both seek bars and user-pressed radio
 * buttons call updateconfig, which packs everything into a new JianBianLoftEdit with the axis as
 * an integer from 0 to 3. mImageViewSetOk finishes the step, close cancels it, and both rewind
 * with resetui.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.JianBianLoftEdit;

public class EditEdgeDraftLoftStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    private ImageView mImageViewSetOk;
    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutValue;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private CADInputSeekBar mSeekBarSize;
    private CADInputSeekBar mSeekBarOffset;
    private RadioGroup mRadioGroup;





    /**
     * Android recreates fragments through a public no-argument constructor, so the editor type is
     * fixed here and every listener callback carries it.
     */
    public EditEdgeDraftLoftStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_FEATFACEDRAFT;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment EditEdgeDraftLoftStepCreateFragment.
     */
    public static EditEdgeDraftLoftStepCreateFragment newInstance(String param1, String param2) {
        EditEdgeDraftLoftStepCreateFragment fragment = new EditEdgeDraftLoftStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_edit_edgedraftloft_step_create, container, false);

        // Views are assigned only in onCreateView, including the seek bars and radio group further
        // down, so the step, reset and config methods need this method to have run first.
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewEditEdgeDraftLoftName);
        mLinearLayoutSelectFace = (LinearLayout)view.findViewById(R.id.linearLayoutEditEdgeDraftLoftStepCreateObject);
        mLinearLayoutValue = (LinearLayout)view.findViewById(R.id.linearLayoutEditEdgeDraftLoftSetting);
        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewEditEdgeDraftLoftSelect);
        mImageViewSetOk = (ImageView)view.findViewById(R.id.imageViewEditEdgeDraftLoftSetOk);



        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    EditEdgeDraftLoftStepCreateFragment.this.mListener.onStepCreateFragmentClose(EditEdgeDraftLoftStepCreateFragment.this.mModelEditorType);
                    EditEdgeDraftLoftStepCreateFragment.this.resetui();
                } else if (v == mImageViewOk) {
                    // The step is confirmed to the listener before updateconfig sends the current
                    // size, offset and axis, so the scene has a config as soon as the value panel
                    // appears.
                    EditEdgeDraftLoftStepCreateFragment.this.mListener.onStepCreateFragmentCheckOk(EditEdgeDraftLoftStepCreateFragment.this.mModelEditorType, EditEdgeDraftLoftStepCreateFragment.this.mStepCreateAction);
                    EditEdgeDraftLoftStepCreateFragment.this.updateconfig();
                    mLinearLayoutSelectFace.setVisibility(View.GONE);
                    mLinearLayoutValue.setVisibility(View.VISIBLE);

                }else if (v == mImageViewSetOk) {
                    // Finish is a separate icon from the face confirm; after notifying the
                    // listener, resetui returns the panel to face selection.
                    EditEdgeDraftLoftStepCreateFragment.this.mListener.onStepCreateFragmentFinish(EditEdgeDraftLoftStepCreateFragment.this.mModelEditorType);
                    EditEdgeDraftLoftStepCreateFragment.this.resetui();
                }
            }
        };
        ImageView[] array = {mImageViewClose, mImageViewOk, mImageViewSetOk};
        for (ImageView imageview : array) {
            imageview.setOnClickListener(clickListener);
        }


        mSeekBarSize = (CADInputSeekBar)view.findViewById(R.id.seekBarEditorFeatFaceDraftAngle);
        mSeekBarOffset = (CADInputSeekBar)view.findViewById(R.id.seekBarEditorFeatFaceDraftOffset);
        mRadioGroup = (RadioGroup)view.findViewById(R.id.radioGroupEditorFeatFaceDraftAxis);

        // One listener instance serves both seek bars, because a change to either one needs the
        // whole config resent; the OK and cancel callbacks are left empty.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar view, float value) {
                EditEdgeDraftLoftStepCreateFragment.this.updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar view, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar view, float value) {

            }
        };

        mSeekBarOffset.setListener(cadInputSeekBarListener);
        mSeekBarSize.setListener(cadInputSeekBarListener);
        // Because initialconfig sets the axis with mRadioGroup.check, restoring a stored axis
        // never sends a config back to the listener.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // only react to changes made by the user, not programmatic check() calls
                View rb = group.findViewById(checkedId);
                if (rb.isPressed()){
                    EditEdgeDraftLoftStepCreateFragment.this.updateconfig();
                }
            }
        });

        this.resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction,  boolean bSet) {
        this.mStepCreateAction = stepCreateAction;
        // Only the face-selection step toggles the confirm icon: bSet true shows it, and false
        // hides it again.
        if(this.mStepCreateAction == StepCreateAction.StepCreateAction_EditFaceDraftLoft_SelectFace){
            mImageViewOk.setVisibility(bSet? View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void resetui() {
        // Only visibility is reset; the seek bars and radio selection keep their values for the
        // next run until initialconfig sets them.
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);
        mImageViewOk.setVisibility(View.GONE);

        mImageViewClose.setVisibility(View.VISIBLE);

    }

    @Override
    public void updateconfig() {

        JianBianLoftEdit config = new JianBianLoftEdit();
        config.mIntSize = mSeekBarSize.getFloatValue();
        config.mIntOffset = mSeekBarOffset.getFloatValue();
        // Axis mapping: X gives 0, Y gives 1, RX gives 2, and anything else gives 3. That includes
        // RY, and also no selection, where getCheckedRadioButtonId returns -1.
        if(mRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonEditorFeatFaceDraftAxisX){
            config.mIntAxis = 0;
        }else if(mRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonEditorFeatFaceDraftAxisY){
            config.mIntAxis = 1;
        }else if(mRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonEditorFeatFaceDraftAxisRX){
            config.mIntAxis = 2;
        }else{
            config.mIntAxis = 3;
        }

        this.mListener.onStepCreateFragmentConfig(this.mModelEditorType, config);
    }

    @Override
    public void initialconfig(Object Obj) {
        JianBianLoftEdit edit = (JianBianLoftEdit)Obj;
        // This inverts the mapping in updateconfig, but any value other than 0, 1 or 2 selects RY.
        // For example, a stored axis of 7 checks RY, which updateconfig later reports as 3, so
        // out-of-range axes come back as 3.
        if(edit.mIntAxis == 0){
            mRadioGroup.check(R.id.radioButtonEditorFeatFaceDraftAxisX);
        }else if(edit.mIntAxis == 1){
            mRadioGroup.check(R.id.radioButtonEditorFeatFaceDraftAxisY);
        }else if(edit.mIntAxis == 2){
            mRadioGroup.check(R.id.radioButtonEditorFeatFaceDraftAxisRX);
        }else{
            mRadioGroup.check(R.id.radioButtonEditorFeatFaceDraftAxisRY);
        }

        // Both seek bars are filled after the radio group, from the same config object.
        mSeekBarSize.initialValue(edit.mIntSize);
        mSeekBarOffset.initialValue(edit.mIntOffset);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
