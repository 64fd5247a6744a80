/*
 * Drives a one-step panel for repairing a selected shape. The host reports the shape selection
 * through checkstepcreatestep. Ok is shown only while that selection has succeeded. Ok finishes
 * the tool and Close cancels it; both notify the inherited listener and call resetui. The panel
 * has no options, so its config methods do nothing.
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

public class RepairShapeStepCreateFragment extends StepCreateFragment
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    public RepairShapeStepCreateFragment()
    {
        // The editor type is passed with every listener callback, so the host can tell which tool
        // is reporting.
        this.mModelEditorType=ModelEditorType.MODEL_EDITOR_TYPE_REPAIRSHAPE;
    }

    /**
     * Stores both strings in the arguments Bundle under the keys that onCreate reads.
     */
    public static RepairShapeStepCreateFragment newInstance(String param1, String param2)
    {
        RepairShapeStepCreateFragment fragment = new RepairShapeStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_analysis_repairshape_step_create, container, false);
        mImageViewClose=(ImageView)view.findViewById(R.id.imageViewRepairShapeStepCreateClose);
        mImageViewOk=(ImageView)view.findViewById(R.id.imageViewRepairShapeStepCreateOk);
        View.OnClickListener onClickListener=new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both buttons end the tool and then hide Ok, so a reopened panel waits for a new
                // shape selection.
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
        ImageView ivs[]=new ImageView[]{
                mImageViewClose,mImageViewOk
        };
        for (int i=0;i<ivs.length;i++)
        {
            ivs[i].setOnClickListener(onClickListener);
        }
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction,boolean result)
    {
        // Any action is recorded, but only SelectShape changes the UI. A false result hides Ok
        // again, so a bad reselection cannot be confirmed.
        mStepCreateAction=stepCreateAction;
        if(mStepCreateAction==StepCreateAction.StepCreateAction_RepairShape_SelectShape)
        {
            mImageViewOk.setVisibility(result?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void resetui()
    {
        // Ok starts hidden; onCreateView calls this so that a fresh view also starts that way.
        mImageViewOk.setVisibility(View.GONE);
    }

    /**
     * Both config methods are empty, so this tool never calls onStepCreateFragmentConfig.
     */
    @Override
    public void initialconfig(Object object) {

    }

    @Override
    public void updateconfig() {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo)
    {

    }
}
