/*
 * Runs a three-panel, step-by-step UI for the MODEL_EDITOR_TYPE_CHUIXIANZHIXIAN tool and reports
 * each user action to the inherited mListener, tagged with mModelEditorType. The host moves the
 * panels forward by calling checkstepcreatestep as each step is satisfied: first the edge panel,
 * then the tangent-vertex panel, then the end-vertex panel. Every change on the length seek bar
 * sends a new ChuiXianZhiXianEdit through updateconfig, and initialconfig and updatesceneui write
 * values back into the seek bar. The view fields stay null until onCreateView runs, so the other
 * overrides must only be called after it.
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
import com.velvotia.handpaintcad.StepCreateEdit.ChuiXianZhiXianEdit;

public class CreateChuiXianZhixianStepCreateFragment extends StepCreateFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObjectEdge;
    private LinearLayout mLinearLayoutObjectTagentVertext;
    private LinearLayout mLinearLayoutObjectEndVertext;
    private CADInputSeekBar mCADInputSeekBarLength;
    private ImageView mImageViewOk;

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Android recreates fragments through this no-argument constructor, so the editor type is set
     * here to keep it correct after recreation.
     */
    public CreateChuiXianZhixianStepCreateFragment(){
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_CHUIXIANZHIXIAN;
    }
    public static CreateChuiXianZhixianStepCreateFragment newInstance(String param1, String param2) {
        CreateChuiXianZhixianStepCreateFragment fragment = new CreateChuiXianZhixianStepCreateFragment();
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
        View fragmentView = inflater.inflate(R.layout.fragment_createchuixianzhixian_step_create, container, false);

        mImageViewClose = (ImageView)fragmentView.findViewById(R.id.imageViewChuiXianZhiXianName);
        mLinearLayoutObjectEdge = (LinearLayout)fragmentView.findViewById(R.id.linearLayoutChuiXianZhiXianStepCreateObjectEdge);
        mLinearLayoutObjectTagentVertext = (LinearLayout)fragmentView.findViewById(R.id.linearLayoutChuiXianZhiXianStepCreateObject);
        mLinearLayoutObjectEndVertext = (LinearLayout)fragmentView.findViewById(R.id.linearLayoutChuiXianZhiXianStepCreateObjectValue);

        mCADInputSeekBarLength = (CADInputSeekBar)fragmentView.findViewById(R.id.cadInputSeekBarChuiXianZhiXianLength);
        mImageViewOk = (ImageView)fragmentView.findViewById(R.id.imageViewChuiXianZhiXianSettingOk);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons notify the listener before resetting, so the panels still show the
                // step reached when the listener runs; resetui then returns to the edge panel for
                // the next session.
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView []imageViews = new ImageView[]{
            mImageViewClose,
            mImageViewOk
        };

        for (int nImageView=0; nImageView<imageViews.length; nImageView++) {
            imageViews[nImageView].setOnClickListener(onClickListener);
        }

        // Only live changes are forwarded; Cancel and OK on the seek bar do nothing here, so the
        // host has already received the value from the last change.
        mCADInputSeekBarLength.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar scanSpeedSeekBar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar scanSpeedSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar scanSpeedSeekBar, float value) {

            }
        });

        // This must come after the findViewById calls, because resetui dereferences the three
        // layouts.
        resetui();
        return fragmentView;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bSet) {
        // The action is recorded whatever bSet is, but the panels only move forward on true. A
        // false value leaves them where they are, so no step is ever undone here.
        mStepCreateAction = stepCreateAction;

        // Example: after resetui, SelectEdge with true swaps the edge panel for the tangent-vertex
        // panel and confirms the step, and DefineTangentVertext with true then swaps in the
        // end-vertex panel. DefineEndVertext changes nothing.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_ChuiXianZhiXian_SelectEdge) {
            if (bSet == true) {
                mLinearLayoutObjectEdge.setVisibility(View.GONE);
                mLinearLayoutObjectTagentVertext.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_ChuiXianZhiXian_DefineTangentVertext) {
            if (bSet == true) {
                mLinearLayoutObjectTagentVertext.setVisibility(View.GONE);
                mLinearLayoutObjectEndVertext.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_ChuiXianZhiXian_DefineEndVertext) {
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutObjectEdge.setVisibility(View.VISIBLE);
        mLinearLayoutObjectTagentVertext.setVisibility(View.GONE);
        mLinearLayoutObjectEndVertext.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // A new edit object is built on each call and carries only the current length; a seek bar
        // at 2.5 sends mDoubleLength 2.5.
        ChuiXianZhiXianEdit chuiXianZhiXianConfig = new ChuiXianZhiXianEdit();
        chuiXianZhiXianConfig.mDoubleLength = mCADInputSeekBarLength.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, chuiXianZhiXianConfig);
    }

    @Override
    public void initialconfig(Object object) {
        // The cast throws ClassCastException if the host passes anything other than a
        // ChuiXianZhiXianEdit.
        ChuiXianZhiXianEdit chuiXianZhiXianConfig = (ChuiXianZhiXianEdit)object;
        mCADInputSeekBarLength.initialValue(chuiXianZhiXianConfig.mDoubleLength);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {
        // The scene value goes into the same seek bar, so it replaces whatever length the user set
        // last.
        mCADInputSeekBarLength.initialValue(asyncSceneUIInfo.mFloatValue);
    }
}
