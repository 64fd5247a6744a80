/*
 * Drives a step-by-step panel for building a rotation loft. The user picks an object, chooses how
 * the axis is defined, picks the axis, chooses full or sector rotation, sets the angles and helix
 * options, then confirms. The visibility of the step panels holds the current stage, and resetui
 * puts it back to the first one. checkstepcreatestep moves to the next panel when the caller
 * reports a step as valid, the confirm icons move through the remaining steps, and each move is
 * reported through mListener. Any change to a seek bar or option checkbox makes updateconfig build
 * a complete ModelRotateLoftEdit, converting the degrees shown into radians.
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
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ModelRotateLoftEdit;

public class RotateLoftStepCreateFragment extends StepCreateFragment {

    private final static String TAG = "分步骤旋转";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    //关闭
    private ImageView mImageViewClose;
    //选择对象是否完成
    private ImageView mImageViewObjectOk;
    //选择对象
    private LinearLayout mLinearLayoutSelectObject;
    //选择轴线类型
    private RadioGroup mRadioGroupRotateLoftAxisType;
    //点选轴线
    private LinearLayout mLinearLayoutSelectLine;
    //选择旋转起始点
    private LinearLayout mLinearLayoutSelectAxisStart;
    //选择旋转结束点
    private LinearLayout mLinearLayoutSelectAxisEnd;
    //旋转起始角度
    private LinearLayout mLinearLayoutStartAngle;
    //旋转结束角度
    private LinearLayout mLinearLayoutEndAngle;
    /**
     * Start and end angles are shown in degrees; resetui seeds them with 0 and 360, and
     * updateconfig turns them into signed radians.
     */
    private CADInputSeekBar mCADInputSeekBarStartAngle;
    private CADInputSeekBar mCADInputSeekBarEndAngle;
    private ImageView mImageViewStartAngleOk;
    private ImageView mImageViewEndAngleOk;
    //选择旋转类型
    private RadioGroup mRadioGroupRotateType;
    //设置旋转螺旋线
    private LinearLayout mLinearLayoutGenerateHelix;
    /**
     * Helix toggle and cycle count; the cycle bar starts at 5 after resetui, and its value is sent
     * with every config whether or not the helix box is checked.
     */
    private CheckBox mCheckBoxGenerateHelix;
    private CADInputSeekBar mCADInputSeekBarHelixCycle;
    //旋转方向取反
    private CheckBox mCheckBoxRotateDirInverse;
    //保留原始模型
    private CheckBox mCheckBoxKeepModel;
    //旋转开始
    private ImageView mImageViewCreateOk;

    /**
     * Sets the editor type once at construction; every listener callback from this panel passes it
     * along so the receiver knows which editor the event belongs to.
     */
    public RotateLoftStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_LOFT_TYPE_ROTATIONLOFT;
    }

    /**
     * Packs the two strings into the argument bundle so they survive fragment re-creation;
     * onCreate reads them back under the same keys.
     */
    public static RotateLoftStepCreateFragment newInstance(String param1, String param2) {
        RotateLoftStepCreateFragment fragment = new RotateLoftStepCreateFragment();
        Bundle         args     = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor, and both
        // strings then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rotate_loft_step_create, container, false);
        // Every lookup assumes the inflated layout holds the id; a missing one leaves a null field
        // that fails when its listener is registered below.
        mImageViewClose = view.findViewById(R.id.imageViewRotateLoftName);
        mImageViewObjectOk = view.findViewById(R.id.imageViewRotateLoftObjectOk);
        mLinearLayoutSelectObject = view.findViewById(R.id.linearLayoutRotateLoftStepCreateObject);
        mRadioGroupRotateLoftAxisType = view.findViewById(R.id.radioGroupRotateLoftAxisType);
        mLinearLayoutSelectLine = view.findViewById(R.id.linearLayoutRotateLoftStepCreateSelectLine);
        mLinearLayoutSelectAxisStart = view.findViewById(R.id.linearLayoutRotateLoftStepCreateAxisStart);
        mLinearLayoutSelectAxisEnd = view.findViewById(R.id.linearLayoutRotateLoftStepCreateAxisStop);
        mLinearLayoutStartAngle = view.findViewById(R.id.linearLayoutRotateLoftStepCreateStartAngle);
        mLinearLayoutEndAngle = view.findViewById(R.id.linearLayoutRotateLoftStepCreateEndAngle);
        mCADInputSeekBarStartAngle = view.findViewById(R.id.cadInputSeekBarRotateLoftStartAngle);
        mCADInputSeekBarEndAngle = view.findViewById(R.id.cadInputSeekBarRotateLoftEndAngle);
        mImageViewStartAngleOk = view.findViewById(R.id.imageViewRotateLoftStepStartAngleOk);
        mImageViewEndAngleOk = view.findViewById(R.id.imageViewRotateLoftStepEndAngleOk);
        mRadioGroupRotateType = view.findViewById(R.id.radioGroupRotateLoftRotateType);
        mLinearLayoutGenerateHelix = view.findViewById(R.id.linearLayoutRotateLoftGenerateHelix);
        mCheckBoxGenerateHelix = view.findViewById(R.id.checkBoxRotateLoftGenerateHelix);
        mCADInputSeekBarHelixCycle = view.findViewById(R.id.cadInputSeekBarRotateLoftHelixCycle);
        mCheckBoxRotateDirInverse = view.findViewById(R.id.checkBoxRotateLoftRotateDirInverse);
        mCheckBoxKeepModel = view.findViewById(R.id.checkBoxRotateLoftKeepModel);
        mImageViewCreateOk = view.findViewById(R.id.imageViewRotateLoftOk);

        // One shared handler tells the confirm icons apart by identity. Close and create both end
        // with resetui so the panel is ready for the next use. The object, start-angle and
        // end-angle icons report the current step as checked and then swap in the next panel
        // themselves, because checkstepcreatestep does not advance those steps.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    //关闭
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if (v == mImageViewObjectOk) {
                    //选择对象完成
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutSelectObject.setVisibility(View.GONE);
                    mRadioGroupRotateLoftAxisType.setVisibility(View.VISIBLE);
                }
                else if (v == mImageViewStartAngleOk) {
                    //选择旋转起始角度完成
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutStartAngle.setVisibility(View.GONE);
                    mLinearLayoutEndAngle.setVisibility(View.VISIBLE);
                }
                else if (v == mImageViewEndAngleOk) {
                    //选择旋转结束角度完成
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    // Both rotation types meet at the helix panel: full rotation reaches it
                    // straight from the type choice, and sector rotation only after both angles
                    // are confirmed.
                    mLinearLayoutEndAngle.setVisibility(View.GONE);
                    mLinearLayoutGenerateHelix.setVisibility(View.VISIBLE);
                }
                else if (v == mImageViewCreateOk) {
                    //创建
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] imageViews = {mImageViewClose,mImageViewObjectOk, mImageViewStartAngleOk, mImageViewEndAngleOk, mImageViewCreateOk};
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setOnClickListener(onClickListener);
        }

        // Only live changes matter: every drag or typed value rebuilds the full config, while the
        // input box's cancel and OK buttons do nothing extra.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float progres) {
                //输入框拖动或手动输入参数
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float progres) {
                //输入框选择取消按钮
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float progres) {
                //输入框选择确定按钮
            }
        };

        mCADInputSeekBarStartAngle.setListener(cadInputSeekBarListener);
        mCADInputSeekBarEndAngle.setListener(cadInputSeekBarListener);
        mCADInputSeekBarHelixCycle.setListener(cadInputSeekBarListener);

        //选择轴线类型,触发
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group != null) {
                    View v = group.findViewById(checkedId);
                    // isPressed is true only while the user is touching the button, so this
                    // ignores the callback fired by clearCheck in resetui (checked id -1, no view
                    // found) and any programmatic check.
                    if (v != null && v.isPressed()) {
                        int id = mRadioGroupRotateLoftAxisType.getCheckedRadioButtonId();
                        // The axis mode is sent as 0 for picking an existing line and 1 for
                        // defining the axis by two points; checkstepcreatestep later reads the
                        // same checked id to choose which panel follows.
                        if (id == R.id.radioButtonRotateLoftAxisTypeLine) {
                            //点选轴线
                            mListener.onStepCreateFragmentSetType(mModelEditorType, 0);
                        }
                        else {
                            // 选点定轴
                            mListener.onStepCreateFragmentSetType(mModelEditorType, 1);
                        }
                    }
                }
            }
        };

        mRadioGroupRotateLoftAxisType.setOnCheckedChangeListener(onCheckedChangeListener);

        //选择旋转类型,触发
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener2 = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group != null) {
                    View v = group.findViewById(checkedId);
                    if (v != null && v.isPressed()) {
                        int id = mRadioGroupRotateType.getCheckedRadioButtonId();
                        // Uses the same call and the same 0/1 codes as the axis-type group; here 0
                        // means full rotation and 1 a sector.
                        if (id == R.id.radioButtonRotateLoftRotateTypeAll) {
                            //360度旋转
                            mListener.onStepCreateFragmentSetType(mModelEditorType, 0);
                        }
                        else {
                            //扇形旋转
                            mListener.onStepCreateFragmentSetType(mModelEditorType, 1);
                        }
                    }
                }
            }
        };

        mRadioGroupRotateType.setOnCheckedChangeListener(onCheckedChangeListener2);

        // The helix, direction and keep-model boxes share one listener, and each change sends a
        // new config.
        CheckBox[] compoundButtons = {mCheckBoxGenerateHelix, mCheckBoxRotateDirInverse, mCheckBoxKeepModel};
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener1 = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isPressed guard stops the setChecked(false) calls in resetui from sending a
                // config.
                if (buttonView.isPressed()) {
                    if (buttonView == mCheckBoxGenerateHelix) {
                        //生成螺旋线
                        updateconfig();
                    }
                    else if (buttonView == mCheckBoxRotateDirInverse) {
                        //旋转方向取反
                        updateconfig();
                    }
                    else if (buttonView == mCheckBoxKeepModel) {
                        //保留原始模型
                        updateconfig();
                    }
                }
            }
        };

        for (CompoundButton compoundButton : compoundButtons) {
            compoundButton.setOnCheckedChangeListener(onCheckedChangeListener1);
        }

        // Every new view starts at the object-selection step with default values.
        resetui();

        return view;
    }

    /**
     * Called with the step just evaluated and whether its input is valid. It records the step. For
     * steps that a selection completes, it hides the current panel, shows the next one and
     * confirms the step back through the listener. An invalid check leaves the panels as they are,
     * except at object selection, where it hides the confirm icon.
     */
    @Override
    public void checkstepcreatestep (StepCreateAction stepCreateAction,boolean check) {
        mStepCreateAction = stepCreateAction;

        switch (mStepCreateAction) {
            case StepCreateAction_RotateLoft_SelectObject: {
                // Object selection is not confirmed here; the check only shows or hides the
                // confirm icon, and the user's tap on that icon reports the step.
                mImageViewObjectOk.setVisibility(check ? View.VISIBLE : View.GONE);
            }
            break;
            case StepCreateAction_RotateLoft_DefineRotateAxisType: {
                //选择旋转操作点或轴线
                if (check) {
                    // The radio choice made before the check picks the branch: the line choice
                    // leads to picking an axis line, and anything else to picking the axis start
                    // point.
                    int id = mRadioGroupRotateLoftAxisType.getCheckedRadioButtonId();
                    mRadioGroupRotateLoftAxisType.setVisibility(View.GONE);
                    if (id == R.id.radioButtonRotateLoftAxisTypeLine) {
                        //点选轴线
                        mLinearLayoutSelectLine.setVisibility(View.VISIBLE);
                    }
                    else {
                        //选点定轴
                        mLinearLayoutSelectAxisStart.setVisibility(View.VISIBLE);
                    }

                    //检测完成
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
            }
            break;
            // Both axis paths, a picked line or a start and end point, end at the rotation type
            // choice.
            case StepCreateAction_RotateLoft_SelectAxisLine: {
                if (check) {
                    mLinearLayoutSelectLine.setVisibility(View.GONE);
                    mRadioGroupRotateType.setVisibility(View.VISIBLE);

                    //检测完成
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
            }
            break;
            case StepCreateAction_RotateLoft_SelectAxisStart: {
                if (check) {
                    mLinearLayoutSelectAxisStart.setVisibility(View.GONE);
                    mLinearLayoutSelectAxisEnd.setVisibility(View.VISIBLE);

                    //检测完成
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
            }
            break;
            case StepCreateAction_RotateLoft_SelectAxisEnd:{
                if (check) {
                    mLinearLayoutSelectAxisEnd.setVisibility(View.GONE);
                    mRadioGroupRotateType.setVisibility(View.VISIBLE);

                    //检测完成
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
            }
            break;
            case StepCreateAction_RotateLoft_DefineRotateType: {
                //选择旋转类型
                if (check) {
                    // Full rotation skips the angle panels and goes straight to the helix options;
                    // a sector first asks for start and end angles through the icon clicks above.
                    int id = mRadioGroupRotateType.getCheckedRadioButtonId();
                    mRadioGroupRotateType.setVisibility(View.GONE);
                    if (id == R.id.radioButtonRotateLoftRotateTypeAll) {
                        //360度旋转
                        mLinearLayoutGenerateHelix.setVisibility(View.VISIBLE);
                    }
                    else {
                        //扇形旋转
                        mLinearLayoutStartAngle.setVisibility(View.VISIBLE);
                    }

                    //检测完成
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
            }
            break;
            // Any other action only updates mStepCreateAction.
            default:
                break;
        }
    }


    /**
     * Returns the panel to its first step: only the object selection group is visible, and its
     * confirm icon is hidden but still takes layout space (INVISIBLE rather than GONE).
     */
    @Override
    public void resetui() {
        mImageViewObjectOk.setVisibility(View.INVISIBLE);
        mLinearLayoutSelectObject.setVisibility(View.VISIBLE);
        mRadioGroupRotateLoftAxisType.setVisibility(View.GONE);
        mLinearLayoutSelectLine.setVisibility(View.GONE);
        mLinearLayoutSelectAxisStart.setVisibility(View.GONE);
        mLinearLayoutSelectAxisEnd.setVisibility(View.GONE);
        mLinearLayoutStartAngle.setVisibility(View.GONE);
        mLinearLayoutEndAngle.setVisibility(View.GONE);
        mRadioGroupRotateType.setVisibility(View.GONE);
        mLinearLayoutGenerateHelix.setVisibility(View.GONE);

        // Clears every choice and seeds the default full circle, 0 to 360 degrees, with a helix
        // cycle of 5.
        mRadioGroupRotateLoftAxisType.clearCheck();
        mRadioGroupRotateType.clearCheck();
        mCheckBoxGenerateHelix.setChecked(false);
        mCADInputSeekBarStartAngle.initialValue(0f);
        mCADInputSeekBarEndAngle.initialValue(360f);
        mCADInputSeekBarHelixCycle.initialValue(5f);
        mCheckBoxKeepModel.setChecked(false);
        mCheckBoxRotateDirInverse.setChecked(false);
    }

    /**
     * Left empty, so the seek bars here are set only by resetui and updatesceneui and never from
     * an existing edit.
     */
    @Override
    public void initialconfig(Object object) {

    }

    @Override
    public void updateconfig () {
        // A fresh edit is built each time and carries every option, so the receiver gets the whole
        // state rather than just the changed value.
        ModelRotateLoftEdit rotateLoftEdit = new ModelRotateLoftEdit();

        rotateLoftEdit.mBooleanGenerateHelix = mCheckBoxGenerateHelix.isChecked();

        // Degrees from the bar become signed radians between -π and π, and angles above 180 are
        // mapped to their negative equivalent. For 270, 2π - 1.5π gives 0.5π, stored as -0.5π
        // (about -1.571). An angle of 90 stays positive as 0.5π. The default end of 360 yields
        // -0.0f.
        float angel = mCADInputSeekBarStartAngle.getFloatValue();
        if (angel > 180) {
            //正角度大于180度-》负角度
            angel = (float)(Math.PI * 2 - angel / 180f * Math.PI);
            rotateLoftEdit.mFloatStartAngle = (-angel);
        }
        else {
            rotateLoftEdit.mFloatStartAngle = (float)(angel / 180f * Math.PI);
        }

        angel = mCADInputSeekBarEndAngle.getFloatValue();
        if (angel > 180) {
            //正角度大于180度-》负角度
            angel = (float)(Math.PI * 2 - angel / 180f * Math.PI);
            rotateLoftEdit.mFloatEndAngle = (-angel);
        }
        else {
            rotateLoftEdit.mFloatEndAngle = (float)(angel / 180f * Math.PI);
        }

        rotateLoftEdit.mBooleanRotateDirInverse = mCheckBoxRotateDirInverse.isChecked();
        rotateLoftEdit.mBooleanKeepModel = mCheckBoxKeepModel.isChecked();
        // The helix cycle is sent as the bar's float value even when the helix box is unchecked.
        rotateLoftEdit.mIntHelixCycle = mCADInputSeekBarHelixCycle.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, rotateLoftEdit);
    }

    /**
     * Reverses the conversion in updateconfig. The scene reports start and end in radians,
     * negative values are shifted up by 2π, and the results are shown in degrees from 0 to 360.
     * For -0.5π the shift gives 1.5π, shown as 270.
     */
    @Override
    public void updatesceneui (AsyncSceneUIInfo asyncSceneUIInfo) {

        float start = asyncSceneUIInfo.mFloatValue;
        if (start < 0) {
            start = (float)(start + Math.PI * 2);
        }

        float end = asyncSceneUIInfo.mFloatValue1;
        if (end < 0) {
            end = (float)(end + Math.PI * 2);
        }

        mCADInputSeekBarStartAngle.initialValue((float)(start / Math.PI * 180f));
        mCADInputSeekBarEndAngle.initialValue((float)(end / Math.PI * 180f));

    }
}
