/*
 * Shows a vertical list of CADColor entries taken from the application object and passes a tapped
 * entry on to the color listener together with the stored type. The fragment is built through
 * newInstance, which packs the starting color and type into the arguments bundle that onCreate
 * reads back. The listener comes from the host activity in onAttach or from
 * setSelectColorButtonListener, and is cleared in onDetach. After a pick, the new color goes to
 * the parent SelectColorCommonFragment, when there is one, and then to the listener's savecolor.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.ObjectEditor.MyChineseColorRecyclerViewAdapter;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.CADApplication;

import java.util.List;

public class ChineseColorFragment extends HandPaintCADBaseFragment implements
        SelectColorFragmentListener, MyChineseColorRecyclerViewAdapter.ChineseColorFragmentListener{

    /**
     * Bundle keys: the first holds the color and the second the type, and newInstance and onCreate
     * must use the same pairing.
     */
    private static final String ARG_PARAM_1 = "ARG_PARAM_1";
    private static final String ARG_PARAM_2 = "ARG_PARAM_2";

    private int mIntType = 0;
    /**
     * Opaque blue in ARGB, used until onCreate reads the arguments.
     */
    private int mIntColor = 0xff0000ff;

    private MyChineseColorRecyclerViewAdapter mMyChineseColorRecyclerViewAdapter;


    private ColorSelectListener mListener;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ChineseColorFragment() {
    }

    public static ChineseColorFragment newInstance(int intColor, int intType) {
        ChineseColorFragment fragment = new ChineseColorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_1, intColor);
        args.putInt(ARG_PARAM_2, intType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When no arguments were set, as with the bare constructor, both field defaults stay.
        if (getArguments() != null) {
            mIntColor = getArguments().getInt(ARG_PARAM_1);
            mIntType = getArguments().getInt(ARG_PARAM_2);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The adapter is attached below only when the layout root is itself a RecyclerView;
        // otherwise the view is returned empty and mMyChineseColorRecyclerViewAdapter stays null.
        View view = inflater.inflate(R.layout.fragment_chinese_color_list, container, false);
        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The application context is cast to CADApplication to reach the shared color list.
            CADApplication cadApplication = (CADApplication) getActivity().getApplicationContext();
            List<CADColor> listCADColor = cadApplication.getHandpaintColorsChi();
            // The fragment itself is handed to the adapter as its listener.
            mMyChineseColorRecyclerViewAdapter = new MyChineseColorRecyclerViewAdapter(listCADColor,this);
            recyclerView.setAdapter(mMyChineseColorRecyclerViewAdapter);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that implements ColorSelectListener becomes the listener; otherwise a
        // value set earlier through setSelectColorButtonListener is kept.
        if (context instanceof ColorSelectListener) {
            mListener = (ColorSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to the activity.
        mListener = null;
    }

    public void setIntType(int intType) {
        mIntType = intType;
    }

    @Override
    public void selectcolorchangedcadcolor(CADColor cadColor) {
        // The listener hears of the pick first, with this fragment's type, before the local color
        // and the parent are updated.
        mListener.selectcolorchangedcadcolor(cadColor, mIntType);

        //更新颜色到父类SelectColorCommonFragment下
        mIntColor = cadColor.mIntColor;
        // getParentFragment is null when this fragment sits directly in an activity, and then the
        // parent update is skipped.
        SelectColorCommonFragment selectColorCommonFragment =
                (SelectColorCommonFragment) getParentFragment();
        if (selectColorCommonFragment != null)
            selectColorCommonFragment.updatecolor(mIntColor, this);

        //更新颜色到自定义颜色
            mListener.savecolor(mIntColor);
    }

    /**
     * Does nothing, so color updates sent from the parent leave this list as it is.
     */
    @Override
    public void updateselectcolor(int intColor) {
    }

    /**
     * Replaces any listener taken in onAttach; a later onAttach with a listener-implementing
     * context replaces this one again.
     */
    public void setSelectColorButtonListener(ColorSelectListener colorSelectListener) {
        mListener = colorSelectListener;
    }

}
