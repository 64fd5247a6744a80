/*
 * Builds a bottom tool panel of twelve solid-shape image buttons and forwards each tap to the
 * hosting activity as a CreateStandardModelType request. The host is captured as the listener in
 * onAttach and cleared in onDetach, so taps only reach it while the fragment is attached. Every
 * button shares one click listener, which switches on the tapped view's id. Long presses are
 * routed to the fragment itself, and the close button is handed to the base class after the
 * buttons are wired.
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
 * A {@link BottomToolBaseFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link StandardModelCreateToolFragmentListener} interface.
 */
public class SolidToolFragment extends BottomToolBaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments bundle in onCreate; both stay null when the fragment was built
     * with the plain constructor and no arguments.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Holds the host activity cast to the listener interface; onClick dereferences it without a
     * null check, so it must be non-null whenever a button can be tapped.
     */
    private StandardModelCreateToolFragmentListener mListener;


    /**
     * Android recreates fragments through this no-argument constructor, so creation values must
     * travel through setArguments rather than constructor parameters.
     */
    public SolidToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SolidToolFragment.
     */
    public static SolidToolFragment newInstance(String param1, String param2) {
        // Values go into the arguments Bundle rather than straight into fields, so they are still
        // there when the system recreates the fragment and onCreate reads them back.
        SolidToolFragment fragment = new SolidToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no bundle was set, so the fields are left untouched in
        // that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_solid_tool, container, false);
        // The local class reaches mListener through the enclosing fragment, so each click reads
        // the listener's current value, not a copy taken when the view was built.
        class onClickListenerCreateModelClass implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                // Ids with no matching case fall through silently, so a button only does something
                // if its id has a case here and is in imageviewid below.
                switch  (view.getId()) {
                    case R.id.imageViewSolidCube:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CUBE);
                        break;
                    case R.id.imageViewSolidCylinder:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CYLINDER);
                        break;
                    case R.id.imageViewSolidSphere:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_SPHERE);
                        break;
                    case R.id.imageViewSolidWEdge:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_WEDGE);
                        break;
                    case R.id.imageViewSolidTor:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_TOR);
                        break;
                    case R.id.imageViewSolidCone:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CONE);
                        break;
                    case R.id.imageViewSolidPyramid:
                        // The pyramid button requests the N-edge pyramid type,
                        // CREATE_STANDARD_MODEL_TYPE_SOLID_NEDGEPYRAMID.
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_NEDGEPYRAMID);
                        break;
                    case R.id.imageViewSolidRegularPolyHedron:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_REGULARPOLYHEDRON);
                        break;
                    case R.id.imageViewSolidDPoly:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_DPLY);
                        break;
                    case R.id.imageViewSolidThreeDTxt:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_TXT);
                        break;
                    case R.id.imageViewSolidContour:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CONTOUR);
                        break;
                    case R.id.imageViewSolidGrayImage:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_GRAYIMAGE);
                        break;
                }
            }
        }
        onClickListenerCreateModelClass onClickListenerCreateModelClassInstance = new onClickListenerCreateModelClass();
        // Every id here must exist in fragment_solid_tool, otherwise findViewById returns null and
        // the calls in the loop throw; the array and the switch cases have to be kept in step.
        int imageviewid[]={
                        R.id.imageViewSolidCube,R.id.imageViewSolidCylinder,R.id.imageViewSolidSphere,
                        R.id.imageViewSolidWEdge,R.id.imageViewSolidTor,R.id.imageViewSolidCone,
                        R.id.imageViewSolidPyramid,R.id.imageViewSolidRegularPolyHedron,
                        R.id.imageViewSolidDPoly,R.id.imageViewSolidThreeDTxt,R.id.imageViewSolidContour,
                        R.id.imageViewSolidGrayImage,
                        };
        // All twelve buttons get the same listener instance, the same long-press handler and the
        // same background.
        for (int i=0;i<imageviewid.length;i++) {
            ImageView imageview_i=(ImageView) view.findViewById(imageviewid[i]);
            imageview_i.setOnClickListener(onClickListenerCreateModelClassInstance);
            imageview_i.setLongClickable(true);
            // Passing this only compiles because BottomToolBaseFragment is a
            // View.OnLongClickListener, so long presses are handled by the base class's
            // onLongClick.
            imageview_i.setOnLongClickListener(this);
            imageview_i.setBackgroundResource(R.drawable.buttonselectstyle);
        }
        // Runs after the tool buttons are set up and hands the base class the inflated view plus
        // the close button's id.
        initial(view,R.id.imageViewBottomToolBarClose);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host does not implement
        // StandardModelCreateToolFragmentListener, failing early rather than on the first tap.
        mListener = (StandardModelCreateToolFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding a detached activity; a click
        // arriving after this would hit a null listener.
        mListener = null;
    }

}
