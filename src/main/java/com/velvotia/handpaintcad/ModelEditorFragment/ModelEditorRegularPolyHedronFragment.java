/*
 * Edits a regular polyhedron through three input seek bars and a five-way type radio group,
 * rebuilding the whole model on every user change and sending it to the host as a JSON edit event.
 * updateproperty seeds the bars and radio group from an existing CADModelSolidRegularPolyHedron
 * and records the object id. updateEdit reads every control back, maps the checked radio id to an
 * integer type, lets getbasemodel add to the object and hands the serialized result to mListener
 * with that id. Seek bar changes and user-pressed radio changes both lead to updateEdit, so each
 * event always carries every current value.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

/**
 * {正多面体控件面板}
 */
public class ModelEditorRegularPolyHedronFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag for the messages written before and after each seek bar edit.
     */
    private static final String TAG = "正多面体编辑工具栏";

    private String mParam1;
    private String mParam2;

    private RadioGroup mRadioGroupType;
    private CADInputSeekBar mSeekBarHeight;
    private CADInputSeekBar mSeekBarTopRadius;
    private CADInputSeekBar mSeekBarBottomRadius;
    /**
     * Kept in a field because it is created in onCreateView but only attached to the radio group
     * in updateproperty.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    public ModelEditorRegularPolyHedronFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static ModelEditorRegularPolyHedronFragment newInstance(String param1, String param2) {
        ModelEditorRegularPolyHedronFragment fragment = new ModelEditorRegularPolyHedronFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_model_editor_regularpolyhedron, container, false);
        mSeekBarHeight = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorConeHeight);
        mSeekBarTopRadius = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorRegularPolyHedronP);
        // Layout ids and model fields differ: the Height bar feeds mFloatRadius, the P bar
        // mFloatCoefP and the Q bar mFloatCoefQ, both when reading and when seeding.
        mSeekBarBottomRadius = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorRegularPolyHedronQ);
        mRadioGroupType = (RadioGroup) view.findViewById(R.id.radioGroupEditorRegularPolyHedronType);
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekbar, float value) {
                Log.i(TAG, "修改正多面体 1");
                updateEdit();
                Log.i(TAG, "修改正多面体 2");
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekbar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekbar, float value) {

            }
        };
        mSeekBarBottomRadius.setListener(listener);
        mSeekBarTopRadius.setListener(listener);
        mSeekBarHeight.setListener(listener);
        //只响应用户点击引起的选项变化
        mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = group.findViewById(checkedId);
                // isPressed is true only while the user is touching the button, so checks set by
                // code, such as those in updateproperty, do not send an edit back to the host.
                if (radioButton.isPressed()) {
                    updateEdit();
                }
            }
        };
        preinitial((LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty), listener);
        return view;
    }

    /**
     * {编辑正多面体}
     */
    private void updateEdit() {
        float heightvalue = mSeekBarHeight.getFloatValue();
        float topradiusvalue = mSeekBarTopRadius.getFloatValue();
        float bottomradiusvalue = mSeekBarBottomRadius.getFloatValue();
        CADModel.CADModelSolidRegularPolyHedron value1 = new CADModel.CADModelSolidRegularPolyHedron();
        value1.mFloatCoefQ = bottomradiusvalue;
        value1.mFloatCoefP = topradiusvalue;
        value1.mFloatRadius = heightvalue;
        //根据类型选项设置正多面体类型
        int id = mRadioGroupType.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when nothing is checked; that falls to the last
        // branch, like the Star2 button, so the type becomes 4.
        if (id == R.id.radioButtonEditorRegularPolyHedronTypeSimianti) {
            value1.mIntType = 0;
        } else if (id == R.id.radioButtonEditorRegularPolyHedronTypeBamianti) {
            value1.mIntType = 1;
        } else if (id == R.id.radioButtonEditorRegularPolyHedronTypeShiermianti) {
            value1.mIntType = 2;
        } else if (id == R.id.radioButtonEditorRegularPolyHedronTypeStar1) {
            value1.mIntType = 3;
        } else {
            value1.mIntType = 4;
        }
        // getbasemodel runs before toJson, so anything it writes into value1 reaches the host.
        getbasemodel(value1);
        Gson gson = new Gson();
        //利用自定义事件监听机制，当属性改变时将当前值传回主程序，更改正在编辑的模型
        CADModel.CADModelEditor event = new CADModel.CADModelEditor();
        event.mModelType = ModelType.MODEL_TYPE_SOLID_REGULARPOLYHEDRON;
        event.mStringParameter = gson.toJson(value1);
        mListener.onModelEditorObjectEdit(mIntTag, event);
    }

    @Override
    public void updateproperty(Object property, int intObjId) {
        CADModel.CADModelSolidRegularPolyHedron regularpolyhedron = (CADModel.CADModelSolidRegularPolyHedron) property;
        mSeekBarTopRadius.initialValue(regularpolyhedron.mFloatCoefP);
        mSeekBarBottomRadius.initialValue(regularpolyhedron.mFloatCoefQ);
        mSeekBarHeight.initialValue(regularpolyhedron.mFloatRadius);
        // Maps the type back to its button. Any value outside 0 to 3 checks Star2, so a type of 7,
        // for example, is shown as Star2 and becomes 4 on the next edit.
        if (regularpolyhedron.mIntType == 0) {
            mRadioGroupType.check(R.id.radioButtonEditorRegularPolyHedronTypeSimianti);
        } else if (regularpolyhedron.mIntType == 1) {
            mRadioGroupType.check(R.id.radioButtonEditorRegularPolyHedronTypeBamianti);
        } else if (regularpolyhedron.mIntType == 2) {
            mRadioGroupType.check(R.id.radioButtonEditorRegularPolyHedronTypeShiermianti);
        } else if (regularpolyhedron.mIntType == 3) {
            mRadioGroupType.check(R.id.radioButtonEditorRegularPolyHedronTypeStar1);
        } else {
            mRadioGroupType.check(R.id.radioButtonEditorRegularPolyHedronTypeStar2);
        }
        // Attached only after the check calls above, so seeding the group never triggers
        // updateEdit; on later calls setting it again just replaces the same listener.
        mRadioGroupType.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // The id stored here is the one every later edit event reports, and updateproperty must
        // run after onCreateView has bound the controls.
        mIntTag = intObjId;
        initialbasemodel(regularpolyhedron);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity implements
        // CADModelEditorObjectEditListener; onDetach clears the field again.
        mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
