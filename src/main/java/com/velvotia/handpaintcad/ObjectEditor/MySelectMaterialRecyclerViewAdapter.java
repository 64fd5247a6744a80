/*
 * Shows the material library in the material picker as rows of a material ball picture, loaded
 * with Glide from the material's matball path, and the material's name. A tap reports the material
 * together with the type the picker was opened with, so the host knows which editor asked.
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
public class MySelectMaterialRecyclerViewAdapter extends RecyclerView.Adapter<MySelectMaterialRecyclerViewAdapter.ViewHolder> {

    private final List<CADMaterialObject> mValues;
    private final SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener mListener;
    /**
     * SelectMaterialType ordinal handed back with every pick.
     */
    private final int mIntType;

    public MySelectMaterialRecyclerViewAdapter(List<CADMaterialObject> items, SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener listener, int type) {
        mValues = items;
        mListener = listener;
        mIntType = type;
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

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onSelectMaterialFragmentListFragmentInteraction(holder.mItem, mIntType);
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
