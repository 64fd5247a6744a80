/*
 * Shows a two-button panel for the MODEL_EDITOR_TYPE_COMBINE tool: Close is always offered, and Ok
 * only while the host reports a valid selection through checkstepcreatestep. Both buttons pass
 * mModelEditorType to the inherited mListener and then call resetui, which hides Ok again so each
 * session starts with no finish action. The tool has no settings, so the config and scene hooks
 * are empty.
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

public class CreateCombineStepCreateFragment extends StepCreateFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Android recreates fragments through this constructor, so the editor type is set here rather
     * than in newInstance.
     */
    public CreateCombineStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_COMBINE;
    }

    public static CreateCombineStepCreateFragment newInstance(String param1, String param2) {
        CreateCombineStepCreateFragment fragment = new CreateCombineStepCreateFragment();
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
        View fragmentView = inflater.inflate(R.layout.fragment_create_combine_step_create, container, false);

        mImageViewClose = (ImageView)fragmentView.findViewById(R.id.imageViewCreateCombineStepCreateClose);
        mImageViewOk = (ImageView)fragmentView.findViewById(R.id.imageViewCreateCombineStepCreateOk);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing and closing both end in resetui, so Ok stays hidden until the host
                // confirms a new selection.
                if (view == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                } else
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView []imageViews = new ImageView[]{
            mImageViewClose,
            mImageViewOk
        };

        for (int nImageView=0; nImageView<imageViews.length; nImageView++) {
            imageViews[nImageView].setOnClickListener(onClickListener);
        }
        // Ok starts hidden. The views must be assigned before this call, because resetui
        // dereferences mImageViewOk.
        resetui();
        return fragmentView;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bSet) {
        // Only the selection step affects the UI. True shows Ok and false hides it, so clearing
        // the selection removes the finish action. Other actions are stored but change nothing.
        mStepCreateAction = stepCreateAction;

        if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateCombine_SelectObject) {
            mImageViewOk.setVisibility(bSet?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void resetui() {
        mImageViewOk.setVisibility(View.GONE);
    }

    /**
     * This tool has no settings, so nothing is sent to the listener, and incoming config or scene
     * info is ignored.
     */
    @Override
    public void updateconfig() {

    }

    @Override
    public void initialconfig(Object object) {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
