/*
 * Drives the on-screen panel for a rotate-around-axis tool in three stages: pick a shape, pick an
 * axis, then adjust parameters. The host reports each selection through checkstepcreatestep. The
 * shape stage only shows its confirm button once a valid shape is reported, and clicking it moves
 * the panel to the axis stage. In the settings stage, five CADInputSeekBars and a three-way
 * RadioGroup are read by updateconfig into a RotateAxisEdit for the listener. The radio choice
 * also decides which of three parameter sub-panels is visible. initialconfig loads a
 * RotateAxisEdit back into the widgets. All of this depends on onCreateView having filled the view
 * fields first.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.RotateAxisEdit;

public class UtilRotateAxisStepCreateFragment extends StepCreateFragment
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Object, sub-object and setting are the three stage sections. mImageViewSelectOk confirms the
     * shape pick and moves the panel out of the object stage.
     */
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private ImageView mImageViewSelectOk;
    private LinearLayout mLinearLayoutSubObject;
    private ImageView mImageViewSetOk;
    private LinearLayout mLinearLayoutSetting;

    /**
     * This bar supplies the angle value sent as mIntAngle.
     */
    private CADInputSeekBar mSeekBarSize;
    private CADInputSeekBar mCADInputSeekBarCopy;
    private CADInputSeekBar mCADInputSeekBarHeight;

    /**
     * The checked button here picks the rotate mode and which of the three sub-panels below is
     * shown.
     */
    private RadioGroup mRadioGroupRotateType;
    private CADInputSeekBar mCADInputSeekBarCycleCopy;
    private CADInputSeekBar mCADInputSeekBarCycleAngle;

    private LinearLayout mLinearLayoutRotate;
    private LinearLayout mLinearLayoutCycleAngle;
    private LinearLayout mLinearLayoutCycleCopy;


    public UtilRotateAxisStepCreateFragment() {
        // Required empty public constructor
        super();
        // The inherited editor type tags every callback this panel sends to the listener.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_ROTATEAXIS;
    }
    public static UtilRotateAxisStepCreateFragment newInstance(String param1, String param2) {
        UtilRotateAxisStepCreateFragment fragment = new UtilRotateAxisStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are only present when the fragment was made through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_utilrotateaxis_step_create, container, false);
        mImageViewClose = (ImageView)v.findViewById(R.id.imageViewUtilRotateAxisName);
        mLinearLayoutObject = (LinearLayout)v.findViewById(R.id.linearLayoutUtilRotateAxisStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout)v.findViewById(R.id.linearLayoutUtilRotateAxisStepCreateSubObject);
        mImageViewSetOk = (ImageView)v.findViewById(R.id.imageViewStepUtilSymmetrySetOk);
        mLinearLayoutSetting = (LinearLayout)v.findViewById(R.id.linearLayoutStepUtilSymmetrySetting);
        mImageViewSelectOk = (ImageView)v.findViewById(R.id.imageViewUtilRotateAxisSelect);
        mCADInputSeekBarHeight = (CADInputSeekBar)v.findViewById(R.id.seekBarEditorModelRotateHeight);
        mRadioGroupRotateType = (RadioGroup)v.findViewById(R.id.radioGroupRotateAxisType);
        mCADInputSeekBarCycleAngle = (CADInputSeekBar)v.findViewById(R.id.seekBarEditorModelRotateAxisCycleAngle);
        mCADInputSeekBarCycleCopy = (CADInputSeekBar)v.findViewById(R.id.seekBarEditorModelRotateAxisCycleCopy);

        mLinearLayoutCycleAngle = (LinearLayout)v.findViewById(R.id.linearLayoutRotateAxisCycleAngle);
        mLinearLayoutCycleCopy = (LinearLayout)v.findViewById(R.id.linearLayoutRotateAxisCylcleCopy);
        mLinearLayoutRotate = (LinearLayout)v.findViewById(R.id.linearLayoutRotateAxisRotate);

        // A single listener handles the three header buttons and identifies each one by reference.
        View.OnClickListener ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(v == mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                if(v == mImageViewSetOk)
                {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
                // Confirming the shape reports check-ok for whatever step was last stored by
                // checkstepcreatestep. It then sends the current widget values and shows the axis
                // stage.
                if(v == mImageViewSelectOk)
                {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                    updateconfig();
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutSubObject.setVisibility(View.VISIBLE);
                }
            }
        };
        ImageView[] viewsArray = {mImageViewClose,mImageViewSetOk,mImageViewSelectOk};
        for (int i = 0; i < viewsArray.length; ++i)
        {
            viewsArray[i].setOnClickListener(ocl);
        }

        mSeekBarSize = (CADInputSeekBar) v.findViewById(R.id.seekBarEditorModelRotateAxis);
        mCADInputSeekBarCopy = (CADInputSeekBar) v.findViewById(R.id.seekBarEditorModelRotateAxisCopy);
        // 添加滑动条监听者
        CADInputSeekBarListener listen = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekbar,float aftervalue)
            {
            }
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekbar,float aftervalue) {
            }
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekbar,float aftervalue) {
                UtilRotateAxisStepCreateFragment.this.updateconfig();
            }
        };
        mSeekBarSize.setListener(listen);
        mCADInputSeekBarCopy.setListener(listen);
        mCADInputSeekBarHeight.setListener(listen);
        mCADInputSeekBarCycleCopy.setListener(listen);
        mCADInputSeekBarCycleAngle.setListener(listen);
        mRadioGroupRotateType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // findViewById is given the checked id; a null result (no matching button) makes
                // the handler return without action.
                View r = group.findViewById(checkedId);
                // only react to changes made by the user
                if(r == null || r.isPressed()== false)
                    return;

                // All three sub-panels are hidden first, so exactly one is visible after the
                // user's choice. Any id other than the two cycle buttons shows the plain rotate
                // panel.
                mLinearLayoutRotate.setVisibility(View.GONE);
                mLinearLayoutCycleAngle.setVisibility(View.GONE);
                mLinearLayoutCycleCopy.setVisibility(View.GONE);

                if (checkedId == R.id.radioButtonRotateAxisCycleCopy) {
                    mLinearLayoutCycleCopy.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.radioButtonRotateAxisCycleAngle) {
                    mLinearLayoutCycleAngle.setVisibility(View.VISIBLE);
                } else {
                    mLinearLayoutRotate.setVisibility(View.VISIBLE);
                }
                UtilRotateAxisStepCreateFragment.this.updateconfig();
            }

        });
        // 重置UI
        resetui();
        return v;
    }
    @Override	// 检测当前步骤有效性
    public void checkstepcreatestep(StepCreateAction step,boolean ok)
    {
        mStepCreateAction = step;

        if(step == StepCreateAction.StepCreateAction_UtilCreateRotateAxis_SelectShape)
        {
            // During shape picking, the confirm button is shown while the current pick is valid
            // and hidden otherwise. Advancing waits for the user to click it.
            mImageViewSelectOk.setVisibility(ok?View.VISIBLE:View.GONE);
        }
        else if(step == StepCreateAction.StepCreateAction_UtilCreateRotateAxis_SelectAxis)
        {
            if(ok)
            {
                // A valid axis moves the panel straight to settings, then pushes the current
                // values.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
                updateconfig();
            }
        }
    }

    @Override	// 重置当前UI
    public void resetui()
    {
        // Besides going back to the shape stage, the three mode sub-panels are hidden. That leaves
        // initialconfig or a user choice to reveal one.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mImageViewSelectOk.setVisibility(View.GONE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);

        mLinearLayoutRotate.setVisibility(View.GONE);
        mLinearLayoutCycleAngle.setVisibility(View.GONE);
        mLinearLayoutCycleCopy.setVisibility(View.GONE);
    }

    @Override	// 配置
    public void updateconfig()
    {
        // 更新UI到配置参数
        RotateAxisEdit edit = new RotateAxisEdit();
        // Both count fields are cut to int by the cast, for example 3.7 becomes 3, while angle and
        // height stay floats.
        edit.mIntAngle = mSeekBarSize.getFloatValue();
        edit.mIntCopy = (int)mCADInputSeekBarCopy.getFloatValue();
        edit.mFloatHeight = mCADInputSeekBarHeight.getFloatValue();
        edit.mIntCycleCopy = (int)mCADInputSeekBarCycleCopy.getFloatValue();
        edit.mIntCycleAngle = mCADInputSeekBarCycleAngle.getFloatValue();
        // Mode codes are 0 for cycle copy and 1 for cycle angle. Anything else, including -1 when
        // nothing is checked, becomes 2.
        int i = mRadioGroupRotateType.getCheckedRadioButtonId();
        if(i == R.id.radioButtonRotateAxisCycleCopy)edit.mIntRotateType=0;
        else if(i == R.id.radioButtonRotateAxisCycleAngle)edit.mIntRotateType=1;
        else edit.mIntRotateType=2;

        mListener.onStepCreateFragmentConfig(mModelEditorType,edit);
    }
    @Override	// 初始参数
    public void initialconfig(Object editobj)
    {
        // The argument must be a RotateAxisEdit; any other type causes a ClassCastException.
        RotateAxisEdit edit = (RotateAxisEdit)editobj;
        // Values go in through initialValue rather than user edits, so the seek-bar listener above
        // is not expected to echo them back as change events.
        mSeekBarSize.initialValue((float)edit.mIntAngle);
        mCADInputSeekBarCopy.initialValue((float)edit.mIntCopy);
        mCADInputSeekBarHeight.initialValue(edit.mFloatHeight);
        mCADInputSeekBarCycleAngle.initialValue((float)edit.mIntCycleAngle);
        mCADInputSeekBarCycleCopy.initialValue((float)edit.mIntCycleCopy);

        // 更新参数到UI
        int i = edit.mIntRotateType;
        // The same 0/1/other mapping as updateconfig is used in reverse, so any code other than 0
        // or 1 selects the angle-copy button.
        if(i == 0)
            mRadioGroupRotateType.check(R.id.radioButtonRotateAxisCycleCopy);
        else if(i == 1)
            mRadioGroupRotateType.check(R.id.radioButtonRotateAxisCycleAngle);
        else
            mRadioGroupRotateType.check(R.id.radioButtonRotateAxisAngleCopy);

        // This only turns the matching sub-panel on and hides none. It relies on the others being
        // hidden already, as resetui leaves them.
        if(i == 0)
            mLinearLayoutCycleCopy.setVisibility(View.VISIBLE);
        else if(i == 1)
            mLinearLayoutCycleAngle.setVisibility(View.VISIBLE);
        else
            mLinearLayoutRotate.setVisibility(View.VISIBLE);
    }
    @Override	// 更新UI
    public void updatesceneui(AsyncSceneUIInfo sceneinfo)
    {
    }


}
