/*
 * Edits a function-curve surface model: three formula strings for X, Y and Z, and a start and end
 * value of T from two seek bars. Both kinds of input funnel into editbox. editbox reads every
 * widget, builds a new CADModelSurfaceFunctionCurve, adds the base-class fields through
 * getbasemodel, serializes it with Gson and sends it with the stored tag to mListener. The formula
 * views report only when finishinput fires, while the seek bars report on every change.
 * updateproperty loads all five values from an existing model.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.CADModel.CADModelEditor;
import com.velvotia.handpaintcad.Base.CADModel.CADModelSurfaceFunctionCurve;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADFormulaInputView;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class ModelEditorFunctionCurveFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    private final static String TAG = "函数曲线模型工具栏";
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADFormulaInputView mCADFormulaInputViewX;
    private CADFormulaInputView mCADFormulaInputViewY;
    private CADFormulaInputView mCADFormulaInputViewZ;

    private CADInputSeekBar mSeekBarStartT;
    private CADInputSeekBar mSeekBarEndT;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorFunctionCurveFragment.
     */
    public static ModelEditorFunctionCurveFragment newInstance(String param1, String param2) {
        ModelEditorFunctionCurveFragment fragment = new ModelEditorFunctionCurveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ModelEditorFunctionCurveFragment() {
        // Required empty public constructor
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
        View view = inflater.inflate(R.layout.fragment_model_editor_functioncurve,container,false);
        mCADFormulaInputViewX = (CADFormulaInputView)view.findViewById(R.id.cadFormulaInputViewXT);
        mCADFormulaInputViewY = (CADFormulaInputView)view.findViewById(R.id.cadFormulaInputViewYT);
        mCADFormulaInputViewZ = (CADFormulaInputView)view.findViewById(R.id.cadFormulaInputViewZT);

        mSeekBarStartT = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorFunctionCurveStartT);
        mSeekBarEndT = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorFunctionCurveEndT);

        // Only the change callback rebuilds the model. OK and cancel leave things as they are.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
                editbox();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {
            }
        };

        // One listener serves all three formula views. finishinput carries no value, so editbox
        // rereads every formula.
        CADFormulaInputView.CADFormulaInputViewListener listener = new CADFormulaInputView.CADFormulaInputViewListener() {
            @Override
            public void finishinput() {
                editbox();
            }
        };

        mCADFormulaInputViewX.setListener(listener);
        mCADFormulaInputViewY.setListener(listener);
        mCADFormulaInputViewZ.setListener(listener);

        mSeekBarStartT.setListener(cadInputSeekBarListener);
        mSeekBarEndT.setListener(cadInputSeekBarListener);

        LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.linearlayoutmodelproperty);
        // Hands the property container and the seek-bar listener to the base-class preinitial.
        preinitial(linearlayout,cadInputSeekBarListener);

        return view;
    }

    /**
     * Reads all five inputs on every call, so a change to any one of them resends the whole curve.
     * Start and end T are copied exactly as read; nothing here compares or orders them.
     */
    private void editbox(){
        float startt = mSeekBarStartT.getFloatValue();
        float endt = mSeekBarEndT.getFloatValue();

        CADModelSurfaceFunctionCurve cadModelSurfaceFunctionCurve = new CADModelSurfaceFunctionCurve();
        cadModelSurfaceFunctionCurve.mFloatStartT = startt;
        cadModelSurfaceFunctionCurve.mFloatEndT = endt;
        cadModelSurfaceFunctionCurve.mStringXT = mCADFormulaInputViewX.getformula();
        cadModelSurfaceFunctionCurve.mStringYT = mCADFormulaInputViewY.getformula();
        cadModelSurfaceFunctionCurve.mStringZT = mCADFormulaInputViewZ.getformula();

        // Adds the base-class fields to the same object before it is serialized.
        getbasemodel(cadModelSurfaceFunctionCurve);

        Gson stringgson = new Gson();
        String string = stringgson.toJson(cadModelSurfaceFunctionCurve);

        CADModelEditor newmodel = new CADModelEditor();
        newmodel.mModelType = ModelType.MODEL_TYPE_SURFACE_FUNCTIONCURVE;
        newmodel.mStringParameter = string;
        // The type constant MODEL_TYPE_SURFACE_FUNCTIONCURVE and the stored tag go out together
        // with the JSON.
        mListener.onModelEditorObjectEdit(mIntTag,newmodel);
    }

    @Override
    public void updateproperty(Object object, int intTag) {
        // The tag is stored before the widgets are loaded, so any edit fired during loading
        // already carries the new tag.
        mIntTag = intTag;

        CADModelSurfaceFunctionCurve cadModelSurfaceFunctionCurve = (CADModelSurfaceFunctionCurve)object;
        mSeekBarStartT.initialValue(cadModelSurfaceFunctionCurve.mFloatStartT);
        mSeekBarEndT.initialValue(cadModelSurfaceFunctionCurve.mFloatEndT);

        // initialformula puts each loaded string into its view. Edits made in a view reach editbox
        // only through finishinput.
        mCADFormulaInputViewX.initialformula(cadModelSurfaceFunctionCurve.mStringXT);
        mCADFormulaInputViewY.initialformula(cadModelSurfaceFunctionCurve.mStringYT);
        mCADFormulaInputViewZ.initialformula(cadModelSurfaceFunctionCurve.mStringZT);

        initialbasemodel(cadModelSurfaceFunctionCurve);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CADModelEditorObjectEditListener, or this cast throws
        // ClassCastException on attach.
        mListener = (CADModelEditorObjectEditListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared on detach so the fragment stops referencing the old host.
        mListener = null;
    }
}
