/*
 * Drives a step-by-step panel for creating a symmetry axis: the host calls checkstepcreatestep as
 * each selection step completes, and the fragment swaps which LinearLayout prompt is visible and
 * reports back through mListener. The flow goes from picking a shape (confirmed with the select-ok
 * image), to choosing one of five axis types in the radio group, to picking the points, face or
 * edge that type needs, and ends on the settings panel with the copy switch. updateconfig packs
 * the switch state into a SymmetryAxisEdit for the listener, and initialconfig loads a stored one
 * back into the switch. resetui returns every panel to the shape-picking state after inflation,
 * close and finish.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.SymmetryAxisEdit;

/**
 * mListener, mModelEditorType and mStepCreateAction come from StepCreateFragment; every listener
 * call passes mModelEditorType so the host can tell which editor is reporting.
 */
public class UtilSymmetryAxisStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Step panels, each visible only while its selection step is pending; resetui hides all of
     * them except mLinearLayoutObject.
     */
    private LinearLayout mLinearLayoutObject, mLinearLayoutSubObject;
    private LinearLayout mLinearLayoutSetting;
    private LinearLayout mLinearLayoutAxisPlaneFirstPnt;
    private LinearLayout mLinearLayoutAxisPlaneSecondPnt;
    private LinearLayout mLinearLayoutAxisPlaneThirdPnt;

    private LinearLayout mLinearLayoutAxisCenterPnt;

    private LinearLayout mLinearLayoutAxisAxisStartPnt;
    private LinearLayout mLinearLayoutAxisAxisEndPnt;

    private LinearLayout mLinearLayoutAxisFace;
    private LinearLayout mLinearLayoutAxisEdge;

    private ImageView mImageViewClose, mImageViewSetOk;
    private ImageView mImageViewSelectOk;
    private RadioGroup mRadioGroupAxisType;
    private SwitchCompat mSwitchCopy;

    /**
     * Both newInstance and system recreation go through this no-argument constructor, so the
     * editor type is always set before any listener call.
     */
    public UtilSymmetryAxisStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_SYMMETRYAXIS;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UtilSymmetryAxisStepCreateFragment.
     */
    public static UtilSymmetryAxisStepCreateFragment newInstance(String param1, String param2) {
        UtilSymmetryAxisStepCreateFragment fragment = new UtilSymmetryAxisStepCreateFragment();
        // The strings go into the arguments Bundle rather than fields so they survive the fragment
        // being recreated; onCreate reads them back.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void updateconfig(){
        // A new SymmetryAxisEdit is built on every call with only mBooleanCopy set from the
        // switch, so onCreateView must have run first or mSwitchCopy is null.
        SymmetryAxisEdit editor = new SymmetryAxisEdit();
        editor.mBooleanCopy = mSwitchCopy.isChecked();
        mListener.onStepCreateFragmentConfig(mModelEditorType, editor);
    }
    @Override
    public void updatesceneui(AsyncSceneUIInfo info){

    }

    @Override
    public void initialconfig(Object config){
        // The cast throws ClassCastException for any other config type. Because setChecked here is
        // not a touch, the switch listener's isPressed test keeps it from echoing the value back
        // through updateconfig.
        SymmetryAxisEdit editor = (SymmetryAxisEdit)config;
        mSwitchCopy.setChecked(editor.mBooleanCopy);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_utilsymmetryaxis_step_create, container, false);


        mImageViewSetOk = v.findViewById(R.id.imageViewStepUtilSymmetrySetOk);
        mImageViewClose = v.findViewById(R.id.imageViewUtilSymmetryAxisName);
        mLinearLayoutObject = v.findViewById(R.id.linearLayoutUtilSymmetryAxisStepCreateObject);
        mLinearLayoutSubObject = v.findViewById(R.id.linearLayoutUtilSymmetryAxisStepCreateSubObject);
        mLinearLayoutSetting = v.findViewById(R.id.linearLayoutStepUtilSymmetrySetting);

        mImageViewSelectOk = v.findViewById(R.id.imageViewUtilSymmetryAxisSelect);

        mRadioGroupAxisType = v.findViewById(R.id.radioGroupUtilSymmetryAxisType);
        mLinearLayoutAxisPlaneFirstPnt = v.findViewById(R.id.linearLayoutUtilSymmetryAxisPlaneFirstPnt);
        mLinearLayoutAxisPlaneSecondPnt = v.findViewById(R.id.linearLayoutUtilSymmetryAxisPlaneSecondPnt);
        mLinearLayoutAxisPlaneThirdPnt = v.findViewById(R.id.linearLayoutUtilSymmetryAxisPlaneThirdPnt);
        mLinearLayoutAxisAxisStartPnt = v.findViewById(R.id.linearLayoutUtilSymmetryAxisAxisStartPnt);
        mLinearLayoutAxisAxisEndPnt = v.findViewById(R.id.linearLayoutUtilSymmetryAxisAxisEndPnt);
        mLinearLayoutAxisCenterPnt = v.findViewById(R.id.linearLayoutUtilSymmetryAxisCenterPnt);

        mLinearLayoutAxisFace = v.findViewById(R.id.linearLayoutUtilSymmetryAxisFace);
        mLinearLayoutAxisEdge = v.findViewById(R.id.linearLayoutUtilSymmetryAxisEdge);
        // One listener serves all three image views and tells them apart by reference identity.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if(view == mImageViewSetOk){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
                else if(view == mImageViewSelectOk){
                    // Reports the step stored by checkstepcreatestep (the shape step) as
                    // confirmed, then swaps the object panel for the sub-object panel.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutSubObject.setVisibility(View.VISIBLE);
                }
            }
        };

        ImageView[] imageViews = {
                mImageViewClose,
                mImageViewSetOk,
                mImageViewSelectOk};

        for(ImageView imageView: imageViews){
            imageView.setOnClickListener(l);
        }

        mSwitchCopy = v.findViewById(R.id.switchEditorModelSymmetryAxisCopy);
        mSwitchCopy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed is true only for a user touch, so programmatic changes such as
                // initialconfig do not send a config update.
                if(compoundButton.isPressed()){
                    updateconfig();
                }
            }
        });

        mRadioGroupAxisType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                View radioButton = radioGroup.findViewById(i);
                // clearCheck in resetui fires this callback with no checked id, for which
                // findViewById gives null; the null test plus isPressed limit the callback to user
                // taps.
                if (radioButton != null && radioButton.isPressed()){
                    int id = mRadioGroupAxisType.getCheckedRadioButtonId();
                    // Maps the checked button to a type code: one point 0, two points 1, three
                    // points 2, face 3, edge 4. Tapping the edge button sends 4; an unmatched id
                    // leaves the default 0.
                    int type = 0;
                    if (id == R.id.radioButtonUtilSymmetryAxisOnePoint){
                        type = 0;
                    }
                    else if(id == R.id.radioButtonUtilSymmetryAxisTwoPoint){
                        type = 1;
                    }
                    else if(id == R.id.radioButtonUtilSymmetryAxisThreePoint){
                        type = 2;
                    }
                    else if(id == R.id.radioButtonUtilSymmetryAxisFace){
                        type = 3;
                    }
                    else if(id == R.id.radioButtonUtilSymmetryAxisEdge){
                        type = 4;
                    }
                    mListener.onStepCreateFragmentSetType(mModelEditorType, type);
                }
            }
        });
        // resetui must run after every panel field above is assigned, since it sets the visibility
        // of each one.
        resetui();
        return v;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean select){
        // Stored before branching so a later select-ok tap reports this same step to the listener.
        mStepCreateAction = action;
        if(mStepCreateAction == StepCreateAction.StepCreateAction_UtilCreateSymmetryAxis_SelectShape){
            // Only this step reacts to select being false: deselecting the shape hides the
            // select-ok image again. All later steps ignore a false select.
            mImageViewSelectOk.setVisibility(select?View.VISIBLE:View.GONE);
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_UtilCreateSymmetryAxis_SelectAxisType){
            if(select) {
                // The checked radio button picks the first prompt of that axis type; for example
                // two points shows the start-point panel, whose step then chains to the end point
                // and on to settings. If nothing is checked, no prompt is shown but the step is
                // still confirmed.
                int id = mRadioGroupAxisType.getCheckedRadioButtonId();
                mLinearLayoutSubObject.setVisibility(View.GONE);
                if (id == R.id.radioButtonUtilSymmetryAxisOnePoint) {
                    mLinearLayoutAxisCenterPnt.setVisibility(View.VISIBLE);
                } else if (id == R.id.radioButtonUtilSymmetryAxisTwoPoint) {
                    mLinearLayoutAxisAxisStartPnt.setVisibility(View.VISIBLE);
                } else if (id == R.id.radioButtonUtilSymmetryAxisThreePoint) {
                    mLinearLayoutAxisPlaneFirstPnt.setVisibility(View.VISIBLE);
                } else if (id == R.id.radioButtonUtilSymmetryAxisFace) {
                    mLinearLayoutAxisFace.setVisibility(View.VISIBLE);
                } else if (id == R.id.radioButtonUtilSymmetryAxisEdge) {
                    mLinearLayoutAxisEdge.setVisibility(View.VISIBLE);
                }
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_UtilCreateSymmetryAxis_SelectAxisCenterPoint){
            if(select) {
                // Single-pick center point finishes selection: the settings panel appears and
                // updateconfig sends the current copy flag to the host.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutAxisCenterPnt.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
                updateconfig();
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_UtilCreateSymmetryAxis_SelectAxisAxisStartPoint){
            if(select) {
                // Intermediate step: hides its own prompt and shows the next one without showing
                // settings yet.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutAxisAxisStartPnt.setVisibility(View.GONE);
                mLinearLayoutAxisAxisEndPnt.setVisibility(View.VISIBLE);
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_UtilCreateSymmetryAxis_SelectAxisAxisEndPoint){
            if(select) {
                // End of the two-point chain; like the other final steps it shows settings and
                // pushes the config.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutAxisAxisEndPnt.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
                updateconfig();
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_UtilCreateSymmetryAxis_SelectAxisPlaneOnePoint){
            if(select) {
                // First of three plane points; each plane step hides its own prompt and reveals
                // the next.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutAxisPlaneFirstPnt.setVisibility(View.GONE);
                mLinearLayoutAxisPlaneSecondPnt.setVisibility(View.VISIBLE);
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_UtilCreateSymmetryAxis_SelectAxisPlaneTwoPoint){
            if(select) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutAxisPlaneSecondPnt.setVisibility(View.GONE);
                mLinearLayoutAxisPlaneThirdPnt.setVisibility(View.VISIBLE);
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_UtilCreateSymmetryAxis_SelectAxisPlaneThreePoint){
            if(select) {
                // Third plane point completes the three-point chain, so settings appear and the
                // config is sent.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutAxisPlaneThirdPnt.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
                updateconfig();
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_UtilCreateSymmetryAxis_SelectAxisPlaneFace){
            if(select) {
                // Face selection is a single step that goes straight to settings.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutAxisFace.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
                updateconfig();
            }
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_UtilCreateSymmetryAxis_SelectAxisPlaneEdge){
            if(select) {
                // Edge selection is likewise a single step ending in settings and a config update.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutAxisEdge.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
                updateconfig();
            }
        }
    }
    @Override
    public void resetui(){
        // Restores the shape-picking state: only the object panel is visible and the select-ok
        // image is hidden until the shape step reports a selection. The views must already be
        // inflated.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
        mImageViewSelectOk.setVisibility(View.GONE);
        mLinearLayoutAxisCenterPnt.setVisibility(View.GONE);
        mLinearLayoutAxisAxisStartPnt.setVisibility(View.GONE);
        mLinearLayoutAxisAxisEndPnt.setVisibility(View.GONE);
        mLinearLayoutAxisPlaneFirstPnt.setVisibility(View.GONE);
        mLinearLayoutAxisPlaneSecondPnt.setVisibility(View.GONE);
        mLinearLayoutAxisPlaneThirdPnt.setVisibility(View.GONE);
        mLinearLayoutAxisFace.setVisibility(View.GONE);
        mLinearLayoutAxisEdge.setVisibility(View.GONE);
        // Clearing the radio group means the next axis-type step shows no prompt until the user
        // taps a type again.
        mRadioGroupAxisType.clearCheck();
    }
}
