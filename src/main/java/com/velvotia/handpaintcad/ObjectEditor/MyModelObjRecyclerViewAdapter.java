/*
 * Shows the scene's models as rows with the model name and two toggles: visible and locked. The
 * list is the activity's own, held by reference, and the flags are written straight into its
 * items. Tapping a row marks it as the only selected model and reports it so the model editor
 * opens; the visible and lock toggles flip their flag and report both flags. The owner calls
 * notifydatachange after replacing the list's contents or the selection flags.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link SceneModels.SceneModel}.
 */
public class MyModelObjRecyclerViewAdapter extends RecyclerView.Adapter<MyModelObjRecyclerViewAdapter.ViewHolder> {

    private final List<SceneModels.SceneModel> mValues;
    private final ModelObjFragment.OnModelObjListFragmentInteractionListener mListener;

    public MyModelObjRecyclerViewAdapter(List<SceneModels.SceneModel> items, ModelObjFragment.OnModelObjListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scene_model, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mTextViewName.setText(holder.mItem.mStringName);
        holder.mTextViewVisible.setSelected(holder.mItem.mBooleanVisible);
        holder.mTextViewLock.setSelected(holder.mItem.mBooleanLock);
        if (holder.mItem.isSelected())
            holder.mView.setBackgroundResource(R.drawable.recycleview_map_item_drawable);
        else
            holder.mView.setBackgroundResource(R.drawable.recycleview_map_item_drawable_notselect);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mListener)
                    return;
                if (v == holder.mView) {
                    // Only one model is selected at a time.
                    for (SceneModels.SceneModel model : mValues)
                        model.setSelected(model == holder.mItem);
                    notifyDataSetChanged();
                    mListener.onModelObjListFragmentInteraction(holder.mItem);
                } else if (v == holder.mTextViewVisible) {
                    holder.mItem.mBooleanVisible = !holder.mItem.mBooleanVisible;
                    holder.mTextViewVisible.setSelected(holder.mItem.mBooleanVisible);
                    mListener.onModelObjListFragmentInteractionLockVisible(holder.mItem);
                } else if (v == holder.mTextViewLock) {
                    holder.mItem.mBooleanLock = !holder.mItem.mBooleanLock;
                    holder.mTextViewLock.setSelected(holder.mItem.mBooleanLock);
                    mListener.onModelObjListFragmentInteractionLockVisible(holder.mItem);
                }
            }
        };
        holder.mView.setOnClickListener(onClickListener);
        holder.mTextViewVisible.setOnClickListener(onClickListener);
        holder.mTextViewLock.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void notifydatachange() {
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTextViewName;
        public final TextView mTextViewVisible;
        public final TextView mTextViewLock;
        public SceneModels.SceneModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTextViewName = (TextView) view.findViewById(R.id.textViewSceneObjName);
            mTextViewVisible = (TextView) view.findViewById(R.id.textViewSceneObjVisible);
            mTextViewLock = (TextView) view.findViewById(R.id.textViewSceneObjLock);
        }
    }
}
