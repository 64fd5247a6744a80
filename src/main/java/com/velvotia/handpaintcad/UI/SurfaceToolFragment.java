/*
 * Bottom tool bar panel of surface-drawing buttons that forwards each tap to the hosting activity.
 * onAttach casts the host to StandardModelCreateToolFragmentListener and onDetach clears it, so
 * clicks are only meaningful between the two. onCreateView inflates the layout and wires every
 * button id in one array to a single click listener. That listener's switch picks the callback: a
 * CreateStandardModelType for most buttons, a dedicated select method for six shapes, and a
 * free-curve method. Long clicks go to the fragment itself, and getViewPosByType lets callers find
 * the screen position of those six shape buttons.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.UpdateUIInterface;
import com.velvotia.handpaintcad.FileManager.FragmentType;
import com.velvotia.handpaintcad.R;

/**
 * Passing this to setOnLongClickListener in onCreateView compiles only because the base class
 * makes this fragment a View.OnLongClickListener.
 */
public class SurfaceToolFragment extends BottomToolBaseFragment 
        implements UpdateUIInterface{

    /**
     * Bundle keys shared by newInstance and onCreate; changing one side alone makes onCreate read
     * null for that value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host callback, set in onAttach and cleared in onDetach; every button tap dereferences it, so
     * taps must only arrive while the fragment is attached.
     */
    private StandardModelCreateToolFragmentListener mListener;

    public SurfaceToolFragment() {
    }

    /**
     * Stores both strings in the arguments Bundle, which Android keeps when it recreates the
     * fragment, so instances should be built here rather than with the bare constructor.
     */
    public static SurfaceToolFragment newInstance(String param1, String param2) {
        SurfaceToolFragment fragment = new SurfaceToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);    
        // Arguments are null when the fragment was built with the bare constructor, and both
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_surface_tool, container, false);

        // One listener serves every tool button and dispatches on the id of the tapped view.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three kinds of callback: most buttons pass a CreateStandardModelType to
                // onToolFragmentStandardModelCreate. Line, arc, circle, ellipse, rectangle and hex
                // call their own select method; these are the same six shapes getViewPosByType can
                // locate. The free-curve button calls onToolFragmentCreateFreeCurve.
                switch (view.getId()){
                    case R.id.imageViewSurfacePoint:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_POINT);
                        break;
                    case R.id.imageViewSurfaceLine:
                        mListener.onToolFragmentStandardModelCreateSelectLine();
                        break;
                    case R.id.imageViewSurfacePPly:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_PPLY);
                        break;
                    case R.id.imageViewSurfaceArc:
                        mListener.onToolFragmentStandardModelCreateSelectArc();
                        break;
                    case R.id.imageViewSurfaceCircle:
                        mListener.onToolFragmentStandardModelCreateSelectCircle();
                        break;
                    case R.id.imageViewSurfaceEllipse:
                        mListener.onToolFragmentStandardModelCreateSelectEllipse();
                        break;
                    case R.id.imageViewSurfaceRectangle:
                        mListener.onToolFragmentStandardModelCreateSelectRectangle();
                        break;
                    case R.id.imageViewSurfaceHex:
                        mListener.onToolFragmentStandardModelCreateSelectHex();
                        break;
                    case R.id.imageViewSurfacePlane:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_PLANE);
                        break;
                    case R.id.imageViewSurfaceBezierCurve:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_BEZIERCURVE);
                        break;
                    case R.id.imageViewSurfaceNURBSCurve:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_NURBSCURVE);
                        break;
                    case R.id.imageViewSurfaceNURBSSurface:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_NURBSSURFACE);
                        break;
                    case R.id.imageViewSurfacePlaneHelix:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_PLANEHELIX);
                        break;
                    case R.id.imageViewSurfaceConeHelix:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_CONEHELIX);
                        break;
                    case R.id.imageViewSurfaceCylinderHelix:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_CYLINDERHELIX);
                        break;
                    case R.id.imageViewSurfaceFunctionCurve:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_FUNCTIONCURVE);
                        break;
                    case R.id.imageViewSurfaceFunctionSurface:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_FUNCTIONSURFACE);
                        break;
                    case R.id.imageViewSurfaceIntepolationNURBSCurve:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_INTERPOLATIONNURBSCURVE);
                        break;
                    case R.id.imageViewSurfaceFreeCurve:
                        mListener.onToolFragmentCreateFreeCurve();
                        break;
                    // Any other id is ignored, so a button added to resarray without a matching
                    // case here does nothing on tap.
                    default:
                        break;
                }
            }
        };

        // Every id here must exist in fragment_surface_tool, or findViewById returns null and the
        // setOnClickListener call below throws. An id left out of this array never gets the click
        // listener, even if the switch has a case for it.
        int resarray [] =new int[]{
                R.id.imageViewSurfacePoint,
                R.id.imageViewSurfaceLine,
                R.id.imageViewSurfacePPly,
                R.id.imageViewSurfaceArc,
                R.id.imageViewSurfaceCircle,
                R.id.imageViewSurfaceEllipse,
                R.id.imageViewSurfaceRectangle,
                R.id.imageViewSurfaceHex,
                R.id.imageViewSurfacePlane,
                R.id.imageViewSurfaceBezierCurve,
                R.id.imageViewSurfaceNURBSCurve,
                R.id.imageViewSurfaceNURBSSurface,
                R.id.imageViewSurfacePlaneHelix,
                R.id.imageViewSurfaceConeHelix,
                R.id.imageViewSurfaceCylinderHelix,
                R.id.imageViewSurfaceFunctionCurve,
                R.id.imageViewSurfaceFunctionSurface,
                R.id.imageViewSurfaceIntepolationNURBSCurve,
                R.id.imageViewSurfaceFreeCurve
        };

        // Each button gets the shared click listener, long-click handling by this fragment, and
        // the buttonselectstyle background.
        for(int res : resarray) {
            ImageView imageView = view.findViewById(res);
            imageView.setOnClickListener(listener);
            imageView.setLongClickable(true);
            imageView.setOnLongClickListener(this);
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }
        // The close button id is handed to the base class's initial method after all tool buttons
        // are wired.
        initial(view,R.id.imageViewBottomToolBarClose);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement
        // StandardModelCreateToolFragmentListener, so any activity hosting this panel must
        // implement it.
        mListener =(StandardModelCreateToolFragmentListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment no longer holds the activity once it is
        // detached.
        mListener = null;
    }

    @Override
    public void hidefragment(FragmentType type) {

    }

    /**
     * Returns the on-screen x and y of the button for a line, arc, circle, ellipse, rectangle or
     * hex surface type, and {0, 0} for any other type. For those six types getView() is
     * dereferenced, so the fragment's view must already exist.
     */
    public int[] getViewPosByType(ModelType type) {
        int [] pos=new int []{
                0,
                0
        };
        if(type == ModelType.MODEL_TYPE_SURFACE_CIRCLE){
            // getLocationOnScreen writes x into pos[0] and y into pos[1]; for example, a button
            // drawn 120 px from the left and 900 px from the top yields {120, 900}.
            getView().findViewById(R.id.imageViewSurfaceCircle).getLocationOnScreen(pos);
        } else if(type == ModelType.MODEL_TYPE_SURFACE_ELLIPSE){
            getView().findViewById(R.id.imageViewSurfaceEllipse).getLocationOnScreen(pos);
        } else if(type == ModelType.MODEL_TYPE_SURFACE_ARC){
            getView().findViewById(R.id.imageViewSurfaceArc).getLocationOnScreen(pos);
        }else if(type == ModelType.MODEL_TYPE_SURFACE_HEX){
            getView().findViewById(R.id.imageViewSurfaceHex).getLocationOnScreen(pos);
        } else if(type == ModelType.MODEL_TYPE_SURFACE_LINE){
            getView().findViewById(R.id.imageViewSurfaceLine).getLocationOnScreen(pos);
        } else if(type == ModelType.MODEL_TYPE_SURFACE_RECTANGEL){
            getView().findViewById(R.id.imageViewSurfaceRectangle).getLocationOnScreen(pos);
        }

        return pos;
    }
}
