/*
 * Runs the two-stage face average split panel. checkstepcreatestep records the current step action
 * and, for the select-face action, shows the select button only while the chosen entity is valid.
 * Pressing that button reports the action, sends the current split type and swaps the object panel
 * for the value panel. In the value panel a radio group chooses between grid and mid splitting,
 * and each user change rebuilds a FaceXifenEdit and sends it through updateconfig to the inherited
 * listener. mImageViewOk finishes the editor from that panel and close cancels from either panel;
 * both return the panel to its first stage through resetui.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.FaceXifenEdit;

public class EditFaceAverageSplitStepCreateFragment extends StepCreateFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    private ImageView mImageViewSelectEdgeOk;

    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutValue;

    private RadioGroup mRadioGroupType;

    /**
     * Setting the editor type in the no-argument constructor keeps it on instances the framework
     * recreates, since those do not go through newInstance.
     */
    public EditFaceAverageSplitStepCreateFragment() {
        // Required public no-argument constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_FACEXIFEN;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EditFaceAverageSplitStepCreateFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static EditFaceAverageSplitStepCreateFragment newInstance(String param1, String param2) {
        EditFaceAverageSplitStepCreateFragment fragment = new EditFaceAverageSplitStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_edit_faceaveragesplit_step_create, container, false);

        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewEditFaceAverageSplitName);
        mLinearLayoutSelectFace = (LinearLayout) view.findViewById(R.id.linearLayoutEditFaceAverageSplitStepCreateObject);
        mLinearLayoutValue = (LinearLayout) view.findViewById(R.id.linearLayoutEditFaceAverageSplitStepCreateValue);

        // mImageViewOk finishes the editor from the value panel, while mImageViewSelectEdgeOk
        // confirms the selection in the object panel.
        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewEditFaceSplitSetOk);
        mImageViewSelectEdgeOk = (ImageView) view.findViewById(R.id.imageViewEditFaceAverageSplitSelect);

        mRadioGroupType = (RadioGroup) view.findViewById(R.id.radioGroupEditFaceSplitType);

        View.OnClickListener onclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                } else if (view == mImageViewSelectEdgeOk) {
                    // The config is sent right after the check, so a split type goes out as soon
                    // as the value panel appears, even if the radio group is never touched.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    updateconfig();
                    mLinearLayoutSelectFace.setVisibility(View.GONE);
                    mLinearLayoutValue.setVisibility(View.VISIBLE);
                }
            }
        };
        mImageViewClose.setOnClickListener(onclickListener);
        mImageViewOk.setOnClickListener(onclickListener);
        mImageViewSelectEdgeOk.setOnClickListener(onclickListener);

        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only react to changes made by the user, not to programmatic checks
                View radioButton = group.findViewById(checkedId);
                // initialconfig checks a button in code, which fires this listener while the
                // button is not pressed, so loading a config does not send it back through
                // updateconfig.
                boolean isPressed = radioButton.isPressed();
                if(isPressed){
                    updateconfig();
                }
            }
        });

        resetui();

        return view;
    }

    @Override
    public void initialconfig(Object obj) {
        // The cast requires a FaceXifenEdit. EDGE maps to the grid button and every other type
        // maps to the mid button, while updateconfig maps grid back to EDGE and anything else to
        // FACE, so any non-EDGE type comes back as FACE.
        FaceXifenEdit faceXifenEdit = (FaceXifenEdit) obj;
        if (faceXifenEdit.mFaceXifenType == FaceXifenEdit.FaceXifenType.FACE_XIFEN_TYPE_EDGE) {
            mRadioGroupType.check(R.id.radioButtonEditFaceSplitTypeGrid);
        } else {
            mRadioGroupType.check(R.id.radioButtonEditFaceSplitTypeMid);
        }
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateAction, boolean bentityok) {
        mStepCreateAction = stepcreateAction;
        // The action is stored on every call, but only the select-face action toggles the select
        // button; other actions leave its visibility unchanged.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_FaceAverageSplit_SelectFace) {
            if (bentityok == true) {
                mImageViewSelectEdgeOk.setVisibility(View.VISIBLE);
            } else {
                mImageViewSelectEdgeOk.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateconfig() {
        FaceXifenEdit faceXifenEdit = new FaceXifenEdit();

        // Any state other than the grid button, including no checked button, is sent as FACE.
        if (mRadioGroupType.getCheckedRadioButtonId() == R.id.radioButtonEditFaceSplitTypeGrid) {
            faceXifenEdit.mFaceXifenType = FaceXifenEdit.FaceXifenType.FACE_XIFEN_TYPE_EDGE;
        } else {
            faceXifenEdit.mFaceXifenType = FaceXifenEdit.FaceXifenType.FACE_XIFEN_TYPE_FACE;
        }

        mListener.onStepCreateFragmentConfig(mModelEditorType, faceXifenEdit);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo){
    }

    @Override
    public void resetui() {
        // Returns to the first stage, with the value panel hidden and the select button hidden
        // until a valid entity is reported again. This touches views created in onCreateView, so
        // it cannot run before that method.
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);
        mImageViewSelectEdgeOk.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }
}
