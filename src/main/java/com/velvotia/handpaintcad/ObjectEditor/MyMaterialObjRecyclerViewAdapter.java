/*
 * Shows the material library as cells of a material ball picture, loaded with Glide from the
 * material's matball path, and the material's name, keeping a single selection highlight across
 * them. The list is the application's own, held by reference, and the selection flags are written
 * into its items. A tap marks only the tapped material as selected, redraws the cells and reports
 * the material to the listener.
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
 * {@link RecyclerView.Adapter} that can display a {@link CADMaterialObject}.
 */
public class MyMaterialObjRecyclerViewAdapter extends RecyclerView.Adapter<MyMaterialObjRecyclerViewAdapter.ViewHolder> {

    private final List<CADMaterialObject> mValues;
    private final MaterialObjFragment.OnMaterialObjListFragmentInteractionListener mListener;

    public MyMaterialObjRecyclerViewAdapter(List<CADMaterialObject> items, MaterialObjFragment.OnMaterialObjListFragmentInteractionListener listener) {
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
                .load(holder.mItem.matball)
                .into(holder.mImageView);
        if (holder.mItem.isSelected())
            holder.mView.setBackgroundResource(R.drawable.recycleview_map_item_drawable);
        else
            holder.mView.setBackgroundResource(R.drawable.recycleview_map_item_drawable_notselect);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    for (CADMaterialObject material : mValues)
                        material.setSelected(material == holder.mItem);
                    notifyDataSetChanged();
                    mListener.onMaterialObjListFragmentInteraction(holder.mItem);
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
        public CADMaterialObject mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = (ImageView) view.findViewById(R.id.imageViewItemImage);
            mTextViewName = (TextView) view.findViewById(R.id.textViewItemName);
        }
    }
}
