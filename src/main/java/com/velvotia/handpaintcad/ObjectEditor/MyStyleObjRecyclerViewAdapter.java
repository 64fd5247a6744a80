/*
 * Shows the style library as rows of a style ball picture, loaded with Glide from the style's
 * path, and the style's name, keeping a single selection highlight across them. The list is the
 * application's own, held by reference, and the selection flags are written into its items. A tap
 * marks only the tapped style as selected, redraws the rows and reports the style to the
 * listener.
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
 * {@link RecyclerView.Adapter} that can display a {@link CADStyleObject}.
 */
public class MyStyleObjRecyclerViewAdapter extends RecyclerView.Adapter<MyStyleObjRecyclerViewAdapter.ViewHolder> {

    private final List<CADStyleObject> mValues;
    private final StyleObjFragment.OnStyleObjListFragmentInteractionListener mListener;

    public MyStyleObjRecyclerViewAdapter(List<CADStyleObject> items, StyleObjFragment.OnStyleObjListFragmentInteractionListener listener) {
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
                .load(holder.mItem.path)
                .into(holder.mImageView);
        if (holder.mItem.isSelected())
            holder.mView.setBackgroundResource(R.drawable.recycleview_map_item_drawable);
        else
            holder.mView.setBackgroundResource(R.drawable.recycleview_map_item_drawable_notselect);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    for (CADStyleObject style : mValues)
                        style.setSelected(style == holder.mItem);
                    notifyDataSetChanged();
                    mListener.onStyleObjListFragmentInteraction(holder.mItem);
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
        public CADStyleObject mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = (ImageView) view.findViewById(R.id.imageViewItemImage);
            mTextViewName = (TextView) view.findViewById(R.id.textViewItemName);
        }
    }
}
