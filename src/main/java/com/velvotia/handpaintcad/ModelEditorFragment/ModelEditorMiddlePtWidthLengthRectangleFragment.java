/*
 * Edits a rectangle surface described by a length, a width and two direction values. After
 * onCreateView binds the length and width seek bars, the host calls updateproperty to load an
 * existing CADModelSurfaceMiddlePtWidthLengthRectangle and its tag. Every later seek bar change
 * builds a fresh model from both bars plus the stored directions. The handler serializes that
 * model with Gson into a CADModelEditor and sends it to the host listener under the loaded tag.
 * The host is picked up in onAttach and must implement CADModelEditorObjectEditListener.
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
 * Use the {@link ModelEditorMiddlePtWidthLengthRectangleFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditorMiddlePtWidthLengthRectangleFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The direction values have no control on screen. They are copied from the loaded model in
     * updateproperty and written back into every emitted model, so an edit never resets them.
     * Before any load they hold the int default 0.
     */
    private int mIntHeightDir;
    private int mIntWidthDir;

    /**
     * Both bars are bound in onCreateView and are null until then, so updateproperty must not run
     * before the view exists.
     */
    private CADInputSeekBar mSeekBarLength, mSeekBarWidth;

    public ModelEditorMiddlePtWidthLengthRectangleFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument bundle, which survives fragment re-creation; onCreate
     * reads them back.
     */
    public static ModelEditorMiddlePtWidthLengthRectangleFragment newInstance(String param1, String param2) {
        ModelEditorMiddlePtWidthLengthRectangleFragment fragment = new ModelEditorMiddlePtWidthLengthRectangleFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_model_editor_middleptwidthlengthrectangle, container, false);
        mSeekBarLength = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorRectangleA);
        mSeekBarWidth = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorRectangleB);

        // One listener serves both bars. It ignores which bar fired and the value passed in, and
        // reads both bars instead, so each emitted model carries the current length and width
        // together. For example, dragging width to 3 while length reads 5 emits length 5 and width
        // 3.
        CADInputSeekBarListener inputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float floatValue) {
                //今后每次更新，都要考虑两个参数!!
                float fB = mSeekBarWidth.getFloatValue();
                float fA = mSeekBarLength.getFloatValue();
                CADModel.CADModelSurfaceMiddlePtWidthLengthRectangle model = new CADModel.CADModelSurfaceMiddlePtWidthLengthRectangle();
                model.mFloatLength = fA;
                model.mFloatWidth = fB;
                model.mWidthDir = mIntWidthDir;
                model.mHeightDir = mIntHeightDir;
                // Runs after the rectangle fields are set and before serialization, so whatever it
                // writes onto the model is part of the JSON.
                getbasemodel(model);
                Gson gson = new Gson();
                CADModel.CADModelEditor editor = new CADModel.CADModelEditor();
                editor.mModelType = ModelType.MODEL_TYPE_SURFACE_MIDDLEPTWIDTHLENGTHRECTANGEL;
                // The model type constant travels beside the JSON string, so the two together
                // identify what the string holds.
                editor.mStringParameter = gson.toJson(model);

                // mIntTag is the tag passed to the last updateproperty call, sent back unchanged.
                mListener.onModelEditorObjectEdit(mIntTag, editor);
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float floatValue) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float floatValue) {

            }
        };
        mSeekBarLength.setListener(inputSeekBarListener);
        mSeekBarWidth.setListener(inputSeekBarListener);

        // The common property area is passed to preinitial together with the same listener the two
        // bars use.
        LinearLayout linearLayoutmodelproperty = (LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty);
        preinitial(linearLayoutmodelproperty, inputSeekBarListener);

        return view;
    }

    @Override
    public void updateproperty(final Object pObject, final int intTag) {
        CADModel.CADModelSurfaceMiddlePtWidthLengthRectangle modelSurfaceRectangle = (CADModel.CADModelSurfaceMiddlePtWidthLengthRectangle) pObject;
        mSeekBarWidth.initialValue(modelSurfaceRectangle.mFloatWidth);
        mSeekBarLength.initialValue(modelSurfaceRectangle.mFloatLength);
        //需要记录坐标系！！！
        mIntHeightDir = modelSurfaceRectangle.mHeightDir;
        mIntWidthDir = modelSurfaceRectangle.mWidthDir;
        mIntTag = intTag;
        initialbasemodel(modelSurfaceRectangle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement CADModelEditorObjectEditListener, otherwise this cast
        // throws ClassCastException during attach.
        mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the host; change events after
        // this point have no listener to reach.
        mListener = null;
    }
}
