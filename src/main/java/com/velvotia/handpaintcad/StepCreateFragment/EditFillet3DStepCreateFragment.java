/*
 * Runs a two-stage panel for the MODEL_EDITOR_TYPE_EDGEFILLET3D editor: edge selection first, then
 * a single value seek bar. The edge confirm button shows only while the host reports a valid
 * selection through checkstepcreatestep. Clicking it reports the action, sends a first
 * EdgeFilletEdit3D config and switches to the value panel. Each seek bar change sends the config
 * again through the inherited mListener. The final confirm or a close hands control back and
 * resets to edge selection.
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
import com.velvotia.handpaintcad.StepCreateEdit.EdgeFilletEdit3D;

public class EditFillet3DStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * The editor type is set at construction, so every callback from this fragment carries it.
     */
    public EditFillet3DStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDGEFILLET3D;
    }
    /**
     * Puts both strings in the argument bundle so onCreate can read them back after the fragment
     * is recreated.
     */
    public static EditFillet3DStepCreateFragment newInstance(String param1, String param2) {
        EditFillet3DStepCreateFragment fragment = new EditFillet3DStepCreateFragment();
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
    /**
     * These stay null until onCreateView assigns them, so the step callbacks depend on the view
     * existing.
     */
    private ImageView mImageViewClose;
    private CADInputSeekBar mCADInputSeekBarValue;
    private LinearLayout mLinearLayoutSelectEdge;
    private LinearLayout mLinearLayoutValue;
    private ImageView mImageViewOk;
    private ImageView mImageViewSelectEdgeOk;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_edit_fillet3d_step_create, container, false);

        mImageViewClose = view.findViewById(R.id.imageViewEditFilletName);
        mCADInputSeekBarValue = view.findViewById(R.id.cadInputSeekBarEditFillet3DStepCreateValue);
        mLinearLayoutSelectEdge = view.findViewById(R.id.linearLayoutEditFillet3DStepSelectVertextOrEdge);
        mLinearLayoutValue = view.findViewById(R.id.linearLayoutEditFillet3DStepCreateValue);
        mImageViewOk = view.findViewById(R.id.imageViewEditFillet3DStepCreateOk);
        mImageViewSelectEdgeOk = view.findViewById(R.id.imageViewEditFilletSelectEdgeOk);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if (view == mImageViewOk)
                {
                    // Finishing sends no config of its own, so the last one the host has is
                    // whatever updateconfig sent most recently.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
                else if (view == mImageViewSelectEdgeOk)
                {
                    // Reports the selection, sends the bar's current value as the first config,
                    // and only then swaps to the value panel.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    updateconfig();
                    mLinearLayoutSelectEdge.setVisibility(View.GONE);
                    mLinearLayoutValue.setVisibility(View.VISIBLE);
                }
            }
        };

        for(ImageView imageView : new ImageView[]{mImageViewClose, mImageViewOk, mImageViewSelectEdgeOk})
        {
            imageView.setOnClickListener(onClickListener);
        }

        mCADInputSeekBarValue.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekbar, float value) {
                // Every change resends the config. Cancel and OK from the bar are ignored, so the
                // value already sent stays in effect.
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekbar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekbar, float value) {
            }
        });

        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean checkOk) {
        mStepCreateAction = action;
        if(action == StepCreateAction.StepCreateAction_EdgeFillet3D_SelectEdge) {
            // The button follows validity both ways and hides again if a later report is invalid.
            mImageViewSelectEdgeOk.setVisibility(checkOk?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void resetui() {
        // The panel goes back to edge selection with its confirm button hidden until the host
        // reports a valid edge.
        mLinearLayoutSelectEdge.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);
        mImageViewSelectEdgeOk.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {
        // Each call builds a new snapshot holding the seek bar's current value.
        EdgeFilletEdit3D edgeFilletEdit3D = new EdgeFilletEdit3D();
        edgeFilletEdit3D.mIntSize = mCADInputSeekBarValue.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, edgeFilletEdit3D);
    }

    @Override
    public void initialconfig(Object config) {
        // The cast throws ClassCastException if the host passes another config type.
        EdgeFilletEdit3D edgeFilletEdit3D = (EdgeFilletEdit3D)config;
        mCADInputSeekBarValue.initialValue(edgeFilletEdit3D.mIntSize);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
