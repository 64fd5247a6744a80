/*
 * Drives a panel for replacing one face with another, in two selection steps. The host reports
 * each selection through checkstepcreatestep. A good first-face selection swaps the first prompt
 * for the second and notifies the inherited listener. A good second-face selection reveals Ok. Ok
 * finishes the tool and Close cancels it; both notify the listener and call resetui to return to
 * the first prompt with Ok hidden.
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

public class ReplaceSurfaceStepCreateFragment extends StepCreateFragment
{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    private String mParam1;
    private String mParam2;

    /**
     * Only one prompt is visible at a time: the first from resetui until SelectA succeeds, then
     * the second.
     */
    private LinearLayout mLinearLayoutSelectFirstFace;
    private LinearLayout mLinearLayoutSelectSecondFace;

    public ReplaceSurfaceStepCreateFragment() {
        // The editor type is passed with every listener callback, so the host can tell which tool
        // is reporting.
        mModelEditorType=ModelEditorType.MODEL_EDITOR_TYPE_REPLACEFACE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ReplaceSurfaceStepCreateFragment.
     */
    public static ReplaceSurfaceStepCreateFragment newInstance(String param1, String param2) {
        // Stores both strings in the arguments Bundle under the keys that onCreate reads.
        ReplaceSurfaceStepCreateFragment fragment = new ReplaceSurfaceStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both strings stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_replacesurface_step_create, container, false);
        mImageViewClose=(ImageView)view.findViewById(R.id.imageViewUnionAllEdgeStepCreateClose);
        mImageViewOk=(ImageView)view.findViewById(R.id.imageViewUnionAllEdgeStepCreateOk);

        mLinearLayoutSelectFirstFace=(LinearLayout)view.findViewById(R.id.linearLayoutReplaceSurfaceSelectFirstFace);
        mLinearLayoutSelectSecondFace=(LinearLayout)view.findViewById(R.id.linearLayoutReplaceSurfaceSelectSecondFace);
        View.OnClickListener onClickListener=new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Ok is visible only after a successful second-face selection. Both buttons call
                // resetui after notifying the listener, so the next use starts at the first face.
                if(view==mImageViewOk)
                {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }else if(view==mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView ivs[]=new ImageView[]{mImageViewClose,mImageViewOk};
        for(int i=0;i<ivs.length;i++)
        {
            ivs[i].setOnClickListener(onClickListener);
        }
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction,boolean result)
    {
        mStepCreateAction=stepCreateAction;
        // Only a good first-face result advances the prompts and sends CheckOk. A failure leaves
        // the user on the first prompt with nothing sent.
        if(mStepCreateAction==StepCreateAction.StepCreateAction_ReplaceFace_SelectA)
        {
            if(result)
            {
                mLinearLayoutSelectFirstFace.setVisibility(View.GONE);
                mLinearLayoutSelectSecondFace.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }

        }else if(mStepCreateAction==StepCreateAction.StepCreateAction_ReplaceFace_SelectB)
        {
            // A successful second face shows Ok. A failed report leaves Ok as it was and sends no
            // CheckOk to the listener.
            if(result) {
                mImageViewOk.setVisibility(result?View.VISIBLE:View.GONE);
            }

        }
    }

    @Override
    public void resetui()
    {
        // Restores the first-face stage; onCreateView calls this so that a fresh view starts that
        // way.
        mImageViewOk.setVisibility(View.GONE);
        mLinearLayoutSelectFirstFace.setVisibility(View.VISIBLE);
        mLinearLayoutSelectSecondFace.setVisibility(View.GONE);
    }

    /**
     * The config and scene methods are empty, so this tool sends no configuration to the listener.
     */
    @Override
    public void updateconfig()
    {

    }

    @Override
    public void initialconfig(Object object) {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo)
    {

    }
}
