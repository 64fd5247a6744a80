/*
 * Edits a solid wedge model through three seek bars for length, width and height. updateproperty
 * loads a wedge into the bars and remembers its tag and edge direction. Each bar change then
 * builds a complete CADModelSolidWEdge from all three bars plus that edge direction, turns it into
 * JSON inside a CADModelEditor and passes it to the host listener with the stored tag.
 * onCreateView must run before updateproperty, because it assigns the bars. The listener is only
 * set between onAttach and onDetach.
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
 * Editor fragment for the properties of a solid wedge model.
 * Use the {@link ModelEditorWEdgeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditorWEdgeFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private CADInputSeekBar mSeekBarLength, mSeekBarWidth, mSeekBarHeight;
    /**
     * No seek bar controls the edge direction, so it is copied in by updateproperty and written
     * back unchanged with every edit; this way resizing does not reset it. It stays 0 until
     * updateproperty runs.
     */
    private int mIntEdgeDir;

    public ModelEditorWEdgeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorWEdgeFragment.
     */
    public static ModelEditorWEdgeFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle so that Android can restore them when it recreates the fragment
        // through the empty constructor.
        ModelEditorWEdgeFragment fragment = new ModelEditorWEdgeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_model_editor_w_edge, container, false);

        // initialize
        mSeekBarHeight = (CADInputSeekBar) rootView.findViewById(R.id.seekBarModelEditorWEdgeHeight);
        mSeekBarLength = (CADInputSeekBar) rootView.findViewById(R.id.seekBarModelEditorWEdgeLength);
        mSeekBarWidth = (CADInputSeekBar) rootView.findViewById(R.id.seekBarModelEditorWEdgeWidth);

        // One listener serves all three bars. It ignores which bar fired and with what value, and
        // reads all three again, so every edit sends a full set of dimensions. Example: with
        // length 4 and height 1, dragging width to 2.5 sends a wedge of 4, 2.5 and 1.
        CADInputSeekBarListener listenerSeekBar = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value) {
                // read parameter
                float floatLength = mSeekBarLength.getFloatValue();
                float floatWidth = mSeekBarWidth.getFloatValue();
                float floatHeight = mSeekBarHeight.getFloatValue();

                // write solid wedge parameter
                CADModel.CADModelSolidWEdge solidWEdge = new CADModel.CADModelSolidWEdge();
                solidWEdge.mFloatLength = floatLength;
                solidWEdge.mFloatHeight = floatHeight;
                solidWEdge.mFloatWidth = floatWidth;
                // The stored edge direction is carried over so the receiver gets an unchanged
                // direction next to the new sizes.
                solidWEdge.mIntEdgeDir = mIntEdgeDir;

                // fill in the base model properties
                getbasemodel(solidWEdge);

                Gson gson = new Gson();

                // write parameter
                CADModel.CADModelEditor editor = new CADModel.CADModelEditor();
                // The model type tells the receiver which class to parse mStringParameter into.
                editor.mModelType = ModelType.MODEL_TYPE_SOLID_WEDGE;
                editor.mStringParameter = gson.toJson(solidWEdge);
                // mIntTag is the inherited tag that the last updateproperty call set, so the edit
                // goes to the model that was loaded last.
                mListener.onModelEditorObjectEdit(mIntTag, editor);
            }

            // OK and cancel do nothing, because edits are already sent live on every change.
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {

            }
        };
        mSeekBarHeight.setListener(listenerSeekBar);
        mSeekBarLength.setListener(listenerSeekBar);
        mSeekBarWidth.setListener(listenerSeekBar);

        // The property container and the same listener go to the inherited preinitial, so
        // base-model controls can share the change path of the size bars.
        preinitial((LinearLayout)rootView.findViewById(R.id.linearlayoutmodelproperty), listenerSeekBar);
        return rootView;
    }

    /**
     * The object must be a CADModelSolidWEdge or the cast throws ClassCastException. The tag is
     * stored first so that later edits are sent to this model.
     */
    @Override
    public void updateproperty(Object object, int intTag) {
        // read parameter
        CADModel.CADModelSolidWEdge solidWEdge = (CADModel.CADModelSolidWEdge) object;

        // refresh
        this.mIntTag = intTag;
        mIntEdgeDir = solidWEdge.mIntEdgeDir;
        mSeekBarWidth.initialValue(solidWEdge.mFloatWidth);
        mSeekBarLength.initialValue(solidWEdge.mFloatLength);
        mSeekBarHeight.initialValue(solidWEdge.mFloatHeight);
        initialbasemodel(solidWEdge);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement CADModelEditorObjectEditListener; otherwise this cast
        // throws ClassCastException on attach.
        mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener drops the reference to the detached host.
        mListener = null;
    }
}
