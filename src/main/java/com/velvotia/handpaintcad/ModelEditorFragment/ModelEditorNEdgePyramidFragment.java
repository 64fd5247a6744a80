/*
 * Edits an n-sided pyramid solid: bottom and top radius, height, edge count, three rotation values
 * and a two-way type choice. onCreateView binds the seek bars and the radio group, and
 * updateproperty then loads an existing CADModelSolidNEdgePyramid and its tag. Every change from
 * the radius, height or edge-count bars, and every type switch made by the user, runs
 * updateNEdgePyramid. That method rebuilds the whole model from the current controls, serializes
 * it with Gson into a CADModelEditor and sends it to the host. A type switch also rescales both
 * radii by the cosine of pi over the edge count before sending.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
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
 * Use the {@link ModelEditorNEdgePyramidFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditorNEdgePyramidFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * All controls are bound in onCreateView and are null before it, so updateproperty and
     * updateNEdgePyramid need the view to exist.
     */
    private CADInputSeekBar mSeekBarBottomRadius, mSeekBarTopRadius, mSeekBarHeightValue, mSeekBarNumOfEdge;
    private CADInputSeekBar mSeekBarRotateAngleX, mSeekBarRotateAngleY, mSeekBarRotateAngleZ;
    private RadioGroup mRadioGroupType;

    /**
     * Set from the loaded model's type in updateproperty.
     */
    private int mIntLastType = 0;

    public ModelEditorNEdgePyramidFragment() {
        // Required empty public constructor
    }

    public static ModelEditorNEdgePyramidFragment newInstance(String param1, String param2) {
        ModelEditorNEdgePyramidFragment fragment = new ModelEditorNEdgePyramidFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_editor_nedgepyramid, container, false);

        mSeekBarBottomRadius = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNEdgePyramidBottomRadius);
        mSeekBarTopRadius = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNEdgePyramidTopRadius);
        mSeekBarHeightValue = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNEdgePyramidHeight);
        mSeekBarNumOfEdge = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNEdgePyramidNumOfEdge);

        mSeekBarRotateAngleX = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNEdgePyramidRotateAngleX);
        mSeekBarRotateAngleY = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNEdgePyramidRotateAngleY);
        mSeekBarRotateAngleZ = (CADInputSeekBar) view.findViewById(R.id.seekBarModelEditorNEdgePyramidRotateAngleZ);

        mRadioGroupType = (RadioGroup) view.findViewById(R.id.radioGroupNEdgePyramidType);

        // The change callback ignores which bar moved and its value; updateNEdgePyramid reads
        // every control afresh.
        final CADInputSeekBarListener inputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float floatValue) {
                updateNEdgePyramid();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float floatValue) {
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float floatValue) {
            }
        };
        // All seven bars, including the rotation bars, get the listener in this loop.
        CADInputSeekBar inputSeekBars[] = {mSeekBarBottomRadius, mSeekBarTopRadius, mSeekBarHeightValue, mSeekBarNumOfEdge,
                mSeekBarRotateAngleX, mSeekBarRotateAngleY, mSeekBarRotateAngleZ};
        for (int i = 0; i < inputSeekBars.length; i++) {
            inputSeekBars[i].setListener(inputSeekBarListener);
        }

        //根据正切还是内接来调整半径
        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = group.findViewById(checkedId);
                // isPressed is true only while the user is touching the button. The programmatic
                // check() in updateproperty therefore passes through without rescaling the loaded
                // radii.
                if (radioButton != null && radioButton.isPressed()) {
                    if (checkedId == R.id.radioButtonNEdgePyramidNeiJie) {
                        // The edge count is truncated to int before dividing. Switching to NeiJie
                        // multiplies both radii by cos(pi/n); for n = 4 the factor is about
                        // 0.7071, so a radius of 10 becomes about 7.071.
                        double validradius = Math.cos(Math.PI / (int) mSeekBarNumOfEdge.getFloatValue());
                        float topradius = (float) (mSeekBarTopRadius.getFloatValue() * validradius);
                        float bottomradius = (float) (mSeekBarBottomRadius.getFloatValue() * validradius);
                        // The bars are set directly here, and updateNEdgePyramid is then called
                        // explicitly to send the rescaled radii.
                        mSeekBarTopRadius.initialValue(topradius);
                        mSeekBarBottomRadius.initialValue(bottomradius);
                        updateNEdgePyramid();
                    } else if (checkedId == R.id.radioButtonNEdgePyramidWaiQie) {
                        // Switching to WaiQie divides by the same factor, which undoes the NeiJie
                        // step. For n = 4, 7.071 / 0.7071 gives back about 10; for n = 6 the
                        // factor is about 0.866.
                        double validradius = Math.cos(Math.PI / (int) mSeekBarNumOfEdge.getFloatValue());
                        float topradius = (float) (mSeekBarTopRadius.getFloatValue() / validradius);
                        float bottomradius = (float) (mSeekBarBottomRadius.getFloatValue() / validradius);
                        mSeekBarTopRadius.initialValue(topradius);
                        mSeekBarBottomRadius.initialValue(bottomradius);
                        updateNEdgePyramid();
                    }
                }
            }
        });

        LinearLayout linearLayoutmodelproperty = (LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty);
        // The common property area is passed to preinitial together with the same listener.
        preinitial(linearLayoutmodelproperty, inputSeekBarListener);
        return view;
    }

    /**
     * Builds a complete pyramid model from the current controls on every call, so no field depends
     * on earlier edits. It needs onCreateView to have bound the controls and onAttach to have set
     * mListener.
     */
    private void updateNEdgePyramid() {
        CADModel.CADModelSolidNEdgePyramid modelSolidNEdgeCone = new CADModel.CADModelSolidNEdgePyramid();
        modelSolidNEdgeCone.mDirX = mSeekBarRotateAngleX.getFloatValue();
        modelSolidNEdgeCone.mDirY = mSeekBarRotateAngleY.getFloatValue();
        modelSolidNEdgeCone.mDirZ = mSeekBarRotateAngleZ.getFloatValue();
        // The cast truncates, so a bar reading 5.9 gives 5 edges.
        modelSolidNEdgeCone.mIntNumOfEdge = (int) mSeekBarNumOfEdge.getFloatValue();
        // Type is 0 when NeiJie is checked and 1 for anything else, including no checked button,
        // where the id is -1.
        modelSolidNEdgeCone.mIntType = mRadioGroupType.getCheckedRadioButtonId() == R.id.radioButtonNEdgePyramidNeiJie ? 0 : 1;
        modelSolidNEdgeCone.mFloatHeight = mSeekBarHeightValue.getFloatValue();
        modelSolidNEdgeCone.mFloatBottomRadius = mSeekBarBottomRadius.getFloatValue();
        modelSolidNEdgeCone.mFloatTopRadius = mSeekBarTopRadius.getFloatValue();
        // Runs after the pyramid fields are set and before serialization, so anything it writes
        // onto the model is included in the JSON.
        getbasemodel(modelSolidNEdgeCone);

        Gson gson = new Gson();
        CADModel.CADModelEditor editor = new CADModel.CADModelEditor();
        editor.mModelType = ModelType.MODEL_TYPE_SOLID_NEDGEPYRAMID;
        editor.mStringParameter = gson.toJson(modelSolidNEdgeCone);
        // Sent under the tag from the last updateproperty call.
        mListener.onModelEditorObjectEdit(mIntTag, editor);
    }

    @Override
    public void updateproperty(Object pObject,int intTag) {
        CADModel.CADModelSolidNEdgePyramid modelSolidNEdgeCone = (CADModel.CADModelSolidNEdgePyramid) pObject;
        mSeekBarRotateAngleX.initialValue(modelSolidNEdgeCone.mDirX);
        mSeekBarRotateAngleY.initialValue(modelSolidNEdgeCone.mDirY);
        mSeekBarRotateAngleZ.initialValue(modelSolidNEdgeCone.mDirZ);
        mSeekBarHeightValue.initialValue(modelSolidNEdgeCone.mFloatHeight);
        mSeekBarTopRadius.initialValue(modelSolidNEdgeCone.mFloatTopRadius);
        mSeekBarBottomRadius.initialValue(modelSolidNEdgeCone.mFloatBottomRadius);
        mSeekBarNumOfEdge.initialValue(modelSolidNEdgeCone.mIntNumOfEdge);
        // Type 0 selects NeiJie and any other value selects WaiQie, matching the mapping in
        // updateNEdgePyramid. This check() is not a press, so the radio listener does not rescale
        // the radii.
        if (modelSolidNEdgeCone.mIntType == 0){
            mRadioGroupType.check(R.id.radioButtonNEdgePyramidNeiJie);
        } else {
            mRadioGroupType.check(R.id.radioButtonNEdgePyramidWaiQie);
        }
        mIntLastType = modelSolidNEdgeCone.mIntType;
        initialbasemodel(modelSolidNEdgeCone);
        mIntTag = intTag;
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
        // Cleared so the fragment holds no host reference after detach.
        mListener = null;
    }
}
