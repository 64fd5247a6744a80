/*
 * Edits a rectangle anchored at a start point, showing its length and width on two seek bars and
 * sending the full model to the host as JSON whenever either bar moves. updateproperty seeds the
 * bars, caches the width and height directions in fields and records the object id. The shared
 * change listener rebuilds a CADModelSurfaceStartPtWidthLengthRectangle from both bars plus those
 * cached directions, lets getbasemodel add to it, and reports it through mListener. No control
 * here edits the directions, so they pass through unchanged from the model last given to
 * updateproperty.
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
 * Use the {@link ModelEditorStartPtWidthLengthRectangleFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class ModelEditorStartPtWidthLengthRectangleFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface{
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private CADInputSeekBar mSeekBarWidth;
    private CADInputSeekBar mSeekBarLength;
    /**
     * Both are 0 until updateproperty copies them from the model; each edit event resends them
     * exactly as they were.
     */
    private int mIntWidthDir;
    private int mIntHeightDir;
    public ModelEditorStartPtWidthLengthRectangleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static ModelEditorStartPtWidthLengthRectangleFragment newInstance(String param1, String param2) {
        // The Bundle keeps both strings across fragment recreation; onCreate copies them into
        // mParam1 and mParam2.
        ModelEditorStartPtWidthLengthRectangleFragment fragment = new ModelEditorStartPtWidthLengthRectangleFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_editor_startptwidthlengthrectangle, container, false);
        // As in the plain rectangle panel, length is bound to the A bar and width to the B bar.
        mSeekBarLength = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorRectangleA);
        mSeekBarWidth = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorRectangleB);
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekbar, float value) {
                // Reads both bars whichever one fired, so each event carries the current length
                // and width together.
                float widthvalue = mSeekBarWidth.getFloatValue();
                float lengthvalue = mSeekBarLength.getFloatValue();
                CADModel.CADModelSurfaceStartPtWidthLengthRectangle value1 = new CADModel.CADModelSurfaceStartPtWidthLengthRectangle();
                value1.mFloatLength = lengthvalue;
                value1.mFloatWidth = widthvalue;
                value1.mWidthDir = mIntWidthDir;
                value1.mHeightDir = mIntHeightDir;
                // getbasemodel runs before toJson, so whatever it writes into value1 is serialized
                // too.
                getbasemodel(value1);
                Gson gson = new Gson();
                CADModel.CADModelEditor event = new CADModel.CADModelEditor();
                event.mModelType = ModelType.MODEL_TYPE_SURFACE_STARTPTWIDTHLENGTHRECTANGEL;
                event.mStringParameter = gson.toJson(value1);
                mListener.onModelEditorObjectEdit(mIntTag, event);
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekbar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekbar, float value) {

            }
        };
        mSeekBarLength.setListener(listener);
        mSeekBarWidth.setListener(listener);
        preinitial((LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty), listener);
        return view;
    }
    /**
     * The parameter named mIntTag hides the inherited field, which is why the assignment below
     * needs this; without it the field would keep its old value and edits would go out under the
     * wrong id.
     */
    @Override
    public void updateproperty(Object property, int mIntTag) {
        CADModel.CADModelSurfaceStartPtWidthLengthRectangle rectangle = (CADModel.CADModelSurfaceStartPtWidthLengthRectangle) property;
        mSeekBarWidth.initialValue(rectangle.mFloatWidth);
        mSeekBarLength.initialValue(rectangle.mFloatLength);
        mIntWidthDir = rectangle.mWidthDir;
        mIntHeightDir = rectangle.mHeightDir;
        this.mIntTag = mIntTag;
        initialbasemodel(rectangle);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity implements
        // CADModelEditorObjectEditListener.
        mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
