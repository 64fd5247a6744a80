/*
 * Shows the activity's camera list in a RecyclerView, laid out as one column or as a grid
 * depending on the column-count argument. The list comes from HandPaintModelActivity, and the same
 * instance is shared by the adapter and the swipe handler. Swiping a row toward the end asks the
 * listener to delete that camera, except for the active one. Other code calls notifydatachange to
 * redraw after the list changes, and calls updateselectcamera to scroll to a camera by id and
 * report it as selected.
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
 * Activities containing this fragment MUST implement the {@link OnCameraObjListFragmentInteractionListener}
 * interface.
 */
public class CameraObjFragment extends HandPaintCADBaseFragment {

    /**
     * Bundle key for the column count; without arguments the count stays 1.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private OnCameraObjListFragmentInteractionListener mListener;

    private MyCameraObjRecyclerViewAdapter mMyCameraObjRecyclerViewAdapter;

    /**
     * Kept so that isselcameralist and updateselectcamera can reach the list after onCreateView.
     */
    private RecyclerView recyclerView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CameraObjFragment() {
    }

    @SuppressWarnings("unused")
    public static CameraObjFragment newInstance(int columnCount) {
        CameraObjFragment fragment = new CameraObjFragment();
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
        View view = inflater.inflate(R.layout.fragment_camera_obj_list, container, false);

        // Set the adapter
        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.idRecyclerViewLightObjList);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Any count of 1 or less, including 0 or a negative value, gives a vertical list.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        // This list object is handed to the adapter and also read by the swipe callback, so
        // positions in both refer to the same entries.
        List<SceneModels.SceneCamera> cameraObjects = ((HandPaintModelActivity) getActivity()).getCameraObjects();
        mMyCameraObjRecyclerViewAdapter = new MyCameraObjRecyclerViewAdapter(cameraObjects, mListener);
        recyclerView.setAdapter(mMyCameraObjRecyclerViewAdapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The adapter position can be -1 while a row is being rebound, which is why the
                // check below tests pos >= 0.
                int pos = viewHolder.getAdapterPosition();

                int dragflags = 0;
                int swipeflags = ItemTouchHelper.END;
                // The active camera cannot be swiped away
                if (pos >= 0 && cameraObjects != null && cameraObjects.get(pos).mBooleanActived) {
                    swipeflags = 0;
                }

                return makeMovementFlags(dragflags, swipeflags);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // This callback does not remove the row itself; the listener has to change the
                // list and request a refresh.
                int position = viewHolder.getAdapterPosition();

                if (position >= 0 && cameraObjects != null) {
                    SceneModels.SceneCamera cameraObject = cameraObjects.get(position);
                    mListener.onCameraObjListFragmentInteractionDelete(cameraObject);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Drag flags are 0, so no row is ever moved.
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set here, before onCreateView runs, so the adapter receives a non-null
        // listener.
        if (context instanceof OnCameraObjListFragmentInteractionListener) {
            mListener = (OnCameraObjListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void notifydatachange(){
        // Before onCreateView the adapter does not exist yet, so this call does nothing.
        if (mMyCameraObjRecyclerViewAdapter!=null){
            mMyCameraObjRecyclerViewAdapter.notifydatachange();
        }
    }

    public boolean isselcameralist(MotionEvent motionEvent) {
        // Returns Util.inRangeOfView's result for this list's RecyclerView and the given touch
        // event.
        return Util.inRangeOfView(recyclerView, motionEvent);
    }

    /**
     * Does a linear search by id, where idx tracks the row position. For ids 7, 3, 9 and id 9, it
     * scrolls to row 2 and reports that camera. If nothing matches, or the fragment has no
     * activity, nothing happens.
     */
    public void updateselectcamera(int id) {
        HandPaintModelActivity activity = (HandPaintModelActivity) getActivity();
        if (activity!=null){
            int idx = 0;
            List<SceneModels.SceneCamera> cameraObjects = activity.getCameraObjects();
            for(SceneModels.SceneCamera camera:cameraObjects){
                if (camera.mIntID==id){
                    // Only the first match is used; the break stops the search there.
                    recyclerView.scrollToPosition(idx);
                    mListener.onCameraObjListFragmentInteraction(camera);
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
    public interface OnCameraObjListFragmentInteractionListener {
        void onCameraObjListFragmentInteraction(SceneModels.SceneCamera cameraObject);

        void onCameraObjListFragmentInteractionChange(SceneModels.SceneCamera cameraObject);

        void onCameraObjListFragmentInteractionDelete(SceneModels.SceneCamera cameraObject);

        void onCameraObjListFragmentInteractionVisibleLock(SceneModels.SceneCamera cameraObject);
    }
}
