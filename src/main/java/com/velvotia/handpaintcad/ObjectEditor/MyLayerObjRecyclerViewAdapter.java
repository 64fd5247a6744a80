/*
 * Shows the scene's layers as rows with the layer name and three toggles: active, visible and
 * locked. The list is the activity's own, held by reference, and the flags are written straight
 * into its items. Tapping a row marks it as the only selected layer and reports it so the layer
 * editor opens; tapping the active toggle makes that layer the only active one and asks the
 * listener to switch to it; the visible and lock toggles flip their flag and report both flags.
 * The owner calls notifydatachange after replacing the list's contents.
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
 * {@link RecyclerView.Adapter} that can display a {@link SceneModels.SceneLayer}.
 */
public class MyLayerObjRecyclerViewAdapter extends RecyclerView.Adapter<MyLayerObjRecyclerViewAdapter.ViewHolder> {

    private final List<SceneModels.SceneLayer> mValues;
    private final LayerObjFragment.OnLayerObjListFragmentInteractionListener mListener;

    public MyLayerObjRecyclerViewAdapter(List<SceneModels.SceneLayer> items, LayerObjFragment.OnLayerObjListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scene_obj, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mTextViewName.setText(holder.mItem.mStringName);
        holder.mTextViewActive.setSelected(holder.mItem.mBooleanActived);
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
                    // Only one layer is selected at a time.
                    for (SceneModels.SceneLayer layer : mValues)
                        layer.setSelected(layer == holder.mItem);
                    notifyDataSetChanged();
                    mListener.onLayerObjListFragmentInteraction(holder.mItem);
                } else if (v == holder.mTextViewActive) {
                    // Only one layer is active at a time; tapping the active one changes nothing.
                    if (!holder.mItem.mBooleanActived) {
                        for (SceneModels.SceneLayer layer : mValues)
                            layer.mBooleanActived = (layer == holder.mItem);
                        notifyDataSetChanged();
                        mListener.onLayerObjListFragmentInteractionChange(holder.mItem);
                    }
                } else if (v == holder.mTextViewVisible) {
                    holder.mItem.mBooleanVisible = !holder.mItem.mBooleanVisible;
                    holder.mTextViewVisible.setSelected(holder.mItem.mBooleanVisible);
                    mListener.onLayerObjListFragmentInteractionViewLock(holder.mItem);
                } else if (v == holder.mTextViewLock) {
                    holder.mItem.mBooleanLock = !holder.mItem.mBooleanLock;
                    holder.mTextViewLock.setSelected(holder.mItem.mBooleanLock);
                    mListener.onLayerObjListFragmentInteractionViewLock(holder.mItem);
                }
            }
        };
        holder.mView.setOnClickListener(onClickListener);
        holder.mTextViewActive.setOnClickListener(onClickListener);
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
        public final TextView mTextViewActive;
        public final TextView mTextViewVisible;
        public final TextView mTextViewLock;
        public SceneModels.SceneLayer mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTextViewName = (TextView) view.findViewById(R.id.textViewSceneObjName);
            mTextViewActive = (TextView) view.findViewById(R.id.textViewSceneObjActive);
            mTextViewVisible = (TextView) view.findViewById(R.id.textViewSceneObjVisible);
            mTextViewLock = (TextView) view.findViewById(R.id.textViewSceneObjLock);
        }
    }
}
