/*
 * Edits a solid torus through five seek bars: an overall angle, two further angles, and the inner
 * and outer radii. Every change on any bar reads all five values and builds a new
 * CADModelSolidTorus from them. The inherited getbasemodel then completes it, and it is sent to
 * the host listener as JSON under MODEL_TYPE_SOLID_TOR. updateproperty works the other way,
 * pushing a model's values into the bars and passing the model to initialbasemodel. The tag it
 * stores is the one each later edit is reported with.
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

public class ModelEditorTorusFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Each bar maps to one torus field of the same name, and none of them is read until the layout
     * has been inflated in onCreateView.
     */
    private CADInputSeekBar mSeekBarAngle1;
    private CADInputSeekBar mSeekBarAngle2;
    private CADInputSeekBar mSeekBarAngle;
    private CADInputSeekBar mSeekBarOutterRadius;
    private CADInputSeekBar mSeekBarInnerRadius;

    public static ModelEditorTorusFragment newInstance(String param1, String param2) {
        ModelEditorTorusFragment fragment = new ModelEditorTorusFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ModelEditorTorusFragment() {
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
        View view= inflater.inflate(R.layout.fragment_model_editor_torus, container, false);
        mSeekBarAngle1=(CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorTorusAngle1);
        mSeekBarAngle2=(CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorTorusAngle2);
        mSeekBarAngle=(CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorTorusAngle);
        mSeekBarInnerRadius=(CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorTorusInnerR);
        mSeekBarOutterRadius=(CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorOutterR);
        // All five bars share one listener, which ignores the changed bar and its value and
        // rereads every bar, so one move sends a complete torus.
        CADInputSeekBarListener listener=new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float v) {
                float fangle=mSeekBarAngle.getFloatValue();
                float fangle1=mSeekBarAngle1.getFloatValue();
                float fangle2=mSeekBarAngle2.getFloatValue();
                float finnr=mSeekBarInnerRadius.getFloatValue();
                float fouterr=mSeekBarOutterRadius.getFloatValue();
                CADModel.CADModelSolidTorus torus=new CADModel.CADModelSolidTorus();
                torus.mFloatAngle=fangle;
                torus.mFloatAngle1=fangle1;
                torus.mFloatAngle2=fangle2;
                // Inner and outer radii are copied as the bars report them, with no ordering check
                // between them in this code.
                torus.mFloatInnerRadius=finnr;
                torus.mFloatOutterRadius=fouterr;
                // getbasemodel is called after the torus fields are set, so the base properties it
                // supplies are added to the same object before it is serialized.
                getbasemodel(torus);
                Gson gson=new Gson();
                CADModel.CADModelEditor model=new CADModel.CADModelEditor();
                model.mModelType= ModelType.MODEL_TYPE_SOLID_TOR;
                // A new Gson instance turns the torus into the parameter string, and the host
                // receives it together with the solid-torus type constant.
                model.mStringParameter=gson.toJson(torus);
                mListener.onModelEditorObjectEdit(mIntTag,model);
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float v) {

            }
        };
        mSeekBarAngle1.setListener(listener);
        mSeekBarAngle2.setListener(listener);
        mSeekBarAngle.setListener(listener);
        mSeekBarInnerRadius.setListener(listener);
        mSeekBarOutterRadius.setListener(listener);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.linearlayoutmodelproperty);
        // preinitial receives the property layout and the shared listener, so its controls send
        // edits through the same handler.
        preinitial(linearLayout,listener);
        return view;
    }

    @Override
    public void updateproperty(Object object,int tag){
        // The incoming object must be a CADModelSolidTorus; any other type throws
        // ClassCastException here.
        CADModel.CADModelSolidTorus triangle = (CADModel.CADModelSolidTorus) object;
        mSeekBarOutterRadius.initialValue(triangle.mFloatOutterRadius);
        mSeekBarInnerRadius.initialValue(triangle.mFloatInnerRadius);
        mSeekBarAngle2.initialValue(triangle.mFloatAngle2);
        mSeekBarAngle1.initialValue(triangle.mFloatAngle1);
        mSeekBarAngle.initialValue(triangle.mFloatAngle);
        // The tag identifies which model later edits belong to, and it is what
        // onModelEditorObjectEdit receives.
        mIntTag = tag;
        initialbasemodel(triangle);
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The host context must implement CADModelEditorObjectEditListener, or this cast throws
        // ClassCastException; onDetach clears the reference again.
        mListener= (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        mListener=null;
    }
}
