/*
 * Shows a bottom toolbar of ten geometry conversion buttons and reports which conversion was
 * chosen. onCreateView wires every button to one shared click listener that maps the button id to
 * a ConvertType and passes it to the host through CADConvertToolFragmentInteractionListener. The
 * close button is handed to BottomToolBaseFragment.initial, and long clicks go to the base
 * fragment. The listener is captured in onAttach and cleared in onDetach.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.ConvertType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

public class ConvertToolFragment extends BottomToolBaseFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Set from the host in onAttach and nulled in onDetach; the click handler calls it without a
     * null check.
     */
    private CADConvertToolFragmentInteractionListener mListener;

    public ConvertToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ConvertToolFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static ConvertToolFragment newInstance(String param1, String param2) {
        ConvertToolFragment fragment = new ConvertToolFragment();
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
        View view = inflater.inflate(R.layout.fragment_convert_tool, container, false);
        // Every click ends in exactly one listener call, even for an id that no case matches.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts at grid-to-solid so an unmatched id still yields a defined value: such a
                // click is reported as a grid-to-solid conversion.
                ConvertType convertType = ConvertType.CONVERT_TYPE_GRIDTOSOLID;
                switch(view.getId()) {
                    case R.id.imageViewSolidToGrid:
                        convertType = ConvertType.CONVERT_TYPE_SOLIDTOGRID;
                        break;
                    case R.id.imageViewSurfaceToGrid:
                        convertType = ConvertType.CONVERT_TYPE_SURFACETOGRID;
                        break;
                    case R.id.imageViewCurveToNURBS:
                        convertType = ConvertType.CONVERT_TYPE_CURVETONURBS;
                        break;
                    case R.id.imageViewSolidToSurface:
                        convertType = ConvertType.CONVERT_TYPE_SOLIDTOSURFACE;
                        break;
                    case R.id.imageViewNURBSCurveToArcs:
                        convertType = ConvertType.CONVERT_TYPE_NURBSCURVETOARCS;
                        break;
                    case R.id.imageViewGridToSurface:
                        convertType = ConvertType.CONVERT_TYPE_GRIDTOSURFACE;
                        break;
                    case R.id.imageViewGridToSolid:
                        convertType = ConvertType.CONVERT_TYPE_GRIDTOSOLID;
                        break;
                    case R.id.imageViewSurfaceToSolid:
                        convertType = ConvertType.CONVERT_TYPE_SURFACETOSOLID;
                        break;
                    case R.id.imageViewSurfaceToNURBS:
                        convertType = ConvertType.CONVERT_TYPE_SURFACETONURBS;
                        break;
                    case R.id.imageViewNURBSToGrid:
                        convertType = ConvertType.CONVERT_TYPE_NURBSTOGRID;
                        break;
                }
                mListener.onConvertToolFragmentConvert(convertType);
            }
        };

        // The ten ids here match the ten switch cases; adding a button needs an entry in both
        // places.
        for (int id : new int[] {
                R.id.imageViewSolidToGrid,
                R.id.imageViewSurfaceToGrid,
                R.id.imageViewNURBSToGrid,

                R.id.imageViewSolidToSurface,
                R.id.imageViewGridToSurface,
                R.id.imageViewGridToSolid,

                R.id.imageViewSurfaceToSolid,
                R.id.imageViewSurfaceToNURBS,
                R.id.imageViewCurveToNURBS,

                R.id.imageViewNURBSCurveToArcs,
        }) {
            // The cast requires each of these views to be an ImageView in the layout, otherwise it
            // throws ClassCastException.
            ImageView button = (ImageView)view.findViewById( id );
            button.setOnClickListener(onClickListener);
            button.setLongClickable(true);
            button.setOnLongClickListener(this);
            // Uses buttonselectstyle rather than the rectangular style of the top toolbars.
            button.setBackgroundResource(R.drawable.buttonselectstyle);
        }

        //  关闭工具条
        initial( view, R.id.imageViewBottomToolBarClose );

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CADConvertToolFragmentInteractionListener, otherwise
        // this cast throws ClassCastException on attach.
        mListener = (CADConvertToolFragmentInteractionListener) context;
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
    public interface CADConvertToolFragmentInteractionListener {
        void onConvertToolFragmentConvert(ConvertType convertType);
    }
}
