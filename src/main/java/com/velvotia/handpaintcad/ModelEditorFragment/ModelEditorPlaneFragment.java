/*
 * Edits a plane model's length and width through two seek bars and sends every change to the host
 * as JSON. updateproperty loads the model's values into the bars, stores the object's tag and
 * passes the model to the inherited initialbasemodel. After that, each change on either bar
 * rebuilds a complete plane model and forwards it through onModelEditorObjectEdit. The same change
 * listener is also given to the inherited preinitial.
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
 * Activities that contain this fragment must implement the
 * {@link CADModelEditorObjectEditListener} interface
 * to handle interaction events.
 * Use the {@link ModelEditorPlaneFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditorPlaneFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface{
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mSeekBarWidth;
    private CADInputSeekBar mSeekBarLength;

    public ModelEditorPlaneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorPlaneFragment.
     */
    public static ModelEditorPlaneFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments bundle so onCreate can read them back after the
        // fragment is recreated.
        ModelEditorPlaneFragment fragment = new ModelEditorPlaneFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_editor_plane, container, false);
        mSeekBarLength = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorPlaneLength);
        mSeekBarWidth = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorPlaneWidth);
        CADInputSeekBarListener mymultiseekbarlistener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {

            }

            // Both bars are read instead of using value, so the model always carries the current
            // length and width whichever bar moved. For example, dragging width to 3 while length
            // reads 5 sends length 5 and width 3.
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value) {

                float length = mSeekBarLength.getFloatValue();
                float width = mSeekBarWidth.getFloatValue();
                CADModel.CADModelSurfacePlane model = new CADModel.CADModelSurfacePlane();
                model.mFloatLength = length;
                model.mFloatWidth = width;
                // The inherited getbasemodel runs on the new model before it is turned into the
                // JSON string.
                getbasemodel(model);
                Gson gson = new Gson();//使用Gson进行序列化
                CADModel.CADModelEditor editor = new CADModel.CADModelEditor();
                editor.mModelType = ModelType.MODEL_TYPE_SURFACE_PLANE;
                editor.mStringParameter = gson.toJson(model);
                // mIntTag is the index last passed to updateproperty and tells the listener which
                // object this edit belongs to.
                mListener.onModelEditorObjectEdit(mIntTag,editor);
            }
        };
        this.mSeekBarWidth.setListener(mymultiseekbarlistener);
        this.mSeekBarLength.setListener(mymultiseekbarlistener);
        LinearLayout layout = (LinearLayout)view.findViewById(R.id.linearlayoutmodelproperty);
        // The property layout and this same listener go to the inherited preinitial, so any change
        // it routes to the listener also re-sends the plane model.
        preinitial(layout,mymultiseekbarlistener);
        return view;
    }

    @Override
    public void updateproperty(Object property,int index)
    {
        CADModel.CADModelSurfacePlane model = (CADModel.CADModelSurfacePlane)property;
        this.mSeekBarWidth.initialValue(model.mFloatWidth);
        this.mSeekBarLength.initialValue(model.mFloatLength);
        this.mIntTag = index;
        initialbasemodel(model);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement the listener
        // interface. onDetach clears the reference again.
        mListener = (CADModelEditorObjectEditListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
