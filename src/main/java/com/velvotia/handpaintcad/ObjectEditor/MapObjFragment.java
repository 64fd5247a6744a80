/*
 * Shows the application's shared list of CADMapObject textures in a RecyclerView and forwards user
 * actions on it to the host activity. onAttach requires the host to implement
 * OnMapObjListFragmentInteractionListener and keeps it in mListener; onCreateView hands both the
 * list and that listener to the adapter. Tapping a map asks the host to apply it to the current
 * selection; the import, remove and reset buttons and a swipe toward the end edge only call the
 * listener, so this fragment never changes the list itself. After the host changes the shared
 * list, it calls updatedata to redraw the rows.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velvotia.handpaintcad.BaseUI.RightEditorBaseFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.CADApplication;

import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnMapObjListFragmentInteractionListener}
 * interface.
 */
public class MapObjFragment extends RightEditorBaseFragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private TextView mTextViewImport;
    private TextView mTextViewRemove;
    private TextView mTextViewReset;
    private int mColumnCount = 1;
    private OnMapObjListFragmentInteractionListener mListener;

    /**
     * Held so updatedata can reach it; stays null until onCreateView has run.
     */
    private MyMapObjRecyclerViewAdapter mMyMapObjRecyclerViewAdapter;

    public static MapObjFragment newInstance(int columnCount) {
        MapObjFragment fragment = new MapObjFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MapObjFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_obj_list, container, false);
        mTextViewImport = (TextView) view.findViewById(R.id.textViewMapObjImport);
        mTextViewRemove = (TextView) view.findViewById(R.id.textViewMapObjRemove);
        mTextViewReset = (TextView) view.findViewById(R.id.textViewMapObjReset);

        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.idRecyclerViewMapObjList);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        // The same list instance the application holds, so later changes by the host show up
        // after updatedata.
        final List<CADMapObject> mapObjects = ((CADApplication) getActivity().getApplicationContext()).getCADMapObjects();
        mMyMapObjRecyclerViewAdapter = new MyMapObjRecyclerViewAdapter(mapObjects, mListener);
        recyclerView.setAdapter(mMyMapObjRecyclerViewAdapter);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mTextViewImport) {
                    mListener.onMapObjListFragmentImport();
                } else if (view == mTextViewRemove) {
                    mListener.onMapObjListFragmentRemove();
                } else if (view == mTextViewReset) {
                    mListener.onMapObjListFragmentReset();
                }
            }
        };
        mTextViewImport.setOnClickListener(onClickListener);
        mTextViewRemove.setOnClickListener(onClickListener);
        mTextViewReset.setOnClickListener(onClickListener);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The host removes the map from the library and calls updatedata.
                int position = viewHolder.getAdapterPosition();
                if (position >= 0)
                    mListener.onMapObjListFragmentDelete(mapObjects.get(position));
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return makeMovementFlags(0, ItemTouchHelper.END);
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnMapObjListFragmentInteractionListener) {
            mListener = (OnMapObjListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMapObjListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Redraws every row; does nothing before onCreateView has built the adapter.
     */
    public void updatedata() {
        if (mMyMapObjRecyclerViewAdapter != null) {
            mMyMapObjRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnMapObjListFragmentInteractionListener {
        /**
         * Receives the tapped map, to be applied to the current selection.
         */
        void onMapObjListFragmentInteraction(CADMapObject item);

        void onMapObjListFragmentImport();

        /**
         * Asks the host to take the map off the current selection.
         */
        void onMapObjListFragmentRemove();

        /**
         * Receives the map whose row was swiped away.
         */
        void onMapObjListFragmentDelete(CADMapObject item);

        void onMapObjListFragmentReset();
    }
}
