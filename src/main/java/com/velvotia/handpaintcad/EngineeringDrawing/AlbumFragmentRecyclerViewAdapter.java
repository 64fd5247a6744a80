/*
 * Shows a list of AlbumEntity records as RecyclerView grid cells, each inflated from one layout
 * that holds both a single-image panel and a four-thumbnail directory panel. onBindViewHolder
 * shows exactly one panel per entry, loading images through Glide: a back entry loads an image
 * resource ID, a directory entry loads up to four sub-item paths as PictureDrawables, and any
 * other entry loads its single path. A click on a cell passes the bound entity and the
 * constructor's album type to the AlbumFragmentListener. updateData and enterSelectMode each
 * change state and then rebind every cell.
 */
package com.velvotia.handpaintcad.EngineeringDrawing;

import android.graphics.drawable.PictureDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.velvotia.handpaintcad.AimModelGallery.AlbumFragmentListener;
import com.velvotia.handpaintcad.BaseUI.GlideApp;
import com.velvotia.handpaintcad.BaseUI.SvgSoftwareLayerSetter;
import com.velvotia.handpaintcad.CommonAlbum.AlbumEntity;
import com.velvotia.handpaintcad.R;

import java.util.List;

public class AlbumFragmentRecyclerViewAdapter extends RecyclerView.Adapter<AlbumFragmentRecyclerViewAdapter.ViewHolder>
{
    private static final String TAG = "Album";
    /**
     * Backing list read by getItemCount and onBindViewHolder; updateData swaps in a new list
     * reference, so the adapter reads whatever list it was given last.
     */
    private List<AlbumEntity> mValues;
    private final AlbumFragmentListener mListener;
    private final GridLayoutManager mGridLayoutManager;
    /**
     * Passed unchanged as the second argument of every selectModel call.
     */
    private String mStringAlbumType;
    /**
     * Set by enterSelectMode; onBindViewHolder reads it only to log it.
     */
    private boolean mBooleanIsSelectedMode = false;


    public AlbumFragmentRecyclerViewAdapter(List<AlbumEntity> items, AlbumFragmentListener listener, GridLayoutManager gridlayoutManager, String AlbumType)
    {
        mValues = items;
        mListener =  listener;
        mGridLayoutManager  = gridlayoutManager;
        mStringAlbumType = AlbumType;
    }

    @Override
    public AlbumFragmentRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // attachToRoot is false because RecyclerView adds the item view to its parent itself;
        // passing parent still lets the root's layout params be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.albumrecyclerviewitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        Log.i(TAG,"进入选择模式 5 "+mBooleanIsSelectedMode);
        // Storing the entity on the holder lets the click listener read whichever entity was bound
        // last when the recycled cell is tapped.
        holder.mItem = mValues.get(position);
        // The highlight follows the entity's own isSelected value, not the select-mode flag.
        holder.itemView.setBackgroundResource(holder.mItem.isSelected() ? R.drawable.recycleview_map_item_drawable : R.drawable.recycleview_map_item_drawable_notselect);
        Log.i(TAG,"进入选择模式 6");
       // The back flag is tested before the directory flag, so an entry with both set shows as a
       // single image. Every branch sets both panels' visibility because a recycled holder keeps
       // the visibility from its previous entry.
       if (holder.mItem.mBooleanBack)
       {
           Log.i(TAG,"进入选择模式 6 1" + mValues.get(position).mStringPath);
           holder.mLinearLayoutItemDirectory.setVisibility(View.GONE);
           holder.mLinearLayoutItem.setVisibility(View.VISIBLE);
           // Back entries load from the resource ID mIntImageID instead of a path.
           GlideApp.with(holder.itemView).load(mValues.get(position).mIntImageID).into(holder.mImageViewLastLoad);
           holder.mContentView.setText(mValues.get(position).mStringName);
       }
       else if(holder.mItem.mBooleanDirectory)
       {
           holder.mLinearLayoutItemDirectory.setVisibility(View.VISIBLE);
           holder.mLinearLayoutItem.setVisibility(View.GONE);
           // a directory previews at most four of its items
           int length = Math.min(4,mValues.get(position).mStringSubItemPath.size());
           Log.i(TAG,"进入选择模式 6 2" + length);
           ImageView imageViewList[] = {holder.mImageViewAlbumSubDirecotryItem1,
                   holder.mImageViewAlbumSubDirecotryItem2,
                   holder.mImageViewAlbumSubDirecotryItem3,
                   holder.mImageViewAlbumSubDirecotryItem4};
           for (int i=0;i<length ;i++)
           {
               Log.i(TAG,"进入选择模式 6 3" + mValues.get(position).mStringSubItemPath.get(i));
               // Unlike the single-image branches, sub-item paths are requested as
               // PictureDrawable, with a cross-fade and an SvgSoftwareLayerSetter listener on each
               // request.
               GlideApp.with(holder.itemView).as(PictureDrawable.class)
                       .transition(DrawableTransitionOptions.withCrossFade())
                       .listener(new SvgSoftwareLayerSetter())
                       .load(mValues.get(position).mStringSubItemPath.get(i))
                       .into(imageViewList[i]);
           }
           for (int i=length;i<imageViewList.length ;i++)
           {
               GlideApp.with(holder.itemView).clear(imageViewList[i]);
           }
           holder.mContentDirectoryView.setText(mValues.get(position).mStringName);
       }
       else
       {
           Log.i(TAG,"进入选择模式 6 3" + mValues.get(position).mStringPath);
           holder.mLinearLayoutItemDirectory.setVisibility(View.GONE);
           holder.mLinearLayoutItem.setVisibility(View.VISIBLE);
           GlideApp.with(holder.itemView).load(mValues.get(position).mStringPath).into(holder.mImageViewLastLoad);
           holder.mContentView.setText(mValues.get(position).mStringName);
       }


        // Each bind sets a fresh listener that replaces the previous one on this view; it reads
        // holder.mItem at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mListener.selectModel(holder.mItem,mStringAlbumType);
            }
        });

    }


    @Override
    public int getItemCount()
    {
        return mValues.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible cell, with no per-item change animations.
     */
    public void updateData(List<AlbumEntity> list)
    {
        mValues = list;
        notifyDataSetChanged();
    }

    /**
     * Finds every child view once when a cell is inflated; mItem is the only field rewritten on
     * later binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public final View mView;
        public final ImageView mImageViewLastLoad;
        public final TextView mContentView;
        public final TextView mContentDirectoryView;
        public final LinearLayout mLinearLayoutItemDirectory;
        public final LinearLayout mLinearLayoutItem;
        public final ImageView mImageViewAlbumSubDirecotryItem1;
        public final ImageView mImageViewAlbumSubDirecotryItem2;
        public final ImageView mImageViewAlbumSubDirecotryItem3;
        public final ImageView mImageViewAlbumSubDirecotryItem4;



        public final FrameLayout mLinearLayout;
        public AlbumEntity mItem;

        public ViewHolder(View view)
        {
            super(view);
            mView = view;
            // Each cast must match the widget type in albumrecyclerviewitem, or construction
            // throws ClassCastException.
            mImageViewLastLoad = (ImageView) view.findViewById(R.id.imageViewAlbumItemImage);
            mContentView = (TextView) view.findViewById(R.id.textViewAlbumItemName);
            mContentDirectoryView = (TextView) view.findViewById(R.id.textViewAlbumItemDirectoryName);
            mLinearLayout = (FrameLayout) view.findViewById(R.id.frameLayoutAlbum);
            mLinearLayoutItemDirectory = (LinearLayout) view.findViewById(R.id.linearLayoutAlbumDirectory);
            mLinearLayoutItem = (LinearLayout) view.findViewById(R.id.linearLayoutAlbumItem);

            mImageViewAlbumSubDirecotryItem1 =  (ImageView) view.findViewById(R.id.imageViewAlbumSubDirectoryItem1);
            mImageViewAlbumSubDirecotryItem2 =  (ImageView) view.findViewById(R.id.imageViewAlbumSubDirectoryItem2);
            mImageViewAlbumSubDirecotryItem3 =  (ImageView) view.findViewById(R.id.imageViewAlbumSubDirectoryItem3);
            mImageViewAlbumSubDirecotryItem4 =  (ImageView) view.findViewById(R.id.imageViewAlbumSubDirectoryItem4);
        }

        @Override
        public String toString() {
            // Appends the single-item name label's current text in quotes.
            return super.toString() + " '" + mContentView.getText() + "'";
        }


    }

    /**
     * notifyDataSetChanged makes every visible cell bind again after the flag changes.
     */
    public void enterSelectMode(boolean enter)
    {
        Log.i(TAG,"进入选择模式 3");
        mBooleanIsSelectedMode = enter;
        this.notifyDataSetChanged();
        Log.i(TAG,"进入选择模式 4");
    }


}
