/*
 * Shows gallery models as grid cards and turns taps into either opening a model or toggling its
 * selection. onBindViewHolder fills each card from the shared mValues list. It loads the thumbnail
 * with Glide and sets the card height from the GridLayoutManager's width and span count. The
 * mBooleanIsSelectedMode flag is switched by enterSelectMode. It decides whether a tap calls the
 * listener's selectModel or flips the item's mBooleanHasSelected, and whether the check icon is
 * shown. A long press always asks the listener to enter select mode, and the listener is expected
 * to call enterSelectMode back.
 */
package com.velvotia.handpaintcad.AimModelGallery;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.signature.MediaStoreSignature;
import com.velvotia.handpaintcad.BaseUI.GlideApp;
import com.velvotia.handpaintcad.R;

import java.util.List;

public class AimModelGalleryModelRecyclerViewAdapter extends RecyclerView.Adapter<com.velvotia.handpaintcad.AimModelGallery.AimModelGalleryModelRecyclerViewAdapter.ViewHolder> {

    /**
     * Used by reference, not copied, so any change to the caller's list must be followed by a
     * notify call on this adapter.
     */
    private final List<AimModelGalleryModel> mValues;
    private final AimModelGalleryActivityListener mListener;
    private final GridLayoutManager mGridLayoutManager;
    /**
     * When true, every card shows its check icon and taps toggle selection instead of opening the
     * model.
     */
    private boolean mBooleanIsSelectedMode=false;

    public AimModelGalleryModelRecyclerViewAdapter(List<AimModelGalleryModel> items, AimModelGalleryActivityListener listener,GridLayoutManager gridLayoutManager) {
        mValues = items;
        mListener = listener;
        mGridLayoutManager=gridLayoutManager;
    }

    @Override
    public com.velvotia.handpaintcad.AimModelGallery.AimModelGalleryModelRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aimmodelgallerymodelitem, parent, false);
        return new com.velvotia.handpaintcad.AimModelGallery.AimModelGalleryModelRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final com.velvotia.handpaintcad.AimModelGallery.AimModelGalleryModelRecyclerViewAdapter.ViewHolder holder, int position) {
        final ViewHolder myholder=holder;

        Log.i(TAG, "进入选择模式 5 "+mBooleanIsSelectedMode);

        holder.mItem = mValues.get(position);

        // The card background follows isSelected(), which is a separate flag from
        // mBooleanHasSelected used by the check icon below.
        holder.itemView.setBackgroundResource(holder.mItem.isSelected() ? R.drawable.recycleview_map_item_drawable : R.drawable.recycleview_map_item_drawable_notselect);

        // Cards are recycled, so both branches must set the icon's visibility; otherwise a reused
        // card would keep the previous item's state.
        if (mBooleanIsSelectedMode)
        {
            if (holder.mItem.mBooleanHasSelected)
                holder.mImageViewSelected.setImageResource(R.drawable.aimmodelgallery_selected);
            else
                holder.mImageViewSelected.setImageResource(R.drawable.aimmodelgallery_notselected);
            holder.mImageViewSelected.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mImageViewSelected.setVisibility(View.GONE);
        }

        holder.mImageViewLike.setVisibility(holder.mItem.mBooleanIsLike?View.VISIBLE:View.GONE);

        Log.i(TAG, "进入选择模式 6");

        holder.mContentView.setText(mValues.get(position).mStringName);
        holder.mTextViewDate.setText(mValues.get(position).mStringDate);
        holder.mTextViewSize.setText(mValues.get(position).mStringSize);


        // The signature includes mLongDate, so Glide's cache key changes when that value changes
        // and a stale thumbnail is not reused for the same path.
        GlideApp.with(holder.itemView)
                .load(mValues.get(position).mStringImagePath)
                .signature(new MediaStoreSignature("*.image", mValues.get(position).mLongDate, 0))
                .into(holder.mImageViewLastLoad);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, not bind time, so a listener attached before
                // enterSelectMode still behaves correctly after it.
                if (mBooleanIsSelectedMode) {
                    // Updates only this card's icon in place instead of rebinding, then lets the
                    // listener recount the selection.
                    myholder.mItem.mBooleanHasSelected=!myholder.mItem.mBooleanHasSelected;
                    if (myholder.mItem.mBooleanHasSelected)
                        myholder.mImageViewSelected.setImageResource(R.drawable.aimmodelgallery_selected);
                    else
                        myholder.mImageViewSelected.setImageResource(R.drawable.aimmodelgallery_notselected);
                    mListener.updateSelectModel();
                } else {
                    mListener.selectModel(myholder.mItem);
                }
            }
        });

        holder.itemView.setLongClickable(true);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire on release.
                mListener.enterSelectMode(myholder.mItem);
                return true;
            }
        });


        ViewGroup.LayoutParams layoutParams=holder.mLinearLayout.getLayoutParams();

        // Half of a column's inner width, which requires the item's layout params to be
        // MarginLayoutParams. Example: grid width 1080 and 3 spans give 360; padding 10 removes 20
        // and margin 5 removes 10, so the height is 330/2 = 165.
        layoutParams.height=(mGridLayoutManager.getWidth()/mGridLayoutManager.getSpanCount()-holder.mLinearLayout.getPaddingLeft()*2-((ViewGroup.MarginLayoutParams)layoutParams).leftMargin*2)/2;  //高度取宽度的一半
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public long getItemId(int position) {return mValues.get(position).getID(); }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mImageViewLastLoad;
        public final TextView mContentView;
        public final TextView mTextViewDate;
        public final TextView mTextViewSize;
        private final FrameLayout mLinearLayout;
        public final ImageView mImageViewSelected;
        public final ImageView mImageViewLike;

        /**
         * Reassigned on every bind. The click handlers read it through the holder when clicked, so
         * they act on the item currently shown, not the one present when the listener was created.
         */
        public AimModelGalleryModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImageViewLastLoad = (ImageView) view.findViewById(R.id.imageViewAimModelGalleryModelItemImage);
            mContentView = (TextView) view.findViewById(R.id.textViewAimModelGalleryModelItemName);
            mTextViewDate = (TextView) view.findViewById(R.id.textViewAimModelGalleryModelItemDate);
            mTextViewSize = (TextView) view.findViewById(R.id.textViewAimModelGalleryModelItemSize);
            mLinearLayout=(FrameLayout) view.findViewById(R.id.linearLayoutAIMModelGalleryModelItem);
            mImageViewSelected=(ImageView)view.findViewById(R.id.imageViewAIMModelSelect);
            mImageViewLike=(ImageView)view.findViewById(R.id.imageViewAIMModelLike);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }

    /**
     * Rebinds every visible card so that all check icons appear or disappear together; passing
     * false leaves the items' mBooleanHasSelected values untouched.
     */
    public void enterSelectMode(boolean mode)
    {
         Log.i(TAG, "进入选择模式 3");

        mBooleanIsSelectedMode=mode;

        notifyDataSetChanged();

        Log.i(TAG, "进入选择模式 4");
    }

    private static final java.lang.String TAG = "AIM模型库";
}
