/*
 * Drives the on-screen steps for building a circle from three picked objects, showing one prompt
 * panel at a time. The host reports each pick through checkstepcreatestep. Each confirmed pick
 * sends a check-ok to the inherited listener and swaps the current prompt for the next. The third
 * confirmed pick also sends finish. resetui rewinds to the first prompt and runs on view creation,
 * on close and on finish.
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

public class TagentTagentTagentCircleStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    /**
     * Three prompt panels, one per pick; checkstepcreatestep and resetui always leave exactly one
     * of them visible.
     */
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;
    private LinearLayout mLinearLayoutThirdObject;

    private String mParam1;
    private String mParam2;


    public TagentTagentTagentCircleStepCreateFragment() {
        // Sets the inherited editor type at construction, so every listener call from this
        // fragment is tagged with it.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_TAGENTTAGENTTAGENT;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static TagentTagentTagentCircleStepCreateFragment newInstance(String param1, String param2) {
        // The strings travel in the arguments bundle so the framework can restore them when it
        // recreates the fragment through the no-argument constructor.
        TagentTagentTagentCircleStepCreateFragment fragment = new TagentTagentTagentCircleStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; the params then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View thisView = inflater.inflate(R.layout.fragment_tagenttagenttagentcircle_step_create, container, false);

        mImageViewClose = thisView.findViewById(R.id.imageViewTagentTagentTagentCircleName);
        mLinearLayoutObject = thisView.findViewById(R.id.linearLayoutTagentTagentTagentCircleStepCreateObject);
        mLinearLayoutSubObject = thisView.findViewById(R.id.linearLayoutTagentTagentTagentCircleStepCreateSubObject);
        mLinearLayoutThirdObject = thisView.findViewById(R.id.linearLayoutTagentTagentTagentCircleStepCreateThirdObject);

        View.OnClickListener stepCreateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close is reported first and the panels are rewound afterwards, so the next
                // session starts at the first pick.
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = {mImageViewClose};
        int imageViewCount = imageViews.length;
        int imageViewIndex;
        for (imageViewIndex = 0; imageViewIndex < imageViewCount; imageViewIndex++) {
            imageViews[imageViewIndex].setOnClickListener(stepCreateClickListener);
        }

        // Overrides whatever visibility the layout file declares, so the flow always opens on the
        // first prompt.
        resetui();
        return thisView;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean outbool) {
        // The action is stored even when outbool is false; a failed pick changes no panel, so the
        // user stays on the same prompt and can try again.
        mStepCreateAction = stepCreateAction;
        if (mStepCreateAction ==
                StepCreateAction.StepCreateAction_CreateStandardModel_TagentTagentTagentCircle_SelectAObject) {
            // Example: a confirmed first pick sends check-ok for SelectAObject, hides the first
            // panel and shows the second; a confirmed second pick then moves on to the third
            // panel.
            if (outbool == true) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        } else if (mStepCreateAction ==
                StepCreateAction.StepCreateAction_CreateStandardModel_TagentTagentTagentCircle_SelectBObject) {
            if (outbool == true) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mLinearLayoutThirdObject.setVisibility(View.VISIBLE);
            }
        } else if (mStepCreateAction ==
                StepCreateAction.StepCreateAction_CreateStandardModel_TagentTagentTagentCircle_SelectCObject) {
            // The third confirmed pick sends check-ok, then finish, then rewinds, so the listener
            // sees the last step before the operation ends.
            if (outbool == true) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    public void resetui() {
        // Requires onCreateView to have bound the panels first.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mLinearLayoutThirdObject.setVisibility(View.GONE);
    }

    /**
     * This operation has no settings, so the config hooks and the scene update do nothing.
     */
    public void initialconfig(Object config) {

    }

    public void updateconfig() {

    }

    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

}
