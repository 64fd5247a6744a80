/*
 * Drives the step panel for an N-edge surface. A selection panel stays up until the host confirms
 * an edge selection, and then a settings panel with a height seek bar and an Ok icon appears.
 * checkstepcreatestep switches the panels for the SelectEdge step only; confirming the selection
 * just swaps panels and sends no check callback. Each height change builds a new NEdgeSurfaceEdit
 * and sends it through onStepCreateFragmentConfig. Close or Ok notifies mListener and calls
 * resetui to return to selection.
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

public class NEdgeSufaceStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelect;
    private LinearLayout mLinearLayoutSetting;

    private CADInputSeekBar mCADInputSeekBarHeight;

    private ImageView mImageViewSettingOk;

    /**
     * The editor type set here tags every close, finish and config callback from this fragment.
     */
    public NEdgeSufaceStepCreateFragment() {
        super();
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_NSURFACE;
    }

    public static NEdgeSufaceStepCreateFragment newInstance(String param1, String param2) {
        NEdgeSufaceStepCreateFragment fragment = new NEdgeSufaceStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_nedgesurface_step_create, container, false);
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewUnionAllEdgeStepCreateClose);
        mLinearLayoutSelect = (LinearLayout)view.findViewById(R.id.linearLayoutExtendSurfaceNEdgeSurfaceSelect);
        mLinearLayoutSetting = (LinearLayout)view.findViewById(R.id.linearLayoutExtendSurfaceNEdgeSurfaceSet);

        mImageViewSettingOk = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceNEdgeSurfaceOK);

        mCADInputSeekBarHeight = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarNEdgeSurfaceHeight);

        // Close reports onStepCreateFragmentClose and settings Ok reports
        // onStepCreateFragmentFinish; both then reset the panels so the next use starts at
        // selection.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v==mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if(v==mImageViewSettingOk){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] imageViews = {mImageViewClose,mImageViewSettingOk};

        for(int i = 0;i<imageViews.length;i++){
            ImageView imageView = imageViews[i];
            imageView.setOnClickListener(onClickListener);
        }

        // Only change events forward a height; OK and Cancel on the bar are ignored.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
                updateconfig();
            }
        };

        mCADInputSeekBarHeight.setListener(cadInputSeekBarListener);

        // Sets selection as the visible panel as soon as the views are bound.
        resetui();
        return view;
    }


    /**
     * Only SelectEdge with booEnable true moves forward. A later false does not bring back the
     * selection panel once settings is showing, so only resetui returns to it.
     */
    @Override
    public void checkstepcreatestep(StepCreateAction action,boolean booEnable){
        mStepCreateAction = action;

        if(mStepCreateAction == StepCreateAction.StepCreateAction_NSurface_SelectEdge){
            if (booEnable) {
                mLinearLayoutSelect.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void resetui(){
        mLinearLayoutSelect.setVisibility(View.VISIBLE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }


    @Override
    public void updatesceneui(AsyncSceneUIInfo sceneUIInfo) {

    }


    /**
     * Casts to NEdgeSurfaceEdit and seeds the bar with its height; for example, an edit holding
     * the constructor default of 1 shows 1.
     */
    @Override
    public void initialconfig(Object modelEdit){
        NEdgeSurfaceEdit nEdgeSurfaceEdit = (NEdgeSurfaceEdit) modelEdit;
        mCADInputSeekBarHeight.initialValue(nEdgeSurfaceEdit.mFloatHeight);
    }


    /**
     * A fresh object's default height of 1 is always replaced by the bar's value, so the listener
     * always receives the bar's current reading.
     */
    @Override
    public void updateconfig(){

        NEdgeSurfaceEdit nEdgeSurfaceEdit = new NEdgeSurfaceEdit();
        nEdgeSurfaceEdit.mFloatHeight = mCADInputSeekBarHeight.getFloatValue();

        mListener.onStepCreateFragmentConfig(mModelEditorType,nEdgeSurfaceEdit);
    }
}
