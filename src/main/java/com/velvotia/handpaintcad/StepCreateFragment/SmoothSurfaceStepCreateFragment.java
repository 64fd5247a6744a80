/*
 * Runs the panel for the smooth-surface step in two stages: a selection prompt first, then three
 * tolerance seek bars once the host reports a successful object selection through
 * checkstepcreatestep. Every tolerance change builds a fresh SmoothSurfaceEdit from all three bars
 * and hands it to the host through onStepCreateFragmentConfig. Close and confirm clicks notify the
 * host and return the panel to its selection stage. initialconfig seeds the bars from an existing
 * SmoothSurfaceEdit, so it must be called after onCreateView, because the bar fields are only
 * assigned there.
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
import com.velvotia.handpaintcad.StepCreateEdit.SmoothSurfaceEdit;

public class SmoothSurfaceStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private LinearLayout mLinearLayoutSelect;
    private LinearLayout mLinearLayoutSetting;
    private ImageView mImageViewClose;
    private ImageView mImageViewCreateOK;
    private CADInputSeekBar mCADInputSeekBarTolerance1;
    private CADInputSeekBar mCADInputSeekBarTolerance2;
    private CADInputSeekBar mCADInputSeekBarTolerance3;


    /**
     * Sets the editor type before any callback can run, so every listener call made by this
     * fragment carries the smooth-surface type.
     */
    public SmoothSurfaceStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_SMOOTHSURFACE;

    }

    /**
     * Puts both strings in the argument bundle so they survive the system recreating the fragment;
     * onCreate reads them back from there.
     */
    public static SmoothSurfaceStepCreateFragment newInstance(String param1, String param2) {
        SmoothSurfaceStepCreateFragment fragment = new SmoothSurfaceStepCreateFragment();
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
        View  mView = inflater.inflate(R.layout.fragment_smoothsurface_step_create, container, false);

        mImageViewClose = (ImageView) mView.findViewById(R.id.imageViewSmoothSurfaceStepCreateClose);
        mImageViewCreateOK = (ImageView) mView.findViewById(R.id.imageViewSmoothSurfaceOk);
        mCADInputSeekBarTolerance1 = (CADInputSeekBar) mView.findViewById(R.id.cadInputSeekBarSmoothSurfaceTolerance1);
        mCADInputSeekBarTolerance2 = (CADInputSeekBar) mView.findViewById(R.id.cadInputSeekBarSmoothSurfaceTolerance2);
        mCADInputSeekBarTolerance3 = (CADInputSeekBar) mView.findViewById(R.id.cadInputSeekBarSmoothSurfaceTolerance3);
        mLinearLayoutSetting = (LinearLayout) mView.findViewById(R.id.linearLayoutSmoothSurfaceSetting);
        mLinearLayoutSelect = (LinearLayout) mView.findViewById(R.id.linearLayoutSmoothSurfaceSelect);

        // One listener serves both buttons and tells them apart by identity against the fields
        // assigned above, so it has to be created after those lookups.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    // Resets after notifying the host so that a reused panel starts again at the
                    // selection stage instead of on the settings.
                    resetui();
                }else if(v == mImageViewCreateOK){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView imageViewArray[] = new ImageView[]{mImageViewClose,mImageViewCreateOK};
        for(ImageView ivItem : imageViewArray){
            ivItem.setOnClickListener(onClickListener);
        }

        CADInputSeekBarListener mCADInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float floatValue) {
                // A move on any one of the three bars resends all three values, so the host always
                // receives a complete configuration rather than only the changed tolerance.
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float floatValue) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float floatValue) {

            }
        };
        mCADInputSeekBarTolerance1.setListener(mCADInputSeekBarListener);
        mCADInputSeekBarTolerance2.setListener(mCADInputSeekBarListener);
        mCADInputSeekBarTolerance3.setListener(mCADInputSeekBarListener);

        // Starts in the selection stage; the settings only appear after checkstepcreatestep
        // reports a successful selection.
        resetui();

        return mView;
    }

    /**
     * The object must be a SmoothSurfaceEdit or the cast throws ClassCastException; a null object
     * fails on the first field read.
     */
    @Override
    public void initialconfig(Object object) {
        SmoothSurfaceEdit mSmoothSurfaceEdit = (SmoothSurfaceEdit) object;
        mCADInputSeekBarTolerance1.initialValue(mSmoothSurfaceEdit.mDoubleTolerance1);
        mCADInputSeekBarTolerance2.initialValue(mSmoothSurfaceEdit.mDoubleTolerance2);
        mCADInputSeekBarTolerance3.initialValue(mSmoothSurfaceEdit.mDoubleTolerance3);
    }

    @Override
    public void updateconfig() {
        // A new edit object is built on every call, so each configuration sent to the host is a
        // separate snapshot of the three bar values.
        SmoothSurfaceEdit mSmoothSurfaceEdit= new SmoothSurfaceEdit();
        mSmoothSurfaceEdit.mDoubleTolerance1 = mCADInputSeekBarTolerance1.getFloatValue();
        mSmoothSurfaceEdit.mDoubleTolerance2 = mCADInputSeekBarTolerance2.getFloatValue();
        mSmoothSurfaceEdit.mDoubleTolerance3 = mCADInputSeekBarTolerance3.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, mSmoothSurfaceEdit);
    }

    @Override
    public void resetui() {
        mLinearLayoutSelect.setVisibility(View.VISIBLE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo) {

    }

    @Override
    public void checkstepcreatestep(StepCreateAction mStepCreateAction,boolean bSucceed) {
        // Records the latest action even when the check failed. Only a successful select-object
        // action switches to the settings stage; any other action, or a failed check, leaves the
        // visible stage unchanged.
        this.mStepCreateAction = mStepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_SmoothSurface_SelectObject && bSucceed) {
            mLinearLayoutSelect.setVisibility(View.GONE);
            mLinearLayoutSetting.setVisibility(View.VISIBLE);
        }
    }
}
