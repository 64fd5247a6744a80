/*
 * Drives the two-stage panel for a 3D edge chamfer: the user first picks an edge in the scene,
 * then tunes a single size value with a seek bar. The host reports selection progress through
 * checkstepcreatestep, which shows or hides the confirm icon. Tapping that icon notifies the
 * inherited mListener, sends a first config and swaps the selection panel for the value panel.
 * After that, every seek bar change rebuilds an EdgeChamferEdit3D through updateconfig, while
 * close and finish both notify the listener and return the panel to the selection stage with
 * resetui.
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
import com.velvotia.handpaintcad.StepCreateEdit.EdgeChamferEdit3D;

public class EditChamfer3DStepCreateFragment extends StepCreateFragment {

    private CADInputSeekBar mCADInputSeekBarValue;
    private LinearLayout mLinearLayoutSelectEdgeOrVertext;
    private LinearLayout mLinearLayoutValue;
    private ImageView mImageViewSelectEdgeOk;
    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;


    /**
     * Android recreates fragments through a public no-argument constructor, so the editor type is
     * fixed here rather than in newInstance; every callback to mListener carries it.
     */
    public EditChamfer3DStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDGECHAMFER3D;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment EditChamfer3DStepCreateFragment.
     */
    public static EditChamfer3DStepCreateFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle attached with setArguments so they survive the framework
        // recreating the fragment, and onCreate reads them back.
        EditChamfer3DStepCreateFragment fragment = new EditChamfer3DStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_edit_chamfer3d_step_create, container, false);


        // All view fields are assigned only here, so checkstepcreatestep, resetui, updateconfig
        // and initialconfig need onCreateView to have run first, or they touch null views.
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewEditChamferName);
        mCADInputSeekBarValue = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarEditChamfer3DStepCreateValue);
        mLinearLayoutSelectEdgeOrVertext = (LinearLayout)view.findViewById(R.id.linearLayoutEditChamfer3DStepSelectVertextOrEdge);
        mLinearLayoutValue = (LinearLayout)view.findViewById(R.id.linearLayoutEditChamfer3DStepCreateValue);
        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewEditChamfer3DStepCreateOk);
        mImageViewSelectEdgeOk = (ImageView) view.findViewById(R.id.imageViewEditChamferSelectVertextOrEdge);


        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    EditChamfer3DStepCreateFragment.this.mListener.onStepCreateFragmentClose(EditChamfer3DStepCreateFragment.this.mModelEditorType);
                    EditChamfer3DStepCreateFragment.this.resetui();
                } else if (v == mImageViewOk) {
                    EditChamfer3DStepCreateFragment.this.mListener.onStepCreateFragmentFinish(EditChamfer3DStepCreateFragment.this.mModelEditorType);
                    EditChamfer3DStepCreateFragment.this.resetui();
                }else if (v == mImageViewSelectEdgeOk) {
                    // The listener hears the confirmed step first, then updateconfig sends the
                    // current seek bar value, so the scene already has a chamfer size when the
                    // value panel appears.
                    EditChamfer3DStepCreateFragment.this.mListener.onStepCreateFragmentCheckOk(EditChamfer3DStepCreateFragment.this.mModelEditorType, EditChamfer3DStepCreateFragment.this.mStepCreateAction);
                    EditChamfer3DStepCreateFragment.this.updateconfig();
                    mLinearLayoutSelectEdgeOrVertext.setVisibility(View.GONE);;
                    mLinearLayoutValue.setVisibility(View.VISIBLE);
                }
            }
        };
        ImageView[] array = {mImageViewClose, mImageViewOk, mImageViewSelectEdgeOk};
        for (ImageView imageview : array) {
            imageview.setOnClickListener(clickListener);
        }

        mCADInputSeekBarValue.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar view, float value) {
                // Each move of the seek bar sends a whole new config; the OK and cancel callbacks
                // do nothing, so the value takes effect live rather than on confirm.
                EditChamfer3DStepCreateFragment.this.updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar view, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar view, float value) {

            }
        });

        // Starts in the selection stage with the confirm icon hidden until the host reports a
        // selected edge.
        this.resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction,  boolean bSet) {
        // The action is stored for any step, but only the edge-selection step toggles the confirm
        // icon: bSet true shows it, and false hides it again.
        this.mStepCreateAction = stepCreateAction;
        if(this.mStepCreateAction == StepCreateAction.StepCreateAction_EdgeChamfer3D_SelectEdge){
            mImageViewSelectEdgeOk.setVisibility(bSet ? View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectEdgeOrVertext.setVisibility(View.VISIBLE);;
        mImageViewSelectEdgeOk.setVisibility(View.GONE);
        mLinearLayoutValue.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {

        // A fresh EdgeChamferEdit3D is built on every call, carrying only the seek bar's float
        // value in mIntSize.
        EdgeChamferEdit3D chamfer = new EdgeChamferEdit3D();
        chamfer.mIntSize = mCADInputSeekBarValue.getFloatValue();
        this.mListener.onStepCreateFragmentConfig(this.mModelEditorType, chamfer);
    }


    @Override
    public void initialconfig(Object Obj) {
        // A ClassCastException follows if the host passes any other type; only mIntSize is read,
        // into the seek bar.
        EdgeChamferEdit3D obj = (EdgeChamferEdit3D)Obj;
        mCADInputSeekBarValue.initialValue(obj.mIntSize);

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
