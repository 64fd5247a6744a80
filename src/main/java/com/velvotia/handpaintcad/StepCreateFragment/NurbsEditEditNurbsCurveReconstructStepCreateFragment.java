/*
 * Drives a two-stage panel for rebuilding a selected NURBS curve. The user first picks a curve,
 * then adjusts the degree, the control point count and two check boxes. Every change is packed
 * into an EditNurbsCurveReconstructEdit and sent to the listener held by the base class.
 * checkstepcreatestep switches from the selection panel to the settings panel once the host
 * reports a successful curve pick, and resetui switches back. initialconfig and updatesceneui push
 * values the other way, from the host into the widgets. The view fields are set only in
 * onCreateView, so every other method that touches them needs it to have run first.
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
import com.velvotia.handpaintcad.StepCreateEdit.EditNurbsCurveReconstructEdit;

public class NurbsEditEditNurbsCurveReconstructStepCreateFragment extends StepCreateFragment{


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutValue;
    private ImageView mImageViewSetOk;

    private CADInputSeekBar mSeekBarDegree;
    private CADInputSeekBar mCADInputSeekBarControlPt;
    private CheckBox    mCheckBoxClose;
    private CheckBox    mCheckBoxPerodic;

    public NurbsEditEditNurbsCurveReconstructStepCreateFragment() {
        super();
        // Tags every listener call from this fragment so the host can tell which editor tool sent
        // it.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE_RECONSTRUCT;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NurbsEditEditNurbsCurveReconstructStepCreateFragment.
     */
    public static NurbsEditEditNurbsCurveReconstructStepCreateFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle rather than into fields so they are restored when the
        // fragment is recreated; onCreate reads them back.
        NurbsEditEditNurbsCurveReconstructStepCreateFragment fragment = new NurbsEditEditNurbsCurveReconstructStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the no-argument constructor
        // instead of newInstance, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nurbsedit_editnurbscurvereconstruct_step_create, container, false);
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewNurbsEditEditNurbsCurveReconstructName);
        mLinearLayoutSelectFace = (LinearLayout)view.findViewById(R.id.linearLayoutNurbsEditEditNurbsCurveReconstructStepCreateObject);
        mLinearLayoutValue = (LinearLayout)view.findViewById(R.id.linearLayoutNurbsEditEditNurbsCurveReconstructSetting);
        mImageViewSetOk = (ImageView) view.findViewById(R.id.imageViewNurbsEditEditNurbsCurveReconstructSetOk);
        mCADInputSeekBarControlPt = (CADInputSeekBar)view.findViewById(R.id.seekBarNurbsEditEditNurbsCurveReconstructControlPt);
        mSeekBarDegree = (CADInputSeekBar)view.findViewById(R.id.seekBarNurbsEditEditNurbsCurveReconstructDegree);
        mCheckBoxClose = (CheckBox)view.findViewById(R.id.checkBoxNurbsCurveReconstructClose);
        mCheckBoxPerodic = (CheckBox)view.findViewById(R.id.checkBoxNurbsCurveReconstructPeriodic);
        View.OnClickListener onClickListener  = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons report to the host first and then reset the panels, so the next use
                // of this tool starts at curve selection.
                if(v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if(v == mImageViewSetOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        // The buttons share one listener, which tells them apart by reference in onClick.
        ImageView[] btnArr = {mImageViewClose, mImageViewSetOk};
        for (int i = 0; i < btnArr.length; i++) {
            btnArr[i].setOnClickListener(onClickListener);
        }

        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
               // Any change on either seek bar resends the whole configuration, not just the value
               // that changed.
               updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {
            }
        };
        mSeekBarDegree.setListener(cadInputSeekBarListener);
        mCADInputSeekBarControlPt.setListener(cadInputSeekBarListener);
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setChecked also fires this listener, including the calls made in initialconfig;
                // isPressed is true only for a user touch, so values set by the host are not
                // echoed back as a new configuration.
                if(compoundButton.isPressed()){
                    updateconfig();
                }
            }
        };
        mCheckBoxPerodic.setOnCheckedChangeListener(onCheckedChangeListener);
        mCheckBoxClose.setOnCheckedChangeListener(onCheckedChangeListener);
        // Must come after all the findViewById calls because resetui uses those fields; it opens
        // the panel at the selection stage.
        this.resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean isOk){
        mStepCreateAction = stepCreateAction;
        // Only a successful curve pick advances the panel; any other action or a failed check just
        // records the action.
        if(mStepCreateAction == StepCreateAction.StpeCreateAction_EditNurbsCurveReconstruct_SelectCurve) {
            if (isOk){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                // Sending the current widget values right after the pick gives the host a
                // configuration before the user touches any control.
                updateconfig();
                mLinearLayoutSelectFace.setVisibility(View.GONE);
                mLinearLayoutValue.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);

        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig(){
        EditNurbsCurveReconstructEdit editNurbsCurveReconstructEdit = new EditNurbsCurveReconstructEdit();
        // The cast truncates toward zero, so a seek bar value of 3.7 becomes degree 3 and 2.99
        // becomes 2; the point count on the next line is cut the same way.
        editNurbsCurveReconstructEdit.mIntDegree = (int)(mSeekBarDegree.getFloatValue());
        editNurbsCurveReconstructEdit.mIntPts = (int)(mCADInputSeekBarControlPt.getFloatValue());
        editNurbsCurveReconstructEdit.mBooleanPeriodic = mCheckBoxPerodic.isChecked();
        editNurbsCurveReconstructEdit.mBooleanClose = mCheckBoxClose.isChecked();

        // A new object is built on every call, so each notification carries its own snapshot of
        // all four settings.
        mListener.onStepCreateFragmentConfig(mModelEditorType, editNurbsCurveReconstructEdit);
    }

    @Override
    public void initialconfig(Object config){
        // Throws ClassCastException if config is another edit type, and NullPointerException on
        // the field reads if config is null.
        EditNurbsCurveReconstructEdit editVertexEditMovePosition = (EditNurbsCurveReconstructEdit)config;
        mSeekBarDegree.initialValue(editVertexEditMovePosition.mIntDegree);
        mCADInputSeekBarControlPt.initialValue(editVertexEditMovePosition.mIntPts);
        mCheckBoxClose.setChecked(editVertexEditMovePosition.mBooleanClose);
        mCheckBoxPerodic.setChecked(editVertexEditMovePosition.mBooleanPeriodic);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo){
        // mFloatValue goes to the control point bar and mFloatValue1 goes to the degree bar;
        // swapping them would show each value on the wrong control.
        mCADInputSeekBarControlPt.initialValue(asyncSceneUIInfo.mFloatValue);
        mSeekBarDegree.initialValue(asyncSceneUIInfo.mFloatValue1);
    }
}
