/*
 * Shows the host activity's scene layers as a RecyclerView list or grid and passes user actions on
 * them to the activity through a listener interface. onAttach requires the context to implement
 * the listener and stores it. onCreateView then builds the adapter over the list from
 * HandPaintModelActivity.getLayerObjects, wires the add icon, and attaches an ItemTouchHelper so
 * that swiping a row toward its end edge asks the listener to delete that layer. The activity owns
 * the list. After changing it, the activity calls notifydatachange so the adapter redraws, and it
 * can call issellayerlist to test whether a touch lands on the list.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;
import com.velvotia.handpaintcad.Util.Util;

import java.util.List;

public class LayerObjFragment extends HandPaintCADBaseFragment {

    /**
     * Bundle key under which newInstance stores the column count that onCreate reads back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String TAG = "图层列表";

    /**
     * Defaults to 1, so a fragment built without arguments gets a single-column linear list; any
     * value of 2 or more makes onCreateView use a grid.
     */
    private int mColumnCount = 1;
    private  RecyclerView recyclerView;

    /**
     * Set in onAttach and cleared in onDetach; the add-click and swipe handlers call it without a
     * null check, so the fragment must be attached when they run.
     */
    private OnLayerObjListFragmentInteractionListener mListener;
    /**
     * Held so notifydatachange can reach it; stays null until onCreateView has run.
     */
    private MyLayerObjRecyclerViewAdapter myLayerObjRecyclerViewAdapter;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LayerObjFragment() {
    }

    /**
     * Puts the column count into the arguments bundle rather than a field, so the value survives
     * the framework recreating the fragment through the empty constructor.
     */
    @SuppressWarnings("unused")
    public static LayerObjFragment newInstance(int columnCount) {
        LayerObjFragment fragment = new LayerObjFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null when the fragment is created with the plain constructor, which keeps
        // the one-column default.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layer_obj_list, container, false);


        // Set the adapter
        Context context = view.getContext();
        // Change animations on the item animator are switched off next, so rows that the adapter
        // reports as changed redraw in place without the default cross-fade.
        recyclerView = (RecyclerView) view.findViewById(R.id.idRecyclerViewLayerObjList);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Example: newInstance(3) gives a three-column GridLayoutManager, while newInstance(1) or
        // no arguments gives a vertical LinearLayoutManager.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        // The cast requires the host to be HandPaintModelActivity, a narrower type than the
        // listener interface checked in onAttach.
        HandPaintModelActivity activity = (HandPaintModelActivity) getActivity();

        // The swipe callback captures this same list instance, so it relies on adapter positions
        // matching indices in this list; it is final so the anonymous callback can capture it.
        final List<SceneModels.SceneLayer> layerObjects = activity.getLayerObjects();
        myLayerObjRecyclerViewAdapter = new MyLayerObjRecyclerViewAdapter(layerObjects,mListener);
         recyclerView.setAdapter(myLayerObjRecyclerViewAdapter);

        ImageView imageViewAdd = (ImageView) view.findViewById(R.id.imageViewLayerObjAdd);

        // Adding a layer is left entirely to the listener; the fragment does not touch the list
        // here.
        imageViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onLayerObjListFragmentInteractionAdd();

            }
        });

        // Swipe-to-delete only. Drag moves are never allowed, and the fragment does not remove the
        // row itself, which leaves the listener to change the list and call notifydatachange.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false declines every move; with a drag flag of 0 in getMovementFlags,
                // no drag starts anyway.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Position of the swiped row, used directly as an index into layerObjects.
                int index = viewHolder.getAdapterPosition();
                if (index >= 0 && layerObjects != null) {
                    SceneModels.SceneLayer sceneLayer = (SceneModels.SceneLayer) layerObjects.get(index);
                    mListener.onLayerObjListFragmentInteractionDelete(sceneLayer);
                }
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Example: for a row whose layer has mBooleanActived set, swipentflag becomes 0
                // and makeMovementFlags(0, 0) turns off every gesture on that row. Other rows get
                // END, which is a rightward swipe in left-to-right layouts.
                int dragflag = 0;
                int swipentflag = ItemTouchHelper.END;
                // getAdapterPosition returns a negative value (NO_POSITION) while a row is being
                // laid out or removed; the current >= 0 test skips indexing the list in that case.
                int current = viewHolder.getAdapterPosition();
                //已激活的不能删除
                if (current >= 0 && layerObjects != null && layerObjects.get(current).mBooleanActived) {
                    swipentflag = 0;
                }
                return makeMovementFlags(dragflag, swipentflag);
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return super.isItemViewSwipeEnabled();
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException when the host does not implement the listener, so while
        // attached mListener is always a real listener.
        if (context instanceof OnLayerObjListFragmentInteractionListener) {
            mListener = (OnLayerObjListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to the activity after removal.
        mListener = null;
    }



    /**
     * Does nothing when called before onCreateView has built the adapter.
     */
    public void notifydatachange()
    {
        if(myLayerObjRecyclerViewAdapter!=null)
        {
            myLayerObjRecyclerViewAdapter.notifydatachange();
        }
    }


    /**
     * Lets the activity ask whether a touch event lies on the layer list by handing the
     * RecyclerView and the event to Util.inRangeOfView; recyclerView is null before onCreateView
     * runs.
     */
    public boolean issellayerlist(MotionEvent motionEvent)
    {

        return Util.inRangeOfView(recyclerView,motionEvent);
    }



    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnLayerObjListFragmentInteractionListener {
        /**
         * The adapter receives this listener, so per-item callbacks can come from there; the
         * fragment itself calls only the Add and Delete methods.
         */
        void onLayerObjListFragmentInteraction(SceneModels.SceneLayer item);
        void onLayerObjListFragmentInteractionAdd();
        void onLayerObjListFragmentInteractionChange(SceneModels.SceneLayer item);
        void onLayerObjListFragmentInteractionDelete(SceneModels.SceneLayer item);

        void onLayerObjListFragmentInteractionViewLock(SceneModels.SceneLayer item);
    }
}
