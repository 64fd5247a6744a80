/*
 * Shows a single trim-edge panel with a confirm icon and a close icon, with no intermediate steps.
 * The host reports the current step through checkstepcreatestep, which only stores it. A tap on
 * the confirm icon forwards that stored step as check-ok and then finishes the operation, while
 * the close icon cancels. Both paths call resetui, which keeps the panel and the confirm icon
 * visible.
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

public class TrimEdgeStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObjectTrim;
    /**
     * Confirm icon; a tap sends check-ok and finish together.
     */
    private ImageView mImageViewTrimOk;

    private String mParam1;
    private String mParam2;


    public TrimEdgeStepCreateFragment() {
        // Tags listener calls from this fragment with the trim-edge editor type.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_TRIMEDGE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static TrimEdgeStepCreateFragment newInstance(String param1, String param2) {
        TrimEdgeStepCreateFragment fragment = new TrimEdgeStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was not created through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View thisView = inflater.inflate(R.layout.fragment_trimedge_step_create, container, false);

        mImageViewClose = thisView.findViewById(R.id.imageViewTrimEdgeName);
        mLinearLayoutObjectTrim = thisView.findViewById(R.id.linearLayoutTrimEdgeSelectTrimEdge);
        mImageViewTrimOk = thisView.findViewById(R.id.imageViewSelectTrimEdgeOk);

        View.OnClickListener stepCreateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewTrimOk) {
                    // Sends whichever step checkstepcreatestep stored last, then finish, so the
                    // listener sees the step before the operation ends.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = {mImageViewClose, mImageViewTrimOk};
        int imageViewCount = imageViews.length;
        int imageViewIndex;
        for (imageViewIndex = 0; imageViewIndex < imageViewCount; imageViewIndex++) {
            imageViews[imageViewIndex].setOnClickListener(stepCreateClickListener);
        }

        resetui();
        return thisView;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean outbool) {
        // No panel changes here whatever outbool is; the stored value waits for the confirm tap.
        mStepCreateAction = stepCreateAction;
    }

    public void resetui() {
        // Nothing in this class hides these views, so this restores the panel's only state.
        mLinearLayoutObjectTrim.setVisibility(View.VISIBLE);
        mImageViewTrimOk.setVisibility(View.VISIBLE);
    }

    /**
     * The operation has no settings, so the config hooks and the scene update do nothing.
     */
    public void initialconfig(Object config) {

    }

    public void updateconfig() {

    }

    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
