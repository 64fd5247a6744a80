/*
 * Drives a three-stage panel for a two-edge chamfer: select a first edge, select a second edge,
 * then set a size and two direction check boxes. Unlike the 3D variant there is no confirm icon,
 * so stage changes come entirely from the host calling checkstepcreatestep with bSet true. The
 * fragment swaps panels and echoes each step back through mListener.onStepCreateFragmentCheckOk.
 * In the value stage the seek bar and both check boxes call updateconfig, which packs all three
 * inputs into a new EdgeChamferEdit. Close and finish notify the listener, and resetui rewinds to
 * the first stage.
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
import com.velvotia.handpaintcad.StepCreateEdit.EdgeChamferEdit;

public class EditChamferStepCreateFragment extends StepCreateFragment {

    private CADInputSeekBar mCADInputSeekBarValue;
    private LinearLayout mLinearLayoutSelectEdgeOrVertextFirst;
    private LinearLayout mLinearLayoutSelectEdgeOrVertextSecond;
    private LinearLayout mLinearLayoutValue;
    private CheckBox mCheckBoxFirstEdgeDir;
    private CheckBox mCheckBoxSecondEdgeDir;

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;


    /**
     * Android recreates fragments through a public no-argument constructor, so the editor type is
     * fixed here; every listener callback passes it.
     */
    public EditChamferStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDGECHAMFER;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment EditChamferStepCreateFragment.
     */
    public static EditChamferStepCreateFragment newInstance(String param1, String param2) {
        EditChamferStepCreateFragment fragment = new EditChamferStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_edit_chamfer_step_create, container, false);

        // Views are assigned only here, so the step, reset and config methods need onCreateView to
        // have run before they are called.
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewEditChamferName);
        mCADInputSeekBarValue = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarEditChamferStepCreateValue);
        mLinearLayoutSelectEdgeOrVertextFirst = (LinearLayout)view.findViewById(R.id.linearLayoutEditChamferStepSelectVertextOrEdgeFirst);
        mLinearLayoutSelectEdgeOrVertextSecond = (LinearLayout)view.findViewById(R.id.linearLayoutEditChamferStepSelectVertextOrEdgeSecond);
        mLinearLayoutValue = (LinearLayout)view.findViewById(R.id.linearLayoutEditChamferStepCreateSetting);
        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewEditChamferStepCreateOk);

        mCheckBoxFirstEdgeDir = (CheckBox)view.findViewById(R.id.checkBoxChamferFirstEdgeDir);
        mCheckBoxSecondEdgeDir = (CheckBox)view.findViewById(R.id.checkBoxChamferSecondEdgeDir);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only close and OK are wired to clicks; the edge stages advance from
                // checkstepcreatestep, not from a tap in this panel.
                if (v == mImageViewClose) {
                    EditChamferStepCreateFragment.this.mListener.onStepCreateFragmentClose(EditChamferStepCreateFragment.this.mModelEditorType);
                    EditChamferStepCreateFragment.this.resetui();
                } else if (v == mImageViewOk) {
                    EditChamferStepCreateFragment.this.mListener.onStepCreateFragmentFinish(EditChamferStepCreateFragment.this.mModelEditorType);
                    EditChamferStepCreateFragment.this.resetui();
                }
            }
        };
        ImageView[] array = {mImageViewClose, mImageViewOk};
        for (ImageView imageview : array) {
            imageview.setOnClickListener(clickListener);
        }

        mCADInputSeekBarValue.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar view, float value) {
                // Size changes are pushed live on every move, because the OK and cancel callbacks
                // below are empty.
                EditChamferStepCreateFragment.this.updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar view, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar view, float value) {

            }
        });

        // Both check boxes react the same way: any toggle resends the full config, so a direction
        // flag never travels without the current size and the other flag.
        mCheckBoxFirstEdgeDir.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EditChamferStepCreateFragment.this.updateconfig();
            }
        });

        mCheckBoxSecondEdgeDir.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EditChamferStepCreateFragment.this.updateconfig();
            }
        });



        this.resetui();

        return view;
    }


    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bSet) {
        // Example: the host reports SelectEdgeFirst with bSet true, so the first panel hides, the
        // second shows and the listener is told. Then SelectEdgeSecond with true hides the second
        // panel, shows the value panel, tells the listener and sends a first config. With bSet
        // false neither step does anything, so the panel never moves backward here; only resetui
        // rewinds it.
        this.mStepCreateAction = stepCreateAction;
        if(this.mStepCreateAction == StepCreateAction.StepCreateAction_EdgeChamfer_SelectEdgeFirst) {
            if(bSet){
                mLinearLayoutSelectEdgeOrVertextFirst.setVisibility(View.GONE);
                mLinearLayoutSelectEdgeOrVertextSecond.setVisibility(View.VISIBLE);

                this.mListener.onStepCreateFragmentCheckOk(EditChamferStepCreateFragment.this.mModelEditorType, EditChamferStepCreateFragment.this.mStepCreateAction);
            }
        }else if(this.mStepCreateAction == StepCreateAction.StepCreateAction_EdgeChamfer_SelectEdgeSecond){
            if(bSet){
                mLinearLayoutSelectEdgeOrVertextSecond.setVisibility(View.GONE);
                mLinearLayoutValue.setVisibility(View.VISIBLE);

                this.mListener.onStepCreateFragmentCheckOk(EditChamferStepCreateFragment.this.mModelEditorType, EditChamferStepCreateFragment.this.mStepCreateAction);
                // Sent after the check-ok notification, so the first config follows the confirmed
                // second edge.
                EditChamferStepCreateFragment.this.updateconfig();
            }
        }
    }

    @Override
    public void resetui() {
        // Only panel visibility is reset; the seek bar and check boxes keep their values until
        // initialconfig sets them.
        mLinearLayoutSelectEdgeOrVertextFirst.setVisibility(View.VISIBLE);;
        mLinearLayoutSelectEdgeOrVertextSecond.setVisibility(View.GONE);
        mLinearLayoutValue.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {

        // A new EdgeChamferEdit is filled from all three inputs on every call, so any single
        // change sends the complete state.
        EdgeChamferEdit chamfer = new EdgeChamferEdit();
        chamfer.mIntSize = mCADInputSeekBarValue.getFloatValue();
        chamfer.mBooleanFirstEdgeDir = mCheckBoxFirstEdgeDir.isChecked();
        chamfer.mBooleanSecondEdgeDir = mCheckBoxSecondEdgeDir.isChecked();
        this.mListener.onStepCreateFragmentConfig(this.mModelEditorType, chamfer);
    }


    @Override
    public void initialconfig(Object Obj) {
        // The boxes are restored from the stored direction flags. The seek bar is set first, so
        // any updateconfig fired by changing a box sends the new size. CompoundButton notifies
        // only on a real change, so a box already in the stored state sends nothing.
        EdgeChamferEdit obj = (EdgeChamferEdit)Obj;
        mCADInputSeekBarValue.initialValue(obj.mIntSize);
        mCheckBoxFirstEdgeDir.setChecked(obj.mBooleanFirstEdgeDir);
        mCheckBoxSecondEdgeDir.setChecked(obj.mBooleanSecondEdgeDir);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
