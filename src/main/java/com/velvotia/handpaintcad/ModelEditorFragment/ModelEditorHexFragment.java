/*
 * Editing panel for a CADModelSurfaceHex, driven by two seek bars for size and count.
 * updateproperty loads an existing model into the sliders and keeps its direction and tag in
 * fields. Each later slider change builds a fresh CADModelSurfaceHex from both sliders plus that
 * stored direction, serialises it with Gson and hands it with the tag to the host listener set in
 * onAttach.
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

public class ModelEditorHexFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private CADInputSeekBar mSeekBarSize;
    private CADInputSeekBar mSeekBarNum;

    /**
     * These hold the direction components from the last loaded model. No control edits them, so
     * every model sent repeats them unchanged.
     */
    float mDirX;
    float mDirY;
    float mDirZ;

    public ModelEditorHexFragment() {
    }

    public static ModelEditorHexFragment newInstance(String param1, String param2) {
        ModelEditorHexFragment fragment = new ModelEditorHexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing when the bare constructor is used, and then both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_model_editor_hex, container, false);
        mSeekBarNum=v.findViewById(R.id.seekBarModelEditorHexNum);
        mSeekBarSize=v.findViewById(R.id.seekBarModelEditorHexSize);

        // The change handler rebuilds the whole surface from both sliders and the stored
        // direction, then sends it as JSON; cancel and OK do nothing.
        CADInputSeekBarListener CADSeekBarListener = new CADInputSeekBarListener() {
            @Override//改变
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float f) {

                float size=mSeekBarSize.getFloatValue();
                float num=mSeekBarNum.getFloatValue();

                CADModel.CADModelSurfaceHex mCADModelSurfaceHex=new CADModel.CADModelSurfaceHex();
                // The count is truncated toward zero, so a slider value of 5.7 gives 5.
                mCADModelSurfaceHex.mIntNum=(int)num;
                mCADModelSurfaceHex.mFloatSize=size;
                mCADModelSurfaceHex.mDirX=mDirX;
                mCADModelSurfaceHex.mDirY=mDirY;
                mCADModelSurfaceHex.mDirZ=mDirZ;

                // Called before serialisation, so whatever it writes onto the object is included
                // in the JSON.
                getbasemodel(mCADModelSurfaceHex);

                Gson mGson=new Gson();
                CADModel.CADModelEditor mCADModelEditor=new CADModel.CADModelEditor();
                mCADModelEditor.mModelType= ModelType.MODEL_TYPE_SURFACE_HEX;
                mCADModelEditor.mStringParameter=mGson.toJson(mCADModelSurfaceHex);

                mListener.onModelEditorObjectEdit(mIntTag,mCADModelEditor);
            }
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float f) {
            }
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float f) {

            }
        };
        mSeekBarSize.setListener(CADSeekBarListener);
        mSeekBarNum.setListener(CADSeekBarListener);

        LinearLayout linearLayout=v.findViewById(R.id.linearlayoutmodelproperty);

        preinitial(linearLayout,CADSeekBarListener);

        return v;
    }

    @Override
    public void updateproperty(Object o, int tag) {
        // o must be a CADModelSurfaceHex, or the cast throws ClassCastException.
        CADModel.CADModelSurfaceHex mCADModelSurfaceHex= (CADModel.CADModelSurfaceHex) o;

        mSeekBarSize.initialValue(mCADModelSurfaceHex.mFloatSize);
        mSeekBarNum.initialValue(mCADModelSurfaceHex.mIntNum);

        mDirX=mCADModelSurfaceHex.mDirX;
        mDirY=mCADModelSurfaceHex.mDirY;
        mDirZ=mCADModelSurfaceHex.mDirZ;

        // The tag is kept so later slider edits can send it to identify this object.
        mIntTag=tag;

        initialbasemodel(mCADModelSurfaceHex);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CADModelEditorObjectEditListener, or the cast throws
        // ClassCastException on attach.
        mListener=(CADModelEditorObjectEditListener) context;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mListener=null;
    }



}
