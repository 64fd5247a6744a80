/*
 * Adapter listing engineering drawing templates without storing them. getItemCount and every bind
 * fetch the list afresh from the TemplateItemListener, and taps go back to the same listener. Each
 * row shows the template name and a background chosen by the template's own isSelected flag, so
 * selection changes appear only after the rows are rebound.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.EngineeringDrawing.EngineeringDrawingTemplate;
import com.velvotia.handpaintcad.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays the templates supplied by a {@link TemplateItemFragment.TemplateItemListener}.
 */
public class MyTemplateItemRecyclerViewAdapter extends RecyclerView.Adapter<MyTemplateItemRecyclerViewAdapter.ViewHolder> {

    /**
     * Supplies both the data and the tap handling. getItemCount and onBindViewHolder dereference
     * it without a null check.
     */
    private TemplateItemFragment.TemplateItemListener mTemplateItemListener;

    public MyTemplateItemRecyclerViewAdapter(TemplateItemFragment.TemplateItemListener templateItemListener) {
        mTemplateItemListener = templateItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_templateitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        List<EngineeringDrawingTemplate> arrayListEngineeringDrawingTemplate = mTemplateItemListener.getTemplates();
        // The holder's item is refreshed on every bind, so a recycled row's click reports the
        // template it currently shows, not the one it held before.
        holder.mItem = arrayListEngineeringDrawingTemplate.get(position);
        holder.mContentView.setText(arrayListEngineeringDrawingTemplate.get(position).mStringTemplateName);
        // A new click listener replaces the previous one on each bind.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mTemplateItemListener) {
                    mTemplateItemListener.onSelectTemplate(holder.mItem);
                }
            }
        });
        // The adapter never changes selection itself; it only reflects the flag read at bind time.
        holder.itemView.setBackgroundResource(holder.mItem.isSelected() ? R.drawable.recycleview_map_item_drawable : R.drawable.recycleview_map_item_drawable_notselect);
    }

    @Override
    public int getItemCount() {
        List<EngineeringDrawingTemplate> arrayListEngineeringDrawingTemplate = mTemplateItemListener.getTemplates();
        return arrayListEngineeringDrawingTemplate.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mContentView;
        public EngineeringDrawingTemplate mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mContentView = (TextView) view.findViewById(R.id.templateitemname);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
