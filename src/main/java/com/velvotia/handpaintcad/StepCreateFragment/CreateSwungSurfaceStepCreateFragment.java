/*
 * Runs the pick-and-adjust panel for the swung-surface editor. The user picks edge A, then edge B,
 * then tunes one float value with a CADInputSeekBar and confirms with the OK icon.
 * checkstepcreatestep moves to the next section on each successful pick, and after edge B it shows
 * the settings row and sends a first SwungSurfaceEdit through updateconfig. Every later seek bar
 * change builds a fresh SwungSurfaceEdit for mListener, so the host always holds the current
 * value. initialconfig fills the seek bar from a host config and needs onCreateView to have run
 * first, because the seek bar reference is null until then.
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
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.SwungSurfaceEdit;

public class CreateSwungSurfaceStepCreateFragment extends StepCreateFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObjectA;
    private LinearLayout mLinearLayoutObjectB;
    private ImageView mImageViewOk;

    private LinearLayout mLinearLayoutSetting;
    private CADInputSeekBar mCADInputSeekBarValue;



    private String mParam1;
    private String mParam2;

    public CreateSwungSurfaceStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_SWUNGSURFACE;
    }

    public static CreateSwungSurfaceStepCreateFragment newInstance(String param1, String param2) {
        CreateSwungSurfaceStepCreateFragment fragment = new CreateSwungSurfaceStepCreateFragment();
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
        // editconfig must be a SwungSurfaceEdit, otherwise the cast throws ClassCastException.
        // Only mFloatValue is read from it.
        SwungSurfaceEdit swungsurfaceedit = (SwungSurfaceEdit)editconfig;
        mCADInputSeekBarValue.initialValue(swungsurfaceedit.mFloatValue);
    }

    @Override
    public void updateconfig() {
        // A new object is made on each call, so configs already passed to the listener are never
        // changed by later edits from this method.
        SwungSurfaceEdit swungsurfaceedit = new SwungSurfaceEdit();
        swungsurfaceedit.mFloatValue = mCADInputSeekBarValue.getFloatValue();

        // The host receives the value tagged with this editor's type. For example, dragging the
        // bar to 2.5 sends a SwungSurfaceEdit whose mFloatValue is 2.5.
        mListener.onStepCreateFragmentConfig(mModelEditorType, swungsurfaceedit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_createswungsurface_step_create, container, false);

        // The view under this id acts as the close button.
        mImageViewClose = view.findViewById(R.id.imageViewSwungSurfaceName);
        mLinearLayoutObjectA = view.findViewById(R.id.linearLayoutSwungSurfaceStepCreateObjectA);
        mLinearLayoutObjectB = view.findViewById(R.id.linearLayoutSwungSurfaceStepCreateObjectB);
        mImageViewOk = view.findViewById(R.id.imageViewSwungSurfaceStepCreateOk);

        mLinearLayoutSetting = view.findViewById(R.id.linearLayoutSwungSurfaceStepCreateValue);
        mCADInputSeekBarValue = view.findViewById(R.id.cadInputSeekBarSwungSurfaceStepCreateValue);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close cancels and OK finishes with the value last sent through updateconfig.
                // Both reset the panel to the edge A prompt.
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = new ImageView[]{mImageViewClose, mImageViewOk};
        for (int i = 0; i < imageViews.length; i ++) {
            imageViews[i].setOnClickListener(onClickListener);
        }
        // Only the change callback acts, so each value is pushed to the host as it changes. Cancel
        // and OK raised by the seek bar itself are ignored.
        mCADInputSeekBarValue.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadinputseekbar, float value) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadinputseekbar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadinputseekbar, float value) {

            }
        });
        // resetui must follow the lookups above, because it sets visibility on all three sections.
        resetui();
        return view;
    }
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncsceneuiinfo) {

    }
    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateaction, boolean success) {
        // Stored for every report, successful or not.
        this.mStepCreateAction = stepcreateaction;
        if (stepcreateaction == StepCreateAction.StepCreateAction_SwungSurface_SelectEdgeA) {
            // A successful edge A pick swaps prompt A for prompt B. A failure leaves prompt A
            // showing for another try.
            if (success) {
                mLinearLayoutObjectA.setVisibility(View.GONE);
                mLinearLayoutObjectB.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (stepcreateaction == StepCreateAction.StepCreateAction_SwungSurface_SelectEdgeB) {
            if (success) {
                // After edge B, the settings row replaces prompt B and the step is confirmed.
                // updateconfig then runs at once, so the host has a config before the user moves
                // the slider.
                mLinearLayoutObjectB.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);

                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                updateconfig();
            }
        }
    }

    @Override
    public void resetui() {
        // Starting state, with only the edge A prompt visible. The prompt for edge B and the
        // settings row are hidden.
        mLinearLayoutObjectA.setVisibility(View.VISIBLE);
        mLinearLayoutObjectB.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }
}
