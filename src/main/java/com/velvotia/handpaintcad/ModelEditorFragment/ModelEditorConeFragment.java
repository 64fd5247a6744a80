/*
 * Edits a cone solid through four seek bars: angle, height, top radius and bottom radius.
 * updateproperty loads an existing cone's values into the bars and stores its tag. Any live change
 * on a bar rebuilds a complete CADModelSolidCone from the current bar values, adds the
 * base-fragment properties, serializes it to JSON inside a CADModelEditor tagged as a cone, and
 * sends it to the host listener. updateproperty and onAttach must both have run before a bar is
 * moved, because updatemodel needs mIntTag and mListener.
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
 * Use the {@link ModelEditorConeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditorConeFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mSeekBarAngle;
    private CADInputSeekBar mSeekBarHeight;
    private CADInputSeekBar mSeekBarTopRadius;
    private CADInputSeekBar mSeekBarBottomRadius;

    public ModelEditorConeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorConeFragment.
     */
    public static ModelEditorConeFragment newInstance(String param1, String param2) {
        ModelEditorConeFragment fragment = new ModelEditorConeFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_editor_cone, container, false);


        mSeekBarAngle = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorConeAngle);
        mSeekBarHeight = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorConeHeight);
        mSeekBarTopRadius = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorConeTopR);
        mSeekBarBottomRadius = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorConeBottomR);

        // Only the live change callback pushes an edit, so the model is resent on each change
        // step; Cancel and OK do nothing here.
        final CADInputSeekBarListener seeListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float v) {
                updatemodel();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float v) {
            }
        };

        mSeekBarAngle.setListener(seeListener);
        mSeekBarBottomRadius.setListener(seeListener);
        mSeekBarTopRadius.setListener(seeListener);
        mSeekBarHeight.setListener(seeListener);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty);
        // preinitial receives the property container together with the same seek-bar listener.
        preinitial(linearLayout, seeListener);
        return view;
    }

    /**
     * Builds a new cone from all four current bar values instead of patching a stored model, so
     * each edit carries the full geometry.
     */
    private void updatemodel() {
        float height = mSeekBarHeight.getFloatValue();
        float angle = mSeekBarAngle.getFloatValue();
        float t = mSeekBarTopRadius.getFloatValue();
        float b = mSeekBarBottomRadius.getFloatValue();

        CADModel.CADModelSolidCone cadModelSolidCone = new CADModel.CADModelSolidCone();

        cadModelSolidCone.mFloatAngle = angle;
        cadModelSolidCone.mFloatBottomRadius = b;
        cadModelSolidCone.mFloatTopRadius = t;
        cadModelSolidCone.mFloatHeight = height;

        // getbasemodel runs before serialization, so whatever it sets on the cone is part of the
        // JSON.
        getbasemodel(cadModelSolidCone);

        Gson gson = new Gson();

        CADModel.CADModelEditor cadModelEditor = new CADModel.CADModelEditor();
        cadModelEditor.mModelType = ModelType.MODEL_TYPE_SOLID_CONE;
        // The receiver gets the model type plus the Gson JSON of the cone's fields; both must
        // agree on the CADModelSolidCone field names.
        cadModelEditor.mStringParameter = gson.toJson(cadModelSolidCone);

        // mIntTag, stored by updateproperty, tells the listener which object the edit applies to.
        mListener.onModelEditorObjectEdit(mIntTag, cadModelEditor);
    }

    @Override
    public void updateproperty(Object o, int tag) {
        CADModel.CADModelSolidCone cadModelSolidCone = (CADModel.CADModelSolidCone) o;
        mSeekBarBottomRadius.initialValue(cadModelSolidCone.mFloatBottomRadius);
        mSeekBarTopRadius.initialValue(cadModelSolidCone.mFloatTopRadius);
        mSeekBarHeight.initialValue(cadModelSolidCone.mFloatHeight);
        mSeekBarAngle.initialValue(cadModelSolidCone.mFloatAngle);

        // Loads the properties handled by the base fragment, the counterpart of getbasemodel in
        // updatemodel.
        initialbasemodel(cadModelSolidCone);

        // The tag is kept so that later updatemodel calls address this same cone.
        this.mIntTag = tag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity must implement CADModelEditorObjectEditListener, otherwise this cast
        // throws ClassCastException.
        mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; updatemodel needs mListener, so an edit after this point would fail.
        mListener = null;
    }
}
