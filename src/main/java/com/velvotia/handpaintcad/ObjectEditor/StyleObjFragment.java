/*
 * Shows the application's shared list of CADStyleObject items in a RecyclerView and forwards user
 * actions on it to the host activity. onAttach requires the host to implement
 * OnStyleObjListFragmentInteractionListener and keeps it in mListener; onCreateView then hands
 * both the list and that listener to the adapter. The remove and reset buttons and a swipe toward
 * the end edge only call the listener; this fragment never changes the list itself. After the host
 * changes the shared list, it calls updatedata to redraw the rows.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
 * Activities containing this fragment MUST implement the {@link OnStyleObjListFragmentInteractionListener}
 * interface.
 */
public class StyleObjFragment extends RightEditorBaseFragment {

    /**
     * Bundle key for the column count; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private ImageView mImageViewRemove;
    private ImageView mImageViewReset;

    /**
     * Defaults to 1, so a fragment created without arguments shows a single-column list.
     */
    private int mColumnCount = 1;
    private OnStyleObjListFragmentInteractionListener mListener;


    /**
     * Keeps the column count in the arguments bundle because the fragment manager re-creates
     * fragments through the empty constructor and restores only the arguments.
     */
    public static StyleObjFragment newInstance(int columnCount)
    {
        StyleObjFragment fragment = new StyleObjFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public StyleObjFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt returns 0 when the key is absent; 0 and 1 both lead to the linear layout
            // below.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_style_obj_list, container, false);
        mImageViewRemove = (ImageView)view.findViewById(R.id.idImageViewStyleobjRemove);
        mImageViewReset = (ImageView)view.findViewById(R.id.idImageViewStyleobjReset);
        // Set the adapter
        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.idRecyclerViewStyleObjList);

        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator)recyclerView.getItemAnimator();
        // Without change animations, a changed row is rebound in place rather than cross-faded
        // between an old and a new view.
        simpleItemAnimator.setSupportsChangeAnimations(false);
        // For example, a count of 3 gives a three-column grid, while 0 or 1 gives a vertical list.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        CADApplication capplication = ((CADApplication) getActivity().getApplicationContext());
        // This is the same list instance the application holds, so the adapter and the swipe
        // callback read whatever the host later puts in it. It is final so the anonymous callback
        // can capture it.
        final List<CADStyleObject> finalModelObjects = capplication.getCADStyleObjects();
        // mListener is already set here because onAttach runs before onCreateView.
        recyclerView.setAdapter(new MyStyleObjRecyclerViewAdapter(finalModelObjects, mListener));


        View.OnClickListener mOnClickListener = new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // A single click listener serves both buttons and tells them apart by comparing
                // view identity.
                if(view == mImageViewRemove)
                {
                    mListener.onStyleObjListFragmentInteractionRemove();
                }
                else if(view == mImageViewReset)
                {
                    mListener.onStyleObjListFragmentInteractionReset();
                }

            }
        };
        mImageViewRemove.setOnClickListener(mOnClickListener);
        mImageViewReset.setOnClickListener(mOnClickListener);

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false means a drag never reorders rows; only swiping is handled.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                // The adapter position indexes the shared list, so the swiped row maps to its
                // CADStyleObject. The host decides whether to delete the item and must refresh the
                // list itself.
                int position = viewHolder.getAdapterPosition();
                if (position >= 0)
                    mListener.onStyleObjListFragmentInteractionDelete(finalModelObjects.get(position));
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Drag flags are 0 and the only swipe direction is END, which is right in
                // left-to-right layouts and left in right-to-left ones.
                return makeMovementFlags(0, ItemTouchHelper.END);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);



        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attachment fail with a
        // RuntimeException.
        if (context instanceof OnStyleObjListFragmentInteractionListener) {
            mListener = (OnStyleObjListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared so the fragment holds no reference to the activity after
        // detaching.
        mListener = null;
    }

    /**
     * Looks the RecyclerView up again through getView(), so this can only be called while the
     * fragment's view exists.
     */
    public void updatedata()
    {
        View v = getView();
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.idRecyclerViewStyleObjList);
        recyclerView.getAdapter().notifyDataSetChanged();

    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnStyleObjListFragmentInteractionListener {
        void onStyleObjListFragmentInteraction(CADStyleObject item);
        void onStyleObjListFragmentInteractionRemove();
        void onStyleObjListFragmentInteractionReset();
        /**
         * Receives the item whose row was swiped away.
         */
        void onStyleObjListFragmentInteractionDelete(CADStyleObject item);
    }


}
