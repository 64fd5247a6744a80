/*
 * Shows the favourite colours as cells of a colour swatch and the colour's name, keeping a single
 * selection highlight across them. The list is the application's own, held by reference, and the
 * selection flags are written into its items. A tap marks only the tapped colour as selected,
 * redraws the cells and reports the colour to the owning fragment.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link CADColor}.
 */
public class MyFavColorRecyclerViewAdapter extends RecyclerView.Adapter<MyFavColorRecyclerViewAdapter.ViewHolder> {

    private final List<CADColor> mValues;
    private final FavColorFragmentListener mListener;

    public MyFavColorRecyclerViewAdapter(List<CADColor> items, FavColorFragmentListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mViewColor.setBackgroundColor(holder.mItem.mIntColor);
        holder.mTextViewName.setText(holder.mItem.mStringName);
        if (holder.mItem.isSelected())
            holder.mView.setBackgroundResource(R.drawable.recycleview_map_item_drawable);
        else
            holder.mView.setBackgroundResource(R.drawable.recycleview_map_item_drawable_notselect);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    for (CADColor color : mValues)
                        color.setSelected(color == holder.mItem);
                    notifyDataSetChanged();
                    mListener.selectcolorchangedcadcolor(holder.mItem);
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
        public final View mViewColor;
        public final TextView mTextViewName;
        public CADColor mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mViewColor = view.findViewById(R.id.viewColorItemColor);
            mTextViewName = (TextView) view.findViewById(R.id.textViewColorItemName);
        }
    }

    /**
     * Implemented by the fragment that owns the list; receives the tapped colour.
     */
    public interface FavColorFragmentListener {
        void selectcolorchangedcadcolor(CADColor cadColor);
    }
}
