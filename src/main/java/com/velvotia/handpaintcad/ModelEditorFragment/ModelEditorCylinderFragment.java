/*
 * Provides the editing panel for a solid cylinder with radius, height and angle. onAttach stores
 * the host as the edit listener, and onCreateView binds the three seek bars. updateproperty loads
 * an existing cylinder and its tag. Every seek-bar change then rebuilds a complete
 * CADModelSolidCylinder, serialises it with Gson and passes it to the host together with that tag.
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
 * Unlike the helix editors there is no radio group, so seek-bar changes are the only route to an
 * edit.
 */
public class ModelEditorCylinderFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {

    private CADInputSeekBar mSeekBarRadius;
    private CADInputSeekBar mSeekBarHeight;
    private CADInputSeekBar mSeekBarAngle;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public static ModelEditorCylinderFragment newInstance(String param1, String param2) {
        ModelEditorCylinderFragment fragment = new ModelEditorCylinderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ModelEditorCylinderFragment() {
        // Required empty public constructor
    }

    /**
     * Factory arguments are copied only when a Bundle was supplied; otherwise both fields stay
     * null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View  onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.fragment_model_editor_cylinder, container, false);
        mSeekBarRadius=(CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorCylinderRadius);
        mSeekBarHeight=(CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorCylinderHeight);
        mSeekBarAngle=(CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorCylinderAngle);
        // Only onInputMultiSeekBarChange sends an edit, so the model updates live as a value
        // changes and the OK and cancel callbacks add nothing further.
        CADInputSeekBarListener seekBarListener=new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float v) {
                editcylinder();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float v) {

            }
        };
        mSeekBarAngle.setListener(seekBarListener);
        mSeekBarHeight.setListener(seekBarListener);
        mSeekBarRadius.setListener(seekBarListener);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty);
        // The base class receives the same listener, so its shared property controls also call
        // editcylinder.
        preinitial(linearLayout, seekBarListener);
        return view;
    }
    /**
     * Sends every value on each call, not just the changed one. For example, moving only the angle
     * to 90 still sends the current radius and height with it. It requires onCreateView and
     * onAttach to have run first.
     */
    private void editcylinder(){
        float f_r=mSeekBarRadius.getFloatValue();
        float f_ang=mSeekBarAngle.getFloatValue();
        float f_h=mSeekBarHeight.getFloatValue();
        CADModel.CADModelSolidCylinder cadModelSolidCylinder=new CADModel.CADModelSolidCylinder();
        cadModelSolidCylinder.mFloatAngle=f_ang;
        cadModelSolidCylinder.mFloatRadius=f_r;
        cadModelSolidCylinder.mFloatHeight=f_h;

        // Called before serialising, so whatever the base class writes into the model is part of
        // the JSON.
        getbasemodel(cadModelSolidCylinder);

        Gson gson=new Gson();
        CADModel.CADModelEditor cadModelEditor=new CADModel.CADModelEditor();
        cadModelEditor.mModelType=ModelType.MODEL_TYPE_SOLID_CYLINDER;
        cadModelEditor.mStringParameter=gson.toJson(cadModelSolidCylinder);
        // The tag comes from the last updateproperty call, so edits made before any load carry the
        // base class's default tag.
        mListener.onModelEditorObjectEdit(mIntTag,cadModelEditor);
    }
    /**
     * The object must be a CADModelSolidCylinder or the cast throws ClassCastException. The tag is
     * stored first, and the seek bars and the base properties are then filled from the model.
     */
    @Override
    public void updateproperty(Object object,int intTag) {
        CADModel.CADModelSolidCylinder cadModelSolidCylinder=(CADModel.CADModelSolidCylinder) object;
        mIntTag=intTag;
        mSeekBarRadius.initialValue(cadModelSolidCylinder.mFloatRadius);
        mSeekBarHeight.initialValue(cadModelSolidCylinder.mFloatHeight);
        mSeekBarAngle.initialValue(cadModelSolidCylinder.mFloatAngle);
        initialbasemodel(cadModelSolidCylinder);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement
        // CADModelEditorObjectEditListener.
        mListener=(CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so editcylinder works only while the fragment is attached.
        mListener=null;
    }
}
