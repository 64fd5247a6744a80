/*
 * Edits a circle surface's radius with one seek bar. updateproperty loads the bar from the given
 * circle, stores the tag and passes the circle to initialbasemodel. Each change then builds a new
 * circle from the bar's current radius, and getbasemodel receives it. The circle is sent to the
 * host as a MODEL_TYPE_SURFACE_CIRCLE JSON parameter under the stored tag. The host listener is
 * taken from the attaching context and dropped on detach.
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

public class ModelEditorCircleFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface
{
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mSeekBarRadius;

    public ModelEditorCircleFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorCircleFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static ModelEditorCircleFragment newInstance(String param1, String param2)
    {
        ModelEditorCircleFragment fragment = new ModelEditorCircleFragment();
        // Storing the values in the arguments bundle keeps them when the system re-creates the
        // fragment through the empty constructor.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_model_editor_circle, container, false);

        mSeekBarRadius = (CADInputSeekBar)rootView.findViewById(R.id.seekBarModelEditorCircleRadius);

        CADInputSeekBarListener mCADInputSeekBarListener = new CADInputSeekBarListener()
        {
            // The radius is read back from the bar rather than taken from value. This listener is
            // also given to preinitial, and a change reported by any other control would carry
            // that control's value, not the radius.
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value)
            {
                float tRadius = mSeekBarRadius.getFloatValue();

                // A new circle is built on every change, so each message carries only the current
                // radius plus whatever getbasemodel adds.
                CADModel.CADModelSurfaceCircle aModel = new CADModel.CADModelSurfaceCircle();
                aModel.mFloatRadius = tRadius;
                ModelEditorCircleFragment.this.getbasemodel(aModel);

                Gson mGson = new Gson();
                CADModel.CADModelEditor mCADModelEditor = new CADModel.CADModelEditor();
                mCADModelEditor.mModelType = ModelType.MODEL_TYPE_SURFACE_CIRCLE;
                mCADModelEditor.mStringParameter = mGson.toJson(aModel);
                mListener.onModelEditorObjectEdit(mIntTag, mCADModelEditor);
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value)
            {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value)
            {

            }
        };

        mSeekBarRadius.setListener(mCADInputSeekBarListener);

        LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.linearlayoutmodelproperty);
        // Passes the property layout and the same listener to preinitial, so changes it routes
        // here also resend the circle.
        this.preinitial(linearLayout, mCADInputSeekBarListener);
        return rootView;
    }

    @Override
    public void updateproperty(Object aModel, int aTag)
    {
        // The cast throws ClassCastException unless the object passed in is a
        // CADModelSurfaceCircle.
        CADModel.CADModelSurfaceCircle amodel =  (CADModel.CADModelSurfaceCircle)aModel;
        mSeekBarRadius.initialValue(amodel.mFloatRadius);
        mIntTag = aTag;
        this.initialbasemodel(amodel);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching activity becomes the edit listener and must implement
        // CADModelEditorObjectEditListener.
        this.mListener = ((CADModelEditorObjectEditListener) context);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        this.mListener = null;
    }
}
