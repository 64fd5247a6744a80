/*
 * Adapter that shows each reference-image path as one page with an n/total label and loads the
 * image with GlideApp. It keeps the caller's list reference, so when the settings screen replaces
 * an entry and calls notifyItemChanged, the new image is bound.
 */
package com.velvotia.handpaintcad.UI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.BaseUI.GlideApp;
import com.velvotia.handpaintcad.R;

import java.util.List;
import java.util.Locale;

public class CADSettingRefImageRecyclerViewAdapter
        extends RecyclerView.Adapter<CADSettingRefImageRecyclerViewAdapter.ViewHolder> {

    private static final String TAG = "设置参考图页面";
    private List<String> mStringsRefImage;

    /**
     * Stores the given list reference; the list must not be null because getItemCount reads its
     * size.
     */
    CADSettingRefImageRecyclerViewAdapter(List<String> Strings) {
        this.mStringsRefImage = Strings;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cadsettingrefimageitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mStringRefImage = mStringsRefImage.get(position);
        // The label counts from one: position 0 of 3 items shows 1/3, with digits formatted for
        // the default locale.
        String str = String.format(Locale.getDefault(), "%d/%d", (position + 1), mStringsRefImage.size());
        holder.mTextViewIndex.setText(str);
        // Each bind starts a new load into the holder's ImageView, so a recycled view gets the
        // image for its new position.
        GlideApp.with(holder.itemView).load(mStringsRefImage.get(position)).into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return mStringsRefImage.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private String mStringRefImage;
        private TextView mTextViewIndex;

        public ViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.imageViewRefImage);
            mTextViewIndex = (TextView) view.findViewById(R.id.textViewRefImageIndex);
        }
    }
}
