/*
 * Edits a rectangle annotation through six CADInputSeekBar controls and stores it as a JSON line
 * mark holding two opposite corners. initialProperty reads the mark's JSON and turns the corners
 * into a center and a size for the seek bars. After that, every seek-bar change runs
 * updateProperty, which turns center and size back into corners, writes the JSON into the
 * inherited mark entity and notifies the inherited listener. The seek bars are bound in
 * onCreateView, so that must run before either method.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class RectanglePropertyFragment extends BaseMarkPropertyFragment {
    private static final String TAG = "矩形注释";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Despite the Start/End names, the Start bars hold the rectangle's center and the EndX/EndY
     * bars hold its width and height; initialProperty and updateProperty convert between these and
     * the stored corners.
     */
    private CADInputSeekBar mCADInputSeekBarStartX;
    private CADInputSeekBar mCADInputSeekBarStartY;
    private CADInputSeekBar mCADInputSeekBarStartZ;
    private CADInputSeekBar mCADInputSeekBarEndX;
    private CADInputSeekBar mCADInputSeekBarEndY;
    private CADInputSeekBar mCADInputSeekBarEndZ;

    public RectanglePropertyFragment() {
    }

    public static RectanglePropertyFragment newInstance(String param1, String param2) {
        RectanglePropertyFragment fragment = new RectanglePropertyFragment();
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
        View view = inflater.inflate(R.layout.fragment_mark_rectangle_property, container, false);

        mCADInputSeekBarStartX = view.findViewById(R.id.cadInputSeekBarStartX);
        mCADInputSeekBarStartY = view.findViewById(R.id.cadInputSeekBarStartY);
        mCADInputSeekBarStartZ = view.findViewById(R.id.cadInputSeekBarStartZ);

        mCADInputSeekBarEndX = view.findViewById(R.id.cadInputSeekBarEndX);
        mCADInputSeekBarEndY = view.findViewById(R.id.cadInputSeekBarEndY);
        mCADInputSeekBarEndZ = view.findViewById(R.id.cadInputSeekBarEndZ);

        // All six bars share this one listener. Only a value change acts, and it rebuilds the
        // whole mark from every bar at once, so which bar fired does not matter. Cancel and OK do
        // nothing here.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar viewInput, float changedValue) {
                updateProperty();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar view, float undoValue) {
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar view, float resumeValue) {

            }
        };
        CADInputSeekBar[] cadInputSeekBars = new CADInputSeekBar[]{
                mCADInputSeekBarStartX,
                mCADInputSeekBarStartY,
                mCADInputSeekBarStartZ,
                mCADInputSeekBarEndX,
                mCADInputSeekBarEndY,
                mCADInputSeekBarEndZ,
        };
        for (CADInputSeekBar cadInputSeekBar : cadInputSeekBars) {
            cadInputSeekBar.setListener(cadInputSeekBarListener);
        }
        return view;
    }

    private void updateProperty() {
        Log.i(TAG, "updateProperty 1");
        // A fresh line mark is built on every call, so the stored JSON holds exactly the fields
        // set below.
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Line lineMark = new EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Line();

        float x = mCADInputSeekBarStartX.getFloatValue();
        float y = mCADInputSeekBarStartY.getFloatValue();

        // Sizes are taken as absolute values, so a negative width or height gives the same
        // rectangle as its positive value.
        float scaleX = Math.abs(mCADInputSeekBarEndX.getFloatValue());
        float scaleY = Math.abs(mCADInputSeekBarEndY.getFloatValue());

        // The first corner is top-left and the last is bottom-right: center (10, 5) with size (4,
        // 2) gives first (8, 6) and last (12, 4). Both Z values are always 0, so the Z seek bars
        // have no effect on the saved mark.
        lineMark.m_pntFirstX = x - scaleX / 2;
        lineMark.m_pntFirstY = y + scaleY / 2;
        lineMark.m_pntFirstZ = 0.0f;

        lineMark.m_pntLastX = x + scaleX / 2;
        lineMark.m_pntLastY = y - scaleY / 2;
        lineMark.m_pntLastZ = 0.0f;

        // The JSON is written before the listener is told, so the listener reads the updated mark.
        mEngineeringDrawingItemEntityMark.mStringMarkProp = new Gson().toJson(lineMark);
        mBaseMarkPropertyFragmentListener.updateProperty();

        Log.i(TAG, "updateProperty 2 " + mEngineeringDrawingItemEntityMark.mStringMarkProp);
    }

    @Override
    protected void initialProperty() {
        Log.i(TAG, "初始化矩形注释界面 1");
        Gson gson = new Gson();
        // If parsing yields null, the seek bars keep whatever values they already had.
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Line lineMark = gson.fromJson(mEngineeringDrawingItemEntityMark.mStringMarkProp, EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Line.class);
        if (lineMark != null) {
            Log.i(TAG, "初始化矩形注释界面 2");
            // This is the inverse of updateProperty: the midpoint of the corners is the center and
            // their absolute difference is the size. Corners (8, 6) and (12, 4) give center (10,
            // 5) and size (4, 2).
            mCADInputSeekBarStartX.initialValue((lineMark.m_pntFirstX + lineMark.m_pntLastX) * 0.5f);
            mCADInputSeekBarStartY.initialValue((lineMark.m_pntFirstY + lineMark.m_pntLastY) * 0.5f);
            mCADInputSeekBarStartZ.initialValue((lineMark.m_pntFirstZ + lineMark.m_pntLastZ) * 0.5f);

            mCADInputSeekBarEndX.initialValue(Math.abs(lineMark.m_pntFirstX - lineMark.m_pntLastX));
            mCADInputSeekBarEndY.initialValue(Math.abs(lineMark.m_pntFirstY - lineMark.m_pntLastY));
            // Unlike X and Y, EndZ shows the last corner's Z itself rather than a difference.
            mCADInputSeekBarEndZ.initialValue(lineMark.m_pntLastZ);
            Log.i(TAG, "初始化矩形注释界面 3");
        }

        Log.i(TAG, "初始化矩形注释界面 4");
    }

}
