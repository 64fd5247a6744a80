/*
 * Drives a two-stage pick panel for the MODEL_EDITOR_TYPE_ZHONGZHOUXIAN editor, with a prompt for
 * edge A and then one for edge B. The host reports each pick through checkstepcreatestep. A
 * successful A pick swaps the prompts, and a successful B pick confirms and finishes the editor by
 * itself, with no OK button. The close icon cancels at any stage, and every path ends in resetui,
 * which brings back the A prompt.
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

public class CreateZhongZhouXianStepCreateFragment extends StepCreateFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObjectA;
    private LinearLayout mLinearLayoutObjectB;

    private String mParam1;
    private String mParam2;

    public CreateZhongZhouXianStepCreateFragment() {
        // Fixed at construction, so every listener call below is tagged with this editor type.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_ZHONGZHOUXIAN;
    }

    /**
     * The strings travel in the argument Bundle, so they survive when the framework recreates the
     * fragment through the no-argument constructor.
     */
    public static CreateZhongZhouXianStepCreateFragment newInstance(String param1, String param2) {
        CreateZhongZhouXianStepCreateFragment fragment = new CreateZhongZhouXianStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments set, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initialconfig(Object editconfig) {

    }

    @Override
    public void updateconfig() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_createzhongzhouian_step_create, container, false);

        // The view under this id acts as the close button.
        mImageViewClose = view.findViewById(R.id.imageViewZhongZhouXianName);
        mLinearLayoutObjectA = view.findViewById(R.id.linearLayoutZhongZhouXianStepCreateObjectA);
        mLinearLayoutObjectB = view.findViewById(R.id.linearLayoutZhongZhouXianStepCreateObjectB);



        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close works at either stage and always returns the panel to the edge A prompt.
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = new ImageView[]{mImageViewClose};
        for (int i = 0; i < imageViews.length; i ++) {
            imageViews[i].setOnClickListener(onClickListener);
        }

        // Must follow the lookups, since resetui changes both LinearLayouts.
        resetui();
        return view;
    }
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncsceneuiinfo) {

    }
    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateaction, boolean success) {
        // Recorded for every report, so mStepCreateAction tracks the latest step even when it
        // failed.
        this.mStepCreateAction = stepcreateaction;
        if (stepcreateaction == StepCreateAction.StepCreateAction_ZhongZhouXian_SelectEdgeA) {
            // Only success moves forward. A failed A pick keeps prompt A visible for another
            // attempt.
            if (success) {
                mLinearLayoutObjectA.setVisibility(View.GONE);
                mLinearLayoutObjectB.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (stepcreateaction == StepCreateAction.StepCreateAction_ZhongZhouXian_SelectEdgeB) {
            // The order is confirm, then finish, then reset, so the host sees the step accepted
            // before the editor ends, and the panel is ready at prompt A for the next use. A
            // failed B pick leaves prompt B showing.
            if (success) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        // Starting state, with prompt A visible and prompt B hidden.
        mLinearLayoutObjectA.setVisibility(View.VISIBLE);
        mLinearLayoutObjectB.setVisibility(View.GONE);
    }
}
