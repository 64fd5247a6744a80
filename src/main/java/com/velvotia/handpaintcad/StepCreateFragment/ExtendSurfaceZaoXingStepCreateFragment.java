/*
 * Runs a two-panel step-creation screen with a single tolerance seek bar. The first panel waits
 * for the user to confirm a face selection, and the second holds the tolerance setting and a
 * finish button. Clicks are reported to mListener with this fragment's editor type, and finish or
 * close resets the panels. checkstepcreatestep stores the action from the host: the select-face
 * action toggles the confirm button, and the setting action pushes the current tolerance out
 * through updateconfig. Moving the bar also sends a fresh ZaoXintEdit, and initialconfig loads
 * stored values into the bar.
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
import com.velvotia.handpaintcad.StepCreateEdit.ZaoXintEdit;

/**
 * Use the {@link ExtendSurfaceZaoXingStepCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExtendSurfaceZaoXingStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    private ImageView mImageViewOk;
    private CADInputSeekBar mCADInputSeekBarTolerance;

    private ImageView mImageViewSelectOk;
    private LinearLayout mLinearLayoutSelect;
    private LinearLayout mLinearLayoutSetting;

    public ExtendSurfaceZaoXingStepCreateFragment() {
        // mModelEditorType is the key passed in every listener callback, so the receiver can tell
        // which editor sent an event.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_ZAOXING;
    }

    public static ExtendSurfaceZaoXingStepCreateFragment newInstance(String param1, String param2) {
        ExtendSurfaceZaoXingStepCreateFragment fragment = new ExtendSurfaceZaoXingStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance, and both params then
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
        View view = inflater.inflate(R.layout.fragment_extendsurface_zaoxing_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceZaoXingStepCreateClose);
        mImageViewOk= (ImageView)view.findViewById(R.id.imageViewExtendSurfaceZaoXingStepCreateOk);
        mCADInputSeekBarTolerance = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarZaoXingnTolerance);

        mImageViewSelectOk =(ImageView) view.findViewById(R.id.imageViewZaoXingStepCreateOk);
        mLinearLayoutSelect = (LinearLayout) view.findViewById(R.id.linearLayoutZaoXingSelect);
        mLinearLayoutSetting = (LinearLayout) view.findViewById(R.id.linearLayoutZaoXingSetting);


        View.OnClickListener onClickListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish and close are chained with else, while the select-ok check stands alone.
                // Each clicked view matches at most one branch, so exactly one action runs per
                // click.
                if (v == ExtendSurfaceZaoXingStepCreateFragment.this.mImageViewOk){
                    ExtendSurfaceZaoXingStepCreateFragment.
                            this.mListener.onStepCreateFragmentFinish(ExtendSurfaceZaoXingStepCreateFragment.this.mModelEditorType);
                    // After finishing, the panels reset so the next use starts at face selection.
                    ExtendSurfaceZaoXingStepCreateFragment.this.resetui();
                }
                else if (v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(ExtendSurfaceZaoXingStepCreateFragment.this.mModelEditorType);
                    resetui();
                }


                if (v == mImageViewSelectOk){
                    // This sends the action last stored by checkstepcreatestep, then hides the
                    // select panel and shows the setting panel.
                    ExtendSurfaceZaoXingStepCreateFragment.
                            this.mListener.onStepCreateFragmentCheckOk(ExtendSurfaceZaoXingStepCreateFragment.this.mModelEditorType,mStepCreateAction);
                    ExtendSurfaceZaoXingStepCreateFragment.this.mLinearLayoutSelect.setVisibility(View.GONE);
                    ExtendSurfaceZaoXingStepCreateFragment.this.mLinearLayoutSetting.setVisibility(View.VISIBLE);

                }
            }
        };

        mImageViewOk.setOnClickListener(onClickListener);
        mImageViewSelectOk.setOnClickListener(onClickListener);
        mImageViewClose.setOnClickListener(onClickListener);
        // Only change events send a config. OK and cancel from the bar are ignored.
        mCADInputSeekBarTolerance.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float val) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float val) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float val) {

                updateconfig();

            }
        });

        // The view starts on the select panel, with the confirm button hidden until the host
        // reports a valid selection.
        resetui();


        return view;
    }


    @Override
    public void checkstepcreatestep(StepCreateAction mStepCreateAction, boolean ok) {
        this.mStepCreateAction  = mStepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceZaoXing_SelectFace){
            // The confirm button appears only while the host reports ok for face selection, so the
            // user cannot advance without a selected face.
            mImageViewSelectOk.setVisibility(ok ? View.VISIBLE : View.GONE);

        }
        else if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceZaoXing_Seting){
            // Entering the setting step sends the current tolerance right away, so the host has a
            // config even if the user never moves the bar.
            updateconfig();
        }

    }

    @Override
    public void resetui() {

        mLinearLayoutSetting.setVisibility(View.GONE);
        mLinearLayoutSelect.setVisibility(View.VISIBLE);

        mImageViewSelectOk.setVisibility(View.GONE);


    }

    @Override
    public void updateconfig() {
        ZaoXintEdit zaoXintEdit = new ZaoXintEdit();
        // Unlike the integer settings of other editors, the tolerance is passed as a float with no
        // truncation.
        zaoXintEdit.mFloatTolerance = mCADInputSeekBarTolerance.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, zaoXintEdit);

    }

    @Override
    public void initialconfig(Object obj) {

        // A ClassCastException is thrown if obj is another type, and a NullPointerException
        // follows on the next line if it is null.
        ZaoXintEdit zaoXintEdit = (ZaoXintEdit)obj;

        mCADInputSeekBarTolerance.initialValue(zaoXintEdit.mFloatTolerance);

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
