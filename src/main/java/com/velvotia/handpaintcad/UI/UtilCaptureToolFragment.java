/*
 * Builds the snapping toolbar: a row of toggle buttons whose selected state is the on/off setting
 * for each snap type, plus a seek bar for the grid size. Every button shares one click handler
 * that flips the button's selection, reads the new state and reports it to the hosting activity
 * through CADUtilCaptureToolFragmentListener. The grid-point and axis toggles exclude each other.
 * Enabling one switches the other off, either through a posted replayed click or directly in the
 * public setters. The host can also query and set these states through the public accessors, which
 * read and write the buttons' selection without calling the listener.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.CaptureAxisType;
import com.velvotia.handpaintcad.Base.CaptureType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.R;

public class UtilCaptureToolFragment extends TopToolBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
 private static final String TAG = "捕捉工具栏";

    private TextView mImageViewClear;
    private TextView mImageViewFaceMidPoint;
    private TextView mImageViewMidPoint;
    private TextView mImageViewVertext;
    private TextView mImageViewSnapLock;//捕捉时是否锁住固定点
    private CADInputSeekBar mCadInputSeekBar;

    private TextView mImageViewAdjustGrid;//捕捉格点时是否自动校正点
    private TextView mImageViewSnapAxis;//是否捕捉坐标轴捕捉

    private TextView mImageViewGridPoint;
    private TextView mImageViewCircleMidPoint;
    private TextView mImageViewCircleQuadPoint;
    private TextView mImageViewCloseMidPoint;

    private TextView mImageViewEdgeInterPoint;

    /**
     * Hosting activity, cast in onAttach and cleared in onDetach. Every handler calls it without a
     * null check, so they rely on the fragment being attached.
     */
    private CADUtilCaptureToolFragmentListener mListener;

    /**
     * Kept as a field so that selectCaptureGrid and selectCaptureAxis can replay a click on a
     * button through the same logic as a user tap.
     */
    private View.OnClickListener mOnClickListener;
    private String mParam1;
    private String mParam2;

    public UtilCaptureToolFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments bundle so they survive the system recreating the
     * fragment; onCreate reads them back.
     */
    public static UtilCaptureToolFragment newInstance(String param1, String param2) {
        UtilCaptureToolFragment fragment = new UtilCaptureToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor, and then
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_util_capture_tool, container, false);
        // Each cast assumes the layout declares the id as a TextView or a subclass; any other
        // widget type throws ClassCastException here.
        mImageViewClear = (TextView) view.findViewById(R.id.imageViewUtilCaptureClear);
        mImageViewVertext = (TextView) view.findViewById(R.id.imageViewUtilCaptureVertext);
        mImageViewMidPoint = (TextView) view.findViewById(R.id.imageViewUtilCaptureMidPoint);
        mImageViewFaceMidPoint = (TextView) view.findViewById(R.id.imageViewUtilCaptureFaceMidVertext);

        mImageViewGridPoint = (TextView) view.findViewById(R.id.imageViewUtilCaptureGridPoint);

        mImageViewCircleMidPoint = (TextView) view.findViewById(R.id.imageViewUtilCaptureCircleMideVertext);
        mImageViewCircleQuadPoint = (TextView) view.findViewById(R.id.imageViewUtilCaptureCircleXiangxianVertext);
        mImageViewCloseMidPoint = (TextView) view.findViewById(R.id.imageViewUtilCaptureCircleCloseMidVertext);

        mImageViewEdgeInterPoint = (TextView) view.findViewById(R.id.imageViewUtilCaptureEdgeInterVertext);

        mImageViewSnapLock = (TextView) view.findViewById(R.id.imageViewUtilCaptureSnapTrack);
        mImageViewAdjustGrid = (TextView) view.findViewById(R.id.imageViewUtilCaptureGridPointAdjust);

        mImageViewSnapAxis = (TextView) view.findViewById(R.id.imageViewUtilCaptureJiZhou);

        // All twelve buttons, including the clear button and the two option toggles, get the
        // shared click and long-click handlers and the same background below.
        TextView[] views = new TextView[]{
                mImageViewVertext,
                mImageViewMidPoint,
                mImageViewFaceMidPoint,

                mImageViewGridPoint,
                mImageViewCircleMidPoint,
                mImageViewCircleQuadPoint,
                mImageViewCloseMidPoint,

                mImageViewEdgeInterPoint,

                mImageViewSnapAxis,

                mImageViewClear,

                mImageViewSnapLock,
                mImageViewAdjustGrid
        };
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is flipped before it is read, so isselected is the state after
                // this tap. For example, tapping an unselected vertex button sends
                // CAPTURE_TYPE_POINT with true.
                setActive();
                v.setSelected(!v.isSelected());
                boolean isselected = v.isSelected();
                // Grid snapping and axis snapping are exclusive. Turning grid on while the axis
                // toggle is on posts a click on the axis button, which flips it off and reports
                // onUtilCaptureAxis(false). That nested click sees isselected false, so it does
                // not bounce back to the grid button.
                if (v == mImageViewGridPoint) {
                    mListener.onUtilGridToolFragmentGridAdsorption(isselected);
                    if(isselected && mImageViewSnapAxis.isSelected()){
                        selectCaptureAxis(false);
                    }
                } else if (v == mImageViewCircleMidPoint) {
                    mListener.onUtilGridToolFragmentCapture(CaptureType.CAPTURE_TYPE_CIRCLEMIDPOINT, isselected);
                }else if(v == mImageViewCircleQuadPoint) {
                    mListener.onUtilGridToolFragmentCapture(CaptureType.CAPTURE_TYPE_CIRCLEQUADPOINT, isselected);
                }else if(v == mImageViewCloseMidPoint) {
                    mListener.onUtilGridToolFragmentCapture(CaptureType.CAPTURE_TYPE_CLOSEMIDPOINT, isselected);
                } else if (v == mImageViewFaceMidPoint) {
                    mListener.onUtilGridToolFragmentCapture(CaptureType.CAPTURE_TYPE_FACEMIDPOINT, isselected);
                } else if (v == mImageViewMidPoint) {
                    mListener.onUtilGridToolFragmentCapture(CaptureType.CAPTURE_TYPE_EDGEMIDPOINT, isselected);
                } else if (v == mImageViewVertext) {
                    mListener.onUtilGridToolFragmentCapture(CaptureType.CAPTURE_TYPE_POINT, isselected);
                } else if (v == mImageViewClear) {
                    clearcapture();
                } else if (v == mImageViewSnapLock) {
                    // These two option toggles read the view itself, which gives the same value as
                    // isselected because v is that view.
                    mListener.onUtilCaptureSnapLock(mImageViewSnapLock.isSelected());
                } else if (v == mImageViewAdjustGrid) {
                    mListener.onUtilCaptureAdjustGrid(mImageViewAdjustGrid.isSelected());
                } else if (v == mImageViewEdgeInterPoint) {
                    mListener.onUtilGridToolFragmentCapture(CaptureType.CAPTURE_TYPE_EDGEINTERPOINT, isselected);
                }else if(v == mImageViewSnapAxis){
                    mListener.onUtilCaptureAxis(isselected);
                    if(isselected && mImageViewGridPoint.isSelected()){
                        selectCaptureGrid(false);
                    }
                }
            }
        };
        for (int i = 0; i < views.length; i++) {
            View temp = views[i];
            temp.setOnClickListener(mOnClickListener);
            temp.setLongClickable(true);
            // this is passed as the long-click listener, so the base fragment must implement
            // View.OnLongClickListener.
            temp.setOnLongClickListener(this);
            temp.setBackgroundResource(R.drawable.rectbuttonselectstyle);
        }
        // Defaults are set directly on the views, so none of them is reported to the listener; the
        // host has to start with matching settings.
        mImageViewAdjustGrid.setSelected(true);
        mImageViewSnapLock.setSelected(true);
        mCadInputSeekBar = (CADInputSeekBar) view.findViewById(R.id.seekBarUtilGridSize);

        // The default grid size is five times the screen density rounded up. Density 2.75 gives
        // ceil 3.0, so 15; density 1.0 gives 5.
        int temp = (int) (Math.ceil(getResources().getDisplayMetrics().density) * 5);

        mCadInputSeekBar.initialValue(temp);

        mImageViewGridPoint.setSelected(true);
        // Only live changes are forwarded to the host as a new grid size; cancel and OK are
        // ignored.
        mCadInputSeekBar.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
                mListener.onUtilGridToolFragmentGridSize(value);
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {

            }
        });
        // These are the buttons that start enabled: the clear button and all seven snap types. The
        // axis toggle is not in this list, so it starts off while grid starts on, which keeps the
        // two exclusive.
        TextView[] itemViews = new TextView[]{
                mImageViewClear,

                mImageViewVertext,
                mImageViewMidPoint,
                mImageViewFaceMidPoint,
                mImageViewCircleMidPoint,
                mImageViewCircleQuadPoint,
                mImageViewCloseMidPoint,
                mImageViewEdgeInterPoint
        };
        for (int i = 0, j = itemViews.length; i < j; i++) {
            itemViews[i].setSelected(true);
        }
        return view;
    }

    /**
     * Posting defers the replayed click until the current onClick has returned, so the outer
     * handler finishes before the grid button is flipped. The click toggles rather than sets, and
     * this method is only called while the grid button is selected, so its effect is to turn grid
     * off and report that.
     */
    private void selectCaptureGrid(final boolean b) {
        getView().post(new Runnable() {
            @Override
            public void run() {
                mOnClickListener.onClick(mImageViewGridPoint);
            }
        });
    }
    /**
     * Same as selectCaptureGrid, but for the axis toggle. It is called only while that toggle is
     * selected, so the replayed click turns it off and reports false to the listener.
     */
    private void selectCaptureAxis(final boolean b) {
        getView().post(new Runnable() {
            @Override
            public void run() {
                mOnClickListener.onClick(mImageViewSnapAxis);
            }
        });
    }
    /**
     * Works as a clear-or-select-all switch for the seven snap-type buttons. Grid, axis and the
     * two option toggles are left untouched.
     */
    private void clearcapture() {
        TextView[] itemViews = new TextView[]{
                mImageViewVertext,
                mImageViewMidPoint,
                mImageViewFaceMidPoint,
                mImageViewCircleMidPoint,
                mImageViewCircleQuadPoint,
                mImageViewCloseMidPoint,
                mImageViewEdgeInterPoint
        };
        // Despite its name, this becomes true as soon as any one type is selected. Example: with
        // only the vertex button on it is true, so all seven are cleared and the listener gets
        // capture false. With none on, all seven are selected and the listener gets true.
        boolean allselected = false;
        for (int i = 0, j = itemViews.length; i < j; i++) {
            if (itemViews[i].isSelected()) {
                allselected = true;
                break;
            }
        }
        if (allselected) {
            for (int i = 0, j = itemViews.length; i < j; i++) {
                itemViews[i].setSelected(false);
            }
        } else {
            for (int i = 0, j = itemViews.length; i < j; i++) {
                itemViews[i].setSelected(true);
            }
        }
        // Only this one call reports the change. The per-type onUtilGridToolFragmentCapture
        // callbacks are not sent for the buttons changed above.
        mListener.onUtilGridToolFragmentCaptureClearOrAll(!allselected);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // CADUtilCaptureToolFragmentListener.
        mListener = (CADUtilCaptureToolFragmentListener) context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Callbacks to the hosting activity. Each boolean is the new selected state of the tapped
     * button, and in onUtilGridToolFragmentCaptureClearOrAll true means all snap types were just
     * selected and false that all were cleared.
     */
    public interface CADUtilCaptureToolFragmentListener {
        void onUtilGridToolFragmentGridSize(float gridsize);

        void onUtilGridToolFragmentCapture(CaptureType capturetype, boolean isselected);

        void onUtilGridToolFragmentCaptureClearOrAll(boolean capture);

        void onUtilGridToolFragmentGridAdsorption(boolean isadsorption);//启动关闭格点捕捉模式

        void onUtilCaptureSnapLock(boolean isSnap);

        void onUtilCaptureAdjustGrid(boolean isadjust);

        void onUtilCaptureAxis(boolean iscapture);
    }

    /**
     * Narrows the double to float and pushes it into the seek bar, so the host can show a grid
     * size it changed elsewhere.
     */
    public void updategridsize(double gridsize) {
        mCadInputSeekBar.initialValue((float) gridsize);
    }


    /**
     * Returns the screen x of the axis button's left edge and the y of its bottom edge, which is a
     * point just below the button. For example, a button whose top is at 200 px with height 60
     * gives y 260.
     */
    public int[] getCaptureAxisViewPos() {
        int[] pos=new int[2];
        mImageViewSnapAxis.getLocationOnScreen(pos);
        pos[1]+=mImageViewSnapAxis.getHeight();
        return pos;
    }

    /**
     * Switches the axis toggle off without calling the listener or touching the grid toggle.
     */
    public void captureaxistypeclose() {
        mImageViewSnapAxis.setSelected(false);
    }

    public void captureaxistypechange(CaptureAxisType capturetype) {

    }

    //---------------捕捉格点-------------------
    public boolean captureGrid() {
        // The grid button's current selection is the grid-snapping state.
        return mImageViewGridPoint.isSelected();
    }

    //---------------捕捉格点-------------------
    public void setCaptureGrid(boolean iscapture) {
        // Sets the state silently, with no listener call. Turning grid on also clears the axis
        // toggle, but turning it off leaves the axis as it was.
        mImageViewGridPoint.setSelected(iscapture);
        if(iscapture){
            mImageViewSnapAxis.setSelected(false);
        }
    }
    //----------------捕捉时格点固定
    public boolean captureSnap() {
        return mImageViewSnapLock.isSelected();
    }

    public void setCaptureSnap(boolean fixed) {
        mImageViewSnapLock.setSelected(fixed);
    }


    //---------------捕捉坐标轴-------------------
    public boolean captureAxisSnap() {
        return mImageViewSnapAxis.isSelected();
    }



    /**
     * Mirror of setCaptureGrid. Enabling the axis toggle clears the grid toggle, disabling it
     * leaves grid alone, and the listener is not called.
     */
    public void setSnapAxisSnap(boolean fixed) {
        mImageViewSnapAxis.setSelected(fixed);
        if(fixed){
            mImageViewGridPoint.setSelected(false);
        }
    }



}
