/*
 * Walks the user through the two object selections of a project-point step. The object panel shows
 * first, and an ok button appears while the A-object step is reported as initial. Pressing that
 * button confirms the step to mListener and swaps to the sub-object panel. When
 * checkstepcreatestep reports the B-object step as initial, the fragment confirms, finishes and
 * resets itself without further input. Close notifies mListener and resets; no configuration is
 * built or loaded, so updateconfig and initialconfig do nothing.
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

public class CreateProjectPointStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    /**
     * Confirms the A-object selection; it is visible only while the SelectAObject step is initial.
     */
    private ImageView mImageViewOkObject;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutObjectSub;
    private LinearLayout mLinearLayoutKeep;

    public CreateProjectPointStepCreateFragment() {
        super();
        // Every mListener call in this class passes this value as its editor type.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_PROJECTPOINT;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CreateProjectPointStepCreateFragment.
     */
    public static CreateProjectPointStepCreateFragment newInstance(String param1, String param2) {
        CreateProjectPointStepCreateFragment fragment = new CreateProjectPointStepCreateFragment();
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
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_create_projectpoint_step_create, container, false);

        mImageViewClose = root.findViewById(R.id.imageViewCreateProjectPointName);
        mImageViewOkObject = root.findViewById(R.id.imageViewCreateProjectPointObjectOk);

        mLinearLayoutObject = root.findViewById(R.id.linearLayoutCreateProjectPointStepCreateObject);
        mLinearLayoutObjectSub = root.findViewById(R.id.linearLayoutCreateProjectPointStepCreateSubObject);
        mLinearLayoutKeep = root.findViewById(R.id.linearLayoutCreateProjectPointSetting);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v){
                // Close resets the panels so a later use starts at the object selection again.
                if(v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if(v == mImageViewOkObject){
                    // Confirms whichever action checkstepcreatestep stored last, then moves the
                    // user on to the sub-object panel.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutObjectSub.setVisibility(View.VISIBLE);
                }
            }
        };
        ImageView[] imageViews = new ImageView[]{
                mImageViewClose, mImageViewOkObject
        };
        for(ImageView imageView : imageViews){
            imageView.setOnClickListener(onClickListener);
        }

        // Starts with the ok button hidden, so the user cannot confirm before the A-object step is
        // reported.
        resetui();

        return root;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean isStepCreateInitial) {
        // Stored so the ok button can confirm the current step; actions other than the two handled
        // here are stored and otherwise ignored.
        mStepCreateAction = stepCreateAction;
        if(mStepCreateAction == StepCreateAction.StepCreateAction_CreateProjectPoint_SelectAObject){
            // A non-initial report hides the button again, so confirming is possible only while
            // the step is initial.
            mImageViewOkObject.setVisibility(isStepCreateInitial ? View.VISIBLE : View.GONE);
        }else if(mStepCreateAction == StepCreateAction.StepCreateAction_CreateProjectPoint_SelectBObject){
            if(isStepCreateInitial){
                // The order is confirm, then finish, then reset, so the B-object step completes
                // the whole operation and the panel is ready for its next use.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void resetui() {
        // Restores the first stage: object panel shown, sub-object panel and ok button hidden.
        mImageViewOkObject.setVisibility(View.GONE);
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutObjectSub.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {

    }

    @Override
    public void initialconfig(Object object) {

    }
}
