/*
 * Drives the creation of an offset curve on a surface as a three-stage panel. The first stage
 * selects an A object and the second a B object, each advanced only when the host reports success
 * through checkstepcreatestep. The last stage is a settings panel with offset and offset-distance
 * seek bars. Each seek-bar change sends a fresh OffsetCurveOnSurfaceEdit holding both values to
 * mListener. Close and OK end the step and return the panel to the first stage.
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

/**
 * A {@link StepCreateFragment} subclass.
 * Use the {@link CreateOffsetCurveOnSurfaceStepCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CreateOffsetCurveOnSurfaceStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutObjectSub;
    private LinearLayout mLinearLayoutSetting;
    private CADInputSeekBar mCADInputSeekBarOffset;
    private CADInputSeekBar mCADInputSeekBarOffsetDistance;

    /**
     * The editor type is fixed at construction, because each host callback below passes it to
     * identify this step.
     */
    public CreateOffsetCurveOnSurfaceStepCreateFragment() {
        // Required public no-argument constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_CURVEONSURFACEOFFSET;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CreateOffsetCurveOnSurfaceStepCreateFragment.
     */
    public static CreateOffsetCurveOnSurfaceStepCreateFragment newInstance(String param1, String param2) {
        // Arguments stored in the Bundle are restored with the fragment and read back in onCreate.
        CreateOffsetCurveOnSurfaceStepCreateFragment fragment = new CreateOffsetCurveOnSurfaceStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the bare constructor has no arguments, so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_offsetcurveonsurface_step_create, container, false);
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewCreateOffsetCurveOnSurfaceName);
        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewOffsetCurveOnSurfaceOk);
        mLinearLayoutObject = (LinearLayout)view.findViewById(R.id.linearLayoutCreateOffsetCurveOnSurfaceStepCreateObject);
        mLinearLayoutObjectSub = (LinearLayout)view.findViewById(R.id.linearLayoutCreateOffsetCurveOnSurfaceStepCreateSubObject);
        mCADInputSeekBarOffset = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarOffsetCurveOnSurface);
        mCADInputSeekBarOffsetDistance = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarOffsetCurveOnSurfaceDistance);
        mLinearLayoutSetting = (LinearLayout)view.findViewById(R.id.linearLayoutCreateOffsetCurveOnSurfaceSetting);
        // Both buttons notify the host and then reset the panel; identity comparison chooses
        // between close and finish.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if (view == mImageViewOk){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        View[] views = {mImageViewClose, mImageViewOk};
        for (View v : views){
            v.setOnClickListener(onClickListener);
        }
        // One listener serves both seek bars and ignores its value argument, because updateconfig
        // reads both widgets itself. Cancel and OK from a seek bar do nothing.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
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
        };
        mCADInputSeekBarOffset.setListener(cadInputSeekBarListener);
        mCADInputSeekBarOffsetDistance.setListener(cadInputSeekBarListener);
        // The panel starts in the A-object stage.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction st, boolean bok) {
        // The stored action is updated even when bok is false, but a failed selection leaves the
        // panels unchanged. Each successful stage hides its own panel and shows the next one
        // before confirming to the host.
        mStepCreateAction = st;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateOffsetCurveOnSurface_SelectAObject){
            if (bok){
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutObjectSub.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }else if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateOffsetCurveOnSurface_SelectBObject){
            // Unlike the select-OK path in the thick-solid step, no config is pushed here, so the
            // host gets its first offset values only when a seek bar changes.
            if (bok){
                mLinearLayoutObjectSub.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }
    }

    @Override
    public void resetui() {
        // Resetting shows only the A-object panel; the seek bars keep their values.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutObjectSub.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asuinfo) {

    }

    @Override
    public void updateconfig() {
        // A new edit object is built per call, so each config sent is an independent snapshot of
        // both seek bars.
        OffsetCurveOnSurfaceEdit offsetCurveOnSurfaceEdit = new OffsetCurveOnSurfaceEdit();
        offsetCurveOnSurfaceEdit.mFloatOffset = mCADInputSeekBarOffset.getFloatValue();
        offsetCurveOnSurfaceEdit.mFloatOffsetDistance = mCADInputSeekBarOffsetDistance.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, offsetCurveOnSurfaceEdit);
    }

    @Override
    public void initialconfig(Object o) {
        // The argument must be an OffsetCurveOnSurfaceEdit, or the cast throws. Its values are
        // copied into the widgets and the object itself is not kept.
        OffsetCurveOnSurfaceEdit offsetCurveOnSurfaceEdit = (OffsetCurveOnSurfaceEdit)o;
        mCADInputSeekBarOffsetDistance.initialValue(offsetCurveOnSurfaceEdit.mFloatOffsetDistance);
        mCADInputSeekBarOffset.initialValue(offsetCurveOnSurfaceEdit.mFloatOffset);
    }
}
