/*
 * Shows the font names in the font picker, one text row each. A tap reports the font name together
 * with the type the picker was opened with, so the host knows which editor asked.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a font name.
 */
public class MySelectFontRecyclerViewAdapter extends RecyclerView.Adapter<MySelectFontRecyclerViewAdapter.ViewHolder> {

    private final List<String> mValues;
    private final SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener mListener;
    /**
     * SelectFontType ordinal handed back with every pick.
     */
    private final int mIntType;

    public MySelectFontRecyclerViewAdapter(List<String> items, SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener listener, int type) {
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
        holder.mTextViewName.setText(holder.mItem);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onSelectFontFragmentListFragmentInteraction(holder.mItem, mIntType);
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
        public String mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTextViewName = (TextView) view.findViewById(R.id.textViewSelectItemName);
        }
    }
}
