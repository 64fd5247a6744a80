/*
 * Walks the user through a rotate transform in three stages: pick a shape, then a base point, then
 * an end point. The host reports each selection through checkstepcreatestep, which records the
 * step, shows the next panel and echoes the step back through the inherited mListener. The only
 * direct user inputs are the OK and close buttons. resetui returns the panels to the shape stage
 * after closing or finishing. Every view access assumes onCreateView has already bound the panels.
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

public class ValueTransformRotateStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Only one stage shows at a time: the shape panel first, then ObjectA while the base point is
     * picked, then ObjectB while the end point is picked.
     */
    private LinearLayout mLinearLayoutSelectShape;
    private LinearLayout mLinearLayoutObjectA;
    private LinearLayout mLinearLayoutObjectB;
    private ImageView mImageViewSelectOk;
    private ImageView mImageViewClose;

    /**
     * Sets the editor type that tags every listener call, so the host can tell this rotate step
     * apart from other step fragments.
     */
    public ValueTransformRotateStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORMROTATE;
    }

    /**
     * Stores both strings in the arguments bundle, which onCreate reads back; fragment arguments
     * are kept when the system recreates the fragment, and constructor fields are not.
     */
    public static ValueTransformRotateStepCreateFragment newInstance(String param1, String param2) {
        ValueTransformRotateStepCreateFragment fragment = new ValueTransformRotateStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_valuetransformrotate_step_create, container, false);
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewValueTransformRotateName);
        mLinearLayoutObjectA = (LinearLayout)view.findViewById(R.id.linearLayoutValueTransformRotateCreateObjectA);
        mLinearLayoutObjectB = (LinearLayout)view.findViewById(R.id.linearLayoutValueTransformRotateCreateObjectB);
        mLinearLayoutSelectShape = (LinearLayout)view.findViewById(R.id.linearLayoutCreateValueTransformRotateSelectShape);
        mImageViewSelectOk = (ImageView)view.findViewById(R.id.imageViewValueTransformRotateSelectShapeOk);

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
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutSelectShape.setVisibility(View.GONE);
                    mLinearLayoutObjectA.setVisibility(View.VISIBLE);
                }
            };
        };

        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setOnClickListener(listener);
        }

        // Starts at the shape stage with OK hidden until the host reports a valid shape.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean isok) {
        mStepCreateAction = stepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_Rotate_SelectShape) {
            mImageViewSelectOk.setVisibility( isok ? View.VISIBLE : View.GONE);
        }
        else if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_Rotate_SelectBasePnt) {
            if (isok) {
                mLinearLayoutObjectA.setVisibility(View.GONE);
                mLinearLayoutObjectB.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        }
        else if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_Rotate_SelectEndPnt) {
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
