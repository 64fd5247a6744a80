/*
 * Edits the ambient, intensity and edge-falloff parameters of an X-ray style on a CADStyleObject,
 * following the same cycle as the toon editor. update binds a StyleSet.StyleSetXRay, the style
 * object and an editor id, and loads each float times 100 into its slider. A slider change writes
 * the value divided by 100 back, serializes the whole StyleSetXRay into mStringParameter with
 * Gson, and reports it through the inherited mStyleSetListener. update must come after
 * onCreateView and before any slider event.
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
 * A simple {@link Fragment} subclass.
 * Use the {@link XRayStyleSetFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class XRayStyleSetFragment extends StyleEditorSetBaseFragment implements StyleEditorStylePropertyInterface {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Each slider maps 100 units to 1.0 of its field in mStyleSetXRay.
     */
    private CADInputSeekBar mSeekBarIntensity;
    private CADInputSeekBar mSeekBarAmbient;
    private CADInputSeekBar mSeekBarEdgeFalloff;
    /**
     * This is the host's own object, taken by reference in update, and it is edited in place.
     */
    private StyleSet.StyleSetXRay mStyleSetXRay;
    private CADStyleObject mCADStyleObject;
    /**
     * Returned unchanged in every onStyleSetRefresh call so the host can tell which editor
     * changed.
     */
    private int mIntstyleeditorid;

    private static final String TAG = "XRay样式参数页面";

    public XRayStyleSetFragment() {

    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment XRayStyleSetFragment.
     */
    public static XRayStyleSetFragment newInstance(String param1, String param2) {
        XRayStyleSetFragment fragment = new XRayStyleSetFragment();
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
        Log.i(TAG, "创建XRay样式参数页面");
        // Inflate the layout for this fragment
        View v =  inflater.inflate(R.layout.fragment_x_ray_style_set, container, false);
        mSeekBarAmbient = (CADInputSeekBar)v.findViewById(R.id.seekBarXRayStyleAmbient);
        mSeekBarEdgeFalloff = (CADInputSeekBar)v.findViewById(R.id.seekBarXRayStyleEdgeFallOff);
        mSeekBarIntensity = (CADInputSeekBar)v.findViewById(R.id.seekBarXRayStyleIntensity);

        // Shared by all three sliders; only change events act, while OK and cancel are ignored.
        CADInputSeekBarListener Styleobjlistener = new CADInputSeekBarListener() {

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float v) {

                if(seekBar == mSeekBarAmbient)
                {
                    // For example, a slider value of 40 stores an ambient of 0.4, and the host is
                    // told at once.
                    mStyleSetXRay.ambient = 0.01f * v;

                    refresh();
                }
                else if(seekBar == mSeekBarEdgeFalloff)
                {

                    mStyleSetXRay.edgefalloff = 0.01f * v;
                    refresh();

                }
                else if(seekBar == mSeekBarIntensity)
                {

                    mStyleSetXRay.intensity = 0.01f * v;
                    refresh();
                }


            }
        };
        mSeekBarAmbient.setListener(Styleobjlistener);
        mSeekBarEdgeFalloff.setListener(Styleobjlistener);
        mSeekBarIntensity.setListener(Styleobjlistener);
        return v;
    }

    /**
     * Replaces mStringParameter with a JSON form of the whole StyleSetXRay and then notifies the
     * host; it relies on update having set both fields.
     */
    private void refresh()
    {
        Gson gson = new Gson();
        mCADStyleObject.mStringParameter = gson.toJson(mStyleSetXRay);
        mStyleSetListener.onStyleSetRefresh(mIntstyleeditorid,mCADStyleObject);
    }

    @Override
    public void update(Object sst, CADStyleObject st, int nEditorId)
    {
        Log.i(TAG, "更新XRay样式参数");
        mCADStyleObject = st;
        mIntstyleeditorid = nEditorId;
        // The cast requires sst to be a StyleSetXRay; any other type throws ClassCastException.
        mStyleSetXRay = (StyleSet.StyleSetXRay) sst;
        // This is the inverse of the listener's scaling: an ambient of 0.25 shows as 25.
        mSeekBarAmbient.initialValue(mStyleSetXRay.ambient * 100);
        mSeekBarIntensity.initialValue(mStyleSetXRay.intensity * 100);
        mSeekBarEdgeFalloff.initialValue(mStyleSetXRay.edgefalloff * 100);
    }

    @Override
    public void updateFile(String filename, SelectFileType set) {
        // X-ray has no file parameters, so this only logs.
        Log.i(TAG, "updateFile");
    }

    @Override
    public void updateColor(int color, SelectColorType set) {

    }
}
