/*
 * Builds the panel for the FreeCurve editor step: a close button, two confirm buttons, and a
 * settings area that holds a radius seek bar. Close and both confirm buttons report to mListener,
 * and then resetui hides the settings area. checkstepcreatestep stores the start and finish
 * actions the host sends in mStepCreateAction, with no visible change for either. Radius changes
 * are passed to updateconfig as they happen.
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

public class FreeCurveStepCreateFragment extends StepCreateFragment {

    /**
     * Hidden by resetui at creation and after every close or finish.
     */
    private LinearLayout mLinearLayoutSetting;
    private CADInputSeekBar mCADInputSeekBarRadius;
    /**
     * mImageViewOk and mImageViewSetOk have the same effect: both call onStepCreateFragmentFinish
     * and then reset the panel.
     */
    private ImageView mImageViewOk;
    private ImageView mImageViewClose;
    private ImageView mImageViewSetOk;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Every callback to mListener names this panel by the editor type set here.
     */
    public FreeCurveStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_FREECURVE;
    }

    /**
     * The two strings go into the arguments bundle, which survives re-creation. onCreate reads
     * them back.
     */
    public static FreeCurveStepCreateFragment newInstance(String param1, String param2) {
        FreeCurveStepCreateFragment fragment = new FreeCurveStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the plain constructor is used, and the fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_freecurve_step_create, container, false);
        mImageViewOk = view.findViewById(R.id.imageViewTagentTagentRadiusCircleNameOK);
        mImageViewClose = view.findViewById(R.id.imageViewTagentTagentRadiusCircleName);
        mImageViewSetOk = view.findViewById(R.id.imageViewStepTagentTagentRadiusCircleSetOk);
        mLinearLayoutSetting = view.findViewById(R.id.linearLayoutStepTagentTagentRadiusCircleSetting);

        // One listener serves all three buttons and tells them apart by reference. In every branch
        // the outcome is reported first and the panel is reset afterwards.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewSetOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                } else if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = {
                mImageViewClose,
                mImageViewSetOk,
                mImageViewOk
        };
        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(onClickListener);
        }

        // The seek bar is bound after the button wiring, but before resetui. Each value change
        // calls updateconfig. OK and cancel on the seek bar are ignored.
        mCADInputSeekBarRadius = view.findViewById(R.id.cadInputSeekBarTagentTagentRadiusCircleRadius);
        mCADInputSeekBarRadius.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar sender, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar sender, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar sender, float value) {

            }
        });
        // Hides the settings area before the panel first shows. This relies on the layout field
        // bound above.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateaction, boolean checked) {
        // The action is always stored, whichever it is. Both the start and the finish branch leave
        // the panel exactly as it is.
        this.mStepCreateAction = stepcreateaction;
        if (stepcreateaction == StepCreateAction.StepCreateAction_StepCreateFreeCurve_Start) {

        } else if (stepcreateaction == StepCreateAction.StepCreateAction_StepCreateFreeCurve_Finish) {

        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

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
