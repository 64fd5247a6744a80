/*
 * Drives a two-step selection panel for the LiangBianJiaoDian editor. The host reports each pick
 * through checkstepcreatestep, and on success the panel advances from object A to object B and
 * then finishes. Progress goes back through the inherited mListener, tagged with mModelEditorType.
 * A failed pick leaves the panels unchanged so the user can try again. The step keeps no
 * configuration, so initialconfig and updateconfig do nothing.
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

/**
 * Use the {@link CreateLiangBianJiaoDianStepCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CreateLiangBianJiaoDianStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewClose;

    /**
     * Prompts for the two picks; resetui and checkstepcreatestep keep exactly one of them visible.
     */
    private LinearLayout mLinearLayoutObjectA;
    private LinearLayout mLinearLayoutObjectB;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public CreateLiangBianJiaoDianStepCreateFragment() {
        // Set in the no-argument constructor, which Android uses on re-creation, so callbacks keep
        // their editor type after a restore.
        this.mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_LIANGXIANJIAODIAN;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CreateLiangBianJiaoDianStepCreateFragment.
     */
    public static CreateLiangBianJiaoDianStepCreateFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle so they survive re-creation; onCreate restores them.
        CreateLiangBianJiaoDianStepCreateFragment fragment = new CreateLiangBianJiaoDianStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the plain constructor was used instead of newInstance, in which case both
        // fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view;
        view = inflater.inflate(R.layout.fragment_createliangbianjiaodian_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewLiangBianJiaoName);
        mLinearLayoutObjectA = (LinearLayout) view.findViewById(R.id.linearLayoutLiangBianJiaoStepCreateObjectA);
        mLinearLayoutObjectB = (LinearLayout) view.findViewById(R.id.linearLayoutLiangBianJiaoStepCreateObjectB);

        // Close notifies the host first and then resets, so a reopened step starts again at object
        // A.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        mImageViewClose.setOnClickListener(onClickListener);

        resetui();

        return view;
    }

    @Override
    public void initialconfig(Object config) {

    }

    @Override
    public void updateconfig() {

    }

    @Override
    public void resetui() {
        mLinearLayoutObjectA.setVisibility(View.VISIBLE);
        mLinearLayoutObjectB.setVisibility(View.GONE);
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean success) {
        // The action is stored before branching so later callbacks carry the latest step. On
        // success, edge A moves the prompt to B and reports check-ok. Edge B reports check-ok,
        // then finish, then resets to A for the next use.
        mStepCreateAction = stepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_LiangXianJiaoDian_SelectEdgeA) {
            if (success) {
                mLinearLayoutObjectA.setVisibility(View.GONE);
                mLinearLayoutObjectB.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_LiangXianJiaoDian_SelectEdgeB) {
            if (success) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                // Finish follows check-ok so the host sees the second pick confirmed before the
                // step closes.
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
