/*
 * Runs a two-face QiaoJie edit: the first panel asks for face A, the second for face B. The host
 * calls checkstepcreatestep after each pick. A successful A swaps the panels, and a successful B
 * confirms, finishes and resets back to the face-A panel, so no OK button is needed. Close is the
 * only control: it tells the host to drop the edit and resets the panels. The config and scene
 * hooks are empty because this edit carries no parameters.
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

public class EditQiaoJieStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;

    public EditQiaoJieStepCreateFragment() {
        // Set here so that every listener call from this fragment identifies the QiaoJie editor.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_QIAOJIE;
    }

    public static EditQiaoJieStepCreateFragment newInstance(String param1, String param2) {
        EditQiaoJieStepCreateFragment fragment = new EditQiaoJieStepCreateFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_qiaojie_step_create, container, false);
        mImageViewClose = view.findViewById(R.id.imageViewQiaoJieName);
        mLinearLayoutObject = view.findViewById(R.id.linearLayoutQiaoJieStepCreateObject);
        mLinearLayoutSubObject = view.findViewById(R.id.linearLayoutQiaoJieStepCreateSubObject);

        // Handles only Close; notifying the host before resetui lets the host end the edit while
        // the panels go back to the face-A step.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] imageViews = {
                mImageViewClose,
        };
        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(listener);
        }

        // Must follow the findViewById calls above, since resetui uses both layout fields.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bOK) {
        mStepCreateAction = stepCreateAction;
        // A false bOK only records the action and leaves the current panel up, so the same face
        // can be picked again.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_EditQiaoJie_SelectFaceA) {
            if (bOK) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_EditQiaoJie_SelectFaceB) {
            if (bOK) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                // Confirming face B also finishes the edit, so a second successful pick completes
                // it with no further input.
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        // The starting state shows the face-A panel and hides the face-B panel.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo) {

    }

    @Override
    public void initialconfig(Object mObjectConfig) {

    }
}
