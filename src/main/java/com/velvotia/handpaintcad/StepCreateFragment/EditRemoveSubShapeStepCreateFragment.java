/*
 * Shows a close button and an OK button for a remove-sub-shape edit, where the host reports edge
 * selections through checkstepcreatestep. OK is visible only while the latest SelectEdge result
 * succeeded. Pressing it confirms that action, finishes the edit and hides the button again. Close
 * notifies the host and also hides OK, so the next edit starts without it.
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

public class EditRemoveSubShapeStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    public EditRemoveSubShapeStepCreateFragment() {
        // Set here so that every listener call from this fragment identifies the remove-sub-shape
        // editor.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_REMOVESUBSHAPE;
    }

    public static EditRemoveSubShapeStepCreateFragment newInstance(String param1, String param2) {
        EditRemoveSubShapeStepCreateFragment fragment = new EditRemoveSubShapeStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_edit_removesubshape_step_create, container, false);
        mImageViewClose = view.findViewById(R.id.imageViewEditRemoveSubShapeStepCreateClose);
        mImageViewOk = view.findViewById(R.id.imageViewEditRemoveSubShapeStepCreateOk);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm passes the action last stored by checkstepcreatestep, then finishes;
                // this order lets the host see the check before the finish.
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

        ImageView[] imageViews = {
                mImageViewClose,
                mImageViewOk
        };
        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(listener);
        }

        // Must follow the findViewById calls, since resetui hides mImageViewOk.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bOK) {
        mStepCreateAction = stepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_EditRemoveSubShape_SelectEdge) {
            // A failed edge pick hides OK again, so the edit can only be applied while a valid
            // edge is selected; other actions are recorded without changing the view.
            mImageViewOk.setVisibility(bOK ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void resetui() {
        // Hiding OK is the whole reset; Close keeps the visibility it has in the layout.
        mImageViewOk.setVisibility(View.GONE);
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
