/*
 * Shows a dialog for converting a curve to NURBS, in which the user picks a conversion method and
 * a tolerance. onCreateView checks Polynomial in the radio group and gives the tolerance seek bar
 * a starting value of 0.01. A tap on the OK image maps the checked radio id to a
 * CurveConvertToNURBSType, reads the current tolerance and passes both to the host activity
 * through CurveConvertToNurbsSettingListener. onStart fixes the dialog width. The host is captured
 * in onAttach and cleared in onDetach.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

public class CurveConvertToNURBSSettingFragment extends HandPaintCommonDialogFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The host activity, set in onAttach; the OK handler calls it without a null check, so it must
     * be attached when OK is tapped.
     */
    private CurveConvertToNurbsSettingListener mCurveConvertToNurbsSettingListener;
    /**
     * Kept as a field so the OK handler can read the seek bar's value at the moment of the tap.
     */
    private CADInputSeekBar mCADInputSeekBarTolerance;

    public interface CurveConvertToNurbsSettingListener
    {
        void curveConvertToNurbsSetting(CurveConvertToNURBSType curveConvertToNURBSType, float fTolerance);
    }

    public CurveConvertToNURBSSettingFragment() {
        // Required empty public constructor
    }

    public static CurveConvertToNURBSSettingFragment newInstance(String param1, String param2) {
        CurveConvertToNURBSSettingFragment fragment = new CurveConvertToNURBSSettingFragment();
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
        View view = inflater.inflate(R.layout.fragment_curve_convert_to_n_u_r_b_s_setting, container, false);

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupCurveToNURBSType);
        // Checking a default makes getCheckedRadioButtonId return a real button id unless the user
        // clears the group.
        radioGroup.check(R.id.radioButtonCurveToNURBSTypePolynomial);

        mCADInputSeekBarTolerance = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarConvertNURBSTolerance);
        // The tolerance starts at 0.01f; this is the value reported if the user never moves the
        // seek bar.
        mCADInputSeekBarTolerance.initialValue(0.01f);

        ImageView imageView = (ImageView)view.findViewById(R.id.imageViewCurveToNURBSOk);
        // The handler only reports the choice to the listener and never calls dismiss itself.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This preset covers a checked id of -1 or any id the switch does not list, so the
                // listener always receives a non-null type.
                CurveConvertToNURBSType curveConvertToNURBSType = CurveConvertToNURBSType.CURVE_CONVERT_TO_NURBS_TYPE_Convert_Polynomial;

                // radioGroup is a local captured by the anonymous class, so it must stay
                // effectively final.
                switch (radioGroup.getCheckedRadioButtonId())
                {
                    case R.id.radioButtonCurveToNURBSTypePolynomial:
                    {
                        curveConvertToNURBSType = CurveConvertToNURBSType.CURVE_CONVERT_TO_NURBS_TYPE_Convert_Polynomial;
                    }
                    break;

                    case R.id.radioButtonCurveToNURBSTypeQuasiAngular:
                    {
                        curveConvertToNURBSType = CurveConvertToNURBSType.CURVE_CONVERT_TO_NURBS_TYPE_Convert_QuasiAngular;
                    }
                    break;

                    case R.id.radioButtonCurveToNURBSTypeRationalC1:
                    {
                        curveConvertToNURBSType = CurveConvertToNURBSType.CURVE_CONVERT_TO_NURBS_TYPE_Convert_RationalC1;
                    }
                    break;

                    case R.id.radioButtonCurveToNURBSTypeTgtThetaOver2:
                    {
                        curveConvertToNURBSType = CurveConvertToNURBSType.CURVE_CONVERT_TO_NURBS_TYPE_Convert_TgtThetaOver2;
                    }
                    break;

                    case R.id.radioButtonCurveToNURBSTypeTgtThetaOver2_1:
                    {
                        curveConvertToNURBSType = CurveConvertToNURBSType.CURVE_CONVERT_TO_NURBS_TYPE_Convert_TgtThetaOver2_1;
                    }
                    break;

                    case R.id.radioButtonCurveToNURBSTypeTgtThetaOver2_2:
                    {
                        curveConvertToNURBSType = CurveConvertToNURBSType.CURVE_CONVERT_TO_NURBS_TYPE_Convert_TgtThetaOver2_2;
                    }
                    break;

                    case R.id.radioButtonCurveToNURBSTypeTgtThetaOver2_3:
                    {
                        curveConvertToNURBSType = CurveConvertToNURBSType.CURVE_CONVERT_TO_NURBS_TYPE_Convert_TgtThetaOver2_3;
                    }
                    break;

                    case R.id.radioButtonCurveToNURBSTypeTgtThetaOver2_4:
                    {
                        curveConvertToNURBSType = CurveConvertToNURBSType.CURVE_CONVERT_TO_NURBS_TYPE_Convert_TgtThetaOver2_4;
                    }
                    break;
                }

                // The tolerance is pulled here rather than tracked through the seek bar callbacks,
                // so the latest value shown is what gets sent.
                float fTolerance = mCADInputSeekBarTolerance.getFloatValue();

                mCurveConvertToNurbsSettingListener.curveConvertToNurbsSetting(curveConvertToNURBSType, fTolerance);
            }
        });

        // None of the three callbacks acts on the value, since the tolerance is read only when OK
        // is tapped.
        mCADInputSeekBarTolerance.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float fValue) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float fValue) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float fValue) {

            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        // getWindow can return null, so the width is applied only when a window exists.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Only the width comes from Util.calcLayoutValue with 336; the height keeps whatever
            // the window attributes already held.
            layoutParams.width = Util.calcLayoutValue(336,this);
            window.setAttributes(layoutParams);
        }

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host activity implements
        // CurveConvertToNurbsSettingListener.
        mCurveConvertToNurbsSettingListener = (CurveConvertToNurbsSettingListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCurveConvertToNurbsSettingListener = null;
    }

}
