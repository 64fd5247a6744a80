/*
 * Dialog for editing animation frame count, frames per second and loop mode. The values of an
 * AnimationEditorSetting are packed into the fragment arguments and unpacked in onCreate.
 * onCreateView then seeds two seek bars and a switch with them. Any user change sends all three
 * current values at once to the hosting context, which must implement
 * AnimationEditorDialogSettingListener. onStart fixes the dialog window width.
 */
package com.velvotia.handpaintcad.Animation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

public class AnimationEditorDialogSettingFragment extends HandPaintCommonDialogFragment {
    /**
     * Key for the FPS value; param2 holds the frame count and param3 the loop flag.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private int mParam1;
    private int mParam2;
    private boolean mBoolean;
    private CADInputSeekBar mCADInputSeekBarFPS;
    private CADInputSeekBar mCADInputSeekBarFrame;
    private SwitchCompat mSwitchRecycleMode;
    private AnimationEditorDialogSettingListener mAnimationEditorDialogSettingListener;

    public AnimationEditorDialogSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Values travel through the arguments Bundle instead of fields, so they survive when the
     * system recreates the fragment.
     */
    public static AnimationEditorDialogSettingFragment newInstance(AnimationEditorSetting animationEditorSetting) {
        AnimationEditorDialogSettingFragment fragment = new AnimationEditorDialogSettingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, animationEditorSetting.mIntFPS);
        args.putInt(ARG_PARAM2, animationEditorSetting.mIntFrame);
        args.putBoolean(ARG_PARAM3, animationEditorSetting.mBooleanRecycle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the fields keep their defaults of 0, 0 and false.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
            mBoolean = getArguments().getBoolean(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_animation_editor_dialog_setting, container, false);

        mCADInputSeekBarFPS=v.findViewById(R.id.idAnimationEditorDialogSettingFPS);
        mCADInputSeekBarFrame=v.findViewById(R.id.idAnimationEditorDialogSettingFrame);
        mSwitchRecycleMode=v.findViewById(R.id.switchAnimationEditorDialogSettingMode);

        // One listener serves both seek bars. Whichever bar changes, it reports the frame count
        // first, then FPS, then the switch state, all read from the widgets at that moment.
        CADInputSeekBarListener myCADInputSeekBarListener=new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekbar, float value) {
                mAnimationEditorDialogSettingListener.onAnimationEditorDialogSetting((int)mCADInputSeekBarFrame.getFloatValue(), (int)mCADInputSeekBarFPS.getFloatValue(),mSwitchRecycleMode.isChecked());
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekbar, float value) {}

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekbar, float value) {}
        };

        mSwitchRecycleMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isPressed check skips programmatic changes, so the setChecked call that
                // seeds the switch below does not send a callback.
                if (buttonView.isPressed()) {
                    mAnimationEditorDialogSettingListener.onAnimationEditorDialogSetting((int)mCADInputSeekBarFrame.getFloatValue(), (int)mCADInputSeekBarFPS.getFloatValue(),mSwitchRecycleMode.isChecked());
                }
            }
        });

        mCADInputSeekBarFrame.setListener(myCADInputSeekBarListener);
        mCADInputSeekBarFPS.setListener(myCADInputSeekBarListener);

        mCADInputSeekBarFPS.initialValue(mParam1);
        mCADInputSeekBarFrame.initialValue(mParam2);
        mSwitchRecycleMode.setChecked(mBoolean);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if(dialogWindow != null) {
            WindowManager.LayoutParams params  = dialogWindow.getAttributes();
            // Only the width is overridden; the height keeps whatever the dialog window already
            // has.
            params.width = Util.calcLayoutValue(336, this);
            dialogWindow.setAttributes(params);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting context does not implement the
        // listener interface.
        mAnimationEditorDialogSettingListener=(AnimationEditorDialogSettingListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the reference so the fragment does not hold the context after it is detached.
        mAnimationEditorDialogSettingListener=null;
    }

    public interface AnimationEditorDialogSettingListener{
        void onAnimationEditorDialogSetting(int frame,int fps,boolean mode);
    }
}
