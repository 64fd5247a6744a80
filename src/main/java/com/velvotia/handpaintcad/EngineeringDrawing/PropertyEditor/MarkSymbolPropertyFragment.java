/*
 * Edits a symbol mark's center, scale and symbol path, in the same way as the picture editor but
 * with an extra scale seek bar. initialProperty decodes the mark's JSON property string into a
 * symbol record and loads the controls. Every seek bar change, or a new path through
 * updateSelectSymbol, builds a new record from the controls, stores it back as JSON and notifies
 * mBaseMarkPropertyFragmentListener. Moving the center shifts both corners together and keeps the
 * half-extent read at initialization. The views from onCreateView must exist before either method
 * runs.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class MarkSymbolPropertyFragment extends BaseMarkPropertyFragment {
    private static final String TAG = "圆注释";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mCADInputSeekBarCenterX;
    private CADInputSeekBar mCADInputSeekBarCenterY;
    private CADInputSeekBar mCADInputSeekBarCenterZ;
    private CADInputSeekBar mCADInputSeekBarScale;
    private Button mButtonSelectSymbol;

    /**
     * Record decoded in initialProperty. updateProperty uses only its corners to get the
     * half-size, and edits never reassign it.
     */
    private EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Symbol mEngineeringDrawingItemEntityMark_symbol = new EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Symbol();

    public MarkSymbolPropertyFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the strings in the arguments Bundle so they survive recreation; onCreate reads them
     * back.
     */
    public static MarkSymbolPropertyFragment newInstance(String param1, String param2) {
        MarkSymbolPropertyFragment fragment = new MarkSymbolPropertyFragment();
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
        Log.i(TAG,"初始化椭圆注释界面 1");
        Gson gson = new Gson();
        // A null property string decodes to null, and the controls then keep their current values.
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Symbol engineeringDrawingItemEntityMark_symbol = gson.fromJson(mEngineeringDrawingItemEntityMark.mStringMarkProp, EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Symbol.class);
        if (engineeringDrawingItemEntityMark_symbol != null) {
            mEngineeringDrawingItemEntityMark_symbol = engineeringDrawingItemEntityMark_symbol;
            // 解析参数

            Log.i(TAG,"初始化椭圆注释界面 2");
            // The center shown is the corner midpoint. For example, first Y -4 and last Y 6 give
            // center Y 1.
            mCADInputSeekBarCenterX.initialValue((mEngineeringDrawingItemEntityMark_symbol.m_pntFirstX + mEngineeringDrawingItemEntityMark_symbol.m_pntLastX) * 0.5f);
            mCADInputSeekBarCenterY.initialValue((mEngineeringDrawingItemEntityMark_symbol.m_pntFirstY + mEngineeringDrawingItemEntityMark_symbol.m_pntLastY) * 0.5f);
            mCADInputSeekBarCenterZ.initialValue((mEngineeringDrawingItemEntityMark_symbol.m_pntFirstZ + mEngineeringDrawingItemEntityMark_symbol.m_pntLastZ) * 0.5f);

            // Scale is shown as stored, independent of the corners.
            mCADInputSeekBarScale.initialValue(mEngineeringDrawingItemEntityMark_symbol.m_scale);
            // The button label holds the current symbol path until updateProperty reads it.
            mButtonSelectSymbol.setText(mEngineeringDrawingItemEntityMark_symbol.m_symbolPath);
            Log.i(TAG,"初始化椭圆注释界面 3");
        }
        Log.i(TAG,"初始化椭圆注释界面 4");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mark_symbol_property, container, false);

        mCADInputSeekBarCenterX = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarCenterX);
        mCADInputSeekBarCenterY = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarCenterY);
        mCADInputSeekBarCenterZ = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarCenterZ);
        mCADInputSeekBarScale = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarSymbolScale);
        mButtonSelectSymbol = (Button)view.findViewById(R.id.buttonSymbolSelectSymbol);

        // The scale bar shares the listener with the three center bars, so changing any of the
        // four republishes the whole record.
        CADInputSeekBar[] cadInputSeekBars = new CADInputSeekBar[4];
        cadInputSeekBars[0] = mCADInputSeekBarCenterX;
        cadInputSeekBars[1] = mCADInputSeekBarCenterY;
        cadInputSeekBars[2] = mCADInputSeekBarCenterZ;
        cadInputSeekBars[3] = mCADInputSeekBarScale;
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float progress) {
                // Each drag step publishes immediately. OK and Cancel add nothing, so a cancelled
                // drag has already been applied.
                updateProperty();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float progress) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float progress) {

            }
        };

        for (int i = 0; i < 4; ++i) {
            cadInputSeekBars[i].setListener(cadInputSeekBarListener);
        }

        mButtonSelectSymbol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current path with the request; the chosen one returns through
                // updateSelectSymbol.
                mBaseMarkPropertyFragmentListener.selectMarkSymbol(mButtonSelectSymbol.getText().toString());
            }
        });
        return view;
    }

    /**
     * Builds a new record from the current control values instead of mutating the cached one, then
     * stores it as JSON in the shared mark and notifies the listener.
     */
    private void updateProperty() {
        Log.i(TAG,"updateProperty 1");
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Symbol engineeringDrawingItemEntityMark = new EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Symbol();

        // Equals (last - first) / 2 with its sign. For example, first X 10 and last X 2 give -4,
        // so a center of 5 yields first 9 and last 1, keeping the reversed order and the width of
        // 8.
        float offsetToMinX = -(mEngineeringDrawingItemEntityMark_symbol.m_pntFirstX - mEngineeringDrawingItemEntityMark_symbol.m_pntLastX) / 2.0f;
        float offsetToMinY = -(mEngineeringDrawingItemEntityMark_symbol.m_pntFirstY - mEngineeringDrawingItemEntityMark_symbol.m_pntLastY) / 2.0f;
        float offsetToMinZ = -(mEngineeringDrawingItemEntityMark_symbol.m_pntFirstZ - mEngineeringDrawingItemEntityMark_symbol.m_pntLastZ) / 2.0f;
        engineeringDrawingItemEntityMark.m_pntFirstX = mCADInputSeekBarCenterX.getFloatValue() - offsetToMinX;
        engineeringDrawingItemEntityMark.m_pntFirstY = mCADInputSeekBarCenterY.getFloatValue() - offsetToMinY;
        engineeringDrawingItemEntityMark.m_pntFirstZ = mCADInputSeekBarCenterZ.getFloatValue() - offsetToMinZ;
        engineeringDrawingItemEntityMark.m_pntLastX = mCADInputSeekBarCenterX.getFloatValue() + offsetToMinX;
        engineeringDrawingItemEntityMark.m_pntLastY = mCADInputSeekBarCenterY.getFloatValue() + offsetToMinY;
        engineeringDrawingItemEntityMark.m_pntLastZ = mCADInputSeekBarCenterZ.getFloatValue() + offsetToMinZ;
        // Scale is copied directly and does not resize the corner box.
        engineeringDrawingItemEntityMark.m_scale = mCADInputSeekBarScale.getFloatValue();
        // Read from the label, so a path just set by updateSelectSymbol is included.
        engineeringDrawingItemEntityMark.m_symbolPath = mButtonSelectSymbol.getText().toString();

        Gson gson = new Gson();
        // Replaces only the inner property string of the shared mark.
        mEngineeringDrawingItemEntityMark.mStringMarkProp = gson.toJson(engineeringDrawingItemEntityMark);

        mBaseMarkPropertyFragmentListener.updateProperty();
        Log.i(TAG,"updateProperty 2 " + mEngineeringDrawingItemEntityMark.mStringMarkProp);
    }

    /**
     * Called after a symbol is chosen. It shows the path and publishes it at once, together with
     * the current slider values.
     */
    public void updateSelectSymbol(String symbolPath) {
        mButtonSelectSymbol.setText(symbolPath);
        updateProperty();
    }

}
