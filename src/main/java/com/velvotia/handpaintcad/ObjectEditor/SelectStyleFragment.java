/*
 * Lists the application's style objects in a RecyclerView and passes the user's choice to the host
 * activity. The factory fills the arguments, onCreate copies them into fields, and onCreateView
 * builds the adapter from the application's style list, the host listener and the type. The host
 * must implement the nested interface, which onAttach checks before any view is created.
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
 * Activities containing this fragment MUST implement the {@link OnSelectStyleFragmentListFragmentInteractionListener}
 * interface.
 */
public class SelectStyleFragment extends CADCommonSelectDialogFragment {

    /**
     * Argument keys read back in onCreate; an absent key gives 0.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_INTTYP = "type";
    private int mColumnCount = 1;
    private int mIntType = 0;
    private OnSelectStyleFragmentListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SelectStyleFragment() {
    }

    @SuppressWarnings("unused")
    public static SelectStyleFragment newInstance(int columnCount) {
        SelectStyleFragment fragment = new SelectStyleFragment();
        Bundle args = new Bundle();
        // The column count is fixed at 1 and the passed value becomes the type, so this factory
        // always yields a linear layout.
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
        View view = inflater.inflate(R.layout.fragment_select_style_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            // With change animations off, notifying a changed item redraws it directly instead of
            // fading between old and new views.
            RecyclerView recyclerView = (RecyclerView) view;

            ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // Values up to 1 choose a linear list; e.g. 4 chooses a grid of four columns.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // Requires the application object to be a CADApplication.
            List<CADStyleObject> objs = ((CADApplication)getActivity().getApplicationContext()).getCADStyleObjects();
            recyclerView.setAdapter(new MySelectStyleRecyclerViewAdapter(objs, mListener,mIntType));
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity without the interface fails at attach time, before any click could reach a
        // missing listener.
        if (context instanceof OnSelectStyleFragmentListFragmentInteractionListener) {
            mListener = (OnSelectStyleFragmentListFragmentInteractionListener) context;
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
    public interface OnSelectStyleFragmentListFragmentInteractionListener {

        /**
         * Called with the chosen style object and its adapter position.
         */
        void onSelectStyleFragmentListFragmentInteraction(CADStyleObject material, int position);

    }
}
