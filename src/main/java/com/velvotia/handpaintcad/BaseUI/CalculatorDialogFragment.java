/*
 * Dialog that hosts a CADFormulaInputView in formula mode, seeded with a value and a name, and
 * hands the final value back when it closes. The view's finishinput callback dismisses the dialog,
 * and onDismiss then reads the view's value and passes it to the CalculatorDialogFragmentListener.
 * CADInputSeekBar creates it through the constructor with itself as the listener. newInstance
 * instead stores the value and name as arguments and passes no listener, so its result is only
 * logged.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

public class CalculatorDialogFragment extends HandPaintCommonDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Receives the final value; it is null when the dialog is built by newInstance, and then
     * dismissal reports nothing.
     */
    private final CalculatorDialogFragmentListener mCalculatorDialogFragmentListener;

    /**
     * Holds the starting value, then the value read back from the input view on dismiss.
     */
    private float mParam1;
    private String mParam2;

    private static final String TAG = "计算器对话框";

    /**
     * Used by the fragment manager when it recreates the dialog; no listener is attached.
     */
    public CalculatorDialogFragment() {
        mCalculatorDialogFragmentListener = null;
    }

    /**
     * No arguments bundle is set here, so onCreate keeps these fields exactly as given.
     */
    public CalculatorDialogFragment(float value, String mStringName, CalculatorDialogFragmentListener cadInputSeekBar) {
        mCalculatorDialogFragmentListener = cadInputSeekBar;
        mParam1 = value;
        mParam2 = mStringName;
    }

    /**
     * Use this factory method to create a new instance of
     * CalculatorDialogFragment.
     *
     * @param value Parameter 1.
     * @return A new instance of fragment CalculatorDialogFragment.
     */
    public static CalculatorDialogFragment newInstance(float value, String mStringName) {
        CalculatorDialogFragment fragment = new CalculatorDialogFragment(value, mStringName, null);
        Bundle args = new Bundle();
        args.putFloat(ARG_PARAM1, value);
        args.putString(ARG_PARAM2, mStringName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getFloat(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calculator_dialog, container, false);
        CADFormulaInputView cadFormulaInputView =
                (CADFormulaInputView) view.findViewById(R.id.cadFormulaInputViewCalculator);
        cadFormulaInputView.setListener(new CADFormulaInputView.CADFormulaInputViewListener() {
            @Override
            public void finishinput() {
                dismiss();
            }
        });
        cadFormulaInputView.showFormulaEditView();
        cadFormulaInputView.setValueInfo(mParam1, mParam2);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if(window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Fixes the dialog width to 280 units scaled by Util.calcLayoutValue. onStart runs
            // after the dialog has been created, so its window is available here.
            params.width = Util.calcLayoutValue(280, this);
            window.setAttributes(params);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        CADFormulaInputView cadFormulaInputView =
                (CADFormulaInputView) getView().findViewById(R.id.cadFormulaInputViewCalculator);
        mParam1 = cadFormulaInputView.getValue();
        Log.i(TAG, "关闭计算器对话框 更新数值 " + mParam1);
        if (mCalculatorDialogFragmentListener != null) {
            mCalculatorDialogFragmentListener.updateCalculatorValue(mParam1);
        }
    }

    /**
     * Implemented by CADInputSeekBar, which commits the value and reports it as a change.
     */
    public interface CalculatorDialogFragmentListener {
        void updateCalculatorValue(float value);
    }
}
