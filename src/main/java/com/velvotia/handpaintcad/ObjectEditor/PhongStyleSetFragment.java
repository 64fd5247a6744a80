/*
 * Edits the single parameter of a StyleSet.StyleSetPhong with one seek bar, where 100 units on
 * the bar stand for 1.0. The host first calls update, which stores the parameter object, the
 * owning CADStyleObject and the editor id and seeds the bar. Every change on the bar is written
 * into the shared StyleSetPhong, serialized into the style's mStringParameter and published through
 * the inherited mStyleSetListener. Phong has no colour or file parameters, so updateColor and
 * updateFile do nothing beyond a log entry.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.Base.StyleSet;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

/**
 * A simple Fragment subclass.
 * Use the {@link PhongStyleSetFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PhongStyleSetFragment extends StyleEditorSetBaseFragment implements StyleEditorStylePropertyInterface {
    private static final String TAG = "Phong样式参数";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private CADInputSeekBar mSeekBarValue;
    /**
     * Parameter object being edited, taken by reference in update; null until update runs.
     */
    private StyleSet.StyleSetPhong mStyleSetPhong;
    private CADStyleObject mCADStyleObject;
    /**
     * Passed back with every refresh so the host can tell which style editor changed.
     */
    private int mIntstyleeditorid;

    public PhongStyleSetFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PhongStyleSetFragment.
     */
    public static PhongStyleSetFragment newInstance(String param1, String param2) {
        PhongStyleSetFragment fragment = new PhongStyleSetFragment();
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
        View v = inflater.inflate(R.layout.fragment_phong_style_set, container, false);
        mSeekBarValue = (CADInputSeekBar) v.findViewById(R.id.seekBarPhongStyleValue);
        // Only change events act; OK and cancel are ignored.
        mSeekBarValue.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value) {
                // A bar value of 80 stores 0.8 and is published at once.
                mStyleSetPhong.value = 0.01f * value;
                refreshstyle();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {

            }
        });
        return v;
    }

    private void refreshstyle() {
        Gson gson = new Gson();
        mCADStyleObject.mStringParameter = gson.toJson(mStyleSetPhong);
        mStyleSetListener.onStyleSetRefresh(mIntstyleeditorid, mCADStyleObject);
    }

    @Override
    public void update(Object sst, CADStyleObject st, int nEditorId) {
        Log.i(TAG, "更新Phong参数");
        // The cast requires sst to be a StyleSetPhong; any other type throws ClassCastException.
        mStyleSetPhong = (StyleSet.StyleSetPhong) sst;
        mCADStyleObject = st;
        mIntstyleeditorid = nEditorId;
        mSeekBarValue.initialValue(mStyleSetPhong.value * 100);
    }

    @Override
    public void updateColor(int color, SelectColorType selectColorType) {
        Log.i(TAG, "updateColor");
    }

    @Override
    public void updateFile(String filePath, SelectFileType selectFileType) {
        Log.i(TAG, "updateFile");
    }
}
