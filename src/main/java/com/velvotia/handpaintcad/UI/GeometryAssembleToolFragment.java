/*
 * A bottom toolbar of assembly-constraint buttons whose taps are forwarded to the host through
 * GeometryAssembleToolFragmentInteractionListener. onAttach takes the host as the listener, and
 * onCreateView inflates the layout, wires every button to one shared click handler and starts them
 * all disabled. After that, updateassembleui enables only the buttons named in an AssembleType's
 * mAssembleTypes list. The button fields stay null until onCreateView runs, so updateassembleui
 * does nothing before the view exists. onDetach drops the listener again.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.AssembleType;
import com.velvotia.handpaintcad.Base.GeometryAssembleType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

public class GeometryAssembleToolFragment extends BottomToolBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag for the entry written by updateassembleui.
     */
    private static final String TAG = "装配工具栏";
    private String mParam1;
    private String mParam2;

    /**
     * Dispatch target for every button tap. It is set in onAttach from the host context and nulled
     * in onDetach, so taps are only forwarded while the fragment is attached.
     */
    private GeometryAssembleToolFragmentInteractionListener mListener;

    /**
     * The button fields below are cached in onCreateView and stay null before it runs.
     * updateassembleui reads them to toggle enabled state without repeated view lookups.
     */
    private ImageView mimageViewGeometryAssembleClear;//清除
    private ImageView mimageViewGeometryAssemblePointIdentity;//点重合
    private ImageView mimageViewGeometryAssemblePointOnLine;//点在线上
    private ImageView mimageViewGeometryAssemblePointOnPlane;//点在面上
    private ImageView mimageViewGeometryAssembleCircularEdge;//圆边
    private ImageView mimageViewGeometryAssembleAxial;//轴
    private ImageView mimageViewGeometryAssembleAxisParallel;//轴平行
    private ImageView mimageViewGeometryAssemblePlanesParallel;//面平行
    private ImageView mimageViewGeometryAssemblePlane;//平面
    private ImageView mimageViewGeometryAssembleAngledPlanes;//角度平面
    private ImageView mimageViewGeometryAssembleCenterOfMass;//重心
    private ImageView mimageViewGeometryAssembleSphereCenterIdent;//球中心
    private ImageView mimageViewGeometryAssembleAxisPlaneParallel;//轴面平行
    private ImageView mimageViewGeometryAssembleAxisPlaneAngle;//轴面角度
    private ImageView mimageViewGeometryAssembleAxisPlaneNormal;//轴面法线

    public GeometryAssembleToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GeometryAssembleToolFragment.
     */
    public static GeometryAssembleToolFragment newInstance(String param1, String param2) {
        // The values travel in the arguments Bundle rather than fields, so the system can restore
        // them when it recreates the fragment with the empty constructor; onCreate reads them
        // back.
        GeometryAssembleToolFragment fragment = new GeometryAssembleToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was built with the bare constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_geometryassemble_tool, container, false);
        View.OnClickListener listener;
        // One listener serves all fifteen buttons and tells them apart by view id, so adding a
        // button needs an id here, a case in the switch and an entry in iv_id.
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each constraint button maps one-to-one to a GeometryAssembleType passed to the
                // host. An id with no case falls through silently and does nothing.
                switch (v.getId()) {
                    case R.id.imageViewGeometryAssemblePointIdentity:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_PointIdentity);
                        break;
                    case R.id.imageViewGeometryAssemblePointOnLine:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_PointOnLine);
                        break;
                    case R.id.imageViewGeometryAssemblePointOnPlane:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_PointOnPlane);
                        break;
                    case R.id.imageViewGeometryAssembleAxial:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_Axial);
                        break;
                    case R.id.imageViewGeometryAssembleAxisParallel:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_AxisParallel);
                        break;
                    case R.id.imageViewGeometryAssemblePlanesParallel:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_PlanesParallel);
                        break;
                    case R.id.imageViewGeometryAssemblePlane:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_Plane);
                        break;
                    case R.id.imageViewGeometryAssembleAngledPlanes:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_AngledPlanes);
                        break;
                    case R.id.imageViewGeometryAssembleCircularEdge:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_CircularEdge);
                        break;
                    case R.id.imageViewGeometryAssembleCenterOfMass:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_CenterOfMass);
                        break;
                    case R.id.imageViewGeometryAssembleSphereCenterIdent:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_SphereCenterIdent);
                        break;
                    case R.id.imageViewGeometryAssembleAxisPlaneParallel:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_AxisPlaneParallel);
                        break;
                    case R.id.imageViewGeometryAssembleAxisPlaneAngle:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_AxisPlaneAngle);
                        break;
                    case R.id.imageViewGeometryAssembleAxisPlaneNormal:
                        mListener.onGeometryAssembleToolFragmentAssemble(GeometryAssembleType.GEOMETRY_ASSEMBLE_TYPE_AxisPlaneNormal);
                        break;
                    // Clear carries no type; it goes to a separate callback so the host can drop
                    // the current constraint.
                    case R.id.imageViewGeometryAssembleClear:
                        mListener.onGeometryAssembleToolFragmentAssembleClear();
                        break;
                }
            }
        };
        // Every id here must exist in fragment_geometryassemble_tool, because the loop below calls
        // setters on each lookup result without a null check.
        int[] iv_id = new int[]{
                R.id.imageViewGeometryAssembleClear,
                R.id.imageViewGeometryAssemblePointIdentity,
                R.id.imageViewGeometryAssemblePointOnLine,
                R.id.imageViewGeometryAssemblePointOnPlane,
                R.id.imageViewGeometryAssembleCircularEdge,
                R.id.imageViewGeometryAssembleAxial,
                R.id.imageViewGeometryAssembleAxisParallel,
                R.id.imageViewGeometryAssemblePlanesParallel,
                R.id.imageViewGeometryAssemblePlane,
                R.id.imageViewGeometryAssembleAngledPlanes,
                R.id.imageViewGeometryAssembleCenterOfMass,
                R.id.imageViewGeometryAssembleSphereCenterIdent,
                R.id.imageViewGeometryAssembleAxisPlaneParallel,
                R.id.imageViewGeometryAssembleAxisPlaneAngle,
                R.id.imageViewGeometryAssembleAxisPlaneNormal,
        };
        // Each button gets the shared click handler, the fragment itself as long-click handler,
        // and the common selector background.
        for (int id : iv_id) {
            ImageView imageView = (ImageView) view.findViewById(id);
            imageView.setOnClickListener(listener);
            imageView.setLongClickable(true);
            // Passing this compiles only because this fragment, through BottomToolBaseFragment,
            // implements View.OnLongClickListener, so long presses are handled there rather than
            // here.
            imageView.setOnLongClickListener(this);
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
            // All constraint buttons start disabled, so none can be tapped until updateassembleui
            // enables what applies. Clear starts enabled; updateassembleui never touches Clear, so
            // it keeps the state set here.
            imageView.setEnabled(id == R.id.imageViewGeometryAssembleClear);
        }

        // These are the same ids looked up again and kept in fields so updateassembleui can reach
        // each button by name later.
        mimageViewGeometryAssembleClear = (ImageView) view.findViewById(R.id.imageViewGeometryAssembleClear);
        mimageViewGeometryAssemblePointIdentity = (ImageView) view.findViewById(R.id.imageViewGeometryAssemblePointIdentity);
        mimageViewGeometryAssemblePointOnLine = (ImageView) view.findViewById(R.id.imageViewGeometryAssemblePointOnLine);
        mimageViewGeometryAssemblePointOnPlane = (ImageView) view.findViewById(R.id.imageViewGeometryAssemblePointOnPlane);
        mimageViewGeometryAssembleCircularEdge = (ImageView) view.findViewById(R.id.imageViewGeometryAssembleCircularEdge);
        mimageViewGeometryAssembleAxial = (ImageView) view.findViewById(R.id.imageViewGeometryAssembleAxial);
        mimageViewGeometryAssembleAxisParallel = (ImageView) view.findViewById(R.id.imageViewGeometryAssembleAxisParallel);
        mimageViewGeometryAssemblePlanesParallel = (ImageView) view.findViewById(R.id.imageViewGeometryAssemblePlanesParallel);
        mimageViewGeometryAssemblePlane = (ImageView) view.findViewById(R.id.imageViewGeometryAssemblePlane);
        mimageViewGeometryAssembleAngledPlanes = (ImageView) view.findViewById(R.id.imageViewGeometryAssembleAngledPlanes);
        mimageViewGeometryAssembleCenterOfMass = (ImageView) view.findViewById(R.id.imageViewGeometryAssembleCenterOfMass);
        mimageViewGeometryAssembleSphereCenterIdent = (ImageView) view.findViewById(R.id.imageViewGeometryAssembleSphereCenterIdent);
        mimageViewGeometryAssembleAxisPlaneParallel = (ImageView) view.findViewById(R.id.imageViewGeometryAssembleAxisPlaneParallel);
        mimageViewGeometryAssembleAxisPlaneAngle = (ImageView) view.findViewById(R.id.imageViewGeometryAssembleAxisPlaneAngle);
        mimageViewGeometryAssembleAxisPlaneNormal = (ImageView) view.findViewById(R.id.imageViewGeometryAssembleAxisPlaneNormal);

        // Hands the root view and the close button's id to the base class's initial.
        initial(view, R.id.imageViewBottomToolBarClose);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement GeometryAssembleToolFragmentInteractionListener, or this
        // cast throws ClassCastException when the fragment attaches. getContext() is usable here
        // because super.onAttach has already run.
        mListener = (GeometryAssembleToolFragmentInteractionListener) getContext();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releasing the host reference here means a tap that arrives after detach finds mListener
        // null.
        mListener = null;
    }

    /**
     * Rebuilds which constraint buttons may be tapped from a list of constraint names. It first
     * disables every constraint button, then enables each one whose name appears in
     * assembleType.mAssembleTypes.
     */
    public void updateassembleui(final AssembleType assembleType) {
        // Before onCreateView the cached buttons are null, so the call returns and changes
        // nothing. Only this one field is checked because onCreateView assigns them all together.
        if (mimageViewGeometryAssembleAngledPlanes == null) {
            return;
        }
        // The reset comes first so a button enabled by an earlier call is turned off again when
        // the new list omits it. Only the fourteen constraint buttons are reset; Clear is left as
        // it is.
        mimageViewGeometryAssemblePointIdentity.setEnabled(false);
        mimageViewGeometryAssemblePointOnLine.setEnabled(false);
        mimageViewGeometryAssemblePointOnPlane.setEnabled(false);
        mimageViewGeometryAssembleCircularEdge.setEnabled(false);
        mimageViewGeometryAssembleAxial.setEnabled(false);
        mimageViewGeometryAssembleAxisParallel.setEnabled(false);
        mimageViewGeometryAssemblePlanesParallel.setEnabled(false);
        mimageViewGeometryAssemblePlane.setEnabled(false);
        mimageViewGeometryAssembleAngledPlanes.setEnabled(false);
        mimageViewGeometryAssembleCenterOfMass.setEnabled(false);
        mimageViewGeometryAssembleSphereCenterIdent.setEnabled(false);
        mimageViewGeometryAssembleAxisPlaneParallel.setEnabled(false);
        mimageViewGeometryAssembleAxisPlaneAngle.setEnabled(false);
        mimageViewGeometryAssembleAxisPlaneNormal.setEnabled(false);

        // A null type or a null name list leaves every constraint button disabled after the reset
        // above.
        if ((assembleType == null) || (assembleType.mAssembleTypes == null)) {
            return;
        }
        Log.i(TAG, assembleType.toString());
        // Names are matched by exact, case-sensitive equals, so "CenterOfMass" must arrive with
        // its capital C as written. For ["axial", "plane", "axial", "foo"], Axial and Plane end up
        // enabled, the duplicate just enables Axial again, "foo" matches nothing, and the other
        // twelve stay disabled.
        for (String assembleItem : assembleType.mAssembleTypes) {
            // The checks are separate ifs rather than else-ifs, so each name is tested against
            // every constraint, which is harmless because the strings are distinct.
            if (assembleItem.equals("pointIdentity")) {
                mimageViewGeometryAssemblePointIdentity.setEnabled(true);

            }
            if (assembleItem.equals("pointOnLine")) {
                mimageViewGeometryAssemblePointOnLine.setEnabled(true);
            }
            if (assembleItem.equals("pointOnPlane")) {
                mimageViewGeometryAssemblePointOnPlane.setEnabled(true);
            }
            if (assembleItem.equals("circularEdge")) {
                mimageViewGeometryAssembleCircularEdge.setEnabled(true);
            }
            if (assembleItem.equals("axial")) {
                mimageViewGeometryAssembleAxial.setEnabled(true);
            }
            if (assembleItem.equals("axisParallel")) {
                mimageViewGeometryAssembleAxisParallel.setEnabled(true);
            }
            if (assembleItem.equals("planesParallel")) {
                mimageViewGeometryAssemblePlanesParallel.setEnabled(true);
            }
            if (assembleItem.equals("plane")) {
                mimageViewGeometryAssemblePlane.setEnabled(true);
            }
            if (assembleItem.equals("angledPlanes")) {
                mimageViewGeometryAssembleAngledPlanes.setEnabled(true);
            }
            if (assembleItem.equals("CenterOfMass")) {
                mimageViewGeometryAssembleCenterOfMass.setEnabled(true);
            }
            if (assembleItem.equals("sphereCenterIdent")) {
                mimageViewGeometryAssembleSphereCenterIdent.setEnabled(true);
            }
            if (assembleItem.equals("axisPlaneParallel")) {
                mimageViewGeometryAssembleAxisPlaneParallel.setEnabled(true);
            }
            if (assembleItem.equals("axisPlaneAngle")) {
                mimageViewGeometryAssembleAxisPlaneAngle.setEnabled(true);
            }
            if (assembleItem.equals("axisPlaneNormal")) {
                mimageViewGeometryAssembleAxisPlaneNormal.setEnabled(true);
            }
        }
    }

    /**
     * The host that contains this fragment must implement this interface; onAttach casts the host
     * to it.
     */
    public interface GeometryAssembleToolFragmentInteractionListener {
        /**
         * Called with the constraint type of the tapped button. It can only fire for a button that
         * updateassembleui enabled, since disabled views do not deliver clicks.
         */
        void onGeometryAssembleToolFragmentAssemble(GeometryAssembleType item);

        /**
         * Called when the Clear button is tapped; no constraint type is passed.
         */
        void onGeometryAssembleToolFragmentAssembleClear();
    }
}
