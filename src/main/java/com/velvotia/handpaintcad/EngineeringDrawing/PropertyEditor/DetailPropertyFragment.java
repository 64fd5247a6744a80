/*
 * Edits a detail-view item. onCreateView binds five numeric seek bars, a tag text field and
 * OK/Cancel icons. initialProperty decodes the item's JSON property string into an
 * EngineeringDrawingItemEntityDetail and seeds the controls. After that, every edit runs
 * updateProperty, which rebuilds the whole property object from the controls, re-encodes it into
 * m_itemProp and pushes the item to mListener. The item entity, the listener and dismiss come from
 * EngineeringDrawingPropertyFragment, and changes are written through as they happen, not on OK.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.EngineeringDrawingItemEntityDetail;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

/**
 * 大样图属性编辑器
 */
public class DetailPropertyFragment extends EngineeringDrawingPropertyFragment
{
    private CADInputSeekBar mCADInputSeekBarRadius;
    private CADInputSeekBar mCADInputSeekBarScale;
    private EditText        mEditTextMark;
    private ImageView       mImageViewOk;
    private ImageView       mImageViewCancel;
    private CADInputSeekBar mCADInputSeekBarPosX;
    private CADInputSeekBar mCADInputSeekBarPosY;
    private CADInputSeekBar mCADInputSeekBarPosZ;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public DetailPropertyFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DetailPropertyFragment.
     */
    public static DetailPropertyFragment newInstance(String param1, String param2)
    {
        DetailPropertyFragment fragment = new DetailPropertyFragment();
        // Values go into the arguments Bundle rather than fields because the framework re-creates
        // fragments through the empty constructor and restores the arguments, which onCreate then
        // reads back.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the bare constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View             v  = inflater.inflate(R.layout.fragment_detail_property, container, false);
        //获取所需的控件
        mCADInputSeekBarRadius = (CADInputSeekBar) v.findViewById(R.id.cadInputSeekBarDetailPropertyRadius);
        mCADInputSeekBarScale = (CADInputSeekBar) v.findViewById(R.id.cadInputSeekBarDetailPropertyScale);
        mEditTextMark         = (EditText) v.findViewById(R.id.editTextTextDetailPropertyMark);
        mImageViewOk          = (ImageView) v.findViewById(R.id.imageViewDetailOk);
        mImageViewCancel      = (ImageView) v.findViewById(R.id.imageViewDetailCancel);
        mCADInputSeekBarPosX = (CADInputSeekBar) v.findViewById(R.id.cadInputSeekBarDetailPropertyPosX);
        mCADInputSeekBarPosY = (CADInputSeekBar) v.findViewById(R.id.cadInputSeekBarDetailPropertyPosY);
        mCADInputSeekBarPosZ = (CADInputSeekBar) v.findViewById(R.id.cadInputSeekBarDetailPropertyPosZ);
        //设置控件监听
        //1.数值控件变化时更新属性
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener()
        {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar slider, float oldVal)
            {
                // A change reported by any of the five bars rewrites the whole property object,
                // not just that bar's field. The bars' own OK and Cancel callbacks add nothing.
                updateProperty();
            }
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar slider, float oldVal)
            {
            }
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar slider, float oldVal)
            {
            }
        };
        mCADInputSeekBarRadius.setListener(cadInputSeekBarListener);
        mCADInputSeekBarScale.setListener(cadInputSeekBarListener);
        mCADInputSeekBarPosX.setListener(cadInputSeekBarListener);
        mCADInputSeekBarPosY.setListener(cadInputSeekBarListener);
        mCADInputSeekBarPosZ.setListener(cadInputSeekBarListener);
        //2.OK/Cancel按钮关闭面板
        View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // OK and Cancel share this listener and both only close the panel. By then
                // updateProperty has already written every change.
                dismiss();
            }
        };
        mImageViewCancel.setOnClickListener(onClickListener);
        mImageViewOk.setOnClickListener(onClickListener);
        //返回视图
        return v;
    }

    /**
     * Builds a fresh EngineeringDrawingItemEntityDetail from the current controls rather than
     * patching the parsed one. The JSON therefore holds exactly the panel values plus whatever
     * defaults that class gives its other fields, and it replaces m_itemProp wholesale before
     * mListener.updateProperty is called. Example: moving only the radius bar to 5 still re-sends
     * X, Y, Z, scale and tag, each read from its own control.
     */
    public void updateProperty()
    {
        //新建属性实体对象
        EngineeringDrawingItemEntityDetail engineeringDrawingItemEntityDetail = new EngineeringDrawingItemEntityDetail();
        //按面板中的控件获取设置的属性值
        engineeringDrawingItemEntityDetail.m_pntOriginShapeX = mCADInputSeekBarPosX.getFloatValue();
        engineeringDrawingItemEntityDetail.m_pntOriginShapeY = mCADInputSeekBarPosY.getFloatValue();
        engineeringDrawingItemEntityDetail.m_pntOriginShapeZ = mCADInputSeekBarPosZ.getFloatValue();
        engineeringDrawingItemEntityDetail.m_radius          = mCADInputSeekBarRadius.getFloatValue();
        engineeringDrawingItemEntityDetail.m_scale           = mCADInputSeekBarScale.getFloatValue();
        engineeringDrawingItemEntityDetail.m_tag             = mEditTextMark.getText().toString();

        //更新属性到实体对象
        m_engineeringDrawingItemEntity.m_itemProp = new Gson().toJson(engineeringDrawingItemEntityDetail);
        //调用接口更新属性对象
        mListener.updateProperty(m_engineeringDrawingItemEntity);
    }

    /**
     * m_itemProp must hold a JSON object of the detail type. Gson's fromJson returns null for null
     * input, and the lines below dereference the result. Each call adds another text watcher
     * rather than replacing one, and every watcher calls updateProperty.
     */
    @Override
    protected void initialProperty()
    {
        //将属性字符串解析到实体对象
        EngineeringDrawingItemEntityDetail engineeringDrawingItemEntityDetail = new Gson().fromJson(m_engineeringDrawingItemEntity.m_itemProp, EngineeringDrawingItemEntityDetail.class);
        //按实体对象中对应的值设置控件的属性值
        mCADInputSeekBarScale.initialValue(engineeringDrawingItemEntityDetail.m_scale);
        mCADInputSeekBarRadius.initialValue(engineeringDrawingItemEntityDetail.m_radius);
        mCADInputSeekBarPosX.initialValue(engineeringDrawingItemEntityDetail.m_pntOriginShapeX);
        mCADInputSeekBarPosY.initialValue(engineeringDrawingItemEntityDetail.m_pntOriginShapeY);
        mCADInputSeekBarPosZ.initialValue(engineeringDrawingItemEntityDetail.m_pntOriginShapeZ);
        // The tag is loaded before the watcher below is registered, so setText here does not echo
        // an update back to the listener.
        mEditTextMark.setText(engineeringDrawingItemEntityDetail.m_tag);
        //设置面板中的控件事件
        TextWatcher textWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            @Override
            public void afterTextChanged(Editable s)
            {
                // Runs after every edit to the field. Example: typing a five-letter tag re-encodes
                // and sends the item five times.
                updateProperty();
            }
        };
        mEditTextMark.addTextChangedListener(textWatcher);
    }
}
