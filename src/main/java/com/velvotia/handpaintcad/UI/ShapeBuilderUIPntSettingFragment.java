/*
 * Shows a floating dialog for editing a point of a standard-model shape, with three position bars
 * and three offset bars. The host activity does the maths: whenever one group of bars changes, its
 * values and the opening values are sent to the host as JSON, and the host's JSON answer updates
 * the other group. The opening values come from the arguments bundle and are never changed, so
 * every recalculation and every reset works from the state the dialog opened with. However the
 * dialog closes, onDismiss reads all six bars and returns them to the host.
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

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;
import com.google.gson.Gson;

/**
 * 创建标准模型 点位置属性设置界面
 */

public class ShapeBuilderUIPntSettingFragment extends HandPaintCommonDialogFragment {
    /**
     * Keys into the arguments bundle. newInstance writes them and onCreate reads them, so the two
     * methods must use the same key for the same value.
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
    private static final String ARG_PARAM10 = "param10";
    private static final String ARG_PARAM11 = "param11";

  /**
   * Log tag used by calcNewPosFromDelta.
   */
  private static final String TAG = "创建标准模型点参数页面";
  /**
   * Passed back unchanged to setshapebuilderpntpara in onDismiss, as are mIntModelType and
   * mBooleanLastStep.
   */
  private int mIntParaType;
    private int mIntModelType;
  /**
   * Position the dialog opened with. Only onCreate assigns it, so the reset button and the JSON
   * sent to the host always carry these opening values.
   */
  private float mFloatX,mFloatY,mFloatZ;
  private float mFloatDirX,mFloatDirY,mFloatDirZ;
  /**
   * Offset the dialog opened with. It goes to the host as the old offset when a new position is
   * computed from changed offset bars.
   */
  private float mFloatDeltaX,mFloatDeltaY,mFloatDeltaZ;
  /**
   * Window offset in pixels, applied in onStart from the top-left corner of the screen.
   */
  private int mPosX;
    private int mPosY;
    private boolean mBooleanLastStep;
  private CADInputSeekBar mCADInputSeekBarX;
  private CADInputSeekBar mCADInputSeekBarY;
  private CADInputSeekBar mCADInputSeekBarZ;
  private CADInputSeekBar mCADInputSeekBarDeltaX;
  private CADInputSeekBar mCADInputSeekBarDeltaY;
  private CADInputSeekBar mCADInputSeekBarDeltaZ;
  private ImageView mImageViewReset;

    /**
     * Packs the eleven values into the arguments bundle under param1 to param11, in parameter
     * order. Because the values live in the bundle rather than in fields, the system can rebuild
     * the fragment with the same values.
     */
    public static  ShapeBuilderUIPntSettingFragment newInstance(int intModelType,float floatX,float  floatY, float floatZ, float floatDeltaX , float  floatDeltaY,  float floatDeltaZ,int posX, int posY, int paraType, boolean last){
        ShapeBuilderUIPntSettingFragment shapeBuilderUIPntSettingFragment = new ShapeBuilderUIPntSettingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, intModelType);
        args.putFloat(ARG_PARAM2, floatX);
        args.putFloat(ARG_PARAM3, floatY);
        args.putFloat(ARG_PARAM4, floatZ);
        args.putFloat(ARG_PARAM5, floatDeltaX);
        args.putFloat(ARG_PARAM6, floatDeltaY);
        args.putFloat(ARG_PARAM7, floatDeltaZ);
        args.putInt(ARG_PARAM8, posX);
        args.putInt(ARG_PARAM9, posY);
        args.putInt(ARG_PARAM10, paraType);
        args.putBoolean(ARG_PARAM11, last);
        shapeBuilderUIPntSettingFragment.setArguments(args);
        return shapeBuilderUIPntSettingFragment;
    }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no arguments every field keeps its Java default (0 or false), so the dialog opens at
    // the origin with zero offset.
    if (getArguments() != null) {
        mIntModelType = getArguments().getInt(ARG_PARAM1);
        mFloatX = getArguments().getFloat(ARG_PARAM2);
      mFloatY = getArguments().getFloat(ARG_PARAM3);
      mFloatZ = getArguments().getFloat(ARG_PARAM4);
      mFloatDeltaX = getArguments().getFloat(ARG_PARAM5);
      mFloatDeltaY = getArguments().getFloat(ARG_PARAM6);
      mFloatDeltaZ = getArguments().getFloat(ARG_PARAM7);

      mPosX = getArguments().getInt(ARG_PARAM8);
      mPosY = getArguments().getInt(ARG_PARAM9);
        mIntParaType = getArguments().getInt(ARG_PARAM10);
        mBooleanLastStep = getArguments().getBoolean(ARG_PARAM11);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_shapebuiler_pntsetting, container, false);
    // All six bars and the reset image must be found before updatetransformpntsetting runs,
    // because that method sets listeners and values on them.
    mCADInputSeekBarX = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarShapeBuilderUIPntSettingX);
    mCADInputSeekBarY = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarShapeBuilderUIPntSettingY);
    mCADInputSeekBarZ = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarShapeBuilderUIPntSettingZ);

    mCADInputSeekBarDeltaX = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarShapeBuilderUIPntSettingDeltaX);
    mCADInputSeekBarDeltaY = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarShapeBuilderUIPntSettingDeltaY);
    mCADInputSeekBarDeltaZ = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarShapeBuilderUIPntSettingDeltaZ);

    mImageViewReset = (ImageView)view.findViewById(R.id.imageViewShapeBuilderPntSettingReset);

      updatetransformpntsetting(mIntModelType,this.mFloatX,this.mFloatY,this.mFloatZ, this.mFloatDeltaX,this.mFloatDeltaY,this.mFloatDeltaZ);
    return view;
  }

    /**
     * Gives all six bars one shared listener, loads the opening values into the bars and wires the
     * reset button. Only onCreateView calls it, after the bar fields are set.
     */
    private void updatetransformpntsetting(int modeLType,float posX ,float posY,float posZ, float deltaPosX, float deltaPosY, float deltaPosZ)
    {
        // The three position bars trigger a new offset and the three offset bars trigger a new
        // position. The bars that were changed keep the user's values, and the other group is
        // overwritten.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float newValue) {
                if (cadInputSeekBar == mCADInputSeekBarX) {
                    calcNewDeltaFromNewPos();
                } else if (cadInputSeekBar == mCADInputSeekBarY) {
                    calcNewDeltaFromNewPos();
                } else if (cadInputSeekBar == mCADInputSeekBarZ) {
                    calcNewDeltaFromNewPos();
                } else if (cadInputSeekBar == mCADInputSeekBarDeltaX) {
                    calcNewPosFromDelta();
                } else if (cadInputSeekBar == mCADInputSeekBarDeltaY) {
                    calcNewPosFromDelta();
                } else if (cadInputSeekBar == mCADInputSeekBarDeltaZ) {
                    calcNewPosFromDelta();
                }
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float newValue) {


            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float newValue) {
                // Closing the dialog leads to onDismiss, which sends the current bar values to the
                // host, so pressing OK on any bar commits all six values.
                dismiss();

            }

        };
        mCADInputSeekBarX.setListener(cadInputSeekBarListener);
        mCADInputSeekBarY.setListener(cadInputSeekBarListener);
        mCADInputSeekBarZ.setListener(cadInputSeekBarListener);

        mCADInputSeekBarDeltaX.setListener(cadInputSeekBarListener);
        mCADInputSeekBarDeltaY.setListener(cadInputSeekBarListener);
        mCADInputSeekBarDeltaZ.setListener(cadInputSeekBarListener);

        // Fills the bars before the user can interact with them.
        initialPos();

        mImageViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset puts all six bars back to the opening values. It does not contact the
                // host, so the two groups match again only because the opening values already
                // matched.
                initialPos();
            }
        });
    }

    /**
     * JSON request and reply for a position recomputed from offsets. Gson uses the field names as
     * JSON keys by default, so renaming a field changes the format the host must read and write.
     */
    static class CalcNewPosFromDeltaData{
        float originPosX;
        float originPosY;
        float originPosZ;
        float olddeltaX;
        float olddeltaY;
        float olddeltaZ;
        float newPosX;
        float newPosY;
        float newPosZ;
        float deltaX;
        float deltaY;
        float deltaZ;

    }
    /**
     * Sends the opening position, the opening offset and the offset bars' current values to the
     * host. It then reads newPosX/Y/Z from the reply into the position bars. For example, if the
     * offset bars are moved from (0,0,0) to (5,0,0), the host receives the opening position
     * together with both offsets, and whatever newPosX it returns becomes the X bar's value.
     */
    private void calcNewPosFromDelta()
    {
        CalcNewPosFromDeltaData data = new CalcNewPosFromDeltaData();
        data.originPosX = this.mFloatX;
        data.originPosY = this.mFloatY;
        data.originPosZ = this.mFloatZ;
        data.olddeltaX = this.mFloatDeltaX;
        data.olddeltaY = this.mFloatDeltaY;
        data.olddeltaZ = this.mFloatDeltaZ;

        data.deltaX = this.mCADInputSeekBarDeltaX.getFloatValue();
        data.deltaY = this.mCADInputSeekBarDeltaY.getFloatValue();
        data.deltaZ = this.mCADInputSeekBarDeltaZ.getFloatValue();

        Gson gson = new Gson();
        // Throws NullPointerException if the dialog is no longer attached, because onDetach clears
        // the listener.
        String jsCalcNewPosFromDelta = mShapeBuilderUIPntSettingFragmentListener.calcNewPosFromDelta(gson.toJson(data));
        Log.i(TAG,"计算新的偏移 " + jsCalcNewPosFromDelta);
        // An empty reply means no change, so the position bars keep their values.
        if (!jsCalcNewPosFromDelta.isEmpty()) {
            try {
                // A reply that has none of the position keys leaves those fields at 0f, which then
                // goes into the bars.
                CalcNewPosFromDeltaData newData = gson.fromJson(jsCalcNewPosFromDelta, CalcNewPosFromDeltaData.class);
                if (newData != null) {
                    mCADInputSeekBarX.initialValue(newData.newPosX);
                    mCADInputSeekBarY.initialValue(newData.newPosY);
                    mCADInputSeekBarZ.initialValue(newData.newPosZ);
                }
            } catch (Exception ex) {
                // A malformed reply is only printed, and the position bars stay unchanged.
                ex.printStackTrace();
            }
        }
    }

    /**
     * JSON request and reply for an offset recomputed from positions. The same field-name rule for
     * Gson applies as for CalcNewPosFromDeltaData.
     */
    static class CalcNewDeltaFromNewPosData{
        float originPosX;
        float originPosY;
        float originPosZ;
        float newPosX;
        float newPosY;
        float newPosZ;
        float newDeltaX;
        float newDeltaY;
        float newDeltaZ;
    }
    /**
     * The reverse of calcNewPosFromDelta: it sends the opening position and the position bars'
     * current values, and writes newDeltaX/Y/Z from the reply into the offset bars. No old offset
     * is sent, so the host can compute the result only from the two positions.
     */
    private void calcNewDeltaFromNewPos()
    {
        CalcNewDeltaFromNewPosData data = new CalcNewDeltaFromNewPosData();
        data.originPosX = this.mFloatX;
        data.originPosY = this.mFloatY;
        data.originPosZ = this.mFloatZ;
        data.newPosX = this.mCADInputSeekBarX.getFloatValue();
        data.newPosY = this.mCADInputSeekBarY.getFloatValue();
        data.newPosZ = this.mCADInputSeekBarZ.getFloatValue();

        Gson gson = new Gson();
        String jsCalcNewDeltaFromNewPos = mShapeBuilderUIPntSettingFragmentListener.calcNewDeltaFromNewPos(gson.toJson(data));
        // An empty reply leaves the offset bars unchanged. A reply that cannot be parsed is
        // printed below and also leaves them unchanged.
        if (!jsCalcNewDeltaFromNewPos.isEmpty()) {
            try {
                CalcNewDeltaFromNewPosData newData = gson.fromJson(jsCalcNewDeltaFromNewPos, CalcNewDeltaFromNewPosData.class);
                if (newData != null) {
                    mCADInputSeekBarDeltaX.initialValue(newData.newDeltaX);
                    mCADInputSeekBarDeltaY.initialValue(newData.newDeltaY);
                    mCADInputSeekBarDeltaZ.initialValue(newData.newDeltaZ);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Must be implemented by the hosting activity, because onAttach casts the context to this
     * interface. The two calc methods take and return JSON in the formats of the two data classes
     * above.
     */
    public interface ShapeBuilderUIPntSettingFragmentListener {
        void setshapebuilderpntpara(int intModelType,float floatX,float  floatY, float floatZ, float floatDeltaX , float  floatDeltaY,  float floatDeltaZ, int paraType, boolean last);

        String calcNewPosFromDelta(String json);
        String calcNewDeltaFromNewPos(String json);
    }


    /**
     * Loads the stored opening values into the bars without calling the host.
     */
    private void initialPos()
    {
        mCADInputSeekBarX.initialValue(this.mFloatX);
        mCADInputSeekBarY.initialValue(this.mFloatY);
        mCADInputSeekBarZ.initialValue(this.mFloatZ);

        mCADInputSeekBarDeltaX.initialValue(this.mFloatDeltaX);
        mCADInputSeekBarDeltaY.initialValue(this.mFloatDeltaY);
        mCADInputSeekBarDeltaZ.initialValue(this.mFloatDeltaZ);

    }


    /**
     * Set in onAttach and cleared in onDetach. It is used by the calc methods and by onDismiss.
     */
    ShapeBuilderUIPntSettingFragmentListener mShapeBuilderUIPntSettingFragmentListener;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
      // An activity that does not implement the listener interface causes a ClassCastException
      // here, when the fragment is attached.
      mShapeBuilderUIPntSettingFragmentListener = (ShapeBuilderUIPntSettingFragmentListener) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();

    mShapeBuilderUIPntSettingFragmentListener = null;
  }

    /**
     * Places the dialog window once the dialog exists. If getDialog() or its window is null, the
     * default placement is kept.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null)
            {
                WindowManager.LayoutParams windowParams = window.getAttributes();

                // No dimming, so the model behind the dialog stays fully visible while the values
                // are edited.
                windowParams.dimAmount = 0.0f;

                // With TOP | START gravity, x and y are offsets from the top-left corner. For
                // example, mPosX 300 and mPosY 120 put the window's corner 300 px across and 120
                // px down.
                windowParams.gravity = Gravity.TOP | Gravity.START;
                windowParams.x = mPosX;
                windowParams.y = mPosY;
                // Width is the value Util.calcLayoutValue returns for 224. Height keeps the
                // window's existing setting.
                windowParams.width = Util.calcLayoutValue(224, this);
                window.setAttributes(windowParams);
            }
        }
    }

  /**
   * Every way of closing the dialog reaches this method, including OK on a bar and outside touches
   * if the base class allows them, and each one reports the bars' current values to the host.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    float newX ,newY, newZ,newDeltaX,newDeltaY,newDeltaZ;
      newX = mCADInputSeekBarX.getFloatValue();
    newY = mCADInputSeekBarY.getFloatValue();
    newZ = mCADInputSeekBarZ.getFloatValue();
    newDeltaX = mCADInputSeekBarDeltaX.getFloatValue();
    newDeltaY = mCADInputSeekBarDeltaY.getFloatValue();
    newDeltaZ = mCADInputSeekBarDeltaZ.getFloatValue();
      // The model type, parameter type and last-step flag are returned exactly as they were given
      // to newInstance.
      mShapeBuilderUIPntSettingFragmentListener.setshapebuilderpntpara(mIntModelType,newX,newY, newZ, newDeltaX,newDeltaY,newDeltaZ,mIntParaType, mBooleanLastStep);

  }
}
