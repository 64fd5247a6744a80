/*
 * Shows a two-panel step UI: an edge-selection panel until checkstepcreatestep reports the
 * selection step as passed, then a value panel. In the value panel, two CADInputSeekBars and two
 * check boxes are packed into a DinjuDengFenEdit and sent to mListener whenever the user changes
 * them. initialconfig pushes a saved DinjuDengFenEdit back into the controls, and must run after
 * onCreateView because the widget fields are assigned there. OK finishes and Close closes the step
 * through mListener, and both return the panels to the selection state through resetui.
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
import com.velvotia.handpaintcad.StepCreateEdit.DinjuDengFenEdit;

public class CreateDistancePointStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewOk;
    private ImageView mImageViewClose;

    private LinearLayout mLinearLayoutSelectEdge;
    private LinearLayout mLinearLayoutDefineValue;

    private CADInputSeekBar mCADInputSeekBarDistance;
    private CADInputSeekBar mCADInputSeekBarNumber;
    private CheckBox mCheckBoxDir;
    private CheckBox mCheckBoxAllNumber;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Every mListener call below passes this type, so it is fixed at construction, before any view
     * exists.
     */
    public CreateDistancePointStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_DENGJUDENGFEN;
    }

    /**
     * Arguments go through a Bundle because the framework keeps a fragment's arguments when it
     * recreates the fragment with the empty constructor; onCreate reads them back.
     */
    public static CreateDistancePointStepCreateFragment newInstance(String param1, String param2) {
        CreateDistancePointStepCreateFragment fragment = new CreateDistancePointStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_create_distancepoing_step_create, container, false);
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewCreateDistancePointStepCreateClose);
        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewCreateDistancePointStepCreateOk);

        mLinearLayoutDefineValue = (LinearLayout)view.findViewById(R.id.linearLayoutDistanceValue);
        mCADInputSeekBarDistance = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarDistancePointDistance);
        mCADInputSeekBarNumber = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarDistancePointNumber);
        mCheckBoxDir = (CheckBox) view.findViewById(R.id.checkBoxDistancePointDir);
        mCheckBoxAllNumber = (CheckBox) view.findViewById(R.id.checkBoxDistancePointAll);

        mLinearLayoutSelectEdge = (LinearLayout) view.findViewById(R.id.linearLayoutDistanceSelectEdge);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first and resetui runs after, so the panels switch back to
                // edge selection only once the finish or close has been reported.
                if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
                else if (v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        mImageViewOk.setOnClickListener(onClickListener);
        mImageViewClose.setOnClickListener(onClickListener);

        // Only live slider changes push a new config; OK and cancel from the seek bar are ignored
        // here.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputMultiSeekBar, float mValue) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputMultiSeekBar, float mValue) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputMultiSeekBar, float mValue) {
                updateconfig();
            }
        };
        mCADInputSeekBarDistance.setListener(cadInputSeekBarListener);
        mCADInputSeekBarNumber.setListener(cadInputSeekBarListener);

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out programmatic setChecked calls, such as those in
                // initialconfig, so restoring a saved config does not echo it back to mListener;
                // only user taps send updates.
                if (buttonView.isPressed())
                    updateconfig();
            }
        };
        mCheckBoxDir.setOnCheckedChangeListener(onCheckedChangeListener);
        mCheckBoxAllNumber.setOnCheckedChangeListener(onCheckedChangeListener);

        // Starts every fresh view in the edge-selection state.
        resetui();

        return view;
    }

    /**
     * Only the select-object action with check true has an effect; any other action, or a false
     * check, just records the action. On success the value panel replaces the selection panel and
     * the current values are sent first. The check-ok is reported after that, so the listener
     * already holds the settings when it hears the step passed.
     */
    public void checkstepcreatestep(StepCreateAction mStepCreateAction, boolean check) {
        this.mStepCreateAction = mStepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateDistancePoint_SelectObject) {
            if (check) {
                mLinearLayoutDefineValue.setVisibility(View.VISIBLE);
                mLinearLayoutSelectEdge.setVisibility(View.GONE);

                updateconfig();

                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }

    }
    public void resetui() {
        mLinearLayoutSelectEdge.setVisibility(View.VISIBLE);
        mLinearLayoutDefineValue.setVisibility(View.GONE);
    }

    public void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo) {

    }
    /**
     * A new DinjuDengFenEdit is built on every call, so each config handed to mListener is a
     * separate object.
     */
    public void updateconfig() {
        DinjuDengFenEdit mDinjuDengFenEdit = new DinjuDengFenEdit();
        mDinjuDengFenEdit.mFloatDistance = mCADInputSeekBarDistance.getFloatValue();
        mDinjuDengFenEdit.mBooleanAllNum = mCheckBoxAllNumber.isChecked();
        mDinjuDengFenEdit.mBooleanDir = mCheckBoxDir.isChecked();
        // The count slider yields a float and the cast truncates toward zero, so a slider value of
        // 3.7 is sent as 3.
        mDinjuDengFenEdit.mIntNum = (int)mCADInputSeekBarNumber.getFloatValue();

        mListener.onStepCreateFragmentConfig(mModelEditorType, mDinjuDengFenEdit);
    }
    /**
     * mConfig must be a DinjuDengFenEdit: any other type throws ClassCastException at the cast,
     * and null throws NullPointerException at the first field read.
     */
    public void initialconfig(Object mConfig) {
        DinjuDengFenEdit mDinjuDengFenEdit = (DinjuDengFenEdit)mConfig;
        mCADInputSeekBarDistance.initialValue(mDinjuDengFenEdit.mFloatDistance);
        mCheckBoxAllNumber.setChecked(mDinjuDengFenEdit.mBooleanAllNum);
        mCheckBoxDir.setChecked(mDinjuDengFenEdit.mBooleanDir);
        mCADInputSeekBarNumber.initialValue(mDinjuDengFenEdit.mIntNum);
    }
}
