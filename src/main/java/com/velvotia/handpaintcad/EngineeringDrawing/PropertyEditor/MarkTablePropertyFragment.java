/*
 * Edits a table mark as two corner points and a row and column count. onCreateView binds eight
 * seek bars and gives them one shared listener. initialProperty, the base class hook, parses the
 * mark's JSON in mStringMarkProp with Gson and seeds the bars. Any bar change calls
 * updateProperty, which rebuilds the whole table object from the bars, writes it back as JSON into
 * the same mark and notifies mBaseMarkPropertyFragmentListener. initialProperty dereferences the
 * bar fields, so it must run after onCreateView has assigned them.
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

public class MarkTablePropertyFragment extends BaseMarkPropertyFragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back; both sides must use the same
     * string.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "圆注释";

    /**
     * Copied from the arguments in onCreate; they stay null when the fragment is built with the
     * bare constructor.
     */
    private String mParam1;
    private String mParam2;
    /**
     * All eight bar fields are null until onCreateView runs.
     */
    private CADInputSeekBar mCADInputSeekBarStartX;
    private CADInputSeekBar mCADInputSeekBarStartY;
    private CADInputSeekBar mCADInputSeekBarStartZ;
    private CADInputSeekBar mCADInputSeekBarEndX;
    private CADInputSeekBar mCADInputSeekBarEndY;
    private CADInputSeekBar mCADInputSeekBarEndZ;
    private CADInputSeekBar mCADInputSeekBarRow;
    private CADInputSeekBar mCADInputSeekBarColumn;


    public MarkTablePropertyFragment() {
    }

    /**
     * Storing the strings in the arguments Bundle rather than in fields lets them survive when the
     * framework recreates the fragment through the empty constructor.
     */
    public static MarkTablePropertyFragment newInstance(String param1, String param2) {
        MarkTablePropertyFragment fragment = new MarkTablePropertyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was created without newInstance, so both params
        // are left null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initialProperty() {

        Log.i(TAG, "初始化椭圆注释界面 1");

        Gson gson = new Gson();
        // Gson returns null when mStringMarkProp is null, and any field missing from the JSON
        // keeps its Java default of 0.
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Table engineeringDrawingItemEntityMark_Table = gson.fromJson(mEngineeringDrawingItemEntityMark.mStringMarkProp, EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Table.class);

        // On a null parse the bars keep whatever values they already had.
        if (engineeringDrawingItemEntityMark_Table != null) {


            Log.i(TAG, "初始化椭圆注释界面 2");

            mCADInputSeekBarStartX.initialValue(engineeringDrawingItemEntityMark_Table.m_pntFirstX);
            mCADInputSeekBarStartY.initialValue(engineeringDrawingItemEntityMark_Table.m_pntFirstY);
            mCADInputSeekBarStartZ.initialValue(engineeringDrawingItemEntityMark_Table.m_pntFirstZ);
            mCADInputSeekBarEndX.initialValue(engineeringDrawingItemEntityMark_Table.m_pntLastX);
            mCADInputSeekBarEndY.initialValue(engineeringDrawingItemEntityMark_Table.m_pntLastY);
            mCADInputSeekBarEndZ.initialValue(engineeringDrawingItemEntityMark_Table.m_pntLastZ);

            // Row and column are stored as ints but the bars hold floats, so 3 becomes 3.0f here
            // and is truncated back in updateProperty.
            mCADInputSeekBarRow.initialValue((float)engineeringDrawingItemEntityMark_Table.m_row);
            mCADInputSeekBarColumn.initialValue((float)engineeringDrawingItemEntityMark_Table.m_col);

            Log.i(TAG, "初始化椭圆注释界面 3");

        }

        Log.i(TAG, "初始化椭圆注释界面 4");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View contentView = inflater.inflate(R.layout.fragment_mark_table_property, container, false);

        mCADInputSeekBarStartX = contentView.findViewById(R.id.cadInputSeekBarStartX);
        mCADInputSeekBarStartY = contentView.findViewById(R.id.cadInputSeekBarStartY);
        mCADInputSeekBarStartZ = contentView.findViewById(R.id.cadInputSeekBarStartZ);
        mCADInputSeekBarEndX = contentView.findViewById(R.id.cadInputSeekBarEndX);
        mCADInputSeekBarEndY = contentView.findViewById(R.id.cadInputSeekBarEndY);
        mCADInputSeekBarEndZ = contentView.findViewById(R.id.cadInputSeekBarEndZ);
        mCADInputSeekBarRow = contentView.findViewById(R.id.cadInputSeekBarTableRow);
        mCADInputSeekBarColumn = contentView.findViewById(R.id.cadInputSeekBarTableColumn);

        // The array exists only so the loop below can attach the same listener to every bar.
        CADInputSeekBar[] cadInputSeekBars = new CADInputSeekBar[]{
                mCADInputSeekBarStartX, mCADInputSeekBarStartY, mCADInputSeekBarStartZ,
                mCADInputSeekBarEndX, mCADInputSeekBarEndY, mCADInputSeekBarEndZ,
                mCADInputSeekBarRow,
                mCADInputSeekBarColumn};

        // Only live changes write back; the cancel and OK callbacks are empty here, so nothing is
        // reverted or committed on those events.
        CADInputSeekBarListener mSeekBarListener = new CADInputSeekBarListener() {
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


        for (int i = 0; i < cadInputSeekBars.length; i++) {
            cadInputSeekBars[i].setListener(mSeekBarListener);
        }

        return contentView;
    }


    private void updateProperty() {

        Log.i(TAG, "updateProperty 1");
        // A new object is filled only from the bars and is not merged with the previously stored
        // JSON, so all eight values are written on every change.
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Table engineeringDrawingItemEntityMark_Table = new EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Table();
        engineeringDrawingItemEntityMark_Table.m_pntFirstX = mCADInputSeekBarStartX.getFloatValue();
        engineeringDrawingItemEntityMark_Table.m_pntFirstY = mCADInputSeekBarStartY.getFloatValue();
        engineeringDrawingItemEntityMark_Table.m_pntFirstZ = mCADInputSeekBarStartZ.getFloatValue();
        engineeringDrawingItemEntityMark_Table.m_pntLastX = mCADInputSeekBarEndX.getFloatValue();
        engineeringDrawingItemEntityMark_Table.m_pntLastY = mCADInputSeekBarEndY.getFloatValue();
        engineeringDrawingItemEntityMark_Table.m_pntLastZ = mCADInputSeekBarEndZ.getFloatValue();
        // The (int) cast truncates toward zero, so a bar value of 3.7 gives 3 rows and -0.5 gives
        // 0.
        engineeringDrawingItemEntityMark_Table.m_row = (int)mCADInputSeekBarRow.getFloatValue();
        engineeringDrawingItemEntityMark_Table.m_col = (int)mCADInputSeekBarColumn.getFloatValue();


        Gson gson = new Gson();
        // The JSON is stored before the listener is called, so the listener reads the new value
        // from the mark.
        mEngineeringDrawingItemEntityMark.mStringMarkProp = gson.toJson(engineeringDrawingItemEntityMark_Table);
        mBaseMarkPropertyFragmentListener.updateProperty();

        Log.i(TAG, "updateProperty 2 " + mEngineeringDrawingItemEntityMark.mStringMarkProp);

    }

}
