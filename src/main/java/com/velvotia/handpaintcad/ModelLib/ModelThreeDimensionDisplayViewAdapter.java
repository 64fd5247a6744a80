/*
 * Binds a list of ModelLibLib entries to RecyclerView rows, each showing a name and an image
 * loaded through GlideApp. The selection lives in each item's selected flag rather than in the
 * adapter. updateSelectItem moves that flag and refreshes the old and new rows.
 * notifySelectedModelChanged points the selected item's image at a file named after its model path
 * and redraws that row. getSelectedModel reads the flag back.
 */
package com.velvotia.handpaintcad.ModelLib;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.BaseUI.GlideApp;
import com.velvotia.handpaintcad.R;

import java.util.List;

public class ModelThreeDimensionDisplayViewAdapter extends RecyclerView.Adapter<ModelThreeDimensionDisplayViewAdapter.ViewHolder> {
    private static final String TAG = "模型库Adapter";

    /**
     * Held by reference, not copied; updateModelData replaces it wholesale.
     */
    private List<ModelLibLib> mValues;
    private final ModelThreeDimensionDisplayViewListener mListener;

    public ModelThreeDimensionDisplayViewAdapter(List<ModelLibLib> items, ModelThreeDimensionDisplayViewListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.modelthreedimensiondisplayviewitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        //用@{@link  TextView#setText(CharSequence)}设置item框的值。
        holder.mContentView.setText(holder.mItem.mStringName);
        // The selected flag alone picks the row background, so any flag change needs a
        // notifyItemChanged to show.
        holder.itemView.setBackgroundResource(holder.mItem.isSelected() ? R.drawable.recycleview_map_item_drawable : R.drawable.recycleview_map_item_drawable_notselect);
        GlideApp.with(holder.itemView)
                .load(mValues.get(position).mStringLibImagePath)
                .into(holder.mImageView);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image and text share one listener, so the clicked view is compared to tell them
                // apart.
                if (v == holder.mImageView) {
                    mListener.selectItem(holder.mItem);
                }
            }
        };
        //图片和文字共用点击监听，只有点击图片时才回调选中。

        holder.mContentView.setOnClickListener(listener);
        holder.mImageView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void updateModelData(List<ModelLibLib> libPath) {
        mValues = libPath;
        // Redraws every row because the whole list may differ.
        notifyDataSetChanged();
    }

    public void notifySelectedModelChanged() {
        int i = 0;
        Log.i(TAG, "模型加载完成 1");
        for (ModelLibLib mModelLib : mValues) {
            if (mModelLib.isSelected()) {
                // The image path is rebuilt from the model path, for example "m" becomes "m.jpg".
                // Only the first selected item is updated, and its row is refreshed at index i.
                mModelLib.mStringLibImagePath = mModelLib.mStringModelPath + ".jpg";
                Log.i(TAG, "模型加载完成 2 " + mModelLib.mStringModelPath);
                notifyItemChanged(i);
                break;
            }
            i++;
        }

    }

    public void updateSelectItem(ModelLibLib modelLibLib) {
        int i = 0;
        int ii = 0;
        int j = 0;

        // One pass clears every selected flag and records two indexes: i is the last previously
        // selected row and ii is the row holding modelLibLib, matched by identity. If no row was
        // selected, or the item is absent, the index stays 0.
        for (ModelLibLib mModelLib : mValues) {
            if (mModelLib.isSelected()) {
                mModelLib.setSelected(false);
                i = j;
            }
            if (modelLibLib == mModelLib) {
                ii = j;
            }
            j++;
        }
        // Set after the loop, because the loop clears every flag, including this item's if it was
        // already selected. For example, with the old selection at 2 and the new one at 5, rows 2
        // and 5 are refreshed.
        modelLibLib.setSelected(true);
        notifyItemChanged(i);
        notifyItemChanged(ii);
        Log.i(TAG, "选中模型" + modelLibLib.mStringModelPath + " " + modelLibLib.mStringName + " " + i + " " + ii);

    }

    /**
     * Returns the first item whose flag is set, or null when nothing is selected or the list is
     * empty.
     */
    public ModelLibLib getSelectedModel() {
        for (ModelLibLib mModelLib : mValues) {
            if (mModelLib.isSelected()) {
                return mModelLib;
            }
        }
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mContentView;
        public final ImageView mImageView;
        public ModelLibLib mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mContentView = (TextView) view.findViewById(R.id.imageViewModelThreeDimensionDisplayViewItemName);
            mImageView = (ImageView) view.findViewById(R.id.imageViewModelThreeDimensionDisplayViewItemImage);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }

    public interface ModelThreeDimensionDisplayViewListener {
        //选中条目回调
        void selectItem(ModelLibLib item);
    }
}
