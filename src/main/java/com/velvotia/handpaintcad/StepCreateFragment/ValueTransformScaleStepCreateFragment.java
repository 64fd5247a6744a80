/*
 * Walks the user through a scale transform: choose a shape, confirm it with OK, then pick a base
 * point and an end point. Each selection arrives from the host through checkstepcreatestep, which
 * stores the step in the inherited mStepCreateAction, updates the visible panel and reports back
 * through the inherited mListener. Closing or finishing calls resetui, which puts the fragment
 * back at the shape stage. The panel fields are set only in onCreateView, so the other methods
 * need it to have run.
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

public class ValueTransformScaleStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Stage panels: the shape panel, then ObjectA for the base point, then ObjectB for the end
     * point; resetui shows only the first.
     */
    private LinearLayout mLinearLayoutSelectShape;
    private LinearLayout mLinearLayoutObjectA;
    private LinearLayout mLinearLayoutObjectB;
    private ImageView mImageViewSelectOk;
    private ImageView mImageViewClose;

    /**
     * The editor type set here is passed with every close, check and finish call, so the host can
     * tell which step fragment spoke.
     */
    public ValueTransformScaleStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORMSCALE;
    }

    public static ValueTransformScaleStepCreateFragment newInstance(String param1, String param2) {
        ValueTransformScaleStepCreateFragment fragment = new ValueTransformScaleStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_valuetransformscale_step_create, container, false);
        // The name image doubles as the close button.
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewValueTransformScaleName);
        mLinearLayoutObjectA = (LinearLayout)view.findViewById(R.id.linearLayoutValueTransformScaleCreateObjectA);
        mLinearLayoutObjectB = (LinearLayout)view.findViewById(R.id.linearLayoutValueTransformScaleCreateObjectB);
        mLinearLayoutSelectShape = (LinearLayout)view.findViewById(R.id.linearLayoutCreateValueTransformScaleSelectShape);
        mImageViewSelectOk = (ImageView)view.findViewById(R.id.imageViewValueTransformScaleSelectShapeOk);

        ImageView[] buttons = { mImageViewClose, mImageViewSelectOk};
        View.OnClickListener listener;
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if (v == mImageViewSelectOk) {
                    // Confirms the step last recorded by checkstepcreatestep, usually the shape
                    // step, and advances from the shape panel to the base-point panel.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutSelectShape.setVisibility(View.GONE);
                    mLinearLayoutObjectA.setVisibility(View.VISIBLE);
                }
            };
        };

        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setOnClickListener(listener);
        }

        // The OK button stays hidden until a valid shape is reported.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean isok) {
        mStepCreateAction = stepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_Scale_SelectShape) {
            mImageViewSelectOk.setVisibility( isok ? View.VISIBLE : View.GONE);
        }
        else if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_Scale_SelectBasePnt) {
            if (isok) {
                mLinearLayoutObjectA.setVisibility(View.GONE);
                mLinearLayoutObjectB.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        }
        else if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_Scale_SelectEndPnt) {
            if (isok) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void initialconfig(Object obj) {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void resetui() {
        mLinearLayoutSelectShape.setVisibility(View.VISIBLE);
        mLinearLayoutObjectA.setVisibility(View.GONE);
        mLinearLayoutObjectB.setVisibility(View.GONE);
        mImageViewSelectOk.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
    }
}
