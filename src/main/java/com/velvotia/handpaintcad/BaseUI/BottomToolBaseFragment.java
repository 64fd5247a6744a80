/*
 * Base fragment for a tool bar docked at the end edge of a FrameLayout parent, with vertical
 * margins driven by a size its host reports. onAttach casts the Context to the close-listener
 * interface and onDetach drops it. The close button wired by initial therefore works only while
 * the fragment is attached. Margins are applied in onStart and again on every updatesize call, so
 * the last reported size wins.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.UpdateTopToolBaseFragmentSizeListener;
import com.velvotia.handpaintcad.Util.Util;

public class BottomToolBaseFragment extends HandPaintCADCommonFragment implements UpdateTopToolBaseFragmentSizeListener {

    private BottomToolBaseFragmentInteractionListener mBottomToolBaseFragmentInteractionListener;
    /**
     * Last top margin from updatesize. resize doubles it for both the top and bottom margins, so
     * the default 128 gives 256 on each side.
     */
    private int mIntTopMargin = 128;

    public BottomToolBaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
        resize();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mBottomToolBaseFragmentInteractionListener = null;
    }

    @Override
    public void updatesize(int left, int topMargin, int right, int bottomMargin) {
        mIntTopMargin = topMargin;
        resize();
    }

    /**
     * Does nothing before the view exists. The margins stored by updatesize are applied later, in
     * onStart.
     */
    private void resize() {
        View view = getView();
        if (view != null) {
            // Assumes the parent is a FrameLayout; with any other parent this cast throws
            // ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.END;
                layoutParams.topMargin = mIntTopMargin * 2;
                layoutParams.bottomMargin = mIntTopMargin * 2;
                layoutParams.setMarginEnd(Util.calcLayoutValue(8,this));
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Makes the image with id resid inside view the close button. The click calls the listener set
     * in onAttach, so clicks must happen between onAttach and onDetach. resid must exist in view.
     */
    public void initial(View view,int resid)
    {
        if (view != null) {
            ImageView imageViewClose = (ImageView) view.findViewById(resid);
            imageViewClose.setBackgroundResource(R.drawable.buttonselectstyle);
            imageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomToolBaseFragmentInteractionListener.onCloseToolBar(BottomToolBaseFragment.this);
                }
            });
        }
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the attaching Context implements
        // BottomToolBaseFragmentInteractionListener.
        mBottomToolBaseFragmentInteractionListener = (BottomToolBaseFragmentInteractionListener) context;
    }

    public interface BottomToolBaseFragmentInteractionListener {
        void onCloseToolBar(BottomToolBaseFragment item);
    }

}
