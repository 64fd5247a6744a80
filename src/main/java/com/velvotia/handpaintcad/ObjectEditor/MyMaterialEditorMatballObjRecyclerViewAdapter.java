/*
 * Shows the material editor's working materials as material ball pictures, one cell per item,
 * and keeps a selection highlight across them. Binding loads each item's matball image with Glide
 * and picks the cell background from the item's selected flag. A tap on the picture moves the flag
 * from the last tapped cell to the tapped one, asks RecyclerView to rebind both cells, then
 * reports the position and the material to the listener.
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
 * {@link RecyclerView.Adapter} that can display a {@link CADMaterialObject}.
 */
public class MyMaterialEditorMatballObjRecyclerViewAdapter extends RecyclerView.Adapter<MyMaterialEditorMatballObjRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: selection flags are written straight into these items, so the
     * caller's objects change too.
     */
    private final List<CADMaterialObject> mValues;
    private final CADMaterialEditorInteractionListener mListener;

    public MyMaterialEditorMatballObjRecyclerViewAdapter(List<CADMaterialObject> items, CADMaterialEditorInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_matball, parent, false);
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
                .load(mValues.get(position).matball)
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
        public CADMaterialObject mItem;
        public final ImageView mImageViewMatball;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            mImageViewMatball = (ImageView) view.findViewById(R.id.imageViewMatball);
        }

    }

}
