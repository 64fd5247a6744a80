/*
 * Presents the engineering-drawing templates in a dialog docked to the end edge of the screen at
 * full display height. The hosting Context must implement TemplateItemListener. onAttach casts the
 * host to it, onCreateView hands it to MyTemplateItemRecyclerViewAdapter and reads its template
 * list, and onDetach drops it. The column count comes from the arguments set by newInstance and
 * chooses between a vertical list and a grid.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.EngineeringDrawingTemplate;
import com.velvotia.handpaintcad.R;

import java.util.List;

public class TemplateItemFragment extends HandPaintCommonDialogFragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Defaults to 1, a single-column list, when the fragment is created without arguments.
     */
    private int mColumnCount = 1;
    private TemplateItemListener mTemplateItemListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public TemplateItemFragment() {
    }

    @SuppressWarnings("unused")
    public static TemplateItemFragment newInstance(int columnCount) {
        TemplateItemFragment fragment = new TemplateItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_templateitem_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // A count of zero, a negative number or 1 gives a LinearLayoutManager; 3, for example,
            // gives a three-column GridLayoutManager.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            recyclerView.setAdapter(new MyTemplateItemRecyclerViewAdapter(mTemplateItemListener));

            // Scroll to the first selected template
            List<EngineeringDrawingTemplate> list = mTemplateItemListener.getTemplates();
            // i is declared outside the loop so it keeps the index of the first selected template.
            // When no template is selected, it ends equal to the list size.
            int i = 0;
            for(; i < list.size(); i++) {
                EngineeringDrawingTemplate template = list.get(i);
                if(template.isSelected()) break;
            }
            recyclerView.scrollToPosition(i);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog exists, so its window attributes can be changed here. The height
        // is set to the whole display height in pixels.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            params.height = this.getResources().getDisplayMetrics().heightPixels;
            window.setAttributes(params);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement TemplateItemListener makes this cast throw
        // ClassCastException when the fragment is attached.
        mTemplateItemListener = (TemplateItemListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from keeping the detached host.
        mTemplateItemListener = null;
    }

    public interface TemplateItemListener {
        void onSelectTemplate(EngineeringDrawingTemplate template);
        List<EngineeringDrawingTemplate> getTemplates();
    }
}
