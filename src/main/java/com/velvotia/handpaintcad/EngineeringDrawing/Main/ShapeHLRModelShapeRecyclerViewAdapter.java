/*
 * Shows ShapeHLRModelShapeEntity values from a caller-owned map as image-and-label rows and keeps
 * one of them selected. The adapter keeps the map reference it is given, so the caller's later
 * changes show up after notifydatachange. Each bind copies the map's values to an array, takes the
 * entry at the adapter position, and paints the row background from that entity's selected flag. A
 * click resets every entity's flag and marks the clicked one. It then rebinds the old and new rows
 * so their backgrounds switch, and passes the entity to the
 * ShapeHLRModelShapeShapeInteractionListener.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.signature.MediaStoreSignature;
import com.velvotia.handpaintcad.BaseUI.GlideApp;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelShapeEntity;
import com.velvotia.handpaintcad.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShapeHLRModelShapeRecyclerViewAdapter extends RecyclerView.Adapter<ShapeHLRModelShapeRecyclerViewAdapter.ViewHolder> {

    private static final String TAG = "形状HLR模型选择页面";
    private final ShapeHLRModelShapeShapeInteractionListener mListener;
    private final Map<String,ShapeHLRModelShapeEntity> mValues;
    /**
     * Holds -1 until the first click, and afterwards the index of the selected entity in the map's
     * value order.
     */
    private int mIntLastSelect=-1;//保存选中列表的Idx

    public ShapeHLRModelShapeRecyclerViewAdapter(Map<String,ShapeHLRModelShapeEntity> items, ShapeHLRModelShapeShapeInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_shapehlrmodelshape_obj, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The map keeps insertion order, so the adapter position indexes its values
        @SuppressWarnings("unchecked")
        final LinkedHashMap<String, ShapeHLRModelShapeEntity> hashMap =  (LinkedHashMap<String, ShapeHLRModelShapeEntity>) mValues;
        // The values are copied into a fresh array on every bind, so each bind takes time in
        // proportion to the map's size.
        final ShapeHLRModelShapeEntity shapeHLRModelShapeEntityTemp = (ShapeHLRModelShapeEntity)hashMap.values().toArray()[position];

        holder.mItem = shapeHLRModelShapeEntityTemp;
        // Rebinding is what switches the drawable: onClick flips the flags, and notifyItemChanged
        // makes this line run again for the affected rows.
        holder.itemView.setBackgroundResource(holder.mItem.isSelected() ? R.drawable.recycleview_map_item_drawable : R.drawable.recycleview_map_item_drawable_notselect);

        GlideApp.with(holder.itemView)
                .load(shapeHLRModelShapeEntityTemp.mStringShapeImagePath)
                .signature(new MediaStoreSignature("*.image", shapeHLRModelShapeEntityTemp.mLongDate, 0))
                .into(holder.mImageView);

        holder.mTextViewType.setText(shapeHLRModelShapeEntityTemp.mStringShapeType);

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    // Every flag is cleared first, so after a click only the clicked entity is
                    // marked, even if more than one was marked before.
                    for (Map.Entry<String, ShapeHLRModelShapeEntity> tempValues : mValues.entrySet()) {
                        tempValues.getValue().setSelected(false);
                    }
                    LinkedHashMap<String, ShapeHLRModelShapeEntity> hashMap =  (LinkedHashMap<String, ShapeHLRModelShapeEntity>) mValues;
                    // Example: with entity 2 selected and row 5 clicked, entry 2 is cleared and
                    // row 2 is rebound with the not-selected drawable. Entry 5 is then set, and
                    // row 5 is rebound with the selected one.
                    if (mIntLastSelect>=0) {
                        ((ShapeHLRModelShapeEntity)hashMap.values().toArray()[mIntLastSelect]).setSelected(false);
                        notifyItemChanged(mIntLastSelect);
                    }
                    mIntLastSelect=position;
                    ((ShapeHLRModelShapeEntity)hashMap.values().toArray()[mIntLastSelect]).setSelected(true);
                    notifyItemChanged(position);
                    mListener.onShapeHLRModelShapeShapeSelect(holder.mItem);
                }
            }
        };
        holder.mView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // The count follows the map's size, so adding or removing entries needs a notifydatachange
        // call for the rows to match.
        return mValues.size();
    }

    public void notifydatachange()
    {
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mImageView;
        public final TextView mTextViewType;
        public ShapeHLRModelShapeEntity mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = (ImageView) view.findViewById(R.id.imageViewShapeHLRModelShape);
            mTextViewType = (TextView) view.findViewById(R.id.textViewShapeHLRModelShape);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mTextViewType.getText() + "'";
        }
    }

    public interface ShapeHLRModelShapeShapeInteractionListener {
        void onShapeHLRModelShapeShapeSelect(ShapeHLRModelShapeEntity item);
    }

}
