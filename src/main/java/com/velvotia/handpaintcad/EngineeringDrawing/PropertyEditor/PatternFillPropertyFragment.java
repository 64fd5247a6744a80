/*
 * Edits a pattern fill's symbol path and scale. The path lives only as the label of a button, and
 * the scale lives in a seek bar. Scale changes call updateProperty, which serializes a new
 * EngineeringDrawingItemEntityPatternFill from the label and the bar into
 * m_engineeringDrawingItemEntity.m_itemProp and hands the entity to mListener. Picking a symbol is
 * a round trip. The button, wired in initialProperty, asks mListener.selectSymbolPatternFill with
 * the current path, and the chosen path comes back through updateSelectSymbol, which relabels the
 * button and writes the item. The OK and cancel images both just dismiss the editor.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class PatternFillPropertyFragment extends EngineeringDrawingPropertyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageView mImageViewOk;
    private ImageView mImageViewCancel;
    private CADInputSeekBar mCADInputSeekBarScale;
    /**
     * The button's text is the only copy of the fill symbol path this editor keeps.
     */
    private Button mButtonSymbolName;
    public PatternFillPropertyFragment() {
    }

    public static PatternFillPropertyFragment newInstance(String param1, String param2) {
        PatternFillPropertyFragment fragment = new PatternFillPropertyFragment();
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
        View view = inflater.inflate(R.layout.fragment_patternfill_property, container, false);

        this.mCADInputSeekBarScale = view.findViewById(R.id.cadInputSeekBarPatternFillPropertyScale);
        this.mButtonSymbolName = view.findViewById(R.id.buttonPatternFillPropertySymbolName);
        this.mImageViewOk = view.findViewById(R.id.imageViewPatternFillOk);
        this.mImageViewCancel = view.findViewById(R.id.imageViewPatternFillCancel);
        this.mCADInputSeekBarScale = view.findViewById(R.id.cadInputSeekBarPatternFillPropertyScale);



        // 滚动条
        {
            // Only the change callback writes back; the bar's cancel and OK callbacks do nothing.
            CADInputSeekBarListener mCADInputSeekBarListener = new CADInputSeekBarListener() {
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
            };
            this.mCADInputSeekBarScale.setListener(mCADInputSeekBarListener);

        }





        // 按钮
        {
            // Both images share this listener, so OK and cancel only close the editor; earlier
            // live updates are not undone.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();
                }
            };

            this.mImageViewCancel.setOnClickListener(onClickListener);
            this.mImageViewOk.setOnClickListener(onClickListener);
        }


        return view;
    }

    public void updateProperty() {

        // A new object is built from the label and bar alone, not merged with the previously
        // stored JSON.
        EngineeringDrawingItemEntityPatternFill engineeringDrawingItemEntityPatternFill = new EngineeringDrawingItemEntityPatternFill();

        // The path is taken from the button label, so the label must hold the exact path;
        // updateSelectSymbol keeps the two in step.
        engineeringDrawingItemEntityPatternFill.m_fillSymbolPath = mButtonSymbolName.getText().toString();
        engineeringDrawingItemEntityPatternFill.m_scale = this.mCADInputSeekBarScale.getFloatValue();

        Gson gson = new Gson();
        m_engineeringDrawingItemEntity.m_itemProp = gson.toJson(engineeringDrawingItemEntityPatternFill);

        mListener.updateProperty(m_engineeringDrawingItemEntity);
    }


    @Override
    protected void initialProperty() {

        Gson gson = new Gson();
        // The parsed object is used without a null check, so m_itemProp must already hold a valid
        // JSON object.
        EngineeringDrawingItemEntityPatternFill engineeringDrawingItemEntityPatternFill = gson.fromJson(m_engineeringDrawingItemEntity.m_itemProp, EngineeringDrawingItemEntityPatternFill.class);

        this.mCADInputSeekBarScale.initialValue(engineeringDrawingItemEntityPatternFill.m_scale);
        this.mButtonSymbolName.setText(engineeringDrawingItemEntityPatternFill.m_fillSymbolPath);

        // This click handler is attached here rather than in onCreateView, so the button does
        // nothing until initialProperty has run.
        mButtonSymbolName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current path is passed so the listener can start from the present selection;
                // the result is expected back through updateSelectSymbol.
                mListener.selectSymbolPatternFill(mButtonSymbolName.getText().toString());

            }
        });

    }

    /**
     * Entry point for the result of symbol selection. The label is set before updateProperty
     * because updateProperty reads the path from the label.
     */
    public void updateSelectSymbol(String symbolPath) {
        mButtonSymbolName.setText(symbolPath);
        updateProperty();
    }
}
