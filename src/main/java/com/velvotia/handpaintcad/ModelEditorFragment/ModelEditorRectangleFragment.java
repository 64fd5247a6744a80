/*
 * Shows a rectangle's length and width on two input seek bars and sends the whole rectangle back
 * to the host as a JSON edit event whenever either bar changes. The host fills the panel through
 * updateproperty, which seeds the bars and records the object id in mIntTag. Every later change
 * rebuilds a CADModelSurfaceRectangle from both bars, lets getbasemodel add to it and serializes
 * it with Gson. The host activity must implement CADModelEditorObjectEditListener because onAttach
 * casts the context to it, and updateproperty must run after onCreateView has bound the bars.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

/**
 * {矩形属性面板}
 */
public class ModelEditorRectangleFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    //长度和宽度推拉杆
    private CADInputSeekBar mSeekBarWidth;
    private CADInputSeekBar mSeekBarLength;

    public ModelEditorRectangleFragment() {
    }

    /**
     * Both strings go into the argument Bundle rather than fields, so the framework restores them
     * when it recreates the fragment; onCreate reads them back.
     */
    public static ModelEditorRectangleFragment newInstance(String param1, String param2) {
        ModelEditorRectangleFragment fragment = new ModelEditorRectangleFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_editor_rectangle, container, false);
        //绑定控件
        mSeekBarLength = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorRectangleA);
        // Length is bound to the A bar and width to the B bar, and updateproperty and the listener
        // both keep this pairing.
        mSeekBarWidth = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorRectangleB);

        //改变推拉杆状态后，将修改后的矩形参数发送回主程序
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekbar, float value) {
                // One listener serves both bars and ignores its seekbar and value arguments,
                // rereading both bars so each event carries the current length and width together.
                float widthvalue = mSeekBarWidth.getFloatValue();
                float lengthvalue = mSeekBarLength.getFloatValue();
                CADModel.CADModelSurfaceRectangle value1 = new CADModel.CADModelSurfaceRectangle();
                value1.mFloatLength = lengthvalue;
                value1.mFloatWidth = widthvalue;
                // getbasemodel runs before toJson, so whatever it writes into value1 is part of
                // the sent parameter.
                getbasemodel(value1);
                Gson gson = new Gson();
                CADModel.CADModelEditor event = new CADModel.CADModelEditor();
                event.mModelType = ModelType.MODEL_TYPE_SURFACE_RECTANGEL;
                event.mStringParameter = gson.toJson(value1);
                // Cancel and OK do nothing, so only live changes reach the host; mListener is set
                // only between onAttach and onDetach.
                mListener.onModelEditorObjectEdit(mIntTag, event);
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekbar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekbar, float value) {

            }
        };
        mSeekBarLength.setListener(listener);
        mSeekBarWidth.setListener(listener);
        //初始化基础小部件
        preinitial((LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty), listener);
        return view;
    }

    /**
     * {更新属性中的各种值}
     */
    @Override
    public void updateproperty(Object property, int intObjId) {
        //设置默认推拉杆的值
        CADModel.CADModelSurfaceRectangle rectangle = (CADModel.CADModelSurfaceRectangle) property;
        // The cast throws ClassCastException if the host passes any other model type; the id saved
        // in mIntTag is the one every later change event reports.
        mSeekBarWidth.initialValue(rectangle.mFloatWidth);
        mSeekBarLength.initialValue(rectangle.mFloatLength);
        mIntTag = intObjId;
        initialbasemodel(rectangle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
