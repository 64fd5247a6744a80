/*
 * Edits a circle annotation's centre (X, Y, Z) and radius with four CADInputSeekBar controls,
 * keeping them in step with the mark's JSON property string. onCreateView inflates the layout,
 * looks up the bars and gives them one shared listener. initialProperty parses mStringMarkProp
 * with Gson and loads the bars from it, and every change event runs updateProperty, which rebuilds
 * the JSON from the bars and notifies the base-class listener. The bar fields are assigned only in
 * onCreateView, so both methods need the view to exist first.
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
 * Use the {@link MarkCirclePropertyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MarkCirclePropertyFragment extends BaseMarkPropertyFragment {
    private static final String TAG = "圆注释";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * These four fields are null until onCreateView runs. initialProperty writes values into them
     * and updateProperty reads values back out of them.
     */
    private CADInputSeekBar mCADInputSeekBarCenterX;
    private CADInputSeekBar mCADInputSeekBarCenterY;
    private CADInputSeekBar mCADInputSeekBarCenterZ;
    private CADInputSeekBar mCADInputSeekBarRadius;

    public MarkCirclePropertyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MarkCirclePropertyFragment.
     */
    public static MarkCirclePropertyFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle rather than through the constructor because the framework
        // recreates fragments with the empty constructor and restores only the arguments.
        MarkCirclePropertyFragment fragment = new MarkCirclePropertyFragment();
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
        Log.i(TAG, "初始化圆注释界面 1");

        // fromJson returns null when mStringMarkProp is null, and then the bars keep their current
        // values. Text that is not valid JSON makes Gson throw instead of returning null.
        Gson gson = new Gson();
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Circle mEngineeringDrawingItemEntityMark_Circle =
                gson.fromJson(
                        mEngineeringDrawingItemEntityMark.mStringMarkProp,
                        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Circle.class);

        if(mEngineeringDrawingItemEntityMark_Circle != null){
            Log.i(TAG, "初始化圆注释界面 2");
            mCADInputSeekBarCenterX.initialValue(mEngineeringDrawingItemEntityMark_Circle.m_pntCenterX);
            mCADInputSeekBarCenterY.initialValue(mEngineeringDrawingItemEntityMark_Circle.m_pntCenterY);
            mCADInputSeekBarCenterZ.initialValue(mEngineeringDrawingItemEntityMark_Circle.m_pntCenterZ);
            mCADInputSeekBarRadius.initialValue(mEngineeringDrawingItemEntityMark_Circle.m_radius);

            Log.i(TAG, "初始化圆注释界面 3");
        }

        Log.i(TAG, "初始化圆注释界面 4");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; attaching it here as well would fail.
        View mView = inflater.inflate(R.layout.fragment_mark_circle_property,
                container, false);


        // Each id must exist in this layout. If one is missing, its field stays null and the
        // setListener loop below throws.
        mCADInputSeekBarCenterX =
                mView.findViewById(R.id.cadInputSeekBarCenterX);

        mCADInputSeekBarCenterY =
                mView.findViewById(R.id.cadInputSeekBarCenterY);

        mCADInputSeekBarCenterZ =
                mView.findViewById(R.id.cadInputSeekBarCenterZ);

        mCADInputSeekBarRadius =
                mView.findViewById(R.id.cadInputSeekBarRadius);


        // One listener serves all four bars. It ignores which bar fired and the value passed,
        // because updateProperty rereads every bar. Only change events publish anything; OK and
        // cancel have empty bodies.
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
                mCADInputSeekBarCenterX, mCADInputSeekBarCenterY,mCADInputSeekBarCenterZ, mCADInputSeekBarRadius
        };

        for (CADInputSeekBar mCADInputSeekBar : mCADInputSeekBars) {
            mCADInputSeekBar.setListener(mCADInputSeekBarListener);
        }

        return mView;
    }

    private void updateProperty() {
        Log.i(TAG, "updateProperty 1");
        // A new object is filled from all four bars, so the JSON replaces the old string as a
        // whole rather than patching one field. For example, with the centre bars at 1, 2 and 0
        // and the radius dragged to 5, the string holds all four numbers even though only the
        // radius event fired.
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Circle mEngineeringDrawingItemEntityMark_Circle =
                new EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Circle();

        mEngineeringDrawingItemEntityMark_Circle.m_pntCenterX = mCADInputSeekBarCenterX.getFloatValue();
        mEngineeringDrawingItemEntityMark_Circle.m_pntCenterY = mCADInputSeekBarCenterY.getFloatValue();
        mEngineeringDrawingItemEntityMark_Circle.m_pntCenterZ = mCADInputSeekBarCenterZ.getFloatValue();
        mEngineeringDrawingItemEntityMark_Circle.m_radius = mCADInputSeekBarRadius.getFloatValue();

        Gson gson = new Gson();
        mEngineeringDrawingItemEntityMark.mStringMarkProp = gson.toJson(mEngineeringDrawingItemEntityMark_Circle);

        // The string is stored before this call, so the listener already sees the new values.
        // mBaseMarkPropertyFragmentListener must be set by the first change event, or this line
        // throws.
        mBaseMarkPropertyFragmentListener.updateProperty();

        Log.i(TAG, "updateProperty 2 " + mEngineeringDrawingItemEntityMark.mStringMarkProp);
    }
}
