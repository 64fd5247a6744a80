/*
 * Drives a face pipe loft step that moves forward only on selection reports, first a face and then
 * an edge, with no confirm buttons. When checkstepcreatestep reports an enabled face selection,
 * the check goes to mListener and the edge panel replaces the face panel. An enabled edge
 * selection reports its check, finishes the step and resets to the face panel. Only the close
 * button is wired, and the config methods are empty because this step sends no values.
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

public class EditFacePipeLoftStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;

    public EditFacePipeLoftStepCreateFragment() {
        // Every mListener call from this fragment carries the face pipe loft editor type.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_FACEPIPELOFT;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EditFacePipeLoftStepCreateFragment.
     */
    public static EditFacePipeLoftStepCreateFragment newInstance(String param1, String param2) {
        // The arguments Bundle lets Android restore the params when it recreates the fragment.
        EditFacePipeLoftStepCreateFragment fragment = new EditFacePipeLoftStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-argument constructor is used directly, and both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_edit_facepipeloft_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewFacePipeLoftName);
        mLinearLayoutObject = (LinearLayout)view.findViewById(R.id.linearLayoutFacePipeLoftStepCreateSelectFace);
        mLinearLayoutSubObject = (LinearLayout)view.findViewById(R.id.linearLayoutFacePipeLoftStepCreateEdge);

        // Only the close button exists here; the step moves forward through checkstepcreatestep,
        // not through clicks.
        View.OnClickListener buttonListener = new View.OnClickListener() {
            public void onClick(View v) {
                if(v == mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView buttonArray[] = {
                mImageViewClose,
        };
        for(ImageView button: buttonArray)
        {
            button.setOnClickListener(buttonListener);
        }

        // The view starts on the face panel with the edge panel hidden.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action,boolean enable) {
        // The action is stored on every call; only the two pipe loft actions below lead to any
        // change.
        mStepCreateAction = action;

        if(mStepCreateAction == StepCreateAction.StepCreateAction_EditFacePipeLoft_SelectFace)
        {
            // A false enable does nothing, so a deselected face leaves the face panel shown and
            // sends nothing.
            if(enable)
            {
                // The face check is reported first, then the panels swap, so the next report is
                // expected to be the edge-selection action.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);

                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_EditFacePipeLoft_SelectEdge)
        {
            if(enable)
            {
                // Check, finish and reset run in this order within one call, so the listener sees
                // the edge confirmed before the step ends, and the panels are back on face
                // selection for the next run.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        // Restores the face panel as the only visible one, which is also the starting state set in
        // onCreateView.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
    }

    /**
     * Left empty because this step has no value controls and so has no settings to send.
     */
    @Override
    public void updateconfig() {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {

    }

    /**
     * Any edit object passed here is ignored, since there are no controls to fill.
     */
    @Override
    public void initialconfig(Object edit) {

    }
}
