/*
 * Shows a close/OK panel for the ExtractCtrlPt editor step. The OK button appears only while the
 * host reports the selection step as checked. The host controls that visibility through
 * checkstepcreatestep. OK and close each report to mListener, and then resetui hides OK again, so
 * every run starts with nothing to confirm.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class ExtractCtrlPtStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Every callback to mListener names this panel by the editor type set here.
     */
    public ExtractCtrlPtStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTCTRLPT;
    }

    /**
     * The two strings are kept in the arguments bundle so they survive re-creation. onCreate reads
     * them back.
     */
    public static ExtractCtrlPtStepCreateFragment newInstance(String param1, String param2) {
        ExtractCtrlPtStepCreateFragment fragment = new ExtractCtrlPtStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the plain constructor is used, and the fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extractctrlpt_step_create, container, false);
        mImageViewClose = view.findViewById(R.id.imageViewUnionAllEdgeStepCreateClose);
        mImageViewOk = view.findViewById(R.id.imageViewUnionAllEdgeStepCreateOk);

        // One listener serves both buttons and tells them apart by reference. The outcome is
        // reported before the reset.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                } else if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = {
                mImageViewClose,
                mImageViewOk
        };
        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(onClickListener);
        }
        // Hides OK before the panel first shows. This must come after the findViewById calls.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateaction, boolean checked) {
        // Only the select action toggles OK. checked false hides it again, so a cleared selection
        // removes the confirm button.
        this.mStepCreateAction = stepcreateaction;
        if (stepcreateaction == StepCreateAction.StepCreateAction_ExtractCtrPt_Select) {
            mImageViewOk.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void resetui() {
        mImageViewOk.setVisibility(View.GONE);
    }

    /**
     * This panel has no settings controls, so there is nothing to send or load.
     */
    @Override
    public void updateconfig() {

    }

    @Override
    public void initialconfig(Object config) {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo sceneUIInfo) {

    }
}
