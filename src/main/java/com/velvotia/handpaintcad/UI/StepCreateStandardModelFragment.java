/*
 * Shows a floating panel that walks the user through the steps of building a standard model, while
 * the host activity does the actual work. The activity is cast to the nested listener interface in
 * onAttach and receives every user choice. The owner first calls enterStepCreatemodel to reset the
 * options and store the fragment that later callbacks pass back. It then calls
 * nextStepCreateModelStep for each step; this records the current ShapeBuilderUIAction, shows the
 * setting groups for the model type, and fills in the title, icon, step text and Next button.
 * Layout position follows the host's orientation on start and on configuration change.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.Base.ShapeBuilderUIAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.ObjectEditor.StepCreateStandardModelPrompt;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

/**
 * 分步骤创建标准模型界面片
 */
public class StepCreateStandardModelFragment extends HandPaintCADCommonFragment {
    /**
     * Bundle keys: newInstance stores its two string arguments under them and onCreate reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";//!<第一个参数
    private static final String ARG_PARAM2 = "param2";//!<第二个参数
    private static final  String TAG = "分步骤创建标准模型";//!<Log使用的TAG
    /**
     * Copied from the arguments bundle in onCreate; stays null when the fragment was created
     * without one.
     */
    private String mParam1;//!<第一个参数
    private String mParam2;//!<第二个参数
    //关闭
    private ImageView mImageViewClose;//!<关闭按钮
    //步骤
    private LinearLayout mLinearLayoutStep;//!<步骤的容器
    /**
     * Holds the step text that findStepCreateModelStepInfo returns for the current action.
     */
    private TextView mTextViewStep;//!<步骤文本框
    //名字
    private TextView mTextViewName;//!<步骤标题文本框
    //图标
    private ImageView mImageViewName;//!<图标
    //继续
    private ImageView mImageViewNext;//!<下一步动作

    //设置
    private LinearLayout mLinearLayoutPos;//!<位置
    /**
     * The three coordinate inputs are always read together, so every position callback carries x,
     * y and z even when only one bar changed.
     */
    private CADInputSeekBar mCADInputSeekBarPosX;//!<位置X
    private CADInputSeekBar mCADInputSeekBarPosY;//!<位置Y
    private CADInputSeekBar mCADInputSeekBarPosZ;//!<位置Z
    private ImageView mImageViewSelectPos;//!<选取位置按钮
    /**
     * Checking Absolute maps to mode 0 in listener calls and any other state maps to 1; Relative
     * is checked when the view is built.
     */
    private RadioButton mRadioButtonAbsolute;//!<绝对位置选择按钮
    private RadioButton mRadioButtonRelative;//!<相对位置选择按钮

    private RadioGroup mRadioGroupPosType;//!<选择位置的组

    /**
     * Reset to unchecked by enterStepCreatemodel; user toggles are reported through
     * onStepCreateModelFragmentCheck.
     */
    private CheckBox mCheckBoxInverse;//!<方向或者反向复选框

    /**
     * Visible only for the surface poly model type; choosing line reports type 0 and choosing arc
     * reports type 1.
     */
    private RadioGroup mRadioGroupPlyLineType;//!<定义线或者弧
    private RadioButton mRadioButtonPlyLineTypeLine;//!<单选按钮（线）
    private RadioButton mRadioButtonPlyLineTypeArc;//!<单选按钮（弧线）
    /**
     * Shown only while arc is chosen. It sends the same check callback as the other two
     * checkboxes, so the receiver cannot tell which box changed.
     */
    private CheckBox mCheckBoxPlyLineInverse;//!<方向或者反向复选框

    /**
     * Visible only for the solid cube, cylinder, sphere and torus types.
     */
    private LinearLayout mLinearLayoutMiddleSetting;//!<居中设置容器
    private CheckBox mCheckBoxMiddle;//!<居中复选框

    //fragment
    private Fragment mFragment;//!<Fragment对象

    /**
     * Values loaded into the coordinate bars when the user switches the position mode to absolute.
     */
    private float mFloatPosX;//!<位置X
    private float mFloatPosY;//!<位置Y
    private float mFloatPosZ;//!<位置Z

    /**
     * Values loaded into the coordinate bars when the user switches the position mode back to
     * relative.
     */
    private float mFloatRelPosX;//!<相对位置X
    private float mFloatRelPosY;//!<相对位置Y
    private float mFloatRelPosZ;//!<相对位置Z

    /**
     * 分步骤创建标准模型说明对象
     */
    private StepCreateStandardModelPrompt mStepCreateStandardModelPrompt = new StepCreateStandardModelPrompt();
    /**
     * !< 应用环境动作对象
     */
    private ShapeBuilderUIAction mShapeBuilderUIAction;

    /**
     * !< 分步骤创建标准模型对象监听器
     */
    private StepCreateStandardModelFragmentInteractionListener mListener;
    /**
     * 构造函数
     */
    public StepCreateStandardModelFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StepCreateStandardModelFragment.
     */
    public static StepCreateStandardModelFragment newInstance(String param1, String param2) {
        // The strings go into the arguments bundle so the framework can restore them when it
        // re-creates the fragment through the empty constructor.
        StepCreateStandardModelFragment fragment = new StepCreateStandardModelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards the case where the fragment was built directly with the constructor rather than
        // through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning true consumes every touch on the panel's root, so taps between controls don't
        // fall through to the views underneath.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Inflates the panel, caches its views, wires all listeners and sets relative mode as the
     * default. It must run before enterStepCreatemodel or nextStepCreateModelStep, which use these
     * views without checking them for null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_step_create_standard_model, container, false);

        //获取界面对象
        //名字
        mTextViewName = (TextView) mView.findViewById(R.id.textViewStepCreateStandardModelName);
        //关闭
        mImageViewClose = (ImageView) mView.findViewById(R.id.imageViewStepCreateStandardModelClose);

        //步骤
        mLinearLayoutStep = (LinearLayout) mView.findViewById(R.id.linearLayoutStepCreateStandardModelStep1);
        mTextViewStep = (TextView) mView.findViewById(R.id.textViewStepCreateStandardModelStep1);

        //图片
        mImageViewName = (ImageView) mView.findViewById(R.id.imageViewStepCreateStandardModelName);

        //设置
        mImageViewNext = (ImageView) mView.findViewById(R.id.imageViewStepCreateStandardModelStep1);
        mCADInputSeekBarPosX = (CADInputSeekBar) mView.findViewById(R.id.CADInputSeekBarCreateStandardModelPosX);
        mCADInputSeekBarPosY = (CADInputSeekBar) mView.findViewById(R.id.CADInputSeekBarCreateStandardModelPosY);
        mCADInputSeekBarPosZ = (CADInputSeekBar) mView.findViewById(R.id.CADInputSeekBarCreateStandardModelPosZ);

        mLinearLayoutPos = (LinearLayout) mView.findViewById(R.id.linearLayoutCreateStandardModelPos);
        mImageViewSelectPos = (ImageView) mView.findViewById(R.id.imageViewCreateStandardModelSelectPos);
        mRadioButtonAbsolute = (RadioButton) mView.findViewById(R.id.radioButtonAbsolutePos);
        mRadioButtonRelative = (RadioButton) mView.findViewById(R.id.radioButtonRelativePos);

        mRadioGroupPosType = (RadioGroup) mView.findViewById(R.id.radioGroupPosType);

        mCheckBoxInverse = (CheckBox) mView.findViewById(R.id.checkBoxCreateStandardModelCheckBox);

        mRadioGroupPlyLineType = (RadioGroup) mView.findViewById(R.id.radioButtonCreateStandardModelStepPlyLineType);
        mRadioButtonPlyLineTypeLine = (RadioButton) mView.findViewById(R.id.radioButtonCreateStandardModelStepPlyLineTypeLine);
        mRadioButtonPlyLineTypeArc = (RadioButton) mView.findViewById(R.id.radioButtonCreateStandardModelStepPlyLineTypeArc);
        mCheckBoxPlyLineInverse = (CheckBox) mView.findViewById(R.id.checkBoxCreateStandardModelStepPlyLineInverse);

        mLinearLayoutMiddleSetting = (LinearLayout) mView.findViewById(R.id.linearLayoutStepCreateStandardModelSettingMiddle);
        mCheckBoxMiddle =  (CheckBox) mView.findViewById(R.id.checkBoxCreateStandardModelCheckBoxMiddle);

        //点击事件
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v == mImageViewClose) {

                    // Close and Next only hand the stored mFragment to the host; hiding or
                    // advancing the panel is left to the listener.
                    mListener.onStepCreateModelFragmentClose(mFragment);
                } else if (v == mImageViewNext) {
                    mListener.onStepCreateModelFragmentComplete(mFragment);
                } else if (v == mImageViewSelectPos) {
                    // Confirms the typed position. For example, with bars at 1.5, 0 and -2 in
                    // relative mode this calls onStepCreateModelFragmentPosOk(action, 1.5f, 0f,
                    // -2f, 1).
                    mListener.onStepCreateModelFragmentPosOk(mShapeBuilderUIAction,mCADInputSeekBarPosX.getFloatValue(),mCADInputSeekBarPosY.getFloatValue(),mCADInputSeekBarPosZ.getFloatValue(),mRadioButtonAbsolute.isChecked() == true?0:1);
                }
            }
        };

        // Any change on any of the three bars calls setStepPos, so the host receives a live
        // position preview. Cancel and OK on a bar are ignored.
        CADInputSeekBarListener mCADInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float newValue) {
                if (seekBar == mCADInputSeekBarPosX) {
                    setStepPos();
                } else if (seekBar == mCADInputSeekBarPosY) {
                    setStepPos();
                } else if (seekBar == mCADInputSeekBarPosZ) {
                    setStepPos();
                }
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {

            }
        };

        mCADInputSeekBarPosX.setListener(mCADInputSeekBarListener);
        mCADInputSeekBarPosY.setListener(mCADInputSeekBarListener);
        mCADInputSeekBarPosZ.setListener(mCADInputSeekBarListener);

        mImageViewClose.setOnClickListener(mOnClickListener);
        mImageViewNext.setOnClickListener(mOnClickListener);
        mImageViewSelectPos.setOnClickListener(mOnClickListener);
        // This is set in code, so the group listener below ignores it because the button is not
        // pressed. That is why the dx/dy/dz labels are set by hand right after.
        mRadioButtonRelative.setChecked(true);

        mCADInputSeekBarPosX.setName("dx");
        mCADInputSeekBarPosY.setName("dy");
        mCADInputSeekBarPosZ.setName("dz");

        // onCheckedChanged also fires for setChecked calls made in code, such as the resets in
        // enterStepCreatemodel. The isPressed test lets only real user taps reach the listener.
        mCheckBoxInverse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    mListener.onStepCreateModelFragmentCheck(mCheckBoxInverse.isChecked() == true);
                }
            }
        });

        mRadioGroupPlyLineType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button. The pressed test again skips changes
                // made in code, such as enterStepCreatemodel selecting Line.
                if (radioGroup.findViewById(i).isPressed()) {

                    if (mRadioButtonPlyLineTypeLine.isChecked()) {
                        mListener.onStepCreateModelFragmentType(0);
                        // The inverse option applies only to arcs, so it is hidden for lines and
                        // shown for arcs.
                        mCheckBoxPlyLineInverse.setVisibility(View.GONE);
                    } else if (mRadioButtonPlyLineTypeArc.isChecked()) {
                        mListener.onStepCreateModelFragmentType(1);
                        mCheckBoxPlyLineInverse.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        mCheckBoxPlyLineInverse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    mListener.onStepCreateModelFragmentCheck(compoundButton.isChecked() == true);
                }
            }
        });

        // A user switch between absolute and relative relabels the bars as x/y/z or dx/dy/dz and
        // reloads them from the stored fields. It does not send a new position to the host.
        mRadioGroupPosType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.findViewById(i).isPressed()) {
                    if (mRadioButtonAbsolute.isChecked()) {
                        mCADInputSeekBarPosX.setName("x");
                        mCADInputSeekBarPosY.setName("y");
                        mCADInputSeekBarPosZ.setName("z");
                        mCADInputSeekBarPosX.initialValue(mFloatPosX);
                        mCADInputSeekBarPosY.initialValue(mFloatPosY);
                        mCADInputSeekBarPosZ.initialValue(mFloatPosZ);
                    } else {
                        mCADInputSeekBarPosX.setName("dx");
                        mCADInputSeekBarPosY.setName("dy");
                        mCADInputSeekBarPosZ.setName("dz");
                        mCADInputSeekBarPosX.initialValue(mFloatRelPosX);
                        mCADInputSeekBarPosY.initialValue(mFloatRelPosY);
                        mCADInputSeekBarPosZ.initialValue(mFloatRelPosZ);
                    }
                }
            }
        });
        // The centre checkbox reports through the same check callback as the two inverse boxes.
        mCheckBoxMiddle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    mListener.onStepCreateModelFragmentCheck(mCheckBoxMiddle.isChecked() == true);
                }
            }
        });


        //根据参数配置界面
        mStepCreateStandardModelPrompt.init(getContext());

        return mView;
    }
    /**
     * Reads all three bars and the mode at call time. For example, in absolute mode with 10, 20
     * and 0 it calls onStepCreateModelFragmentSetPos(action, 10f, 20f, 0f, 0).
     */
    private void setStepPos(){
        mListener.onStepCreateModelFragmentSetPos(mShapeBuilderUIAction,mCADInputSeekBarPosX.getFloatValue(),mCADInputSeekBarPosY.getFloatValue(),mCADInputSeekBarPosZ.getFloatValue(),mRadioButtonAbsolute.isChecked() == true?0:1);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host activity does not
        // implement the listener interface.
        mListener = (StepCreateStandardModelFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer refers to the activity; handlers that fire
        // after this would dereference null.
        mListener = null;
    }

    /**
     * 分步骤创建标准模型监听器
     */
    public interface StepCreateStandardModelFragmentInteractionListener {

        /**
         * 是否为横屏
         *
         * @return 如果是横屏,返回true,否则,返回false
         */
        boolean isLandscape();

        /**
         * 分步骤创建标准模型界面片关闭响应方法
         *
         * @return void
         */
        void onStepCreateModelFragmentClose(Fragment fragment);

        /**
         * 分步骤创建标准模型完成响应方法
         *
         * @return void
         */
        void onStepCreateModelFragmentComplete(Fragment fragment);

        /**
         * 分步骤创建标准模型选择位置响应方法
         *
         * @return void
         */
        void onStepCreateModelFragmentPosOk(ShapeBuilderUIAction nAction, float x,float y, float z,int endtype);

        /**
         * 分步骤创建标准模型设置位置响应方法
         *
         * @return void
         */
        void onStepCreateModelFragmentSetPos(ShapeBuilderUIAction nAction, float x,float y, float z,int endtype);
        /**
         * 分步骤创建标准模型类型变化
         *
         * @return 无返回值
         */
        void onStepCreateModelFragmentType(int nType);
        /**
         * 分步骤创建标准模型数值确认响应方法
         *
         * @return void
         */
        void onStepCreateModelFragmentValueOk(ShapeBuilderUIAction nAction,float value);
        /**
         * 分步骤创建标准模型数值响应方法
         *
         * @return void
         */
        void onStepCreateModelFragmentValue(ShapeBuilderUIAction nAction,float value);

        /**
         * 分步骤创建标准模型复选框变化响应方法
         *
         * @return void
         */
        void onStepCreateModelFragmentCheck(boolean bCheckd);

        /**
         * 分步骤创建标准模型结束响应方法
         *
         * @return void
         */
        void onStepCreateModelFragmentFinish(Fragment fragment);


    }

    /**
     * 进入分步骤创建模型,重置界面选项
     * @param fragment 发起创建的Fragment对象
     * @param nType 标准模型类型
     */
    public void enterStepCreatemodel(Fragment fragment, CreateStandardModelType nType) {
        // Resets the options for a new creation. Because the setChecked calls below are made in
        // code, the isPressed filters stop them from being reported to the host.
        mFragment = fragment;
        mCheckBoxInverse.setChecked(false);
        // Checking Line in its RadioGroup already unchecks Arc; the explicit call below keeps both
        // buttons in a known state either way.
        mRadioButtonPlyLineTypeLine.setChecked(true);

        mRadioButtonPlyLineTypeArc.setChecked(false);
        mCheckBoxPlyLineInverse.setVisibility(View.GONE);
        mCheckBoxPlyLineInverse.setChecked(false);
        // The centre option starts on for sphere and torus. Cube and cylinder also show it in
        // nextStepCreateModelStep, but it starts off for them.
        if (nType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_SPHERE
                ||nType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_TOR ) {
            mCheckBoxMiddle.setChecked(true);
        }else{
            mCheckBoxMiddle.setChecked(false);
        }
    }

    /**
     * 进入下一步骤,更新界面
     * @param nType 标准模型类型
     * @param nAction 当前动作
     */
    public void nextStepCreateModelStep(CreateStandardModelType nType, ShapeBuilderUIAction nAction) {
        // Stored before anything else so later position callbacks carry the action of this step.
        mShapeBuilderUIAction = nAction;
        //arc midstartend
        boolean bSettingVisible = false;
        // The general settings group (holding the inverse checkbox) appears for the arc variants
        // and the hex-edge type and is hidden for all others.
        if (nType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ARC_MIDSTARTEND
                || nType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ARC_STARTSTOPRADIUS
                || nType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ARC_XIANGQIE
                || nType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ARC_SANDIAN
                || nType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_HEX_EDGE ) {
            bSettingVisible = true;
        }

        boolean bPlyLineVisible = false;

        if (nType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_PPLY) {
            bPlyLineVisible = true;
        }

        boolean bSettingMiddleVisible = false;

        if (nType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CUBE
                || nType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CYLINDER
                || nType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_SPHERE
                ||nType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_TOR ) {
            bSettingMiddleVisible = true;
        }

        // Looked up through getView on every step, which returns null until onCreateView has
        // finished.
        LinearLayout mLinearLayoutSetting = (LinearLayout) getView().findViewById(R.id.linearLayoutStepCreateStandardModelSetting);
        LinearLayout mLinearLayoutPlyLine = (LinearLayout) getView().findViewById(R.id.linearLayoutStepCreateStandardModelPlyLine);


        mLinearLayoutSetting.setVisibility(bSettingVisible ? View.VISIBLE : View.GONE);
        mLinearLayoutPlyLine.setVisibility(bPlyLineVisible ? View.VISIBLE : View.GONE);
        mLinearLayoutMiddleSetting.setVisibility(bSettingMiddleVisible ? View.VISIBLE : View.GONE);

        // Logs the model type and action of each step.
        Log.i(TAG, "nextstepcreatemodelstep " + nType + " " + nAction);

        // If no prompt exists for this type, the title, icon, step text and Next button keep their
        // previous state.
        StepCreateStandardModelPrompt.StepCreateModelPrompt mStepCreateModelPrompt = mStepCreateStandardModelPrompt.findStepCreateModelPrompt(nType);
        if (mStepCreateModelPrompt != null) {
            mImageViewName.setImageResource(mStepCreateModelPrompt.mIntIcon);
            mTextViewName.setText(mStepCreateModelPrompt.mStringName);
            String strInfo = mStepCreateStandardModelPrompt.findStepCreateModelStepInfo(nAction);
            mTextViewStep.setText(strInfo);

            // Steps in this list can be completed with the Next button; every other step hides it.
            ShapeBuilderUIAction[] array3dCommandToNeedInputValue = {
                    ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightCone
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_RSphere
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_RGridSphere
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_MaxRTorous
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightBox
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightCylinder
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightCylinderHelix
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomHeightCornerWEdge
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginPoint
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_NextLine
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_NextPLine
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_RCircle
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_Diameter_End
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_ThreePoint_End
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_MaxRTPlaneHelix
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightConeHelix
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndRectangle
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_RHex
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndEdgeHex
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndArc
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_StopArc
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_StartStopRadiusArc_Radius
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_Xiangqie_Arc_End
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BEllipse
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_Juxing_EndEllipse
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_NextControlNURBSCurve
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_NextInterpolateNURBSCurve
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_NextBezierCurve
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndNURBSPlane
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndPlane
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightPyramid
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightNEdgePyramid
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_RRegularPolyHedron
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_CenterLength_EndPoint
                    , ShapeBuilderUIAction.ShapeBuilder_CurAction3d_CenterDiameter_EndPoint};

            boolean bFound = false;

            // A linear scan by identity. For example, RSphere is in the list, so Next becomes
            // visible; an action missing from the list leaves bFound false and hides Next.
            for (ShapeBuilderUIAction tmp : array3dCommandToNeedInputValue) {
                if (tmp == nAction) {
                    bFound = true;
                    break;
                }
            }

            if (bFound) {
                mImageViewNext.setVisibility(View.VISIBLE);
            }else{
                mImageViewNext.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Shows the position group and puts all three coordinate bars back to zero.
     */
    private void checkeditposorvalue(ShapeBuilderUIAction nAction){
        mLinearLayoutPos.setVisibility(View.VISIBLE);
        mCADInputSeekBarPosX.initialValue(0.0f);
        mCADInputSeekBarPosY.initialValue(0.0f);
        mCADInputSeekBarPosZ.initialValue(0.0f);
    }
    public void asyncparamtoui(float fStartX, float fStartY, float fStartZ, float fEndX, float fEndY, float fEndZ){
        mFloatPosX = fStartX;
        mFloatPosY = fStartY;
        mFloatPosZ = fStartZ;
        mFloatRelPosX = fEndX;
        mFloatRelPosY = fEndY;
        mFloatRelPosZ = fEndZ;
    }
    @Override
    public void onStart() {
        // Layout params are applied on every start, so the panel is placed for the current
        // orientation each time it becomes visible.
        super.onStart();
        resize();
    }

    /**
     * The cast assumes the panel's parent is a FrameLayout. Margins go through
     * Util.calcLayoutValue: landscape uses 8 for the right margin and 64 for top and bottom, while
     * portrait uses 64 on both sides and 8 at the bottom.
     */
    private void resize() {
        View mView = getView();
        if (mView != null) {
            FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mView.getLayoutParams();
            if (mLayoutParams != null) {
                // Landscape docks the panel at the right edge, centred vertically; portrait docks
                // it at the bottom, centred horizontally.
                if (mListener.isLandscape()) {
                    mLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    mLayoutParams.rightMargin = Util.calcLayoutValue(8, this);
                    mLayoutParams.bottomMargin = Util.calcLayoutValue(64, this);
                    mLayoutParams.topMargin = Util.calcLayoutValue(64, this);

                } else {
                    mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    mLayoutParams.leftMargin = Util.calcLayoutValue(64, this);
                    mLayoutParams.rightMargin = Util.calcLayoutValue(64, this);
                    mLayoutParams.bottomMargin = Util.calcLayoutValue(8, this);
                }
                // The changed params are set again so the parent lays the panel out anew.
                mView.setLayoutParams(mLayoutParams);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Places the panel again after rotation, because onStart is not called when the fragment
        // handles the change itself.
        resize();
    }

    /**
     * 分步创建标准模型完成响应方法
     * @param nType 标准模型类型
     */
    public void stepcreatemodelfinish(CreateStandardModelType nType){
        // nType is not used; the finish callback only passes back the fragment stored by
        // enterStepCreatemodel.
        mListener.onStepCreateModelFragmentFinish(mFragment);
    }
}
