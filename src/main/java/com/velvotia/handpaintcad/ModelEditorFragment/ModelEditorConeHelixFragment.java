/*
 * Provides the editing panel for a cone helix surface. When the fragment is attached it takes the
 * host as the edit listener. onCreateView binds four seek bars and a direction radio group. The
 * host then calls updateproperty to load an existing helix into those controls, and that call also
 * arms the radio listener. After that, any change to a seek bar or a user tap on a direction
 * button rebuilds a complete CADModelSurfaceConeHelix from the current control values and sends it
 * to the host as JSON, tagged with mIntTag.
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
 * Both the seek bars and the radio group route every change to editconehelix, so each edit always
 * sends the full parameter set rather than only the changed value.
 */
public class ModelEditorConeHelixFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {


    private final static String TAG="螺旋工具栏";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public static ModelEditorConeHelixFragment newInstance(String param1, String param2) {
        ModelEditorConeHelixFragment fragment = new ModelEditorConeHelixFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ModelEditorConeHelixFragment() {
        // Required empty public constructor
    }

    /**
     * Copies the factory arguments into fields when arguments are present, and leaves them null
     * otherwise.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    private RadioGroup mRadioGroupDir;
    private CADInputSeekBar mSeekBarTopRadius;
    private CADInputSeekBar mSeekBarBottomRadius;
    private CADInputSeekBar mSeekBarHeight;
    private CADInputSeekBar mSeekBarNum;
    /**
     * This listener is built in onCreateView but is attached to the radio group only in
     * updateproperty.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.fragment_model_editor_cone_helix, container, false);
        mRadioGroupDir=(RadioGroup)view.findViewById(R.id.radioGroupEditorConeHelix);
        mSeekBarBottomRadius=(CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorConeHelixBottomR);
        mSeekBarTopRadius=(CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorConeHelixTopR);
        mSeekBarHeight=(CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorConeHelixHeight);
        mSeekBarNum=(CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorConeHelixCycle);
        // Only the change callback sends an edit; the OK and cancel callbacks do nothing, so edits
        // are pushed live while the value is still changing.
        CADInputSeekBarListener seekBarListener=new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float v) {
                Log.i(TAG,"编辑 1 1 1");
                editconehelix();
                Log.i(TAG,"编辑 1 1 2");
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float v) {

            }
        };
        mSeekBarTopRadius.setListener(seekBarListener);
        mSeekBarBottomRadius.setListener(seekBarListener);
        mSeekBarNum.setListener(seekBarListener);
        mSeekBarHeight.setListener(seekBarListener);

        mOnCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // isPressed is true only when the user touches the button, so calls to check()
                // from code (as in updateproperty) do not send a spurious edit.
                if(radioGroup.findViewById(i).isPressed()){
                    editconehelix();
                }
            }
        };
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty);
        // The same seek-bar listener is passed to the base class, so changes in the shared
        // property controls also trigger editconehelix.
        preinitial(linearLayout, seekBarListener);
        return view;
    }
    /**
     * Reads every control into a new model, lets the base class add its part, serialises the model
     * with Gson and sends it to mListener. It needs both onCreateView and onAttach to have run,
     * otherwise the controls or the listener are null.
     */
    private void editconehelix(){
        Log.i(TAG,"编辑 1");
        CADModel.CADModelSurfaceConeHelix cadModelSurfaceConeHelix=new CADModel.CADModelSurfaceConeHelix();
        cadModelSurfaceConeHelix.mFloatTopRadius=mSeekBarTopRadius.getFloatValue();
        cadModelSurfaceConeHelix.mFloatBottomRadius=mSeekBarBottomRadius.getFloatValue();
        cadModelSurfaceConeHelix.mFloatHeight=mSeekBarHeight.getFloatValue();
        // The cast truncates toward zero, so a value of 3.7 gives 3 turns.
        cadModelSurfaceConeHelix.mIntCircleNum=(int)mSeekBarNum.getFloatValue();
        // The value is true only when the clockwise button is checked; the anticlockwise button,
        // or no selection (id -1), gives false.
        cadModelSurfaceConeHelix.mBooleanDir=(mRadioGroupDir.getCheckedRadioButtonId()==R.id.radioButtonModelEditorConeHelixClockWise);

        // Runs before toJson, so any fields the base class sets are included in the JSON.
        getbasemodel(cadModelSurfaceConeHelix);
        Gson gson=new Gson();
        CADModel.CADModelEditor cadModelEditor=new CADModel.CADModelEditor();
        cadModelEditor.mModelType=ModelType.MODEL_TYPE_SURFACE_CONEHELIX;
        cadModelEditor.mStringParameter=gson.toJson(cadModelSurfaceConeHelix);
        mListener.onModelEditorObjectEdit(mIntTag,cadModelEditor);
        Log.i(TAG,"编辑 2");
    }
    /**
     * Fills the controls from the given model, which must be a CADModelSurfaceConeHelix or the
     * cast throws. The direction is checked before the listener is attached, so loading never
     * sends an edit back.
     */
    @Override
    public void updateproperty(Object object,int intTag) {
        CADModel.CADModelSurfaceConeHelix cadModelSurfaceConeHelix=((CADModel.CADModelSurfaceConeHelix)object);

        mSeekBarNum.initialValue(cadModelSurfaceConeHelix.mIntCircleNum);
        mSeekBarHeight.initialValue(cadModelSurfaceConeHelix.mFloatHeight);
        mSeekBarTopRadius.initialValue(cadModelSurfaceConeHelix.mFloatTopRadius);
        mSeekBarBottomRadius.initialValue(cadModelSurfaceConeHelix.mFloatBottomRadius);
        if(cadModelSurfaceConeHelix.mBooleanDir)
            mRadioGroupDir.check(R.id.radioButtonModelEditorConeHelixClockWise);
        else
            mRadioGroupDir.check(R.id.radioButtonModelEditorConeHelixAnticlockwise);
        mRadioGroupDir.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // Later edits report this tag, so the host can tell which object they apply to.
        mIntTag=intTag;
        initialbasemodel(cadModelSurfaceConeHelix);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CADModelEditorObjectEditListener, or attaching throws
        // ClassCastException.
        mListener=(CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Edits only reach the host between onAttach and onDetach.
        mListener=null;
    }
}
