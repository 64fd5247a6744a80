/*
 * Shows a toolbar of ten fixed camera-view buttons and reports the chosen view to the host
 * activity. onCreateView finds each button by id, gives it one shared click listener, the base
 * fragment's long-click handling and a common background. A click first calls setActive from
 * TopToolBaseFragment, then maps the button id to a ViewPortType and passes it to
 * CADCommonViewPortToolFragmentInteractionListener. The listener is taken from the host in
 * onAttach and cleared in onDetach, so clicks rely on the fragment being attached.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.handpaintcad.Base.ViewPortType;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.R;

public class CommonViewportToolFragment extends TopToolBaseFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Valid only between onAttach and onDetach; the click handler uses it without a null check.
     */
    private CADCommonViewPortToolFragmentInteractionListener mListener;

    public CommonViewportToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CommonViewPortToolFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static CommonViewportToolFragment newInstance(String param1, String param2) {
        CommonViewportToolFragment fragment = new CommonViewportToolFragment();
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
        View view = inflater.inflate(R.layout.fragment_util_viewport_tool, container, false);
        // A single listener handles all ten buttons; the view id alone decides which view type is
        // sent.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // setActive runs before the dispatch on every click, including clicks whose id
                // falls outside the switch.
                setActive();
                int id = view.getId();

                // Each case maps one button id to exactly one ViewPortType, six orthographic views
                // plus four axonometric corners; an id with no case sends nothing.
                switch (id) {
                    case R.id.imageViewViewportLeft:
                        mListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_LEFT);
                        break;
                    case R.id.imageViewViewportRight:
                        mListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_RIGHT);
                        break;
                    case R.id.imageViewViewportTop:
                        mListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_TOP);
                        break;
                    case R.id.imageViewViewportBottom:
                        mListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_BOTTOM);
                        break;
                    case R.id.imageViewViewportFront:
                        mListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_FRONT);
                        break;
                    case R.id.imageViewViewportBack:
                        mListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_BACK);
                        break;
                    case R.id.imageViewEastSouthAxo:
                        mListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_EastSouthAxo);
                        break;
                    case R.id.imageViewWestSouthAxo:
                        mListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_WestSouthAxo);
                        break;
                    case R.id.imageViewEastNorthAxo:
                        mListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_EastNorthAxo);
                        break;
                    case R.id.imageViewWestNorthAxo:
                        mListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_WestNorthAxo);
                        break;
                }
            }

        };


        // This id list must match the switch cases above; a button added to one but not the other
        // is either never wired or never handled.
        for (int id : new int[]{
                R.id.imageViewViewportLeft,
                R.id.imageViewViewportRight,
                R.id.imageViewViewportTop,
                R.id.imageViewViewportBottom,
                R.id.imageViewViewportFront,
                R.id.imageViewViewportBack,
                R.id.imageViewEastSouthAxo,
                R.id.imageViewWestSouthAxo,
                R.id.imageViewEastNorthAxo,
                R.id.imageViewWestNorthAxo
        }) {
            // findViewById returns null if the layout lacks one of these ids, and the following
            // calls would then throw, so the layout must contain all ten.
            View button = view.findViewById( id );
            button.setOnClickListener(onClickListener);
            button.setLongClickable(true);
            // Long clicks go to this fragment, so TopToolBaseFragment must implement
            // View.OnLongClickListener.
            button.setOnLongClickListener(this);
            button.setBackgroundResource(R.drawable.rectbuttonselectstyle);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CADCommonViewPortToolFragmentInteractionListener,
        // otherwise this cast throws ClassCastException on attach.
        mListener = (CADCommonViewPortToolFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface CADCommonViewPortToolFragmentInteractionListener {

        void onCommonViewPortToolFragmentViewPort(ViewPortType viewPortType);
    }
}
