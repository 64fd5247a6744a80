/*
 * Drives a two-step gradual path loft panel: the user selects a path, then an edge, and can then
 * finish, while a solid switch and a keep checkbox set the options. checkstepcreatestep receives
 * each step result from outside and records the current action. Once the path step passes, it
 * swaps the path prompt for the edge prompt. It shows the confirm button only while the edge step
 * is valid. Option changes made by touch are packed into a ModelGradualLoftEdit and sent through
 * mListener, and initialconfig copies stored options back into the widgets; all view fields are
 * set in onCreateView, so the other methods need the view to exist first.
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

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ModelGradualLoftEdit;

public class GradualPathLoftStepCreateFragment extends StepCreateFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    private ImageView mImageViewClose;
    private ImageView mImageViewNextOk;
    private LinearLayout mLinearLayoutSelectEdge;
    private LinearLayout mLinearLayoutSelectPath;

    private LinearLayout mLinearLayoutSet;
    private SwitchCompat mSwitchCompatSolid;
    private CheckBox mCheckBoxKeep;

    /**
     * Sets the editor type before any lifecycle call, so every callback this fragment makes to
     * mListener carries MODEL_EDITOR_TYPE_GRADUALPATHLOFT.
     */
    public GradualPathLoftStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_GRADUALPATHLOFT;
    }


    /**
     * Both strings go into the argument Bundle that onCreate reads back; fragment arguments are
     * kept when the system recreates the fragment, which constructor parameters are not.
     */
    public static GradualPathLoftStepCreateFragment newInstance(String param1, String param2) {
        GradualPathLoftStepCreateFragment fragment = new GradualPathLoftStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor instead of
        // newInstance, and the two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gradual_path_loft_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewGradualPathLoftStepCreateClose);
        mImageViewNextOk = (ImageView) view.findViewById(R.id.imageViewGradualPathLoftStepCreateStepOk);

        mLinearLayoutSelectEdge = (LinearLayout) view.findViewById(R.id.linearLayoutGradualPathLoftStepCreateEdge);
        mLinearLayoutSelectPath = (LinearLayout) view.findViewById(R.id.linearLayoutGradualPathLoftStepCreatePath);

        mLinearLayoutSet = (LinearLayout) view.findViewById(R.id.linearLayoutGradualPathLoftStepCreateSetting);
        mSwitchCompatSolid = (SwitchCompat) view.findViewById(R.id.switchGradualPathLoftStepCreateSolid);
        mCheckBoxKeep =view.findViewById(R.id.checkBoxStepCreateKeep);


        // One listener serves both buttons by comparing view identity. Close and finish both reset
        // the panel afterwards, so the next use starts again at the path step.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if (v == mImageViewNextOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView []views = new ImageView[]{mImageViewClose,mImageViewNextOk};
        for (ImageView view1:
                views) {
            view1.setOnClickListener(listener);
        }

        // Only user-initiated changes push the configuration
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // resetui and initialconfig call setChecked, which fires this listener too, but
                // isPressed is false then, so restoring widget states never sends a config back to
                // mListener.
                if (buttonView.isPressed())
                    updateconfig();
            }
        };

        mSwitchCompatSolid.setOnCheckedChangeListener(checkedChangeListener);
        mCheckBoxKeep.setOnCheckedChangeListener(checkedChangeListener);




        // Puts the panel in its starting state before it is shown; resetui dereferences the fields
        // found above, so it has to run after them.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction mStepCreateAction, boolean cando) {
        this.mStepCreateAction = mStepCreateAction;
        // Path accepted: hide the path prompt, show the edge prompt and report the step. A false
        // cando changes nothing, so the user stays on the path prompt.
        if (this.mStepCreateAction == StepCreateAction.StepCreateAction_GradualPathLoft_SelectPath) {
            if (cando) {
                mLinearLayoutSelectPath.setVisibility(View.GONE);
                mLinearLayoutSelectEdge.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (this.mStepCreateAction == StepCreateAction.StepCreateAction_GradualPathLoft_SelectEdge) {
            // On the edge step the confirm button follows validity both ways; for example, a true
            // result shows it and a later false result hides it again.
            mImageViewNextOk.setVisibility(cando?View.VISIBLE:View.GONE);

        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectPath.setVisibility(View.VISIBLE);
        mLinearLayoutSelectEdge.setVisibility(View.GONE);
        mImageViewNextOk.setVisibility(View.GONE);


        mLinearLayoutSet.setVisibility(View.VISIBLE);
        // Only the solid switch is cleared here; the keep checkbox keeps whatever state it had.
        mSwitchCompatSolid.setChecked(false);

    }

    @Override
    public void updateconfig() {
        // A new ModelGradualLoftEdit is built on every change and carries both current widget
        // states, not just the one that changed.
        ModelGradualLoftEdit modelGradualLoftEdit = new ModelGradualLoftEdit();
        modelGradualLoftEdit.mBooleanSolid = mSwitchCompatSolid.isChecked();
        modelGradualLoftEdit.mBooleanKeep = mCheckBoxKeep.isChecked();

        mListener.onStepCreateFragmentConfig(mModelEditorType, modelGradualLoftEdit);

    }

    @Override
    public void initialconfig(Object config) {
        // config must be a ModelGradualLoftEdit: another type throws ClassCastException here, and
        // null throws NullPointerException on the next line.
        ModelGradualLoftEdit modelGradualLoftEdit = (ModelGradualLoftEdit)config;
        mSwitchCompatSolid.setChecked(modelGradualLoftEdit.mBooleanSolid);

        mCheckBoxKeep.setChecked(modelGradualLoftEdit.mBooleanKeep);

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo scenceuiinfo) {

    }
}
