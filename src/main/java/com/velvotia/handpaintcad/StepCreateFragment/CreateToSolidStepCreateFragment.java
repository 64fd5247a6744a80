/*
 * Shows a one-step panel for the MODEL_EDITOR_TYPE_TOSOLID editor, whose OK icon appears only
 * while the host reports a valid object selection. checkstepcreatestep sets the OK icon's
 * visibility from the success flag. OK finishes and close cancels, both through the inherited
 * mListener, and each resets OK to hidden. No settings are exchanged, so initialconfig and
 * updateconfig do nothing here.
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

public class CreateToSolidStepCreateFragment extends StepCreateFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewOk;
    private ImageView mImageViewClose;

    private String mParam1;
    private String mParam2;

    public CreateToSolidStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_TOSOLID;
    }

    public static CreateToSolidStepCreateFragment newInstance(String param1, String param2) {
        CreateToSolidStepCreateFragment fragment = new CreateToSolidStepCreateFragment();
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
    public void initialconfig(Object editconfig) {

    }

    @Override
    public void updateconfig() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_create_tosolid_step_create, container, false);

        // Close is always tappable. OK is looked up so the step check and resetui can show or hide
        // it.
        mImageViewClose = view.findViewById(R.id.imageViewCreateToSolidStepCreateClose);

        mImageViewOk = view.findViewById(R.id.imageViewCreateToSolidStepCreateOk);


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK can only be tapped while it is visible, which needs a prior successful
                // selection report. After finishing, OK is hidden until the next success.
                if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                } else if (v == mImageViewClose) {
                    // Cancels the editor and hides OK, so a reopened panel starts without a stale
                    // confirmation.
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        // Both buttons share one handler, which tells them apart by reference.
        ImageView[] imageViews = new ImageView[]{mImageViewClose, mImageViewOk};
        for (int i = 0; i < imageViews.length; i ++) {
            imageViews[i].setOnClickListener(onClickListener);
        }

        // Runs after the lookup so OK starts hidden when the view is first shown.
        resetui();
        return view;
    }
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncsceneuiinfo) {

    }
    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateaction, boolean success) {
        // Stored for every action, even ones this panel ignores.
        this.mStepCreateAction = stepcreateaction;
        if (stepcreateaction == StepCreateAction.StepCreateAction_CreateToSolid_SelectObject) {
            // A failed report hides OK again, so OK always reflects the latest result: a success
            // followed by a failure leaves it GONE. Actions other than SelectObject do not change
            // it.
            mImageViewOk.setVisibility(success ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void resetui() {
        // The only reset state is a hidden OK icon.
        mImageViewOk.setVisibility(View.GONE);
    }
}
