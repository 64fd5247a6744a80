/*
 * Runs the panel for a circle built from two picked objects and a radius, in three stages: pick a
 * first object, pick a second object, then set the radius on one seek bar. The host moves the
 * panel between stages through checkstepcreatestep, and each successful selection is confirmed
 * back with onStepCreateFragmentCheckOk. After the second selection, and on every radius change,
 * updateconfig sends a fresh TagentTagentRadiusCircleEdit. Close and confirm notify the host and
 * reset to the first stage, and initialconfig seeds the radius bar, so it needs the view to have
 * been created.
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
import com.velvotia.handpaintcad.StepCreateEdit.TagentTagentRadiusCircleEdit;

public class TagentTagentRadiusCircleStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;
    private ImageView mImageViewClose;
    private ImageView mImageViewSetOk;
    private LinearLayout mLinearLayoutSetting;

    private CADInputSeekBar mCADInputSeekBarRadius;

    /**
     * Tags every listener call from this fragment with the MODEL_EDITOR_TYPE_TAGENTTAGENTRADIUS
     * type.
     */
    public TagentTagentRadiusCircleStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_TAGENTTAGENTRADIUS;
    }

    public static TagentTagentRadiusCircleStepCreateFragment newInstance(String param1, String param2) {
        TagentTagentRadiusCircleStepCreateFragment fragment = new TagentTagentRadiusCircleStepCreateFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_tagenttagentradiuscircle_step_create, container, false);

        // Close is bound to the view with id imageViewTagentTagentRadiusCircleName, so tapping
        // that view ends the step.
        mImageViewClose = (ImageView) mView.findViewById(R.id.imageViewTagentTagentRadiusCircleName);
        mLinearLayoutObject = (LinearLayout) mView.findViewById(R.id.linearLayoutTagentTagentRadiusCircleStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout) mView.findViewById(R.id.linearLayoutTagentTagentRadiusCircleStepCreateSubObject);
        mImageViewSetOk = (ImageView) mView.findViewById(R.id.imageViewStepTagentTagentRadiusCircleSetOk);
        mLinearLayoutSetting = (LinearLayout) mView.findViewById(R.id.linearLayoutStepTagentTagentRadiusCircleSetting);

        // Shared by both buttons and distinguished by identity, so it must be created after both
        // fields are assigned.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if(v == mImageViewSetOk){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView imageViewArray[] = new ImageView[]{mImageViewClose,mImageViewSetOk};
        for(ImageView ivItem : imageViewArray){
            ivItem.setOnClickListener(onClickListener);
        }

        mCADInputSeekBarRadius = (CADInputSeekBar) mView.findViewById(R.id.cadInputSeekBarTagentTagentRadiusCircleRadius);
        // Only value changes act; the OK and cancel callbacks do nothing, so every intermediate
        // radius reaches the host as it changes.
        CADInputSeekBarListener mCADInputSeekBarListener = new CADInputSeekBarListener() {

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float floatValue) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float floatValue) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float floatValue) {

            }
        };

        mCADInputSeekBarRadius.setListener(mCADInputSeekBarListener);

        // Shows only the first-object prompt until the host reports a successful selection.
        resetui();

        return mView;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo) {

    }

    @Override
    public void checkstepcreatestep(StepCreateAction mStepCreateAction,boolean bSucceed) {
        // Records the latest action even when the check failed; a failed check changes no
        // visibility and sends nothing to the host.
        this.mStepCreateAction = mStepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateStandardModel_TagentTagentRadiusCircle_SelectAObject) {
            if(bSucceed){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,this.mStepCreateAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateStandardModel_TagentTagentRadiusCircle_SelectBObject) {
            // On the second selection it confirms first, then sends the current radius, then
            // reveals the settings, so the host holds a radius before the bar becomes visible.
            if(bSucceed){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,this.mStepCreateAction);
                updateconfig();
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void resetui() {
        // After a reset only the first-object prompt is visible, whatever stage the panel was in.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // A new edit object is built on every call, carrying only the bar's current value in its
        // mIntRadius field.
        TagentTagentRadiusCircleEdit mTagentTagentRadiusCircleEdit= new TagentTagentRadiusCircleEdit();
        mTagentTagentRadiusCircleEdit.mIntRadius = mCADInputSeekBarRadius.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType,mTagentTagentRadiusCircleEdit);
    }

    @Override
    public void initialconfig(Object object) {
        // The object must be a TagentTagentRadiusCircleEdit or the cast throws ClassCastException;
        // a null object fails when its mIntRadius field is read.
        TagentTagentRadiusCircleEdit mTagentTagentRadiusCircleEdit = (TagentTagentRadiusCircleEdit)object;
        mCADInputSeekBarRadius.initialValue(mTagentTagentRadiusCircleEdit.mIntRadius);
    }
}
