/*
 * Shows each keypad command as a button labeled with its name and passes clicks to the edit
 * listener, which CADFormulaInputView implements. The command list is held by reference, so
 * changes to it appear only after the adapter is notified.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.R;

import java.util.List;

class CADFormulaInputViewButtonAdapter extends RecyclerView.Adapter<CADFormulaInputViewButtonAdapter.ViewHolder> {
    private GridLayoutManager mGridLayoutManager;
    private List<CADFormulaInputCommand> mCADFormulaInputCommands;
    private CADFormulaInputViewEditListener mCADFormulaInputViewEditListener;

    @NonNull
    @Override
    public CADFormulaInputViewButtonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cadformulainputvieweditbutton, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CADFormulaInputViewButtonAdapter.ViewHolder holder, int position) {

        // mItem is reassigned on every bind. A recycled holder's click therefore reports the
        // command it now shows, not the one it was created for.
        holder.mItem = mCADFormulaInputCommands.get(position);
        holder.mContentView.setText(mCADFormulaInputCommands.get(position).mStringName);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCADFormulaInputViewEditListener.input(holder.mItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCADFormulaInputCommands.size();
    }

    /**
     * The listener receives every button click. The list's order sets the grid positions, five per
     * row.
     */
    CADFormulaInputViewButtonAdapter(List<CADFormulaInputCommand> items, CADFormulaInputViewEditListener cadFormulaInputViewEditListener, GridLayoutManager gridLayoutManager) {
        mCADFormulaInputCommands = items;
        mCADFormulaInputViewEditListener = cadFormulaInputViewEditListener;
        mGridLayoutManager = gridLayoutManager;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public LinearLayout mLinearLayout;
        public final TextView mContentView;
        public CADFormulaInputCommand mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Both ids must exist in the button layout, or these fields are null.
            mContentView = (TextView) view.findViewById(R.id.textViewCADFormulaInputViewEditButtonName);
            mLinearLayout = (LinearLayout) view.findViewById(R.id.linearLayoutCADFormulaInputViewEditButton);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }

    public interface CADFormulaInputViewEditListener {
        void input(CADFormulaInputCommand inputCommand);
    }

}
