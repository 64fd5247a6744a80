/*
 * Runs the connect-surface step as a three-panel sequence and forwards five tolerance values to
 * the shared listener. resetui shows the object panel; checkstepcreatestep switches to the
 * sub-object panel once the first surface is confirmed, and then to the settings panel once the
 * second is. Any slider change calls updateconfig, which packs all five tolerances into a
 * ConnectSurfaceEdit and sends it through onStepCreateFragmentConfig. initialconfig seeds the
 * sliders from such an object. The inherited mListener, mModelEditorType and mStepCreateAction
 * carry the state that every callback reports.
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
import com.velvotia.handpaintcad.StepCreateEdit.ConnectSurfaceEdit;

//拉身连接面
public class ExtendSurfaceConnectSurfaceStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;
    private LinearLayout mLinearLayoutConnectSurfaceSetting;


    private CADInputSeekBar mCADInputSeekBarTol1;
    private CADInputSeekBar mCADInputSeekBarTol2;
    private CADInputSeekBar mCADInputSeekBarTol3;
    private CADInputSeekBar mCADInputSeekBarTol4;
    private CADInputSeekBar mCADInputSeekBarTol5;

    public ExtendSurfaceConnectSurfaceStepCreateFragment() {
        // Set here so that every listener callback from this fragment identifies the step as
        // connect-surface, whichever way the instance was created.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_CONNECTSURFACE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExtendSurfaceConnectSurfaceStepCreateFragment.
     */
    public static ExtendSurfaceConnectSurfaceStepCreateFragment newInstance(String param1, String param2) {
        ExtendSurfaceConnectSurfaceStepCreateFragment fragment = new ExtendSurfaceConnectSurfaceStepCreateFragment();
        // Arguments go into a Bundle rather than fields, so they survive when the framework
        // recreates the fragment; onCreate reads them back.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the bare constructor has no arguments, so both parameter fields
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extendsurface_connectsurface_step_create, container, false);


        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewExtendSurfaceConnectSurfaceName);
        mLinearLayoutObject = (LinearLayout) view.findViewById(R.id.linearLayoutExtendSurfaceConnectSurfaceStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout) view.findViewById(R.id.linearLayoutExtendSurfaceConnectSurfaceStepCreateSubObject);
        mLinearLayoutConnectSurfaceSetting = (LinearLayout) view.findViewById(R.id.linearLayoutConnectSurfaceSetting);
        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewConnectSurfaceOk);

        mCADInputSeekBarTol1 = (CADInputSeekBar) view.findViewById(R.id.connectSurfaceTol1);
        mCADInputSeekBarTol2 = (CADInputSeekBar) view.findViewById(R.id.connectSurfaceTol2);
        mCADInputSeekBarTol3 = (CADInputSeekBar) view.findViewById(R.id.connectSurfaceTol3);
        mCADInputSeekBarTol4 = (CADInputSeekBar) view.findViewById(R.id.connectSurfaceTol4);
        mCADInputSeekBarTol5 = (CADInputSeekBar) view.findViewById(R.id.connectSurfaceTol5);


        // One listener serves both buttons and tells them apart by reference identity with the
        // stored views.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    // Resetting after close makes the next use start on the first-surface panel.
                    resetui();
                } else if (v == mImageViewOk) {
                    // Reports the last action that checkstepcreatestep recorded, then signals
                    // finish, then restores the panels.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);

                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] imageViews = new ImageView[]{mImageViewClose,
                mImageViewOk};
        for (ImageView view1 : imageViews) {
            view1.setOnClickListener(listener);
        }

        // Only value changes push a config; the OK and cancel callbacks do nothing, so confirming
        // a slider sends nothing extra.
        CADInputSeekBarListener seekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {

            }
        };

        mCADInputSeekBarTol1.setListener(seekBarListener);
        mCADInputSeekBarTol2.setListener(seekBarListener);
        mCADInputSeekBarTol3.setListener(seekBarListener);
        mCADInputSeekBarTol4.setListener(seekBarListener);
        mCADInputSeekBarTol5.setListener(seekBarListener);

        // Must run after the layouts are looked up, otherwise the visibility calls would
        // dereference null fields; it fixes the starting panel whatever the XML declares.
        resetui();

        return view;
    }


    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean isok) {
        // The action is stored even when isok is false, so the Ok button reports the most recent
        // action, failed or not.
        this.mStepCreateAction = action;
        // Example: a confirmed first surface notifies the listener, hides the object panel and
        // shows the sub-object panel. A confirmed second surface then shows the settings panel. A
        // check that is not ok leaves the panels unchanged.
        if (action == StepCreateAction.StepCreateAction_ConnectSurface_SelectFirstSurface) {
            if (isok) {
                // Only the first-surface step forwards check-ok from here; the second step's
                // confirmation only switches panels.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        } else if (action == StepCreateAction.StepCreateAction_ConnectSurface_SelectSecondSurface) {
            if (isok) {
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mLinearLayoutConnectSurfaceSetting.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {

    }

    @Override
    public void resetui() {
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mLinearLayoutConnectSurfaceSetting.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // A fresh object is built on every change, so each update carries all five current
        // tolerances, not just the one that moved.
        ConnectSurfaceEdit tmpConfig = new ConnectSurfaceEdit();
        tmpConfig.mTolerance1 = mCADInputSeekBarTol1.getFloatValue();
        tmpConfig.mTolerance2 = mCADInputSeekBarTol2.getFloatValue();
        tmpConfig.mTolerance3 = mCADInputSeekBarTol3.getFloatValue();
        tmpConfig.mTolerance4 = mCADInputSeekBarTol4.getFloatValue();
        tmpConfig.mTolerance5 = mCADInputSeekBarTol5.getFloatValue();

        mListener.onStepCreateFragmentConfig(mModelEditorType, tmpConfig);
    }

    @Override
    public void initialconfig(Object object) {
        // The cast throws if the object is not a ConnectSurfaceEdit, and a null argument fails at
        // the first field read.
        ConnectSurfaceEdit tmpConfig = (ConnectSurfaceEdit) object;
        mCADInputSeekBarTol1.initialValue(tmpConfig.mTolerance1);
        mCADInputSeekBarTol2.initialValue(tmpConfig.mTolerance2);
        mCADInputSeekBarTol3.initialValue(tmpConfig.mTolerance3);
        mCADInputSeekBarTol4.initialValue(tmpConfig.mTolerance4);
        mCADInputSeekBarTol5.initialValue(tmpConfig.mTolerance5);
    }
}
