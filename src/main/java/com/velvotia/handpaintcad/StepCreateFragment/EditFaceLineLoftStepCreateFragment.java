/*
 * Runs a two-panel face line loft step: the user selects a face, confirms it, then sets one size
 * on a CADInputSeekBar that is sent as a StraightLoftEdit. checkstepcreatestep shows or hides the
 * select button for the face-selection action. Pressing that button reports the check to
 * mListener, sends a first size and swaps to the value panel. Each bar change resends the size,
 * and close or final confirm returns to the selection panel through resetui. View fields exist
 * only after onCreateView, which the other methods rely on.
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
import com.velvotia.handpaintcad.StepCreateEdit.StraightLoftEdit;

public class EditFaceLineLoftStepCreateFragment extends StepCreateFragment {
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
    private CADInputSeekBar mCADInputSeekBarValue;

    public EditFaceLineLoftStepCreateFragment() {
        // Every mListener call from this fragment carries MODEL_EDITOR_TYPE_FEATMAKEPRISM, so the
        // config calls deliver StraightLoftEdit objects under that type.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_FEATMAKEPRISM;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EditFaceLineLoftStepCreateFragment.
     */
    public static EditFaceLineLoftStepCreateFragment newInstance(String param1, String param2) {
        // The params travel in the arguments Bundle so Android can restore them when the fragment
        // is recreated.
        EditFaceLineLoftStepCreateFragment fragment = new EditFaceLineLoftStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the plain constructor is used, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_edit_facelineloft_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewEditFaceLineLoftName);
        mLinearLayoutSelectFace = (LinearLayout)view.findViewById(R.id.linearLayoutEditFaceLineLoftStepCreateObject);
        mLinearLayoutValue = (LinearLayout)view.findViewById(R.id.linearLayoutEditFaceLineLoftSetting);
        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewEditFaceLineLoftSelect);
        mImageViewSetOk = (ImageView)view.findViewById(R.id.imageViewEditFaceLineLoftSetOk);
        mCADInputSeekBarValue = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarFaceLineLoftValue);

        // A single listener handles all three buttons, matching each by reference to the view
        // bound above.
        View.OnClickListener buttonListener = new View.OnClickListener() {
            public void onClick(View v) {
                if(v == mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if(v == mImageViewOk)
                {
                    // The check goes out before updateconfig, so the listener sees the face
                    // confirmed before the first size arrives.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);

                    updateconfig();

                    // The panel swap moves from face selection to value setting, and resetui
                    // reverses it.
                    mLinearLayoutSelectFace.setVisibility(View.GONE);
                    mLinearLayoutValue.setVisibility(View.VISIBLE);
                }
                else if(v == mImageViewSetOk)
                {
                    // Finish is reported before resetui, so the fragment is back in the selection
                    // state for the next run.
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
        // Only a value change triggers updateconfig; Cancel and OK on the bar do nothing here.
        CADInputSeekBarListener listen = new CADInputSeekBarListener() {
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
        mCADInputSeekBarValue.setListener(listen);

        // Starts in the selection state, and the select button stays hidden until
        // checkstepcreatestep enables it.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean enable) {

        // The action is stored on every call because the select button later forwards it, but only
        // the face-selection action toggles the button.
        mStepCreateAction = action;

        if(mStepCreateAction == StepCreateAction.StepCreateAction_FaceLineLoft_SelectFace)
        {
            // For example, enable=true shows the select button, and enable=false hides it again so
            // the step cannot advance.
            mImageViewOk.setVisibility(enable?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);

        // Hiding the select button on reset means a new selection report is needed before the step
        // can move on; mImageViewSetOk is not touched.
        mImageViewOk.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {
        // A fresh StraightLoftEdit is built on each call, so earlier snapshots are never changed
        // by later slider moves.
        StraightLoftEdit edit = new StraightLoftEdit();

        // The bar's current float value is copied into mIntSize each time.
        edit.mIntSize = mCADInputSeekBarValue.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, edit);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {

    }

    @Override
    public void initialconfig(Object edit) {
        // Any other edit type throws ClassCastException, and a null edit fails when mIntSize is
        // read.
        StraightLoftEdit thisedit = (StraightLoftEdit)edit;

        mCADInputSeekBarValue.initialValue(thisedit.mIntSize);
    }
}
