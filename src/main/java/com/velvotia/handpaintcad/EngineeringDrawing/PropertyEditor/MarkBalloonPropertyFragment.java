/*
 * Edits a balloon mark, made of a start point, an end point and a text, in a property fragment
 * built on BaseMarkPropertyFragment. onCreateView binds six coordinate seek bars and one text
 * field and gives all the bars one change listener. initialProperty decodes the mark's JSON
 * property into those views and only then attaches the text watcher. Any edit runs updateProperty,
 * which rebuilds all seven values from the views, stores the JSON in
 * mEngineeringDrawingItemEntityMark.mStringMarkProp and signals mBaseMarkPropertyFragmentListener.
 * Because that signal carries no arguments, the new value reaches the listener only through the
 * shared mark entity, and log lines trace each stage.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class MarkBalloonPropertyFragment extends BaseMarkPropertyFragment {
    /**
     * Log tag used for every message from this class.
     */
    private static final String TAG="直线注释";
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mCADInputSeekBarStartX;
    private CADInputSeekBar mCADInputSeekBarStartY;
    private CADInputSeekBar mCADInputSeekBarStartZ;
    private CADInputSeekBar mCADInputSeekBarEndX;
    private CADInputSeekBar mCADInputSeekBarEndY;
    private CADInputSeekBar mCADInputSeekBarEndZ;
    private EditText mEditTextText;

    public static MarkBalloonPropertyFragment newInstance(String param1, String param2) {
        MarkBalloonPropertyFragment fragment = new MarkBalloonPropertyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MarkBalloonPropertyFragment() {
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
    protected void initialProperty() {
        Log.i(TAG,"初始化直线注释界面 1");
        Gson gson = new Gson();
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Balloon itemProp = gson.fromJson(mEngineeringDrawingItemEntityMark.mStringMarkProp, EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Balloon.class);
        if (itemProp != null) {
            Log.i(TAG,"初始化直线注释界面 2");
            mCADInputSeekBarStartX.initialValue(itemProp.m_pntFirstX);
            mCADInputSeekBarStartY.initialValue(itemProp.m_pntFirstY);
            mCADInputSeekBarStartZ.initialValue(itemProp.m_pntFirstZ);

            mCADInputSeekBarEndX.initialValue(itemProp.m_pntLastX);
            mCADInputSeekBarEndY.initialValue(itemProp.m_pntLastY);
            mCADInputSeekBarEndZ.initialValue(itemProp.m_pntLastZ);

            // The text is set before the watcher is added, so filling the field from the stored
            // property does not run updateProperty and write the value straight back.
            mEditTextText.setText(itemProp.m_text);
            Log.i(TAG,"初始化直线注释界面 3");
            // Each keystroke rewrites the whole property, not only the text, and notifies the
            // listener.
            mEditTextText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    MarkBalloonPropertyFragment.this.updateProperty();
                }
            });

        }
        Log.i(TAG,"初始化直线注释界面 4");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mark_balloon_property, container, false);
        mCADInputSeekBarStartX = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarStartX);
        mCADInputSeekBarStartY = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarStartY);
        mCADInputSeekBarStartZ = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarStartZ);
        mCADInputSeekBarEndX = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarEndX);
        mCADInputSeekBarEndY = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarEndY);
        mCADInputSeekBarEndZ = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarEndZ);

        mEditTextText = (EditText)view.findViewById(R.id.editTextTextBalloonText);



        // One listener serves all six bars; it ignores which bar and value it was given, because
        // updateProperty re-reads every view.
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float value) {
                MarkBalloonPropertyFragment.this.updateProperty();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float value) {

            }
        };

        // The array is built after the findViewById calls, so it holds the bound views rather than
        // nulls.
        CADInputSeekBar [] cadInputSeekBar = {
                mCADInputSeekBarStartX,mCADInputSeekBarStartY,mCADInputSeekBarStartZ,
                mCADInputSeekBarEndX,mCADInputSeekBarEndY, mCADInputSeekBarEndZ
        };

        for (int i = 0; i < cadInputSeekBar.length; ++i) {
            cadInputSeekBar [i].setListener(listener);
        }

        return view;
    }

    /**
     * Starts from a new balloon object, so any field not taken from these seven views gets its
     * default. Example: moving the EndY bar to 20 stores the start point, the end point with Y at
     * 20 and the current text together in one JSON string.
     */
    private void updateProperty() {
        Log.i(TAG,"updateProperty 1");
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Balloon itemProp = new EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Balloon();

        itemProp.m_pntFirstX =  mCADInputSeekBarStartX.getFloatValue();
        itemProp.m_pntFirstY =  mCADInputSeekBarStartY.getFloatValue();
        itemProp.m_pntFirstZ =  mCADInputSeekBarStartZ.getFloatValue();
        itemProp.m_pntLastX =  mCADInputSeekBarEndX.getFloatValue();
        itemProp.m_pntLastY =  mCADInputSeekBarEndY.getFloatValue();
        itemProp.m_pntLastZ =  mCADInputSeekBarEndZ.getFloatValue();
        itemProp.m_text = mEditTextText.getText().toString();

        Gson gson = new Gson();
        // Written before the notification, because the listener's updateProperty takes no argument
        // and the new JSON reaches it only through this shared field.
        mEngineeringDrawingItemEntityMark.mStringMarkProp = gson.toJson(itemProp);

        mBaseMarkPropertyFragmentListener.updateProperty();
        Log.i(TAG,"updateProperty 2 " + mEngineeringDrawingItemEntityMark.mStringMarkProp);
    }

}
