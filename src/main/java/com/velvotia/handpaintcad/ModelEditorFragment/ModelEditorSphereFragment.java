/*
 * Edits a sphere's radius and three angles through four input seek bars, sending the whole sphere
 * to the host as JSON each time any bar changes. updateproperty seeds the bars from a
 * CADModelSolidSphere and records the object id in mIntTag. editsphere later reads all four bars
 * back, lets getbasemodel add to the object, and reports it through mListener under that id.
 * onCreateView must run before updateproperty, because it binds the bars that both methods use.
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

public class ModelEditorSphereFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mSeekBarRadius;
    private CADInputSeekBar mSeekBarAngle1;
    private CADInputSeekBar mSeekBarAngle2;
    private CADInputSeekBar mSeekBarAngle3;

    public ModelEditorSphereFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static ModelEditorSphereFragment newInstance(String param1, String param2) {
        // Arguments go through the Bundle so they survive the framework recreating the fragment;
        // onCreate copies them into fields.
        ModelEditorSphereFragment fragment = new ModelEditorSphereFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_editor_sphere, container, false);
        // The generic findViewById infers CADInputSeekBar from the field type, so no cast is
        // written here.
        mSeekBarRadius = view.findViewById(R.id.seekBarModelEditorSphereRadius);
        mSeekBarAngle1 = view.findViewById(R.id.seekBarModelEditorSphereAngle1);
        mSeekBarAngle2 = view.findViewById(R.id.seekBarModelEditorSphereAngle2);
        mSeekBarAngle3 = view.findViewById(R.id.seekBarModelEditorSphereAngle3);
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekbar, float value) {
                // Every bar, and the base widgets given to preinitial, share this listener; only
                // live changes trigger an edit, while Cancel and OK are ignored.
                editsphere();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekbar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekbar, float value) {

            }
        };
        mSeekBarRadius.setListener(listener);
        mSeekBarAngle1.setListener(listener);
        mSeekBarAngle2.setListener(listener);
        mSeekBarAngle3.setListener(listener);
        preinitial((LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty), listener);
        return view;
    }

    /**
     * Rebuilds the sphere from all four bars rather than only the one that moved, so each event is
     * a complete snapshot; moving Angle2, for example, also resends the current radius, Angle1 and
     * Angle3.
     */
    private void editsphere() {
        float radiusvalue = mSeekBarRadius.getFloatValue();
        float angle1value = mSeekBarAngle1.getFloatValue();
        float angle2value = mSeekBarAngle2.getFloatValue();
        float angle3value = mSeekBarAngle3.getFloatValue();
        CADModel.CADModelSolidSphere sphere = new CADModel.CADModelSolidSphere();
        sphere.mFloatAngle1 = angle1value;
        sphere.mFloatAngle2 = angle2value;
        sphere.mFloatAngle3 = angle3value;
        sphere.mFloatRadius = radiusvalue;
        // getbasemodel runs before toJson, so its writes to sphere are serialized with the rest.
        getbasemodel(sphere);
        Gson gson = new Gson();
        CADModel.CADModelEditor event = new CADModel.CADModelEditor();
        event.mModelType = ModelType.MODEL_TYPE_SOLID_SPHERE;
        event.mStringParameter = gson.toJson(sphere);
        mListener.onModelEditorObjectEdit(mIntTag, event);
    }

    @Override
    public void updateproperty(Object property, int intObjId) {
        // Throws ClassCastException if property is not a CADModelSolidSphere; the id stored in
        // mIntTag identifies the sphere in every later edit event.
        CADModel.CADModelSolidSphere sphere = (CADModel.CADModelSolidSphere) property;
        mIntTag = intObjId;
        mSeekBarRadius.initialValue(sphere.mFloatRadius);
        mSeekBarAngle1.initialValue(sphere.mFloatAngle1);
        mSeekBarAngle2.initialValue(sphere.mFloatAngle2);
        mSeekBarAngle3.initialValue(sphere.mFloatAngle3);
        initialbasemodel(sphere);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host activity to implement CADModelEditorObjectEditListener, otherwise the
        // cast throws; editsphere depends on this field staying set until onDetach clears it.
        mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
