/*
 * Shows a small dialog, placed at a screen position the caller chooses, with four image buttons
 * for picking the X, Y, Z or XYZ capture axis type, and reports each tap to the hosting activity.
 * newInstance packs the x offset, the y offset and the ordinal of the current type into the
 * arguments bundle. onCreate copies them into fields, onCreateView marks the matching button as
 * selected, and onStart moves the dialog window to the offset. The activity becomes the listener
 * in onAttach, stops being it in onDetach, and gets a close notice from onDismiss.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.CaptureAxisType;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;

/**
 * Dialog for choosing the capture axis type.
 * Activities that contain this fragment must implement the
 * {@link CaptureAxisTypeFragment.OnCaptureAxisTypeFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link CaptureAxisTypeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CaptureAxisTypeFragment extends HandPaintCommonDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Window x offset in pixels, applied as lp.x in onStart; mParam2 is the y offset and mParam3
     * the CaptureAxisType ordinal. All three stay 0 if the fragment has no arguments.
     */
    private int mParam1;
    private int mParam2;
    private int mParam3;

    /**
     * Set by casting the attached Context in onAttach, so the host must implement the interface or
     * a ClassCastException is thrown; it is null after onDetach.
     */
    private OnCaptureAxisTypeFragmentInteractionListener mListener;

    private ImageView mImageViewCaptureAxisTypeX;
    private ImageView mImageViewCaptureAxisTypeY;
    private ImageView mImageViewCaptureAxisTypeZ;
    private ImageView mImageViewCaptureAxisTypeXYZ;

    public CaptureAxisTypeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param baseLeft x position of the dialog window
     * @param baseTop y position of the dialog window
     * @param param3 ordinal of the currently selected {@link CaptureAxisType}
     * @return A new instance of fragment CaptureAxisTypeFragment.
     */
    public static CaptureAxisTypeFragment newInstance(int baseLeft, int baseTop, int param3) {
        CaptureAxisTypeFragment fragment = new CaptureAxisTypeFragment();
        // Values go through the arguments bundle rather than a constructor because the framework
        // recreates fragments with the empty constructor and restores only their arguments.
        Bundle args = new Bundle();

        args.putInt(ARG_PARAM1, baseLeft);
        args.putInt(ARG_PARAM2, baseTop);
        args.putInt(ARG_PARAM3, param3);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
            mParam3 = getArguments().getInt(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_capture_axis_type, container, false);

        mImageViewCaptureAxisTypeX=(ImageView)view.findViewById(R.id.imageViewCaptureAxisTypeX);
        mImageViewCaptureAxisTypeY=(ImageView)view.findViewById(R.id.imageViewCaptureAxisTypeY);
        mImageViewCaptureAxisTypeZ=(ImageView)view.findViewById(R.id.imageViewCaptureAxisTypeZ);
        mImageViewCaptureAxisTypeXYZ=(ImageView)view.findViewById(R.id.imageViewCaptureAxisTypeXYZ);

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Views are matched by identity against the four stored fields. A tap only
                // notifies the listener and leaves both the selection and the dialog as they are.
                if(view==mImageViewCaptureAxisTypeX) {
                    mListener.onCaptureAxisTypeFragmentCaptureAxisType(CaptureAxisType.CAPTURE_AXIS_TYPE_X);
                }else if(view==mImageViewCaptureAxisTypeY) {
                    mListener.onCaptureAxisTypeFragmentCaptureAxisType(CaptureAxisType.CAPTURE_AXIS_TYPE_Y);
                }else if(view==mImageViewCaptureAxisTypeZ) {
                    mListener.onCaptureAxisTypeFragmentCaptureAxisType(CaptureAxisType.CAPTURE_AXIS_TYPE_Z);
                }else if(view==mImageViewCaptureAxisTypeXYZ) {
                    mListener.onCaptureAxisTypeFragmentCaptureAxisType(CaptureAxisType.CAPTURE_AXIS_TYPE_XYZ);
                }
            }
        };
        for(View viewSelect:new View[]{mImageViewCaptureAxisTypeX,mImageViewCaptureAxisTypeY,mImageViewCaptureAxisTypeZ,mImageViewCaptureAxisTypeXYZ}) {
            viewSelect.setOnClickListener(onClickListener);
            viewSelect.setBackgroundResource(R.drawable.buttonselectstyle);
        }

        // mParam3 indexes values() directly, so for example 3 selects the fourth constant. A value
        // outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException, and a constant
        // without a case below leaves every button unselected.
        switch (CaptureAxisType.values()[mParam3]){
            case CAPTURE_AXIS_TYPE_X:{
                mImageViewCaptureAxisTypeX.setSelected(true);
            }break;
            case CAPTURE_AXIS_TYPE_Y:{
                mImageViewCaptureAxisTypeY.setSelected(true);
            }break;
            case CAPTURE_AXIS_TYPE_Z:{
                mImageViewCaptureAxisTypeZ.setSelected(true);
            }break;
            case CAPTURE_AXIS_TYPE_XYZ:{
                mImageViewCaptureAxisTypeXYZ.setSelected(true);
            }break;
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mListener = (OnCaptureAxisTypeFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog and its window exist by onStart. If getWindow returns null, the default
        // placement is kept.
        Window wmWindow = getDialog().getWindow();
        if(wmWindow != null) {
            WindowManager.LayoutParams lp = wmWindow.getAttributes();

            // Position the dialog from the top-start corner at (mParam1, mParam2)
            lp.gravity = Gravity.TOP|Gravity.START;

            // With gravity TOP|START these are pixel offsets from the top-start corner, so
            // newInstance(120, 300, 0) places the dialog 120 px in from the start edge and 300 px
            // down.
            lp.x = mParam1;
            lp.y = mParam2;

            Log.i("选择极轴捕捉类型", "设置尺寸"+mParam1+" "+mParam2);

            // The edited attributes take effect only once they are handed back to the window here.
            wmWindow.setAttributes(lp);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs however the dialog was dismissed, so the host hears about every close and not only
        // about axis choices.
        mListener.onCaptureAxisTypeFragmentCaptureAxisTypeClose();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnCaptureAxisTypeFragmentInteractionListener {
        void onCaptureAxisTypeFragmentCaptureAxisType(CaptureAxisType Type);
        void onCaptureAxisTypeFragmentCaptureAxisTypeClose();
    }
}
