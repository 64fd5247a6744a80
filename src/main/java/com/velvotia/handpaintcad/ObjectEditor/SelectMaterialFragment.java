/*
 * Shows the application's material objects in a RecyclerView and reports the user's pick to the
 * host activity. newInstance packs the arguments, onCreate reads them back, and onCreateView
 * builds the adapter from the application's list, the host listener and the type. onAttach runs
 * before onCreateView, so the listener given to the adapter is already set.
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

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.CADApplication;

import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnSelectMaterialFragmentListFragmentInteractionListener}
 * interface.
 */
public class SelectMaterialFragment extends CADCommonSelectDialogFragment {

    /**
     * Keys shared by newInstance and onCreate; a missing key makes getInt return 0.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_INTTYP = "type";
    private int mColumnCount = 1;
    private int mIntType = 0;
    private OnSelectMaterialFragmentListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SelectMaterialFragment() {
    }

    @SuppressWarnings("unused")
    public static SelectMaterialFragment newInstance(int columnCount) {
        SelectMaterialFragment fragment = new SelectMaterialFragment();
        Bundle args = new Bundle();
        // The column count is always stored as 1 and the caller's value is stored as the type, so
        // a fragment built here always gets a single-column linear list.
        args.putInt(ARG_COLUMN_COUNT, 1);
        args.putInt(ARG_INTTYP,columnCount);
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
        View view = inflater.inflate(R.layout.fragment_select_material_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            // Turning off change animations makes changed items rebind in place instead of
            // cross-fading. The cast assumes the default item animator, which is a
            // SimpleItemAnimator.
            RecyclerView recyclerView = (RecyclerView) view;

            ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // A count of 0 or 1 gives a vertical list; a larger count gives a grid, e.g. 3 puts
            // three items per row.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // The cast requires the app's Application class to be CADApplication.
            List<CADMaterialObject> objs = ((CADApplication)getActivity().getApplicationContext()).getCADMaterialObjects();
            recyclerView.setAdapter(new MySelectMaterialRecyclerViewAdapter(objs, mListener, mIntType));
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here guarantees mListener is non-null by the time onCreateView passes it to the
        // adapter.
        if (context instanceof OnSelectMaterialFragmentListFragmentInteractionListener) {
            mListener = (OnSelectMaterialFragmentListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSelectMaterialFragmentListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnSelectMaterialFragmentListFragmentInteractionListener {

        /**
         * Receives the chosen material and its adapter position.
         */
        void onSelectMaterialFragmentListFragmentInteraction(CADMaterialObject material, int position);

    }
}
