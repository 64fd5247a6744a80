/*
 * Shows a close/OK panel for the FlattenSurface editor step. The OK button is visible only while
 * the host reports the surface selection as checked. The host updates that visibility through
 * checkstepcreatestep. OK and close each report to mListener, and then resetui hides OK again, so
 * every run begins with nothing to confirm.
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

public class FlattenSurfaceStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Every callback to mListener names this panel by the editor type set here.
     */
    public FlattenSurfaceStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_FLATTENSURFACE;
    }

    /**
     * The two strings are stored in the arguments bundle so they survive re-creation. onCreate
     * copies them back.
     */
    public static FlattenSurfaceStepCreateFragment newInstance(String param1, String param2) {
        FlattenSurfaceStepCreateFragment fragment = new FlattenSurfaceStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor, and the fields
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flattensurface_step_create, container, false);
        mImageViewClose = view.findViewById(R.id.imageViewUnionAllEdgeStepCreateClose);
        mImageViewOk = view.findViewById(R.id.imageViewUnionAllEdgeStepCreateOk);

        // One listener serves both buttons and tells them apart by reference. The outcome is
        // reported to mListener before the reset.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                } else if (v == mImageViewClose) {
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
            imageView.setOnClickListener(onClickListener);
        }
        // Starts with OK hidden. This needs the findViewById calls above to have run.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateaction, boolean checked) {
        // Only the surface-select action changes OK. checked true shows it and false hides it, so
        // clearing the selection removes the confirm button.
        this.mStepCreateAction = stepcreateaction;
        if (stepcreateaction == StepCreateAction.StepCreateAction_FlattenSurface_SelectSurface) {
            mImageViewOk.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void resetui() {
        mImageViewOk.setVisibility(View.GONE);
    }

    /**
     * No settings controls exist on this panel, so these callbacks have nothing to send or load.
     */
    @Override
    public void updateconfig() {

    }

    @Override
    public void initialconfig(Object config) {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo sceneUIInfo) {

    }
}
