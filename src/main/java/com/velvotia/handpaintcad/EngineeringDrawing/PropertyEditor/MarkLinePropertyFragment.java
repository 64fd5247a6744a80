/*
 * Edits a line annotation's start and end points, three coordinates each, with six CADInputSeekBar
 * controls bound to the mark's JSON property string. onCreateView inflates the layout, finds the
 * bars and hooks one listener onto all of them. initialProperty decodes mStringMarkProp into the
 * line type and loads the bars, mapping the start bars to m_pntFirst and the end bars to
 * m_pntLast. Each change event runs updateProperty, which writes the bars back the same way and
 * notifies the base-class listener. The bars exist only after onCreateView, so that must come
 * first.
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

/**
 * Use the {@link MarkLinePropertyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MarkLinePropertyFragment extends BaseMarkPropertyFragment {

    private static final String TAG = "直线注释";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The start bars correspond to the m_pntFirst fields and the end bars to the m_pntLast fields.
     * All six are null until onCreateView assigns them.
     */
    private CADInputSeekBar mCADInputSeekBarStartX;
    private CADInputSeekBar mCADInputSeekBarStartY;
    private CADInputSeekBar mCADInputSeekBarStartZ;

    private CADInputSeekBar mCADInputSeekBarEndX;
    private CADInputSeekBar mCADInputSeekBarEndY;
    private CADInputSeekBar mCADInputSeekBarEndZ;



    public MarkLinePropertyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MarkLinePropertyFragment.
     */
    public static MarkLinePropertyFragment newInstance(String param1, String param2) {
        // The two strings ride in the arguments Bundle, which the framework keeps when it
        // recreates the fragment with the empty constructor.
        MarkLinePropertyFragment fragment = new MarkLinePropertyFragment();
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
        Log.i(TAG, "初始化直线注释界面 1");

        // fromJson gives null for a null mStringMarkProp, and then no bar is touched. Input that
        // is not valid JSON throws rather than returning null.
        Gson gson = new Gson();
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Line mEngineeringDrawingItemEntityMark_Line =
                gson.fromJson(
                        mEngineeringDrawingItemEntityMark.mStringMarkProp,
                        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Line.class);

        if(mEngineeringDrawingItemEntityMark_Line != null){
            Log.i(TAG, "初始化直线注释界面 2");

            // The order of these calls must match the mapping in updateProperty, otherwise a start
            // value would be published as an end value on the next change.
            mCADInputSeekBarStartX.initialValue(mEngineeringDrawingItemEntityMark_Line.m_pntFirstX);
            mCADInputSeekBarStartY.initialValue(mEngineeringDrawingItemEntityMark_Line.m_pntFirstY);
            mCADInputSeekBarStartZ.initialValue(mEngineeringDrawingItemEntityMark_Line.m_pntFirstZ);

            mCADInputSeekBarEndX.initialValue(mEngineeringDrawingItemEntityMark_Line.m_pntLastX);
            mCADInputSeekBarEndY.initialValue(mEngineeringDrawingItemEntityMark_Line.m_pntLastY);
            mCADInputSeekBarEndZ.initialValue(mEngineeringDrawingItemEntityMark_Line.m_pntLastZ);


            Log.i(TAG, "初始化直线注释界面 3");
        }

        Log.i(TAG, "初始化直线注释界面 4");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        View mView = inflater.inflate(R.layout.fragment_mark_line_property,
                container, false);


        // These lookups rely on all six ids being in this layout. A null result would make
        // setListener throw in the loop below.
        mCADInputSeekBarStartX =
                mView.findViewById(R.id.cadInputSeekBarStartX);

        mCADInputSeekBarStartY =
                mView.findViewById(R.id.cadInputSeekBarStartY);

        mCADInputSeekBarStartZ =
                mView.findViewById(R.id.cadInputSeekBarStartZ);

        mCADInputSeekBarEndX =
                mView.findViewById(R.id.cadInputSeekBarEndX);

        mCADInputSeekBarEndY =
                mView.findViewById(R.id.cadInputSeekBarEndY);

        mCADInputSeekBarEndZ =
                mView.findViewById(R.id.cadInputSeekBarEndZ);


        // One listener serves all six bars and ignores its arguments, since updateProperty reads
        // every bar afresh. Only change events publish; OK and cancel leave the string untouched.
        CADInputSeekBarListener mCADInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar mCADInputSeekBar, float fValue) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar mCADInputSeekBar, float fValue) {
                updateProperty();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar mCADInputSeekBar, float fValue) {

            }
        };

        CADInputSeekBar[] mCADInputSeekBars = {
                mCADInputSeekBarStartX, mCADInputSeekBarStartY,mCADInputSeekBarStartZ
                ,mCADInputSeekBarEndX, mCADInputSeekBarEndY, mCADInputSeekBarEndZ
        };

        for (CADInputSeekBar mCADInputSeekBar : mCADInputSeekBars) {
            mCADInputSeekBar.setListener(mCADInputSeekBarListener);
        }

        return mView;
    }

    private void updateProperty() {
        Log.i(TAG, "updateProperty 1");
        // A fresh object is filled from all six bars, so the JSON is replaced as a whole. For
        // example, with the start at 0, 0, 0 and the end at 10, 0, 0, moving the end Y bar to 3
        // gives a string holding 0, 0, 0 and 10, 3, 0.
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Line mEngineeringDrawingItemEntityMark_Line =
                new EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Line();

        mEngineeringDrawingItemEntityMark_Line.m_pntFirstX = mCADInputSeekBarStartX.getFloatValue();
        mEngineeringDrawingItemEntityMark_Line.m_pntFirstY = mCADInputSeekBarStartY.getFloatValue();
        mEngineeringDrawingItemEntityMark_Line.m_pntFirstZ = mCADInputSeekBarStartZ.getFloatValue();

        mEngineeringDrawingItemEntityMark_Line.m_pntLastX = mCADInputSeekBarEndX.getFloatValue();
        mEngineeringDrawingItemEntityMark_Line.m_pntLastY = mCADInputSeekBarEndY.getFloatValue();
        mEngineeringDrawingItemEntityMark_Line.m_pntLastZ = mCADInputSeekBarEndZ.getFloatValue();

        Gson gson = new Gson();
        // The string is stored before the listener call below, so the listener reads the new
        // coordinates. mBaseMarkPropertyFragmentListener must already be set when the first change
        // arrives, or the call throws.
        mEngineeringDrawingItemEntityMark.mStringMarkProp = gson.toJson(mEngineeringDrawingItemEntityMark_Line);

        mBaseMarkPropertyFragmentListener.updateProperty();

        Log.i(TAG, "updateProperty 2 " + mEngineeringDrawingItemEntityMark.mStringMarkProp);
    }
}
