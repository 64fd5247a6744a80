/*
 * Builds the bottom tool bar of grid primitive shapes. onCreateView inflates the layout and gives
 * each shape button one shared click handler, the base class's long-click handler and a common
 * background, then hands the close button to the base class. A tap maps the button id to a
 * standard-model type and passes it to the host's listener, which onAttach takes from the context
 * and onDetach clears. No button keeps a selected state, so every tap is a single create request.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link StandardModelCreateToolFragmentListener} interface
 * to handle interaction events.
 * Use the {@link GridToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GridToolFragment extends BottomToolBaseFragment {
    /**
     * These are the Bundle keys that newInstance uses when storing its two strings and onCreate
     * uses when reading them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * This is the host callback, set only between onAttach and onDetach; the click handler calls
     * it directly.
     */
    private StandardModelCreateToolFragmentListener mListener;

    public GridToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GridToolFragment.
     */
    public static GridToolFragment newInstance(String param1, String param2) {
        GridToolFragment fragment = new GridToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built with the empty constructor instead
        // of newInstance, and the fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_grid_tool, container, false);

        // Dispatches on the tapped view's id, so an id in ivIds without a matching case here is
        // wired but does nothing.
        View.OnClickListener viewonClickListener = new View.OnClickListener(){
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.imageViewGridCube:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_CUBE);
                        break;
                    case R.id.imageViewGridCylinder:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_CYLINDER);
                        break;
                    case R.id.imageViewGridSphere:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_SPHERE);
                        break;
                    case R.id.imageViewGridDPoly:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_DPLY);
                        break;
                    case R.id.imageViewGridTor:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_TOR);
                        break;
                    case R.id.imageViewGridWEdge:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_WEDGE);
                        break;
                    case R.id.imageViewGridCone:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_CONE);
                        break;
                }
            }
        };
        // These are the buttons to wire. Each id must be in the inflated layout, or the
        // setOnClickListener call below throws a NullPointerException.
        int[] ivIds = new int[] {
                R.id.imageViewGridCube,
                R.id.imageViewGridCylinder,
                R.id.imageViewGridSphere,
                R.id.imageViewGridDPoly,
                R.id.imageViewGridTor,
                R.id.imageViewGridWEdge,
                R.id.imageViewGridCone
        };
        for(int id : ivIds) {
            ImageView imageView = (ImageView)view.findViewById(id);
            imageView.setOnClickListener(viewonClickListener);
            imageView.setLongClickable(true);
            // Passing this works as the long-click handler because the base class must make the
            // fragment a View.OnLongClickListener.
            imageView.setOnLongClickListener(this);
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }

        // Passes the close button's id to the base class once all shape buttons are wired.
        initial(view, R.id.imageViewBottomToolBarClose);

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the context parameter, so the host must implement the listener interface or this
        // cast throws ClassCastException as the fragment attaches.
        mListener = (StandardModelCreateToolFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host reference once the fragment has left it.
        mListener = null;
    }
}
