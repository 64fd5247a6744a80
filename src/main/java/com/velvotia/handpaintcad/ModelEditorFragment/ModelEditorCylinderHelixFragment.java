/*
 * Provides the editing panel for a cylinder helix surface with radius, height, turn count and
 * winding direction. onAttach stores the host as the listener, and onCreateView binds the controls
 * and builds the listeners. updateproperty loads a helix, sets its direction and only then arms
 * the radio listener. After loading, a seek-bar change or a user tap on a direction button calls
 * editcylinderhelix. That method gathers all the values into a new CADModelSurfaceCylinderHelix,
 * serialises it with Gson and reports it to the host under mIntTag.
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

public class ModelEditorCylinderHelixFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG="螺旋工具栏";
    private String mParam1;
    private String mParam2;



    public static ModelEditorCylinderHelixFragment newInstance(String param1, String param2) {
        ModelEditorCylinderHelixFragment fragment = new ModelEditorCylinderHelixFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    public ModelEditorCylinderHelixFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are read only when present; both fields stay null if the fragment was built
     * without a Bundle.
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
    /**
     * Created in onCreateView but attached only at the end of updateproperty, so the radio group
     * sends no edits until a model has been loaded.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;
    private CADInputSeekBar mSeekBarRadius;
    private CADInputSeekBar mSeekBarHeight;
    private CADInputSeekBar mSeekBarNum;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.fragment_model_editor_helix, container, false);
        mRadioGroupDir=(RadioGroup)view.findViewById(R.id.radioGroupEditorHelixDir);
        mSeekBarRadius=(CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorHelixR);
        mSeekBarHeight=(CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorHelixHeight);
        mSeekBarNum=(CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorHelixCycle);
        // Only the change callback acts; OK and cancel are left empty, so every intermediate value
        // is sent straight away.
        CADInputSeekBarListener seekBarListener=new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float v) {
                editcylinderhelix();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float v) {

            }
        };
        mSeekBarNum.setListener(seekBarListener);
        mSeekBarHeight.setListener(seekBarListener);
        mSeekBarRadius.setListener(seekBarListener);
        mOnCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Acts only when the user has pressed the button; programmatic check() calls leave
                // isPressed false and send nothing.
                if(radioGroup.findViewById(i).isPressed()){
                    editcylinderhelix();
                }
            }
        };
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty);
        // The same listener goes to the base class so that its shared controls trigger
        // editcylinderhelix as well.
        preinitial(linearLayout, seekBarListener);
        return view;
    }
    /**
     * Always rebuilds a fresh model from the controls rather than patching the loaded one, so the
     * host receives a full parameter set each time.
     */
    private void editcylinderhelix(){
        CADModel.CADModelSurfaceCylinderHelix cadModelSurfaceCylinderHelix=new CADModel.CADModelSurfaceCylinderHelix();
        cadModelSurfaceCylinderHelix.mFloatRadius=mSeekBarRadius.getFloatValue();
        cadModelSurfaceCylinderHelix.mFloatHeight=mSeekBarHeight.getFloatValue();
        // The float is truncated to int, for example 5.9 gives 5 turns.
        cadModelSurfaceCylinderHelix.mIntCircleNum=(int)mSeekBarNum.getFloatValue();
        // True only for the clockwise button; anticlockwise or no selection (-1) gives false.
        cadModelSurfaceCylinderHelix.mBooleanDir=(mRadioGroupDir.getCheckedRadioButtonId()==R.id.radioButtonModelEditorHelixClockWise);

        // The base class fills its part of the model before serialising, so its fields are part of
        // the JSON.
        getbasemodel(cadModelSurfaceCylinderHelix);
        Gson gson=new Gson();
        CADModel.CADModelEditor cadModelEditor=new CADModel.CADModelEditor();
        cadModelEditor.mModelType=ModelType.MODEL_TYPE_SURFACE_CYLINDERHELIX;
        cadModelEditor.mStringParameter=gson.toJson(cadModelSurfaceCylinderHelix);
        mListener.onModelEditorObjectEdit(mIntTag,cadModelEditor);
    }
    /**
     * The object must be a CADModelSurfaceCylinderHelix. The direction is set before the listener
     * is attached, so loading does not send an edit back to the host.
     */
    @Override
    public void updateproperty(Object object,int intTag) {
        CADModel.CADModelSurfaceCylinderHelix cadModelSurfaceCylinderHelix=(CADModel.CADModelSurfaceCylinderHelix)object;
        mSeekBarNum.initialValue(cadModelSurfaceCylinderHelix.mIntCircleNum);
        mSeekBarHeight.initialValue(cadModelSurfaceCylinderHelix.mFloatHeight);
        mSeekBarRadius.initialValue(cadModelSurfaceCylinderHelix.mFloatRadius);

        if(cadModelSurfaceCylinderHelix.mBooleanDir)
            mRadioGroupDir.check(R.id.radioButtonModelEditorHelixClockWise);
        else
            mRadioGroupDir.check(R.id.radioButtonModelEditorHelixAnticlockwise);
        mRadioGroupDir.setOnCheckedChangeListener(mOnCheckedChangeListener);

        // Edits made after this load report this tag to the host.
        mIntTag=intTag;
        initialbasemodel(cadModelSurfaceCylinderHelix);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement CADModelEditorObjectEditListener makes this cast throw.
        mListener=(CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, edits can no longer reach a host.
        mListener=null;
    }
}
