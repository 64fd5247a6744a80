/*
 * Drives the single-step panel of the fill-hole editor, which has a close button and a confirm
 * button whose visibility tracks whether the current selection is valid. The host reports the
 * selection state through checkstepcreatestep, which records the step action and shows or hides
 * the confirm button. Pressing confirm hands that recorded action to the inherited listener, then
 * finishes the editor and resets the panel. There are no settings, so the config and scene hooks
 * do nothing. The view fields are only set in onCreateView, so every method that touches them must
 * run after it.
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

public class EditEdgeFillHoleStepCreateFragment extends StepCreateFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    /**
     * The editor type is set here rather than in newInstance, so a fragment the framework rebuilds
     * through this no-argument constructor still reports the right type to the listener.
     */
    public EditEdgeFillHoleStepCreateFragment() {
        // Required public no-argument constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_FILLHOLE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EditEdgeFillHoleStepCreateFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static EditEdgeFillHoleStepCreateFragment newInstance(String param1, String param2) {
        EditEdgeFillHoleStepCreateFragment fragment = new EditEdgeFillHoleStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_edit_edgefillhole_step_create, container, false);

        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewEditEdgeFillHoleStepCreateClose);
        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewEditEdgeFillHoleStepCreateOk);

        View.OnClickListener onclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm reports the recorded step action first and then finishes. The resetui
                // call afterwards hides the confirm button again, so a reused panel starts without
                // it.
                if (view == mImageViewOk) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                } else if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        mImageViewClose.setOnClickListener(onclickListener);
        mImageViewOk.setOnClickListener(onclickListener);

        // The panel starts with confirm hidden, and the button appears only after
        // checkstepcreatestep reports a valid entity.
        resetui();

        return view;
    }

    @Override
    public void initialconfig(Object obj) {
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateAction, boolean bentityok) {
        // The action is stored on every call, so the confirm click always passes the latest one.
        // Visibility changes only for the select-edge action; any other action leaves the button
        // as it was.
        mStepCreateAction = stepcreateAction;
        if (stepcreateAction == StepCreateAction.StepCreateAction_EditEdgeFillHole_SelectEdge) {
            if (bentityok == true) {
                mImageViewOk.setVisibility(View.VISIBLE);
            } else {
                mImageViewOk.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateconfig() {
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo){
    }

    @Override
    public void resetui() {
        mImageViewOk.setVisibility(View.GONE);
    }
}
