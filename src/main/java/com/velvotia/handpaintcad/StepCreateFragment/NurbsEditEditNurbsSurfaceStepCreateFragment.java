/*
 * Shows the panel for the plain NURBS surface edit, which has two stages: selecting a surface,
 * then confirming with OK. checkstepcreatestep moves to the OK stage when the host reports a
 * successful surface selection. The Close and OK buttons notify mListener and then call resetui to
 * return to the selection stage. The panel collects no values, so no config is built from its
 * controls.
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
 * The view fields are set in onCreateView and read by resetui, so the step and button callbacks
 * rely on the view having been created.
 */
public class NurbsEditEditNurbsSurfaceStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelectFace;

    private ImageView mImageViewOk;
    private LinearLayout mLinearLayoutOk;

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public NurbsEditEditNurbsSurfaceStepCreateFragment() {
        // This editor type is passed with every listener call, so the host can route the callbacks
        // to the surface edit.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSSURFACE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NurbsEditEditNurbsSurfaceStepCreateFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static NurbsEditEditNurbsSurfaceStepCreateFragment newInstance(String param1, String param2) {
        // The parameters go into the arguments Bundle so that onCreate can read them back,
        // including after the framework recreates the fragment.
        NurbsEditEditNurbsSurfaceStepCreateFragment fragment = new NurbsEditEditNurbsSurfaceStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the fragment was made with the plain constructor rather than
        // newInstance, and both parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_nurbsedit_editnurbssurface_step_create, container, false);
        mImageViewClose = v.findViewById(R.id.imageViewNURBSEditEditNurbsSurfaceName);
        mLinearLayoutSelectFace = v.findViewById(R.id.linearLayoutNURBSEditEditNurbsSurfaceStepCreateObject);
        mImageViewOk = v.findViewById(R.id.imageViewNURBSEditEditNurbsSurfaceOk);
        mLinearLayoutOk = v.findViewById(R.id.linearLayoutNURBSEditEditNurbsSurfaceStepCreateOk);
        // Both buttons share this listener and are matched by reference. The host hears of the
        // close or finish before resetui restores the selection layout.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if(v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView imageViews[] = new ImageView[]{
                mImageViewClose,
                mImageViewOk,
        };

        for(int i = 0;i < imageViews.length;i++) {
            imageViews[i].setOnClickListener(l);
        }

        //初始化
        resetui();
        return v;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bOK) {
        mStepCreateAction = stepCreateAction;
        // Only the surface-selection step changes the layout; other actions are just stored in
        // mStepCreateAction. On success the host is told, updateconfig runs, and the selection
        // layout gives way to the OK layout.
        if(mStepCreateAction == StepCreateAction.StpeCreateAction_EditNurbsSurface_SelectSurface) {
            if(bOK) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                updateconfig();
                mLinearLayoutSelectFace.setVisibility(View.GONE);
                mLinearLayoutOk.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void resetui() {
        // The panel returns to its starting state: selection shown, OK row hidden, Close visible.
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutOk.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {
    }

    @Override
    public void initialconfig(Object object) {
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {
    }
}
