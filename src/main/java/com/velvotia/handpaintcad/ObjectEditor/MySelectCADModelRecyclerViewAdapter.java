/*
 * Shows the scene models offered by the model picker, one row with the model name each. A tap
 * reports the model together with the kind the picker was opened with, so the host knows which
 * selection slot the model fills.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectSceneModelKind;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.SelectCADModelFragment;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link SceneModels.SceneModel}.
 */
public class MySelectCADModelRecyclerViewAdapter extends RecyclerView.Adapter<MySelectCADModelRecyclerViewAdapter.ViewHolder> {

    private final List<SceneModels.SceneModel> mValues;
    private final SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener mListener;
    /**
     * Handed back with every pick.
     */
    private final SelectSceneModelKind mSelectSceneModelKind;

    public MySelectCADModelRecyclerViewAdapter(List<SceneModels.SceneModel> items, SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener listener, SelectSceneModelKind selectSceneModelKind) {
        mValues = items;
        mListener = listener;
        mSelectSceneModelKind = selectSceneModelKind;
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
                    mListener.onSelectCADModelListFragmentInteraction(holder.mItem, mSelectSceneModelKind);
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
        public SceneModels.SceneModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTextViewName = (TextView) view.findViewById(R.id.textViewSelectItemName);
        }
    }
}
