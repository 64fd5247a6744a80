/*
 * Lists the scene's layers in a RecyclerView for the user to pick one. newInstance stores a column
 * count of 1 and a caller-defined type, and onCreate reads them back. onCreateView asks the host
 * for its layers and hands them, the host and the type to the adapter. The host activity must
 * implement the nested interface both to supply the layers and to receive the chosen layer with
 * its type, and onAttach enforces this.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.R;

import java.util.List;

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * {@link OnSelectLayerFragmentListFragmentInteractionListener} interface.
 */
public class SelectLayerFragment extends CADCommonSelectDialogFragment {

    /**
     * Argument keys that newInstance writes and onCreate reads.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_INTTYP = "type";

    /**
     * Defaults used when no arguments exist: one column and type 0.
     */
    private int mColumnCount = 1;
    private int mIntType = 0;

    /**
     * Host activity, both the source of the layer list and the receiver of picks. It is set in
     * onAttach and cleared in onDetach.
     */
    private OnSelectLayerFragmentListFragmentInteractionListener mListener;



    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SelectLayerFragment() {
    }

    @SuppressWarnings("unused")
    public static SelectLayerFragment newInstance(int type) {
        // The column count stored is always 1, so these fragments always use the linear layout.
        SelectLayerFragment fragment = new SelectLayerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, 1);
        args.putInt(ARG_INTTYP, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            mIntType = getArguments().getInt(ARG_INTTYP);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_layer_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            // Setup happens only when the inflated root is a RecyclerView.
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // Change animations are turned off so an updated row redraws in place instead of
            // cross-fading.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);

            // A count of zero or less is treated like 1.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // The layers are fetched from the host each time the view is created, so the list
            // reflects the host's state at that moment. mListener is already set because onAttach
            // precedes onCreateView.
            List<SceneModels.SceneLayer> lstLayer = mListener.getlayers();
            MySelectLayerRecyclerViewAdapter adapter = new MySelectLayerRecyclerViewAdapter(lstLayer, mListener, mIntType);
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails here, before any view is built.
        if (context instanceof OnSelectLayerFragmentListFragmentInteractionListener) {
            mListener = (OnSelectLayerFragmentListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSelectLayerFragmentListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding on to the detached activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnSelectLayerFragmentListFragmentInteractionListener {
        /**
         * Receives the picked layer and the type given to newInstance.
         */
        void onSelectLayerFragmentListFragmentInteraction(SceneModels.SceneLayer layer, int type);
        /**
         * Supplies the layers to list; called once per view creation.
         */
        List<SceneModels.SceneLayer> getlayers();
    }
}
