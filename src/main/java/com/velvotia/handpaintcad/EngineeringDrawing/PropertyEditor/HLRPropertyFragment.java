/*
 * Edits the scale of an HLR drawing item in a dismissable property dialog. onCreateView binds the
 * seek bar and the close buttons, and initialProperty decodes the item's JSON property and sets
 * the seek bar from mFloatScale. Every seek bar change runs updateProperty, which writes a new
 * JSON string into the shared item entity and passes the entity to mListener. The dialog therefore
 * saves continuously, and closing it writes nothing.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class HLRPropertyFragment extends EngineeringDrawingPropertyFragment{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mCADInputSeekBarScale;

    private ImageView mImageViewCancel, mImageViewOk;

    public static HLRPropertyFragment newInstance(String param1, String param2) {
        HLRPropertyFragment fragment = new HLRPropertyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HLRPropertyFragment() {
        // Required empty public constructor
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hlr_property, container, false);
        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewHlrOk);
        mImageViewCancel = (ImageView)view.findViewById(R.id.imageViewHlrCancel);
        mCADInputSeekBarScale = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarHLRPropertyScale);

        // OK and Cancel behave the same way: both only dismiss the dialog.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HLRPropertyFragment.this.dismiss();
            }
        };
        mImageViewCancel.setOnClickListener(clickListener);
        mImageViewOk.setOnClickListener(clickListener);

        // Of the three callbacks only the change callback saves; OK and Cancel on the seek bar do
        // nothing.
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float value) {
                HLRPropertyFragment.this.updateProperty();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float value) {

            }
        };

        mCADInputSeekBarScale.setListener(listener);

        return view;
    }

    /**
     * Serializes a new HLR object whose only field set here is mFloatScale, so any other field it
     * has is written with its default value. Example: dragging the bar to 1.5 stores JSON carrying
     * mFloatScale 1.5 and hands the entity to the listener.
     */
    public void updateProperty() {
        EngineeringDrawingItemEntityHLR itemProp = new EngineeringDrawingItemEntityHLR();

        itemProp.mFloatScale=mCADInputSeekBarScale.getFloatValue();

        Gson gson = new Gson();
        m_engineeringDrawingItemEntity.m_itemProp = gson.toJson(itemProp);

        mListener.updateProperty(m_engineeringDrawingItemEntity);
    }

    /**
     * The reverse of updateProperty; it needs the seek bar bound in onCreateView, so it cannot run
     * before the view exists.
     */
    protected void initialProperty(){
        Gson gson = new Gson();
        EngineeringDrawingItemEntityHLR itemProp = gson.fromJson(m_engineeringDrawingItemEntity.m_itemProp, EngineeringDrawingItemEntityHLR.class);

        mCADInputSeekBarScale.initialValue(itemProp.mFloatScale);

    }
}
