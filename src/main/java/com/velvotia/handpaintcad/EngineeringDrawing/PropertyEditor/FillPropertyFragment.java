/*
 * Edits a fill item's symbol folder, symbol name and scale in a dismissable property dialog.
 * onCreateView binds the views and attaches listeners, and initialProperty copies the decoded JSON
 * property into them and wires the symbol button. updateProperty reads all three views back,
 * serializes them into the item entity and notifies mListener. Choosing a symbol goes to mListener
 * through selectSymbolFill, and a new folder and name come back in through updateSelectSymbol,
 * which refreshes the views and pushes the change. The views hold the current values: the button's
 * label is the stored symbol name and the edit text is the stored folder.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class FillPropertyFragment extends EngineeringDrawingPropertyFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mCADInputSeekBarScale;
    private EditText mEditTextSymbolPath;
    private Button mButtonSymbolName;
    private ImageView mImageViewCancel;
    private ImageView mImageViewOk;

    public static FillPropertyFragment newInstance(String param1, String param2) {
        FillPropertyFragment fragment = new FillPropertyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FillPropertyFragment() {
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
        View view = inflater.inflate(R.layout.fragment_fill_property, container, false);
        mCADInputSeekBarScale = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarFillPropertyScale);
        mEditTextSymbolPath = (EditText)view.findViewById(R.id.editTextTextFillPropertySymbolPath);
        mButtonSymbolName = (Button)view.findViewById(R.id.buttonFillPropertySymbolName);
        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewFillOk);
        mImageViewCancel = (ImageView)view.findViewById(R.id.imageViewFillCancel);

        mCADInputSeekBarScale = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarFillPropertyScale);

        // Only a change of the scale value triggers a write; the OK and Cancel callbacks of the
        // seek bar are empty, so the saved value is whatever the last change reported.
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float value) {
                FillPropertyFragment.this.updateProperty();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float value) {

            }
        };
        mCADInputSeekBarScale.setListener(listener);

        // Both image buttons only dismiss the dialog; every edit has already been sent through
        // updateProperty, so closing stores nothing further.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FillPropertyFragment.this.dismiss();
            }
        };

        mImageViewCancel.setOnClickListener(clickListener);
        mImageViewOk.setOnClickListener(clickListener);

        return view;
    }

    /**
     * Creates a new fill object on each call, so its fields come only from the three views: the
     * path from the edit text, the name from the button label and the scale from the seek bar. The
     * JSON replaces m_itemProp on the shared entity, which is then passed to mListener.
     */
    public void updateProperty() {
        EngineeringDrawingItemEntityFill itemProp = new EngineeringDrawingItemEntityFill();
        // The path field has no text listener, so a typed path is saved only when some other
        // change calls this method.
        itemProp.m_fillSymbolPath = mEditTextSymbolPath.getText().toString();
        itemProp.m_fillSymbolSymbolName = mButtonSymbolName.getText().toString();
        itemProp.m_scale = mCADInputSeekBarScale.getFloatValue();


        Gson gson = new Gson();
        m_engineeringDrawingItemEntity.m_itemProp = gson.toJson(itemProp);

        mListener.updateProperty(m_engineeringDrawingItemEntity);
    }

    /**
     * Must run after onCreateView, since it writes to the views found there. The symbol button
     * gets its click handler here rather than in onCreateView, so tapping it does nothing until
     * the property has been loaded.
     */
    protected void initialProperty(){
        Gson gson = new Gson();
        EngineeringDrawingItemEntityFill itemProp = gson.fromJson(m_engineeringDrawingItemEntity.m_itemProp, EngineeringDrawingItemEntityFill.class);

        mCADInputSeekBarScale.initialValue(itemProp.m_scale);

        mButtonSymbolName.setText(itemProp.m_fillSymbolSymbolName);
        mEditTextSymbolPath.setText(itemProp.m_fillSymbolPath);

        mButtonSymbolName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current folder and name and writes nothing itself; the views change
                // only when updateSelectSymbol is called with a new pair.
                mListener.selectSymbolFill(mEditTextSymbolPath.getText().toString(),mButtonSymbolName.getText().toString());
            }
        });
    }

    /**
     * Sets the edit text and the button label first, because updateProperty reads the new values
     * back from those views; calling it before the setText calls would store the old symbol.
     */
    public void updateSelectSymbol(String fillSymbolFolder,String fillSymbolName) {
        mEditTextSymbolPath.setText(fillSymbolFolder);
        mButtonSymbolName.setText(fillSymbolName);

        updateProperty();
    }
}
