/*
 * Lets the user edit a polyline surface one vertex at a time, writing X, Y and Z seek bar edits
 * and an inverse flag straight into the model object supplied by updateproperty. That object keeps
 * its data in parallel lists (PosX, PosY, PosZ, Inverses, Types), and mIntIndex selects the vertex
 * being shown. The previous and next arrows move that index cyclically, and showpoint loads the
 * chosen vertex into the controls. After every edit, updatemodel sends a JSON snapshot of the
 * whole polyline to the host listener, then reports the selected point's coordinates.
 * updateproperty must run before any navigation or edit, because every method here reads the model
 * object.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class ModelEditorSurfacePlyLineFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * This is the caller's object and is not copied, so edits change its lists in place; it is
     * null until updateproperty runs.
     */
    private CADModel.CADModelSurfacePPly mCadModelSurfaceCircle;
    private CADInputSeekBar mCADInputSeekBarPosX;
    private CADInputSeekBar mCADInputSeekBarPosY;
    private CADInputSeekBar mCADInputSeekBarPosZ;
    private CheckBox mCheckBoxInverse;
    private ImageView mImageViewPre;
    private ImageView mImageViewNext;
    private TextView mTextViewPos;

    /**
     * Zero-based position into every parallel list of the model; prepoint and nextpoint keep it
     * between 0 and PosX.size()-1.
     */
    private int mIntIndex;

    /**
     * Arguments go into a Bundle rather than a constructor so that the framework can rebuild the
     * fragment through the empty constructor.
     */
    public static ModelEditorSurfacePlyLineFragment newInstance(String param1, String param2) {
        ModelEditorSurfacePlyLineFragment fragment = new ModelEditorSurfacePlyLineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ModelEditorSurfacePlyLineFragment() {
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
        View view= inflater.inflate(R.layout.fragment_model_editor_surfaceplyline, container, false);
        mTextViewPos=(TextView)view.findViewById(R.id.textViewModelEditorLineIndex);
        mCADInputSeekBarPosX=(CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosX);
        mCADInputSeekBarPosY=(CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosY);
        mCADInputSeekBarPosZ=(CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosZ);
        mCheckBoxInverse=(CheckBox) view.findViewById(R.id.checkBoxPlyLineInverse);
        mImageViewPre=(ImageView) view.findViewById(R.id.imageViewModelEditorPreIndex);
        mImageViewNext=(ImageView) view.findViewById(R.id.imageViewModelEditorNextIndex);
        // One listener serves both arrows, and reference comparison against the stored views
        // decides the direction.
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v==mImageViewNext){
                    nextpoint();
                }else if(v==mImageViewPre){
                    prepoint();
                }
            }
        };
        mImageViewPre.setOnClickListener(listener);
        mImageViewNext.setOnClickListener(listener);
        mCADInputSeekBarPosX.setOnClickListener(listener);
        mCADInputSeekBarPosY.setOnClickListener(listener);
        mCADInputSeekBarPosZ.setOnClickListener(listener);
        CADInputSeekBarListener seekBarListener=new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float v) {
                // Only the list entry at the current vertex changes, and it is the shared model's
                // list, so the new value is already in place when updatemodel copies the lists.
                if (cadInputSeekBar == mCADInputSeekBarPosX) {
                    mCadModelSurfaceCircle.PosX.set(mIntIndex, v);
                } else if (cadInputSeekBar == mCADInputSeekBarPosY) {
                    mCadModelSurfaceCircle.PosY.set(mIntIndex, v);
                } else if (cadInputSeekBar == mCADInputSeekBarPosZ) {
                    mCadModelSurfaceCircle.PosZ.set(mIntIndex, v);
                }
                updatemodel();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float v) {

            }
        };
        mCADInputSeekBarPosX.setListener(seekBarListener);
        mCADInputSeekBarPosY.setListener(seekBarListener);
        mCADInputSeekBarPosZ.setListener(seekBarListener);
        mCheckBoxInverse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // showpoint also calls setChecked, which fires this callback, but the button is
                // not pressed then, so only a user tap writes to the model.
                if(compoundButton.isPressed()) {
                    // The flag is stored as an integer, 1 when checked and 0 otherwise, and
                    // showpoint reads it back with the same convention.
                    mCadModelSurfaceCircle.Inverses.set(mIntIndex, b == true ? 1 : 0);
                    updatemodel();
                }
            }
        });
        return view;
    }

    private void prepoint(){
        // Wraps backwards: with 5 points, stepping back from index 0 gives index 4.
        mIntIndex--;
        if(mIntIndex<0){
            mIntIndex=mCadModelSurfaceCircle.PosX.size()-1;
        }
        showpoint();
    }

    private void nextpoint(){
        mIntIndex++;
        // Wraps forwards: with 5 points, stepping on from index 4 gives index 0.
        if(mIntIndex>=mCadModelSurfaceCircle.PosX.size()){
            mIntIndex=0;
        }
        showpoint();
    }

    private void showpoint(){
        // The label counts from one, so index 2 of 5 points reads "3/5".
        String string=""+(mIntIndex+1)+"/"+mCadModelSurfaceCircle.PosX.size();
        // The model must hold at least one point at mIntIndex in every list, because each value is
        // read with get.
        float fx=mCadModelSurfaceCircle.PosX.get(mIntIndex);
        float fy=mCadModelSurfaceCircle.PosY.get(mIntIndex);
        float fz=mCadModelSurfaceCircle.PosZ.get(mIntIndex);
        mTextViewPos.setText(string);
        mCADInputSeekBarPosX.initialValue(fx);
        mCADInputSeekBarPosY.initialValue(fy);
        mCADInputSeekBarPosZ.initialValue(fz);
        mCheckBoxInverse.setChecked(mCadModelSurfaceCircle.Inverses.get(mIntIndex) == 1);
        // The inverse box can be changed only on the last vertex; with 5 points it is enabled only
        // at index 4.
        if(mIntIndex + 1==mCadModelSurfaceCircle.PosX.size()){
            mCheckBoxInverse.setEnabled(true);
        }else{
            mCheckBoxInverse.setEnabled(false);
        }
        // Where the vertex's Types entry is 1, the inverse box is shown; any other value removes
        // it from the layout.
        mCheckBoxInverse.setVisibility(mCadModelSurfaceCircle.Types.get(mIntIndex)==1?View.VISIBLE:View.GONE);
        updateselectpnt();
    }

    private void updateselectpnt(){
        float fx=mCadModelSurfaceCircle.PosX.get(mIntIndex);
        float fy=mCadModelSurfaceCircle.PosY.get(mIntIndex);
        float fz=mCadModelSurfaceCircle.PosZ.get(mIntIndex);
        // mListener and mIntTag are inherited from the base fragment; the tag identifies which
        // object's point is being reported.
        mListener.onModelEditorObjectSelectPnt(mIntTag,fx,fy,fz);
    }

    private void updatemodel(){
        // The snapshot is a new object whose lists receive the current contents through addAll,
        // together with the close flag.
        CADModel.CADModelSurfacePPly ply = new CADModel.CADModelSurfacePPly();
        ply.PosX.addAll(mCadModelSurfaceCircle.PosX);
        ply.PosY.addAll(mCadModelSurfaceCircle.PosY);
        ply.PosZ.addAll(mCadModelSurfaceCircle.PosZ);
        ply.mBooleanClose=mCadModelSurfaceCircle.mBooleanClose;
        ply.Inverses.addAll(mCadModelSurfaceCircle.Inverses);
        ply.Types.addAll(mCadModelSurfaceCircle.Types);
        Gson gson=new Gson();
        CADModel.CADModelEditor model=new CADModel.CADModelEditor();
        // The type constant is paired with the JSON string, so the receiver gets both the kind of
        // model and its parameters.
        model.mModelType= ModelType.MODEL_TYPE_SURFACE_PPLY;
        model.mStringParameter=gson.toJson(ply);
        mListener.onModelEditorObjectEdit(mIntTag,model);
        // Reporting the selected point again after each edit keeps the host's point in step with
        // the new coordinates.
        updateselectpnt();
    }

    @Override
    public void updateproperty(Object object,int tag) {
        CADModel.CADModelSurfacePPly circle = (CADModel.CADModelSurfacePPly) object;
        mCadModelSurfaceCircle = circle;
        mIntTag = tag;
        // Every newly supplied model starts at its first vertex, so an index left over from a
        // longer polyline is never used.
        mIntIndex=0;
        showpoint();
    }


    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The host context must implement CADModelEditorObjectEditListener, or this cast throws
        // ClassCastException.
        mListener= (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        mListener=null;
    }
}
