/*
 * Shows the favorite colors held by the application object in a two-column grid, with a reset
 * image whose click calls onFavColorFragmentReset on the listener. As in ChineseColorFragment,
 * newInstance stores the color and type in the arguments, onCreate reads them back, and the
 * listener comes from the host activity or setSelectColorButtonListener. Choosing an entry
 * forwards the CADColor with the type to the listener and updates the parent
 * SelectColorCommonFragment. notifycolordatachange lets outside code refresh the grid after the
 * favorites change.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.ObjectEditor.MyFavColorRecyclerViewAdapter;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.CADApplication;

import java.util.List;

public class FavColorFragment extends HandPaintCADBaseFragment implements SelectColorFragmentListener,
        MyFavColorRecyclerViewAdapter.FavColorFragmentListener{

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

    private ImageView mImageViewReset;
    /**
     * Null until onCreateView builds it; notifycolordatachange checks for that.
     */
    private MyFavColorRecyclerViewAdapter mMyCSSColorRecyclerViewAdapter;


    private ColorSelectListener mListener;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FavColorFragment() {
    }

    public static FavColorFragment newInstance(int intColor, int intType) {
        FavColorFragment fragment = new FavColorFragment();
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
        View view = inflater.inflate(R.layout.fragment_fav_color_list, container, false);
        mImageViewReset = (ImageView) view.findViewById(R.id.imageViewFavColorReset);
        // Set the adapter
            Context context = view.getContext();
            // Unlike ChineseColorFragment, the RecyclerView is found by id inside the layout, next
            // to the reset image, and always gets an adapter.
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewFavColorFragment);

                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

            CADApplication cadApplication = (CADApplication) getActivity().getApplicationContext();
            // Entries come from the application's favorites list; after it changes,
            // notifycolordatachange asks the adapter to rebind.
            List<CADColor> colorList = cadApplication.getIntsFavColors();
            mMyCSSColorRecyclerViewAdapter = new MyFavColorRecyclerViewAdapter(colorList,this);
            recyclerView.setAdapter(mMyCSSColorRecyclerViewAdapter);
        // The check against mImageViewReset lets one listener tell views apart, though only the
        // reset image is registered.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewReset){
                    mListener.onFavColorFragmentReset();
                }
            }
        };
        mImageViewReset.setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that implements ColorSelectListener becomes the listener; otherwise a
        // value set through setSelectColorButtonListener is kept.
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
    /**
     * Does nothing, so color updates from the parent leave the grid as it is.
     */
    @Override
    public void updateselectcolor(int intColor) {
    }

    @Override
    public void selectcolorchangedcadcolor(CADColor cadColor) {
        // Unlike ChineseColorFragment, a pick here is not passed on to savecolor.
        mListener.selectcolorchangedcadcolor(cadColor, mIntType);

        //更新颜色到父类SelectColorCommonFragment下
        mIntColor = cadColor.mIntColor;
        // getParentFragment is null when this fragment sits directly in an activity, and then the
        // parent update is skipped.
        SelectColorCommonFragment selectColorCommonFragment =
                (SelectColorCommonFragment) getParentFragment();
        if (selectColorCommonFragment != null)
            selectColorCommonFragment.updatecolor(mIntColor, this);
    }

    /**
     * Does nothing before onCreateView has built the adapter; otherwise every entry is rebound.
     */
    public void notifycolordatachange() {
        if (mMyCSSColorRecyclerViewAdapter!=null)
            mMyCSSColorRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces any listener taken in onAttach; a later onAttach with a listener-implementing
     * context replaces this one again.
     */
    public void setSelectColorButtonListener(ColorSelectListener colorSelectListener) {
        mListener = colorSelectListener;
    }

}
