/*
 * Drives the panel for the extract-edge editor step. It mirrors a set of sub-shape type check
 * boxes into an ExtractSubShapeEdit and reports that, together with step progress, to the
 * inherited mListener. The host pushes progress in through checkstepcreatestep, which stores the
 * action in the inherited mStepCreateAction and then swaps panels or shows the Ok button. User
 * clicks flow back out as close, finish or check-ok callbacks tagged with mModelEditorType, and
 * resetui restores the starting layout after each close or finish. Every method that touches the
 * views needs onCreateView to have run first, because the view fields stay null until then.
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
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ExtractSubShapeEdit;

/**
 * Use the {@link CreateExtractEdgeStepCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CreateExtractEdgeStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    private LinearLayout mLinearLayoutSelectShape;
    private LinearLayout mLinearLayoutSelectSubShape;

    /**
     * Check boxes for each sub-shape type; updateconfig copies their states one-to-one into the
     * matching ExtractSubShapeEdit flags, and initialconfig loads them back.
     */
    private CheckBox mCheckBoxSelectVertext;
    private CheckBox mCheckBoxSelectEdge;
    private CheckBox mCheckBoxSelectWire;
    private CheckBox mCheckBoxSelectFace;
    private CheckBox mCheckBoxSelectSolid;
    private CheckBox mCheckBoxSelectShape;

    private CheckBox mCheckBoxCombine;

    private ImageView mImageViewSelectSubShapeOk;

    private TextView mTextViewSelectSubShape;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public CreateExtractEdgeStepCreateFragment() {
        // The editor type is set in the no-argument constructor, the one Android uses when it
        // re-creates a fragment, so listener callbacks keep the right type after a restore.
        this.mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTEDGE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CreateExtractEdgeStepCreateFragment.
     */
    public static CreateExtractEdgeStepCreateFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle rather than fields so they survive the fragment being
        // destroyed and re-created; onCreate reads them back.
        CreateExtractEdgeStepCreateFragment fragment = new CreateExtractEdgeStepCreateFragment();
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
        View view;
        view = inflater.inflate(R.layout.fragment_create_extractedge_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewCreateExtractEdgeStepCreateClose);
        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewCreateExtractEdgeStepCreateOk);
        mLinearLayoutSelectShape = (LinearLayout) view.findViewById(R.id.linearLayoutExtractEdgeSelectShape);
        mLinearLayoutSelectSubShape = (LinearLayout) view.findViewById(R.id.linearLayoutExtractEdgeSelectSubShape);
        mCheckBoxSelectVertext = (CheckBox) view.findViewById(R.id.checkBoxSelectVertext);
        mCheckBoxSelectEdge = (CheckBox) view.findViewById(R.id.checkBoxSelectEdge);
        mCheckBoxSelectWire = (CheckBox) view.findViewById(R.id.checkBoxSelectWire);
        mCheckBoxSelectFace = (CheckBox) view.findViewById(R.id.checkBoxSelectFace);
        mCheckBoxSelectSolid = (CheckBox) view.findViewById(R.id.checkBoxSelectSolid);
        mCheckBoxSelectShape = (CheckBox) view.findViewById(R.id.checkBoxSelectPoints);
        mImageViewSelectSubShapeOk = (ImageView) view.findViewById(R.id.imageViewSelectSubsShapeOk);
        mTextViewSelectSubShape = (TextView) view.findViewById(R.id.textViewSelectSubShape);
        mCheckBoxCombine=(CheckBox)view.findViewById(R.id.checkBoxCombineAll);

        // One listener serves all three image buttons and tells them apart by identity. Ok and
        // close both notify the host before resetui, so the panels are back at their start when
        // the step is opened again.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                } else if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewSelectSubShapeOk) {
                    // updateconfig runs first so the host holds the latest filter flags before it
                    // handles the check-ok for the current mStepCreateAction.
                    updateconfig();
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
            }
        };
        mImageViewClose.setOnClickListener(onClickListener);
        mImageViewOk.setOnClickListener(onClickListener);
        mImageViewSelectSubShapeOk.setOnClickListener(onClickListener);

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a change made by the user's touch. The setChecked
                // calls below fire this same listener again, but unpressed, so they skip this
                // block and cannot cascade. Example: pressing the shape box on unchecks edge,
                // wire, face, solid and combine. Each box that actually changes re-enters here and
                // only runs updateconfig. Pressing the shape box off forces vertex and combine on.
                if(buttonView.isPressed()){
                    if(buttonView==mCheckBoxSelectShape){
                        if(buttonView.isChecked()){
                            mCheckBoxSelectEdge.setChecked(false);
                            mCheckBoxSelectWire.setChecked(false);
                            mCheckBoxSelectFace.setChecked(false);
                            mCheckBoxSelectSolid.setChecked(false);
                            mCheckBoxCombine.setChecked(false);
                        }else{
                            mCheckBoxSelectVertext.setChecked(true);
                            mCheckBoxCombine.setChecked(true);
                        }
                    }
                }
                // Runs for every change, whether from the user or from code, so one press can send
                // several configs in a row; the last one holds the final state.
                updateconfig();
            }
        };
        mCheckBoxSelectVertext.setOnCheckedChangeListener(onCheckedChangeListener);
        mCheckBoxSelectEdge.setOnCheckedChangeListener(onCheckedChangeListener);
        mCheckBoxSelectWire.setOnCheckedChangeListener(onCheckedChangeListener);
        mCheckBoxSelectFace.setOnCheckedChangeListener(onCheckedChangeListener);
        mCheckBoxSelectSolid.setOnCheckedChangeListener(onCheckedChangeListener);
        mCheckBoxSelectShape.setOnCheckedChangeListener(onCheckedChangeListener);
        mCheckBoxCombine.setOnCheckedChangeListener(onCheckedChangeListener);

        resetui();

        return view;
    }

    @Override
    public void initialconfig(Object config) {
        // The cast fails with ClassCastException for any other config type. Each setChecked that
        // changes a box fires the check listener unpressed, so loading a config also sends
        // updateconfig to the host once per changed box.
        ExtractSubShapeEdit extractSubShapeEdit=(ExtractSubShapeEdit)config;
        mCheckBoxSelectSolid.setChecked(extractSubShapeEdit.mBooleanSelectSolid);
        mCheckBoxSelectFace.setChecked(extractSubShapeEdit.mBooleanSelectFace);
        mCheckBoxSelectWire.setChecked(extractSubShapeEdit.mBooleanSelectWire);
        mCheckBoxSelectEdge.setChecked(extractSubShapeEdit.mBooleanSelectEdge);
        mCheckBoxSelectVertext.setChecked(extractSubShapeEdit.mBooleanSelectVertext);
        mCheckBoxSelectShape.setChecked(extractSubShapeEdit.mBooleanSelectShape);
        mCheckBoxCombine.setChecked(extractSubShapeEdit.mBooleanCombine);
    }

    @Override
    public void updateconfig() {
        // A new edit object is built on each call, so the host receives a snapshot of the boxes at
        // this moment, not a shared object that changes later.
        ExtractSubShapeEdit extractSubShapeEdit=new ExtractSubShapeEdit();
        extractSubShapeEdit.mBooleanSelectVertext=mCheckBoxSelectVertext.isChecked();
        extractSubShapeEdit.mBooleanSelectEdge=mCheckBoxSelectEdge.isChecked();
        extractSubShapeEdit.mBooleanSelectWire=mCheckBoxSelectWire.isChecked();
        extractSubShapeEdit.mBooleanSelectFace=mCheckBoxSelectFace.isChecked();
        extractSubShapeEdit.mBooleanSelectSolid=mCheckBoxSelectSolid.isChecked();
        extractSubShapeEdit.mBooleanSelectShape=mCheckBoxSelectShape.isChecked();
        extractSubShapeEdit.mBooleanCombine=mCheckBoxCombine.isChecked();
        mListener.onStepCreateFragmentConfig(mModelEditorType,extractSubShapeEdit);
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectShape.setVisibility(View.VISIBLE);
        mLinearLayoutSelectSubShape.setVisibility(View.GONE);
        mImageViewOk.setVisibility(View.GONE);
        mTextViewSelectSubShape.setText("");
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean success) {
        // The action is stored before branching so that a later sub-shape Ok click reports the
        // latest step. StepCreateAction_ExtractEdge_SelectSubShape changes nothing on screen, and
        // a failure in the other branches leaves the panels as they are.
        mStepCreateAction = stepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtractEdge_SelectSubShape) {

        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtractEdge_SelectSubShapeOK) {
            if(success){
                mLinearLayoutSelectShape.setVisibility(View.GONE);
                mLinearLayoutSelectSubShape.setVisibility(View.VISIBLE);
                // Builds the summary by appending each checked type followed by a comma, then
                // dropping the last comma. Example: with vertex and face checked, the text is the
                // select label, a colon, the vertex label, a comma and the face label. With none
                // of the five checked, it ends at the colon. The shape and combine boxes are never
                // listed.
                String string=getString(R.string.strStepCreateFragmentSelect)+":";
                if(mCheckBoxSelectVertext.isChecked()){
                    string=string+getString(R.string.strHandpaintModelActivitySelectFilterVertex)+",";
                }
                if(mCheckBoxSelectEdge.isChecked()){
                    string=string+getString(R.string.strHandpaintModelActivitySelectFilterEdge)+",";
                }
                if(mCheckBoxSelectWire.isChecked()){
                    string=string+getString(R.string.strHandpaintModelActivitySelectFilterWireframe)+",";
                }
                if(mCheckBoxSelectFace.isChecked()){
                    string=string+getString(R.string.strHandpaintModelActivitySelectFilterFace)+",";
                }
                if(mCheckBoxSelectSolid.isChecked()){
                    string=string+getString(R.string.strHandpaintModelActivitySelectFilterSolid)+",";
                }
                if(string.endsWith(",")){
                    string=string.substring(0,string.length()-1);
                }
                mTextViewSelectSubShape.setText(string);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtractEdge_SelectObject) {
            // The final Ok button is shown only while the object selection has succeeded; a failed
            // report hides it again.
            mImageViewOk.setVisibility(success?View.VISIBLE:View.GONE);
        }
    }


    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
