/*
 * Provides the editing panel for a solid DPly, a shape built from a list of points plus a width
 * and height. updateproperty stores the loaded model, fills width and height, and shows the first
 * point with an index label such as "1/4". The point controls and the arrows only show a prompt
 * message and never change anything. Width and height changes call updatemodel, which copies the
 * stored points and close flag into a new model with the new sizes and sends it to the host as
 * JSON. updateproperty must run before any edit, because updatemodel reads mCadModelSolidDPly.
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

public class ModelEditorDPlyFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {


    /**
     * The model last loaded by updateproperty. Its point lists and close flag are carried over
     * into every edit.
     */
    private CADModel.CADModelSolidDPly mCadModelSolidDPly;
    /**
     * A 1-based index of the point on display; it is set to 1 on load, which shows the point
     * stored at list position 0.
     */
    private int mIntIndex;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public static ModelEditorDPlyFragment newInstance(String param1, String param2) {
        ModelEditorDPlyFragment fragment = new ModelEditorDPlyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ModelEditorDPlyFragment() {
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

    private TextView mTextViewPos;
    private CADInputSeekBar mCADInputSeekBarPosX;
    private CADInputSeekBar mCADInputSeekBarPosY;
    private CADInputSeekBar mCADInputSeekBarPosZ;
    private ImageView mImageViewPre;
    private ImageView mImageViewNext;
    private CADInputSeekBar mSeekBarHeight;
    private CADInputSeekBar mSeekBarWidth;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.fragment_model_editor_d_ply, container, false);
        mTextViewPos=(TextView)view.findViewById(R.id.textViewModelEditorDPlyIndex);
        mCADInputSeekBarPosX=(CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarModelEditorDPlyPosX);
        mCADInputSeekBarPosY=(CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarModelEditorDPlyPosY);
        mCADInputSeekBarPosZ=(CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarModelEditorDPlyPosZ);
        mImageViewPre=(ImageView)view.findViewById(R.id.imageViewModelEditorPreIndex);
        mImageViewNext=(ImageView)view.findViewById(R.id.imageViewModelEditorNextIndex);
        mSeekBarHeight=(CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorDPlyHeight);
        mSeekBarWidth=(CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorDPlyWidth);
        // The arrows and the X/Y/Z controls share one click handler, which only asks the host to
        // show a message. Coordinates therefore cannot be changed from this panel.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.prompt(getString(R.string.strModelEditorEditMultiSegmentSolidCoordinate));
            }
        };
        mImageViewPre.setOnClickListener(onClickListener);
        mImageViewNext.setOnClickListener(onClickListener);
        mCADInputSeekBarPosX.setOnClickListener(onClickListener);
        mCADInputSeekBarPosY.setOnClickListener(onClickListener);
        mCADInputSeekBarPosZ.setOnClickListener(onClickListener);

        // Attached only to the width and height bars, so those are the only values this panel
        // sends back. The position bars get no seek-bar listener.
        CADInputSeekBarListener seekBarListener=new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float v) {
                updatemodel();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float v) {

            }
        };
        mSeekBarWidth.setListener(seekBarListener);
        mSeekBarHeight.setListener(seekBarListener);
        // No preinitial call is made here, so this panel builds no shared property controls.
        return view;
    }
    /**
     * Builds a new model instead of changing the stored one, copying all three point lists so that
     * only width and height differ. It makes no getbasemodel call, so no base-class fields are
     * added before serialising.
     */
    private void updatemodel(){
        float f_w=mSeekBarWidth.getFloatValue();
        float f_h=mSeekBarHeight.getFloatValue();
        CADModel.CADModelSolidDPly cadModelSolidDPly=new CADModel.CADModelSolidDPly();
        cadModelSolidDPly.mFloatHeight=f_h;
        cadModelSolidDPly.mFloatWidth=f_w;
        cadModelSolidDPly.PosX.addAll(mCadModelSolidDPly.PosX);
        cadModelSolidDPly.PosY.addAll(mCadModelSolidDPly.PosY);
        cadModelSolidDPly.PosZ.addAll(mCadModelSolidDPly.PosZ);
        // Keeping the close flag means an edited shape keeps the closed or open state it was
        // loaded with.
        cadModelSolidDPly.mBooleanClose=mCadModelSolidDPly.mBooleanClose;
        Gson gson=new Gson();
        CADModel.CADModelEditor cadModelEditor=new CADModel.CADModelEditor();
        cadModelEditor.mModelType=ModelType.MODEL_TYPE_SOLID_DPLY;
        cadModelEditor.mStringParameter=gson.toJson(cadModelSolidDPly);
        mListener.onModelEditorObjectEdit(mIntTag,cadModelEditor);
    }
    /**
     * The object must be a CADModelSolidDPly. The label is index over point count, so a model with
     * 4 points shows "1/4". Each of PosX, PosY and PosZ must hold at least one value, because the
     * first entry is read with get(0).
     */
    @Override
    public void updateproperty(Object object,int intTag) {
        mCadModelSolidDPly=(CADModel.CADModelSolidDPly)object;
        mSeekBarHeight.initialValue(mCadModelSolidDPly.mFloatHeight);
        mSeekBarWidth.initialValue(mCadModelSolidDPly.mFloatWidth);
        mIntTag=intTag;
        mIntIndex=1;
        String strIndex=mIntIndex+"/"+mCadModelSolidDPly.PosX.size();
        float f_x=mCadModelSolidDPly.PosX.get(0);
        float f_y=mCadModelSolidDPly.PosY.get(0);
        float f_z=mCadModelSolidDPly.PosZ.get(0);
        // The label and the X/Y/Z controls are only initialised here, so they change only when
        // another model is loaded.
        mTextViewPos.setText(strIndex);
        mCADInputSeekBarPosX.initialValue(f_x);
        mCADInputSeekBarPosY.initialValue(f_y);
        mCADInputSeekBarPosZ.initialValue(f_z);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting the host means an activity without CADModelEditorObjectEditListener fails when
        // attached.
        mListener=(CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both updatemodel and the click prompt use mListener, so they work only while the
        // fragment is attached.
        mListener=null;
    }
}
