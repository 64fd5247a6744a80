/*
 * Editing panel for a CADModelSurfaceFunctionSurface: four seek bars set the start and end of the
 * U and V ranges, and three formula views hold the X, Y and Z expressions. updateproperty loads an
 * existing model and its tag into these controls. After that, any slider change or finished
 * formula input calls editbox, which reads every control, serialises the result with Gson and
 * passes it with the tag to the host listener. onCreateView must run before updateproperty,
 * because the controls are looked up there, and the listener is set only between onAttach and
 * onDetach.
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
import com.velvotia.handpaintcad.BaseUI.CADFormulaInputView;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class ModelEditorFunctionSurfaceFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "函数曲面模型工具栏";

    private String mParam1;
    private String mParam2;

    /**
     * These four bars and the three formula views are the whole editable state; editbox reads them
     * fresh on every edit instead of caching values.
     */
    private CADInputSeekBar mSeekBarStartU;
    private CADInputSeekBar mSeekBarEndU;
    private CADInputSeekBar mSeekBarStartV;
    private CADInputSeekBar mSeekBarEndV;
    private CADFormulaInputView mCADFormulaInputViewX;
    private CADFormulaInputView mCADFormulaInputViewY;
    private CADFormulaInputView mCADFormulaInputViewZ;

    /**
     * The platform recreates fragments through this no-argument constructor, so any setup must
     * come from the arguments bundle.
     */
    public ModelEditorFunctionSurfaceFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments bundle, which the platform keeps across recreation;
     * onCreate reads them back.
     */
    public static ModelEditorFunctionSurfaceFragment newInstance(String param1, String param2) {
        ModelEditorFunctionSurfaceFragment fragment = new ModelEditorFunctionSurfaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor, and then both
        // fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_model_editor_functionsurface, container, false);
        Log.i(TAG,"创建box工具栏");
        mSeekBarStartU=v.findViewById(R.id.seekBarModelEditorFunctionSurfaceStartU);
        mSeekBarEndU=v.findViewById(R.id.seekBarModelEditorFunctionSurfaceEndU);
        mSeekBarStartV=v.findViewById(R.id.seekBarModelEditorFunctionSurfaceStartV);
        mSeekBarEndV=v.findViewById(R.id.seekBarModelEditorFunctionSurfaceEndV);
        mCADFormulaInputViewX=v.findViewById(R.id.cadFormulaInputViewX);
        mCADFormulaInputViewY=v.findViewById(R.id.cadFormulaInputViewY);
        mCADFormulaInputViewZ=v.findViewById(R.id.cadFormulaInputViewZ);

        // One listener serves all four seek bars. Only a value change rebuilds and sends the
        // model, so edits reach the host live while the slider moves; cancel and OK do nothing.
        CADInputSeekBarListener CADSeekBarListener = new CADInputSeekBarListener() {
            @Override//改变
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float f) {
                editbox();
            }
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float f) {

            }
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float f) {

            }
        };
        mSeekBarStartU.setListener(CADSeekBarListener);
        mSeekBarEndU.setListener(CADSeekBarListener);
        mSeekBarStartV.setListener(CADSeekBarListener);
        mSeekBarEndV.setListener(CADSeekBarListener);

        // Formula edits are sent only when an input view reports that input is finished, not on
        // every keystroke.
        CADFormulaInputView.CADFormulaInputViewListener mCADFormulaInputViewListener=new CADFormulaInputView.CADFormulaInputViewListener() {
            @Override
            public void finishinput() {
                editbox();
            }
        };
        mCADFormulaInputViewX.setListener(mCADFormulaInputViewListener);
        mCADFormulaInputViewY.setListener(mCADFormulaInputViewListener);
        mCADFormulaInputViewZ.setListener(mCADFormulaInputViewListener);

        LinearLayout linearLayout=v.findViewById(R.id.linearlayoutmodelproperty);
        // The same seek-bar listener is handed to preinitial along with the property container.
        preinitial(linearLayout,CADSeekBarListener);
        return v;
    }



    /**
     * Builds a complete surface from the current control values rather than a change set, so the
     * host always gets the full parameter state. For example, U from 0 to 6.28 and V from 0 to
     * 3.14 give a model with those four bounds plus the three formula strings as they stand.
     */
    private void editbox()
    {
        float startU=mSeekBarStartU.getFloatValue();
        float endU=mSeekBarEndU.getFloatValue();
        float startV=mSeekBarStartV.getFloatValue();
        float endV=mSeekBarEndV.getFloatValue();

        CADModel.CADModelSurfaceFunctionSurface mCADModelSurfaceFunctionSurface=new CADModel.CADModelSurfaceFunctionSurface();
        mCADModelSurfaceFunctionSurface.mFloatStartU=startU;
        mCADModelSurfaceFunctionSurface.mFloatEndU=endU;
        mCADModelSurfaceFunctionSurface.mFloatStartV=startV;
        mCADModelSurfaceFunctionSurface.mFloatEndV=endV;
        mCADModelSurfaceFunctionSurface.mStringXUV=mCADFormulaInputViewX.getformula();
        mCADModelSurfaceFunctionSurface.mStringYUV=mCADFormulaInputViewY.getformula();
        mCADModelSurfaceFunctionSurface.mStringZUV=mCADFormulaInputViewZ.getformula();

        // Runs before serialisation, so whatever getbasemodel writes onto the object ends up in
        // the JSON.
        getbasemodel(mCADModelSurfaceFunctionSurface);

        Gson gson=new Gson();
        CADModel.CADModelEditor mCADModelEditor=new CADModel.CADModelEditor();
        mCADModelEditor.mModelType= ModelType.MODEL_TYPE_SURFACE_FUNCTIONSURFACE;
        mCADModelEditor.mStringParameter=gson.toJson(mCADModelSurfaceFunctionSurface);

        // mIntTag identifies the edited object and comes from the last updateproperty call.
        // mListener is non-null only between onAttach and onDetach, so edits must happen while the
        // fragment is attached.
        mListener.onModelEditorObjectEdit(mIntTag,mCADModelEditor);
    }

    /**
     * Loads an existing surface into the controls. o must be a CADModelSurfaceFunctionSurface, or
     * the cast throws ClassCastException.
     */
    @Override
    public void updateproperty(Object o, int tag) {
        mIntTag=tag;

        CADModel.CADModelSurfaceFunctionSurface mCADModelSurfaceFunctionSurface=(CADModel.CADModelSurfaceFunctionSurface) o;

        mSeekBarStartU.initialValue(mCADModelSurfaceFunctionSurface.mFloatStartU);
        mSeekBarEndU.initialValue(mCADModelSurfaceFunctionSurface.mFloatEndU);
        mSeekBarStartV.initialValue(mCADModelSurfaceFunctionSurface.mFloatStartV);
        mSeekBarEndV.initialValue(mCADModelSurfaceFunctionSurface.mFloatEndV);
        mCADFormulaInputViewX.initialformula(mCADModelSurfaceFunctionSurface.mStringXUV);
        mCADFormulaInputViewY.initialformula(mCADModelSurfaceFunctionSurface.mStringYUV);
        mCADFormulaInputViewZ.initialformula(mCADModelSurfaceFunctionSurface.mStringZUV);

        initialbasemodel(mCADModelSurfaceFunctionSurface);
    }

    /**
     * The host context must implement CADModelEditorObjectEditListener, or the cast here throws
     * ClassCastException on attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener=(CADModelEditorObjectEditListener) context;

    }
    /**
     * The listener is cleared so the fragment keeps no reference to the host it has left.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener=null;

    }
}
