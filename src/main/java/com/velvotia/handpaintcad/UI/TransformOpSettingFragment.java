/*
 * Small dialog for entering the values of a geometric transform; it is placed at a given screen
 * position and reports back to the host when it closes. newInstance packs the transform type, two
 * axis codes, a position, three starting values and a pass-through flag into the arguments, and
 * onCreate unpacks them. onCreateView then hands them to updatetransformsetting, which names,
 * shows and seeds up to three CADInputSeekBar controls. onStart positions the window, and
 * onDismiss reads all three bars and sends them, with the original type, axes and flag, through
 * TransformOpSettingFragmentListener, which the host must implement because onAttach casts it.
 */
package com.velvotia.handpaintcad.UI;

import android.app.Dialog;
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

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

import java.util.Locale;

public class TransformOpSettingFragment extends HandPaintCommonDialogFragment{

    /**
     * Log tag used by the position message in onStart.
     */
    private static final String TAG = "几何变换参数页面";

    /**
     * Keys for the nine arguments; newInstance and onCreate must use the same key for each value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    private static final String ARG_PARAM7 = "param7";
    private static final String ARG_PARAM8 = "param8";
    private static final String ARG_PARAM9 = "param9";


    /**
     * The transform type selects the title and which bars appear, and the first axis code selects
     * the labels. The second axis code only travels through to the log and the listener.
     */
    private int mParamTransformtype;
    private int mParamTransformaxes;
    private int mParamTransformaxes2;
    /**
     * Window offsets from the top-left corner, applied in onStart.
     */
    private int mPosX;
    private int mPosY;
    /**
     * Starting values for the first, second and third bar.
     */
    private float mFloatValue1;
    private float mFloatValue2;
    private float mFloatValue3;
    /**
     * Not used for display; returned unchanged to settransformpars.
     */
    private boolean mBooleanClickShow;

    /**
     * The first bar is always named and seeded; the second is shown for types 4 and 5, and the
     * third only for type 4.
     */
    private CADInputSeekBar mCADInputSeekBar;
    private CADInputSeekBar mCADInputSeekBar2;
    private CADInputSeekBar mCADInputSeekBar3;

    /**
     * Set in onAttach and cleared in onDetach; onDismiss calls it directly.
     */
    TransformOpSettingFragmentListener mTransformOpSettingFragmentListener;

    public TransformOpSettingFragment() {
    }

    /**
     * Stores every setting in the arguments Bundle so the values survive fragment recreation; use
     * this instead of the empty constructor.
     */
    public static TransformOpSettingFragment newInstance(int paramTransformtype,
                                                         int paramTransformaxes,
                                                         int paramTransformaxes2,
                                                         int PosX,
                                                         int PosY,
                                                         float floatvalue1,
                                                         float floatvalue2,
                                                         float floatvalue3,
                                                         boolean clickShow) {
        TransformOpSettingFragment fragment = new TransformOpSettingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, paramTransformtype);
        args.putInt(ARG_PARAM2, paramTransformaxes);
        args.putInt(ARG_PARAM3, paramTransformaxes2);
        args.putInt(ARG_PARAM4, PosX);
        args.putInt(ARG_PARAM5, PosY);
        args.putFloat(ARG_PARAM6, floatvalue1);
        args.putFloat(ARG_PARAM7, floatvalue2);
        args.putFloat(ARG_PARAM8, floatvalue3);
        args.putBoolean(ARG_PARAM9,clickShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParamTransformtype = getArguments().getInt(ARG_PARAM1);
            mParamTransformaxes = getArguments().getInt(ARG_PARAM2);
            mParamTransformaxes2 = getArguments().getInt(ARG_PARAM3);
            mPosX = getArguments().getInt(ARG_PARAM4);
            mPosY = getArguments().getInt(ARG_PARAM5);
            mFloatValue1 = getArguments().getFloat(ARG_PARAM6);
            mFloatValue2 = getArguments().getFloat(ARG_PARAM7);
            mFloatValue3 = getArguments().getFloat(ARG_PARAM8);
            mBooleanClickShow = getArguments().getBoolean(ARG_PARAM9);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transform_op_setting, container, false);
        // All three bars must be looked up before updatetransformsetting runs, since it
        // dereferences each of them.
        mCADInputSeekBar = view.findViewById(R.id.cadInputSeekBarTransformOpSettingValue);
        mCADInputSeekBar2 = view.findViewById(R.id.cadInputSeekBarTransformOpSettingValue2);
        mCADInputSeekBar3 = view.findViewById(R.id.cadInputSeekBarTransformOpSettingValue3);

        updatetransformsetting(mParamTransformtype,
                mParamTransformaxes,
                mParamTransformaxes2,
                mPosX,
                mPosY,
                mFloatValue1,
                mFloatValue2,
                mFloatValue3);

        return view;
    }

    /**
     * Builds the title from transformtype, picks each bar's axis label, sets visibility and
     * initial values, then opens numeric input on the first visible bar. For a type outside 1 to 5
     * the title stays empty and only the first bar is shown.
     */
    void updatetransformsetting(int transformtype,
                                int transformaxes,
                                int transformaxes2,
                                int posx,
                                int posy,
                                float transformvalue1,
                                float transformvalue2,
                                float transformvalue3
                                ){
        String title="";
        if(transformtype==1){
            title=getString(R.string.strTransformOpSettingMove);
        } else if(transformtype==2){
            title=getString(R.string.strTransformOpSettingRotate);
        } else if(transformtype==3){
            title=getString(R.string.strTransformOpSettingScale);
        } else if(transformtype==4){
            title=getString(R.string.strTransformOpSettingLocate);
        } else if(transformtype==5){
            title=getString(R.string.strTransformOpSettingPlaneMove);
        }

        // axis labels shown on the first, second and third seek bar
        String x="X";
        String y="";
        String z="Z";
        // Type 5 shows two bars labelled with the axes other than the chosen one: axes 0 gives Y
        // and Z, 1 gives X and Z, and 2 gives X and Y. Any other code leaves both labels empty.
        if(transformtype==5){
            z="";
            if(transformaxes==0){
                x="Y";
                y="Z";
            } else if(transformaxes==1){
                x="X";
                y="Z";
            } else if(transformaxes==2){
                x="X";
                y="Y";
            } else {
                x="";
            }
        }else if(transformtype!=4){
            z="";
            if(transformaxes==1){
                x="Y";
            } else if(transformaxes==2){
                x="Z";
            } else if(transformaxes!=0){
                x="";
            }
        }else {
            y="Y";
        }
        // OK closes the dialog, which triggers onDismiss and the report to the host. Cancel and
        // change do nothing here, so values are sent only on dismissal.
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar bar, float value) {
                dismiss();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar bar, float value) {
            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar bar, float value) {
                //do nothing
            }
        };

        mCADInputSeekBar.setListener(listener);
        mCADInputSeekBar2.setListener(listener);
        mCADInputSeekBar3.setListener(listener);
        // Each name is the title, a space and the label; for example, type 2 with axes 1 gives the
        // rotate title followed by Y.
        mCADInputSeekBar.setName(title+" "+x);
        mCADInputSeekBar2.setName(title+" "+y);
        mCADInputSeekBar3.setName(title+" "+z);
        mCADInputSeekBar2.setVisibility((transformtype==5)||(transformtype==4)?View.VISIBLE :View.GONE);
        mCADInputSeekBar3.setVisibility((transformtype==4)?View.VISIBLE :View.GONE);

        mCADInputSeekBar.initialValue(transformvalue1);
        mCADInputSeekBar2.initialValue(transformvalue2);
        mCADInputSeekBar3.initialValue(transformvalue3);

        // This method never changes the first bar's visibility, so the first bar is chosen
        // whenever the layout leaves it visible; the later branches matter only if it is hidden.
        if(mCADInputSeekBar.getVisibility()==View.VISIBLE){
            mCADInputSeekBar.showDigitalView();
        } else if(mCADInputSeekBar2.getVisibility()==View.VISIBLE){
            mCADInputSeekBar2.showDigitalView();
        } else if(mCADInputSeekBar3.getVisibility()==View.VISIBLE){
            mCADInputSeekBar3.showDigitalView();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mTransformOpSettingFragmentListener = (TransformOpSettingFragmentListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mTransformOpSettingFragmentListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if(window!=null) {
                WindowManager.LayoutParams layoutParams =window.getAttributes();
                // A dim amount of 0 leaves the drawing behind the dialog undimmed.
                layoutParams.dimAmount=0.0f;
                // With START|TOP gravity, x and y act as offsets from the top-left edge, so the
                // dialog's corner lands at mPosX, mPosY.
                layoutParams.gravity= Gravity.START | Gravity.TOP;
                Log.i(TAG,String.format(Locale.getDefault(),"几何变换参数页面显示%s %s %s %s %s",
                        mParamTransformaxes,mParamTransformaxes2,mParamTransformtype,mPosX,mPosY));
                layoutParams.x=mPosX;
                layoutParams.y=mPosY;
                // The width comes from Util.calcLayoutValue, given 224 and this fragment.
                layoutParams.width= Util.calcLayoutValue(180+44,this);
                window.setAttributes(layoutParams);
            }

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // All three bars are read even when hidden, so the host always receives three floats
        // together with the original type, both axis codes and the click flag.
        mTransformOpSettingFragmentListener.settransformpars(mParamTransformtype,
                mParamTransformaxes,
                mParamTransformaxes2,
                mCADInputSeekBar.getFloatValue(),
                mCADInputSeekBar2.getFloatValue(),
                mCADInputSeekBar3.getFloatValue(),
                mBooleanClickShow);
    }

    /**
     * Implemented by the hosting activity; settransformpars is called once each time the dialog is
     * dismissed.
     */
    public interface TransformOpSettingFragmentListener {
        void settransformpars(int transformtype,
                              int transformaxes,
                              int transformaxes2,
                              float x,
                              float y,
                              float z,
                              boolean clickShow);
    }
}
