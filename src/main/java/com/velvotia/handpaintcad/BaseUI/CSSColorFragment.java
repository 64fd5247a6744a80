/*
 * Lists the application's CSS colors in a RecyclerView and relays the chosen color. A selection
 * goes first to the ColorSelectListener together with mIntType, then to the parent
 * SelectColorCommonFragment if there is one, and finally to the listener's savecolor. The color
 * and type come from the newInstance arguments. The listener comes from the hosting activity in
 * onAttach or from setSelectColorButtonListener.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.ObjectEditor.MyCSSColorRecyclerViewAdapter;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.CADApplication;

import java.util.List;

public class CSSColorFragment extends HandPaintCADBaseFragment implements SelectColorFragmentListener,
        MyCSSColorRecyclerViewAdapter.CSSColorFragmentListener {

    /**
     * Argument keys: PARAM_1 holds the starting color, and PARAM_2 holds the type passed back with
     * every selection.
     */
    private static final String ARG_PARAM_1 = "ARG_PARAM_1";
    private static final String ARG_PARAM_2 = "ARG_PARAM_2";
    private ColorSelectListener mListener;
    private int mIntType      = 0;
    private int mIntColor     = Color.BLUE;
    private MyCSSColorRecyclerViewAdapter mMyCSSColorRecyclerViewAdapter = null;

    public static CSSColorFragment newInstance(int intColor, int intType) {
        CSSColorFragment fragment = new CSSColorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_1, intColor);
        args.putInt(ARG_PARAM_2, intType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIntColor = getArguments().getInt(ARG_PARAM_1);
            mIntType = getArguments().getInt(ARG_PARAM_2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter is set only when the layout's root is itself a RecyclerView; any other root
        // is returned without a list.
        View view = inflater.inflate(R.layout.fragment_c_s_s_color_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;

            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            // Colors come from CADApplication, so the activity's application object must be of
            // that class.
            List<CADColor> CADColorList =
                    ((CADApplication)getActivity().getApplicationContext()).getHandpaintColorsCSS();
            mMyCSSColorRecyclerViewAdapter = new MyCSSColorRecyclerViewAdapter(CADColorList, this);
            recyclerView.setAdapter(mMyCSSColorRecyclerViewAdapter);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity that implements ColorSelectListener replaces any listener set earlier
        // through setSelectColorButtonListener; setting one after attach keeps the custom
        // listener.
        if (context instanceof ColorSelectListener) {
            mListener = (ColorSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void updateselectcolor(int color) {

    }

    /**
     * Overrides the type taken from the arguments; later selections report the new type.
     */
    public void setIntType(int intType) {
        this.mIntType = intType;
    }

    @Override
    public void selectcolorchangedcadcolor(CADColor cadColor) {
        mListener.selectcolorchangedcadcolor(cadColor, mIntType);

        mIntColor = cadColor.mIntColor;
        SelectColorCommonFragment selectColorCommonFragment = (SelectColorCommonFragment)getParentFragment();
        if(selectColorCommonFragment != null) {
            selectColorCommonFragment.updatecolor(mIntColor, this);
        }
        mListener.savecolor(mIntColor);
    }

    public void setSelectColorButtonListener(ColorSelectListener statuslistener) {
        mListener = statuslistener;
    }
}
