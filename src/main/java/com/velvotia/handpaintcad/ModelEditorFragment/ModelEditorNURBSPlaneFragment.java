/*
 * Edits a NURBS surface given by a length, a width, U and V counts and U and V pole counts.
 * onCreateView binds six seek bars and gives them one shared listener, and updateproperty loads an
 * existing CADModelSurfaceNurbsSurface and its tag. Any bar change rebuilds the whole model from
 * all six bars. The model is then serialized with Gson into a CADModelEditor typed
 * MODEL_TYPE_SURFACE_NURBSSURFACE and sent to the host listener picked up in onAttach.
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
 * Use the {@link ModelEditorNURBSPlaneFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditorNURBSPlaneFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private final static String TAG = "NURBS曲面";

    private String mParam1;
    private String mParam2;

    /**
     * The bars are bound in onCreateView; updateproperty and the listener both assume they are
     * already set.
     */
    private CADInputSeekBar mSeekBarLength, mSeekBarWidth;
    private CADInputSeekBar mSeekBarU, mSeekBarV;
    private CADInputSeekBar mSeekBarUPole,mSeekBarVPole;

    public ModelEditorNURBSPlaneFragment() {
        // Required empty public constructor
    }

    public static ModelEditorNURBSPlaneFragment newInstance(String param1, String param2) {
        ModelEditorNURBSPlaneFragment fragment = new ModelEditorNURBSPlaneFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_editor_n_u_r_b_s_plane, container, false);
        mSeekBarLength = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNURBSPlaneLength);
        mSeekBarWidth = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNURBSPlaneWidth);
        mSeekBarU = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNURBSPlaneUNum);
        mSeekBarV = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNURBSPlaneVNum);
        mSeekBarUPole = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNURBSPlaneUPoleNum);
        mSeekBarVPole = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNURBSPlaneVPoleNum);

        // The listener ignores which bar moved and its value and reads all six bars, so every
        // emitted model is complete.
        CADInputSeekBarListener inputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float floatValue) {
                //今后每次更新，都要考虑两个参数!!
                float fB = mSeekBarWidth.getFloatValue();
                float fA = mSeekBarLength.getFloatValue();
                // The four counts are truncated from the bars' float values, so 3.7 becomes 3.
                int u = (int) mSeekBarU.getFloatValue();
                int v = (int) mSeekBarV.getFloatValue();

                CADModel.CADModelSurfaceNurbsSurface model = new CADModel.CADModelSurfaceNurbsSurface();
                model.mFloatLength = fA;
                model.mFloatWidth = fB;
                model.mIntU = u;
                model.mIntV = v;
                model.mIntUPole = (int)mSeekBarUPole.getFloatValue();
                model.mIntVPole = (int)mSeekBarVPole.getFloatValue();
                // Runs after the NURBS fields are set and before serialization, so whatever it
                // writes onto the model is in the JSON.
                getbasemodel(model);
                Gson gson = new Gson();
                CADModel.CADModelEditor editor = new CADModel.CADModelEditor();
                editor.mModelType = ModelType.MODEL_TYPE_SURFACE_NURBSSURFACE;
                editor.mStringParameter = gson.toJson(model);

                // Sent under the tag from the last updateproperty call.
                mListener.onModelEditorObjectEdit(mIntTag, editor);
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float floatValue) {
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float floatValue) {
            }
        };
        // All six bars share the one listener, so moving any of them emits a full model.
        mSeekBarVPole.setListener(inputSeekBarListener);
        mSeekBarUPole.setListener(inputSeekBarListener);
        mSeekBarV.setListener(inputSeekBarListener);
        mSeekBarU.setListener(inputSeekBarListener);
        mSeekBarLength.setListener(inputSeekBarListener);
        mSeekBarWidth.setListener(inputSeekBarListener);

        LinearLayout linearLayoutmodelproperty = (LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty);
        // The common property area is passed to preinitial with the same listener.
        preinitial(linearLayoutmodelproperty, inputSeekBarListener);

        return view;
    }

    @Override
    public void updateproperty(final Object pObject, final int intTag) {
        CADModel.CADModelSurfaceNurbsSurface pNURBSPlane = (CADModel.CADModelSurfaceNurbsSurface) pObject;
        mSeekBarLength.initialValue(pNURBSPlane.mFloatLength);
        mSeekBarWidth.initialValue(pNURBSPlane.mFloatWidth);
        mSeekBarU.initialValue(pNURBSPlane.mIntU);
        mSeekBarV.initialValue(pNURBSPlane.mIntV);
        mSeekBarUPole.initialValue(pNURBSPlane.mIntUPole);
        mSeekBarVPole.initialValue(pNURBSPlane.mIntVPole);
        mIntTag = intTag;
        initialbasemodel(pNURBSPlane);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement
        // CADModelEditorObjectEditListener.
        mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the host is no longer referenced.
        mListener = null;
    }
}
