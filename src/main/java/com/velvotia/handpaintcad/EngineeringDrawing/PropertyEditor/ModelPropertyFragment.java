/*
 * Edits a model item's scale. onCreateView binds an OK image, a cancel image and a scale bar. Both
 * images only dismiss the editor. Moving the bar calls updateProperty, which serializes a new
 * EngineeringDrawingItemEntityModel holding the scale into
 * m_engineeringDrawingItemEntity.m_itemProp and hands the entity to mListener. Because changes are
 * applied live, the last value set stays in place whichever button closes the editor.
 * initialProperty reads m_itemProp back into the bar and needs the bar bound by onCreateView
 * first.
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

public class ModelPropertyFragment extends EngineeringDrawingPropertyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageView mImageViewOk;
    private ImageView mImageViewCancel;
    private CADInputSeekBar mCADInputSeekBarScale;

    public ModelPropertyFragment() {
    }


    public static ModelPropertyFragment newInstance(String param1, String param2) {
        ModelPropertyFragment fragment = new ModelPropertyFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_model_property, container, false);

        this.mImageViewOk = rootView.findViewById(R.id.imageViewModelOk);
        this.mImageViewCancel = rootView.findViewById(R.id.imageViewModelCancel);
        this.mCADInputSeekBarScale = rootView.findViewById((R.id.cadInputSeekBarModelPropertyScale));




        // One listener serves both buttons, so OK and cancel behave identically: neither commits
        // nor restores anything.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        this.mImageViewCancel.setOnClickListener(onClickListener);
        this.mImageViewOk.setOnClickListener(onClickListener);


        // Only the change callback writes back; the cancel and OK callbacks of the bar are empty.
        this.mCADInputSeekBarScale.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seek, float value) {
                updateProperty();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seek, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seek, float value) {

            }
        });

        return rootView;
    }




    public void updateProperty() {

        // A fresh object is built with only mFloatScale set from the bar; the previous m_itemProp
        // contents are not merged in.
        EngineeringDrawingItemEntityModel engineeringDrawingItemEntityModel =new EngineeringDrawingItemEntityModel();
        engineeringDrawingItemEntityModel.mFloatScale = this.mCADInputSeekBarScale.getFloatValue();
        Gson gson = new Gson();
        m_engineeringDrawingItemEntity.m_itemProp = gson.toJson(engineeringDrawingItemEntityModel);

        // The entity itself, now holding the new JSON, is what the listener receives.
        mListener.updateProperty(m_engineeringDrawingItemEntity);
    }


    @Override
    protected void initialProperty() {

        Gson gson = new Gson();
        // The result is used without a null check, so m_itemProp must hold a parsable JSON object
        // by this point.
        EngineeringDrawingItemEntityModel engineeringDrawingItemEntityModel = gson.fromJson(m_engineeringDrawingItemEntity.m_itemProp, EngineeringDrawingItemEntityModel.class);

        this.mCADInputSeekBarScale.initialValue(engineeringDrawingItemEntityModel.mFloatScale);

    }
}
