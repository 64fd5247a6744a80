/*
 * Shows a list of CADStyleObject thumbnails, one inflated row per item, and keeps a selection
 * highlight across them. Binding loads each item's path image with Glide and picks the row
 * background from the item's selected flag. A tap on the image moves the flag from the last tapped
 * row to the tapped one, asks RecyclerView to rebind both rows, then reports the choice to the
 * listener.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.BaseUI.GlideApp;
import com.velvotia.handpaintcad.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link CADStyleObject}.
 */
public class MyStyleEditorMatballObjRecyclerViewAdapter extends RecyclerView.Adapter<MyStyleEditorMatballObjRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: selection flags are written straight into these items, so the
     * caller's objects change too.
     */
    private final List<CADStyleObject> mValues;
    private final CADStyleEditorInteractionListener mListener;

    public MyStyleEditorMatballObjRecyclerViewAdapter(List<CADStyleObject> items, CADStyleEditorInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.style_editor_editmatball, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);

        if (holder.mItem.isSelected())
            holder.itemView.setBackgroundResource(R.drawable.recycleview_map_item_drawable);
        else
            holder.itemView.setBackgroundResource(R.drawable.recycleview_map_item_drawable_notselect);

        GlideApp.with(holder.itemView)
                .load(mValues.get(position).path)
                .into(holder.mImageViewMatball);

        holder.mImageViewMatball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != mListener) {
                    // Unsets and redraws the previously tapped row first, so the highlight moves
                    // instead of spreading; with no listener set, taps change nothing.
                    if (mIntLastSelect >= 0) {
                        mValues.get(mIntLastSelect).setSelected(false);
                        notifyItemChanged(mIntLastSelect);
                    }
                    mIntLastSelect = position;
                    mValues.get(mIntLastSelect).setSelected(true);
                    notifyItemChanged(position);

                    mListener.onSelMatBall(position, holder.mItem);
                }

            }
        });

    }

    /**
     * Starts at 0, so the first tap clears the flag on item 0 and redraws it, whether or not it
     * was selected; only a negative value would skip that step.
     */
    private int mIntLastSelect = 0;

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public CADStyleObject mItem;
        public final ImageView mImageViewMatball;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            mImageViewMatball = (ImageView) view.findViewById(R.id.imageViewMatball);
        }

    }

}
