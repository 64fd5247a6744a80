/*
 * Drives a two-stage panel for removing a pole from a NURBS curve. The user first picks a curve,
 * then moves a single seek bar whose value is sent to the host as the position in an
 * EditNurbsCurveRemovePoleEdit. checkstepcreatestep switches from the selection panel to the
 * settings panel when the host reports a successful curve pick, and resetui switches back after
 * close or finish. initialconfig and updatesceneui copy host values into the seek bar. All view
 * fields are set in onCreateView, which has to run before any other method here that touches them.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.EditNurbsCurveRemovePoleEdit;

public class NurbsEditEditNurbsCurveRemovePoleStepCreateFragment extends StepCreateFragment{


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutValue;
    private ImageView mImageViewSetOk;

    private CADInputSeekBar mSeekBarSize;

    public NurbsEditEditNurbsCurveRemovePoleStepCreateFragment() {
        super();
        // Identifies this tool in every callback to the host listener.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE_REMOVEPOLE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NurbsEditEditNurbsCurveRemovePoleStepCreateFragment.
     */
    public static NurbsEditEditNurbsCurveRemovePoleStepCreateFragment newInstance(String param1, String param2) {
        // The arguments are kept in a Bundle so they survive fragment recreation; onCreate reads
        // them back.
        NurbsEditEditNurbsCurveRemovePoleStepCreateFragment fragment = new NurbsEditEditNurbsCurveRemovePoleStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the fragment was created with the constructor alone, and the params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nurbsedit_editnurbscurveremovepole_step_create, container, false);
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewNURBSEditEditNurbsCurveRemovePoleName);
        mLinearLayoutSelectFace = (LinearLayout)view.findViewById(R.id.linearLayoutNURBSEditEditNurbsCurveRemovePoleStepCreateObject);
        mLinearLayoutValue = (LinearLayout)view.findViewById(R.id.linearLayoutNURBSEditEditNurbsCurveRemovePoleSetting);
        mImageViewSetOk = (ImageView) view.findViewById(R.id.imageViewNURBSEditEditNurbsCurveRemovePoleSetOk);
        // The field named size is bound to the UV position seek bar, and its value is sent as
        // mFloatPosition.
        mSeekBarSize = (CADInputSeekBar)view.findViewById(R.id.seekBarNURBSEditEditNurbsCurveRemovePoleUVPosition);
        View.OnClickListener onClickListener  = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and OK both notify the host before resetting, so the panel returns to
                // curve selection for the next use.
                if(v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if(v == mImageViewSetOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] btnArr = {mImageViewClose, mImageViewSetOk};
        for (int i = 0; i < btnArr.length; i++) {
            btnArr[i].setOnClickListener(onClickListener);
        }

        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
               // Each change of the seek bar resends the position to the host.
               updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {
            }
        };
        mSeekBarSize.setListener(cadInputSeekBarListener);
        // Runs after the views are bound because resetui uses them.
        this.resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean isOk){
        mStepCreateAction = stepCreateAction;
        // Only a successful curve pick advances to the settings panel and sends an initial
        // position; a failed check leaves the panels as they are.
        if(mStepCreateAction == StepCreateAction.StpeCreateAction_EditNurbsCurveRemovePole_SelectCurve) {
            if (isOk){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                updateconfig();
                mLinearLayoutSelectFace.setVisibility(View.GONE);
                mLinearLayoutValue.setVisibility(View.VISIBLE);
            }
        }
        else if(mStepCreateAction == StepCreateAction.StpeCreateAction_EditNurbsCurveRemovePole_SelectPosition){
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
        EditNurbsCurveRemovePoleEdit editVertexEditMovePosition = new EditNurbsCurveRemovePoleEdit();

        // The seek bar value is passed on without rounding, so 0.35 is sent as 0.35.
        editVertexEditMovePosition.mFloatPosition = mSeekBarSize.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, editVertexEditMovePosition);
    }

    @Override
    public void initialconfig(Object config){
        // The cast throws ClassCastException for any other config type, and a null config fails on
        // the field read.
        EditNurbsCurveRemovePoleEdit editVertexEditMovePosition = (EditNurbsCurveRemovePoleEdit)config;
        mSeekBarSize.initialValue(editVertexEditMovePosition.mFloatPosition);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo){
        // Only mFloatValue is read, and it overwrites whatever position the user last set on the
        // seek bar.
        mSeekBarSize.initialValue(asyncSceneUIInfo.mFloatValue);
    }
}
