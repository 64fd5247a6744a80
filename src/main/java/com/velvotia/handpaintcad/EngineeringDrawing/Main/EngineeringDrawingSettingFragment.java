/*
 * Shows the engineering drawing's color and dimension settings as a dialog and writes every change
 * straight back to the host. onAttach takes the host activity as the listener. onCreateView reads
 * the current config from the host, loads seventeen color buttons and three seek bars from it, and
 * registers this fragment as the callback for all of them. Any color pick or seek-bar change calls
 * updateConfig, which copies every widget's value into the config object and hands it back to the
 * host. onStart docks the dialog window to the right edge at full screen height.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.BaseUI.SelectColorButton;
import com.velvotia.handpaintcad.EngineeringDrawing.EngineeringDrawingConfig;
import com.velvotia.handpaintcad.R;

/**
 * Implements ColorSelectListener so every SelectColorButton in the layout can report picks and ask
 * for the host's fragment manager and top margin through this fragment.
 */
public class EngineeringDrawingSettingFragment extends HandPaintCommonDialogFragment implements ColorSelectListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Filled from the host in onCreateView, then changed in place by updateConfig before being
     * passed back, so all edits in one dialog session go into this one object.
     */
    private EngineeringDrawingConfig mEngineeringDrawingConfig;
    /**
     * Set in onAttach and cleared in onDetach; every method that uses it assumes it is non-null,
     * so they only work while the fragment is attached.
     */
    private EngineeringDrawingSettingFragmentListener mEngineeringDrawingSettingFragmentListener;
    //视图背景色
    SelectColorButton mSelectColorButtonbackgroundColor; //背景色
    //模板颜色
    SelectColorButton mSelectColorButtontemplateTxtColor;  //标题栏文字颜色
    //3d颜色
    SelectColorButton mSelectColorButtontemplateLineColor; //线条颜色
    SelectColorButton mSelectColorButtontemplateFaceColor; //面颜色
    SelectColorButton mSelectColorButtonhlrColor; //HLR颜色
    SelectColorButton mSelectColorButtonsectionViewBaseShapeColor; //剖面视图底图颜色
    SelectColorButton mSelectColorButtonsectionViewSectionViewColor; //剖面视图剖面块颜色
    SelectColorButton mSelectColorButtonfillColor; //填充颜色
    SelectColorButton mSelectColorButton3dViewShapeColor; //3d视图颜色
    SelectColorButton mSelectColorButtonmarkColor; //标记颜色
    SelectColorButton mSelectColorButtondimensionCommonColor; //标注颜色
    SelectColorButton mSelectColorButtondimensionLineColor; //标注线颜色
    SelectColorButton mSelectColorButtondimensionTxtColor; //标注文字颜色
    SelectColorButton mSelectColorButtondeimensionArrowColor; //标注箭头颜色
    SelectColorButton mSelectColorButtonFaceMiddleLineColor; //面中分线颜色
    SelectColorButton mSelectColorButtonEdgeMiddleLineColor; //边中分线颜色
    SelectColorButton mSelectColorButtonDetailColor; //细节表达颜色
    CADInputSeekBar m_dimensionArrowLengthSeekBar; //标注尺寸箭头长度
    CADInputSeekBar m_dimensionTxtSizeSeekBar; //标注尺寸文字大小
    CADInputSeekBar mCADInputSeekBarScale; //表格比例
    public EngineeringDrawingSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the two strings in the arguments bundle rather than in fields, so onCreate reads them
     * back from the same bundle even when the fragment is created again from its saved arguments.
     */
    public static EngineeringDrawingSettingFragment newInstance(String param1, String param2) {
        EngineeringDrawingSettingFragment fragment = new EngineeringDrawingSettingFragment();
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
        View view = inflater.inflate(R.layout.fragment_engineering_drawing_setting, container, false);
        //模板颜色
        mSelectColorButtonbackgroundColor = view.findViewById(R.id.buttonEngineeringDrawingSettingBGColor); //背景色
        mSelectColorButtontemplateTxtColor = view.findViewById(R.id.buttonEngineeringDrawingSettingTemplateTxtColor); //标题栏文字颜色
        //3d颜色
        mSelectColorButtontemplateLineColor = view.findViewById(R.id.buttonEngineeringDrawingSettingLineColor); //线条颜色
        mSelectColorButtontemplateFaceColor = view.findViewById(R.id.buttonEngineeringDrawingSettingFaceColor); //面颜色
        mSelectColorButtonhlrColor = view.findViewById(R.id.buttonEngineeringDrawingSettingTemplateHLRColor); //HLR颜色
        mSelectColorButtonsectionViewBaseShapeColor = view.findViewById(R.id.buttonEngineeringDrawingSettingSectionViewBaseColor); //剖面视图底图颜色
        mSelectColorButtonsectionViewSectionViewColor = view.findViewById(R.id.buttonEngineeringDrawingSettingSectionViewFillColor); //剖面视图剖面块颜色
        mSelectColorButtonfillColor = view.findViewById(R.id.buttonEngineeringDrawingSettingFillColor); //填充颜色
        mSelectColorButton3dViewShapeColor = view.findViewById(R.id.buttonEngineeringDrawingSetting3dViewColor); //3d视图颜色
        mSelectColorButtonmarkColor = view.findViewById(R.id.buttonEngineeringDrawingSettingMarkColor); //标记颜色
        mSelectColorButtondimensionCommonColor = view.findViewById(R.id.buttonEngineeringDrawingSettingDimensionCommonColor); //标注颜色
        mSelectColorButtondimensionLineColor = view.findViewById(R.id.buttonEngineeringDrawingSettingDimensionLineColor); //标注线颜色
        mSelectColorButtondimensionTxtColor = view.findViewById(R.id.buttonEngineeringDrawingSettingDimensionTxtColor); //标注文字颜色
        mSelectColorButtondeimensionArrowColor = view.findViewById(R.id.buttonEngineeringDrawingSettingDimensionArrowColor); //标注箭头颜色
        m_dimensionArrowLengthSeekBar = view.findViewById(R.id.textViewEngineeringDrawingSettingDimensionArrowLength); //标注尺寸箭头长度
        m_dimensionTxtSizeSeekBar = view.findViewById(R.id.textViewEngineeringDrawingSettingDimensionTextSize); //标注尺寸文字大小
        mSelectColorButtonFaceMiddleLineColor = view.findViewById(R.id.buttonEngineeringDrawingSettingGeometryFaceMiddleLineColor); //面中分线颜色
        mSelectColorButtonEdgeMiddleLineColor = view.findViewById(R.id.buttonEngineeringDrawingSettingGeometryEdgeMiddleLineColor); //边中分线颜色
        mSelectColorButtonDetailColor = view.findViewById(R.id.buttonEngineeringDrawingSettingGeometryDetailColor); //细节表达颜色
        mCADInputSeekBarScale = view.findViewById(R.id.cadInputSeekBarEngineeringDrawingSettingTemplateScale);
        // The buttons are paired with the colors array below by position alone, so both arrays
        // must list the settings in the same order; adding a color means inserting it at the same
        // index in both, or a button will show another setting's color.
        SelectColorButton[] selectColorButtons = {
                mSelectColorButtonbackgroundColor,
                mSelectColorButtontemplateTxtColor, //标题栏文字颜色
                //3d颜色
                mSelectColorButtontemplateLineColor, //线条颜色
                mSelectColorButtontemplateFaceColor, //面颜色
                mSelectColorButtonhlrColor, //HLR颜色
                mSelectColorButtonsectionViewBaseShapeColor, //剖面视图底图颜色
                mSelectColorButtonsectionViewSectionViewColor, //剖面视图剖面块颜色
                mSelectColorButtonfillColor, //填充颜色
                mSelectColorButton3dViewShapeColor, //3d视图颜色
                mSelectColorButtonmarkColor, //标记颜色
                mSelectColorButtondimensionCommonColor, //标注颜色
                mSelectColorButtondimensionLineColor, //标注线颜色
                mSelectColorButtondimensionTxtColor, //标注文字颜色
                mSelectColorButtondeimensionArrowColor, //标注箭头颜色
                mSelectColorButtonFaceMiddleLineColor, //面中分线颜色
                mSelectColorButtonEdgeMiddleLineColor, //边中分线颜色
                mSelectColorButtonDetailColor //细节表达颜色
        };
        // Needs the listener from onAttach, which the fragment lifecycle runs before onCreateView;
        // a host that has not implemented the interface has already failed at the cast there.
        mEngineeringDrawingConfig = mEngineeringDrawingSettingFragmentListener.getEngineeringDrawingConfig();
        // Position 0 is the background color and position 16 is the detail color, matching
        // selectColorButtons entry for entry; the three float settings are not here because seek
        // bars handle them.
        int[] colors = {
                mEngineeringDrawingConfig.m_backgroundColor,
                mEngineeringDrawingConfig.m_templateTxtColor,  //标题栏文字颜色
                //3d颜色
                mEngineeringDrawingConfig.m_templateLineColor, //线条颜色
                mEngineeringDrawingConfig.m_templateFaceColor, //面颜色
                mEngineeringDrawingConfig.m_hlrColor, //HLR颜色
                mEngineeringDrawingConfig.m_sectionViewBaseShapeColor, //剖面视图底图颜色
                mEngineeringDrawingConfig.m_sectionViewSectionViewColor, //剖面视图剖面块颜色
                mEngineeringDrawingConfig.m_fillColor, //填充颜色
                mEngineeringDrawingConfig.m_3dViewShapeColor, //3d视图颜色
                mEngineeringDrawingConfig.m_markColor, //标记颜色
                mEngineeringDrawingConfig.m_dimensionCommonColor,
                mEngineeringDrawingConfig.m_dimensionLineColor,
                mEngineeringDrawingConfig.m_dimensionTxtColor,
                mEngineeringDrawingConfig.m_deimensionArrowColor,
                mEngineeringDrawingConfig.m_facecenterLineColor, //面中分线颜色
                mEngineeringDrawingConfig.m_edgecenterLineColor, //边中分线颜色
                mEngineeringDrawingConfig.m_detailColor //细节表达颜色
        };
        // Loops over the colors, so if selectColorButtons were ever shorter than colors, the
        // lookup would throw ArrayIndexOutOfBoundsException.
        int index = 0;
        for (int drawColor : colors) {
            SelectColorButton selectColorButton = selectColorButtons[index];

            // The array position becomes the button's id, for example 0 for the background button
            // and 16 for the detail button; the change callbacks receive this id but do not use
            // it, because they resync everything.
            selectColorButton.setColor(index, drawColor);

            // Registers this fragment so that a color picked on any button reaches
            // selectcolorchangedcadcolor or selectcolorchangedintcolor.
            selectColorButton.initialListener(EngineeringDrawingSettingFragment.this);

            ++index;
        }

        // One listener serves all three seek bars and ignores which bar moved; only the change
        // event acts, so the config is pushed to the host on each change, and OK or cancel add
        // nothing further.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar v, float new_value) {
                EngineeringDrawingSettingFragment.this.updateConfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar v, float new_value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar v, float new_value) {

            }
        };
        m_dimensionArrowLengthSeekBar.setListener(cadInputSeekBarListener);
        m_dimensionTxtSizeSeekBar.setListener(cadInputSeekBarListener);
        mCADInputSeekBarScale.setListener(cadInputSeekBarListener);
        // Initial values are read from the config fetched above, so the bars show the drawing's
        // current text size, arrow length and scale when the dialog opens.
        m_dimensionTxtSizeSeekBar.initialValue(mEngineeringDrawingConfig.m_dimensionTxtSize);
        m_dimensionArrowLengthSeekBar.initialValue(mEngineeringDrawingConfig.m_dimensionArrowLength);
        mCADInputSeekBarScale.initialValue(mEngineeringDrawingConfig.mFloatScale);
        // The scale bar shows mFloatScale but cannot be edited; updateConfig still reads it, so
        // the displayed value is written back unchanged on every update.
        mCADInputSeekBarScale.setEnabled(false);
        return view;
    }

    /**
     * Rebuilds the whole config from every widget, not just the one that changed, then hands it to
     * the host. It needs onCreateView to have assigned all widget fields and the fragment to still
     * be attached, or it throws NullPointerException.
     */
    private void updateConfig() {
        mEngineeringDrawingConfig.m_backgroundColor = mSelectColorButtonbackgroundColor.getColor();
        mEngineeringDrawingConfig.m_templateTxtColor = mSelectColorButtontemplateTxtColor.getColor();  //标题栏文字颜色
        //3d颜色
        mEngineeringDrawingConfig.m_templateLineColor = mSelectColorButtontemplateLineColor.getColor(); //线条颜色
        mEngineeringDrawingConfig.m_templateFaceColor = mSelectColorButtontemplateFaceColor.getColor(); //面颜色
        mEngineeringDrawingConfig.m_hlrColor = mSelectColorButtonhlrColor.getColor(); //HLR颜色
        mEngineeringDrawingConfig.m_sectionViewBaseShapeColor = mSelectColorButtonsectionViewBaseShapeColor.getColor(); //剖面视图底图颜色
        mEngineeringDrawingConfig.m_sectionViewSectionViewColor = mSelectColorButtonsectionViewSectionViewColor.getColor(); //剖面视图剖面块颜色
        mEngineeringDrawingConfig.m_fillColor = mSelectColorButtonfillColor.getColor(); //填充颜色
        mEngineeringDrawingConfig.m_3dViewShapeColor = mSelectColorButton3dViewShapeColor.getColor(); //3d视图颜色
        mEngineeringDrawingConfig.m_markColor = mSelectColorButtonmarkColor.getColor(); //标记颜色
        mEngineeringDrawingConfig.m_dimensionCommonColor = mSelectColorButtondimensionCommonColor.getColor();
        mEngineeringDrawingConfig.m_dimensionLineColor = mSelectColorButtondimensionLineColor.getColor();
        mEngineeringDrawingConfig.m_dimensionTxtColor = mSelectColorButtondimensionTxtColor.getColor();
        mEngineeringDrawingConfig.m_deimensionArrowColor = mSelectColorButtondeimensionArrowColor.getColor();
        // The two dimension sizes come from the seek bars as floats; the colors above and below
        // come from the buttons as ints.
        mEngineeringDrawingConfig.m_dimensionArrowLength = m_dimensionArrowLengthSeekBar.getFloatValue();
        mEngineeringDrawingConfig.m_dimensionTxtSize = m_dimensionTxtSizeSeekBar.getFloatValue();
        mEngineeringDrawingConfig.m_facecenterLineColor = mSelectColorButtonFaceMiddleLineColor.getColor(); //面中分线颜色
        mEngineeringDrawingConfig.m_edgecenterLineColor = mSelectColorButtonEdgeMiddleLineColor.getColor(); //边中分线颜色
        mEngineeringDrawingConfig.m_detailColor = mSelectColorButtonDetailColor.getColor(); //细节表达颜色
        mEngineeringDrawingConfig.mFloatScale = mCADInputSeekBarScale.getFloatValue();
        // Passes back the same instance that getEngineeringDrawingConfig returned in onCreateView,
        // now holding every widget's current value.
        mEngineeringDrawingSettingFragmentListener.setEngineeringDrawingConfig(mEngineeringDrawingConfig);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window layout is changed in onStart because the dialog and its window exist by then;
        // getWindow can still return null, so the block is guarded.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Vertically centered against the end edge, so the panel sits on the right side in
            // left-to-right layouts.
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            // Width is 30% of the screen width but never below 512 px; a 1080 px wide screen gives
            // 324, so 512 is used, while a 2560 px screen gives 768.
            int minwidth = 512, maxwidth;
            maxwidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.3);
            layoutParams.width = Math.max(maxwidth, minwidth);
            // Full display height in pixels, so the panel runs from top to bottom of the screen.
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Which color changed is ignored; updateConfig resyncs all settings from the widgets, so the
     * result is the same for any button.
     */
    @Override
    public void selectcolorchangedcadcolor(CADColor cadcolor, int id) {
        this.updateConfig();
    }

    @Override
    public void selectcolorchangedintcolor(int id, int intcolor) {
        this.updateConfig();
    }

    @Override
    public void savecolor(int id) {
    }

    @Override
    public FragmentManager getTopFragmentManager() {
        // Answered by the host through the listener, so a color button asking for a fragment
        // manager after onDetach gets a NullPointerException.
        return mEngineeringDrawingSettingFragmentListener.getTopFragmentManager();
    }

    @Override
    public int getTopMargin() {
        // Also delegated to the host and likewise only valid while attached.
        return mEngineeringDrawingSettingFragmentListener.getTopMargin();
    }

    @Override
    public void selectcolorpicker() {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host activity does not implement
        // EngineeringDrawingSettingFragmentListener, so hosting this dialog requires that
        // interface.
        mEngineeringDrawingSettingFragmentListener = (EngineeringDrawingSettingFragmentListener) context;
    }

    @Override
    public void onFavColorFragmentReset() {
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the reference to the host so the detached fragment does not keep the activity
        // alive; later callbacks that use it will throw.
        mEngineeringDrawingSettingFragmentListener = null;
    }

    /**
     * Contract the host activity must implement: it supplies and receives the config object and
     * gives the color buttons a fragment manager and a top margin.
     */
    public interface EngineeringDrawingSettingFragmentListener {
        void setEngineeringDrawingConfig(EngineeringDrawingConfig config);

        EngineeringDrawingConfig getEngineeringDrawingConfig();

        FragmentManager getTopFragmentManager();

        int getTopMargin();
    }
}
