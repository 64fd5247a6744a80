/*
 * Shows a small positioned dialog of input seek bars that lets the user enter one numeric
 * parameter of a standard model being built, and hands the entered values back to the host
 * activity when the dialog closes. newInstance packs the model type, parameter index, three
 * starting values, screen position and a last-step flag into the arguments; onCreate unpacks them
 * into fields. onCreateView then finds the three seek bars and calls updatetransformsetting, which
 * labels them from the model type and parameter index and decides whether the angle bar shows.
 * onStart places the window at the stored position. Every dismissal, including the one an OK on a
 * bar triggers, goes through onDismiss, which reports all three bar values through the listener
 * interface.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link ShapeBuilderUISettingFragment.ShapeBuilderUISettingFragmentListener} interface
 * to handle interaction events.
 * Use the {@link ShapeBuilderUISettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShapeBuilderUISettingFragment extends HandPaintCommonDialogFragment {
    /**
     * Bundle keys that carry the newInstance arguments to onCreate; each put in newInstance must
     * use the same key as the matching get, e.g. param6 holds posX and param7 holds posY.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    private static final String ARG_PARAM7 = "param7";
    private static final String ARG_PARAM8 = "param8";

    //日志用
    private static final String TAG = "创建标准模型参数页面";
    /**
     * Not read by this class; it is copied from the arguments and passed back unchanged as the
     * last argument of setshapebuilderpara on dismissal.
     */
    private boolean mBooleanLastStep;
    /**
     * Main value bar. It gets the prompt plus parameter label and the first value. This class
     * never changes its visibility, so whether it shows depends on the layout.
     */
    private CADInputSeekBar mCADInputSeekBar;
    /**
     * Angle bar. It is hidden before every labelling pass and shown again only for some model
     * types and parameter indexes, and only when the third value is about zero.
     */
    private CADInputSeekBar mCADInputSeekBar2;
    /**
     * Third bar. It is hidden before labelling and no case reopens it, yet its value is still set
     * here and read back on dismissal.
     */
    private CADInputSeekBar mCADInputSeekBar3;
    /**
     * Starting values for the three bars, in the same order as the bars; the third one also
     * decides whether the angle bar is shown.
     */
    private float mFloatValue1;
    private float mFloatValue2;
    private float mFloatValue3;
    /**
     * Ordinal of CreateStandardModelType. It is used as an index into values(), so a number
     * outside the enum's range throws ArrayIndexOutOfBoundsException when the view is built.
     */
    private int mIntModelType;
    /**
     * Index of the parameter being edited within the chosen model type; it selects the label text,
     * and an index a type does not list gives an empty label.
     */
    private int mIntParaType;
    /**
     * Dialog window offsets applied in onStart, measured from the top-left corner because the
     * window gravity is set to START | TOP.
     */
    private int mPosX;
    private int mPosY;
    //用于传递参数给外部
    ShapeBuilderUISettingFragmentListener mShapeBuilderUISettingFragmentListener;


    /**
     * The framework re-creates fragments through this no-argument constructor, which is why all
     * state travels in the arguments Bundle set by newInstance rather than in constructor
     * parameters.
     */
    public ShapeBuilderUISettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param posX 弹出框的X位置
     * @param posY 弹出框的Y位置
     * @return A new instance of fragment ShapeBuilderUISettingFragment.
     */

    public static ShapeBuilderUISettingFragment newInstance(int intModelType, int intParaType, float floatValue1, float floatValue2, float floatValue3, int posX, int posY, boolean boolLastStep) {
        // Values go into the arguments Bundle instead of straight into fields so that they survive
        // the fragment being destroyed and re-created by the framework.
        ShapeBuilderUISettingFragment fragment = new ShapeBuilderUISettingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, intModelType);
        args.putInt(ARG_PARAM2, intParaType);
        args.putFloat(ARG_PARAM3, floatValue1);
        args.putFloat(ARG_PARAM4, floatValue2);
        args.putFloat(ARG_PARAM5, floatValue3);
        args.putInt(ARG_PARAM6, posX);
        args.putInt(ARG_PARAM7, posY);
        args.putBoolean(ARG_PARAM8, boolLastStep);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field keeps its Java default, so the bars would be labelled as
        // model type 0, parameter 0, with zero starting values, and shown at position 0,0.
        if (getArguments() != null) {
            mIntModelType = getArguments().getInt(ARG_PARAM1);
            mIntParaType = getArguments().getInt(ARG_PARAM2);
            mFloatValue1 = getArguments().getFloat(ARG_PARAM3);
            mFloatValue2 = getArguments().getFloat(ARG_PARAM4);
            mFloatValue3 = getArguments().getFloat(ARG_PARAM5);
            mPosX = getArguments().getInt(ARG_PARAM6);
            mPosY = getArguments().getInt(ARG_PARAM7);
            mBooleanLastStep = getArguments().getBoolean(ARG_PARAM8);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shapebuiler_setting, container, false);
        // All three bars must be looked up before updatetransformsetting runs, because it
        // dereferences each of them; the casts assume these ids are CADInputSeekBar views in the
        // layout.
        mCADInputSeekBar = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarShapeBuilderUISettingValue);
        mCADInputSeekBar2 = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarShapeBuilderUISettingValue2);
        mCADInputSeekBar3 = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarShapeBuilderUISettingValue3);

        //根据传递来的参数设置滚动条提示信息
        updatetransformsetting(mIntModelType, mIntParaType, mFloatValue1, mFloatValue2, mFloatValue3);
        return view;
    }

    /**
     * updatetransformsetting
     * 代码说明：根据传递来的参数设置滚动条提示信息
     */
    void updatetransformsetting(int modeltype2, int Parameterlable, float value, float value2, float value3){
        //设置滚动条的事件监听器，调用内部函数
        CADInputSeekBarListener inputSeekBarListener = new CADInputSeekBarListener() {
            //调用OK时将调用此函数，这里是关闭弹出框
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputseekbar, float currentValue) {
                // Dismissing here starts onDismiss, which is where the current bar values actually
                // reach the host activity.
                dismiss();
            }

            // Cancel is ignored, so the dialog stays open and no value is reset or reported.
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputseekbar, float currentValue) {
            }

            // Changes are not forwarded as they happen; the values are read from the bars only
            // once, at dismissal.
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputseekbar, float currentValue) {
            }
        };
        //将传递来的类型值转换为类型
        CreateStandardModelType modeltype = CreateStandardModelType.values()[modeltype2];
        // strStr holds the model prompt, strStr2 the label of the edited parameter and strStr3 the
        // angle label. They start empty so that an unmatched case still produces a name.
        String strStr = "";
        String strStr2 = "";
        String strStr3 = "";
        //第三个值不为零时隐藏角度滚动条
        boolean ishowangle = false;
        // XOR against false leaves just the comparison, so this is true when the third value's
        // magnitude exceeds 0.001. For example, 0.0005 gives false and the angle bar can show,
        // while 0.5 or -0.5 gives true and keeps it hidden. It reads the field, which equals
        // value3 when called from onCreateView.
        ishowangle = ishowangle != (Math.abs(mFloatValue3) > 0.001);

        // The angle label is the same for every model type; only the prompt before it changes.
        strStr3 = getString(R.string.strShapeBuilderUISettingAngle);

        //主要是根据类型和参数选择显示的滚动条个数，值未变
        mCADInputSeekBar2.setVisibility(View.GONE);
        // Both extra bars are hidden first, so each case below only has to reopen the angle bar
        // where it applies. Cases that say nothing leave only the main bar in use.
        mCADInputSeekBar3.setVisibility(View.GONE);

        //按模型类型的枚举序号选择提示信息
        switch (modeltype.ordinal()) {
            // Switching on ordinal() means each case label is a raw enum position equal to
            // modeltype2, so reordering CreateStandardModelType would attach these prompts to
            // different types. Type 0 has three parameters: index 0 length, 1 width, 2 height.
            case 0:
                strStr = getString(R.string.prompt1);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingWidth);
                        break;
                    case 2:
                        strStr2 = getString(R.string.strShapeBuilderUISettingHeight);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            // Type 1 uses radius at index 0 and height at index 1; any other index leaves the
            // label empty.
            case 1:
                strStr = getString(R.string.prompt2);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingRadius);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingHeight);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            // Type 2 has only one labelled parameter, a radius at index 0.
            case 2:
                strStr = getString(R.string.prompt3);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingRadius);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 3:
                strStr = getString(R.string.prompt4);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingWidth);
                        break;
                    case 2:
                        strStr2 = getString(R.string.strShapeBuilderUISettingHeight);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 4:
                // Inner radius at index 0 and outer radius at index 1; types 38 and 50 below use
                // the same pair.
                strStr = getString(R.string.prompt5);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingInnerRadius);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingOutterRadius);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 5:
                strStr = getString(R.string.prompt6);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingRadius);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingHeight);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 6:
                // Types 6 and 7 use solid-tool prompt strings in place of a prompt resource, but
                // the same length, width and height labels as type 0.
                strStr = getString(R.string.strSolidToolSolid);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingWidth);
                        break;
                    case 2:
                        strStr2 = getString(R.string.strShapeBuilderUISettingHeight);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 7:
                strStr = getString(R.string.strSolidToolSolidWEdge);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingWidth);
                        break;
                    case 2:
                        strStr2 = getString(R.string.strShapeBuilderUISettingHeight);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 8:
                // Single length parameter with no angle bar, unlike type 9 just below.
                strStr = getString(R.string.prompt8);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 9:
                strStr = getString(R.string.prompt9);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        // For this length parameter the angle bar is shown only while the third
                        // value is about zero (ishowangle false); otherwise it stays hidden.
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 14:
                strStr = getString(R.string.prompt19);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 16:
                strStr = getString(R.string.strSelectCreateModelMiddleLine);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 27:
                strStr = getString(R.string.strSelectCreateModelCenterDiameterCircle);
                switch (Parameterlable) {
                    case 0:
                        // Types 27 and 23 both label index 0 with the same diameter string and
                        // differ only in the prompt.
                        strStr2 = getString(R.string.strSelectCreateModelCenterDiameter);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 23:
                strStr = getString(R.string.strSelectCreateModelDiameterCircle);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strSelectCreateModelCenterDiameter);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 22:
                strStr = getString(R.string.strSelectCreateModelCenterRadiusCircle);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingRadius);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 24:
                strStr = getString(R.string.strSelectCreateModelThreePointCircle);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strSelectCreateModelSecondPtDistance);
                        // Both points of the three-point circle get the angle bar, subject to the
                        // same third-value test; index 0 is the second point's distance and index
                        // 1 the third point's.
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strSelectCreateModelThirdPtDistance);
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 19:
                strStr = getString(R.string.strSelectCreateModelTagentArc);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strSelectCreateModelSecondPtDistance);
                        // Only the first parameter of the tangent arc exists here, and it opens
                        // the angle bar.
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 18:
                strStr = getString(R.string.strSelectCreateModelPtPtPtArc);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strSelectCreateModelSecondPtDistance);
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strSelectCreateModelThirdPtDistance);
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";

                }
                break;
            case 20:
                strStr = getString(R.string.strSelectCreateModelCenterStartEnd);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingRadius);
                        // Radius at index 0 and last-point distance at index 1 both open the angle
                        // bar; type 21 below uses the same two labels in the reverse order.
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strSelectCreateModelLastPtDistance);
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 21:
                strStr = getString(R.string.strSelectCreateModelStartEndRadiusArc);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strSelectCreateModelLastPtDistance);
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingRadius);
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 28:
                strStr = getString(R.string.strSelectCreateModelWaiQieEllipse);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingWidth);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 30:
                strStr = getString(R.string.strSelectCreateModelNeiJieCircleHex);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        // Types 30, 31 and 32 all edit one length and may show the angle bar; only
                        // the prompt differs.
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 31:
                strStr = getString(R.string.strSelectCreateModelWaiQieCircleHex);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 32:
                strStr = getString(R.string.strSelectCreateModelEdgeHex);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 29:
                strStr = getString(R.string.strSelectCreateModelLongAxisShortAxisElliipse);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strSelectCreateModelLongAxisLength);
                        // Indexes 0 and 1 both show the long-axis label, but only index 0 may
                        // reopen the angle bar; index 2 is the short axis.
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strSelectCreateModelLongAxisLength);
                        break;
                    case 2:
                        strStr2 = getString(R.string.strSelectCreateModelShortAxisLength);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 35:
                strStr = getString(R.string.strSelectCreateModelTypeMiddleRectangle);
                switch (Parameterlable) {
                    case 0:
                        // The centre rectangle labels its parameters as half length and half
                        // width, not full length and width as types 33 and 34 do.
                        strStr2 = getString(R.string.strSelectCreateModelTypeHalfLength);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strSelectCreateModelTypeHalfWidth);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 33:
                strStr = getString(R.string.strSelectCreateModelTypeStartPtRectangle);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingWidth);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 34:
                // Type 34 uses the same prompt and labels as type 33.
                strStr = getString(R.string.strSelectCreateModelTypeStartPtRectangle);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingWidth);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 37:
                strStr = getString(R.string.prompt31);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingRadius);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingHeight);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 36:
                strStr = getString(R.string.prompt30);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingRadius);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingHeight);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 42:
                strStr = getString(R.string.prompt28);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        // Types 42, 40 and 41 each edit one length and may show the angle bar. The
                        // braces on the following cases only scope the block and change nothing.
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            case 40: {
                strStr = getString(R.string.prompt27);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            }
            case 41: {
                strStr = getString(R.string.prompt303);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        mCADInputSeekBar2.setVisibility(ishowangle ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            }
            case 39: {
                strStr = getString(R.string.prompt26);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingWidth);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            }
            // Length at index 0 and width at index 1, the same pair as type 39.
            case 43: {
                strStr = getString(R.string.prompt32);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingWidth);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            }
            case 38: {
                strStr = getString(R.string.prompt29);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingInnerRadius);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingOutterRadius);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            }
            case 48: {
                // Type 48 has only a radius at index 0.
                strStr = getString(R.string.prompt77);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingRadius);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            }
            case 47: {
                strStr = getString(R.string.prompt76);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingRadius);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingHeight);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            }
            case 46: {
                // Length, width and height at indexes 0 to 2, as for type 0.
                strStr = getString(R.string.prompt75);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingLength);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingWidth);
                        break;
                    case 2:
                        strStr2 = getString(R.string.strShapeBuilderUISettingHeight);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            }
            case 50: {
                strStr = getString(R.string.prompt79);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingInnerRadius);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingOutterRadius);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            }
            case 51: {
                // Radius at index 0 and height at index 1.
                strStr = getString(R.string.prompt80);
                switch (Parameterlable) {
                    case 0:
                        strStr2 = getString(R.string.strShapeBuilderUISettingRadius);
                        break;
                    case 1:
                        strStr2 = getString(R.string.strShapeBuilderUISettingHeight);
                        break;
                    default:
                        strStr2 = "";
                }
                break;
            }
            default:
                // Model types not listed above, for example 10 or anything past 51 that still
                // exists in the enum, get empty prompt and label. The bars are then named with a
                // single space.
                strStr = "";
                strStr2 = "";
        }
        //以下为设置滚动条的监听器、名称和初值
        mCADInputSeekBar.setListener(inputSeekBarListener);
        // Only the main and angle bars get this listener; the third bar is given none here.
        mCADInputSeekBar2.setListener(inputSeekBarListener);
        // The name is the prompt and label joined by a space. With an unmatched parameter index it
        // ends in a trailing space, e.g. the prompt followed by " ".
        mCADInputSeekBar.setName(strStr + " " + strStr2);
        // The angle bar always carries the angle label, whatever parameter index was passed.
        mCADInputSeekBar2.setName(strStr + " " + strStr3);
        // The third bar reuses the main bar's label, so the two are indistinguishable by name.
        mCADInputSeekBar3.setName(strStr + " " + strStr2);
        // Starting values come from the method parameters, which onCreateView fills from the
        // argument fields.
        mCADInputSeekBar.initialValue(value);
        mCADInputSeekBar2.initialValue(value2);
        mCADInputSeekBar3.initialValue(value3);
        // The numeric entry view opens on the first bar that is visible, checked in the order
        // main, angle, third.
        if (mCADInputSeekBar.getVisibility() == View.VISIBLE) {
            mCADInputSeekBar.showDigitalView();
        } else if (mCADInputSeekBar2.getVisibility() == View.VISIBLE) {
            mCADInputSeekBar2.showDigitalView();
        } else if (mCADInputSeekBar3.getVisibility() == View.VISIBLE) {
            mCADInputSeekBar3.showDigitalView();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ShapeBuilderUISettingFragmentListener; otherwise this
        // cast throws ClassCastException as soon as the fragment attaches.
        mShapeBuilderUISettingFragmentListener = (ShapeBuilderUISettingFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reference is dropped on detach, so onDismiss relies on running while the fragment is
        // still attached.
        mShapeBuilderUISettingFragmentListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        //调整布局
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                // Zero dim keeps the drawing behind the dialog fully visible while the user edits
                // the value.
                windowParams.dimAmount = 0.0f;
                // using left-top as origin
                windowParams.gravity = Gravity.START | Gravity.TOP;
                // These offsets are only meaningful because of the START | TOP gravity set just
                // above; with centred gravity they would act as shifts from the centre.
                windowParams.x = mPosX;
                windowParams.y = mPosY;
                // The width comes from Util.calcLayoutValue given 224 and this fragment; the
                // height is left as the window already had it.
                windowParams.width = Util.calcLayoutValue(224, ShapeBuilderUISettingFragment.this);
                // The changed attributes are written back to the window so that position, size and
                // dim take effect.
                window.setAttributes(windowParams);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //在fragment消失时返回调用的代码
        super.onDismiss(dialog);
        // The values are read from the bars at this moment, so every way of closing reports
        // whatever is shown. The angle bar's value fills the Angle slot and the third bar's the
        // height slot, next to the unchanged model type, parameter index and last-step flag.
        mShapeBuilderUISettingFragmentListener.setshapebuilderpara(mIntModelType, mIntParaType, mCADInputSeekBar.getFloatValue(), mCADInputSeekBar2.getFloatValue(), mCADInputSeekBar3.getFloatValue(), mBooleanLastStep);
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface ShapeBuilderUISettingFragmentListener {
        /**
         * The first two arguments echo the model type and parameter index the dialog was created
         * with, and the three floats are the current values of the main, angle and third bars, in
         * that order.
         */
        void setshapebuilderpara(int type, int index, float lenght, float Angle, float height, boolean laststep);
    }
}
