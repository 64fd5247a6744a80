/*
 * Drives the on-screen panel for the pipe-loft step of loft creation, which walks the user through
 * three sections shown one at a time: picking the shape, picking the path, then the settings. The
 * host reports each finished selection through checkstepcreatestep, which hides the current
 * section and reveals the next. Close and Ok report to the listener and return the panel to the
 * first section. The Keep checkbox sends a fresh PipeLoftEdit to the listener whenever the user
 * toggles it, and initialconfig loads the host's value into it. onCreateView must run before the
 * other overrides, since they all use the views it looks up.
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
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.PipeLoftEdit;

public class LoftPipeLoftStepCreateFragment extends StepCreateFragment {
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;
    private LinearLayout mLinearLayoutSetting;
    private ImageView mImageViewOk;
    private CheckBox mCheckBoxKeep;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The editor type set here is passed with every listener call below, so the host can tell
     * which panel is reporting.
     */
    public LoftPipeLoftStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_LOFT_TYPE_PIPELOFT;
    }

    /**
     * The two strings go into the arguments bundle rather than fields so that they survive
     * re-creation of the fragment; onCreate reads them back.
     */
    public static LoftPipeLoftStepCreateFragment newInstance(String param1, String param2) {
        LoftPipeLoftStepCreateFragment fragment = new LoftPipeLoftStepCreateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param1);
        bundle.putString(ARG_PARAM2, param2);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment is built with the bare constructor instead of
        // newInstance, so both strings then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_loftpipeloft_step_create, container, false);

        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewLoftPipeLoftName);
        mLinearLayoutObject = (LinearLayout) view.findViewById(R.id.linearLayoutLoftPipeLoftStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout) view.findViewById(R.id.linearLayoutLoftPipeLoftStepCreateSubObject);
        mLinearLayoutSetting = (LinearLayout) view.findViewById(R.id.linearLayoutPipeLoftSetting);
        mCheckBoxKeep = (CheckBox) view.findViewById(R.id.checkBoxStepCreateKeep);
        mImageViewOk = (ImageView) view.findViewById( R.id.imageViewPipeLoftStepCreateOk);
        // One listener serves both buttons and tells them apart by object identity against the
        // fields assigned just above.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == mImageViewClose){
                    // close ui
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    // Resetting after the listener call means the next time the panel is shown it
                    // starts again at the shape section.
                    resetui();
                }else if(v == mImageViewOk){
                    // step go next
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = {mImageViewClose, mImageViewOk};
        for(ImageView imageView : imageViews){
            imageView.setOnClickListener(onClickListener);
        }
        mCheckBoxKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user tap, so the programmatic setChecked in
                // initialconfig does not send the host's own value back to it.
                if(buttonView.isPressed()){
                    // keep changed
                    updateconfig();
                }
            }
        });
        // The panel always starts on the shape section, whatever state it was last in.
        resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean ok) {
        mStepCreateAction = stepCreateAction;
        // Sections advance in a fixed order: a successful SelectShape moves from the shape section
        // to the path section, and a successful SelectPath moves on to settings. A failed
        // selection leaves the visible section unchanged.
        if(mStepCreateAction ==  StepCreateAction.StepCreateAction_LoftCreatePipeLoft_SelectShape){
            // shape select completed ok
            if(ok){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction );
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }else{
                // cancel select shape, noting to do
            }
        }else if(mStepCreateAction ==  StepCreateAction.StepCreateAction_LoftCreatePipeLoft_SelectPath){
            // path select completed ok
            if(ok){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction );
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
            }else{
                // cancel select path, noting to do
            }
        }else{
            // nothing to do
        }
    }

    @Override
    public void resetui() {
        // Exactly one section is visible after this call: the shape section.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // A new PipeLoftEdit is built on each change, and only its Keep flag is set from the
        // checkbox.
        PipeLoftEdit pipeLoftEdit = new PipeLoftEdit();
        pipeLoftEdit.mBooleanKeep = mCheckBoxKeep.isChecked();
        mListener.onStepCreateFragmentConfig(mModelEditorType, pipeLoftEdit);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void initialconfig(Object yammVectorConfig) {
        // The config must be a PipeLoftEdit, or the cast throws ClassCastException.
        PipeLoftEdit pipeLoftEdit = (PipeLoftEdit)yammVectorConfig;
        mCheckBoxKeep.setChecked(pipeLoftEdit.mBooleanKeep);
    }
}
