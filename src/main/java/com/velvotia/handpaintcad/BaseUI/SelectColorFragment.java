/*
 * Dialog that wraps SelectColorCommonFragment in dialog mode, inserting it as a child into its own
 * layout. The type, colour and top margin travel through the arguments Bundle, so onCreate
 * restores them. At start the dialog window is sized to a fixed scaled width and a height of the
 * screen height minus four times the top margin. The listener must be set through
 * setColorSelectListener before the view is created so it can be handed to the inner fragment.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

public class SelectColorFragment extends HandPaintCommonDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private SelectColorCommonFragment mSelectColorCommonFragment;
    private int mIntType;
    private int mIntColor;
    private ColorSelectListener mColorSelectListener;

    private static final String TAG = "选择颜色对话框";

    private static final String ARG_PARAM3 = "param3";
    private int mIntTopMargin = 60;
    /**
     * The arguments are in the order top margin, type, colour, which differs from
     * SelectColorCommonFragment.newInstance, whose order is colour, type.
     */
    public static SelectColorFragment newInstance(int topmargin, int param1, int param2) {
        SelectColorFragment fragment = new SelectColorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, topmargin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the type and colour stay 0 and the top margin stays 60.
        if (getArguments() != null) {
            mIntType = getArguments().getInt(ARG_PARAM1);
            mIntColor = getArguments().getInt(ARG_PARAM2);
            mIntTopMargin = getArguments().getInt(ARG_PARAM3);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View thisFragmentView = inflater.inflate(R.layout.fragment_select_color, container, false);
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.findFragmentById(R.id.idSelectColorFrameLayout) instanceof SelectColorCommonFragment) {
            mSelectColorCommonFragment = (SelectColorCommonFragment) fragmentManager.findFragmentById(R.id.idSelectColorFrameLayout);
        } else {
            mSelectColorCommonFragment = SelectColorCommonFragment.newInstance(mIntColor, mIntType, true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // commit is asynchronous, so the child's onAttach and onCreateView run after this method
            // returns.
            transaction.add(R.id.idSelectColorFrameLayout, mSelectColorCommonFragment);
            transaction.commit();
        }
        // Because the commit is deferred, this listener is already in place when the child builds
        // its pages. If the host context itself implements ColorSelectListener, the child's
        // onAttach replaces it.
        if (mColorSelectListener != null)
            mSelectColorCommonFragment.setSelectColorButtonListener(mColorSelectListener);
        return thisFragmentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        resize();
    }

    private void resize() {
        Window dialogwindow = getDialog().getWindow();
        if (dialogwindow != null) {
            WindowManager.LayoutParams layoutParams = dialogwindow.getAttributes();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // With a 1920-pixel-high screen and the default margin of 60, the window height is
            // 1920 − 240 = 1680.
            layoutParams.height = displayMetrics.heightPixels - mIntTopMargin * 4;
            layoutParams.width = Util.calcLayoutValue(304,this);
            dialogwindow.setAttributes(layoutParams);

        }
    }

    public void setColorSelectListener(ColorSelectListener colorSelectListener) {
        mColorSelectListener = colorSelectListener;
    }

}
