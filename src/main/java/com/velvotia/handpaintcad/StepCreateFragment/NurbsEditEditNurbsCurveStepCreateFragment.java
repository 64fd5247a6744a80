/*
 * Drives a minimal two-stage panel for the plain NURBS curve edit tool. The user picks a curve and
 * then confirms with an OK button; there are no settings to adjust. checkstepcreatestep swaps the
 * selection panel for the OK panel once the host reports a successful pick. The close and OK
 * buttons notify the host and then call resetui to swap back. updateconfig, initialconfig and
 * updatesceneui have empty bodies, so no configuration flows in either direction.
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

public class NurbsEditEditNurbsCurveStepCreateFragment extends StepCreateFragment{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelectFace;
    private ImageView mImageViewOk;
    private LinearLayout mLinearLayoutOk;


    public NurbsEditEditNurbsCurveStepCreateFragment() {
        super();
        // Identifies this tool to the host in every listener call.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NurbsEditEditNurbsCurveStepCreateFragment.
     */
    public static NurbsEditEditNurbsCurveStepCreateFragment newInstance(String param1, String param2) {
        // The Bundle arguments survive fragment recreation and are read back in onCreate.
        NurbsEditEditNurbsCurveStepCreateFragment fragment = new NurbsEditEditNurbsCurveStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_nurbsedit_editnurbscurve_step_create, container, false);
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewNURBSEditEditNurbsCurveName);
        mLinearLayoutSelectFace = (LinearLayout)view.findViewById(R.id.linearLayoutNURBSEditEditNurbsCurveStepCreateObject);
        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewNURBSEditEditNurbsCurveOk);
        mLinearLayoutOk = (LinearLayout)view.findViewById(R.id.linearLayoutNURBSEditEditNurbsCurveStepCreateOk);
        View.OnClickListener onClickListener  = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is told first, and then the panels go back to curve selection so the
                // next use starts over.
                if(v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if(v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] btnArr = {mImageViewClose, mImageViewOk};
        for (int i = 0; i < btnArr.length; i++) {
            btnArr[i].setOnClickListener(onClickListener);
        }

        // Needs the views bound above, and opens with only the selection panel shown.
        this.resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean isOk){
        mStepCreateAction = stepCreateAction;
        // Any other action, or a failed check, only stores the action.
        if(mStepCreateAction == StepCreateAction.StpeCreateAction_EditNurbsCurve_SelectCurve) {
            if (isOk){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                // This call sends nothing because updateconfig has an empty body.
                updateconfig();
                mLinearLayoutSelectFace.setVisibility(View.GONE);
                mLinearLayoutOk.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        // Keeps the OK panel hidden until checkstepcreatestep reports a successful pick.
        mLinearLayoutOk.setVisibility(View.GONE);

        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig(){

    }

    @Override
    public void initialconfig(Object config){

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo){

    }
}
