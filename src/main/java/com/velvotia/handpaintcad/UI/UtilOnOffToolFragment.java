/*
 * Builds the on/off display toolbar of six toggle buttons, each switching one OnOffUtilType
 * overlay. A single click handler flips the tapped button, maps its id to the type and reports the
 * new state to the host through CADUtilOnOffToolFragmentInteractionListener. Defaults are set on
 * the views without callbacks, and a posted initialonoffui call lets the host sync its state once
 * the view exists. The public accessors look buttons up by id in getView(), so they only work
 * while the view exists.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.OnOffUtilType;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.R;

public class UtilOnOffToolFragment extends TopToolBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private CADUtilOnOffToolFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;

    public UtilOnOffToolFragment() {
        // Required empty public constructor
    }

    public static UtilOnOffToolFragment newInstance(String param1, String param2) {
        UtilOnOffToolFragment fragment = new UtilOnOffToolFragment();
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
        final View view = inflater.inflate(R.layout.fragment_util_on_off_tool, container, false);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActive();
                // The selection is flipped first, so isSelected is the state after the tap.
                v.setSelected(!v.isSelected());
                boolean isSelected = v.isSelected();
                // A switch on R.id values requires them to be compile-time constants. An id with
                // no case is still toggled but is not reported.
                switch (v.getId()) {
                    case R.id.imageViewOnOffCube:
                        mListener.onOnOffToolFragment(OnOffUtilType.ON_OFF_UTIL_TYPE_CUBE, isSelected);
                        break;
                    case R.id.imageViewOnOffLeftBottomAxis:
                        mListener.onOnOffToolFragment(OnOffUtilType.ON_OFF_UTIL_TYPE_LEFTBOTTOMAXIS, isSelected);
                        break;
                    case R.id.imageViewOnOffCenterAxis:
                        mListener.onOnOffToolFragment(OnOffUtilType.ON_OFF_UTIL_TYPE_CENTERAXIS, isSelected);
                        break;

                    case R.id.imageViewOnOffSelectInfo:
                        mListener.onOnOffToolFragment(OnOffUtilType.ON_OFF_UTIL_TYPE_SELECTINFO, isSelected);
                        break;

                    case R.id.imageViewOnOffRefImage:
                        mListener.onOnOffToolFragment(OnOffUtilType.ON_OFF_UTIL_TYPE_REFIMAGE, isSelected);
                        break;

                    case R.id.imageViewOnOffGrid:
                        mListener.onOnOffToolFragment(OnOffUtilType.ON_OFF_UTIL_TYPE_GRID, isSelected);
                        break;


                }
            }
        };
        // These are the six ids that get the click, long-click and background setup. Each must
        // exist in the layout; otherwise findViewById returns null and the next line throws
        // NullPointerException.
        int[] splitter = new int[]{
                R.id.imageViewOnOffCenterAxis,
                R.id.imageViewOnOffCube,
                R.id.imageViewOnOffGrid,
                R.id.imageViewOnOffLeftBottomAxis,
                R.id.imageViewOnOffRefImage,
                R.id.imageViewOnOffSelectInfo,
        };
        for (int i = 0, j = splitter.length; i < j; i++) {
            int y = splitter[i];
            View view1 = view.findViewById(y);
            view1.setOnClickListener(onClickListener);
            // Every button except the reference image starts selected. These defaults are not sent
            // to the listener.
            if (y == R.id.imageViewOnOffCenterAxis) {
                view1.setSelected(true);//中心坐标轴
            } else if (y == R.id.imageViewOnOffLeftBottomAxis) {
                view1.setSelected(true);//左下角坐标轴
            } else if (y == R.id.imageViewOnOffGrid) {
                view1.setSelected(true);
            } else if (y == R.id.imageViewOnOffCube) {
                view1.setSelected(true);
            } else if (y == R.id.imageViewOnOffSelectInfo) {
                view1.setSelected(true);
            }
            view1.setLongClickable(true);
            // this is passed as the long-click listener, so the base fragment must implement
            // View.OnLongClickListener.
            view1.setOnLongClickListener(this);
            view1.setBackgroundResource(R.drawable.rectbuttonselectstyle);
        }

        // Posting runs initialonoffui after onCreateView has returned and the defaults above are
        // in place, so the host can align its own state with them.
        view.post(new Runnable() {
            @Override
            public void run() {
                mListener.initialonoffui();
            }
        });
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host activity implements the interface.
        mListener = (CADUtilOnOffToolFragmentInteractionListener) context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public interface CADUtilOnOffToolFragmentInteractionListener {
        void onOnOffToolFragment(OnOffUtilType utilOnOffType, boolean isSelected);

        void initialonoffui();
    }

    /**
     * Sets the reference-image button without notifying the listener. getView() is null before
     * onCreateView and after the view is destroyed, so this only works in between.
     */
    public void updaterefimageui(boolean enable) {
        getView().findViewById(R.id.imageViewOnOffRefImage).setSelected(enable);
    }

    /**
     * The centre axis button's selection is read as the show-middle-axis state.
     */
    public boolean isShowMiddleAxis() {
        return ((TextView) getView().findViewById(R.id.imageViewOnOffCenterAxis)).isSelected();
    }

    public void setShowMiddleAxis(boolean enable) {
        ((TextView) getView().findViewById(R.id.imageViewOnOffCenterAxis)).setSelected(enable);
    }
}
