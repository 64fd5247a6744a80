/*
 * Edits one color through three seek bars for red, green and blue, each with a pair of plus and
 * minus buttons that step it by one. The starting color and a type tag come from the arguments
 * bundle, and updateselectcolor can load a new color later. Every change rebuilds mIntColor from
 * the three bars and reports it, together with the tag, to the ColorSelectListener and to the
 * parent fragment. Button steps save the color at once, while dragging a bar saves it only when
 * the finger lifts.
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

public class RGBColSelFragment extends HandPaintCADBaseFragment implements SelectColorFragmentListener {

    private static final String ARG_PARAM_1 = "ARG_PARAM_1";
    private static final String ARG_PARAM_2 = "ARG_PARAM_2";

    private static final String TAG = "HSL颜色修改";
    /**
     * The names do not match the channels: onCreateView binds mSeekBarh to red, mSeekBarl to green
     * and mSeekBars to blue. The text views below follow the same order and show each bar's
     * progress as a number.
     */
    private SeekBar mSeekBarh;
    private SeekBar mSeekBarl;
    private SeekBar mSeekBars;
    private TextView mTextViewh;
    private TextView mTextViewl;
    private TextView mTextViews;
    /**
     * Tag passed back unchanged with every selectcolorchangedintcolor call. It is 0 unless
     * argument 2 or setIntType sets it.
     */
    private int mIntType = 0;
    /**
     * Current color. Argument 1 overwrites it in onCreate, changeColor rebuilds it from the bars,
     * and updateselectcolor replaces it.
     */
    private int mIntColor = Color.BLUE;
    private ImageView mImageViewRAdd;
    private ImageView mImageViewRDel;
    private ImageView mImageViewGAdd;
    private ImageView mImageViewGDel;
    private ImageView mImageViewBAdd;
    private ImageView mImageViewBDel;
    private ColorSelectListener mColorSelectListener;

    /**
     * Only affects callbacks made after this call. The color already reported is not sent again.
     */
    public void setIntType(int type) {
        mIntType = type;
    }


    public RGBColSelFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Initial color.
     * @param param2 Color type passed back to the listener.
     * @return A new instance of fragment RGBColSelFragment.
     */
    public static RGBColSelFragment newInstance(int param1, int param2) {
        RGBColSelFragment fragment = new RGBColSelFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_1, param1);
        args.putInt(ARG_PARAM_2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay in place: Color.BLUE and type 0.
        if (getArguments() != null) {
            mIntColor = getArguments().getInt(ARG_PARAM_1);
            mIntType = getArguments().getInt(ARG_PARAM_2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rgbcol_sel, container, false);
        mSeekBarh = (SeekBar)view.findViewById(R.id.defaultcolse_sel_R);
        mSeekBarl = (SeekBar)view.findViewById(R.id.defaultcolse_sel_G);
        mSeekBars = (SeekBar)view.findViewById(R.id.defaultcolse_sel_B);
        mTextViewh = (TextView)view.findViewById(R.id.defaultcolse_value_R);
        mTextViewl = (TextView)view.findViewById(R.id.defaultcolse_value_G);
        mTextViews = (TextView)view.findViewById(R.id.defaultcolse_value_B);
        mImageViewRAdd = (ImageView)view.findViewById(R.id.imageViewRGBColorRAdd);
        mImageViewRDel = (ImageView)view.findViewById(R.id.imageViewRGBColorRDel);
        mImageViewGAdd = (ImageView)view.findViewById(R.id.imageViewRGBColorGAdd);
        mImageViewGDel = (ImageView)view.findViewById(R.id.imageViewRGBColorGDel);
        mImageViewBAdd = (ImageView)view.findViewById(R.id.imageViewRGBColorBAdd);
        mImageViewBDel = (ImageView)view.findViewById(R.id.imageViewRGBColorBDel);


        // One handler serves all six buttons and tells them apart by identity. Each button moves
        // its bar by one within 0..getMax(). At a limit the click does nothing, so nothing is
        // reported or saved. For example, red at 254 with a max of 255 becomes 255 on one add
        // click, and the next add click is ignored.
        View.OnClickListener imageButtonClickLisener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewRAdd) {
                    int progress = mSeekBarh.getProgress();
                    if (progress < mSeekBarh.getMax()) {
                        // setProgress from code fires onProgressChanged with fromUser false, which
                        // that listener ignores. So the label, the color and the save are all done
                        // here explicitly.
                        mSeekBarh.setProgress(++progress);
                        mTextViewh.setText(String.valueOf(mSeekBarh.getProgress()));
                        changeColor();
                        // A button step counts as a finished edit, so it is saved at once.
                        // Dragging saves only in onStopTrackingTouch.
                        mColorSelectListener.savecolor(mIntColor);
                    }

                }else if (v == mImageViewRDel) {
                    int progress = mSeekBarh.getProgress();
                    if (progress > 0) {
                        mSeekBarh.setProgress(--progress);
                        mTextViewh.setText(String.valueOf(mSeekBarh.getProgress()));
                        changeColor();
                        mColorSelectListener.savecolor(mIntColor);
                    }

                }else if (v == mImageViewGAdd) {
                    int progress = mSeekBarl.getProgress();
                    if (progress < mSeekBarl.getMax()) {
                        mSeekBarl.setProgress(++progress);
                        mTextViewl.setText(String.valueOf(mSeekBarl.getProgress()));
                        changeColor();
                        mColorSelectListener.savecolor(mIntColor);
                    }

                }else if (v == mImageViewGDel) {
                    int progress = mSeekBarl.getProgress();
                    if (progress > 0) {
                        mSeekBarl.setProgress(--progress);
                        mTextViewl.setText(String.valueOf(mSeekBarl.getProgress()));
                        changeColor();
                        mColorSelectListener.savecolor(mIntColor);
                    }

                }else if (v == mImageViewBAdd) {
                    int progress = mSeekBars.getProgress();
                    if (progress < mSeekBars.getMax()) {
                        mSeekBars.setProgress(++progress);
                        mTextViews.setText(String.valueOf(mSeekBars.getProgress()));
                        changeColor();
                        mColorSelectListener.savecolor(mIntColor);
                    }

                }else if (v == mImageViewBDel) {
                    int progress = mSeekBars.getProgress();
                    if (progress > 0) {
                        mSeekBars.setProgress(--progress);
                        mTextViews.setText(String.valueOf(mSeekBars.getProgress()));
                        changeColor();
                        mColorSelectListener.savecolor(mIntColor);
                    }

                }
            }
        };
        ImageView[] imageViews = new ImageView[] {mImageViewRAdd, mImageViewRDel, mImageViewGAdd,
                mImageViewGDel, mImageViewBAdd,mImageViewBDel};
        for (int iloop = 0; iloop < imageViews.length; iloop++) {
            imageViews[iloop].setOnClickListener(imageButtonClickLisener);
        }

        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by code arrives here with fromUser false. This happens on button
                // clicks and when updatehls loads a color. Returning early stops an outside color
                // from being echoed straight back to the listener and the parent.
                if (fromUser == false) {
                    return;
                }
                updatahls_txt();
                changeColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving waits until the drag ends. onProgressChanged still reports every
                // intermediate color live.
                mColorSelectListener.savecolor(mIntColor);
            }
        };
        mSeekBarh.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mSeekBarl.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mSeekBars.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // Sets the bars from the starting color, then the labels. No change callbacks fire here
        // because fromUser is false.
        updatehls();
        updatahls_txt();
        return view;
    }

    /**
     * Color.rgb always yields a fully opaque color. For example, bars at 255, 128 and 0 give
     * 0xFFFF8000. The listener is told first, then the parent. The parent also receives this
     * fragment so it knows where the change came from.
     */
    private void changeColor() {
        mIntColor = Color.rgb(mSeekBarh.getProgress(), mSeekBarl.getProgress(),
                mSeekBars.getProgress());
        mColorSelectListener.selectcolorchangedintcolor(mIntColor, mIntType);

        // The cast assumes that any parent fragment is a SelectColorCommonFragment. When there is
        // no parent, only the listener is told.
        SelectColorCommonFragment parent = (SelectColorCommonFragment) getParentFragment();
        if (parent != null) {
            parent.updatecolor(mIntColor, this);
        }
    }


    private void updatahls_txt() {
        mTextViewh.setText(String.valueOf(mSeekBarh.getProgress()));
        mTextViewl.setText(String.valueOf(mSeekBarl.getProgress()));
        mTextViews.setText(String.valueOf(mSeekBars.getProgress()));
    }

    private void updatehls() {
        // Each bar takes one 0-255 channel of mIntColor, and alpha is not kept. Only bar positions
        // change here, so no color is reported.
        mSeekBarh.setProgress(Color.red(mIntColor));
        mSeekBarl.setProgress(Color.green(mIntColor));
        mSeekBars.setProgress(Color.blue(mIntColor));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context becomes the listener only if it implements ColorSelectListener. Because
        // of that, setting a listener through setSelectColorButtonListener before attachment is
        // overwritten by such a host.
        if (context instanceof ColorSelectListener) {
            mColorSelectListener = (ColorSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mColorSelectListener = null;
    }

    @Override
    public void updateselectcolor(int color) {
        // mSeekBarh is still null before onCreateView. A color pushed that early is dropped, and
        // mIntColor keeps its old value.
        if (mSeekBarh == null) {
            return;
        }
        mIntColor = color;
        updatehls();
        // Only the view is refreshed here, and the new color is neither reported nor saved.
        updatahls_txt();
    }

    /**
     * Replaces the listener that onAttach may have taken from the host context.
     */
    public void setSelectColorButtonListener(ColorSelectListener listener) {
        mColorSelectListener = listener;
    }
}
