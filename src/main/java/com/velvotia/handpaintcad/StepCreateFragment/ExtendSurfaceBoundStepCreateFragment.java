/*
 * Runs the step UI for the MODEL_EDITOR_TYPE_EXTENDSURFACE_BOUND editor in two panels: an
 * edge-selection panel whose select-edge icon is shown only after the host reports a successful
 * SelectEdge step, and a settings panel with a keep check box and seek bars for maximum degree,
 * maximum segment and tolerance. The host feeds step results into checkstepcreatestep, and the
 * fragment answers through mListener with close, check-ok, config and finish callbacks tagged with
 * mModelEditorType. Any settings change packs all four controls into a new BoundSurfaceEdit and
 * sends it. initialconfig seeds the controls from a BoundSurfaceEdit, and every view-touching
 * method needs onCreateView to have run first.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.BoundSurfaceEdit;

public class ExtendSurfaceBoundStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private ImageView mImageViewSelectEdge;
    private CheckBox mCheckBoxKeep;
    private CADInputSeekBar mCADInputSeekBarMaxDegree;
    private CADInputSeekBar mCADInputSeekBarMaxSegment;
    private LinearLayout mLinearLayoutSetting;
    private ImageView mImageViewSettingOK;
    private CADInputSeekBar mCADInputSeekBarTolerance;

    public ExtendSurfaceBoundStepCreateFragment() {
        // Every listener callback below passes this value to identify this editor.
        this.mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_BOUND;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExtendSurfaceBoundStepCreateFragment.
     */
    public static ExtendSurfaceBoundStepCreateFragment newInstance(String param1, String param2) {
        ExtendSurfaceBoundStepCreateFragment fragment = new ExtendSurfaceBoundStepCreateFragment();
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
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extendsurface_bound_step_create, container, false);
        // These bindings must succeed before resetui, checkstepcreatestep, updateconfig or
        // initialconfig run, since all of them dereference these fields.
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewExtendSurfaceBoundName);
        mLinearLayoutObject = (LinearLayout) view.findViewById(R.id.linearLayoutExtendSurfaceBoundStepCreateEdge);
        mImageViewSelectEdge = (ImageView) view.findViewById(R.id.imageViewExtendSurfaceBoundSelectEdge);
        mCheckBoxKeep = (CheckBox) view.findViewById(R.id.checkBoxBoundSurfaceStepCreateKeep);
        mCADInputSeekBarMaxDegree = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarBoundSurfaceMaxDegree);
        mCADInputSeekBarMaxSegment = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarBoundSurfaceMaxSegment);
        mLinearLayoutSetting = (LinearLayout) view.findViewById(R.id.linearLayoutBoundSurfaceSetting);
        mImageViewSettingOK = (ImageView) view.findViewById(R.id.imageViewBoundSurfaceValueOk);
        mCADInputSeekBarTolerance = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarBoundSurfaceTolerance);

        // OnClickListener used.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are matched by reference, so one listener serves all three icons.
                if (v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if (v == mImageViewSelectEdge){
                    // No updateconfig call is made on this click. The host receives settings only
                    // when one of the four controls changes after this point.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                }
                else if (v == mImageViewSettingOK){
                    // Finish and Close both end with resetui, so the next use starts on edge
                    // selection with the select-edge icon hidden.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = new ImageView[]{mImageViewClose,mImageViewSelectEdge,mImageViewSettingOK};
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setOnClickListener(clickListener);
        }

        // CADInputSeekBarListener
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekbar, float value) {
            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekbar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekbar, float value) {
            }
        };
        // One listener is shared by all three bars. A change on any bar re-sends all four values,
        // not just the one that moved.
        mCADInputSeekBarMaxSegment.setListener(cadInputSeekBarListener);
        mCADInputSeekBarMaxDegree.setListener(cadInputSeekBarListener);
        mCADInputSeekBarTolerance.setListener(cadInputSeekBarListener);

        // OnCheckedChangeListener
        mCheckBoxKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the check box also re-sends the full set of four values.
                updateconfig();
            }
        });

        // Reset UI.
        resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean sucess) {
        this.mStepCreateAction = stepCreateAction;
        // The action is stored even when the step failed, so the next select-edge click reports
        // the most recently stored action.
        if (stepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceBound_SelectEdge){
            // If success.
            mImageViewSelectEdge.setVisibility(sucess ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void resetui() {
        // This is the starting state: the edge panel is shown, the settings panel is hidden, and
        // the select-edge icon is hidden until a successful step is reported.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mImageViewSelectEdge.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // A new BoundSurfaceEdit is built on every call, and this fragment keeps no reference to
        // it afterwards.
        BoundSurfaceEdit boundSurfaceEdit = new BoundSurfaceEdit();
        boundSurfaceEdit.mBooleanKeep  = mCheckBoxKeep.isChecked();
        // Degree and segment are cast to int, which truncates the fraction. For example, a bar
        // reading 3.7 sends 3.
        boundSurfaceEdit.mIntMaxDegree  = (int) mCADInputSeekBarMaxDegree.getFloatValue();
        boundSurfaceEdit.mIntMaxSegment  = (int) mCADInputSeekBarMaxSegment.getFloatValue();
        boundSurfaceEdit.mFloatTolerance  = mCADInputSeekBarTolerance.getFloatValue();

        mListener.onStepCreateFragmentConfig(mModelEditorType,boundSurfaceEdit);
    }

    @Override
    public void initialconfig(Object object) {
        // The object must be a BoundSurfaceEdit or the cast throws ClassCastException.
        BoundSurfaceEdit boundSurfaceEdit = (BoundSurfaceEdit) object;
        // If this changes the box's state, its listener runs updateconfig at once. That call reads
        // the seek bars before the lines below seed them, so reordering these lines changes what
        // that send carries.
        mCheckBoxKeep.setChecked(boundSurfaceEdit.mBooleanKeep);
        // The int degree and segment values are handed back to the bars as their starting values.
        mCADInputSeekBarMaxDegree.initialValue(boundSurfaceEdit.mIntMaxDegree);
        mCADInputSeekBarMaxSegment.initialValue(boundSurfaceEdit.mIntMaxSegment);
        mCADInputSeekBarTolerance.initialValue(boundSurfaceEdit.mFloatTolerance);
    }
}
