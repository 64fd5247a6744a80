/*
 * Adapter that shows HLR entities with a thumbnail and type text and keeps a single selection.
 * updateData only swaps the list reference, so the owner calls notifydatachange afterwards to
 * redraw. A tap clears the previously selected entity and marks the tapped one. It then redraws
 * both rows by position and reports the item to ShapeHLRModelShapeHLRInteractionListener.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.signature.MediaStoreSignature;
import com.velvotia.handpaintcad.BaseUI.GlideApp;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelHLREntity;
import com.velvotia.handpaintcad.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays {@link ShapeHLRModelHLREntity} items and tracks the selected one.
 */
public class ShapeHLRModelHLRRecyclerViewAdapter extends RecyclerView.Adapter<ShapeHLRModelHLRRecyclerViewAdapter.ViewHolder> {

    /**
     * Null until updateData is first called; getItemCount treats null as an empty list.
     */
    private List<ShapeHLRModelHLREntity> mValues;
    private static final String TAG = "形状HLR模型选择页面";
    private final ShapeHLRModelShapeHLRInteractionListener mListener;

    public ShapeHLRModelHLRRecyclerViewAdapter(ShapeHLRModelShapeHLRInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_shapehlrmodelshape_obj, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        // The MediaStoreSignature becomes part of Glide's cache key. When mLongDate changes for
        // the same image path, Glide loads the file again instead of returning the cached image.
        GlideApp.with(holder.itemView).load(mValues.get(position).mStringShapeImagePath).signature(new MediaStoreSignature("*.image",mValues.get(position).mLongDate,0)).into(holder.mImageView);
        holder.mTextViewType.setText(mValues.get(position).mStringShapeType);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Example: with row 2 selected, tapping row 5 marks entity 2 unselected and
                    // rebinds it, stores 5, then marks entity 5 selected and rebinds it. Tapping
                    // the selected row again clears and resets the same entity. Nothing happens at
                    // all when no listener was given.
                    if (mIntLastSelect >= 0 && mIntLastSelect < mValues.size()) {
                        ShapeHLRModelHLREntity entityOld = mValues.get(mIntLastSelect);
                        entityOld.setSelected(false);
                        notifyItemChanged(mIntLastSelect);
                    }
                    mIntLastSelect = position;
                    ShapeHLRModelHLREntity entityNew = mValues.get(mIntLastSelect);
                    entityNew.setSelected(true);
                    notifyItemChanged(position);
                    mListener.onShapeHLRModelShapeHLRSelect(holder.mItem);
                }
            }
        };
        holder.mView.setOnClickListener(onClickListener);
    }

    public interface ShapeHLRModelShapeHLRInteractionListener {
        public void onShapeHLRModelShapeHLRSelect(ShapeHLRModelHLREntity item);
    }



    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }

    /**
     * Index of the selected row, or -1 for none. It is kept when updateData swaps in a new list,
     * so afterwards it indexes the new list.
     */
    private int mIntLastSelect = -1;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mImageView;
        public final TextView mTextViewType;
        public ShapeHLRModelHLREntity mItem;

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

    public void notifydatachange(){
        notifyDataSetChanged();
    }

    /**
     * The list must be non-null, because the logging loop iterates over it. The adapter keeps the
     * caller's list reference, not a copy.
     */
    public void updateData(List<ShapeHLRModelHLREntity> arrayListFindHotTabShapeShape){
        mValues = arrayListFindHotTabShapeShape;
        Log.i(TAG,"------------------- 1 ");
        for(ShapeHLRModelHLREntity item : mValues){
            Log.i(TAG,"更新HLR数据 " + item.mStringShapeImagePath);
        }
        Log.i(TAG,"------------------- 2");
    }
}
