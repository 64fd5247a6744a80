/*
 * Drives a step-by-step panel for building a geodesic: the user picks a face, then a start point,
 * then an end point, and then sees a settings panel with a tolerance seek bar. The host reports
 * each confirmed selection through checkstepcreatestep. That call hides the current panel, shows
 * the next one and echoes the step back through mListener.onStepCreateFragmentCheckOk. The Ok and
 * close icons end the flow through mListener and then call resetui, so the next use starts again
 * at face selection. The views are bound only in onCreateView, so checkstepcreatestep and resetui
 * need the view to exist before they are called.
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

public class ModelCreateGeodesicCreateFragment extends StepCreateFragment {

    private CADInputSeekBar mCADInputSeekBarTolerance;
    private ImageView mImageViewOk;
    private ImageView mImageViewClose;


    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutSelectStartPt;
    private LinearLayout mLinearLayoutSelectEndPt;
    private LinearLayout mLinearLayoutSetting;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * Fixing the editor type here means every listener callback from this fragment is tagged as a
     * geodesic operation.
     */
    public ModelCreateGeodesicCreateFragment() {
        super();
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_GEODESIC;
    }

    /**
     * Stores both strings in the argument bundle, which the framework keeps across fragment
     * recreation; onCreate reads them back.
     */
    public static ModelCreateGeodesicCreateFragment newInstance(String param1, String param2) {
        ModelCreateGeodesicCreateFragment fragment = new ModelCreateGeodesicCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is built with the bare constructor there is no bundle, so both fields
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_modelcreate_geodesic_step_create, container, false);

        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewModelCreateGeodesicStepCreateOk);
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewModelCreateGeodesicStepCreateClose);

        mCADInputSeekBarTolerance = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarGeodesicnTolerance);
        mLinearLayoutSelectFace = (LinearLayout)view.findViewById(R.id.linearLayoutGeodesicSelectFace);
        mLinearLayoutSelectStartPt = (LinearLayout)view.findViewById(R.id.linearLayoutGeodesicSelectStartPt);
        mLinearLayoutSelectEndPt = (LinearLayout)view.findViewById(R.id.linearLayoutGeodesicSelectEndPt);
        mLinearLayoutSetting = (LinearLayout)view.findViewById(R.id.linearLayoutGeodesicSetting);

        // A single listener serves both icons by comparing the clicked view. Either way, resetui
        // runs after the listener is notified, so a reopened panel starts at face selection.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v==mImageViewOk){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }else if(v==mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };


        ImageView[] imageViews = {mImageViewClose,mImageViewOk};
        for(int i = 0;i<imageViews.length;i++){
            ImageView imageView = imageViews[i];
            imageView.setOnClickListener(onClickListener);
        }

        // Only live changes are acted on; each one is routed to updateconfig, while OK and Cancel
        // on the bar do nothing here.
        mCADInputSeekBarTolerance.setListener(new CADInputSeekBarListener() {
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
        });

        // Sets the initial panel state as soon as the views are bound, leaving face selection as
        // the only visible step.
        resetui();

        return view;
    }




    /**
     * Moves forward one panel per confirmed selection. If booEnable is false, the action is still
     * stored, but the visibility stays as it was and no callback is sent. For example,
     * SelectStartPt with true hides the start-point panel, shows the end-point panel and reports
     * SelectStartPt. Any other action is stored and otherwise ignored.
     */
    @Override
    public void checkstepcreatestep(StepCreateAction action,boolean booEnable){
        mStepCreateAction = action;

        if(mStepCreateAction == StepCreateAction.StepCreateAction_ModelCreateGeodesic_SelectObject){
            if(booEnable){
                mLinearLayoutSelectFace.setVisibility(View.GONE);
                mLinearLayoutSelectStartPt.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        }else if(mStepCreateAction == StepCreateAction.StepCreateAction_ModelCreateGeodesic_SelectStartPt){
            if(booEnable){
                mLinearLayoutSelectStartPt.setVisibility(View.GONE);
                mLinearLayoutSelectEndPt.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        }else if(mStepCreateAction == StepCreateAction.StepCreateAction_ModelCreateGeodesic_SelectEndPt){
            if(booEnable){
                mLinearLayoutSelectEndPt.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        }
    }


    /**
     * Returns to the first step, with only the face-selection panel visible and the later panels
     * and settings hidden.
     */
    @Override
    public void resetui(){
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutSelectStartPt.setVisibility(View.GONE);
        mLinearLayoutSelectEndPt.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }


    @Override
    public void updatesceneui(AsyncSceneUIInfo sceneUIInfo) {

    }

    @Override
    public void initialconfig(Object modelEdit) {

    }


    @Override
    public void updateconfig() {
    }
}
