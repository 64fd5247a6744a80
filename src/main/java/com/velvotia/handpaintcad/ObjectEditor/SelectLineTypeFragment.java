/*
 * Offers a fixed choice of four line styles in a RecyclerView. newInstance stores a column count
 * of 1 and a caller-defined type, and onCreate reads them back. onCreateView builds the list from
 * string resources and passes it, the host listener and the type to the adapter. The host activity
 * must implement the nested interface, which receives the chosen line-style string together with
 * the type, and onAttach rejects any host that does not.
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

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * {@link OnSelectLineTypeFragmentListFragmentInteractionListener} interface.
 */
public class SelectLineTypeFragment extends CADCommonSelectDialogFragment {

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
     * Host activity set in onAttach and cleared in onDetach. It is passed to the adapter with
     * mIntType.
     */
    private OnSelectLineTypeFragmentListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SelectLineTypeFragment() {
    }

    @SuppressWarnings("unused")
    public static SelectLineTypeFragment newInstance(int type) {
        // The column count stored is always 1, so these fragments always use the linear layout.
        SelectLineTypeFragment fragment = new SelectLineTypeFragment();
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
        View view = inflater.inflate(R.layout.fragment_select_linetype_list, container, false);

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
            // The entries are the localized names of the line styles, in a fixed order: solid,
            // dash, solid-dot, solid-dot-dash. Each style's list position follows this order, so
            // adding a style or reordering them shifts the positions of those after it.
            List<String> lst = new ArrayList<String>();

            lst.add(getString(R.string.strLineTypeSolid)); // 实线
            lst.add(getString(R.string.strLineTypeDash)); // 虚线
            lst.add(getString(R.string.strLineTypeSolidDot)); // 实点线
            lst.add(getString(R.string.strLineTypeSolidDotDash)); // 实点划线

            MySelectLineTypeRecyclerViewAdapter adapter = new MySelectLineTypeRecyclerViewAdapter(lst, mListener, mIntType);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach precedes onCreateView, so mListener is set when the adapter is built. A host
        // without the interface fails here.
        if (context instanceof OnSelectLineTypeFragmentListFragmentInteractionListener) {
            mListener = (OnSelectLineTypeFragmentListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSelectLineTypeFragmentListFragmentInteractionListener");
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
    public interface OnSelectLineTypeFragmentListFragmentInteractionListener {
        /**
         * Receives the chosen line-style string and the type given to newInstance.
         */
        void onSelectLineTypeFragmentListFragmentInteraction(String strLineTeyp, int type);
    }
}
