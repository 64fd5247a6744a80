/*
 * Shows the activity's model list in a RecyclerView, laid out as one column or as a grid
 * depending on the column-count argument, and passes user actions on it to the activity through
 * OnModelObjListFragmentInteractionListener. The list comes from HandPaintModelActivity and the
 * same instance is shared by the adapter and the swipe handler; swiping a row toward the end asks
 * the listener to delete that model. When a model is picked in the view, the activity hands its
 * type and id to setModelInfo; the fragment passes them back through
 * onModelObjectListFragmentFirstShow once its list exists, either at once or, when the list has
 * not been shown yet, right after its first showing. setReadyStatus drops a pick still waiting.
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

import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.HandPaintModelActivity;
import com.velvotia.handpaintcad.Util.Util;

import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnModelObjListFragmentInteractionListener}
 * interface.
 */
public class ModelObjFragment extends HandPaintCADBaseFragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private OnModelObjListFragmentInteractionListener mListener;

    /**
     * Held so notifydatachange can reach it; stays null until onCreateView has run.
     */
    private MyModelObjRecyclerViewAdapter mMyModelObjRecyclerViewAdapter;

    /**
     * Kept so that isselmodellist and updateselectmodel can reach the list after onCreateView.
     */
    private RecyclerView recyclerView;

    /**
     * Type and id of a pick that still has to be reported; MODEL_TYPE_NONE means none is waiting.
     */
    private ModelType mModelType = ModelType.MODEL_TYPE_NONE;
    private int mIntModelIndex = -1;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ModelObjFragment() {
    }

    public static ModelObjFragment newInstance(int columnCount) {
        ModelObjFragment fragment = new ModelObjFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_obj_list, container, false);

        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.idRecyclerViewModelObjList);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        // The activity's own list: adapter positions and swipe positions index the same entries.
        List<SceneModels.SceneModel> modelObjects = ((HandPaintModelActivity) getActivity()).getModelObjects();
        mMyModelObjRecyclerViewAdapter = new MyModelObjRecyclerViewAdapter(modelObjects, mListener);
        recyclerView.setAdapter(mMyModelObjRecyclerViewAdapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only a swipe toward the end edge; no drag.
                return makeMovementFlags(0, ItemTouchHelper.END);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The listener deletes the model and the activity refreshes the list afterwards.
                int position = viewHolder.getAdapterPosition();
                if (position >= 0)
                    mListener.onModelObjListFragmentInteractionDelete(modelObjects.get(position));
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // A pick made before the list existed is reported once the view is attached, outside any
        // fragment transaction.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                reportModelInfo();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnModelObjListFragmentInteractionListener) {
            mListener = (OnModelObjListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnModelObjListFragmentInteractionListener");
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
        if (mMyModelObjRecyclerViewAdapter != null) {
            mMyModelObjRecyclerViewAdapter.notifydatachange();
        }
    }

    public boolean isselmodellist(MotionEvent motionEvent) {
        return Util.inRangeOfView(recyclerView, motionEvent);
    }

    /**
     * Scrolls the list to the first model whose id matches; the activity has already set the
     * selection flags and redrawn the rows.
     */
    public void updateselectmodel(int id) {
        HandPaintModelActivity activity = (HandPaintModelActivity) getActivity();
        if (activity != null && recyclerView != null) {
            int idx = 0;
            for (SceneModels.SceneModel model : activity.getModelObjects()) {
                if (model.mIntID == id) {
                    recyclerView.scrollToPosition(idx);
                    break;
                }
                idx++;
            }
        }
    }

    /**
     * Records the picked model; it is reported at once when the list exists, otherwise when the
     * list is first shown.
     */
    public void setModelInfo(ModelType modelType, int nIndex) {
        mModelType = modelType;
        mIntModelIndex = nIndex;
        if (recyclerView != null) {
            reportModelInfo();
        }
    }

    /**
     * Called when the panel is opened without a pick: any pick still waiting is dropped.
     */
    public void setReadyStatus() {
        mModelType = ModelType.MODEL_TYPE_NONE;
        mIntModelIndex = -1;
    }

    private void reportModelInfo() {
        if (mListener != null && mModelType != ModelType.MODEL_TYPE_NONE) {
            ModelType modelType = mModelType;
            mModelType = ModelType.MODEL_TYPE_NONE;
            mListener.onModelObjectListFragmentFirstShow(modelType, mIntModelIndex);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnModelObjListFragmentInteractionListener {
        void onModelObjListFragmentInteraction(SceneModels.SceneModel item);

        /**
         * Receives the model after its visible or lock flag was flipped in the list.
         */
        void onModelObjListFragmentInteractionLockVisible(SceneModels.SceneModel item);

        void onModelObjListFragmentInteractionDelete(SceneModels.SceneModel item);

        /**
         * Receives the type and id of the model picked in the view, once the list exists.
         */
        void onModelObjectListFragmentFirstShow(ModelType type, int id);
    }
}
