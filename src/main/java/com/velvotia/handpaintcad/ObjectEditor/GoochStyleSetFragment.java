/*
 * Edits the parameters of a StyleSet.StyleSetGooch. Three colour buttons and two seek bars mirror
 * WarmColor, CoolColor, SurfaceColor, DiffuseWarm and DiffuseCool. The host first calls update,
 * which stores the parameter object, the owning CADStyleObject and the editor id, then paints the
 * widgets from them. Colour buttons only ask the inherited mStyleSetListener to open a picker, and
 * the chosen colour comes back through updateColor. Every change, from a seek bar or a returned
 * colour, is written into the shared mStyleSetGooch and published by refreshstyle, so the listener
 * always receives the full parameter set.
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
 * A simple Fragment subclass.
 * Use the {@link GoochStyleSetFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GoochStyleSetFragment extends StyleEditorSetBaseFragment implements StyleEditorStylePropertyInterface {
    private static final String TAG = "Gooch样式参数";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Button mButtonWarmColor;
    private Button mButtonCoolColor;
    private Button mButtonSurfaceColor;
    private CADInputSeekBar mSeekBarDiffuseWarm;
    private CADInputSeekBar mSeekBarDiffuseCool;
    /**
     * Parameter object being edited. It is null until update runs, and both listeners and
     * updateColor dereference it, so update must be called first.
     */
    private StyleSet.StyleSetGooch mStyleSetGooch;
    /**
     * Style record whose mStringParameter is overwritten with the JSON of mStyleSetGooch on each
     * refresh.
     */
    private CADStyleObject mCADStyleObject;
    /**
     * Id passed back with every refresh so the receiver can tell which style editor the change
     * came from.
     */
    private int mIntstyleeditorid;
    public GoochStyleSetFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GoochStyleSetFragment.
     */
    public static GoochStyleSetFragment newInstance(String param1, String param2) {
        GoochStyleSetFragment fragment = new GoochStyleSetFragment();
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
        View mView = inflater.inflate(R.layout.fragment_gooch_style_set, container, false);
        mButtonWarmColor = (Button) mView.findViewById(R.id.buttonGoochStyleWarmColor);
        mButtonCoolColor = (Button) mView.findViewById(R.id.buttonGoochStyleCoolColor);
        mButtonSurfaceColor = (Button) mView.findViewById(R.id.buttonGoochStyleSurfaceColor);
        mSeekBarDiffuseWarm = (CADInputSeekBar) mView.findViewById(R.id.seekBarGoochStyleDifuseWarm);
        mSeekBarDiffuseCool = (CADInputSeekBar) mView.findViewById(R.id.seekBarGoochStyleDifuseCool);
        // One listener serves both bars and tells them apart by reference. OK and cancel events
        // are ignored, so values are applied while the bar moves.
        CADInputSeekBarListener mListner=new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float value) {
                if (inputSeekBar==mSeekBarDiffuseCool){
                    // The reported value is scaled back to the stored range and pushed out at once.
                    mStyleSetGooch.DiffuseCool=value/10f;
                    refreshstyle();
                }
                else if (inputSeekBar==mSeekBarDiffuseWarm){
                    mStyleSetGooch.DiffuseWarm=value/10f;
                    refreshstyle();
                }
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float value) {

            }
        };
        mSeekBarDiffuseCool.setListener(mListner);
        mSeekBarDiffuseWarm.setListener(mListner);

        // Clicks change nothing locally. Each button hands its current colour and a type tag to
        // the listener, and the tag that comes back with the chosen colour decides in updateColor
        // which field it lands in.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mButtonCoolColor) {
                    mStyleSetListener.onStyleSelectColor(mStyleSetGooch.CoolColor, SelectColorType.SELECT_COLOR_TYPE_STYLEEDITOR_GOOCH_COOLCOLOR);
                } else if (v == mButtonSurfaceColor) {
                    mStyleSetListener.onStyleSelectColor(mStyleSetGooch.SurfaceColor, SelectColorType.SELECT_COLOR_TYPE_STYLEEDITOR_GOOCH_SURFACECOLOR);
                } else if (v == mButtonWarmColor) {
                    mStyleSetListener.onStyleSelectColor(mStyleSetGooch.WarmColor, SelectColorType.SELECT_COLOR_TYPE_STYLEEDITOR_GOOCH_WARMCOLOR);
                }
            }
        };
        mButtonSurfaceColor.setOnClickListener(mOnClickListener);
        mButtonCoolColor.setOnClickListener(mOnClickListener);
        mButtonWarmColor.setOnClickListener(mOnClickListener);
        return mView;
    }

    /**
     * Serialises the whole parameter object with Gson into the style record, then reports the
     * editor id and the record. Callers must change mStyleSetGooch before calling, because this
     * step is what publishes the change.
     */
    private void refreshstyle() {
        Gson gson=new Gson();
        mCADStyleObject.mStringParameter=gson.toJson(mStyleSetGooch);
        mStyleSetListener.onStyleSetRefresh(mIntstyleeditorid,mCADStyleObject);
    }

    @Override
    public void update(Object mObject, CADStyleObject mCADStyleObject,int intstyleeditorid) {
        Log.i(TAG,"更新Gooch参数");
        // The cast assumes the caller passes a StyleSet.StyleSetGooch; any other type throws
        // ClassCastException.
        mStyleSetGooch=(StyleSet.StyleSetGooch)mObject;
        this.mCADStyleObject=mCADStyleObject;
        mIntstyleeditorid=intstyleeditorid;
        mButtonCoolColor.setBackgroundColor(mStyleSetGooch.CoolColor);
        mButtonSurfaceColor.setBackgroundColor(mStyleSetGooch.SurfaceColor);
        mButtonWarmColor.setBackgroundColor(mStyleSetGooch.WarmColor);
        // The seek bars are seeded with ten times the stored value, so a DiffuseCool of 0.5 shows
        // as 5.
        mSeekBarDiffuseCool.initialValue(mStyleSetGooch.DiffuseCool*10f);
        mSeekBarDiffuseWarm.initialValue(mStyleSetGooch.DiffuseWarm*10f);
    }

    @Override
    public void updateColor(int colorvalue, SelectColorType selectColorType) {
        if (selectColorType==SelectColorType.SELECT_COLOR_TYPE_STYLEEDITOR_GOOCH_COOLCOLOR){
            mButtonCoolColor.setBackgroundColor(colorvalue);
            mStyleSetGooch.CoolColor=colorvalue;
        }
        else if (selectColorType==SelectColorType.SELECT_COLOR_TYPE_STYLEEDITOR_GOOCH_WARMCOLOR){
            mButtonWarmColor.setBackgroundColor(colorvalue);
            mStyleSetGooch.WarmColor=colorvalue;
        }
        else if (selectColorType==SelectColorType.SELECT_COLOR_TYPE_STYLEEDITOR_GOOCH_SURFACECOLOR){
            mButtonSurfaceColor.setBackgroundColor(colorvalue);
            mStyleSetGooch.SurfaceColor=colorvalue;
        }
        // Runs even when the type matches none of the branches, which republishes the unchanged
        // parameters.
        refreshstyle();
    }

    @Override
    public void updateFile(String fileUrl, SelectFileType selectFileType) {
        // File selection has no effect here beyond a log entry.
        Log.i(TAG,"updateFile");
    }

}
