/*
 * Edits a solid pyramid's width, length and height through three seek bars and reports every
 * change to the host as JSON. updateproperty fills the bars from a model, passes it to the
 * inherited initialbasemodel and stores the object's tag. After that, a change on any bar rebuilds
 * a complete pyramid model from all three bars and sends it through onModelEditorObjectEdit. The
 * same listener also goes to the inherited preinitial along with the property layout.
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
 * Use the {@link ModelEditorPyramidFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditorPyramidFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mSeekBarHeight;
    private CADInputSeekBar mSeekBarWidth;
    private CADInputSeekBar mSeekBarLength;

    public ModelEditorPyramidFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorPyramidFragment.
     */
    public static ModelEditorPyramidFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments bundle so onCreate can read them back after the
        // fragment is recreated.
        ModelEditorPyramidFragment fragment = new ModelEditorPyramidFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_editor_pyramid, container, false);
        mSeekBarHeight = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorPyramidHeight);
        mSeekBarLength = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorPyramidLength);
        mSeekBarWidth = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorPyramidWidth);
        CADInputSeekBarListener mymultiseekbarlistener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {

            }

            // All three bars are read on every change, not just the one that moved. If height is
            // dragged to 4 while length and width read 2 and 3, the model sent is 2 by 3 by 4.
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value) {
                float height = mSeekBarHeight.getFloatValue();
                float length = mSeekBarLength.getFloatValue();
                float width = mSeekBarWidth.getFloatValue();
                CADModel.CADModelSolidPyramid model = new CADModel.CADModelSolidPyramid();
                model.mFloatWidth = width;
                model.mFloatLength = length;
                model.mFloatHeight = height;
                // The inherited getbasemodel runs on the model before serialization, so it works
                // on the object that becomes the JSON.
                getbasemodel(model);
                Gson gson = new Gson();//使用Gson进行序列化
                CADModel.CADModelEditor editor = new CADModel.CADModelEditor();
                editor.mModelType = ModelType.MODEL_TYPE_SOLID_PYRAMID;
                editor.mStringParameter = gson.toJson(model);
                // mIntTag names the edited object for the listener. It is the index given to the
                // last updateproperty call.
                mListener.onModelEditorObjectEdit(mIntTag,editor);
            }
        };
        this.mSeekBarWidth.setListener(mymultiseekbarlistener);
        this.mSeekBarLength.setListener(mymultiseekbarlistener);
        this.mSeekBarHeight.setListener(mymultiseekbarlistener);
        LinearLayout layout = (LinearLayout)view.findViewById(R.id.linearlayoutmodelproperty);
        // This same listener is handed to the inherited preinitial, so changes it routes there
        // also rebuild and re-send the pyramid.
        preinitial(layout,mymultiseekbarlistener);
        return view;
    }

    @Override
    public void updateproperty(Object property,int index)
    {
        CADModel.CADModelSolidPyramid model = (CADModel.CADModelSolidPyramid)property;
        this.mSeekBarWidth.initialValue(model.mFloatWidth);
        this.mSeekBarLength.initialValue(model.mFloatLength);
        this.mSeekBarHeight.initialValue(model.mFloatHeight);
        initialbasemodel(model);
        // Here the tag is stored after initialbasemodel, while the plane and helix editors store
        // it before.
        this.mIntTag = index;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement the listener
        // interface. The reference is valid only until onDetach clears it.
        mListener = (CADModelEditorObjectEditListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
