/*
 * Shows the scene's models as a selectable list and hands them to an adapter that reports choices
 * to the host activity. The kind and type enums arrive as ordinals in the argument bundle and are
 * restored in onCreate; the type decides which filter onCreateView applies, while the kind is only
 * passed through to the adapter. The model list is read from the hosting HandPaintModelActivity,
 * which must also implement OnSelectCADModelListFragmentInteractionListener, or onAttach throws.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectSceneModelKind;
import com.velvotia.handpaintcad.Base.SelectSceneModelType;
import com.velvotia.handpaintcad.ObjectEditor.CADCommonSelectDialogFragment;
import com.velvotia.handpaintcad.ObjectEditor.MySelectCADModelRecyclerViewAdapter;
import com.velvotia.handpaintcad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnSelectCADModelListFragmentInteractionListener}
 * interface.
 */
public class SelectCADModelFragment extends CADCommonSelectDialogFragment
{

    /**
     * Bundle keys for the ordinals of the two enums.
     */
    private static final String ARG_SELECTSCENEMODELTYPE = "ARG_SELECTSCENEMODELTYPE";

    private static final String ARG_SELECTSCENEMODELKIND = "ARG_SELECTSCENEMODELKIND";
    /**
     * Host callback, valid between onAttach and onDetach and passed to the adapter.
     */
    private OnSelectCADModelListFragmentInteractionListener mListener;

    public SelectCADModelFragment()
    {
    }

    /**
     * Both stay null if the fragment was created without arguments; onCreateView then matches
     * neither filter branch and shows an empty list.
     */
    private  SelectSceneModelType mSelectSceneModelType;
    private  SelectSceneModelKind mSelectSceneModelKind;

    /**
     * Stores enum ordinals rather than the enums themselves; onCreate reverses this with
     * values()[ordinal], so the constants must be in the same order when reading as when writing.
     * A null argument fails here on ordinal().
     */
    public static SelectCADModelFragment newInstance(SelectSceneModelKind selectSceneModelKind, SelectSceneModelType selectSceneModelType)
    {
        SelectCADModelFragment fragment = new SelectCADModelFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SELECTSCENEMODELKIND, selectSceneModelKind.ordinal());
        args.putInt(ARG_SELECTSCENEMODELTYPE, selectSceneModelType.ordinal());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments()!= null)
        {
            // An ordinal outside the enum's range would throw ArrayIndexOutOfBoundsException.
            mSelectSceneModelType =  SelectSceneModelType.values()[getArguments().getInt(ARG_SELECTSCENEMODELTYPE)];
            mSelectSceneModelKind =  SelectSceneModelKind.values()[getArguments().getInt(ARG_SELECTSCENEMODELKIND)];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_c_a_d_model_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView)
        {
            // Only a layout whose root is a RecyclerView gets a layout manager and adapter; any
            // other root is returned bare.
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The cast requires the host to be a HandPaintModelActivity. The source list is only
            // read; matching models are copied into a new list.
            List<SceneModels.SceneModel> sceneModels = ((HandPaintModelActivity) getActivity()).getModelObjects();
            List<SceneModels.SceneModel> selectsceneModels = new ArrayList<>();
            for (SceneModels.SceneModel sceneModel : (List<SceneModels.SceneModel>) sceneModels)
            {
                // Path selection keeps only line and curve-like shapes: lines, NURBS and Bezier
                // curves, helices, hexes, rectangles, ellipses, circles, arcs, PPLY and generic
                // curves; any other model type is dropped. Example: a MODEL_TYPE_SURFACE_CIRCLE
                // model is listed, while a model of a type outside these checks is not.
                if (this.mSelectSceneModelType == SelectSceneModelType.SELECT_SCENE_MODEL_TYPE_PATH)
                {
                    boolean isline = (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_LINE);
                    boolean isnurbscurve = (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_NURBSCURVE);
                    boolean isinterpolationnurbscurve = (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_INTERPOLATIONNURBSCURVE);
                    boolean isnurbscurvecommon = (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_NURBSCURVECOMMON);
                    boolean isbeziercurve = (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_BEZIERCURVE);
                    boolean isplanehelix = (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_PLANEHELIX);
                    boolean iscylinderhelix = (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_CYLINDERHELIX);
                    boolean isconehelix = (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_CONEHELIX);
                    boolean ishex = ((sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_HEX) ||
                            (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_EDGEHEX) ||
                            (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_TAGENTHEX));
                    boolean isrectangle = ((sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_RECTANGEL) ||
                            (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_STARTPTWIDTHLENGTHRECTANGEL) ||
                            (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_MIDDLEPTWIDTHLENGTHRECTANGEL));
                    boolean isellipse = (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_ELLIPSE);
                    boolean iscircle = (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_CIRCLE);
                    boolean isarc = (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_ARC);
                    boolean ispply = (sceneModel.mModelType == ModelType.MODEL_TYPE_SURFACE_PPLY);
                    boolean iscurve = (sceneModel.mModelType == ModelType.MODEL_TYPE_CURVE);

                    // A model whose type matches any of the flags above is added once, in scene
                    // order.
                    if ((isline) || (isnurbscurve)
                            || (isbeziercurve) || (isplanehelix) || (iscylinderhelix)
                            || (isconehelix) || (ishex) || (isrectangle) || (isellipse) || (iscircle)
                            || (isarc) || (ispply) || isinterpolationnurbscurve || (isnurbscurvecommon)
                            || iscurve)
                    {
                        selectsceneModels.add(sceneModel);
                    }
                }
                else if (this.mSelectSceneModelType == SelectSceneModelType.SELECT_SCENE_MODEL_TYPE_MODEL)
                {
                    // Model selection lists every scene model without filtering.
                    selectsceneModels.add(sceneModel);
                }



            }

            // The adapter receives the filtered list, the host callback and the kind, which the
            // callback signature carries back along with the chosen item.
            MySelectCADModelRecyclerViewAdapter mySelectCADModelRecyclerViewAdapter = new MySelectCADModelRecyclerViewAdapter(selectsceneModels, mListener, this.mSelectSceneModelKind);
            recyclerView.setAdapter(mySelectCADModelRecyclerViewAdapter);
        }
        return view;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Fails at once with a descriptive RuntimeException instead of leaving mListener null,
        // since the adapter is built with it.
        if (context instanceof OnSelectCADModelListFragmentInteractionListener)
        {
            mListener = (OnSelectCADModelListFragmentInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnSelectCADModelListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropping the reference keeps the detached activity from being held.
        mListener = null;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnSelectCADModelListFragmentInteractionListener
    {
        /**
         * Receives the chosen scene model together with the kind passed to newInstance.
         */
        void onSelectCADModelListFragmentInteraction(SceneModels.SceneModel item, SelectSceneModelKind mSelectSceneModelKind);
    }
}
