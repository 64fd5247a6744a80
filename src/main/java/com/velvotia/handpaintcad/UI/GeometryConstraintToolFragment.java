/*
 * Builds the bottom tool bar for sketch constraints. onCreateView inflates the layout and gives
 * every button one shared click handler, the base class's long-click handler and the same
 * background, then hands the close button to the base class. Each tap becomes a call on the host's
 * listener, which onAttach takes from the context and onDetach clears, so taps reach the host only
 * while the fragment is attached. Two buttons are toggles whose on/off state lives in the view's
 * selected flag, and exiteditgeometry lets the host reset one of them without a callback. Every
 * other button sends one constraint type or a clear request.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintType;
import com.velvotia.handpaintcad.R;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link GeometryConstraintToolFragment.GeometryConstraintToolFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link GeometryConstraintToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GeometryConstraintToolFragment extends BottomToolBaseFragment {
    /**
     * These are the Bundle keys under which newInstance stores its two strings and onCreate reads
     * them back, so both sides must use the same key.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * This is the host callback target, set in onAttach and set to null in onDetach; the click
     * handler calls it directly, so it must be set whenever a button can be tapped.
     */
    private GeometryConstraintToolFragmentInteractionListener mListener;

    /**
     * Kept so that exiteditgeometry can reach the edit-geometry toggle after inflation; it is null
     * until onCreateView has run.
     */
    private ImageView mImageViewEditGeometry;

    public GeometryConstraintToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GeometryConstraintToolFragment.
     */
    public static GeometryConstraintToolFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle rather than into fields, so the framework can restore
        // them when it recreates the fragment through the empty constructor.
        GeometryConstraintToolFragment fragment = new GeometryConstraintToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built with the bare constructor instead of
        // newInstance, and the two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_tool, container, false);
        // This view is looked up here and again by the loop below, so the same view object is both
        // held in this field and wired to the shared handler.
        mImageViewEditGeometry = (ImageView) view.findViewById(R.id.imageViewOperateEditGeometry);

        // One handler serves every button and dispatches on the id of the tapped view, so an id
        // added to ivIds needs a matching case here or its taps do nothing.
        View.OnClickListener viewonClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewOperateEditGeometry:
                        // This is a toggle: the view's own selected flag is flipped first and the
                        // new value is then reported. For example, an unselected button becomes
                        // selected and the listener receives true, and a second tap sends false.
                        v.setSelected(!v.isSelected());
                        mListener.onCommonOperateToolFragmentEditGeometry(v.isSelected());
                        break;
                    // Auto works the same way as edit geometry, keeping its on/off state only in
                    // the view's selected flag.
                    case R.id.imageViewGeometryConstraintAuto:
                        v.setSelected(!v.isSelected());
                        mListener.onGeometryConstraintToolFragmentConstraintAuto(v.isSelected());
                        break;
                    // From here on each button is one-shot: it leaves its selected flag alone and
                    // passes only the constraint type paired with its id.
                    case R.id.imageViewGeometryConstraintCoincident:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Coincident);
                        break;
                    case R.id.imageViewGeometryConstraintFixPointObject:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_FixPointObject);
                        break;
                    case R.id.imageViewGeometryConstraintVerticalConstraint:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_VerticalConstraint);
                        break;
                    case R.id.imageViewGeometryConstraintHorizontalConstraint:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_HorizontalConstraint);
                        break;
                    case R.id.imageViewGeometryConstraintParallel:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Parallel);
                        break;
                    case R.id.imageViewGeometryConstraintPerpenducal:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Perpenducal);
                        break;
                    case R.id.imageViewGeometryConstraintTagent:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Tagent);
                        break;
                    case R.id.imageViewGeometryConstraintEqual:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Equal);
                        break;
                    case R.id.imageViewGeometryConstraintSymmetryTwoPointToEdge:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_SymmetryTwoPointToEdge);
                        break;
                    case R.id.imageViewGeometryConstraintSymmetryTwoPointToPoint:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_SymmetryTwoPointToPoint);
                        break;
                    case R.id.imageViewGeometryConstraintBlock:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Block);
                        break;
                    case R.id.imageViewGeometryConstraintConstXYDistanceToOrigin:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstXYDistanceToOrigin);
                        break;
                    case R.id.imageViewGeometryConstraintConstXDistance:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstXDistance);
                        break;
                    case R.id.imageViewGeometryConstraintConstYDistance:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstYDistance);
                        break;
                    case R.id.imageViewGeometryConstraintConstLength:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstLength);
                        break;
                    case R.id.imageViewGeometryConstraintConstDistance:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstDistance);
                        break;
                    case R.id.imageViewGeometryConstraintConstRadius:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstRadius);
                        break;
                    case R.id.imageViewGeometryConstraintConstDiameter:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstDiameter);
                        break;
                    case R.id.imageViewGeometryConstraintConstAngleOfLine:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstAngleOfLine);
                        break;
                    case R.id.imageViewGeometryConstraintConstAngleOfTwoLine:
                        mListener.onGeometryConstraintToolFragmentConstraint(GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstAngleOfTwoLine);
                        break;
                    // Clear carries no type and goes to a callback of its own.
                    case R.id.imageViewGeometryConstraintClear:
                        mListener.onGeometryConstraintToolFragmentConstraintClear();
                        break;
                }
            }
        };

        // These are all the buttons the handler serves. Each id must exist in the inflated layout,
        // because a null from findViewById would make the setOnClickListener call below throw.
        int[] ivIds = new int[] {
                R.id.imageViewOperateEditGeometry,
                R.id.imageViewGeometryConstraintAuto,
                R.id.imageViewGeometryConstraintCoincident,
                R.id.imageViewGeometryConstraintFixPointObject,
                R.id.imageViewGeometryConstraintVerticalConstraint,
                R.id.imageViewGeometryConstraintHorizontalConstraint,
                R.id.imageViewGeometryConstraintParallel,
                R.id.imageViewGeometryConstraintPerpenducal,
                R.id.imageViewGeometryConstraintTagent,
                R.id.imageViewGeometryConstraintEqual,
                R.id.imageViewGeometryConstraintSymmetryTwoPointToEdge,
                R.id.imageViewGeometryConstraintSymmetryTwoPointToPoint,
                R.id.imageViewGeometryConstraintBlock,
                R.id.imageViewGeometryConstraintConstXYDistanceToOrigin,
                R.id.imageViewGeometryConstraintConstXDistance,
                R.id.imageViewGeometryConstraintConstYDistance,
                R.id.imageViewGeometryConstraintConstLength,
                R.id.imageViewGeometryConstraintConstDistance,
                R.id.imageViewGeometryConstraintConstRadius,
                R.id.imageViewGeometryConstraintConstDiameter,
                R.id.imageViewGeometryConstraintConstAngleOfLine,
                R.id.imageViewGeometryConstraintConstAngleOfTwoLine,
                R.id.imageViewGeometryConstraintClear
        };
        for(int id : ivIds) {
            ImageView imageView = (ImageView)view.findViewById(id);
            imageView.setOnClickListener(viewonClickListener);
            // Long clicks go to this fragment itself, which the base class must make a
            // View.OnLongClickListener for this call to compile.
            imageView.setLongClickable(true);
            imageView.setOnLongClickListener(this);
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }

        // Hands the inflated view and the close button's id to the base class's initial once all
        // tool buttons are wired.
        initial(view, R.id.imageViewBottomToolBarClose);

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener interface, otherwise this cast throws
        // ClassCastException as the fragment attaches.
        mListener = (GeometryConstraintToolFragmentInteractionListener) getContext();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference lets the host be released once the fragment has left it.
        mListener = null;
    }

    /**
     * Deselects the edit-geometry toggle without calling the listener, so the host can end edit
     * mode on its own side and keep the button in step. It must run after onCreateView, because
     * the field is null before that.
     */
    public void exiteditgeometry() {
        mImageViewEditGeometry.setSelected(false);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface GeometryConstraintToolFragmentInteractionListener {
        /**
         * Receives the edit-geometry toggle's new selected state after each tap.
         */
        void onCommonOperateToolFragmentEditGeometry(boolean editgeometry);
        /**
         * Receives the auto toggle's new selected state after each tap.
         */
        void onGeometryConstraintToolFragmentConstraintAuto(boolean auto);
        /**
         * Called once for each tap of a one-shot constraint button, with the type paired to that
         * button.
         */
        void onGeometryConstraintToolFragmentConstraint(GeometryConstraintType geometryConstraintType);
        /**
         * Called when the clear button is tapped.
         */
        void onGeometryConstraintToolFragmentConstraintClear();
    }
}
