/*
 * Edits a text mark by its centre point and its string. initialProperty parses the mark's JSON
 * into a Text object and keeps it in a field. It seeds three centre bars with the midpoint of the
 * object's first and last points, fills the EditText, and only then attaches a text watcher.
 * Centre-bar changes and text edits both call updateProperty. That method moves both points so
 * their midpoint becomes the new centre while their offset from each other stays the same. It then
 * serializes the kept object into mStringMarkProp and notifies mBaseMarkPropertyFragmentListener.
 * updateProperty relies on the object cached by initialProperty, so initialProperty must have run
 * and parsed successfully first.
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

public class MarkTextPropertyFragment extends BaseMarkPropertyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "圆注释";

    private String mParam1;
    private String mParam2;
    /**
     * The centre bars are assigned in onCreateView and read by initialProperty, so the view must
     * exist before initialProperty runs.
     */
    private CADInputSeekBar mCADInputSeekBarCenterX;
    private CADInputSeekBar mCADInputSeekBarCenterY;
    private CADInputSeekBar mCADInputSeekBarCenterZ;
    private EditText mEditTextText;

    /**
     * Set only when parsing succeeds. updateProperty changes this same instance in place, so any
     * parsed fields this screen does not edit are written back unchanged.
     */
    private EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Text mEngineeringDrawingItemEntityMark_text;

    public MarkTextPropertyFragment() {
    }

    public static MarkTextPropertyFragment newInstance(String param1, String param2) {
        MarkTextPropertyFragment fragment = new MarkTextPropertyFragment();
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
    protected void initialProperty() {

        Log.i(TAG, "初始化椭圆注释界面 1");

        Gson gson = new Gson();
        // Gson yields null when mStringMarkProp is null; JSON fields that are absent keep their
        // defaults.
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Text engineeringDrawingItemEntityMark_Text = gson.fromJson(mEngineeringDrawingItemEntityMark.mStringMarkProp, EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Text.class);

        if (engineeringDrawingItemEntityMark_Text != null) {

            mEngineeringDrawingItemEntityMark_text = engineeringDrawingItemEntityMark_Text;

            Log.i(TAG, "初始化椭圆注释界面 2");

            // The centre is the average of the two points. For example, first X 2 and last X 10
            // show 6.
            mCADInputSeekBarCenterX.initialValue((engineeringDrawingItemEntityMark_Text.m_pntFirstX + engineeringDrawingItemEntityMark_Text.m_pntLastX) * 0.5f);
            mCADInputSeekBarCenterY.initialValue((engineeringDrawingItemEntityMark_Text.m_pntFirstY + engineeringDrawingItemEntityMark_Text.m_pntLastY) * 0.5f);
            mCADInputSeekBarCenterZ.initialValue((engineeringDrawingItemEntityMark_Text.m_pntFirstZ + engineeringDrawingItemEntityMark_Text.m_pntLastZ) * 0.5f);

            // The text is set before the watcher is added, so seeding the field does not fire
            // updateProperty.
            mEditTextText.setText(engineeringDrawingItemEntityMark_Text.m_text);
            Log.i(TAG, "初始化椭圆注释界面 3");

            // The watcher is attached only inside the null check, so text edits are written back
            // only after a successful parse.
            mEditTextText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every keystroke finishes here and writes the full mark, including the
                    // current centre values.
                    updateProperty();
                }
            });



        }

        Log.i(TAG, "初始化椭圆注释界面 4");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View contentView = inflater.inflate(R.layout.fragment_mark_text_property, container, false);

        mCADInputSeekBarCenterX = contentView.findViewById(R.id.cadInputSeekBarCenterX);
        mCADInputSeekBarCenterY = contentView.findViewById(R.id.cadInputSeekBarCenterY);
        mCADInputSeekBarCenterZ = contentView.findViewById(R.id.cadInputSeekBarCenterZ);
        mEditTextText = contentView.findViewById(R.id.editTextTextMarkTextText);

        // The EditText is not in this array because it reports through its own TextWatcher.
        CADInputSeekBar[] cadInputSeekBars = new CADInputSeekBar[]{mCADInputSeekBarCenterX, mCADInputSeekBarCenterY, mCADInputSeekBarCenterZ};

        CADInputSeekBarListener mSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seek, float value) {
                if (mEngineeringDrawingItemEntityMark_text != null) {
                    updateProperty();
                }
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seek, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seek, float value) {

            }
        };


        for (int i = 0; i < cadInputSeekBars.length; i++) {
            cadInputSeekBars[i].setListener(mSeekBarListener);
        }

        return contentView;
    }


    private void updateProperty() {

        Log.i(TAG, "updateProperty 1");

        // Each delta is half of (last − first). With first X 2 and last X 10, deltaX is 4. Moving
        // the centre bar to 7 then gives first X 3 and last X 11, so the span of 8 is kept.
        float deltaX = -(mEngineeringDrawingItemEntityMark_text.m_pntFirstX - mEngineeringDrawingItemEntityMark_text.m_pntLastX) / 2.0f;
        float deltaY = -(mEngineeringDrawingItemEntityMark_text.m_pntFirstY - mEngineeringDrawingItemEntityMark_text.m_pntLastY) / 2.0f;
        float deltaZ = -(mEngineeringDrawingItemEntityMark_text.m_pntFirstZ - mEngineeringDrawingItemEntityMark_text.m_pntLastZ) / 2.0f;

        // The deltas must be taken from the old points before these assignments overwrite them.
        // Otherwise the span would be computed from half-updated values.
        mEngineeringDrawingItemEntityMark_text.m_pntFirstX = mCADInputSeekBarCenterX.getFloatValue() - deltaX;
        mEngineeringDrawingItemEntityMark_text.m_pntFirstY = mCADInputSeekBarCenterY.getFloatValue() - deltaY;
        mEngineeringDrawingItemEntityMark_text.m_pntFirstZ = mCADInputSeekBarCenterZ.getFloatValue() - deltaZ;

        mEngineeringDrawingItemEntityMark_text.m_pntLastX = mCADInputSeekBarCenterX.getFloatValue() + deltaX;
        mEngineeringDrawingItemEntityMark_text.m_pntLastY = mCADInputSeekBarCenterY.getFloatValue() + deltaY;
        mEngineeringDrawingItemEntityMark_text.m_pntLastZ = mCADInputSeekBarCenterZ.getFloatValue() + deltaZ;

        // The text is read from the EditText on every call, so a centre-bar change also saves any
        // pending edit.
        mEngineeringDrawingItemEntityMark_text.m_text = mEditTextText.getText().toString();


        Gson gson = new Gson();
        // The same cached object is serialized each time, so the stored JSON always reflects all
        // edits made since initialProperty.
        mEngineeringDrawingItemEntityMark.mStringMarkProp = gson.toJson(mEngineeringDrawingItemEntityMark_text);
        mBaseMarkPropertyFragmentListener.updateProperty();

        Log.i(TAG, "updateProperty 2 " + mEngineeringDrawingItemEntityMark.mStringMarkProp);

    }

}
