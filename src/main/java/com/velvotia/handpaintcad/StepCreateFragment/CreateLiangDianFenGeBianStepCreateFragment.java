/*
 * Drives a three-step selection panel for the LiangDianFenGeBian editor: one edge, then vertex A,
 * then vertex B. The host reports each pick through checkstepcreatestep. On success the matching
 * prompt is hidden, the next one is shown and check-ok goes to the inherited mListener. A failure
 * leaves the screen unchanged so the user can try again. The last success also finishes the step
 * and calls resetui, so the panel can start again at the edge prompt. No configuration is kept.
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
 * Use the {@link CreateLiangDianFenGeBianStepCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CreateLiangDianFenGeBianStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewClose;

    /**
     * One prompt per pick; resetui and the success branches keep exactly one of them visible.
     */
    private LinearLayout mLinearLayoutObjectA;
    private LinearLayout mLinearLayoutVertextA;
    private LinearLayout mLinearLayoutVertextB;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public CreateLiangDianFenGeBianStepCreateFragment() {
        // Set in the no-argument constructor, which Android uses on re-creation, so callbacks keep
        // their editor type after a restore.
        this.mModelEditorType=ModelEditorType.MODEL_EDITOR_TYPE_LIANGDIANFENGEXIAN;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CreateLiangDianFenGeBianStepCreateFragment.
     */
    public static CreateLiangDianFenGeBianStepCreateFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle so they survive re-creation; onCreate restores them.
        CreateLiangDianFenGeBianStepCreateFragment fragment = new CreateLiangDianFenGeBianStepCreateFragment();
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
        view = inflater.inflate(R.layout.fragment_createliangdianfengebian_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewLiangDianFenGeBianName);
        mLinearLayoutObjectA = (LinearLayout) view.findViewById(R.id.linearLayoutLiangDianFenGeBianStepCreateObjectA);
        mLinearLayoutVertextA = (LinearLayout) view.findViewById(R.id.linearLayoutLiangDianFenGeBianStepVertextA);
        mLinearLayoutVertextB = (LinearLayout) view.findViewById(R.id.linearLayoutLiangDianFenGeBianStepVertextB);

        // Close tells the host first, then resets the panel to the edge prompt.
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
        mLinearLayoutVertextA.setVisibility(View.GONE);
        mLinearLayoutVertextB.setVisibility(View.GONE);
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean success) {
        // The action is stored before branching so callbacks carry the newest step. Each branch
        // acts only on success. For example, a failed vertex A pick keeps vertex A on screen, and
        // the next successful report moves on to vertex B.
        mStepCreateAction=stepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_LiangDianFenGeXian_SelectEdge) {
            if(success){
                mLinearLayoutObjectA.setVisibility(View.GONE);
                mLinearLayoutVertextA.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_LiangDianFenGeXian_SelectVertextA) {
            if(success){
                // ObjectA was already hidden by the edge step, so only the vertex prompts swap
                // here.
                mLinearLayoutVertextA.setVisibility(View.GONE);
                mLinearLayoutVertextB.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_LiangDianFenGeXian_SelectVertextB) {
            if(success){
                // Check-ok is sent before finish, and resetui runs last, hiding vertex B and
                // showing the edge prompt again.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
