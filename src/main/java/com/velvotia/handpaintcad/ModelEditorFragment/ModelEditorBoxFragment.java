/*
 * Edits a solid cube's length, width and height through three seek bars. updateproperty stores the
 * tag, loads the bars from the given cube and passes the cube to initialbasemodel. After that, any
 * bar change rebuilds a complete cube from the current values of all three bars. getbasemodel then
 * receives the cube, and it is sent to the host listener as JSON. The host is obtained in onAttach
 * and cleared in onDetach.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

public class ModelEditorBoxFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface
{
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mSeekBarLength, mSeekBarWidth, mSeekBarHeight;
    private static final String TAG = "Box模型工具栏";
    public ModelEditorBoxFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorBoxFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static ModelEditorBoxFragment newInstance(String param1, String param2)
    {
        ModelEditorBoxFragment fragment = new ModelEditorBoxFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_model_editor_box, container, false);
        Log.i(TAG, "创建box工具栏");
        mSeekBarLength = (CADInputSeekBar)rootView.findViewById(R.id.seekBarModelEditorBoxLength);
        mSeekBarWidth = (CADInputSeekBar)rootView.findViewById(R.id.seekBarModelEditorBoxWidth);
        mSeekBarHeight = (CADInputSeekBar)rootView.findViewById(R.id.seekBarModelEditorBoxHeight);

        // A single listener serves all three bars and ignores both which bar moved and the value
        // passed in. editbox always re-reads every bar, so each cube sent carries all three
        // current dimensions even when only one changed.
        CADInputSeekBarListener mCADInputSeekBarListener = new CADInputSeekBarListener()
        {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value)
            {
                ModelEditorBoxFragment.this.editbox();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value)
            {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value)
            {

            }
        };


        mSeekBarLength.setListener(mCADInputSeekBarListener);
        mSeekBarHeight.setListener(mCADInputSeekBarListener);
        mSeekBarWidth.setListener(mCADInputSeekBarListener);

        LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.linearlayoutmodelproperty);
       // The same listener is handed to preinitial with the property layout, so any control it
       // wires to the listener also triggers editbox.
       this.preinitial(linearLayout, mCADInputSeekBarListener);
        return rootView;
    }
    /**
     * Example: bars at width 2, length 3 and height 1 give a cube with exactly those fields.
     * getbasemodel receives it before Gson turns it into the MODEL_TYPE_SOLID_CUBE parameter
     * string.
     */
    private void  editbox()
    {
        float tWidth = mSeekBarWidth.getFloatValue();
        float tLength= mSeekBarLength.getFloatValue();
        float tHeight = mSeekBarHeight.getFloatValue();

        CADModel.CADModelSolidCube aModel = new CADModel.CADModelSolidCube();
        aModel.mFloatHeight = tHeight;
        aModel.mFloatLength = tLength;
        aModel.mFloatWidth = tWidth;
        this.getbasemodel(aModel);

        Gson mGson = new Gson();
        CADModel.CADModelEditor mCADModelEditor = new CADModel.CADModelEditor();
        mCADModelEditor.mModelType = ModelType.MODEL_TYPE_SOLID_CUBE;
        mCADModelEditor.mStringParameter = mGson.toJson(aModel);
        // mIntTag comes from the last updateproperty call and tells the host which object the edit
        // belongs to.
        this.mListener.onModelEditorObjectEdit(mIntTag, mCADModelEditor);
    }
    @Override
    public void updateproperty(Object aModel, int aTag)
    {
        mIntTag = aTag;

        // The cast throws ClassCastException if the object passed in is not a CADModelSolidCube.
        CADModel.CADModelSolidCube amodel =  (CADModel.CADModelSolidCube)aModel;

        mSeekBarWidth.initialValue(amodel.mFloatWidth);
        mSeekBarHeight.initialValue(amodel.mFloatHeight);
        // initialValue sets each bar to the cube's stored dimension, so the next edit starts from
        // the model's current size.
        mSeekBarLength.initialValue(amodel.mFloatLength);

        this.initialbasemodel(amodel);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the host as the edit listener. An activity that does not implement
        // CADModelEditorObjectEditListener makes this cast throw.
        this.mListener = ((CADModelEditorObjectEditListener) context);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        this.mListener = null;
    }
}
