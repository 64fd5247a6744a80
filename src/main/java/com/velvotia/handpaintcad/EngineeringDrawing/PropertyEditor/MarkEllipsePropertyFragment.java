/*
 * Edits an ellipse annotation's centre (X, Y, Z) and its two radii with five CADInputSeekBar
 * controls, mirrored into the mark's JSON property string. onCreateView binds the bars and
 * attaches a single listener. initialProperty decodes mStringMarkProp into the ellipse type and
 * loads the bars from it, and each change event calls updateProperty to encode the bars back into
 * the string and notify the base-class listener. Because the bars are found only during
 * onCreateView, neither method can run before the view is built.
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
 * Use the {@link MarkEllipsePropertyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MarkEllipsePropertyFragment extends BaseMarkPropertyFragment {

    private static final String TAG = "圆注释";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * These bars are null until onCreateView. The A and B bars map to m_ra and m_rb in both
     * directions.
     */
    private CADInputSeekBar mCADInputSeekBarCenterX;
    private CADInputSeekBar mCADInputSeekBarCenterY;
    private CADInputSeekBar mCADInputSeekBarCenterZ;
    private CADInputSeekBar mCADInputSeekBarARadius;
    private CADInputSeekBar mCADInputSeekBarBRadius;


    public MarkEllipsePropertyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MarkEllipsePropertyFragment.
     */
    public static MarkEllipsePropertyFragment newInstance(String param1, String param2) {
        // Arguments are kept in a Bundle because that is what the framework restores when it
        // rebuilds the fragment through the empty constructor.
        MarkEllipsePropertyFragment fragment = new MarkEllipsePropertyFragment();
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

        // A null mStringMarkProp yields a null object, which skips the block below and leaves all
        // five bars unchanged. Malformed JSON makes fromJson throw.
        Gson gson = new Gson();
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Ellipse mEngineeringDrawingItemEntityMark_Ellipse =
                gson.fromJson(
                        mEngineeringDrawingItemEntityMark.mStringMarkProp,
                        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Ellipse.class);

        if(mEngineeringDrawingItemEntityMark_Ellipse != null){
            Log.i(TAG, "初始化椭圆注释界面 2");

            mCADInputSeekBarCenterX.initialValue(mEngineeringDrawingItemEntityMark_Ellipse.m_pntCenterX);
            mCADInputSeekBarCenterY.initialValue(mEngineeringDrawingItemEntityMark_Ellipse.m_pntCenterY);
            mCADInputSeekBarCenterZ.initialValue(mEngineeringDrawingItemEntityMark_Ellipse.m_pntCenterZ);
            mCADInputSeekBarARadius.initialValue(mEngineeringDrawingItemEntityMark_Ellipse.m_ra);
            mCADInputSeekBarBRadius.initialValue(mEngineeringDrawingItemEntityMark_Ellipse.m_rb);


            Log.i(TAG, "初始化椭圆注释界面 3");
        }

        Log.i(TAG, "初始化椭圆注释界面 4");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is returned unattached, and the fragment framework adds it to container itself.
        View mView = inflater.inflate(R.layout.fragment_mark_ellipse_property,
                container, false);


        // All five ids must be present in this layout. A missing one leaves its field null, and
        // the listener loop below throws.
        mCADInputSeekBarCenterX =
                mView.findViewById(R.id.cadInputSeekBarCenterX);

        mCADInputSeekBarCenterY =
                mView.findViewById(R.id.cadInputSeekBarCenterY);

        mCADInputSeekBarCenterZ =
                mView.findViewById(R.id.cadInputSeekBarCenterZ);

        mCADInputSeekBarARadius =
                mView.findViewById(R.id.cadInputSeekBarARadius);

        mCADInputSeekBarBRadius =
                mView.findViewById(R.id.cadInputSeekBarBRadius);


        // One listener is shared by all five bars. The bar and value it receives go unused because
        // updateProperty reads every bar again. OK and cancel do nothing.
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
                mCADInputSeekBarCenterX, mCADInputSeekBarCenterY,mCADInputSeekBarCenterZ
                , mCADInputSeekBarARadius, mCADInputSeekBarBRadius
        };

        for (CADInputSeekBar mCADInputSeekBar : mCADInputSeekBars) {
            mCADInputSeekBar.setListener(mCADInputSeekBarListener);
        }

        return mView;
    }

    private void updateProperty() {
        Log.i(TAG, "updateProperty 1");
        // The object is rebuilt from every bar on each change, so the previous JSON is overwritten
        // in full, not edited. For example, with the centre at 0, 0, 0 and m_rb at 2, dragging the
        // A bar to 4 gives a string carrying 0, 0, 0, 4 and 2.
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Ellipse mEngineeringDrawingItemEntityMark_Ellipse =
                new EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Ellipse();

        mEngineeringDrawingItemEntityMark_Ellipse.m_pntCenterX = mCADInputSeekBarCenterX.getFloatValue();
        mEngineeringDrawingItemEntityMark_Ellipse.m_pntCenterY = mCADInputSeekBarCenterY.getFloatValue();
        mEngineeringDrawingItemEntityMark_Ellipse.m_pntCenterZ = mCADInputSeekBarCenterZ.getFloatValue();
        mEngineeringDrawingItemEntityMark_Ellipse.m_ra = mCADInputSeekBarARadius.getFloatValue();
        mEngineeringDrawingItemEntityMark_Ellipse.m_rb = mCADInputSeekBarBRadius.getFloatValue();

        Gson gson = new Gson();
        mEngineeringDrawingItemEntityMark.mStringMarkProp = gson.toJson(mEngineeringDrawingItemEntityMark_Ellipse);

        // The listener is called after the new JSON is stored, so it reads the updated string. It
        // must be set by the first change event, or this call throws.
        mBaseMarkPropertyFragmentListener.updateProperty();

        Log.i(TAG, "updateProperty 2 " + mEngineeringDrawingItemEntityMark.mStringMarkProp);
    }
}
