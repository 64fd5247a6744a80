/*
 * Shows the scene's lights as rows with the light name and three toggles: on, visible and locked.
 * The list is the activity's own, held by reference, and the flags are written straight into its
 * items. Tapping a row marks it as the only selected light and reports it so the light editor
 * opens; the active toggle switches that light on or off on its own, since several lights can
 * shine at once; the visible and lock toggles flip their flag and report both flags. The owner
 * calls notifydatachange after replacing the list's contents.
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
 * {@link RecyclerView.Adapter} that can display a {@link SceneModels.SceneLight}.
 */
public class MyLightObjRecyclerViewAdapter extends RecyclerView.Adapter<MyLightObjRecyclerViewAdapter.ViewHolder> {

    private final List<SceneModels.SceneLight> mValues;
    private final LightObjFragment.OnLightObjListFragmentInteractionListener mListener;

    public MyLightObjRecyclerViewAdapter(List<SceneModels.SceneLight> items, LightObjFragment.OnLightObjListFragmentInteractionListener listener) {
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
                    // Only one light is selected at a time.
                    for (SceneModels.SceneLight light : mValues)
                        light.setSelected(light == holder.mItem);
                    notifyDataSetChanged();
                    mListener.onLightObjListFragmentInteraction(holder.mItem);
                } else if (v == holder.mTextViewActive) {
                    holder.mItem.mBooleanActived = !holder.mItem.mBooleanActived;
                    holder.mTextViewActive.setSelected(holder.mItem.mBooleanActived);
                    mListener.onLightObjListFragmentInteractionActive(holder.mItem);
                } else if (v == holder.mTextViewVisible) {
                    holder.mItem.mBooleanVisible = !holder.mItem.mBooleanVisible;
                    holder.mTextViewVisible.setSelected(holder.mItem.mBooleanVisible);
                    mListener.onLightObjListFragmentInteractionVisibleLock(holder.mItem);
                } else if (v == holder.mTextViewLock) {
                    holder.mItem.mBooleanLock = !holder.mItem.mBooleanLock;
                    holder.mTextViewLock.setSelected(holder.mItem.mBooleanLock);
                    mListener.onLightObjListFragmentInteractionVisibleLock(holder.mItem);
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
        public SceneModels.SceneLight mItem;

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
