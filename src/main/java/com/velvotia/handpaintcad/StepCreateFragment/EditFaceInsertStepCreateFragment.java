/*
 * Runs a two-panel face insert step: the user selects a face, confirms it, then sets one offset on
 * a CADInputSeekBar that is sent as a FaceInsertEdit. Here mImageViewSelectEdgeOk is the button
 * that confirms the face selection, and mImageViewOk confirms the final value. checkstepcreatestep
 * shows or hides the selection button; pressing it reports the check, sends a first offset and
 * shows the value panel. Each offset change resends the value, and close or final confirm calls
 * resetui. All view fields are bound in onCreateView, so the other methods need the view built
 * first.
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
import com.velvotia.handpaintcad.StepCreateEdit.FaceInsertEdit;

public class EditFaceInsertStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    private ImageView mImageViewSelectEdgeOk;
    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutValue;
    private CADInputSeekBar mCADInputSeekBarValue;

    public EditFaceInsertStepCreateFragment() {
        // Tags every mListener call from this fragment with the face insert editor type.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_FACEINSERT;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EditFaceInsertStepCreateFragment.
     */
    public static EditFaceInsertStepCreateFragment newInstance(String param1, String param2) {
        // Storing the params through setArguments lets Android restore them when it recreates the
        // fragment, and onCreate reads them back.
        EditFaceInsertStepCreateFragment fragment = new EditFaceInsertStepCreateFragment();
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
        View view =  inflater.inflate(R.layout.fragment_edit_faceinsert_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewEditFaceInsertName);
        mLinearLayoutSelectFace = (LinearLayout)view.findViewById(R.id.linearLayoutEditFaceInsertStepCreateObject);
        mLinearLayoutValue = (LinearLayout)view.findViewById(R.id.linearLayoutEditFaceInsertSetting);
        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewEditFaceInsertSetOk);
        mImageViewSelectEdgeOk = (ImageView)view.findViewById(R.id.imageViewEditFaceInsertSelect);
        mCADInputSeekBarValue = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarFaceInsertValue);

        // Buttons are told apart by reference identity, so each branch runs only for its own bound
        // view.
        View.OnClickListener buttonListener = new View.OnClickListener() {
            public void onClick(View v) {
                if(v == mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if(v == mImageViewOk)
                {
                    // Finishing notifies the listener before resetui, which leaves the fragment
                    // ready for a new face selection.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
                else if(v == mImageViewSelectEdgeOk)
                {
                    // Confirmation is reported first, then updateconfig sends the current offset,
                    // and only after that do the panels swap.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);

                    updateconfig();

                    mLinearLayoutSelectFace.setVisibility(View.GONE);
                    mLinearLayoutValue.setVisibility(View.VISIBLE);
                }
            }
        };

        ImageView buttonArray[] = {
                mImageViewClose,
                mImageViewOk,mImageViewSelectEdgeOk,
        };
        for(ImageView button: buttonArray)
        {
            button.setOnClickListener(buttonListener);
        }

        // Only value changes send a config; Cancel and OK on the bar are ignored.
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
        mCADInputSeekBarValue.setListener(listener);

        // The initial state shows the selection panel, and the confirm button stays hidden until
        // checkstepcreatestep enables it.
        resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean enable) {
        // The action is kept for every call because the confirm button passes it on to
        // onStepCreateFragmentCheckOk.
        mStepCreateAction = action;

        if(mStepCreateAction == StepCreateAction.StepCreateAction_FaceInsert_SelectFace)
        {
            // Visibility follows enable directly: true shows the confirm button, and false hides
            // it so the step cannot move on.
            mImageViewSelectEdgeOk.setVisibility(enable?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);

        // Hiding the confirm button on reset forces a fresh selection report through
        // checkstepcreatestep before the next advance.
        mImageViewSelectEdgeOk.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    public void updateconfig()
    {
        // Each call builds a new FaceInsertEdit, so a snapshot that was already sent is never
        // changed afterwards.
        FaceInsertEdit edit = new FaceInsertEdit();

        // The bar's current float reading is copied into mIntOffset on each call, so the listener
        // always gets the latest value.
        edit.mIntOffset = mCADInputSeekBarValue.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, edit);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {

    }

    @Override
    public void initialconfig(Object edit) {
        // Passing any other edit type throws ClassCastException, and a null edit fails when
        // mIntOffset is read.
        FaceInsertEdit thisedit = (FaceInsertEdit)edit;

        mCADInputSeekBarValue.initialValue(thisedit.mIntOffset);
    }
}
