/*
 * Edits the toon-shading parameters of one CADStyleObject. The host first calls update with a
 * StyleSet.StyleSetToon, the style object and an editor id; the sliders then show each float
 * multiplied by 100. Every slider move writes the slider value divided by 100 back into the
 * StyleSetToon, serializes it with Gson into the object's mStringParameter, and reports it through
 * the inherited mStyleSetListener. The silhouette colour button asks the host for a colour, which
 * comes back through updateColor. The view must exist before update is called, and update must run
 * before any slider or button event, because those handlers use the fields it sets.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.Base.StyleSet;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ToonStyleSetFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ToonStyleSetFragment extends StyleEditorSetBaseFragment implements  StyleEditorStylePropertyInterface {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Each of these seven sliders drives one float field of mStyleSetToon on a scale of 100 slider
     * units to 1.0.
     */
    private CADInputSeekBar mSeekBardiffuse_th;
    private CADInputSeekBar mSeekBardiffuseIntensity;
    private CADInputSeekBar mSeekBarambientIntensity;
    private CADInputSeekBar mSeekBarshininess;
    private CADInputSeekBar mSeekBarsilhouetteThreshold;
    private CADInputSeekBar mSeekBarspecular_th;
    private CADInputSeekBar mSeekBarspecularIntensity;
    /**
     * Its background shows the current silhouette colour.
     */
    private Button mButtonsilhouetteColor;

    /**
     * This holds the same object the host passed to update, so edits here are visible to the host
     * as well.
     */
    private StyleSet.StyleSetToon mStyleSetToon;
    /**
     * This editor id is sent back unchanged with every refresh so the host knows which editor
     * changed.
     */
    private int mIntstyleeditorid;
    private CADStyleObject mCADStyleObject;

    private static final String TAG = "Toon样式编辑器";


    public ToonStyleSetFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ToonStyleSetFragment.
     */
    public static ToonStyleSetFragment newInstance(String param1, String param2) {
        ToonStyleSetFragment fragment = new ToonStyleSetFragment();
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
        View v = inflater.inflate(R.layout.fragment_toon_style_set, container, false);

        mSeekBardiffuse_th = (CADInputSeekBar)v.findViewById(R.id.seekBarToonStyleDiffuseth);
        mSeekBardiffuseIntensity = (CADInputSeekBar)v.findViewById(R.id.seekBarToonStyleDiffuseIntensity);
        mSeekBarambientIntensity = (CADInputSeekBar)v.findViewById(R.id.seekBarToonStyleAmbientIntensity);
        mSeekBarshininess = (CADInputSeekBar)v.findViewById(R.id.seekBarToonStyleShiniess);
        mSeekBarsilhouetteThreshold = (CADInputSeekBar)v.findViewById(R.id.seekBarToonStyleSilhouetteThreshold);
        mSeekBarspecular_th = (CADInputSeekBar)v.findViewById(R.id.seekBarToonStyleSpecularth);
        mSeekBarspecularIntensity = (CADInputSeekBar)v.findViewById(R.id.seekBarToonStyleSpecularIntensity);
        mButtonsilhouetteColor = (Button)v.findViewById(R.id.buttonToonStyleSilhouetteColor);
        // One listener serves all seven sliders; only change events act, while OK and cancel do
        // nothing.
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float v) {

                // The slider that fired is found by reference comparison, and only the matching
                // field is written.
                if(seekBar == mSeekBarambientIntensity)
                {

                    // For example, a slider value of 75 stores 0.75. Every move serializes and
                    // reports right away, with no batching.
                    mStyleSetToon.ambientIntensity = 0.01f* v;
                    refresh();
                }
                else if(seekBar == mSeekBardiffuse_th)
                {

                    mStyleSetToon.diffuse_th = 0.01f* v;
                    refresh();

                }
                else if(seekBar == mSeekBardiffuseIntensity)
                {

                    mStyleSetToon.diffuseIntensity = 0.01f* v;
                    refresh();
                }
                else if(seekBar == mSeekBarshininess)
                {

                    mStyleSetToon.shininess = 0.01f* v;
                    refresh();
                }
                else if(seekBar == mSeekBarsilhouetteThreshold)
                {

                    mStyleSetToon.silhouetteThreshold = 0.01f* v;
                    refresh();
                }
                else if(seekBar == mSeekBarspecular_th)
                {
                    mStyleSetToon.specular_th = 0.01f* v;
                    refresh();
                }
                else if(seekBar == mSeekBarspecularIntensity)
                {

                    mStyleSetToon.specularIntensity = 0.01f* v;
                    refresh();
                }

            }
        };
        mSeekBardiffuse_th.setListener(listener);
        mSeekBardiffuseIntensity.setListener(listener);
        mSeekBarambientIntensity.setListener(listener);
        mSeekBarshininess.setListener(listener);
        mSeekBarsilhouetteThreshold.setListener(listener);
        mSeekBarspecular_th.setListener(listener);
        mSeekBarspecularIntensity.setListener(listener);


        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view == mButtonsilhouetteColor)
                {
                    // Sends the stored colour along with a type tag; the host answers through
                    // updateColor with the same tag.
                    mStyleSetListener.onStyleSelectColor(mStyleSetToon.silhouetteColor,
                            SelectColorType.SELECT_COLOR_TYPE_STYLEEDITOR_TOON_LUNKUOCOLOR );
                }
            }
        };

        mButtonsilhouetteColor.setOnClickListener(clickListener);
        return v;
    }


    /**
     * Replaces the whole parameter string with a fresh JSON form of mStyleSetToon and then
     * notifies the host. It needs update to have run, so that mCADStyleObject and mStyleSetToon
     * are set.
     */
    void refresh()
    {

        Gson gson = new Gson();
        mCADStyleObject.mStringParameter = gson.toJson(mStyleSetToon);
        mStyleSetListener.onStyleSetRefresh(mIntstyleeditorid,mCADStyleObject);
    }

    /**
     * The cast requires sst to be a StyleSetToon; any other type throws ClassCastException.
     */
    @Override
    public void update(Object sst, CADStyleObject st, int nEditorId)
    {
        mCADStyleObject = st;
        mStyleSetToon = (StyleSet.StyleSetToon) sst;
        mIntstyleeditorid = nEditorId;

        // This is the inverse of the scaling in the slider listener: 0.35 is shown as 35, and
        // moving it back to 35 stores 0.35 again.
        mSeekBarambientIntensity.initialValue(100 * mStyleSetToon.ambientIntensity);
        mSeekBardiffuse_th.initialValue(100 * mStyleSetToon.diffuse_th);
        mSeekBardiffuseIntensity.initialValue(100 * mStyleSetToon.diffuseIntensity);
        mSeekBarshininess.initialValue(100 * mStyleSetToon.shininess);
        mSeekBarsilhouetteThreshold.initialValue(100 * mStyleSetToon.silhouetteThreshold);
        mSeekBarspecular_th.initialValue(100 * mStyleSetToon.specular_th);
        mSeekBarspecularIntensity.initialValue(100 * mStyleSetToon.specularIntensity);
        mButtonsilhouetteColor.setBackgroundColor(mStyleSetToon.silhouetteColor);
    }

    @Override
    public void updateFile(String filename, SelectFileType set) {

        Log.i(TAG, "updateFile");
    }

    @Override
    public void updateColor(int color, SelectColorType set) {
        // Only the silhouette tag updates the button and the field. refresh below still runs for
        // any tag and resends the unchanged parameters.
        if(set == SelectColorType.SELECT_COLOR_TYPE_STYLEEDITOR_TOON_LUNKUOCOLOR)
        {
            mButtonsilhouetteColor.setBackgroundColor(color);
            mStyleSetToon.silhouetteColor = color;
        }

        refresh();
    }
}
