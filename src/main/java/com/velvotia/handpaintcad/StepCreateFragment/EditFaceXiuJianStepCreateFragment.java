/*
 * Takes the MODEL_EDITOR_TYPE_XIUJIANFACE editor through three panels: edge selection, face
 * selection, and settings with keep and create check boxes. The host drives progress through
 * checkstepcreatestep. A valid edge selection shows the object confirm button, and clicking it
 * moves to face selection. A valid face selection then jumps straight to settings and sends the
 * first config. Every click and setting change goes to the inherited mListener tagged with
 * mModelEditorType, and updateconfig sends a fresh XiuJianFaceEdit snapshot of both check boxes.
 * resetui returns to edge selection after close or finish.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.XiuJianFaceEdit;

public class EditFaceXiuJianStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * The editor type is set at construction, so all listener callbacks from this fragment carry
     * it.
     */
    public EditFaceXiuJianStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_XIUJIANFACE;
    }
    /**
     * Puts both strings in the argument bundle so onCreate can restore them after the fragment is
     * recreated.
     */
    public static EditFaceXiuJianStepCreateFragment newInstance(String param1, String param2) {
        EditFaceXiuJianStepCreateFragment fragment = new EditFaceXiuJianStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is created without newInstance there are no arguments, and both
        // strings stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * These references stay null until onCreateView runs, so the host must not call the step
     * callbacks before that.
     */
    private ImageView mImageViewClose;
    private ImageView mImageViewOkObject;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;

    private ImageView mImageViewSettingOk;
    private LinearLayout mLinearLayoutSetting;
    private CheckBox mCheckBoxKeep;
    private CheckBox mCheckBoxCreate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_edit_xiujianface_step_create, container, false);
        mImageViewClose  = view.findViewById(R.id.imageViewFaceXiuJianName);
        mImageViewOkObject = view.findViewById(R.id.imageViewFaceXiuJianObjectOk);
        mLinearLayoutObject = view.findViewById(R.id.linearLayoutFaceXiuJianStepCreateObject);
        mLinearLayoutSubObject = view.findViewById(R.id.linearLayoutFaceXiuJianStepCreateSubObject);
        mImageViewSettingOk = view.findViewById(R.id.imageViewXiuJianSurfaceOk);
        mLinearLayoutSetting = view.findViewById(R.id.linearLayoutXiuJianSurfaceSetting);
        mCheckBoxKeep = view.findViewById(R.id.checkBoxXiuJianSurfaceKeep);
        mCheckBoxCreate = view.findViewById(R.id.checkBoxXiuJianSurfaceCreate);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if (view == mImageViewOkObject)
                {
                    // Reports the edge-selection action and hands over to the face panel. The move
                    // to settings then waits for the host to report a valid face.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutSubObject.setVisibility(View.VISIBLE);
                }
                else if (view == mImageViewSettingOk)
                {
                    // The settings confirm reports the current action first and then finishes, so
                    // the host receives both calls before the panel resets.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        for(ImageView imageView : new ImageView[]{mImageViewClose, mImageViewOkObject, mImageViewSettingOk})
        {
            imageView.setOnClickListener(onClickListener);
        }

        mCheckBoxKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                  // isPressed ignores changes made by setChecked in initialconfig, so only user
                  // taps send a config.
                  if(compoundButton.isPressed())
                  {
                      updateconfig();
                  }
            }
        });

        mCheckBoxCreate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // This is the same guard as for the keep box, so restoring host values never
                // echoes a config back.
                if(compoundButton.isPressed())
                {
                    updateconfig();
                }
            }
        });

        resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean checkOk) {
        mStepCreateAction = action;
        if(action == StepCreateAction.StepCreateAction_EditFaceXiuJian_SelectEdge) {
            // The confirm button follows validity both ways and hides again if the host later
            // reports an invalid edge selection.
            mImageViewOkObject.setVisibility(checkOk?View.VISIBLE:View.GONE);
        }
        else if(action == StepCreateAction.StepCreateAction_EditFaceXiuJian_SelectFace)
        {
            // The face step has no confirm button. A valid report moves to settings at once and
            // sends the current check-box state, while an invalid report changes nothing.
            if(checkOk) {
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
                updateconfig();
            }
        }
    }

    @Override
    public void resetui() {
        // All three panels return to their starting state, so a new operation always begins with
        // edge selection.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mImageViewOkObject.setVisibility(View.GONE);

        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // A new object is built on each call, so the host gets a snapshot of both boxes as they
        // are at that moment.
        XiuJianFaceEdit xiuJianFaceEdit = new XiuJianFaceEdit();
        xiuJianFaceEdit.mBooleanKeep = mCheckBoxKeep.isChecked();
        xiuJianFaceEdit.mBooleanCreate = mCheckBoxCreate.isChecked();
        mListener.onStepCreateFragmentConfig(mModelEditorType, xiuJianFaceEdit);
    }

    @Override
    public void initialconfig(Object config) {
        // The cast throws ClassCastException for any other config type, and setChecked does not
        // trigger updateconfig because of the isPressed guards.
        XiuJianFaceEdit xiuJianFaceEdit = (XiuJianFaceEdit)config;
        mCheckBoxKeep.setChecked(xiuJianFaceEdit.mBooleanKeep);
        mCheckBoxCreate.setChecked(xiuJianFaceEdit.mBooleanCreate);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
