/*
 * Shows the application's shared material library of CADMaterialObject items in a RecyclerView
 * and forwards user actions on it to the host activity. onAttach requires the host to implement
 * OnMaterialObjListFragmentInteractionListener and keeps it in mListener; onCreateView hands both
 * the list and that listener to the adapter. Tapping a material asks the host to apply it to the
 * current selection; the remove and reset buttons and a swipe toward the end edge only call the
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
 * Activities containing this fragment MUST implement the {@link OnMaterialObjListFragmentInteractionListener}
 * interface.
 */
public class MaterialObjFragment extends RightEditorBaseFragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private TextView mTextViewRemove;
    private TextView mTextViewReset;
    private int mColumnCount = 1;
    private OnMaterialObjListFragmentInteractionListener mListener;

    /**
     * Held so updatedata can reach it; stays null until onCreateView has run.
     */
    private MyMaterialObjRecyclerViewAdapter mMyMaterialObjRecyclerViewAdapter;

    public static MaterialObjFragment newInstance(int columnCount) {
        MaterialObjFragment fragment = new MaterialObjFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MaterialObjFragment() {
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
        View view = inflater.inflate(R.layout.fragment_material_obj_list, container, false);
        mTextViewRemove = (TextView) view.findViewById(R.id.textViewMaterialObjRemove);
        mTextViewReset = (TextView) view.findViewById(R.id.textViewMaterialObjReset);

        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.idRecyclerViewMaterialObjList);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        // The same list instance the application holds, so later changes by the host show up
        // after updatedata.
        final List<CADMaterialObject> materialObjects = ((CADApplication) getActivity().getApplicationContext()).getCADMaterialObjects();
        mMyMaterialObjRecyclerViewAdapter = new MyMaterialObjRecyclerViewAdapter(materialObjects, mListener);
        recyclerView.setAdapter(mMyMaterialObjRecyclerViewAdapter);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mTextViewRemove) {
                    mListener.onMaterialObjListFragmentInteractionRemoveMaterial();
                } else if (view == mTextViewReset) {
                    mListener.onMaterialObjListFragmentInteractionReset();
                }
            }
        };
        mTextViewRemove.setOnClickListener(onClickListener);
        mTextViewReset.setOnClickListener(onClickListener);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The host removes the material from the library and calls updatedata.
                int position = viewHolder.getAdapterPosition();
                if (position >= 0)
                    mListener.onMaterialObjListFragmentInteractionDelete(materialObjects.get(position));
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
        if (context instanceof OnMaterialObjListFragmentInteractionListener) {
            mListener = (OnMaterialObjListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMaterialObjListFragmentInteractionListener");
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
        if (mMyMaterialObjRecyclerViewAdapter != null) {
            mMyMaterialObjRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnMaterialObjListFragmentInteractionListener {
        /**
         * Receives the tapped material, to be applied to the current selection.
         */
        void onMaterialObjListFragmentInteraction(CADMaterialObject item);

        /**
         * Asks the host to take the material off the current selection.
         */
        void onMaterialObjListFragmentInteractionRemoveMaterial();

        /**
         * Receives the material whose row was swiped away.
         */
        void onMaterialObjListFragmentInteractionDelete(CADMaterialObject item);

        void onMaterialObjListFragmentInteractionReset();
    }
}
