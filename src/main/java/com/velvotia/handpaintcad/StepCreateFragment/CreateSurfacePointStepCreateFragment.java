/*
 * Drives a two-stage pick panel for the MODEL_EDITOR_TYPE_MIANSHANGDINGDIAN editor. It shows a
 * face prompt first, then a vertex prompt. The host reports each pick through checkstepcreatestep,
 * which swaps the visible prompt and echoes success back through the inherited mListener. A
 * successful vertex pick finishes the editor by itself, with no OK button. The close icon cancels
 * at any stage, and resetui returns both prompts to their starting state after close, after finish
 * and when the view is created.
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

public class CreateSurfacePointStepCreateFragment extends StepCreateFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObjectFace;
    private LinearLayout mLinearLayoutObjectVertext;

    private String mParam1;
    private String mParam2;

    public CreateSurfacePointStepCreateFragment() {
        // Set in the constructor, so the type is fixed before any click handler or step check
        // reads it and is passed to the listener.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_MIANSHANGDINGDIAN;
    }

    /**
     * The two strings travel in the argument Bundle, so they survive when the framework recreates
     * the fragment through the no-argument constructor.
     */
    public static CreateSurfacePointStepCreateFragment newInstance(String param1, String param2) {
        CreateSurfacePointStepCreateFragment fragment = new CreateSurfacePointStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the plain constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initialconfig(Object editconfig) {

    }

    @Override
    public void updateconfig() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_createsurfacepoint_step_create, container, false);

        // The view under this id acts as the close button: tapping it cancels the whole step.
        mImageViewClose = view.findViewById(R.id.imageViewSurfacePointName);

        mLinearLayoutObjectFace = view.findViewById(R.id.linearLayoutSurfacePointStepCreateObject);
        mLinearLayoutObjectVertext = view.findViewById(R.id.linearLayoutSurfacePointStepCreateObjectVertext);


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        // Registers the listener through an array, so any further button added to it shares the
        // same click handler.
        ImageView[] imageViews = new ImageView[]{mImageViewClose};
        for (int i = 0; i < imageViews.length; i ++) {
            imageViews[i].setOnClickListener(onClickListener);
        }

        // resetui touches both LinearLayouts, so it must run after the findViewById lookups above
        // or it would hit null references.
        resetui();
        return view;
    }
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncsceneuiinfo) {

    }
    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateaction, boolean success) {
        // The action is stored before any check, even for failed or unrelated actions, so
        // mStepCreateAction always holds the latest reported step.
        this.mStepCreateAction = stepcreateaction;
        if (stepcreateaction == StepCreateAction.StepCreateAction_SurfaceVertext_SelectSurface) {
            // On a failed face pick nothing changes and the face prompt stays up, so the user can
            // pick again.
            if (success) {
                mLinearLayoutObjectFace.setVisibility(View.GONE);
                mLinearLayoutObjectVertext.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (stepcreateaction == StepCreateAction.StepCreateAction_SurfaceVertext_SelectVertext) {
            // A successful vertex pick first confirms the step, then finishes the editor, then
            // resets so the panel reopens at the face prompt. A failed vertex pick leaves the
            // vertex prompt showing.
            if (success) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        // Starting state, with the face prompt shown and the vertex prompt hidden. It is reached
        // from view creation, close and finish.
        mLinearLayoutObjectFace.setVisibility(View.VISIBLE);
        mLinearLayoutObjectVertext.setVisibility(View.GONE);
    }
}
