/*
 * Edits an ellipse surface model with two seek bars, one for A and one for B. The angle cannot be
 * edited here; it is copied from the loaded model into every rebuilt one. updateproperty loads A,
 * B and the angle and stores the tag. Each bar change then builds a new CADModelSurfaceEllipse,
 * adds the base-class fields through getbasemodel, serializes it with Gson and sends it to
 * mListener. mListener is the host context between onAttach and onDetach.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.CADModel.CADModelEditor;
import com.velvotia.handpaintcad.Base.CADModel.CADModelSurfaceEllipse;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class ModelEditorEllipseFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mSeekBarA;
    private CADInputSeekBar mSeekBarB;

    /**
     * Holds the angle from the last updateproperty, or 0 before the first call. Only the rebuild
     * reads it, and nothing in this class changes it otherwise.
     */
    private float mFloatAngle;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorEllipseFragment.
     */
    public static ModelEditorEllipseFragment newInstance(String param1, String param2) {
        ModelEditorEllipseFragment fragment = new ModelEditorEllipseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ModelEditorEllipseFragment() {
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
        View view = inflater.inflate(R.layout.fragment_model_editor_ellipse,container,false);

        mSeekBarA = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorEllipseA);
        mSeekBarB = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorEllipseB);

        // Both bars share this listener. The handler rereads A and B, so a change to either bar
        // sends both current values.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {
            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
                float a = mSeekBarA.getFloatValue();
                float b = mSeekBarB.getFloatValue();

                CADModelSurfaceEllipse cadModelSurfaceEllipse = new CADModelSurfaceEllipse();
                cadModelSurfaceEllipse.mFloatA = a;
                cadModelSurfaceEllipse.mFloatB = b;
                cadModelSurfaceEllipse.mFloatAngle = mFloatAngle;

                // Fills the base-class fields on the same object so they are included in the JSON
                // below.
                getbasemodel(cadModelSurfaceEllipse);

                Gson stringgson = new Gson();
                String string = stringgson.toJson(cadModelSurfaceEllipse);
                CADModelEditor newmodel = new CADModelEditor();
                newmodel.mModelType = ModelType.MODEL_TYPE_SURFACE_ELLIPSE;
                newmodel.mStringParameter = string;

                // The model goes out with the tag stored by the last updateproperty.
                mListener.onModelEditorObjectEdit(mIntTag,newmodel);
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {
            }
        };

        mSeekBarB.setListener(cadInputSeekBarListener);
        mSeekBarA.setListener(cadInputSeekBarListener);

        LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.linearlayoutmodelproperty);
        // Hands the property container and the same listener to the base-class preinitial.
        preinitial(linearlayout,cadInputSeekBarListener);

        return view;
    }

    @Override
    public void updateproperty(Object object, int intTag) {
        CADModelSurfaceEllipse cadModelSurfaceEllipse = (CADModelSurfaceEllipse)object;

        mSeekBarA.initialValue(cadModelSurfaceEllipse.mFloatA);
        mSeekBarB.initialValue(cadModelSurfaceEllipse.mFloatB);

        // Stored so that later edits keep the loaded angle instead of resetting it.
        mFloatAngle = cadModelSurfaceEllipse.mFloatAngle;

        mIntTag = intTag;
        initialbasemodel(cadModelSurfaceEllipse);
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
        // Cleared on detach so no reference to the departed host remains.
        mListener = null;
    }
}
