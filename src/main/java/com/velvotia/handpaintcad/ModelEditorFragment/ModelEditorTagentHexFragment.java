/*
 * Edits a tangent-hex surface through two seek bars, one for size and one for count. Any change on
 * either bar builds a fresh CADModelSurfaceTagentHex from both bars' current values plus the
 * stored direction. The inherited getbasemodel then fills it in, and it is serialized to JSON and
 * sent to the host under MODEL_TYPE_SURFACE_TAGENTHEX. updateproperty loads a model into the bars
 * and direction fields, and it must run before edits so that the tag and direction are set.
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

public class ModelEditorTagentHexFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mSeekBarSize;
    private CADInputSeekBar mSeekBarNum;
    /**
     * The direction has no control in this fragment; updateproperty copies it from the incoming
     * model and each edit passes it through unchanged.
     */
    float mDirX,mDirY,mDirZ;

    public static ModelEditorTagentHexFragment newInstance(String param1, String param2) {
        ModelEditorTagentHexFragment fragment = new ModelEditorTagentHexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ModelEditorTagentHexFragment() {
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
        View view= inflater.inflate(R.layout.fragment_model_editor_tagenthex, container, false);
        mSeekBarNum=(CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorTagentHexNum);
        mSeekBarSize=(CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorTagentHexSize);
        // Both bars share this listener and it rebuilds the model from every bar, so the result
        // does not depend on which bar moved.
        CADInputSeekBarListener listener=new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float v) {
                float fsize=mSeekBarSize.getFloatValue();
                float fnum=mSeekBarNum.getFloatValue();
                CADModel.CADModelSurfaceTagentHex hex=new CADModel.CADModelSurfaceTagentHex();
                // The float count is cast to int, which truncates toward zero, so a bar value of
                // 3.7 becomes 3.
                hex.mIntNum=(int)fnum;
                hex.mFloatSize=fsize;
                hex.mDirX=mDirX;
                hex.mDirY=mDirY;
                hex.mDirZ=mDirZ;
                // getbasemodel runs after this fragment's own fields are set and before
                // serialization, so whatever it adds is part of the JSON.
                getbasemodel(hex);
                Gson gson=new Gson();
                CADModel.CADModelEditor model=new CADModel.CADModelEditor();
                model.mModelType= ModelType.MODEL_TYPE_SURFACE_TAGENTHEX;
                model.mStringParameter=gson.toJson(hex);
                mListener.onModelEditorObjectEdit(mIntTag,model);
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float v) {

            }
        };
        mSeekBarSize.setListener(listener);
        mSeekBarNum.setListener(listener);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.linearlayoutmodelproperty);
        // preinitial gets the same listener, so controls built into the shared property layout
        // trigger the same rebuild-and-send path.
        preinitial(linearLayout,listener);
        return view;
    }

    @Override
    public void updateproperty(Object object,int tag){
        // The bars are set from the model first, then the tag and direction are stored, and
        // initialbasemodel receives the same object.
        CADModel.CADModelSurfaceTagentHex triangle = (CADModel.CADModelSurfaceTagentHex) object;
        mSeekBarSize.initialValue(triangle.mFloatSize);
        mSeekBarNum.initialValue(triangle.mIntNum);
        mDirX=triangle.mDirX;
        mDirY=triangle.mDirY;
        mDirZ=triangle.mDirZ;
        mIntTag = tag;
        initialbasemodel(triangle);
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The host context must implement CADModelEditorObjectEditListener, or this cast throws
        // ClassCastException.
        mListener= (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        mListener=null;
    }
}
