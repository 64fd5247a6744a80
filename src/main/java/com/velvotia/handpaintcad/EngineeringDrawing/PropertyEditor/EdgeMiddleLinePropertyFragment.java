/*
 * Edits an edge-middle-line item's direction through a radio group. initialProperty decodes the
 * item's JSON property into EngineeringDrawingItemEntityEdgeMiddleLine and checks the matching
 * button. A user tap on a button runs updateProperty, which maps the checked button to a code 0 to
 * 5, re-encodes the object into m_itemProp and hands the item to mListener. The item entity,
 * listener and dismiss come from EngineeringDrawingPropertyFragment. The two methods hold inverse
 * mappings between button ids and codes, so a new direction needs an entry in both.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class EdgeMiddleLinePropertyFragment extends EngineeringDrawingPropertyFragment
{

    private RadioGroup mRadioGroupDir;
    private ImageView  mImageViewOk;
    private ImageView  mImageViewCancel;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public EdgeMiddleLinePropertyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EdgeMiddleLinePropertyFragment.
     */
    public static EdgeMiddleLinePropertyFragment newInstance(String param1, String param2) {
        EdgeMiddleLinePropertyFragment fragment = new EdgeMiddleLinePropertyFragment();
        // The params go into the arguments Bundle so they survive the framework re-creating the
        // fragment through the empty constructor.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the bare constructor there are no arguments, and both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_edgemiddleline_property, container, false);
        //获取所需的控件
        mRadioGroupDir = (RadioGroup) v.findViewById(R.id.radioGroupEdgeMiddleLineDirection);
        mImageViewOk        = (ImageView) v.findViewById(R.id.imageViewEdgeMiddleLineOk);
        mImageViewCancel    = (ImageView) v.findViewById(R.id.imageViewEdgeMiddleLineCancel);
        //设置控件监听
        //1.OK/Cancel按钮关闭面板
        View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // OK and Cancel both just close the panel. The direction was already written when
                // the user tapped it.
                dismiss();
            }
        };
        mImageViewCancel.setOnClickListener(onClickListener);
        mImageViewOk.setOnClickListener(onClickListener);
        //2.用户点选方向时更新属性
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // RadioGroup also fires this for programmatic check calls such as those in
                // initialProperty. isPressed is true only while the user is touching the button,
                // so loading a value does not immediately write it back.
                View radioButton = group.findViewById(checkedId);
                if(radioButton.isPressed())
                {
                    updateProperty();
                }
            }
        };
        mRadioGroupDir.setOnCheckedChangeListener(onCheckedChangeListener);
        //返回视图
        return v;
    }

    /**
     * Creates a new object on each call. Any id outside the chain falls back to 0, including -1
     * when nothing is checked, and not to the field's own default of 2. Example: tapping the
     * vertical-alignment button stores code 4, which Gson writes as mIntEdgeMiddleLineDir 4.
     */
    public void updateProperty()
    {
        //新建属性实体对象
        EngineeringDrawingItemEntityEdgeMiddleLine engineeringDrawingItemEntityEdgeMiddleLine = new EngineeringDrawingItemEntityEdgeMiddleLine();
        //按面板中的控件获取设置的属性值
        int id = mRadioGroupDir.getCheckedRadioButtonId();
        if (id == R.id.radioButtonEdgeMiddleLineDirectionHor)
        {
            engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir = 0;
        }
        else if (id == R.id.radioButtonEdgeMiddleLineDirectionVer)
        {
            engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir = 1;
        }
        else if(id == R.id.radioButtonEdgeMiddleLineDirectionHorAndVer)
        {
            engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir = 2;
        }
        else if (id == R.id.radioButtonEdgeMiddleLineDirectionAlignHor)
        {
            engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir = 3;
        }
        else if (id == R.id.radioButtonEdgeMiddleLineDirectionAlignVer)
        {
            engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir = 4;
        }
        else if (id == R.id.radioButtonEdgeMiddleLineDirectionAlignHorAndVer)
        {
            engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir = 5;
        }
        else
        {
            // The fallback code 0 matches the horizontal button, which is also the button
            // initialProperty shows for unknown codes.
            engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir = 0;
        }
        //更新属性到实体对象
        m_engineeringDrawingItemEntity.m_itemProp = new Gson().toJson(engineeringDrawingItemEntityEdgeMiddleLine);
        //调用接口更新属性对象
        mListener.updateProperty(m_engineeringDrawingItemEntity);
    }

    /**
     * Inverse of updateProperty's mapping. m_itemProp must hold a JSON object, since Gson returns
     * null for null input and the next line dereferences it. If the JSON lacks the field, Gson
     * builds the object through its default constructor, so the initial 2 survives and the
     * horizontal-and-vertical button is checked.
     */
    @Override
    protected void initialProperty()
    {
        //将属性字符串解析到实体对象
        EngineeringDrawingItemEntityEdgeMiddleLine engineeringDrawingItemEntityEdgeMiddleLine = new Gson().fromJson(m_engineeringDrawingItemEntity.m_itemProp, EngineeringDrawingItemEntityEdgeMiddleLine.class);
        //按实体对象中对应的值设置控件的属性值
        if (engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir == 0)
        {
            mRadioGroupDir.check(R.id.radioButtonEdgeMiddleLineDirectionHor);
        }
        else if (engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir == 1)
        {
            mRadioGroupDir.check(R.id.radioButtonEdgeMiddleLineDirectionVer);
        }
        else if(engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir == 2)
        {
            mRadioGroupDir.check(R.id.radioButtonEdgeMiddleLineDirectionHorAndVer);
        }
        else if (engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir == 3)
        {
            mRadioGroupDir.check(R.id.radioButtonEdgeMiddleLineDirectionAlignHor);
        }
        else if(engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir == 4)
        {
            mRadioGroupDir.check(R.id.radioButtonEdgeMiddleLineDirectionAlignVer);
        }
        else if(engineeringDrawingItemEntityEdgeMiddleLine.mIntEdgeMiddleLineDir == 5)
        {
            mRadioGroupDir.check(R.id.radioButtonEdgeMiddleLineDirectionAlignHorAndVer);
        }
        else
        {
            // An out-of-range code such as 9 shows as horizontal. The stored 9 stays until the
            // user taps a button and updateProperty overwrites it.
            mRadioGroupDir.check(R.id.radioButtonEdgeMiddleLineDirectionHor);
        }

    }
}
