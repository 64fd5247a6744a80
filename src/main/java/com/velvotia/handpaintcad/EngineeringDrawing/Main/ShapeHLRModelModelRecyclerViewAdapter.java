/*
 * Shows a list of ShapeHLRModelModelEntity items as image-and-label rows and tracks a single
 * selection. The owner passes the list in through updateData and then calls notifydatachange,
 * because updateData only stores the reference and the rows are not refreshed until that call. A
 * click clears the previous entity's selected flag and marks the clicked one. It then asks the
 * RecyclerView to rebind both rows and reports the entity to the
 * ShapeHLRModelShapeModelInteractionListener.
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
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelModelEntity;
import com.velvotia.handpaintcad.R;

import java.util.List;

public class ShapeHLRModelModelRecyclerViewAdapter extends RecyclerView.Adapter<ShapeHLRModelModelRecyclerViewAdapter.ViewHolder> {

    private static final String TAG = "形状HLR模型选择页面";
    private final ShapeHLRModelShapeModelInteractionListener mListener;
    private List<ShapeHLRModelModelEntity> mValues;
    /**
     * Adapter position of the entity last marked selected. A value of -1 means nothing has been
     * clicked yet, so the first click skips the clearing step.
     */
    private int mIntLastSelect=-1;

    public ShapeHLRModelModelRecyclerViewAdapter(ShapeHLRModelShapeModelInteractionListener listener) {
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
        holder.mItem = mValues.get(position);

        GlideApp.with(holder.itemView)
                .load(mValues.get(position).mStringShapeImagePath)
                .signature(new MediaStoreSignature("*.image", mValues.get(position).mLongDate, 0))
                .into(holder.mImageView);

        holder.mTextViewType.setText(mValues.get(position).mStringShapeType);

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection flags change only when a listener exists; with a null listener a click
                // does nothing.
                if (null != mListener) {
                    if (mIntLastSelect>=0 && mIntLastSelect<mValues.size()) {
                        mValues.get(mIntLastSelect).setSelected(false);
                        notifyItemChanged(mIntLastSelect);
                    }
                    // position is the value captured when this row was bound. Example: with row 1
                    // selected and row 4 clicked, entity 1 is cleared, rows 1 and 4 are rebound,
                    // and mIntLastSelect becomes 4.
                    mIntLastSelect=position;
                    mValues.get(mIntLastSelect).setSelected(true);
                    notifyItemChanged(position);
                    mListener.onShapeHLRModelShapeModelSelect(holder.mItem);
                }
            }
        };
        holder.mView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // Until updateData supplies a list, the adapter reports zero rows, so onBindViewHolder
        // never reads the null field.
        if(null == mValues)
            return 0;
        else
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
        public ShapeHLRModelModelEntity mItem;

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

    public interface ShapeHLRModelShapeModelInteractionListener {
        void onShapeHLRModelShapeModelSelect(ShapeHLRModelModelEntity item);
    }

    public void updateData(List<ShapeHLRModelModelEntity> values)
    {
        mValues=values;
    }


}
