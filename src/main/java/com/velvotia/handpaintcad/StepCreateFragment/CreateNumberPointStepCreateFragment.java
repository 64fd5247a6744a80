/*
 * Drives a point-numbering step as a two-stage panel. In the first stage the user selects an edge.
 * When the host reports that selection as valid, the value panel is shown. The value panel has two
 * seek bars and two checkboxes; any user change to them builds a fresh DinShuDengFenEdit from all
 * four widgets and sends it to mListener. Close and OK both end the step and return the panel to
 * edge selection.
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
import com.velvotia.handpaintcad.StepCreateEdit.DinShuDengFenEdit;

/**
 * A {@link StepCreateFragment} subclass.
 * Use the {@link CreateNumberPointStepCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CreateNumberPointStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    private LinearLayout mLinearLayoutDefineValue;
    private LinearLayout mLinearLayoutSelectEdge;
    private CADInputSeekBar mCADInputSeekBarCount;
    private CADInputSeekBar mCADInputSeekBarNumber;
    private CheckBox mCheckBoxDir;
    private CheckBox mCheckBoxNumberAll;

    /**
     * The editor type is set before onCreateView, because every callback passes it to identify
     * this step to the host.
     */
    public CreateNumberPointStepCreateFragment() {
        // Required public no-argument constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_DENGSHUDENGFEN;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CreateNumberPointStepCreateFragment.
     */
    public static CreateNumberPointStepCreateFragment newInstance(String param1, String param2) {
        // The two strings are stored in the arguments Bundle, which the framework restores with
        // the fragment, and onCreate reads them back.
        CreateNumberPointStepCreateFragment fragment = new CreateNumberPointStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the bare constructor is used, leaving both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_numberpoint_step_create, container, false);
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewCreateNumberPointStepCreateClose);
        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewCreateNumberPointStepCreateOk);
        mLinearLayoutDefineValue = (LinearLayout)view.findViewById(R.id.linearLayoutNumberValue);
        mCADInputSeekBarCount = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarNumberPointCount);
        mCADInputSeekBarNumber = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarNumberPointNumber);
        mCheckBoxDir = (CheckBox)view.findViewById(R.id.checkBoxNumberPointDir);
        mCheckBoxNumberAll = (CheckBox)view.findViewById(R.id.checkBoxNumberPointAll);
        mLinearLayoutSelectEdge = (LinearLayout)view.findViewById(R.id.linearLayoutNumberSelectEdge);
        // OK and Close both reset the panel after notifying the host. They differ only in which
        // listener method is called.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewOk){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
                else if (view == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        View[] views = {mImageViewClose, mImageViewOk};
        for (View v : views){
            v.setOnClickListener(onClickListener);
        }
        // Both seek bars share this listener, which ignores the value passed in and rebuilds the
        // whole configuration from every widget. Cancel and OK from a seek bar do nothing.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {

            }
        };
        CompoundButton.OnCheckedChangeListener compoundButtonCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // only react to changes made by the user, not by setChecked() calls
                if (compoundButton.isPressed()){
                    updateconfig();
                }
            }
        };
        mCheckBoxNumberAll.setOnCheckedChangeListener(compoundButtonCheckedChangeListener);
        mCheckBoxDir.setOnCheckedChangeListener(compoundButtonCheckedChangeListener);
        mCADInputSeekBarNumber.setListener(cadInputSeekBarListener);
        mCADInputSeekBarCount.setListener(cadInputSeekBarListener);

        // The panel starts in the edge-selection stage, with the value panel hidden.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction st, boolean bok) {
        // Only a successful SelectObject step has an effect. Other actions are stored but cause
        // nothing, and a failed selection leaves the panels unchanged.
        mStepCreateAction = st;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateNumberPoint_SelectObject){
            if (bok){
                // The value panel is shown and the config is pushed before
                // onStepCreateFragmentCheckOk. The host therefore already holds the current values
                // when it is told the selection passed.
                mLinearLayoutDefineValue.setVisibility(View.VISIBLE);
                mLinearLayoutSelectEdge.setVisibility(View.GONE);
                updateconfig();
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }
    }

    @Override
    public void resetui() {
        // Only panel visibility is reset here; the seek bars and checkboxes keep their values for
        // the next run.
        mLinearLayoutSelectEdge.setVisibility(View.VISIBLE);
        mLinearLayoutDefineValue.setVisibility(View.GONE);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asuinfo) {

    }

    @Override
    public void updateconfig() {
        // A new object is built on every call, so each config sent is a separate snapshot and
        // earlier ones are not changed later.
        DinShuDengFenEdit dinShuDengFenEdit = new DinShuDengFenEdit();
        // The Count seek bar feeds mIntNumber and the Number seek bar feeds mIntNum, and
        // initialconfig uses the same pairing. The cast truncates toward zero, so 3.7 becomes 3
        // and -2.9 becomes -2.
        dinShuDengFenEdit.mIntNumber = (int)mCADInputSeekBarCount.getFloatValue();
        dinShuDengFenEdit.mBooleanAllNum = mCheckBoxNumberAll.isChecked();
        dinShuDengFenEdit.mBooleanDir = mCheckBoxDir.isChecked();
        dinShuDengFenEdit.mIntNum = (int)mCADInputSeekBarNumber.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, dinShuDengFenEdit);
    }

    @Override
    public void initialconfig(Object o) {
        // The argument must be a DinShuDengFenEdit or the cast throws. Its int fields widen to
        // float for the seek bars.
        DinShuDengFenEdit dinShuDengFenEdit = (DinShuDengFenEdit)o;
        mCADInputSeekBarCount.initialValue(dinShuDengFenEdit.mIntNumber);
        mCheckBoxNumberAll.setChecked(dinShuDengFenEdit.mBooleanAllNum);
        mCheckBoxDir.setChecked(dinShuDengFenEdit.mBooleanDir);
        mCADInputSeekBarNumber.initialValue(dinShuDengFenEdit.mIntNum);
    }
}
