/*
 * Runs a three-stage panel that builds a TagentSurface from two picked edges: a first-edge prompt,
 * then a second-edge prompt, then a settings panel. The host moves the panel between stages by
 * calling checkstepcreatestep, which swaps which panel is visible and confirms each stage back to
 * mListener. In the settings stage, each switch flip by the user and each seek bar change rebuilds
 * a TagentSurfaceProp from all the controls in updateconfig and passes it to mListener. Close and
 * the settings OK button both report to mListener, and then resetui returns the panel to the first
 * stage.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.TagentSurfaceProp;

public class ExtendTagentSurfaceStepCreateFragment extends StepCreateFragment {

    /**
     * The three stage panels (first edge, second edge, settings). resetui and checkstepcreatestep
     * keep exactly one of them visible.
     */
    private LinearLayout mLinearLayoutFirstEdge;
    private LinearLayout mLinearLayoutSecondEdge;
    private LinearLayout mLinearLayoutSet;
    private ImageView mImageViewClose;
    private ImageView mImageViewSetOk;
    /**
     * All seven switches share one change listener. Each is read in updateconfig and written in
     * initialconfig.
     */
    private SwitchCompat mSwitchCompatInverse;
    private SwitchCompat mSwitchCompatInverse3;
    private SwitchCompat mSwitchCompatInverse4;
    private SwitchCompat mSwitchCompatFirstInverse;
    private SwitchCompat mSwitchCompatSecondInverse;
    private SwitchCompat mSwitchCompatFirstInverseEdge;
    private SwitchCompat mSwitchCompatSecondInverseEdge;
    /**
     * The seek bars report floats. updateconfig truncates each one to an int.
     */
    private CADInputSeekBar mCADInputSeekBarOrder;
    private CADInputSeekBar mCADInputSeekBarDegree;
    private CADInputSeekBar mCADInputSeekBarPtOnEdge;

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Every callback to mListener names this panel by the editor type set here.
     */
    public ExtendTagentSurfaceStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_TAGENTSURFACE;
    }

    /**
     * The two strings go into the arguments bundle, which the framework keeps when it re-creates
     * the fragment. onCreate then copies them into mParam1 and mParam2.
     */
    public static ExtendTagentSurfaceStepCreateFragment newInstance(String param1, String param2) {
        ExtendTagentSurfaceStepCreateFragment fragment = new ExtendTagentSurfaceStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor instead of
        // newInstance. The two string fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extendtagentsurface_step_create, container, false);
        mImageViewClose = view.findViewById(R.id.imageViewTagentSurfaceName);
        mLinearLayoutFirstEdge = view.findViewById(R.id.linearLayoutTagentSurfaceStepFirstEdge);
        mLinearLayoutSecondEdge = view.findViewById(R.id.linearLayoutTagentSurfaceStepSecondEdge);
        mSwitchCompatInverse = view.findViewById(R.id.switchTagentSurfaceInverse);
        mSwitchCompatInverse3 = view.findViewById(R.id.switchTagentSurfaceInverse3);
        mSwitchCompatInverse4 = view.findViewById(R.id.switchTagentSurfaceInverse4);
        mCADInputSeekBarOrder = view.findViewById(R.id.cadInputSeekBarTagentSurfaceOrder);
        mCADInputSeekBarPtOnEdge = view.findViewById(R.id.cadInputSeekBarTagentSurfacePts);
        mLinearLayoutSet = view.findViewById(R.id.linearLayoutTagentSurfaceSet);
        mImageViewSetOk = view.findViewById(R.id.imageViewTagentSurfaceOK);
        mCADInputSeekBarDegree = view.findViewById(R.id.cadInputSeekBarTagentSurfaceDegree);
        mSwitchCompatFirstInverse = view.findViewById(R.id.switchTagentSurfaceFirstInverse);
        mSwitchCompatSecondInverse = view.findViewById(R.id.switchTagentSurfaceSecondInverse);
        mSwitchCompatFirstInverseEdge = view.findViewById(R.id.switchTagentSurfaceFirstInverseEdge);
        mSwitchCompatSecondInverseEdge = view.findViewById(R.id.switchTagentSurfaceSecondInverseEdge);

        // One listener serves both buttons and tells them apart by reference. The outcome is
        // reported before resetui, so the host hears about it while the settings panel is still
        // showing. The reset afterwards readies the panel for the next run.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewSetOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = {
                mImageViewClose,
                mImageViewSetOk
        };
        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(onClickListener);
        }

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The check also fires on setChecked calls, such as those in initialconfig.
                // isPressed is true only during a user touch, so only user flips send a config.
                // Without this guard, initialconfig could send up to seven updates in a row.
                if (buttonView.isPressed()) {
                    updateconfig();
                }
            }
        };
        mSwitchCompatInverse3.setOnCheckedChangeListener(onCheckedChangeListener);
        mSwitchCompatInverse4.setOnCheckedChangeListener(onCheckedChangeListener);
        mSwitchCompatInverse.setOnCheckedChangeListener(onCheckedChangeListener);
        mSwitchCompatFirstInverse.setOnCheckedChangeListener(onCheckedChangeListener);
        mSwitchCompatSecondInverse.setOnCheckedChangeListener(onCheckedChangeListener);

        mSwitchCompatFirstInverseEdge.setOnCheckedChangeListener(onCheckedChangeListener);
        mSwitchCompatSecondInverseEdge.setOnCheckedChangeListener(onCheckedChangeListener);

        // Shared by all three seek bars. Only a value change matters. OK and cancel are ignored.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar sender, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar sender, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar sender, float value) {

            }
        };

        mCADInputSeekBarOrder.setListener(cadInputSeekBarListener);
        mCADInputSeekBarDegree.setListener(cadInputSeekBarListener);
        mCADInputSeekBarPtOnEdge.setListener(cadInputSeekBarListener);

        // This must come after the findViewById calls, because resetui uses the layout fields.
        // Those fields are null before onCreateView runs.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateaction, boolean checked) {
        this.mStepCreateAction = stepcreateaction;
        if (stepcreateaction == StepCreateAction.StepCreateAction_TagentSurface_SelectFirstEdge) {
            if (checked) {
                mLinearLayoutFirstEdge.setVisibility(View.GONE);
                mLinearLayoutSecondEdge.setVisibility(View.VISIBLE);
                // The stage is confirmed to the host only after the panels have been swapped.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (stepcreateaction == StepCreateAction.StepCreateAction_TagentSurface_SelectSecondEdge) {
            if (checked) {
                mLinearLayoutSecondEdge.setVisibility(View.GONE);
                mLinearLayoutSet.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                // Sends the current control values as soon as the settings panel appears. The host
                // then has a full config before the user touches anything.
                updateconfig();
            }
        }
    }

    @Override
    public void resetui() {
        // Returns to the first-edge stage, hiding the other two panels.
        mLinearLayoutFirstEdge.setVisibility(View.VISIBLE);
        mLinearLayoutSecondEdge.setVisibility(View.GONE);
        mLinearLayoutSet.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        TagentSurfaceProp tagentSurfaceProp = new TagentSurfaceProp();
        tagentSurfaceProp.mBooleanInverse = mSwitchCompatInverse.isChecked();
        tagentSurfaceProp.mIntOrder = (int) mCADInputSeekBarOrder.getFloatValue();
        tagentSurfaceProp.mIntDegree = (int) mCADInputSeekBarDegree.getFloatValue();
        tagentSurfaceProp.mIntFirstSurfaceSide = mSwitchCompatFirstInverse.isChecked() ? 1 : 0;
        tagentSurfaceProp.mIntSecondSurfaceSide = mSwitchCompatSecondInverse.isChecked() ? 1 : 0;
        tagentSurfaceProp.mBooleanFirstEdgeInverse = mSwitchCompatFirstInverseEdge.isChecked();
        tagentSurfaceProp.mBooleanSecondEdgeInverse = mSwitchCompatSecondInverseEdge.isChecked();
        tagentSurfaceProp.mIntPtOnEdge = (int) mCADInputSeekBarPtOnEdge.getFloatValue();
        tagentSurfaceProp.mBooleanInverse3 = mSwitchCompatInverse3.isChecked();
        tagentSurfaceProp.mBooleanInverse4 = mSwitchCompatInverse4.isChecked();
        mListener.onStepCreateFragmentConfig(mModelEditorType, tagentSurfaceProp);
    }

    @Override
    public void initialconfig(Object config) {
        TagentSurfaceProp tagentSurfaceProp = config instanceof TagentSurfaceProp ? (TagentSurfaceProp) config : new TagentSurfaceProp();
        mCADInputSeekBarOrder.initialValue(tagentSurfaceProp.mIntOrder);
        mCADInputSeekBarDegree.initialValue(tagentSurfaceProp.mIntDegree);
        mSwitchCompatInverse.setChecked(tagentSurfaceProp.mBooleanInverse);
        mSwitchCompatInverse3.setChecked(tagentSurfaceProp.mBooleanInverse3);
        mSwitchCompatInverse4.setChecked(tagentSurfaceProp.mBooleanInverse4);
        mSwitchCompatFirstInverse.setChecked(tagentSurfaceProp.mIntFirstSurfaceSide == 1);
        mSwitchCompatSecondInverse.setChecked(tagentSurfaceProp.mIntSecondSurfaceSide == 1);
        mSwitchCompatFirstInverseEdge.setChecked(tagentSurfaceProp.mBooleanFirstEdgeInverse);
        mSwitchCompatSecondInverseEdge.setChecked(tagentSurfaceProp.mBooleanSecondEdgeInverse);
        mCADInputSeekBarPtOnEdge.initialValue(tagentSurfaceProp.mIntPtOnEdge);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo sceneUIInfo) {

    }
}
