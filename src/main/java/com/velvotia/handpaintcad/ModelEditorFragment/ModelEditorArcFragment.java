/*
 * Edits an arc surface through radius, start-angle and end-angle seek bars, plus the X, Y and Z
 * position bars that the base class's preinitial adds. updateproperty loads a model's values and
 * tag into the bars. After that, every seek bar change rebuilds a CADModelSurfaceArc, serialises
 * it to JSON and sends it with the tag to the host's CADModelEditorObjectEditListener.
 * updateproperty needs onCreateView to have run first, since it writes straight into the bars.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ModelEditorArcFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditorArcFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private CADInputSeekBar mCADInputSeekBarEndAngle;
    private CADInputSeekBar mCADInputSeekBarRadius;
    private CADInputSeekBar mCADInputSeekBarStartAngle;
    public ModelEditorArcFragment() {
        // Required empty public constructor
    }
    public static ModelEditorArcFragment newInstance(String param1, String param2) {
        ModelEditorArcFragment fragment = new ModelEditorArcFragment();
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
        View view =inflater.inflate(R.layout.fragment_model_editor_arc, container, false);
        mCADInputSeekBarRadius=(CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorArcRadius);
        mCADInputSeekBarStartAngle =(CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorArcStartAngle);
        mCADInputSeekBarEndAngle =(CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorArcEndAngle);

        // One listener serves all six bars; only value changes push an update, while OK and Cancel
        // do nothing.
        CADInputSeekBarListener cADInputSeekBarListener=new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cADInputSeekBar, float fProgress) {
                updatemodel();
            }
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cADInputSeekBar, float fProgress) {
            }
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cADInputSeekBar, float fProgress) {
            }
        };
        mCADInputSeekBarRadius.setListener(cADInputSeekBarListener);
        mCADInputSeekBarStartAngle.setListener(cADInputSeekBarListener);
        mCADInputSeekBarEndAngle.setListener(cADInputSeekBarListener);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.linearlayoutmodelproperty);
        // Adds the position bars at the start of the property layout and gives them this same
        // listener.
        preinitial(linearLayout,cADInputSeekBarListener);
        return view;
    }
    /**
     * Builds a new arc on each change: position comes from the position bars and the direction
     * fields from the model stored by updateproperty, then the three arc values come from this
     * fragment's bars. If no model was loaded yet, getbasemodel leaves the base fields at their
     * defaults.
     */
    private void updatemodel(){
        CADModel.CADModelSurfaceArc cADModelSurfaceArc=new CADModel.CADModelSurfaceArc();
        getbasemodel(cADModelSurfaceArc);
        cADModelSurfaceArc.mFloatRadius =mCADInputSeekBarRadius.getFloatValue();
        cADModelSurfaceArc.mFloatStartAngle =mCADInputSeekBarStartAngle.getFloatValue();
        cADModelSurfaceArc.mFloatEndAngle =mCADInputSeekBarEndAngle.getFloatValue();

        Gson gson=new Gson();
        CADModel.CADModelEditor cADModelEditor=new CADModel.CADModelEditor();
        cADModelEditor.mModelType= ModelType.MODEL_TYPE_SURFACE_ARC;
        // The host receives the arc as a JSON string, paired with MODEL_TYPE_SURFACE_ARC to
        // identify the parameter's type.
        cADModelEditor.mStringParameter=gson.toJson(cADModelSurfaceArc);
        // mIntTag, set in updateproperty, identifies the edited object to the host.
        mListener.onModelEditorObjectEdit(mIntTag,cADModelEditor);
    }

    @Override
    public void updateproperty(Object objectmodel,int tag){
        // The object must be a CADModelSurfaceArc, or the cast throws ClassCastException.
        CADModel.CADModelSurfaceArc cADModelSurfaceArc=(CADModel.CADModelSurfaceArc) objectmodel;
        mCADInputSeekBarRadius.initialValue(cADModelSurfaceArc.mFloatRadius);
        mCADInputSeekBarStartAngle.initialValue(cADModelSurfaceArc.mFloatStartAngle);
        mCADInputSeekBarEndAngle.initialValue(cADModelSurfaceArc.mFloatEndAngle);
        mIntTag=tag;
        // Loads the position and keeps the model so later edits can copy its direction fields;
        // this is skipped if preinitial has not run.
        initialbasemodel(cADModelSurfaceArc);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CADModelEditorObjectEditListener, or this cast throws
        // ClassCastException.
        mListener = (CADModelEditorObjectEditListener) context;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
