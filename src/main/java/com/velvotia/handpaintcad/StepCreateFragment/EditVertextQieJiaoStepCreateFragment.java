/*
 * Drives a two-panel step UI for the MODEL_EDITOR_TYPE_VERTEXTQIEJIAO editor: a selection panel
 * whose confirm icon appears only after the host reports a successful SelectVertext step, and a
 * settings panel holding one size seek bar. The host reports step results through
 * checkstepcreatestep, and the fragment answers through mListener with close, check-ok, config and
 * finish callbacks, each tagged with mModelEditorType. Settings travel as a fresh
 * VertextQieJiaoEdit carrying mFloatSize, built from the seek bar. The views are bound in
 * onCreateView, so resetui, checkstepcreatestep and initialconfig must not run before it.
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
import com.velvotia.handpaintcad.StepCreateEdit.VertextQieJiaoEdit;

public class EditVertextQieJiaoStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    
    private ImageView mImageViewClose;
    private ImageView mImageViewOkObject;
    private ImageView mImageViewSetOk;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSet;
    private CADInputSeekBar mSeekBarSize;

    public EditVertextQieJiaoStepCreateFragment() {
        // Every listener callback below passes this value to identify this editor.
        this.mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_VERTEXTQIEJIAO;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EditVertextQieJiaoStepCreateFragment.
     */
    public static EditVertextQieJiaoStepCreateFragment newInstance(String param1, String param2) {
        EditVertextQieJiaoStepCreateFragment fragment = new EditVertextQieJiaoStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_vertextqiejiao_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewVertextQieJiaoName);
        mImageViewOkObject = (ImageView) view.findViewById(R.id.imageViewVertextQieJiaoVertextOk);
        mLinearLayoutObject = (LinearLayout) view.findViewById(R.id.linearLayoutVertextQieJiaoStepCreateSelectVertext);
        mLinearLayoutSet = (LinearLayout) view.findViewById(R.id.linearLayoutEditVertextQieJiaoSetting);
        mImageViewSetOk = (ImageView) view.findViewById(R.id.imageViewEditVertextQieJiaoSetOk);

        // OnClickListener used.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are matched by reference, so one listener serves all three icons, and a
                // click on any other view does nothing.
                if (v == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if (v == mImageViewOkObject){
                    // The step is confirmed with the action last stored by checkstepcreatestep.
                    // The current size is then sent once, so the host gets a value even if the
                    // seek bar is never moved, and only after that does the UI swap to the
                    // settings panel.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                    updateconfig();
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutSet.setVisibility(View.VISIBLE);
                }
                else if (v == mImageViewSetOk){
                    // Finish and Close both end with resetui, so the next use starts on the
                    // selection panel with the confirm icon hidden.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = new ImageView[]{mImageViewClose, mImageViewOkObject, mImageViewSetOk};
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setOnClickListener(clickListener);
        }

        // The seek bar is the only setting. Every change rebuilds and sends the config, while
        // cancel and OK from the bar are ignored.
        mSeekBarSize = (CADInputSeekBar) view.findViewById(R.id.seekBarEditorEdgeFilletOffset);
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekbar, float value) {
            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekbar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekbar, float value) {
            }
        };
        mSeekBarSize.setListener(cadInputSeekBarListener);

        // Reset UI.
        resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean sucess) {
        // The action is stored even when the step failed or is a different action, so a later
        // confirm click reports whatever was reported last.
        this.mStepCreateAction = stepCreateAction;
        if (stepCreateAction == StepCreateAction.StepCreateAction_EditVertextQieJiao_SelectVertext){
            // Success shows the confirm icon and failure hides it. For example, a failed retry
            // after a success removes the icon again.
            mImageViewOkObject.setVisibility(sucess ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {
    }

    @Override
    public void resetui() {
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSet.setVisibility(View.GONE);
        mImageViewOkObject.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // A new VertextQieJiaoEdit is built on every call, and this fragment keeps no reference to
        // it afterwards.
        VertextQieJiaoEdit vertextQieJiaoEdit = new VertextQieJiaoEdit();
        vertextQieJiaoEdit.mFloatSize = mSeekBarSize.getFloatValue();

        mListener.onStepCreateFragmentConfig(mModelEditorType,vertextQieJiaoEdit);
    }

    @Override
    public void initialconfig(Object object) {
        // The object must be a VertextQieJiaoEdit or the cast throws ClassCastException, and a
        // null object fails on the field read. Only the seek bar is seeded.
        VertextQieJiaoEdit vertextQieJiaoEdit = (VertextQieJiaoEdit) object;
        mSeekBarSize.initialValue(vertextQieJiaoEdit.mFloatSize);
    }
}
