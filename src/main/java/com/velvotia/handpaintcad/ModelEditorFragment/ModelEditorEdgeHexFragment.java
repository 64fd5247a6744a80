/*
 * Edits an edge-hex surface model. Five seek bars supply the count, the size and the base point.
 * The direction vector has no widget and is carried over unchanged from the model loaded by
 * updateproperty. Any seek-bar change builds a new CADModelSurfaceEdgeHex from the bars and the
 * stored direction, adds the base-class fields through getbasemodel, serializes it with Gson and
 * sends it with the stored tag to mListener. mListener is the host context: it is set in onAttach
 * and cleared in onDetach.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.CADModel.CADModelEditor;
import com.velvotia.handpaintcad.Base.CADModel.CADModelSurfaceEdgeHex;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class ModelEditorEdgeHexFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mSeekBarNum;
    private CADInputSeekBar mSeekBarSize;
    private CADInputSeekBar mCADInputSeekBarPosX;
    private CADInputSeekBar mCADInputSeekBarPosY;
    private CADInputSeekBar mCADInputSeekBarPosZ;

    /**
     * The direction vector has no input of its own. These fields hold the values from the last
     * updateproperty, or 0 before the first call, and every rebuild copies them into the new
     * model.
     */
    float mDirX;
    float mDirY;
    float mDirZ;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorEdgeHexFragment.
     */
    public static ModelEditorEdgeHexFragment newInstance(String param1, String param2) {
        ModelEditorEdgeHexFragment fragment = new ModelEditorEdgeHexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ModelEditorEdgeHexFragment() {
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
        View view = inflater.inflate(R.layout.fragment_model_editor_edgehex,container,false);

        mSeekBarNum = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorEdgeHexNum);
        mSeekBarSize = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorEdgeHexSize);
        mCADInputSeekBarPosX = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorEdgeHexStartPosX);
        mCADInputSeekBarPosY = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorEdgeHexStartPosY);
        mCADInputSeekBarPosZ = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorEdgeHexStartPosZ);

        // One listener serves all five bars and rereads every bar each time. It ignores which bar
        // moved and the value passed in.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {
            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
                float size = mSeekBarSize.getFloatValue();
                float num = mSeekBarNum.getFloatValue();

                CADModelSurfaceEdgeHex cadModelSurfaceEdgeHex = new CADModelSurfaceEdgeHex();
                // The cast truncates toward zero, so a bar value of 5.7 gives 5 and -0.5 gives 0.
                cadModelSurfaceEdgeHex.mIntNum = (int)num;
                cadModelSurfaceEdgeHex.mFloatSize = size;
                cadModelSurfaceEdgeHex.mDirX = mDirX;
                cadModelSurfaceEdgeHex.mDirY = mDirY;
                cadModelSurfaceEdgeHex.mDirZ = mDirZ;
                cadModelSurfaceEdgeHex.mBasePntX = mCADInputSeekBarPosX.getFloatValue();
                cadModelSurfaceEdgeHex.mBasePntY = mCADInputSeekBarPosY.getFloatValue();
                cadModelSurfaceEdgeHex.mBasePntZ = mCADInputSeekBarPosZ.getFloatValue();

                // Runs after the type-specific fields are set, so the base-class fields land on
                // the same object before it is serialized.
                getbasemodel(cadModelSurfaceEdgeHex);

                Gson stringgson = new Gson();
                String string = stringgson.toJson(cadModelSurfaceEdgeHex);
                CADModelEditor newmodel = new CADModelEditor();
                // The type constant tells the receiver how to parse mStringParameter.
                newmodel.mModelType = ModelType.MODEL_TYPE_SURFACE_EDGEHEX;
                newmodel.mStringParameter = string;

                mListener.onModelEditorObjectEdit(mIntTag,newmodel);
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {
            }
        };

        mSeekBarSize.setListener(cadInputSeekBarListener);
        mSeekBarNum.setListener(cadInputSeekBarListener);
        mCADInputSeekBarPosX.setListener(cadInputSeekBarListener);
        mCADInputSeekBarPosY.setListener(cadInputSeekBarListener);
        mCADInputSeekBarPosZ.setListener(cadInputSeekBarListener);

        LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.linearlayoutmodelproperty);
        // Hands the property container and the same seek-bar listener to the base-class
        // preinitial.
        preinitial(linearlayout,cadInputSeekBarListener);

        return view;
    }

    @Override
    public void updateproperty(Object object, int intTag) {
        CADModelSurfaceEdgeHex cadModelSurfaceEdgeHex = (CADModelSurfaceEdgeHex)object;

        // Loads the bars from the model. The direction has no bar, so it is kept in the fields
        // below.
        mSeekBarSize.initialValue(cadModelSurfaceEdgeHex.mFloatSize);
        mSeekBarNum.initialValue(cadModelSurfaceEdgeHex.mIntNum);
        mCADInputSeekBarPosX.initialValue(cadModelSurfaceEdgeHex.mBasePntX);
        mCADInputSeekBarPosY.initialValue(cadModelSurfaceEdgeHex.mBasePntY);
        mCADInputSeekBarPosZ.initialValue(cadModelSurfaceEdgeHex.mBasePntZ);

        mDirX = cadModelSurfaceEdgeHex.mDirX;
        mDirY = cadModelSurfaceEdgeHex.mDirY;
        mDirZ = cadModelSurfaceEdgeHex.mDirZ;

        mIntTag = intTag;
        initialbasemodel(cadModelSurfaceEdgeHex);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CADModelEditorObjectEditListener, or this cast throws
        // ClassCastException when the fragment attaches.
        mListener = (CADModelEditorObjectEditListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops holding a reference to the old host.
        mListener = null;
    }
}
