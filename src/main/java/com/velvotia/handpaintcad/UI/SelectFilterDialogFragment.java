/*
 * Dialog that lists the selection filter entries held by CADApplication, each with a check mark,
 * so the user can limit picking to vertices, edges, faces and the other shape levels. The entries
 * and the toggling rules live in SelectFilterDialogFragmentTypeRecyclerViewAdapter, which changes
 * the shared SelectFilterInfo objects in place and tells the host through
 * SelectFilterDialogFragmentListener after every tap; the host then reads the selected entries
 * back from CADApplication. onAttach requires the host to implement that listener.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;

public class SelectFilterDialogFragment extends HandPaintCommonDialogFragment {

    /**
     * Host callback, set in onAttach and cleared in onDetach; handed to the adapter.
     */
    private SelectFilterDialogFragmentListener mListener;

    public SelectFilterDialogFragment() {
        // Required empty public constructor
    }

    public static SelectFilterDialogFragment newInstance() {
        return new SelectFilterDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_filter_dialog, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewSelectFilterDialogFragmentType);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The application's own list, so the check marks persist between openings of the dialog.
        CADApplication cadApplication = (CADApplication) getActivity().getApplicationContext();
        recyclerView.setAdapter(new SelectFilterDialogFragmentTypeRecyclerViewAdapter(cadApplication.getSelectFilterInfos(), mListener));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SelectFilterDialogFragmentListener) {
            mListener = (SelectFilterDialogFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SelectFilterDialogFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface SelectFilterDialogFragmentListener {
        /**
         * Called after every tap, once the entries' selected flags have been updated.
         */
        void onSelectFilterDialogFragmentSelectType();
    }
}
