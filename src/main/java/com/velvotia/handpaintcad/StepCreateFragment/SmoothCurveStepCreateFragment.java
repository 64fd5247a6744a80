/*
 * Drives a two-stage panel for smoothing a curve: the user first selects the object, then tunes
 * three tolerance values before confirming or closing. checkstepcreatestep switches from the
 * selection group to the settings group once the selection is valid, and resetui switches back.
 * initialconfig seeds the three seek bars from an existing SmoothCurveEdit, and every change to
 * any bar sends a complete new SmoothCurveEdit to the listener through updateconfig.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.SmoothCurveEdit;

public class SmoothCurveStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    //关闭
    private ImageView mImageViewClose;
    //完成
    private ImageView mImageViewCreateOK;
    //交互参数
    private CADInputSeekBar mCADInputSeekBarTolerance1;
    /**
     * The three tolerance inputs are always sent together; this class gives them no default and
     * shows whatever initialconfig seeds.
     */
    private CADInputSeekBar mCADInputSeekBarTolerance2;
    private CADInputSeekBar mCADInputSeekBarTolerance3;
    //设置组
    private LinearLayout mLinearLayoutSetting;
    //选择组
    private LinearLayout mLinearLayoutSelect;

    /**
     * Sets the editor type that tags every callback from this panel.
     */
    public SmoothCurveStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_SMOOTHCURVE;
    }

    /**
     * Stores the two strings in the argument bundle under the keys that onCreate reads.
     */
    public static SmoothCurveStepCreateFragment newInstance(String param1, String param2) {
        SmoothCurveStepCreateFragment fragment = new SmoothCurveStepCreateFragment();
        Bundle                        args     = new Bundle();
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
        View view = inflater.inflate(R.layout.fragment_smoothcurve_step_create, container, false);

        mImageViewClose = view.findViewById(R.id.imageViewSmoothCurveStepCreateClose);
        mImageViewCreateOK = view.findViewById(R.id.imageViewSmoothCurveOk);
        mCADInputSeekBarTolerance1 = view.findViewById(R.id.cadInputSeekBarSmoothCurveTolerance1);
        mCADInputSeekBarTolerance2 = view.findViewById(R.id.cadInputSeekBarSmoothCurveTolerance2);
        mCADInputSeekBarTolerance3 = view.findViewById(R.id.cadInputSeekBarSmoothCurveTolerance3);
        mLinearLayoutSetting = view.findViewById(R.id.linearLayoutSmoothCurveSetting);
        mLinearLayoutSelect = view.findViewById(R.id.linearLayoutSmoothCurveSelect);

        // Close and create share one handler; both tell the listener first and then return the
        // panel to the selection stage.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    //关闭
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if (v == mImageViewCreateOK) {
                    //创建
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] imageViews = {mImageViewClose, mImageViewCreateOK};
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setOnClickListener(onClickListener);
        }

        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float progres) {
                // The qualified call reaches the fragment's updateconfig from inside the anonymous
                // listener, so any drag or typed value on one bar resends all three tolerances.
                SmoothCurveStepCreateFragment.this.updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float progres) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float progres) {

            }
        };

        mCADInputSeekBarTolerance1.setListener(cadInputSeekBarListener);
        mCADInputSeekBarTolerance2.setListener(cadInputSeekBarListener);
        mCADInputSeekBarTolerance3.setListener(cadInputSeekBarListener);

        resetui();

        return view;
    }

    /**
     * Only a valid object selection changes anything: the selection group is replaced by the
     * settings group. No step confirmation goes back to the listener from here.
     */
    @Override
    public void checkstepcreatestep (StepCreateAction stepCreateAction, boolean check) {
        mStepCreateAction = stepCreateAction;

        switch (mStepCreateAction) {
            case StepCreateAction_SmoothCurve_SelectObject:{
                //选择对象
                if (check) {
                    mLinearLayoutSelect.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Restores only the visibility; the tolerance values stay as they are until initialconfig
     * seeds them again.
     */
    @Override
    public void resetui() {
        mLinearLayoutSelect.setVisibility(View.VISIBLE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    /**
     * The object must be a SmoothCurveEdit or the cast throws ClassCastException, and a null
     * object fails on the first field read.
     */
    @Override
    public void initialconfig(Object object) {
        SmoothCurveEdit smoothCurveEdit = (SmoothCurveEdit)object;

        mCADInputSeekBarTolerance1.initialValue(smoothCurveEdit.mDoubleTolerance1);
        mCADInputSeekBarTolerance2.initialValue(smoothCurveEdit.mDoubleTolerance2);
        mCADInputSeekBarTolerance3.initialValue(smoothCurveEdit.mDoubleTolerance3);
    }

    @Override
    public void updateconfig () {
        // A new edit carries all three tolerances at once, so a change to one bar resends the
        // other two unchanged.
        SmoothCurveEdit smoothCurveEdit     = new SmoothCurveEdit();

        smoothCurveEdit.mDoubleTolerance1 = mCADInputSeekBarTolerance1.getFloatValue();
        smoothCurveEdit.mDoubleTolerance2 = mCADInputSeekBarTolerance2.getFloatValue();
        smoothCurveEdit.mDoubleTolerance3 = mCADInputSeekBarTolerance3.getFloatValue();

        mListener.onStepCreateFragmentConfig(mModelEditorType, smoothCurveEdit);
    }

    /**
     * Left empty, so nothing from the scene is mirrored back into this panel.
     */
    @Override
    public void updatesceneui (AsyncSceneUIInfo asyncSceneUIInfo) {

    }

}
