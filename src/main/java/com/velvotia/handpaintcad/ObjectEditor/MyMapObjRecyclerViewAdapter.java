/*
 * Shows the texture library as rows of a thumbnail, loaded with Glide from the map's thumbnail
 * path, and the map's name, keeping a single selection highlight across them. The list is the
 * application's own, held by reference, and the selection flags are written into its items. A
 * tap marks only the tapped map as selected, redraws the rows and reports the map to the listener.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.BaseUI.GlideApp;
import com.velvotia.handpaintcad.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link CADMapObject}.
 */
public class MyMapObjRecyclerViewAdapter extends RecyclerView.Adapter<MyMapObjRecyclerViewAdapter.ViewHolder> {

    private final List<CADMapObject> mValues;
    private final MapObjFragment.OnMapObjListFragmentInteractionListener mListener;

    public MyMapObjRecyclerViewAdapter(List<CADMapObject> items, MapObjFragment.OnMapObjListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mTextViewName.setText(holder.mItem.name);
        GlideApp.with(holder.itemView)
                .load(holder.mItem.thumbnail)
                .into(holder.mImageView);
        if (holder.mItem.isSelected())
            holder.mView.setBackgroundResource(R.drawable.recycleview_map_item_drawable);
        else
            holder.mView.setBackgroundResource(R.drawable.recycleview_map_item_drawable_notselect);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    for (CADMapObject map : mValues)
                        map.setSelected(map == holder.mItem);
                    notifyDataSetChanged();
                    mListener.onMapObjListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mImageView;
        public final TextView mTextViewName;
        public CADMapObject mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = (ImageView) view.findViewById(R.id.imageViewItemImage);
            mTextViewName = (TextView) view.findViewById(R.id.textViewItemName);
        }
    }
}
