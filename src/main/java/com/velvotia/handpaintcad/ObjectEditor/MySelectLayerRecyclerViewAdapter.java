/*
 * Shows the scene's layers in the layer picker, one row with the layer name each. A tap reports the
 * layer together with the type the picker was opened with, so the host knows which editor asked.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link SceneModels.SceneLayer}.
 */
public class MySelectLayerRecyclerViewAdapter extends RecyclerView.Adapter<MySelectLayerRecyclerViewAdapter.ViewHolder> {

    private final List<SceneModels.SceneLayer> mValues;
    private final SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener mListener;
    /**
     * SelectLayerType ordinal handed back with every pick.
     */
    private final int mIntType;

    public MySelectLayerRecyclerViewAdapter(List<SceneModels.SceneLayer> items, SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener listener, int type) {
        mValues = items;
        mListener = listener;
        mIntType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mTextViewName.setText(holder.mItem.mStringName);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onSelectLayerFragmentListFragmentInteraction(holder.mItem, mIntType);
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
        public final TextView mTextViewName;
        public SceneModels.SceneLayer mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTextViewName = (TextView) view.findViewById(R.id.textViewSelectItemName);
        }
    }
}
