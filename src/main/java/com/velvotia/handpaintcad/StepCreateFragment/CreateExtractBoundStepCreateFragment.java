/*
 * Runs a one-stage step whose OK button stays hidden until checkstepcreatestep reports the object
 * selection as valid. OK then finishes and Close cancels through mListener, and both hide OK
 * again. No settings widgets are bound, and updatesceneui, updateconfig and initialconfig have
 * empty bodies.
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

public class CreateExtractBoundStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewOk;
    private ImageView mImageViewClose;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Every mListener call in this class passes this type, so it is set before any view exists.
     */
    public CreateExtractBoundStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTBOUND;
    }

    /**
     * The strings ride in the arguments Bundle so they survive framework recreation; onCreate
     * reads them back.
     */
    public static CreateExtractBoundStepCreateFragment newInstance(String param1, String param2) {
        CreateExtractBoundStepCreateFragment fragment = new CreateExtractBoundStepCreateFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_extractbound_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewExtractBoundStepCreateClose);
        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewExtractBoundStepCreateOk);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies the listener first, then hides OK, so a reopened step waits for a new
                // positive check.
                if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
                else if(v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        mImageViewOk.setOnClickListener(onClickListener);
        mImageViewClose.setOnClickListener(onClickListener);

        // A fresh view starts with OK hidden.
        resetui();

        return view;
    }

    public void checkstepcreatestep(StepCreateAction mStepCreateAction, boolean check) {
        this.mStepCreateAction = mStepCreateAction;
        // OK tracks each check result, so a later false check hides it again; any other action is
        // only recorded in mStepCreateAction.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtractBound_SelectObject) {
            mImageViewOk.setVisibility(check ? View.VISIBLE : View.GONE);
        }
    }

    public void resetui() {
        mImageViewOk.setVisibility(View.GONE);
    }

    public void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo) {

    }
    public void updateconfig() {

    }
    public void initialconfig(Object mConfig) {

    }
}
