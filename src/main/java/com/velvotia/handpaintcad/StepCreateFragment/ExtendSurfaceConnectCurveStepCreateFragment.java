/*
 * Runs a selection-only step UI for the MODEL_EDITOR_TYPE_CONNECTEDGE editor, where progress is
 * driven entirely by reported step results rather than confirm buttons. A successful first-edge
 * report sends check-ok and swaps to the second panel, and a successful second-edge report sends
 * finish and returns to the first panel. The only clickable control is the close icon. No settings
 * exist, so initialconfig and updateconfig do nothing and no config callback is ever sent.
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
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class ExtendSurfaceConnectCurveStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;

    public ExtendSurfaceConnectCurveStepCreateFragment() {
        // Every listener callback below passes this value to identify this editor.
        this.mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_CONNECTEDGE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExtendSurfaceConnectCurveStepCreateFragment.
     */
    public static ExtendSurfaceConnectCurveStepCreateFragment newInstance(String param1, String param2) {
        ExtendSurfaceConnectCurveStepCreateFragment fragment = new ExtendSurfaceConnectCurveStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extendsurface_connectcurve_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewExtendSurfaceConnectCurveName);
        mLinearLayoutObject = (LinearLayout) view.findViewById(R.id.linearLayoutExtendSurfaceConnectCurveStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout) view.findViewById(R.id.linearLayoutExtendSurfaceConnectCurveStepCreateSubObject);

        // OnClickListener used.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close notifies the host and returns the panels to the first-edge state.
                if (v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        // Only the close icon gets a click listener, and the panels themselves respond to nothing.
        ImageView[] imageViews = new ImageView[]{mImageViewClose};
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setOnClickListener(clickListener);
        }

        // Reset UI.
        resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean sucess) {
        // The action is stored before any check, whether or not the step succeeded.
        this.mStepCreateAction = stepCreateAction;
        // A failed report for either edge leaves the panels unchanged, so the user stays on the
        // current selection step. Any other action is stored and otherwise ignored.
        if (stepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceConnectCurve_SelectFirstEdge){
            // If success.
            if (sucess){
                // Check-ok goes out automatically on success, using the action just stored, before
                // the panels swap.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,this.mStepCreateAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        }
        else if (stepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceConnectCurve_SelectSecondEdge) {
            // If success.
            if (sucess) {
                // Finish is sent before the reset, so the next use begins again at the first edge.
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void resetui() {
        // This is the starting state: the first-edge panel is shown and the second-edge panel is
        // hidden.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
    }

    /**
     * Any object is accepted, including null, and ignored, since this editor carries no
     * parameters.
     */
    @Override
    public void initialconfig(Object object) {

    }

    @Override
    public void updateconfig() {

    }
}
