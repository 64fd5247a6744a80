/*
 * Runs a two-panel step-creation screen for one editor type. The first panel asks the user to
 * confirm a selected edge, and the second holds three seek bars and a checkbox. Clicks on close,
 * edge-confirm and finish are reported to mListener, and close and finish then return the view to
 * the first panel through resetui. A seek-bar change, or a checkbox toggle made by the user,
 * rebuilds an ExtendSurfaceXiuBuEdit from all widgets and sends it out, while initialconfig pushes
 * stored values back into the widgets. The view fields exist only after onCreateView, and the host
 * must call checkstepcreatestep to store the current action and show the edge-confirm button.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ExtendSurfaceXiuBuEdit;

public class ExtendSurfaceXiuBuStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private ImageView mImageViewSelectEdge;
    private ImageView mImageViewSetOk;

    private LinearLayout mLinearLayoutSet;

    private CADInputSeekBar mCADInputSeekBarDegree;
    private CADInputSeekBar mCADInputSeekBarOrder;
    private CADInputSeekBar mCADInputSeekBarPtNum;
    private CheckBox mCheckBoxKeep;


    public ExtendSurfaceXiuBuStepCreateFragment() {
        // Every listener callback passes mModelEditorType, so setting it here lets the receiver
        // tell which editor the events belong to.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_XIUBU;

    }


    /**
     * The parameters go into the arguments bundle rather than fields, so onCreate can read them
     * back when the fragment is recreated.
     */
    public static ExtendSurfaceXiuBuStepCreateFragment newInstance(String param1, String param2) {
        ExtendSurfaceXiuBuStepCreateFragment fragment = new ExtendSurfaceXiuBuStepCreateFragment();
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
        // newInstance, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_extendsurface_xiubu_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceXiuBuName);
        mLinearLayoutObject = (LinearLayout)view.findViewById(R.id.linearLayoutExtendSurfaceXiuBuStepCreateEdge);

        mImageViewSelectEdge = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceXiuBuSelectEdge);
        mImageViewSetOk = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceXiuBuOK);
        mLinearLayoutSet = (LinearLayout)view.findViewById(R.id.linearLayoutExtendSurfaceXiuBuSet);
        mCADInputSeekBarDegree = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarExtendSurfaceXiuBuDegree);

        mCADInputSeekBarOrder = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarExtendSurfaceXiuBuOrder);
        mCADInputSeekBarPtNum = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarExtendSurfaceXiuBuPtNumber);
        mCheckBoxKeep =  (CheckBox)view.findViewById(R.id.checkBoxLineLoftStepCreateKeep);


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (v == mImageViewClose){
                   // The listener is notified before the reset, so the next opening starts again
                   // at edge selection with the confirm button hidden.
                   mListener.onStepCreateFragmentClose(mModelEditorType);
                   resetui();
               }
               else if (v == mImageViewSelectEdge){
                   // This sends the action last stored by checkstepcreatestep, then swaps the edge
                   // panel for the settings panel.
                   mListener.onStepCreateFragmentCheckOk(ExtendSurfaceXiuBuStepCreateFragment. this.mModelEditorType, mStepCreateAction);
                   mLinearLayoutObject.setVisibility(View.GONE);
                   mLinearLayoutSet.setVisibility(View.VISIBLE);
               }
               else if (v == mImageViewSetOk){
                   mListener.onStepCreateFragmentFinish(ExtendSurfaceXiuBuStepCreateFragment.this.mModelEditorType);
                   resetui();
               }

            }
        };

        mImageViewClose.setOnClickListener(onClickListener);
        mImageViewSelectEdge.setOnClickListener(onClickListener);
        mImageViewSetOk.setOnClickListener(onClickListener);

        // All three bars share this listener, and only change events do anything. updateconfig
        // reads every bar, so it does not matter which bar fired.
        CADInputSeekBarListener  CADInputSeekBarListener = new CADInputSeekBarListener() {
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
        };

        mCADInputSeekBarOrder.setListener(CADInputSeekBarListener);
        mCADInputSeekBarDegree.setListener(CADInputSeekBarListener);
        mCADInputSeekBarPtNum.setListener(CADInputSeekBarListener);

        mCheckBoxKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean b) {
                // only react to changes made by the user, not by initialconfig
                if (button.isPressed()) {
                    updateconfig();
                }
            }
        });

        // A fresh view starts on the edge panel, and the confirm button stays hidden until
        // checkstepcreatestep reports ok.
        resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction mStepCreateAction, boolean ok) {
        this.mStepCreateAction = mStepCreateAction;

        // Only the select-edge action toggles the confirm button. Any other action is just stored
        // for the next edge-confirm click.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceXiuBu_SelectEdge)
        {
            mImageViewSelectEdge.setVisibility(ok?View.VISIBLE:View.GONE);
        }

    }

    @Override
    public void resetui() {

        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mImageViewSelectEdge.setVisibility(View.GONE);
        mLinearLayoutSet.setVisibility(View.GONE);

    }

    @Override
    public void updateconfig() {
        ExtendSurfaceXiuBuEdit extendSurfaceXiuBuEdit = new ExtendSurfaceXiuBuEdit();
        // The int casts truncate toward zero, so a bar value of 3.7 becomes 3. The order bar feeds
        // mIntNbIter.
        extendSurfaceXiuBuEdit.mIntNbIter =  (int)mCADInputSeekBarOrder.getFloatValue();
        extendSurfaceXiuBuEdit.mIntDegree = (int)mCADInputSeekBarDegree.getFloatValue();
        extendSurfaceXiuBuEdit.mIntNbPtsOnCur= (int)mCADInputSeekBarPtNum.getFloatValue();
        extendSurfaceXiuBuEdit.mBooleanKeep = mCheckBoxKeep.isChecked();


        // A new edit object is built on every call, so each config the listener receives reflects
        // all widgets at that moment.
        mListener.onStepCreateFragmentConfig(mModelEditorType, extendSurfaceXiuBuEdit);

    }

    @Override
    public void initialconfig(Object obj) {

        // A ClassCastException is thrown if obj is not an ExtendSurfaceXiuBuEdit, and a
        // NullPointerException follows on the next line if it is null.
        ExtendSurfaceXiuBuEdit extendSurfaceXiuBuEdit = (ExtendSurfaceXiuBuEdit)obj;

        mCADInputSeekBarDegree.initialValue(extendSurfaceXiuBuEdit.mIntDegree);
        mCADInputSeekBarOrder.initialValue(extendSurfaceXiuBuEdit.mIntNbIter);
        mCADInputSeekBarPtNum.initialValue(extendSurfaceXiuBuEdit.mIntNbPtsOnCur);
        // setChecked fires the checked-change listener, but isPressed is false for a programmatic
        // change, so no config is sent back from here.
        mCheckBoxKeep.setChecked(extendSurfaceXiuBuEdit.mBooleanKeep);


    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

}
