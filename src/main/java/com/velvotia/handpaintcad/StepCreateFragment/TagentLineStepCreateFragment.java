/*
 * Runs the tangent-line creation panel through three stages: pick a first object, pick a second
 * object, then choose with four check boxes which result lines to keep. The host moves the panel
 * between stages through checkstepcreatestep, and each successful selection is confirmed back with
 * onStepCreateFragmentCheckOk. After the second selection, and on every check box click,
 * updateconfig sends a TagentLineEdit that carries all four states. Close and confirm notify the
 * host and reset the panel to the first stage.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.TagentLineEdit;

public class TagentLineStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;
    private ImageView mImageViewClose;
    private ImageView mImageViewSetOk;
    private LinearLayout mLinearLayoutSetting;

    private CheckBox mCheckBox1;
    private CheckBox mCheckBox2;
    private CheckBox mCheckBox3;
    private CheckBox mCheckBox4;

    /**
     * Tags every listener call from this fragment with the tangent-line editor type.
     */
    public TagentLineStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_TAGENTLINE;
    }

    public static TagentLineStepCreateFragment newInstance(String param1, String param2) {
        TagentLineStepCreateFragment fragment = new TagentLineStepCreateFragment();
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
        View mView =  inflater.inflate(R.layout.fragment_tagentline_step_create, container, false);
        // Close is bound to the view with id imageViewTagentLineName, so tapping that view ends
        // the step.
        mImageViewClose = (ImageView) mView.findViewById(R.id.imageViewTagentLineName);
        mLinearLayoutObject = (LinearLayout) mView.findViewById(R.id.linearLayoutTagentLineStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout) mView.findViewById(R.id.linearLayoutTagentLineStepCreateSubObject);
        mImageViewSetOk = (ImageView) mView.findViewById(R.id.imageViewStepTagentLineSetOk);
        mLinearLayoutSetting = (LinearLayout) mView.findViewById(R.id.linearLayoutStepTagentLineSetting);

        // Shared by both buttons and distinguished by identity, so it must be created after both
        // fields are assigned.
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

        ImageView imageViewArray[] = new ImageView[]{mImageViewClose, mImageViewSetOk};
        for (ImageView ivItem : imageViewArray) {
            ivItem.setOnClickListener(onClickListener);
        }

        mCheckBox1 = (CheckBox) mView.findViewById(R.id.checkBoxTagent1);
        mCheckBox2 = (CheckBox) mView.findViewById(R.id.checkBoxTagent2);
        mCheckBox3 = (CheckBox) mView.findViewById(R.id.checkBoxTagent3);
        mCheckBox4 = (CheckBox) mView.findViewById(R.id.checkBoxTagent4);
        // All four boxes start checked on every view creation, so the first configuration sent
        // after the second selection has every flag true unless the user changed a box in between.
        mCheckBox1.setChecked(true);
        mCheckBox2.setChecked(true);
        mCheckBox3.setChecked(true);
        mCheckBox4.setChecked(true);

        // Uses a click listener, which only fires on user taps, so the programmatic setChecked
        // calls above send no configuration.
        View.OnClickListener onClickListenerCheckBox = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateconfig();
            }
        };


        mCheckBox1.setOnClickListener(onClickListenerCheckBox);
        mCheckBox2.setOnClickListener(onClickListenerCheckBox);
        mCheckBox3.setOnClickListener(onClickListenerCheckBox);
        mCheckBox4.setOnClickListener(onClickListenerCheckBox);

        resetui();
        return mView;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction mStepCreateAction,boolean bSucceed) {
        this.mStepCreateAction = mStepCreateAction;
        // A successful first selection is confirmed to the host and reveals the second-object
        // prompt; a failed check leaves the stage unchanged.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateStandardModel_TAGENTLINE_SelectAObject) {
            if(bSucceed){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,this.mStepCreateAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateStandardModel_TAGENTLINE_SelectBObject) {
            // On the second selection it confirms first, then sends the current check box states,
            // then reveals the settings, so the host already holds a configuration when the boxes
            // become visible.
            if(bSucceed){
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,this.mStepCreateAction);
                updateconfig();
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * After a reset only the first-object prompt is visible, whatever stage the panel was in.
     */
    @Override
    public void resetui() {
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo) {

    }

    /**
     * Builds a new TagentLineEdit on each call, mapping check boxes 1 to 4 onto mBooleanLine1 to
     * mBooleanLine4 in order.
     */
    @Override
    public void updateconfig() {
        TagentLineEdit mTagentLineEdit= new TagentLineEdit();
        mTagentLineEdit.mBooleanLine1 = mCheckBox1.isChecked();
        mTagentLineEdit.mBooleanLine2 = mCheckBox2.isChecked();
        mTagentLineEdit.mBooleanLine3 = mCheckBox3.isChecked();
        mTagentLineEdit.mBooleanLine4 = mCheckBox4.isChecked();
        mListener.onStepCreateFragmentConfig(mModelEditorType,mTagentLineEdit);
    }

    /**
     * Left empty, so the check boxes keep their own state and nothing from an edit object is
     * applied.
     */
    @Override
    public void initialconfig(Object object) {
    }


}
