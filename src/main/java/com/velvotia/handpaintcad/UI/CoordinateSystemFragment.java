/*
 * Shows the coordinate-system tool panel in the bottom tool bar and turns taps on its nine image
 * buttons into calls on the hosting activity. onCreateView inflates the layout and gives every
 * button one shared click listener, which switches on the view id. Most ids map to a
 * CoordinateSystemAction passed to onCoordinateSystemFragmentAction, and align-to-axis goes to its
 * own callback. The host is captured as mListener in onAttach and released in onDetach, so clicks
 * reach it only while the fragment is attached.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.CoordinateSystemAction;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

public class CoordinateSystemFragment extends BottomToolBaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The hosting activity cast in onAttach; it is null before onAttach and after onDetach, so
     * every click handler depends on the fragment being attached.
     */
    private CADCoordinateSystemFragmentInteractionListener mListener;

    public interface CADCoordinateSystemFragmentInteractionListener
    {
        void onCoordinateSystemFragmentAction(CoordinateSystemAction coordinateSystemAction);

        void onCommonDisplayToolFragmentPointLineDefineAxes();

        void onCommonSelectToolFragmentAlignViewToAxis();
    }

    public CoordinateSystemFragment() {
        // Required empty public constructor
    }

    /**
     * Storing the values in the arguments Bundle rather than in fields lets Android restore them
     * when it recreates the fragment through the empty constructor.
     */
    public static CoordinateSystemFragment newInstance(String param1, String param2) {
        CoordinateSystemFragment fragment = new CoordinateSystemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor instead of
        // newInstance, so both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_coordinate_system, container, false);

        // One listener instance serves all nine buttons, so adding a button means adding both a
        // case here and its id to the array below. An id with no case falls through the switch and
        // does nothing.
        View.OnClickListener operateLocaleAxisOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId())
                {
                    case R.id.imageViewOperateLocaleAxis:
                    {
                        mListener.onCoordinateSystemFragmentAction(CoordinateSystemAction.COORDINATE_SYSTEM_ACTION_LOCAL);
                    }
                    break;

                    case R.id.imageViewOperateViewAxis:
                    {
                        mListener.onCoordinateSystemFragmentAction(CoordinateSystemAction.COORDINATE_SYSTEM_ACTION_SCREEN);
                    }
                    break;

                    case R.id.imageViewOperateWorldAxis:
                    {
                        mListener.onCoordinateSystemFragmentAction(CoordinateSystemAction.COORDINATE_SYSTEM_ACTION_WORLD);
                    }
                    break;

                    // Aligning the view is not a CoordinateSystemAction, so this case calls a
                    // separate listener method rather than onCoordinateSystemFragmentAction.
                    case R.id.imageViewCoordinateSystemAlignToAxis:
                    {
                        mListener.onCommonSelectToolFragmentAlignViewToAxis();
                    }
                    break;

                    case R.id.imageViewCoordinateSystemMove:
                    {
                        mListener.onCoordinateSystemFragmentAction(CoordinateSystemAction.COORDINATE_SYSTEM_ACTION_MOVE);
                    }
                    break;

                    case R.id.imageViewCoordinateSystemRotate:
                    {
                        mListener.onCoordinateSystemFragmentAction(CoordinateSystemAction.COORDINATE_SYSTEM_ACTION_ROTATE);
                    }
                    break;

                    case R.id.imageViewCoordinateSystemShapeDefine:
                    {
                        mListener.onCoordinateSystemFragmentAction(CoordinateSystemAction.COORDINATE_SYSTEM_ACTION_SHAPEDEFINE);
                    }
                    break;

                    case R.id.imageViewCoordinateSystemOXYDefine:
                    {
                        mListener.onCoordinateSystemFragmentAction(CoordinateSystemAction.COORDINATE_SYSTEM_ACTION_0XYDEFINE);
                    }
                    break;

                    case R.id.imageViewCoordinateSystemLinePointAxis:
                    {
                        mListener.onCoordinateSystemFragmentAction(CoordinateSystemAction.COORDINATE_SYSTEM_ACTION_POINTEDGEDEFINE);
                    }
                    break;
                }
            }
        };

        // Each id must exist in fragment_coordinate_system; a missing one makes findViewById
        // return null and the setOnClickListener call below throw.
        for (int aID : new int[]{R.id.imageViewOperateLocaleAxis, R.id.imageViewOperateViewAxis, R.id.imageViewOperateWorldAxis, R.id.imageViewCoordinateSystemAlignToAxis, R.id.imageViewCoordinateSystemMove, R.id.imageViewCoordinateSystemRotate, R.id.imageViewCoordinateSystemShapeDefine, R.id.imageViewCoordinateSystemOXYDefine, R.id.imageViewCoordinateSystemLinePointAxis})
        {
            ImageView imageView = (ImageView) view.findViewById(aID);
            imageView.setOnClickListener(operateLocaleAxisOnClickListener);
            imageView.setLongClickable(true);
            // Passing this requires the base class to implement View.OnLongClickListener, so long
            // presses are handled there and not by the switch above.
            imageView.setOnLongClickListener(this);
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }

        // Hands the inflated view and the close button id to the shared bottom tool setup in the
        // base class.
        initial(view, R.id.imageViewBottomToolBarClose);
        return view;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement
        // CADCoordinateSystemFragmentInteractionListener, so every host of this panel must
        // implement it.
        mListener = (CADCoordinateSystemFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity after it is
        // detached.
        mListener = null;
    }

}
