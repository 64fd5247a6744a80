/*
 * Drives the panel for building a straight loft as a short wizard: pick an object, choose how the
 * height is given, then set or pick that value. The host reports each step's outcome through
 * checkstepcreatestep, which stores the current StepCreateAction and swaps which LinearLayout
 * sections are visible. Button clicks later hand that stored action back through the inherited
 * mListener. The height seek bar and the three check boxes are read together by updateconfig into
 * a new StraightLoftEdit, and initialconfig pushes one back into the widgets. resetui returns the
 * panel to the object-picking section, and it runs after inflation, on close and on finish.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.util.Log;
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
import com.velvotia.handpaintcad.StepCreateEdit.StraightLoftEdit;

/**
 * 直线拉伸
 */
public class LineLoftStepCreateFragment extends StepCreateFragment {
    /**
     * Log tag, used only by the create-solid branch of the check box listener.
     */
    private static final String TAG = "直线拉伸";
    // initial the param
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    //the param
    private String mParam1;
    private String mParam2;

    // ui
    private LinearLayout mLinearLayoutObject;

    private LinearLayout mLinearLayoutValueType;

    private LinearLayout mLinearLayoutHeight;

    private ImageView mImageViewClose;
    private ImageView mImageViewObjectOk;
    /**
     * Height input. Its value goes into the mIntSize field of every StraightLoftEdit that
     * updateconfig builds, and it is shown only for the plain height choice.
     */
    private CADInputSeekBar mCADInputSeekBarHeight;
    /**
     * Selection prompts, one for each height mode that needs a pick in the scene.
     * checkstepcreatestep makes them visible and resetui hides them.
     */
    private LinearLayout mLinearLayoutVertextHeightSelectVertext;
    private LinearLayout mLinearLayoutTwoVertextHeightSelectFirstVertext;
    private LinearLayout mLinearLayoutTwoVertextHeightSelectSecondVertext;
    private LinearLayout mLinearLayoutEdgeHeightSelectEdge;
    private CheckBox mCheckBoxHeightMiddle;
    private CheckBox mCheckBoxKeep;
    private CheckBox mCheckBoxCreateSolid;

    /**
     * Holds the four height modes. Its checked button id decides which section opens after the
     * type step, and which number from 0 to 3 is sent through onStepCreateFragmentSetType.
     */
    private RadioGroup mRadioGroupValue;

    private ImageView mImageViewHeightValueOk;    // ok


    /**
     * Fixes the editor type that tags every call this fragment makes to mListener, so the host can
     * route those calls to the straight loft editor.
     */
    public LineLoftStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_LOFT_TYPE_STRAIGHTLOFT;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LineLoftStepCreateFragment.
     */
    public static LineLoftStepCreateFragment newInstance(String param1, String param2) {
        // Stores the two strings in the arguments Bundle rather than in fields, so they are kept
        // if the system recreates the fragment; onCreate reads them back.
        LineLoftStepCreateFragment fragment = new LineLoftStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the no-argument constructor
        // directly, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_line_loft_step_create, container, false);

        // Every widget is looked up once here. The listeners and the step methods below use these
        // fields, so none of them may be called before onCreateView.
        mLinearLayoutObject = view.findViewById(R.id.linearLayoutLineLoftObject);
        mLinearLayoutValueType = view.findViewById(R.id.linearLayoutLineLoftValueType);
        mLinearLayoutHeight = view.findViewById(R.id.linearLayoutLineLoftHeight);

        mImageViewClose = view.findViewById(R.id.imageViewLinearLayoutLineLoftClose);
        mImageViewObjectOk = view.findViewById(R.id.imageViewLinearLayoutLineLoftOk);

        mCADInputSeekBarHeight = view.findViewById(R.id.cadInputSeekBarHeight);
        mLinearLayoutVertextHeightSelectVertext = view.findViewById(R.id.linearLayoutLineLoftVertextHeightSelectHeightVertext);
        mLinearLayoutTwoVertextHeightSelectFirstVertext = view.findViewById(R.id.linearLayoutLineLoftTwoVertextHeightSelectFirstVertext);
        mLinearLayoutTwoVertextHeightSelectSecondVertext = view.findViewById(R.id.linearLayoutLineLoftTwoVertextHeightSelectSecondVertext);
        mLinearLayoutEdgeHeightSelectEdge = view.findViewById(R.id.linearLayoutLineLoftEdgeHeightSelectEdge);
        mCheckBoxHeightMiddle = view.findViewById(R.id.checkBoxLineLoftStepCreateHeightMiddle);
        mCheckBoxCreateSolid = view.findViewById(R.id.checkBoxLineLoftStepCreateSolid);

        mCheckBoxKeep = view.findViewById(R.id.checkBoxLineLoftStepCreateKeep);

        mImageViewHeightValueOk = view.findViewById(R.id.imageViewLineLoftHeightValueOk);

        mRadioGroupValue = view.findViewById(R.id.radioGroupLineLoftValue);

        // CADInputSeekBar listener
        CADInputSeekBarListener myCADInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar _cadInputMultiSeekBar, float _float) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar _cadInputMultiSeekBar, float _float) {

            }

            // Only live changes matter here: each movement resends the whole configuration, while
            // the OK and cancel callbacks do nothing.
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar _cadInputMultiSeekBar, float _float) {
                updateconfig();
            }
        };
        mCADInputSeekBarHeight.setListener(myCADInputSeekBarListener);


        // my onclicklistener
        View.OnClickListener myOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // object ok
                if (v == mImageViewObjectOk) {
                    // Confirms the object step with whatever action checkstepcreatestep stored
                    // last, then swaps the object section for the height-type chooser.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);

                    mLinearLayoutObject.setVisibility(View.GONE);

                    mLinearLayoutValueType.setVisibility(View.VISIBLE);

                } else if (v == mImageViewClose) {
                    // Close tells the host to abandon the loft and rewinds the panel, so the next
                    // use starts again at object selection.
                    mListener.onStepCreateFragmentClose(mModelEditorType);

                    resetui();
                } else if (v == mImageViewHeightValueOk) {
                    // The height OK button both confirms the current step and finishes, so the
                    // plain height mode can complete without the host reporting a DefineValue
                    // result.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        // click listener
        mImageViewObjectOk.setOnClickListener(myOnclickListener);
        mImageViewClose.setOnClickListener(myOnclickListener);
        mImageViewHeightValueOk.setOnClickListener(myOnclickListener);

        // RadioGroup
        mRadioGroupValue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //定义一个变量用于判断是哪个按钮
                View choose  = group.findViewById(checkedId);
                // clearCheck in resetui reports an id of -1, which finds no view, so clearing the
                // group sends nothing.
                if (choose == null){
                    return;
                }

                // Only a user tap is forwarded. A checked change made in code leaves the button
                // unpressed and is ignored.
                if (choose.isPressed()){
                    final int pressid = mRadioGroupValue.getCheckedRadioButtonId();
                    int value = 0;
                    // Maps the chosen button to the mode number sent to the host. For example, the
                    // select-point button gives 2, and an unmatched id falls through with 0.
                    if (pressid == R.id.radioButtonLineLoftValueHeight){
                        value = 0;
                    }else if (pressid == R.id.radioButtonLineLoftValueSelectHeight){
                        value = 1;
                    }else if (pressid == R.id.radioButtonLineLoftValueSelectPoint){
                        value = 2;
                    }else if (pressid == R.id.radioButtonLineLoftValueSelectEdge){
                        value = 3;
                    }

                    mListener.onStepCreateFragmentSetType(mModelEditorType,value);
                }


            }
        });

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isPressed guard lets initialconfig call setChecked without each restored box
                // sending a fresh configuration back to the host.
                if (buttonView.isPressed()){
                    if (buttonView == mCheckBoxHeightMiddle){
                        updateconfig();
                    }else if (buttonView == mCheckBoxCreateSolid){
                        Log.i(TAG, "直线拉伸 创建实体 1");
                        updateconfig();
                        Log.i(TAG, "直线拉伸 创建实体 2");
                    }else if (buttonView == mCheckBoxKeep){
                        updateconfig();
                    }
                }
            }
        };
        mCheckBoxCreateSolid.setOnCheckedChangeListener(onCheckedChangeListener);
        mCheckBoxHeightMiddle.setOnCheckedChangeListener(onCheckedChangeListener);
        mCheckBoxKeep.setOnCheckedChangeListener(onCheckedChangeListener);

        // ui
        resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction _stepCreateAction, boolean _result) {
        // The action is saved before branching because the click handlers report mStepCreateAction
        // later, not the value passed in here.
        mStepCreateAction = _stepCreateAction;
        switch (mStepCreateAction) {
            case StepCreateAction_LineLoft_SelectObject:
                // The object OK button appears only while the host reports the selection as valid,
                // and it is hidden again on a failed result.
                mImageViewObjectOk.setVisibility(_result ? View.VISIBLE : View.GONE);
                break;
            case StepCreateAction_LineLoft_SelectType:
            {
                if (_result) {
                    // A successful type step is confirmed at once. The section that opens depends
                    // on which radio button is checked at that moment.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutValueType.setVisibility(View.GONE);
                    final int value = mRadioGroupValue.getCheckedRadioButtonId();
                    if (value == R.id.radioButtonLineLoftValueHeight){
                        mLinearLayoutHeight.setVisibility(View.VISIBLE);
                        mCheckBoxCreateSolid.setVisibility(View.VISIBLE);
                        mCADInputSeekBarHeight.setVisibility(View.VISIBLE);
                        mCheckBoxHeightMiddle.setVisibility(View.VISIBLE);
                        // Only the plain height mode sends a configuration now, because its value
                        // comes from the seek bar already on screen. The other modes hide the seek
                        // bar and the midpoint box and wait for a pick in the scene.
                        updateconfig();
                    }else if (value == R.id.radioButtonLineLoftValueSelectHeight) {
                        mLinearLayoutVertextHeightSelectVertext.setVisibility(View.VISIBLE);
                        mLinearLayoutHeight.setVisibility(View.VISIBLE);
                        mCheckBoxCreateSolid.setVisibility(View.VISIBLE);
                        mCADInputSeekBarHeight.setVisibility(View.GONE);
                        mCheckBoxHeightMiddle.setVisibility(View.GONE);
                    }else if (value == R.id.radioButtonLineLoftValueSelectPoint){
                        mLinearLayoutTwoVertextHeightSelectFirstVertext.setVisibility(View.VISIBLE);
                        mLinearLayoutHeight.setVisibility(View.VISIBLE);
                        mCheckBoxCreateSolid.setVisibility(View.VISIBLE);
                        mCADInputSeekBarHeight.setVisibility(View.GONE);
                        mCheckBoxHeightMiddle.setVisibility(View.GONE);
                    }else if (value == R.id.radioButtonLineLoftValueSelectEdge){
                        mLinearLayoutEdgeHeightSelectEdge.setVisibility(View.VISIBLE);
                        mLinearLayoutHeight.setVisibility(View.VISIBLE);
                        mCheckBoxCreateSolid.setVisibility(View.VISIBLE);
                        mCADInputSeekBarHeight.setVisibility(View.GONE);
                        mCheckBoxHeightMiddle.setVisibility(View.GONE);
                    }
                }

                break;
            }
            case StepCreateAction_LineLoft_DefineValue: {
                // A successful value step confirms, finishes and rewinds the panel in one go, the
                // same sequence as the height OK button.
                if ( _result ){
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
                break;
            }
            case StepCreateAction_LineLoft_SelectTwoVertextHeight_SelectFirstVertext:
                // Once the first vertex of the two-vertex mode is accepted, the panel moves on to
                // the second-vertex prompt.
                if (_result){
                    mLinearLayoutTwoVertextHeightSelectFirstVertext.setVisibility(View.GONE);
                    mLinearLayoutTwoVertextHeightSelectSecondVertext.setVisibility(View.VISIBLE);
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                }
                break;
            // Any other action only updates mStepCreateAction and leaves the panel as it is.
            default:
                break;
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the OK button's space, so the object row does not shift
        // when checkstepcreatestep shows it.
        mImageViewObjectOk.setVisibility(View.INVISIBLE);
        mLinearLayoutValueType.setVisibility(View.GONE);
        mLinearLayoutHeight.setVisibility(View.GONE);
        mLinearLayoutVertextHeightSelectVertext.setVisibility(View.GONE);
        mLinearLayoutTwoVertextHeightSelectFirstVertext.setVisibility(View.GONE);
        mLinearLayoutTwoVertextHeightSelectSecondVertext.setVisibility(View.GONE);

        mLinearLayoutEdgeHeightSelectEdge.setVisibility(View.GONE);
        mCheckBoxCreateSolid.setVisibility(View.GONE);

        // Clearing the group means the type step starts with no mode chosen. Because the change
        // comes from code, the group listener sends no mode to the host.
        mRadioGroupValue.clearCheck();
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo _info) {

    }

    /**
     * Builds a new StraightLoftEdit from the current state of all four inputs each time, so every
     * call sends a complete configuration rather than only the changed value.
     */
    @Override
    public void updateconfig() {
        StraightLoftEdit straightLoftEdit = new StraightLoftEdit();
        straightLoftEdit.mIntSize = mCADInputSeekBarHeight.getFloatValue();
        straightLoftEdit.mBooleanHeightMiddle = mCheckBoxHeightMiddle.isChecked();
        straightLoftEdit.mBooleanCreateSolid = mCheckBoxCreateSolid.isChecked();
        straightLoftEdit.mBooleanKeep = mCheckBoxKeep.isChecked();

        mListener.onStepCreateFragmentConfig(mModelEditorType,straightLoftEdit);
    }

    @Override
    public void initialconfig(Object _object) {
        // The cast assumes the host passes a StraightLoftEdit; any other object throws
        // ClassCastException here.
        StraightLoftEdit straightLoftEdit = (StraightLoftEdit)_object;
        mCADInputSeekBarHeight.initialValue(straightLoftEdit.mIntSize);
        mCheckBoxHeightMiddle.setChecked(straightLoftEdit.mBooleanHeightMiddle);
        mCheckBoxCreateSolid.setChecked(straightLoftEdit.mBooleanCreateSolid);
        mCheckBoxKeep.setChecked(straightLoftEdit.mBooleanKeep);
    }

}
