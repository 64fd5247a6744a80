/*
 * Builds a bottom toolbar of NURBS curve, surface and conversion buttons and turns each tap into a
 * command for the host activity. onAttach casts the host to OnNURBSCurveEditToolFragmentListener.
 * onCreateView inflates the layout, looks up every button and gives them all one shared click
 * handler. That handler matches the tapped view by identity and calls one of three listener
 * methods with an enum constant. Long presses go to this fragment itself, the base class is handed
 * the root view and close button id, and the listener is dropped in onDestroy.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.ConvertType;
import com.velvotia.handpaintcad.Base.ExtendSurfaceType;
import com.velvotia.handpaintcad.Base.ModelEditType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

/**
 * Bottom tool fragment for NURBS curve and surface editing.
 * Use the {@link NurbsEditToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NurbsEditToolFragment extends BottomToolBaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys for the two factory arguments; newInstance writes and onCreate reads under these
     * same keys, so they must stay in step.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Each button field is filled in onCreateView and compared against the tapped view in the
     * click handler, so a new button needs a field, a lookup, a branch and an entry in the
     * registration array.
     */
    private ImageView mImageViewEditModelBIANJINURBSCURVE;
    private ImageView mImageViewEditModelBIANJINURBSCURVE_AddPole;
    private ImageView mImageViewEditModelBIANJINURBSCURVE_RemovePole;
    private ImageView mImageViewEditModelBIANJINURBSCURVE_Reconstruct;
    private ImageView mImageViewEditModelBIANJINURBSSURFACE;
    private ImageView mImageViewEditModelBIANJINURBSSURFACE_AddPole;
    private ImageView mImageViewEditModelBIANJINURBSSURFACE_RemovePole;
    private ImageView mImageViewEditModelBIANJINURBSSURFACE_Reconstruct;

    private ImageView mImageViewEditModelBIANJINURBSSURFACE_ConnectEdg;
    private ImageView mImageViewEditModelBIANJINURBSSURFACE_ConnectSurface;
    private ImageView mImageViewEditModelBIANJINURBSSURFACE_CoverSurface;
    private ImageView mImageViewInverseSurfaceU;
    private ImageView mImageViewInverseSurfaceV;
    private ImageView mImageViewSwungSurface;
    private ImageView mImageViewConvertSolidToSurface;
    private ImageView mImageViewConvertEdgeToNURBS;
    private ImageView mImageViewConvertSurfaceToNURBS;

    private ImageView mImageViewEditNURBSSurface_SmoothCurve;
    private ImageView mImageViewEditNURBSSurface_SmoothSurface;

    /**
     * Copied from the arguments Bundle in onCreate; both stay null when no arguments were set.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The framework recreates fragments through this no-argument constructor, so setup data
     * travels in the arguments Bundle instead of constructor parameters.
     */
    public NurbsEditToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NurbsEditToolFragment.
     */
    public static NurbsEditToolFragment newInstance(String param1, String param2) {
        NurbsEditToolFragment fragment = new NurbsEditToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set here survive recreation of the fragment, unlike plain fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Instances made with the plain constructor have no arguments, so the null check leaves
        // both params unset instead of failing.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_nurbs_edit_tool, container, false);

        // Field names and layout ids differ in places (AddPole vs AddControlPt, ConnectEdg vs
        // ConnectEdge, ConvertEdgeToNURBS vs imageViewCurveToNURBS), so match buttons by id, not
        // by field name.
        mImageViewEditModelBIANJINURBSCURVE = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSCURVE);
        mImageViewEditModelBIANJINURBSCURVE_AddPole = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSCURVE_AddControlPt);
        mImageViewEditModelBIANJINURBSCURVE_RemovePole = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSCURVE_RemoveControlPt);
        mImageViewEditModelBIANJINURBSCURVE_Reconstruct = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSCURVE_Reconstruct);
        mImageViewEditModelBIANJINURBSSURFACE = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSSURFACE);
        mImageViewEditModelBIANJINURBSSURFACE_AddPole = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSSURFACE_AddControlPt);
        mImageViewEditModelBIANJINURBSSURFACE_RemovePole = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSSURFACE_RemoveControlPt);
        mImageViewEditModelBIANJINURBSSURFACE_Reconstruct = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSSURFACE_Reconstruct);

        mImageViewEditModelBIANJINURBSSURFACE_ConnectEdg = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSSURFACE_ConnectEdge);
        mImageViewEditModelBIANJINURBSSURFACE_ConnectSurface = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSSURFACE_ConnectSurface);
        mImageViewEditModelBIANJINURBSSURFACE_CoverSurface = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSSURFACE_CoverSurface);
        mImageViewInverseSurfaceU = (ImageView) v.findViewById(R.id.imageViewInverseSurfaceU);
        mImageViewInverseSurfaceV = (ImageView) v.findViewById(R.id.imageViewInverseSurfaceV);
        mImageViewSwungSurface = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSSURFACE_SWUNGSURFACE);
        mImageViewConvertSolidToSurface = (ImageView) v.findViewById(R.id.imageViewSolidToSurface);
        mImageViewConvertEdgeToNURBS = (ImageView) v.findViewById(R.id.imageViewCurveToNURBS);
        mImageViewConvertSurfaceToNURBS = (ImageView) v.findViewById(R.id.imageViewSurfaceToNURBS);
        mImageViewEditNURBSSurface_SmoothCurve = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSSURFACE_SmoothCurve);
        mImageViewEditNURBSSurface_SmoothSurface = (ImageView) v.findViewById(R.id.imageViewEditModelBIANJINURBSSURFACE_SmoothSurface);



        // One handler serves all nineteen buttons. Its parameter v shadows the inflated root view,
        // and the chain compares references, so it matches only the views this fragment looked up.
        // A view that matches no branch does nothing.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewEditModelBIANJINURBSCURVE) {
                    // Edit commands go to onModelEditTooLFragmentEdit, and every edit branch
                    // passes the same empty TagName.
                    listener.onModelEditTooLFragmentEdit(ModelEditType.MODEL_EDIT_TYPE_BIANJINURBSCURVE,"");
                } else if (v == mImageViewEditModelBIANJINURBSCURVE_AddPole) {
                    listener.onModelEditTooLFragmentEdit(ModelEditType.MODEL_EDIT_TYPE_BIANJINURBSCURVE_ADDPOLE,"");
                } else if (v == mImageViewEditModelBIANJINURBSCURVE_RemovePole) {
                    listener.onModelEditTooLFragmentEdit(ModelEditType.MODEL_EDIT_TYPE_BIANJINURBSCURVE_REMOVEPOLE,"");
                } else if (v == mImageViewEditModelBIANJINURBSCURVE_Reconstruct) {
                    listener.onModelEditTooLFragmentEdit(ModelEditType.MODEL_EDIT_TYPE_BIANJINURBSCURVE_RECONSTRUCT,"");
                } else if (v == mImageViewEditModelBIANJINURBSSURFACE) {
                    listener.onModelEditTooLFragmentEdit(ModelEditType.MODEL_EDIT_TYPE_BIANJINURBSSURFACE,"");
                } else if (v == mImageViewEditModelBIANJINURBSSURFACE_AddPole) {
                    listener.onModelEditTooLFragmentEdit(ModelEditType.MODEL_EDIT_TYPE_BIANJINURBSSURFACE_ADDPOLE,"");
                } else if (v == mImageViewEditModelBIANJINURBSSURFACE_RemovePole) {
                    listener.onModelEditTooLFragmentEdit(ModelEditType.MODEL_EDIT_TYPE_BIANJINURBSSURFACE_REMOVEPOLE,"");
                } else if (v == mImageViewEditModelBIANJINURBSSURFACE_Reconstruct) {
                    listener.onModelEditTooLFragmentEdit(ModelEditType.MODEL_EDIT_TYPE_BIANJINURBSSURFACE_RECONSTRUCT,"");
                } else if (v == mImageViewEditModelBIANJINURBSSURFACE_ConnectEdg) {
                    listener.onModelEditTooLFragmentEdit(ModelEditType.MODEL_EDIT_TYPE_BIANJINURBSSURFACE_CONNECTEDGE,"");
                } else if (v == mImageViewEditModelBIANJINURBSSURFACE_ConnectSurface) {
                    listener.onModelEditTooLFragmentEdit(ModelEditType.MODEL_EDIT_TYPE_BIANJINURBSSURFACE_CONNECTSURFACE,"");
                } else if (v == mImageViewEditModelBIANJINURBSSURFACE_CoverSurface) {
                    listener.onModelEditTooLFragmentEdit(ModelEditType.MODEL_EDIT_TYPE_BIANJINURBSSURFACE_COVERSURFACE,"");
                } else if (v == mImageViewInverseSurfaceU) {
                    // The U/V inversion, swung surface and both smoothing buttons all use
                    // onExtendSurfaceCreateToolFragmentCreate, even though the smoothing ones are
                    // held among the surface edit fields.
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_INVERSESURFACE_U);
                } else if (v == mImageViewInverseSurfaceV) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_INVERSESURFACE_V);
                } else if (v == mImageViewSwungSurface) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_SWUNGSURFACE);
                } else if (v == mImageViewConvertSolidToSurface) {
                    // The three conversion buttons call onConvertToolFragmentConvert; the edge
                    // button maps to CONVERT_TYPE_CURVETONURBS.
                    listener.onConvertToolFragmentConvert(ConvertType.CONVERT_TYPE_SOLIDTOSURFACE);
                } else if (v == mImageViewConvertSurfaceToNURBS) {
                    listener.onConvertToolFragmentConvert(ConvertType.CONVERT_TYPE_SURFACETONURBS);
                } else if (v == mImageViewConvertEdgeToNURBS) {
                    listener.onConvertToolFragmentConvert(ConvertType.CONVERT_TYPE_CURVETONURBS);
                } else if (v == mImageViewEditNURBSSurface_SmoothCurve) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_SMOOTHCURVE);
                } else if (v == mImageViewEditNURBSSurface_SmoothSurface) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_SMOOTHSURFACE);
                }

            }
        };

        // Every button gets the same click handler, long-press handling and background drawable.
        // Every id looked up above must exist in the layout, because each entry here is used
        // without a null check.
        for (ImageView v1 : new ImageView[]{
                mImageViewEditModelBIANJINURBSCURVE, mImageViewEditModelBIANJINURBSCURVE_AddPole, mImageViewEditModelBIANJINURBSCURVE_RemovePole,
                mImageViewEditModelBIANJINURBSCURVE_Reconstruct, mImageViewEditModelBIANJINURBSSURFACE, mImageViewEditModelBIANJINURBSSURFACE_AddPole,
                mImageViewEditModelBIANJINURBSSURFACE_RemovePole, mImageViewEditModelBIANJINURBSSURFACE_Reconstruct, mImageViewEditModelBIANJINURBSSURFACE_ConnectEdg,
                mImageViewEditModelBIANJINURBSSURFACE_ConnectSurface, mImageViewEditModelBIANJINURBSSURFACE_CoverSurface,
                mImageViewInverseSurfaceU, mImageViewInverseSurfaceV, mImageViewSwungSurface, mImageViewConvertSolidToSurface,
                mImageViewConvertSurfaceToNURBS, mImageViewConvertEdgeToNURBS, mImageViewEditNURBSSurface_SmoothCurve, mImageViewEditNURBSSurface_SmoothSurface
        }) {
            v1.setOnClickListener(l);
            v1.setLongClickable(true);
            // Long presses are routed to this fragment, which its base class must make a
            // View.OnLongClickListener for this to compile; setLongClickable makes sure the view
            // accepts them.
            v1.setOnLongClickListener(this);
            v1.setBackgroundResource(R.drawable.buttonselectstyle);
        }

        // Called after the listeners are set, handing the base class the root view and the close
        // button id.
        initial(v, R.id.imageViewBottomToolBarClose);

        return v;
    }


    /**
     * Set in onAttach and cleared in onDestroy. The click handler reads it without a null check,
     * so taps are only expected between those two calls.
     */
    private OnNURBSCurveEditToolFragmentListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException during attach if the host context does not implement
        // OnNURBSCurveEditToolFragmentListener.
        this.listener = (OnNURBSCurveEditToolFragmentListener) context;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference stops the fragment from pointing at its host once destroyed.
        listener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to receive the edit, surface and convert commands chosen
     * in this fragment.
     */
    public interface OnNURBSCurveEditToolFragmentListener{
        /**
         * Receives the curve and surface edit commands; this fragment always passes an empty
         * TagName.
         */
        void onModelEditTooLFragmentEdit(ModelEditType type, String TagName);

        /**
         * Receives the inversion, swung surface and smoothing commands.
         */
        void onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType type);

        /**
         * Receives the solid-to-surface, surface-to-NURBS and curve-to-NURBS conversions.
         */
        void onConvertToolFragmentConvert(ConvertType type);
    }

}
