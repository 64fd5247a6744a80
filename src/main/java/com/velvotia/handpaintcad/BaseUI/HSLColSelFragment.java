/*
 * Edits one color with three seek bars and plus/minus buttons, keeping the bars, their number
 * labels and mIntColor in step. A color comes in through the arguments bundle or
 * updateselectcolor, and updatehls splits it into HSV and shows it on the bars. Each user change
 * is rebuilt by changeColor and sent to the ColorSelectListener with mIntType and to the parent
 * SelectColorCommonFragment. It is then committed with savecolor when a button step or a drag
 * ends. The listener must be set, by onAttach or setSelectColorButtonListener, before the user
 * touches any control.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvotia.handpaintcad.R;

public class HSLColSelFragment extends HandPaintCADBaseFragment implements SelectColorFragmentListener{
    private static final String ARG_PARAM_1 = "ARG_PARAM_1";
    private static final String ARG_PARAM_2 = "ARG_PARAM_2";
    private static final String TAG = "HSL颜色修改";
    /**
     * Passed back unchanged with every selectcolorchangedintcolor call; onCreate overwrites it
     * from the bundle when arguments are present.
     */
    private int mIntType = 0;
    /**
     * Stays Color.BLUE when no arguments are given, which updatehls shows as 240 on the H bar and
     * 100 on both the L and S bars.
     */
    private int mIntColor = Color.BLUE;
    private ColorSelectListener mColorSelectListener;

    private SeekBar mSeekBarh;
    private SeekBar mSeekBars;
    private SeekBar mSeekBarl;
    private TextView mTextViewh;
    private TextView mTextViews;
    private TextView mTextViewl;
    private ImageView mImageViewHAdd;
    private ImageView mImageViewHDel;
    private ImageView mImageViewSAdd;
    private ImageView mImageViewSDel;
    private ImageView mImageViewLAdd;
    private ImageView mImageViewLDel;

    /**
     * Only takes effect if called after onCreate or on a fragment without arguments, since
     * onCreate replaces mIntType from the bundle.
     */
    public void setIntType(int mIntType) {
        this.mIntType = mIntType;
    }

    public HSLColSelFragment() {
    }

    /**
     * Color and Type are read back in onCreate; a bundle survives fragment recreation, unlike
     * values given through setIntType or setSelectColorButtonListener.
     */
    public static HSLColSelFragment newInstance(int Color, int Type) {
        HSLColSelFragment fragment = new HSLColSelFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_1, Color);
        args.putInt(ARG_PARAM_2, Type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIntColor = getArguments().getInt(ARG_PARAM_1);
            mIntType = getArguments().getInt(ARG_PARAM_2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hslcol_sel, container, false);
        //找到对象
        mSeekBarh = view.findViewById(R.id.defaultcolse_sel_H);
        mSeekBars = view.findViewById(R.id.defaultcolse_sel_S);
        mSeekBarl = view.findViewById(R.id.defaultcolse_sel_L);
        mTextViewh = view.findViewById(R.id.defaultcolse_value_H);
        mTextViews = view.findViewById(R.id.defaultcolse_value_S);
        mTextViewl = view.findViewById(R.id.defaultcolse_value_L);
        mImageViewHAdd = view.findViewById(R.id.imageViewHSLHAdd);
        mImageViewHDel = view.findViewById(R.id.imageViewHSLHDel);
        mImageViewSAdd = view.findViewById(R.id.imageViewHSLSAdd);
        mImageViewSDel = view.findViewById(R.id.imageViewHSLSDel);
        mImageViewLAdd = view.findViewById(R.id.imageViewHSLLAdd);
        mImageViewLDel = view.findViewById(R.id.imageViewHSLLDel);

        //创建监听器
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pro;
                // Each button moves its bar by one inside 0..max, and at a limit nothing happens,
                // not even a save. setProgress here is not a user change, so onProgressChanged
                // ignores it and the label and color are refreshed by hand.
                if (v == mImageViewHAdd) {
                    pro = mSeekBarh.getProgress();
                    if (pro < mSeekBarh.getMax()) {
                        mSeekBarh.setProgress(pro + 1);
                        mTextViewh.setText(String.valueOf(mSeekBarh.getProgress()));
                        changeColor();
                        mColorSelectListener.savecolor(mIntColor);
                    }
                } else if (v == mImageViewHDel) {
                    pro = mSeekBarh.getProgress();
                    if (pro > 0) {
                        mSeekBarh.setProgress(pro - 1);
                        mTextViewh.setText(String.valueOf(mSeekBarh.getProgress()));
                        changeColor();
                        mColorSelectListener.savecolor(mIntColor);
                    }
                } else if (v == mImageViewSAdd) {
                    pro = mSeekBars.getProgress();
                    if (pro < mSeekBars.getMax()) {
                        mSeekBars.setProgress(pro + 1);
                        mTextViews.setText(String.valueOf(mSeekBars.getProgress()));
                        changeColor();
                        mColorSelectListener.savecolor(mIntColor);
                    }
                } else if (v == mImageViewSDel) {
                    pro = mSeekBars.getProgress();
                    if (pro > 0) {
                        mSeekBars.setProgress(pro - 1);
                        mTextViews.setText(String.valueOf(mSeekBars.getProgress()));
                        changeColor();
                        mColorSelectListener.savecolor(mIntColor);
                    }
                } else if (v == mImageViewLAdd) {
                    pro = mSeekBarl.getProgress();
                    if (pro < mSeekBarl.getMax()) {
                        mSeekBarl.setProgress(pro + 1);
                        mTextViewl.setText(String.valueOf(mSeekBarl.getProgress()));
                        changeColor();
                        mColorSelectListener.savecolor(mIntColor);
                    }
                } else if (v == mImageViewLDel) {
                    pro = mSeekBarl.getProgress();
                    if (pro > 0) {
                        mSeekBarl.setProgress(pro - 1);
                        mTextViewl.setText(String.valueOf(mSeekBarl.getProgress()));
                        changeColor();
                        mColorSelectListener.savecolor(mIntColor);
                    }
                }
            }
        };

        mImageViewHAdd.setOnClickListener(listener);
        mImageViewHDel.setOnClickListener(listener);
        mImageViewSAdd.setOnClickListener(listener);
        mImageViewSDel.setOnClickListener(listener);
        mImageViewLAdd.setOnClickListener(listener);
        mImageViewLDel.setOnClickListener(listener);

        SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignoring programmatic changes keeps updatehls and the buttons from recomputing
                // the color; during a drag the color is rebuilt and sent on every step but saved
                // only once, in onStopTrackingTouch.
                if (!fromUser)
                    return;
                updatahls_txt();
                changeColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { mColorSelectListener.savecolor(mIntColor); }
        };
        mSeekBarh.setOnSeekBarChangeListener(changeListener);
        mSeekBars.setOnSeekBarChangeListener(changeListener);
        mSeekBarl.setOnSeekBarChangeListener(changeListener);

        // The views exist now, so the color stored by onCreate or by an early updateselectcolor
        // can be shown.
        updatehls();
        updatahls_txt();
        return view;
    }

    private void changeColor() {
        // Hue is the H bar in degrees, the L bar divided by 100 becomes the second HSV component
        // (saturation) and the S bar divided by 100 the third (value); e.g. H 120, L 50, S 100
        // gives HSV (120, 0.5, 1.0).
        float[] floats = new float[]{1.0f * mSeekBarh.getProgress(), 1.0f * mSeekBarl.getProgress() / 100, 1.0f * mSeekBars.getProgress() / 100};
        mIntColor = Color.HSVToColor(floats);
        mColorSelectListener.selectcolorchangedintcolor(mIntColor, mIntType);
        // The cast requires any parent fragment to be a SelectColorCommonFragment; with no parent
        // this step is skipped.
        SelectColorCommonFragment parent = (SelectColorCommonFragment)getParentFragment();
        if (parent != null)
            parent.updatecolor(mIntColor, this);
    }

    private void updatahls_txt() {
        mTextViewh.setText(String.valueOf(mSeekBarh.getProgress()));
        mTextViewl.setText(String.valueOf(mSeekBarl.getProgress()));
        mTextViews.setText(String.valueOf(mSeekBars.getProgress()));
    }

    /**
     * Inverse of changeColor, with each HSV component truncated onto its bar, so hue 239.7 shows
     * as 239 and saturation 0.456 as 45; alpha is dropped, since only red, green and blue are
     * read.
     */
    private void updatehls() {
        float[] floats = new float[3];
        int r = Color.red(mIntColor);
        int g = Color.green(mIntColor);
        int b = Color.blue(mIntColor);

        Color.RGBToHSV(r, g, b, floats);

        mSeekBarh.setProgress((int) floats[0]);
        mSeekBarl.setProgress((int) (floats[1] * 100));
        mSeekBars.setProgress((int) (floats[2] * 100));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements ColorSelectListener replaces a listener given through
        // setSelectColorButtonListener; otherwise that listener is kept.
        if (context instanceof ColorSelectListener)
        {
            mColorSelectListener = (ColorSelectListener)context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mColorSelectListener = null;
    }

    @Override
    public void updateselectcolor(int color)
    {
        // Stored even before the view exists, so onCreateView can show it later; only programmatic
        // setProgress runs here, so the listener is not called back.
        mIntColor = color;
        if (mSeekBarh == null)
            return;
        updatehls();
        updatahls_txt();
    }

    public void setSelectColorButtonListener(ColorSelectListener colorSelectListener)
    {
        this.mColorSelectListener = colorSelectListener;
    }
}
