/*
 * Runs the MODEL_EDITOR_TYPE_SEPERATESUBSHAPE panel in two stages. The first is a settings group
 * with a switch and five sub-shape checkboxes; the second is a selection group that shows a
 * summary of the chosen kinds. Pressing the setting image sends the switch and checkbox states as
 * a SeperateSubShapeEdit, switches to the selection group and reports CheckOk. checkstepcreatestep
 * with SelectSubShapeOk rebuilds the summary text, and with SelectObject shows or hides OK. Close
 * and OK both notify mListener and then resetui returns the panel to the settings stage with OK
 * hidden.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.SeperateSubShapeEdit;

public class CreateSeperateStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    private LinearLayout mLinearLayoutSelectSubShape;
    private LinearLayout mLinearLayoutSetting;
    private ImageView mImageViewSetting;
    private SwitchCompat mSwitch;
    private CheckBox mCheckBoxSelectVertext;
    private CheckBox mCheckBoxSelectEdge;
    private CheckBox mCheckBoxSelectWire;
    private CheckBox mCheckBoxSelectFace;
    private CheckBox mCheckBoxSelectSolid;
    private TextView mTextViewSelectShape;

    public CreateSeperateStepCreateFragment() {
        // Required empty public constructor
        super();
        // Every mListener callback from this fragment carries this type.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_SEPERATESUBSHAPE;
    }

    /**
     * Both strings are stored in the arguments Bundle and read back in onCreate, so they survive
     * the framework recreating the fragment.
     */
    public static CreateSeperateStepCreateFragment newInstance(String param1, String param2) {
        CreateSeperateStepCreateFragment fragment = new CreateSeperateStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check is needed because the bare constructor leaves arguments null, and then both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vCreateSphereStepCreate = inflater.inflate(R.layout.fragment_create_seperate_step_create, container, false);
        mImageViewClose = vCreateSphereStepCreate.findViewById(R.id.imageViewCreateSeperateStepCreateClose);
        mImageViewOk = vCreateSphereStepCreate.findViewById(R.id.imageViewCreateSeperateStepCreateOk);
        mLinearLayoutSelectSubShape = vCreateSphereStepCreate.findViewById(R.id.linearLayoutSeperateSelectSubShape);
        mLinearLayoutSetting = vCreateSphereStepCreate.findViewById(R.id.linearLayoutSeperateSetting);
        mImageViewSetting = vCreateSphereStepCreate.findViewById(R.id.imageViewCreateSeperateStepCreateSet);
        mSwitch = vCreateSphereStepCreate.findViewById(R.id.switchCreateSeperateStepCreate);
        mCheckBoxSelectVertext = vCreateSphereStepCreate.findViewById(R.id.checkBoxSeperateSelectVertext);
        mCheckBoxSelectEdge = vCreateSphereStepCreate.findViewById(R.id.checkBoxSeperateSelectEdge);
        mCheckBoxSelectWire = vCreateSphereStepCreate.findViewById(R.id.checkBoxSeperateSelectWire);
        mCheckBoxSelectFace = vCreateSphereStepCreate.findViewById(R.id.checkBoxSeperateSelectFace);
        mCheckBoxSelectSolid = vCreateSphereStepCreate.findViewById(R.id.checkBoxSeperateSelectSolid);
        mTextViewSelectShape = vCreateSphereStepCreate.findViewById(R.id.textViewSeperateSelect);
        // One listener handles all three images, dispatching on the identity of the clicked view.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    // Notification comes before resetui on both Close and OK, and resetui hides OK
                    // again until a new object selection is reported.
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                } else if (v == mImageViewSetting) {
                    // updateconfig runs first, so mListener has the current filter and copy flag
                    // before it hears CheckOk. The action passed is the one checkstepcreatestep
                    // last stored; before any such call it is whatever the base class field holds.
                    updateconfig();
                    mLinearLayoutSelectSubShape.setVisibility(View.VISIBLE);
                    mLinearLayoutSetting.setVisibility(View.GONE);
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
            }
        };

        ImageView[] allImageViews = {
                mImageViewClose,
                mImageViewOk,
                mImageViewSetting,
        };
        for (ImageView imageView : allImageViews) {
            imageView.setOnClickListener(mOnClickListener);
        }

        // Forcing the settings stage here means a newly inflated view starts with settings shown,
        // sub-shape group hidden and OK hidden.
        resetui();
        return vCreateSphereStepCreate;
    }


    @Override
    public void checkstepcreatestep(StepCreateAction mStepCreateAction, boolean mBooleanState) {
        // The action is recorded whatever mBooleanState is, and the setting-image click reuses it.
        this.mStepCreateAction = mStepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateSeperate_SelectSubShape) {

        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateSeperate_SelectSubShapeOk) {
            // Only a true state switches groups and rebuilds the summary; false leaves the panel
            // as it is.
            if (mBooleanState) {
                mLinearLayoutSetting.setVisibility(View.GONE);
                mLinearLayoutSelectSubShape.setVisibility(View.VISIBLE);
                // The summary starts with the select label and a colon. Each checked kind is then
                // added with a trailing comma, in the fixed order vertex, edge, wire, face, solid.
                // For example, with edge and face checked it becomes label:edge,face, and the
                // trailing comma is then cut off.
                String mText = getString(R.string.strStepCreateFragmentSelect) + ":";
                if (mCheckBoxSelectVertext.isChecked()) {
                    mText += getString(R.string.strHandpaintModelActivitySelectFilterVertex) + ",";
                }
                if (mCheckBoxSelectEdge.isChecked()) {
                    mText += getString(R.string.strHandpaintModelActivitySelectFilterEdge) + ",";
                }
                if (mCheckBoxSelectWire.isChecked()) {
                    mText += getString(R.string.strHandpaintModelActivitySelectFilterWireframe) + ",";
                }
                if (mCheckBoxSelectFace.isChecked()) {
                    mText += getString(R.string.strHandpaintModelActivitySelectFilterFace) + ",";
                }
                if (mCheckBoxSelectSolid.isChecked()) {
                    mText += getString(R.string.strHandpaintModelActivitySelectFilterSolid) + ",";
                }
                // Only a trailing comma is removed. If no box is checked, the text ends in the
                // colon and is shown that way.
                if (mText.endsWith(",")) {
                    mText = mText.substring(0, mText.length() - 1);
                }
                mTextViewSelectShape.setText(mText);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateSeperate_SelectObject) {
            // OK visibility follows mBooleanState on every call, so a later false hides OK again.
            mImageViewOk.setVisibility(mBooleanState ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void resetui() {
        // OK stays hidden until a SelectObject step reports true.
        mImageViewOk.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.VISIBLE);
        mLinearLayoutSelectSubShape.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // A new edit object is built on each call. Each field is copied directly from its widget,
        // and the copy flag comes from the switch.
        SeperateSubShapeEdit mCLCADSeperateShapeEdit = new SeperateSubShapeEdit();
        {
            mCLCADSeperateShapeEdit.mBooleanCopy = mSwitch.isChecked();
            mCLCADSeperateShapeEdit.mBooleanSelectSolid = mCheckBoxSelectSolid.isChecked();
            mCLCADSeperateShapeEdit.mBooleanSelectFace = mCheckBoxSelectFace.isChecked();
            mCLCADSeperateShapeEdit.mBooleanSelectWire = mCheckBoxSelectWire.isChecked();
            mCLCADSeperateShapeEdit.mBooleanSelectEdge = mCheckBoxSelectEdge.isChecked();
            mCLCADSeperateShapeEdit.mBooleanSelectVertext = mCheckBoxSelectVertext.isChecked();
        }
        mListener.onStepCreateFragmentConfig(mModelEditorType, mCLCADSeperateShapeEdit);
    }

    @Override
    public void initialconfig(Object mStepCreateEdit) {
        // This reverses updateconfig, setting the switch and each checkbox from the matching
        // field. Passing any other edit type makes this cast throw ClassCastException.
        SeperateSubShapeEdit mCLCADSeperateShapeEdit = (SeperateSubShapeEdit) mStepCreateEdit;
        {
            mSwitch.setChecked(mCLCADSeperateShapeEdit.mBooleanCopy);
            mCheckBoxSelectSolid.setChecked(mCLCADSeperateShapeEdit.mBooleanSelectSolid);
            mCheckBoxSelectFace.setChecked(mCLCADSeperateShapeEdit.mBooleanSelectFace);
            mCheckBoxSelectWire.setChecked(mCLCADSeperateShapeEdit.mBooleanSelectWire);
            mCheckBoxSelectEdge.setChecked(mCLCADSeperateShapeEdit.mBooleanSelectEdge);
            mCheckBoxSelectVertext.setChecked(mCLCADSeperateShapeEdit.mBooleanSelectVertext);
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo mSceneEditAsyncUIInfo) {

    }

}
