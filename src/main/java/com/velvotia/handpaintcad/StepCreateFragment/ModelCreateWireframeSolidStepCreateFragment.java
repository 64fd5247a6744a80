/*
 * Drives the step panel for creating a solid from a wireframe. It shows a selection panel whose
 * confirm icon appears only while the host reports a valid edge selection, followed by a settings
 * panel with a tolerance seek bar. checkstepcreatestep toggles that icon and, in the setting step,
 * pushes the current tolerance. Tapping the icon reports the step through
 * onStepCreateFragmentCheckOk and switches to settings. Every tolerance change builds a fresh
 * WireframeSolidEdit and sends it through onStepCreateFragmentConfig, while initialconfig seeds
 * the bar from an existing edit; Ok and close end the flow, and resetui returns to selection.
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
import com.velvotia.handpaintcad.StepCreateEdit.WireframeSolidEdit;

public class ModelCreateWireframeSolidStepCreateFragment extends StepCreateFragment {
    

    private CADInputSeekBar mCADInputSeekBarTolerance;
    private ImageView mImageViewOk;
    private ImageView mImageViewClose;

    private ImageView mImageViewSelectOk;
    private LinearLayout mLinearLayoutSetting;
    private LinearLayout mLinearLayoutSelect;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * Fixing the editor type here tags every listener callback from this fragment as a
     * wireframe-solid operation.
     */
    public ModelCreateWireframeSolidStepCreateFragment() {
        super();
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_WIREFRAMESOLID;
    }

    public static ModelCreateWireframeSolidStepCreateFragment newInstance(String param1, String param2) {
        ModelCreateWireframeSolidStepCreateFragment fragment = new ModelCreateWireframeSolidStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle from newInstance, both string fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_modelcreate_wireframesolid_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewModelCreateWireframeSolidStepCreateClose);
        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewModelCreateWireframeSolidStepCreateOk);

        mCADInputSeekBarTolerance = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarWireframeSolidnTolerance);

        mImageViewSelectOk = (ImageView)view.findViewById(R.id.imageViewWireframeSolidStepCreateOk);
        mLinearLayoutSelect = (LinearLayout)view.findViewById(R.id.linearLayoutWireframeSolidSelect);
        mLinearLayoutSetting = (LinearLayout)view.findViewById(R.id.linearLayoutWireframeSolidSetting);

        // The select-confirm test is a separate if rather than an else branch, but a clicked view
        // matches only one icon, so exactly one branch runs per click.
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
                if(v==mImageViewSelectOk){
                    // The reported step is whatever checkstepcreatestep stored last, which is the
                    // step whose enable state made this icon visible.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                    mLinearLayoutSelect.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                }
            }
        };


        ImageView[] imageViews = {mImageViewClose,mImageViewOk,mImageViewSelectOk};
        for(int i = 0;i<imageViews.length;i++){
            ImageView imageView = imageViews[i];
            imageView.setOnClickListener(onClickListener);
        }

        // Only change events matter; each one sends the new tolerance to the listener through
        // updateconfig.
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

        resetui();
        return view;
    }


    /**
     * In the SelectEdge step, booEnable directly sets the confirm icon's visibility, so losing a
     * valid selection hides the icon again. In the Seting step, the current bar value is pushed at
     * once, so the host has a tolerance before the user moves the bar.
     */
    @Override
    public void checkstepcreatestep(StepCreateAction action,boolean booEnable){
        mStepCreateAction = action;

        if(mStepCreateAction == StepCreateAction.StepCreateAction_ModelCreateWireframeSolid_SelectEdge){
            mImageViewSelectOk.setVisibility(booEnable?View.VISIBLE:View.GONE);
        }else if(mStepCreateAction == StepCreateAction.StepCreateAction_ModelCreateWireframeSolid_Seting){
            updateconfig();
        }
    }


    /**
     * Shows the selection panel again and hides the confirm icon until the next enabled SelectEdge
     * report.
     */
    @Override
    public void resetui(){
        mLinearLayoutSetting.setVisibility(View.GONE);
        mLinearLayoutSelect.setVisibility(View.VISIBLE);
        mImageViewSelectOk.setVisibility(View.GONE);
    }


    @Override
    public void updatesceneui(AsyncSceneUIInfo sceneUIInfo) {

    }

    /**
     * modelEdit must be a WireframeSolidEdit; any other type makes the cast throw
     * ClassCastException.
     */
    @Override
    public void initialconfig(Object modelEdit){
        WireframeSolidEdit wireframeSolidEdit = (WireframeSolidEdit) modelEdit;
        mCADInputSeekBarTolerance.initialValue(wireframeSolidEdit.mFloatTolerance);

    }


    /**
     * Builds a new edit object on every call instead of reusing one, carrying only the bar's
     * current float, and tags it with the wireframe-solid type for the listener.
     */
    @Override
    public void updateconfig(){

        WireframeSolidEdit wireframeSolidEdit = new WireframeSolidEdit();
        wireframeSolidEdit.mFloatTolerance = mCADInputSeekBarTolerance.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType,wireframeSolidEdit);

    }
}
