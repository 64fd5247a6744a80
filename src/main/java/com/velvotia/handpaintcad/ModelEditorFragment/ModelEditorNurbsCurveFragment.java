/*
 * Lets the user step through the control points of a NURBS curve model one at a time and edit each
 * point's X, Y and Z with three seek bars. updateproperty installs the model and starts at the
 * first point. The previous and next arrows move mIntIndex around the point list with wrap-around,
 * and showpoint loads that point into the seek bars and the index label. Each seek bar change
 * writes into the held model in place; updatemodel then sends a JSON copy to the host listener and
 * reports the selected point.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
 * Use the {@link ModelEditorNurbsCurveFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditorNurbsCurveFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView mTextViewPos;
    private CADInputSeekBar mCADInputSeekBarPosX;
    private CADInputSeekBar mCADInputSeekBarPosY;
    private CADInputSeekBar mCADInputSeekBarPosZ;

    /**
     * Model being edited, set by updateproperty and changed in place. Its PosX, PosY and PosZ
     * lists are read at the same index, so they must be equally long, and the model must be set
     * before any arrow or seek bar event arrives.
     */
    private CADModel.CADModelSurfaceNurbsCurve mCadModelSurfaceCircle;
    /**
     * Zero-based index of the point on screen, kept within 0..size-1 by prepoint and nextpoint.
     */
    private int mIntIndex;
    private ImageView mImageViewNext;
    private ImageView mImageViewPre;

    public ModelEditorNurbsCurveFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorNurbsCurveFragment.
     */
    public static ModelEditorNurbsCurveFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments bundle so onCreate can read them back, including
        // after the system recreates the fragment.
        ModelEditorNurbsCurveFragment fragment = new ModelEditorNurbsCurveFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_editor_nurbscurve, container, false);
        mTextViewPos = (TextView)view.findViewById(R.id.textViewModelEditorLineIndex);
        mCADInputSeekBarPosX = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarModelEditorLinePosX);
        mCADInputSeekBarPosY = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarModelEditorLinePosY);
        mCADInputSeekBarPosZ = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarModelEditorLinePosZ);
        mImageViewPre = (ImageView)view.findViewById(R.id.imageViewModelEditorPreIndex);
        mImageViewNext = (ImageView)view.findViewById(R.id.imageViewModelEditorNextIndex);
        // One listener serves both arrows and tells them apart by comparing the clicked view with
        // the stored references.
        View.OnClickListener listener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(v==mImageViewNext)
                {
                    nextpoint();
                }
                else if(v==mImageViewPre)
                {
                    prepoint();
                }
            }
        };
        mImageViewPre.setOnClickListener(listener);
        mImageViewNext.setOnClickListener(listener);
        CADInputSeekBarListener mymultiseekbarlistener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {

            }

            // Only the list matching the moved bar changes, at the current point. The value
            // replaces the stored coordinate rather than being added to it, and then the whole
            // curve is re-sent.
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value) {
                if(seekBar==mCADInputSeekBarPosX)
                {
                    mCadModelSurfaceCircle.PosX.set(mIntIndex,value);
                    updatemodel();
                }
                else if(seekBar==mCADInputSeekBarPosY)
                {
                    mCadModelSurfaceCircle.PosY.set(mIntIndex,value);
                    updatemodel();
                }
                else if(seekBar==mCADInputSeekBarPosZ)
                {
                    mCadModelSurfaceCircle.PosZ.set(mIntIndex,value);
                    updatemodel();
                }
            }
        };
        mCADInputSeekBarPosX.setListener(mymultiseekbarlistener);
        mCADInputSeekBarPosY.setListener(mymultiseekbarlistener);
        mCADInputSeekBarPosZ.setListener(mymultiseekbarlistener);
        return view;
    }

    private void prepoint()
    {
        // Stepping back from the first point wraps to the last: with 5 points, index 0 becomes -1
        // and then 4. With an empty list the index stays -1 and showpoint fails on get(-1).
        mIntIndex--;
        if(mIntIndex<0)
        {
            mIntIndex = mCadModelSurfaceCircle.PosX.size()-1;
        }
        showpoint();
    }

    private void nextpoint()
    {
        // Stepping past the last point wraps to the first: with 5 points, index 4 becomes 5, which
        // is not below 5, so it resets to 0.
        mIntIndex++;
        if(mIntIndex>=mCadModelSurfaceCircle.PosX.size())
        {
            mIntIndex = 0;
        }
        showpoint();
    }

    private void updatemodel()
    {
        // Only the three point lists and the close flag are copied onto a new model, so the JSON
        // holds just these fields of the edited curve.
        CADModel.CADModelSurfaceNurbsCurve model = new CADModel.CADModelSurfaceNurbsCurve();
        model.PosX.addAll(mCadModelSurfaceCircle.PosX);
        model.PosY.addAll(mCadModelSurfaceCircle.PosY);
        model.PosZ.addAll(mCadModelSurfaceCircle.PosZ);
        model.mBooleanClose = mCadModelSurfaceCircle.mBooleanClose;
        Gson gson = new Gson();//使用Gson进行序列化
        CADModel.CADModelEditor editor = new CADModel.CADModelEditor();
        editor.mModelType = ModelType.MODEL_TYPE_SURFACE_NURBSCURVE;
        editor.mStringParameter = gson.toJson(model);
        // mIntTag tells the listener which object was edited. The selected-point report follows so
        // the reported position matches the coordinate just changed.
        mListener.onModelEditorObjectEdit(this.mIntTag,editor);
        updateselectpnt();
    }

    @Override
    public void updateproperty(Object property,int index)
    {
        mCadModelSurfaceCircle = (CADModel.CADModelSurfaceNurbsCurve)property;
        this.mIntTag = index;
        // Each new model starts at its first point, so an index from a previous curve never
        // carries over.
        mIntIndex = 0;
        showpoint();
    }

    private void showpoint()
    {
        // The label is one-based: the third of eight points shows as 3/8.
        String string = (mIntIndex+1)+"/"+mCadModelSurfaceCircle.PosX.size();
        float x = mCadModelSurfaceCircle.PosX.get(mIntIndex);
        float y = mCadModelSurfaceCircle.PosY.get(mIntIndex);
        float z = mCadModelSurfaceCircle.PosZ.get(mIntIndex);
        mTextViewPos.setText(string);
        mCADInputSeekBarPosX.initialValue(x);
        mCADInputSeekBarPosY.initialValue(y);
        mCADInputSeekBarPosZ.initialValue(z);
        updateselectpnt();
    }

    private void updateselectpnt()
    {
        float x = mCadModelSurfaceCircle.PosX.get(mIntIndex);
        float y = mCadModelSurfaceCircle.PosY.get(mIntIndex);
        float z = mCadModelSurfaceCircle.PosZ.get(mIntIndex);
        mListener.onModelEditorObjectSelectPnt(this.mIntTag,x,y,z);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // CADModelEditorObjectEditListener. The listener is cleared on detach, so edits reach the
        // host only while the fragment is attached.
        mListener = (CADModelEditorObjectEditListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
