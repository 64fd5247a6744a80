/*
 * Drives the on-screen panel for an align tool that moves one picked shape against a second one in
 * three stages: pick the object, pick the target, then adjust settings. The host calls
 * checkstepcreatestep with each selection result, and the fragment moves from the object section
 * to the target section to the settings section. Every click on an axis checkbox or
 * reference-point radio button rebuilds an AlignPropEdit and sends it to the listener. The close
 * and confirm buttons report to the listener and put the panel back at the first stage. The view
 * fields are only set in onCreateView, so that must run before the host calls checkstepcreatestep,
 * updateconfig or initialconfig.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.velvotia.handpaintcad.AlignPropGravity;
import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AlignPropEdit;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class UtilAlignStepCreateFragment extends StepCreateFragment
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * The three LinearLayouts are the stage sections; at most one of them is meant to be visible
     * at a time.
     */
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;
    private ImageView mImageViewSetOk;
    private LinearLayout mLinearLayoutSetting;

    /**
     * Each checked box turns on alignment along that axis; the value is copied directly into
     * edit.x, edit.y and edit.z.
     */
    private CheckBox mCheckBoxX;
    private CheckBox mCheckBoxY;
    private CheckBox mCheckBoxZ;

    /**
     * These choose which point of the moved shape's bounds is used: center, max or min.
     */
    private RadioButton mRadioButtonObjCenter;
    private RadioButton mRadioButtonObjMax;
    private RadioButton mRadioButtonObjMin;

    /**
     * These choose the same reference point on the target shape.
     */
    private RadioButton mRadioButtonTargetCenter;
    private RadioButton mRadioButtonTargetMax;
    private RadioButton mRadioButtonTargetMin;

    public UtilAlignStepCreateFragment() {
        // Required empty public constructor
        super();
        // The inherited editor type tags every listener callback, so the host knows which tool the
        // events come from.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_ALIGN;
    }
    /**
     * The two strings are stored in the argument Bundle, and onCreate reads them back.
     */
    public static UtilAlignStepCreateFragment newInstance(String param1, String param2) {
        UtilAlignStepCreateFragment fragment = new UtilAlignStepCreateFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_utilalign_step_create, container, false);
        mImageViewClose = (ImageView)v.findViewById(R.id.imageViewUtilAlignName);
        mLinearLayoutObject = (LinearLayout)v.findViewById(R.id.linearLayoutUtilAlignStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout)v.findViewById(R.id.linearLayoutUtilAlignStepCreateSubObject);
        mImageViewSetOk = (ImageView)v.findViewById(R.id.imageViewStepUtilAlignSetOk);
        mLinearLayoutSetting = (LinearLayout)v.findViewById(R.id.linearLayoutStepUtilAlignSetting);

        // One listener serves both header buttons and tells them apart by reference comparison
        // against the stored fields.
        View.OnClickListener ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(v == mImageViewClose)
                {
                    // Close and confirm each send their own callback and then reset the panel, so
                    // reopening it starts again at object selection.
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                if(v == mImageViewSetOk)
                {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] viewsArray = {mImageViewClose,mImageViewSetOk};
        for (int i = 0; i < viewsArray.length; ++i)
        {
            viewsArray[i].setOnClickListener(ocl);
        }
        mCheckBoxX = (CheckBox)v.findViewById(R.id.checkBoxAlignX);
        mCheckBoxY = (CheckBox)v.findViewById(R.id.checkBoxAlignY);
        mCheckBoxZ = (CheckBox)v.findViewById(R.id.checkBoxAlignZ);

        mRadioButtonObjCenter = (RadioButton)v.findViewById(R.id.radioButtonAlignObjCenter);
        mRadioButtonObjMax = (RadioButton)v.findViewById(R.id.radioButtonAlignObjMax);
        mRadioButtonObjMin = (RadioButton)v.findViewById(R.id.radioButtonAlignObjMin);

        mRadioButtonTargetCenter = (RadioButton)v.findViewById(R.id.radioButtonAlignTargetCenter);
        mRadioButtonTargetMax = (RadioButton)v.findViewById(R.id.radioButtonAlignTargetMax);
        mRadioButtonTargetMin = (RadioButton)v.findViewById(R.id.radioButtonAlignTargetMin);

        // Every axis or gravity click sends a complete new config built from all widgets, not only
        // the one that changed.
        View.OnClickListener onClickListener = new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilAlignStepCreateFragment.this.updateconfig();
            }
        };
        mCheckBoxX.setOnClickListener(onClickListener);
        mCheckBoxY.setOnClickListener(onClickListener);
        mCheckBoxZ.setOnClickListener(onClickListener);

        mRadioButtonObjCenter.setOnClickListener(onClickListener);
        mRadioButtonObjMax.setOnClickListener(onClickListener);
        mRadioButtonObjMin.setOnClickListener(onClickListener);

        mRadioButtonTargetCenter.setOnClickListener(onClickListener);
        mRadioButtonTargetMax.setOnClickListener(onClickListener);
        mRadioButtonTargetMin.setOnClickListener(onClickListener);


        // 重置UI
        resetui();
        return v;
    }
    @Override
    public void checkstepcreatestep(StepCreateAction step,boolean ok)
    {
        // The step is stored even when ok is false, so the inherited mStepCreateAction always
        // holds the latest step reported by the host.
        mStepCreateAction = step;
        if(step == StepCreateAction.StepCreateAction_UtilCreateAlign_SelectShapeA)
        {
            // When the first shape is accepted, the panel hides the object section and shows the
            // target section.
            if(ok)
            {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);

            }
        }
        else if(step == StepCreateAction.StepCreateAction_UtilCreateAlign_SelectShapeB)
        {
            if(ok)
            {
                // The config is sent before the settings section appears, so the host has the
                // current widget values before the user changes anything.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                updateconfig();
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void resetui()
    {
        // The panel goes back to the first stage by showing only the object section.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }
    @Override
    public void updateconfig()
    {
        // A fresh AlignPropEdit is built on every call.
        AlignPropEdit edit = new AlignPropEdit();
        edit.x = mCheckBoxX.isChecked();
        edit.y = mCheckBoxY.isChecked();
        edit.z = mCheckBoxZ.isChecked();

        // Gravity starts as NONE, so with no radio button checked in a group, NONE is sent for
        // that side.
        edit.objectgravity = AlignPropGravity.ALIGN_PROP_GRAVITY_NONE;
        edit.targetgravity = AlignPropGravity.ALIGN_PROP_GRAVITY_NONE;
        // If more than one button in a group were checked, the later test would win: Min over Max
        // over Center.
        if(mRadioButtonObjCenter.isChecked())
            edit.objectgravity = AlignPropGravity.ALIGN_PROP_GRAVITY_CENTER;
        if(mRadioButtonObjMax.isChecked())
            edit.objectgravity = AlignPropGravity.ALIGN_PROP_GRAVITY_MAX;
        if(mRadioButtonObjMin.isChecked())
            edit.objectgravity = AlignPropGravity.ALIGN_PROP_GRAVITY_MIN;

        if(mRadioButtonTargetCenter.isChecked())
            edit.targetgravity = AlignPropGravity.ALIGN_PROP_GRAVITY_CENTER;
        if(mRadioButtonTargetMax.isChecked())
            edit.targetgravity = AlignPropGravity.ALIGN_PROP_GRAVITY_MAX;
        if(mRadioButtonTargetMin.isChecked())
            edit.targetgravity = AlignPropGravity.ALIGN_PROP_GRAVITY_MIN;

        // The listener receives the edit tagged with this tool's editor type.
        mListener.onStepCreateFragmentConfig(mModelEditorType,edit);
    }

    @Override
    public void initialconfig(Object editobj)
    {
        // The argument must be an AlignPropEdit; any other type causes a ClassCastException here.
        AlignPropEdit edit = (AlignPropEdit)editobj;
        mCheckBoxX.setChecked(edit.x);
        mCheckBoxY.setChecked(edit.y);
        mCheckBoxZ.setChecked(edit.z);

        // Each radio button is set from an equality test, so a gravity of NONE leaves all three
        // unchecked. updateconfig would then turn that back into NONE.
        mRadioButtonObjCenter.setChecked(edit.objectgravity == AlignPropGravity.ALIGN_PROP_GRAVITY_CENTER);
        mRadioButtonObjMax.setChecked(edit.objectgravity == AlignPropGravity.ALIGN_PROP_GRAVITY_MAX);
        mRadioButtonObjMin.setChecked(edit.objectgravity == AlignPropGravity.ALIGN_PROP_GRAVITY_MIN);

        mRadioButtonTargetCenter.setChecked(edit.targetgravity == AlignPropGravity.ALIGN_PROP_GRAVITY_CENTER);
        mRadioButtonTargetMax.setChecked(edit.targetgravity == AlignPropGravity.ALIGN_PROP_GRAVITY_MAX);
        mRadioButtonTargetMin.setChecked(edit.targetgravity == AlignPropGravity.ALIGN_PROP_GRAVITY_MIN);

    }
    /**
     * Scene updates do not change this panel.
     */
    @Override
    public void updatesceneui(AsyncSceneUIInfo info)
    {
    }

}
