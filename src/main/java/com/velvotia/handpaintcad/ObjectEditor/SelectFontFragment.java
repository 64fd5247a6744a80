/*
 * Shows the application's font list in a RecyclerView so the user can pick one. newInstance packs
 * a column count of 1 and a caller-defined type into the arguments, and onCreate reads them back.
 * onCreateView then builds the adapter from CADApplication's font strings, the host listener and
 * that type. The host activity must implement the nested listener interface, which receives the
 * chosen font name with the type, so one listener can tell its callers apart.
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
 * Activities containing this fragment MUST implement the
 * {@link OnSelectFontFragmentListFragmentInteractionListener} interface.
 */
public class SelectFontFragment extends CADCommonSelectDialogFragment {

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
     * Host activity captured in onAttach and cleared in onDetach. It is handed to the adapter
     * together with mIntType.
     */
    private OnSelectFontFragmentListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SelectFontFragment() {
    }

    @SuppressWarnings("unused")
    public static SelectFontFragment newInstance(int type) {
        // The column count stored is always 1, so fragments made here always get the single-column
        // linear layout.
        SelectFontFragment fragment = new SelectFontFragment();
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
        View view = inflater.inflate(R.layout.fragment_select_font_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            // Layout and adapter setup happens only when the inflated root is itself a
            // RecyclerView; otherwise the view is returned as inflated.
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // Change animations are turned off so an updated row redraws in place instead of
            // cross-fading.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);

            // A count of zero or less is treated like 1 and gets a linear list.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }

            // The font names come from the application object, which must be a CADApplication or
            // the cast throws.
            List<String> lstStrings = ((CADApplication)this.getActivity().getApplicationContext()).getStringsFonts();
            MySelectFontRecyclerViewAdapter adapter = new MySelectFontRecyclerViewAdapter(lstStrings, mListener, mIntType);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mListener is set by the time the adapter is built.
        // A host without the interface fails here at once.
        if (context instanceof OnSelectFontFragmentListFragmentInteractionListener) {
            mListener = (OnSelectFontFragmentListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSelectFontFragmentListFragmentInteractionListener");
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
    public interface OnSelectFontFragmentListFragmentInteractionListener {
        /**
         * Receives the selected font name and the type given to newInstance.
         */
        void onSelectFontFragmentListFragmentInteraction(String strFileName, int iType);
    }
}
