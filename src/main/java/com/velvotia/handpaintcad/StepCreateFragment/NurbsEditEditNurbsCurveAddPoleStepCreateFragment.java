/*
 * Drives the settings panel for the MODEL_EDITOR_TYPE_EDITNURBSCURVE_ADDPOLE editor type. The view
 * starts in a selection section, and once a passing
 * StpeCreateAction_EditNurbsCurveAddPole_SelectCurve check arrives it switches to a section with a
 * single position seek bar. Each bar change sends a new EditNurbsCurveAddPoleEdit carrying the bar
 * value through mListener, and updatesceneui lets the scene push a value back into the bar. Close
 * and finish notify the listener and reset to the selection section.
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
import com.velvotia.handpaintcad.StepCreateEdit.EditNurbsCurveAddPoleEdit;

public class NurbsEditEditNurbsCurveAddPoleStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private LinearLayout mLinearLayoutSelectFace;
    private ImageView mImageViewClose;

    private LinearLayout mLinearLayoutValue;
    private CADInputSeekBar mSeekBarSize;
    private ImageView mImageViewSetOk;

    private String mParam1;
    private String mParam2;


    /**
     * Fixing the editor type here tags every listener call from this fragment.
     */
    public NurbsEditEditNurbsCurveAddPoleStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE_ADDPOLE;
    }


    public static NurbsEditEditNurbsCurveAddPoleStepCreateFragment newInstance(String param1, String param2) {
        NurbsEditEditNurbsCurveAddPoleStepCreateFragment fragment = new NurbsEditEditNurbsCurveAddPoleStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the no-arg constructor is used directly, leaving both params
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
        View viewfrag = inflater.inflate(R.layout.fragment_nurbsedit_editnurbscurveaddpole_step_create, container, false);
        // Widgets are captured here, so resetui, updateconfig, initialconfig and updatesceneui
        // need onCreateView to have run first.
        mImageViewClose = viewfrag.findViewById(R.id.imageViewNURBSEditEditNurbsCurveAddPoleName);

        mLinearLayoutSelectFace = viewfrag.findViewById(R.id.linearLayoutNURBSEditEditNurbsCurveAddPoleStepCreateObject);
        mLinearLayoutValue = viewfrag.findViewById(R.id.linearLayoutNURBSEditEditNurbsCurveAddPoleSetting);
        mImageViewSetOk = viewfrag.findViewById(R.id.imageViewNURBSEditEditNurbsCurveAddPoleSetOk);

        mSeekBarSize = viewfrag.findViewById(R.id.seekBarNURBSEditEditNurbsCurveAddPoleUVPosition);

        // Only close and set-ok are wired. Both report to the listener first and then return the
        // panel to the selection state.
        View.OnClickListener onclickListener = new View.OnClickListener() {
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
        ImageView [] images = new ImageView[]{mImageViewClose, mImageViewSetOk};
        for (ImageView image:images) {
            image.setOnClickListener(onclickListener);
        }
        // Each change of the position bar immediately resends the configuration, and OK and cancel
        // events are ignored.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar bar, float value) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar bar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar bar, float value) {

            }
        };
        mSeekBarSize.setListener(cadInputSeekBarListener);
        resetui();
        return viewfrag;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateaction, boolean pass) {
        // On a passing select-curve step, the check is confirmed to the listener first.
        // updateconfig then sends the bar's current value at once, so the listener holds a
        // position before the user touches the bar. Any other action, including SelectPosition,
        // only records the step.
        mStepCreateAction = stepcreateaction;
        if(mStepCreateAction == StepCreateAction.StpeCreateAction_EditNurbsCurveAddPole_SelectCurve){
            if(pass) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                updateconfig();
                mLinearLayoutSelectFace.setVisibility(View.GONE);
                mLinearLayoutValue.setVisibility(View.VISIBLE);
           }
        }
        else if(StepCreateAction.StpeCreateAction_EditNurbsCurveAddPole_SelectPosition == mStepCreateAction){

        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo scenuiinfo) {
        // Mirrors the position reported by the scene into the bar, which keeps the slider matched
        // to the scene.
        mSeekBarSize.initialValue(scenuiinfo.mFloatValue);
    }

    @Override
    public void resetui() {
        // Shows the selection section, hides the settings section and keeps close visible.
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {
        // Each call creates a new edit holding only the bar position, so earlier notifications are
        // never mutated.
        EditNurbsCurveAddPoleEdit editNurbsCurveAddPoleEdit = new EditNurbsCurveAddPoleEdit();
        editNurbsCurveAddPoleEdit.mFloatPosition = mSeekBarSize.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, editNurbsCurveAddPoleEdit);
    }

    @Override
    public void initialconfig(Object config) {
        // The cast throws ClassCastException for any other config type. Only mFloatPosition is
        // read, and the passed object is left unchanged.
        EditNurbsCurveAddPoleEdit editNurbsCurveAddPoleEdit = (EditNurbsCurveAddPoleEdit)config;
        mSeekBarSize.initialValue(editNurbsCurveAddPoleEdit.mFloatPosition);
    }
}
