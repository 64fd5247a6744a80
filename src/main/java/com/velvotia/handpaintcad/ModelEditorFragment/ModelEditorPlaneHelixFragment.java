/*
 * Edits a planar helix model: inner and outer radius, cycle count and winding direction, set
 * through three seek bars and a radio group. updateproperty loads a model into these controls,
 * stores the object's tag and only then attaches the radio listener. After that, any bar change or
 * any radio choice the user makes calls editplanehelix. That method rebuilds a complete helix
 * model from the current control values and sends it to the host as JSON.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link CADModelEditorObjectEditListener} interface
 * to handle interaction events.
 * Use the {@link ModelEditorPlaneHelixFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditorPlaneHelixFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Holds the clockwise and anticlockwise choices. Its checked button decides mBooleanDir in
     * both directions of the mapping.
     */
    private RadioGroup mRadioGroupDir;
    /**
     * Created in onCreateView but attached to the group only in updateproperty.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;
    private CADInputSeekBar mSeekBarNum;
    private CADInputSeekBar mSeekBarInnerRadius;
    private CADInputSeekBar mSeekBarOutterRadius;

    /**
     * Log tag used when a model's direction is loaded.
     */
    private static final String TAG = "螺旋工具栏";

    public ModelEditorPlaneHelixFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorPlaneHelixFragment.
     */
    public static ModelEditorPlaneHelixFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments bundle so onCreate can read them back after
        // recreation.
        ModelEditorPlaneHelixFragment fragment = new ModelEditorPlaneHelixFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_model_editor_plane_helix, container, false);
        mRadioGroupDir = (RadioGroup) view.findViewById(R.id.radioGroupEditorPlaneHelix);
        mSeekBarOutterRadius = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorPlaneHelixOutterR);
        mSeekBarInnerRadius = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorPlaneHelixInnerR);
        mSeekBarNum = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorPlaneHelixCycle);

        CADInputSeekBarListener mymultiseekbarlistener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value) {
                // Whichever bar moved, every value is re-read in editplanehelix, so the sent model
                // is always complete.
                editplanehelix();
            }
        };
        mSeekBarOutterRadius.setListener(mymultiseekbarlistener);
        mSeekBarInnerRadius.setListener(mymultiseekbarlistener);
        mSeekBarNum.setListener(mymultiseekbarlistener);
        this.mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reacts only while the newly checked button is being pressed by the user, so
                // check() calls made in code do not send an edit.
                if(group.findViewById(checkedId).isPressed())
                {
                    editplanehelix();
                }
            }
        };
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty);
        preinitial(layout, mymultiseekbarlistener);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (CADModelEditorObjectEditListener)context;
    }

    @Override
    public void updateproperty(Object property,int index)
    {
        CADModel.CADModelSurfacePlaneHelix model = (CADModel.CADModelSurfacePlaneHelix)property;
        this.mSeekBarNum.initialValue(model.mIntCircleNum);
        this.mSeekBarInnerRadius.initialValue(model.mFloatInnerRadius);
        this.mSeekBarOutterRadius.initialValue(model.mFloatOutterRadius);
        Log.i(TAG, String.valueOf(model.mBooleanDir));
        // true maps to the clockwise button and false to anticlockwise, matching how
        // editplanehelix reads the group back.
        if(model.mBooleanDir)
        {
            this.mRadioGroupDir.check(R.id.radioButtonModelEditorPlaneHelixClockWise);
        }
        else
        {
            this.mRadioGroupDir.check(R.id.radioButtonModelEditorPlaneHelixAnticlockwise);
        }

        // Attached after the check calls, so loading a model is not reported as an edit. Calling
        // updateproperty again simply replaces the listener.
        this.mRadioGroupDir.setOnCheckedChangeListener(mOnCheckedChangeListener);
        this.mIntTag = index;
        initialbasemodel(model);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Builds a new helix model from the live control values, runs the inherited getbasemodel on
     * it, serializes it and passes it to the listener under mIntTag.
     */
    private void editplanehelix()
    {
        CADModel.CADModelSurfacePlaneHelix model = new CADModel.CADModelSurfacePlaneHelix();
        model.mFloatInnerRadius = this.mSeekBarInnerRadius.getFloatValue();
        model.mFloatOutterRadius = this.mSeekBarOutterRadius.getFloatValue();
        // The cycle count is cast to int, which truncates toward zero: a bar value of 3.7 gives 3
        // cycles.
        model.mIntCircleNum = (int)this.mSeekBarNum.getFloatValue();
        // Any checked id other than the clockwise button, including no selection, yields false.
        model.mBooleanDir = this.mRadioGroupDir.getCheckedRadioButtonId()== R.id.radioButtonModelEditorPlaneHelixClockWise;
        getbasemodel(model);
        Gson gson = new Gson();//使用Gson进行序列化
        CADModel.CADModelEditor editor = new CADModel.CADModelEditor();
        editor.mModelType = ModelType.MODEL_TYPE_SURFACE_PLANEHELIX;
        editor.mStringParameter = gson.toJson(model);
        mListener.onModelEditorObjectEdit(mIntTag,editor);
    }

}
