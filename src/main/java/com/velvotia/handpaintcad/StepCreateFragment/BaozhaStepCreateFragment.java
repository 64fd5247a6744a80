/*
 * Two-stage step-create panel for MODEL_EDITOR_TYPE_BAOZHATU. In the select stage, an OK icon is
 * shown only while checkstepcreatestep reports a valid selection, and pressing it sends a check
 * request to mListener. When the check-model action arrives, the panel swaps to a distance seek
 * bar. Each bar change builds a fresh BaoZhaEdit from the bar value and pushes it through
 * onStepCreateFragmentConfig, and the settings OK icon finishes the operation. initialconfig seeds
 * the bar from a stored BaoZhaEdit, and resetui returns the panel to the select stage.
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
import com.velvotia.handpaintcad.StepCreateEdit.BaoZhaEdit;

public class BaozhaStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewSelectOk;

    private ImageView mImageViewClose;
    private ImageView mImageViewSetOk;
    private CADInputSeekBar mCADInputSeekBar;
    private LinearLayout mLinearLayoutSelectShape;
    private LinearLayout mLinearLayoutDistance;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    public BaozhaStepCreateFragment() {

        // Fixed editor type that every listener call from this panel carries.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_BAOZHATU;
    }


    public static BaozhaStepCreateFragment newInstance(String param1, String param2) {
        BaozhaStepCreateFragment fragment = new BaozhaStepCreateFragment();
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
        View fragment_view = inflater.inflate(R.layout.fragment_bazha_step_create, container, false);

        mImageViewSelectOk = (ImageView)fragment_view.findViewById(R.id.imageViewBaozhaSelectShapeOk);
        // The click handler below treats this view as the close button.
        mImageViewClose = (ImageView)fragment_view.findViewById(R.id.imageViewBaozhaName);
        mLinearLayoutSelectShape = (LinearLayout)fragment_view.findViewById(R.id.linearLayoutCreateBaozhaSelectShape);
        mLinearLayoutDistance = (LinearLayout)fragment_view.findViewById(R.id.linearLayoutBaozhaDistance);
        mCADInputSeekBar = (CADInputSeekBar)fragment_view.findViewById(R.id.cadInputSeekBarBaozhaDistance);
        mImageViewSetOk = (ImageView)fragment_view.findViewById(R.id.imageViewBaozhaSettingOk);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Close reports close and resets to the select stage. Select-OK only asks the
                // listener to check the current action and leaves the stage swap to a later
                // checkstepcreatestep call. Settings-OK reports finish without resetting.
                if(v == mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if (v == mImageViewSelectOk)
                {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                }
                else if(v == mImageViewSetOk)
                {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                }
            }

        };

        ImageView[] imageViews = new ImageView[] { mImageViewClose, mImageViewSelectOk, mImageViewSetOk};

        for (ImageView imageView : imageViews)
        {
            imageView.setOnClickListener(clickListener);
        }

        mCADInputSeekBar.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float currentProgress) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float currentProgress) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float currentProgress) {

            }
        });

        // The panel starts in the select stage with select-OK hidden.
        resetui();
        return fragment_view;
    }


    @Override
    public void checkstepcreatestep(StepCreateAction mAction,boolean check)
    {
        mStepCreateAction = mAction;
        // For the select action, the check flag only toggles select-OK. For the check-model action
        // the flag is ignored: the panel swaps to the distance layout, confirms the check back to
        // the listener, and pushes the current distance, so the listener holds a config before the
        // bar is moved.
        if(mStepCreateAction == StepCreateAction.StepCreateAction_Baozha_SelectModel)
        {
            mImageViewSelectOk.setVisibility(check ? View.VISIBLE : View.GONE);
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_Baozha_CheckModel)
        {
            mLinearLayoutSelectShape.setVisibility(View.GONE);
            mLinearLayoutDistance.setVisibility(View.VISIBLE);

            mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            updateconfig();
        }
    }

    @Override
    public void resetui()
    {
        // Restores the select stage and hides select-OK until the next valid selection is
        // reported.
        mLinearLayoutSelectShape.setVisibility(View.VISIBLE);
        mLinearLayoutDistance.setVisibility(View.GONE);

        mImageViewSelectOk.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig()
    {
        // Builds a new BaoZhaEdit on each call, holding only the bar's current value cast to
        // float.
        BaoZhaEdit baoZhaEdit = new BaoZhaEdit();
        baoZhaEdit.mFloatDistance = (float)mCADInputSeekBar.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType,baoZhaEdit);
    }
    @Override
    public void initialconfig(Object obj)
    {
        // Expects a BaoZhaEdit: any other type throws ClassCastException, and null throws
        // NullPointerException on the field read.
        BaoZhaEdit baoZhaEdit = (BaoZhaEdit)obj;
        mCADInputSeekBar.initialValue(baoZhaEdit.mFloatDistance);
    }


    @Override
    public void updatesceneui(AsyncSceneUIInfo viewPos)
    {

    }
}
