/*
 * Steps the user through a draft loft: select a shape, then a path, then confirm a settings panel
 * whose only option is the solid switch. The host drives progress by calling checkstepcreatestep
 * with each step's result. That method confirms the step through the inherited mListener and swaps
 * the visible sections. updateconfig reads the switch into a new ModelDraftLoftEdit, and
 * initialconfig writes one back. resetui rewinds to the shape section after inflation, on close
 * and on finish.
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
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ModelDraftLoftEdit;

/**
 * Create Draft Loft
 */
public class LoftDraftLoftStepCreateFragment extends StepCreateFragment {

    // initial the param
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    //the param
    private String mParam1;
    private String mParam2;

    // ui

    // close
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;
    /**
     * The only setting. Its checked state becomes mBooleanSolid in the configuration sent to the
     * host.
     */
    private SwitchCompat mSwitchSolid;
    private LinearLayout mLinearLayoutSetting;
    private ImageView mImageViewSetOk;

    /**
     * Tags every listener call with the draft loft editor type, so the host can route the calls.
     */
    public LoftDraftLoftStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_LOFT_TYPE_DRAFTLOFT;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment loft_draftloft_step_create.
     */
    public static LoftDraftLoftStepCreateFragment newInstance(String param1, String param2) {
        // The strings go into the arguments Bundle so they survive recreation; onCreate reads them
        // back.
        LoftDraftLoftStepCreateFragment fragment = new LoftDraftLoftStepCreateFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_loftdraftloft_step_create, container, false);

        // init the ui
        mImageViewClose = view.findViewById(R.id.imageViewLoftDraftLoftName);
        // These fields must be set before any step method runs, because checkstepcreatestep and
        // resetui use them without null checks.
        mLinearLayoutObject = view.findViewById(R.id.linearLayoutLoftDraftLoftStepCreateObject);
        mLinearLayoutSubObject = view.findViewById(R.id.linearLayoutLoftDraftLoftStepCreateSubObject);
        mSwitchSolid = view.findViewById(R.id.switchDraftLoftSolid);
        mLinearLayoutSetting = view.findViewById(R.id.linearLayoutStepUtilSymmetrySetting);
        mImageViewSetOk = view.findViewById(R.id.imageViewStepUtilSymmetrySetOk);

        // solid 创建实体
        CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 开创建实体
                if (buttonView.isPressed()) {
                    // Forwards only user taps, so setChecked in initialconfig restores the switch
                    // without echoing a configuration back to the host.
                    updateconfig();
                }
            }
        };
        mSwitchSolid.setOnCheckedChangeListener(myCheckedChangeListener);

        // close/ok
        View.OnClickListener myOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewSetOk) {
                    // Finishing skips onStepCreateFragmentCheckOk. The last confirmed step is the
                    // path selection, which checkstepcreatestep reported.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        // set the listener
        mImageViewClose.setOnClickListener(myOnClickListener);
        mImageViewSetOk.setOnClickListener(myOnClickListener);


        // init the ui
        resetui();

        return view;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo _asyncSceneUIInfo) {

    }

    @Override
    public void updateconfig() {
        ModelDraftLoftEdit modelDraftLoftEdit = new ModelDraftLoftEdit();
        modelDraftLoftEdit.mBooleanSolid = mSwitchSolid.isChecked();
        // call the listener
        mListener.onStepCreateFragmentConfig(mModelEditorType, modelDraftLoftEdit);
    }

    @Override
    public void initialconfig(Object _object) {
        // Expects a ModelDraftLoftEdit; any other type throws ClassCastException here.
        ModelDraftLoftEdit modelDraftLoftEdit = (ModelDraftLoftEdit) _object;
        mSwitchSolid.setChecked(modelDraftLoftEdit.mBooleanSolid);
    }

    @Override
    public void checkstepcreatestep(StepCreateAction _stepCreateAction, boolean _result) {
        mStepCreateAction = _stepCreateAction;
        // Only the shape and path steps change the panel. A failed result, or any other action,
        // only records mStepCreateAction.
        if (_stepCreateAction == StepCreateAction.StepCreateAction_LoftCreateDraftLoft_SelectShape) {
            if (_result) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        } else if (_stepCreateAction == StepCreateAction.StepCreateAction_LoftCreateDraftLoft_SelectPath) {
            // On a valid path the step is confirmed and the current switch value is sent once, so
            // the host has a configuration even if the switch is never touched before OK.
            if (_result) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                // update 一遍参数
                updateconfig();
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void resetui() {
        // The switch is not reset here, so the solid choice carries over to the next draft loft.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }


}
