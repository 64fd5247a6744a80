/*
 * Drives a two-step guideline loft panel: choose a profile shape and confirm it, then choose a
 * guideline and finish. checkstepcreatestep records the current action from outside and reveals
 * the matching confirm button once that step reports success. Tapping the shape confirm passes the
 * recorded action to mListener and swaps the shape prompt for the guideline prompt. Solid and
 * smooth switches changed by touch are packed into a ModelGuidelineLoftEdit and sent through
 * mListener, while initialconfig copies stored values back into them. resetui returns the panel to
 * the shape step with both confirm buttons hidden, after close, after finish and when the view is
 * created.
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
import com.velvotia.handpaintcad.StepCreateEdit.ModelGuidelineLoftEdit;

public class GuidelineLoftStepCreateFragment extends StepCreateFragment  {



    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    private ImageView mImageViewClose;

    private SwitchCompat mSwitchCompatSolid;

    private ImageView mImageViewSelectShape;
    private ImageView mImageViewSelectGuideline;

    private SwitchCompat mSwitchCompatSmooth;

    private LinearLayout mLinearLayoutSelectPath;
    private LinearLayout mLinearLayoutSelectShape;

    private LinearLayout mLinearLayoutSet;

    /**
     * Sets the editor type up front, so every callback to mListener from this fragment carries
     * MODEL_EDITOR_TYPE_LOFT_GUIDELINELOFT.
     */
    public GuidelineLoftStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_LOFT_GUIDELINELOFT;
    }

    /**
     * Both strings travel in the argument Bundle, which onCreate reads back and which is kept when
     * the system recreates the fragment.
     */
    public static GuidelineLoftStepCreateFragment newInstance(String param1, String param2) {
        GuidelineLoftStepCreateFragment fragment = new GuidelineLoftStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the plain constructor is used, the two fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guideline_loft_step_create, container, false);


        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewGuidelineLoftStepCreateClose);
        mSwitchCompatSolid = (SwitchCompat) view.findViewById(R.id.switchGuidelineLoftStepCreateSolid);
        mImageViewSelectShape = (ImageView) view.findViewById(R.id.imageViewGuidelineLoftStepCreateOk);
        mImageViewSelectGuideline = (ImageView) view.findViewById(R.id.imageViewGuidelineLoftStepGuidelineCreateOk);
        mSwitchCompatSmooth = (SwitchCompat) view.findViewById(R.id.switchGuidelineLoftStepCreateSmooth);
        mLinearLayoutSelectPath = (LinearLayout) view.findViewById(R.id.linearLayoutGuidelineLoftStepCreateSelectPath);
        mLinearLayoutSelectShape = (LinearLayout) view.findViewById(R.id.linearLayoutGuidelineLoftStepCreateSelectShape);

        mLinearLayoutSet = (LinearLayout) view.findViewById(R.id.linearLayoutGuidelineLoftStepCreateSet);

        // Close and guideline confirm both end by resetting the panel. The shape confirm does not
        // reset: it only moves the panel on to the guideline prompt.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if (v == mImageViewSelectShape) {
                    // Passes on whatever action checkstepcreatestep stored most recently; the
                    // shape button only becomes visible after a successful profile result.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutSelectShape.setVisibility(View.GONE);
                    mLinearLayoutSelectPath.setVisibility(View.VISIBLE);
                }else if (v == mImageViewSelectGuideline) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        // Shape confirm, guideline confirm and close share one listener, which tells them apart by
        // view identity.
        ImageView []views = new ImageView[]{mImageViewSelectShape,mImageViewSelectGuideline,mImageViewClose};
        for (ImageView view1:
                views) {
            view1.setOnClickListener(listener);
        }

        // Only user-initiated changes push the configuration
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // initialconfig calls setChecked, which fires this listener with isPressed false,
                // so restoring stored values does not send them straight back to mListener.
                if (buttonView.isPressed())
                    updateconfig();
            }
        };

        mSwitchCompatSolid.setOnCheckedChangeListener(checkedChangeListener);
        mSwitchCompatSmooth.setOnCheckedChangeListener(checkedChangeListener);
        // Runs after all fields are found, because resetui dereferences the prompts, the buttons
        // and the settings layout.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction mStepCreateAction, boolean cando) {
        this.mStepCreateAction = mStepCreateAction;
        // A step result can only reveal a confirm button. When cando is false neither branch
        // changes anything, so a button shown earlier stays visible until resetui hides it.
        if (this.mStepCreateAction == StepCreateAction.StepCreateAction_GuidelineLoft_SelectProfile) {
            if (cando)
                mImageViewSelectShape.setVisibility(cando?View.VISIBLE:View.GONE);
        } else if (StepCreateAction.StepCreateAction_GuidelineLoft_SelectGuideline == this.mStepCreateAction) {
            if (cando)
                mImageViewSelectGuideline.setVisibility(cando?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void resetui() {
        // The switches are left alone here, so solid and smooth keep their states across a close
        // or finish.
        mLinearLayoutSelectShape.setVisibility(View.VISIBLE);
        mLinearLayoutSelectPath.setVisibility(View.GONE);
        mImageViewSelectShape.setVisibility(View.GONE);
        mImageViewSelectGuideline.setVisibility(View.GONE);

        mLinearLayoutSet.setVisibility(View.VISIBLE);
    }


    @Override
    public void updateconfig() {
        // A new ModelGuidelineLoftEdit is built on every change and holds both current switch
        // states, not only the one the user touched.
        ModelGuidelineLoftEdit modelGuidelineLoftEdit = new ModelGuidelineLoftEdit();
        modelGuidelineLoftEdit.mBooleanSolid = mSwitchCompatSolid.isChecked();
        modelGuidelineLoftEdit.mBooleanSmooth = mSwitchCompatSmooth.isChecked();

        mListener.onStepCreateFragmentConfig(mModelEditorType, modelGuidelineLoftEdit);
    }

    @Override
    public void initialconfig(Object config) {
        // config must be a ModelGuidelineLoftEdit: another type throws ClassCastException, and
        // null throws NullPointerException when the next line reads it.
        ModelGuidelineLoftEdit modelGuidelineLoftEdit = (ModelGuidelineLoftEdit)config;
        mSwitchCompatSolid.setChecked(modelGuidelineLoftEdit.mBooleanSolid);
        mSwitchCompatSmooth.setChecked(modelGuidelineLoftEdit.mBooleanSmooth);
    }


    @Override
    public void updatesceneui(AsyncSceneUIInfo scenceuiinfo) {

    }

}
