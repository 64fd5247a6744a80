/*
 * Shows the activity's light list in a RecyclerView, laid out as one column or as a grid
 * depending on the column-count argument, and passes user actions on it to the activity through
 * OnLightObjListFragmentInteractionListener. The list comes from HandPaintModelActivity and the
 * same instance is shared by the adapter and the swipe handler; swiping a row toward the end asks
 * the listener to delete that light, and the fragment never changes the list itself. The activity
 * calls notifydatachange to redraw after the list changes, issellightlist to test whether a touch
 * lands on the list, and updateselectlight to scroll to a light by id and report it as selected.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnLightObjListFragmentInteractionListener}
 * interface.
 */
public class LightObjFragment extends HandPaintCADBaseFragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private OnLightObjListFragmentInteractionListener mListener;

    /**
     * Held so notifydatachange can reach it; stays null until onCreateView has run.
     */
    private MyLightObjRecyclerViewAdapter mMyLightObjRecyclerViewAdapter;

    /**
     * Kept so that issellightlist and updateselectlight can reach the list after onCreateView.
     */
    private RecyclerView recyclerView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LightObjFragment() {
    }

    public static LightObjFragment newInstance(int columnCount) {
        LightObjFragment fragment = new LightObjFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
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
        View view = inflater.inflate(R.layout.fragment_light_obj_list, container, false);

        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.idRecyclerViewLightObjList);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        // The activity's own list: adapter positions and swipe positions index the same entries.
        List<SceneModels.SceneLight> lightObjects = ((HandPaintModelActivity) getActivity()).getLightObjects();
        mMyLightObjRecyclerViewAdapter = new MyLightObjRecyclerViewAdapter(lightObjects, mListener);
        recyclerView.setAdapter(mMyLightObjRecyclerViewAdapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only a swipe toward the end edge; no drag.
                return makeMovementFlags(0, ItemTouchHelper.END);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The listener deletes the light and the activity refreshes the list afterwards.
                int position = viewHolder.getAdapterPosition();
                if (position >= 0)
                    mListener.onLightObjListFragmentInteractionDelete(lightObjects.get(position));
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnLightObjListFragmentInteractionListener) {
            mListener = (OnLightObjListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLightObjListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Does nothing when called before onCreateView has built the adapter.
     */
    public void notifydatachange() {
        if (mMyLightObjRecyclerViewAdapter != null) {
            mMyLightObjRecyclerViewAdapter.notifydatachange();
        }
    }

    public boolean issellightlist(MotionEvent motionEvent) {
        return Util.inRangeOfView(recyclerView, motionEvent);
    }

    /**
     * Scrolls to the first light whose id matches and reports it as selected, which opens the
     * light editor; nothing happens when no light matches or the list is not built yet.
     */
    public void updateselectlight(int id) {
        HandPaintModelActivity activity = (HandPaintModelActivity) getActivity();
        if (activity != null && recyclerView != null) {
            int idx = 0;
            for (SceneModels.SceneLight light : activity.getLightObjects()) {
                if (light.mIntID == id) {
                    recyclerView.scrollToPosition(idx);
                    mListener.onLightObjListFragmentInteraction(light);
                    break;
                }
                idx++;
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnLightObjListFragmentInteractionListener {
        void onLightObjListFragmentInteraction(SceneModels.SceneLight item);

        /**
         * Receives the light after its visible or lock flag was flipped in the list.
         */
        void onLightObjListFragmentInteractionVisibleLock(SceneModels.SceneLight item);

        /**
         * Receives the light after its mBooleanActived flag was flipped in the list.
         */
        void onLightObjListFragmentInteractionActive(SceneModels.SceneLight item);

        void onLightObjListFragmentInteractionDelete(SceneModels.SceneLight item);
    }
}
