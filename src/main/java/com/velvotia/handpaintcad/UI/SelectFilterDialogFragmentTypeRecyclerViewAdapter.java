/*
 * Binds a list of selection-filter entries to rows that show each entry's type label and a check
 * mark when the entry is selected. The entry of type SELECT_FILTER_TYPE_NONE is kept in step with
 * all the others: it ends up selected when no other entry is selected, and tapping it sets every
 * other entry to the opposite of its own state. Each tap changes the shared SelectFilterInfo
 * objects in place, redraws every row and notifies the dialog's listener.
 */
package com.velvotia.handpaintcad.UI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.Base.SelectFilterInfo;
import com.velvotia.handpaintcad.Base.SelectFilterType;
import com.velvotia.handpaintcad.R;

import java.util.List;

public class SelectFilterDialogFragmentTypeRecyclerViewAdapter extends RecyclerView.Adapter<SelectFilterDialogFragmentTypeRecyclerViewAdapter.ViewHolder> {
    /**
     * This list is shared with the caller, and clicks change its items in place.
     */
    private List<SelectFilterInfo> mStringsRefImage;
    private SelectFilterDialogFragment.SelectFilterDialogFragmentListener mSelectFilterDialogFragmentListener;
    private static final String TAG = "设置选择过滤页面";

    SelectFilterDialogFragmentTypeRecyclerViewAdapter(List<SelectFilterInfo> stringsRefImage,
                                               SelectFilterDialogFragment.SelectFilterDialogFragmentListener listener) {
        this.mStringsRefImage = stringsRefImage;
        mSelectFilterDialogFragmentListener=listener;
    }

    @Override
    public SelectFilterDialogFragmentTypeRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectfilterdialogfragmenttypeitem, parent, false);
        return new SelectFilterDialogFragmentTypeRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The holder keeps the bound item so the click handler acts on whatever this row currently
        // shows.
        holder.mSelectFilterInfo=mStringsRefImage.get(position);
        holder.mTextViewType.setText(mStringsRefImage.get(position).mStringType);
        if(mStringsRefImage.get(position).isSelected()){
            holder.mImageView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the check mark's space, so the labels stay aligned.
            holder.mImageView.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mSelectFilterInfo.setSelected(!holder.mSelectFilterInfo.isSelected());

                // Example: with [NONE selected, A, B], tapping A selects A, so the scan finds a
                // selection and NONE is cleared; tapping A again leaves nothing selected and NONE
                // is selected again.
                if(holder.mSelectFilterInfo.mSelectFilterType!= SelectFilterType.SELECT_FILTER_TYPE_NONE){
                    //查看现在是否有选中项
                    boolean slectcomp=false;
                    for (SelectFilterInfo item :mStringsRefImage) {
                        if(item.mSelectFilterType!= SelectFilterType.SELECT_FILTER_TYPE_NONE){
                            if(item.isSelected()){
                                slectcomp=true;
                                break;
                            }
                        }
                    }

                    // Only the first NONE entry in the list is updated.
                    for (SelectFilterInfo item :mStringsRefImage) {
                        if(item.mSelectFilterType==SelectFilterType.SELECT_FILTER_TYPE_NONE){
                            item.setSelected(!slectcomp);
                            break;
                        }
                    }
                }else{
                    // Selecting NONE clears every other entry, and deselecting NONE selects all of
                    // them.
                    for (SelectFilterInfo item :mStringsRefImage) {
                        if(item.mSelectFilterType!=SelectFilterType.SELECT_FILTER_TYPE_NONE){
                            item.setSelected(!holder.mSelectFilterInfo.isSelected());
                        }
                    }
                }

                // The whole list is refreshed because one tap can change the check marks on other
                // rows.
                notifyDataSetChanged();
                mSelectFilterDialogFragmentListener.onSelectFilterDialogFragmentSelectType();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStringsRefImage.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private TextView mTextViewType;
        private SelectFilterInfo mSelectFilterInfo;
        public ViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.imageViewSelectFilterDialogFragmentSelect);
            mTextViewType = (TextView) view.findViewById(R.id.textViewSelectFilterDialogFragmentType);

        }
    }
}
