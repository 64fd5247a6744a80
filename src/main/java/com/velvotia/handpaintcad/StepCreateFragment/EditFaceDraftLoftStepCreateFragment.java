/*
 * Drives a two-panel face edit step of type MODEL_EDITOR_TYPE_FACEZHUIDU: the user first selects a
 * face, then sets a size and an angle on two CADInputSeekBar controls. The host calls
 * checkstepcreatestep to say whether the current selection may be confirmed, and that shows or
 * hides the select button. Pressing the select button reports the check to the inherited
 * mListener, sends a first FaceZhuiduEdit snapshot and swaps to the value panel. Each later seek
 * bar change sends a fresh snapshot through updateconfig, and both close and final confirm end in
 * resetui. The view fields are bound only in onCreateView, so the other methods need the view to
 * exist first or they throw NullPointerException.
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
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.FaceZhuiduEdit;

public class EditFaceDraftLoftStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    private ImageView mImageViewSetOk;
    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutValue;

    private CADInputSeekBar mSeekBarSize;
    private CADInputSeekBar mSeekBarAngle;

    public EditFaceDraftLoftStepCreateFragment() {
        // Set here so that every mListener call from this fragment carries this editor type,
        // however the fragment was built.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_FACEZHUIDU;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EditFaceDraftLoftStepCreateFragment.
     */
    public static EditFaceDraftLoftStepCreateFragment newInstance(String param1, String param2) {
        // The params go into a Bundle through setArguments, so Android can hand them back after it
        // recreates the fragment, and onCreate reads them from there.
        EditFaceDraftLoftStepCreateFragment fragment = new EditFaceDraftLoftStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the plain constructor is used instead of newInstance, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_edit_facedraftloft_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewEditFaceDraftLoftName);
        mLinearLayoutSelectFace = (LinearLayout)view.findViewById(R.id.linearLayoutEditFaceDraftLoftStepCreateObject);
        mLinearLayoutValue = (LinearLayout)view.findViewById(R.id.linearLayoutEditFaceDraftLoftSetting);
        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewEditFaceDraftLoftSelect);
        mImageViewSetOk = (ImageView)view.findViewById(R.id.imageViewEditFaceDraftLoftSetOk);
        mSeekBarSize = (CADInputSeekBar)view.findViewById(R.id.seekBarEditorFaceZhuiduOffset);
        mSeekBarAngle = (CADInputSeekBar)view.findViewById(R.id.seekBarEditorFaceZhuiduAngle);
        // One listener serves all three buttons and tells them apart by reference, so each branch
        // matches exactly one bound view.
        View.OnClickListener buttonListener = new View.OnClickListener() {
            public void onClick(View v) {
                if(v == mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if(v == mImageViewOk)
                {
                    // The check is reported before updateconfig, so the listener learns the face
                    // step is confirmed before it gets the first size and angle values.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);

                    updateconfig();

                    // The panel swap moves the step from face selection to value setting, and
                    // resetui swaps it back.
                    mLinearLayoutSelectFace.setVisibility(View.GONE);
                    mLinearLayoutValue.setVisibility(View.VISIBLE);
                }
                else if(v == mImageViewSetOk)
                {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView buttonArray[] = {
                mImageViewClose,
                mImageViewOk,mImageViewSetOk,
        };
        for(ImageView button: buttonArray)
        {
            button.setOnClickListener(buttonListener);
        }
        // Both seek bars share this listener, and updateconfig reads both bars, so a change on
        // either one sends the full pair of values; Cancel and OK on a bar do nothing.
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value) {
                updateconfig();
            }
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {
            }
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {
            }
        };
        mSeekBarAngle.setListener(listener);
        mSeekBarSize.setListener(listener);
        // Starts in the selection state, with the select button hidden until checkstepcreatestep
        // enables it.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean enable) {
        // The action is stored on every call because the select button later forwards it to
        // onStepCreateFragmentCheckOk, but only the face-selection action changes visibility.
        mStepCreateAction = action;

        if(mStepCreateAction == StepCreateAction.StepCreateAction_FaceZhuiduLoft_SelectFace)
        {
            // For example, enable=false after a face is deselected hides the button again, so the
            // step cannot move on.
            mImageViewOk.setVisibility(enable?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);

        // Hiding the select button on reset means a new selection must be reported through
        // checkstepcreatestep before the step can advance; mImageViewSetOk is not touched here.
        mImageViewOk.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {
        // A new edit object is built on each call, so slider moves never change a snapshot that
        // was already sent.
        FaceZhuiduEdit edit = new FaceZhuiduEdit();

        edit.mIntSize = mSeekBarSize.getFloatValue();
        edit.mIntAngle = mSeekBarAngle.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, edit);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {

    }

    @Override
    public void initialconfig(Object edit) {
        // The cast throws ClassCastException if any other edit type is passed, and a null edit
        // fails at the first field read.
        FaceZhuiduEdit thisedit = (FaceZhuiduEdit)edit;

        // No snapshot is sent from this method; the next seek bar change or select-button press
        // sends one.
        mSeekBarSize.initialValue(thisedit.mIntSize);
        mSeekBarAngle.initialValue(thisedit.mIntAngle);
    }

}
