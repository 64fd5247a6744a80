/*
 * Guides a two-step pick of vertex A and then vertex B, with the host reporting each result
 * through checkstepcreatestep. A successful pick of A hides the first prompt and shows the second.
 * A successful pick of B reports the check, then the finish, and resets to the first prompt. A
 * failed check changes nothing except the stored action, and this step keeps no configuration, so
 * updatesceneui, updateconfig and initialconfig do nothing.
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

public class ExtendSurfaceLiangDianLianXianStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    /**
     * mLinearLayoutObject prompts for vertex A and mLinearLayoutSubObject for vertex B; at most
     * one of them is visible at a time.
     */
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;

    /**
     * The editor type is sent with every listener call so the host knows which tool is reporting.
     */
    public  ExtendSurfaceLiangDianLianXianStepCreateFragment() {
        super();
        mModelEditorType=ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_LIANGDIANLIANXIAN;
    }

    public static ExtendSurfaceLiangDianLianXianStepCreateFragment newInstance(String param1, String param2) {
        ExtendSurfaceLiangDianLianXianStepCreateFragment fragment = new ExtendSurfaceLiangDianLianXianStepCreateFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_extendsurface_liangdianlianxian_step_create, container, false);

        mImageViewClose = (ImageView)rootView.findViewById(R.id.imageViewExtendSurfaceLiangDianLianXianName);
        mLinearLayoutObject=(LinearLayout)rootView.findViewById(R.id.linearLayoutExtendSurfaceLiangDianLianXianStepCreateObject);
        mLinearLayoutSubObject=(LinearLayout)rootView.findViewById(R.id.linearLayoutExtendSurfaceLiangDianLianXianStepCreateSubObject);

        // Close is the only button, so it is the only way to cancel partway through.
        View.OnClickListener buttonClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view==mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    // Resetting after the host is told means a reopened step starts again at
                    // vertex A.
                    resetui();
                }
            }
        };

        ImageView button[]={mImageViewClose};
        // The loop bound of 1 has to match the array length.
        for(int i=0;i<1;i++)
        {
            button[i].setOnClickListener(buttonClick);
        }

        // The fresh view starts at the vertex A prompt.
        resetui();

        return rootView;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean isOk) {
        // The action is stored whether or not the check succeeded.
        mStepCreateAction =action;
        if(mStepCreateAction==StepCreateAction.StepCreateAction_ExtendSurfaceLiangDianLianXian_SelectVertextA){

            if(isOk) {
                // The check-OK report comes before the prompt switch, so the host moves on to
                // vertex B first.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        }
        else if(mStepCreateAction==StepCreateAction.StepCreateAction_ExtendSurfaceLiangDianLianXian_SelectVertextB)
        {
            if(isOk){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                // The B prompt is hidden before finish is reported, and then resetui shows the A
                // prompt again for the next use.
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();}
        }
    }


    @Override
    public void updatesceneui(AsyncSceneUIInfo sceneUIInfo){
    }

    @Override
    public void updateconfig(){
    }

    @Override
    public void resetui(){
        // Touches views that exist only after onCreateView.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
    }

    @Override
    public void initialconfig(Object object){

    }

}
