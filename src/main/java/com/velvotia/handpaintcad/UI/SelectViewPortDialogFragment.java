/*
 * Dialog with ten buttons, one per standard view direction: the six sides and the four
 * axonometric corners. A tap maps the button to its ViewPortType and hands it to the host through
 * SelectViewPortDialogFragmentListener, whose callback has the same signature as the view port
 * toolbar's, so the host turns the camera the same way whichever of the two asked. The dialog stays
 * open for further picks. onAttach requires the host to implement the listener.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.handpaintcad.Base.ViewPortType;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;

public class SelectViewPortDialogFragment extends HandPaintCommonDialogFragment {

    /**
     * Button ids and the view each one selects, pairwise by index.
     */
    private static final int[] VIEW_IDS = {R.id.textViewSelectViewPortLeft, R.id.textViewSelectViewPortRight,
            R.id.textViewSelectViewPortFront, R.id.textViewSelectViewPortBack,
            R.id.textViewSelectViewPortTop, R.id.textViewSelectViewPortBottom,
            R.id.textViewSelectViewPortEastSouthAxo, R.id.textViewSelectViewPortEastNorthAxo,
            R.id.textViewSelectViewPortWestSouthAxo, R.id.textViewSelectViewPortWestNorthAxo};
    private static final ViewPortType[] VIEW_PORT_TYPES = {ViewPortType.VIEW_PORT_TYPE_LEFT, ViewPortType.VIEW_PORT_TYPE_RIGHT,
            ViewPortType.VIEW_PORT_TYPE_FRONT, ViewPortType.VIEW_PORT_TYPE_BACK,
            ViewPortType.VIEW_PORT_TYPE_TOP, ViewPortType.VIEW_PORT_TYPE_BOTTOM,
            ViewPortType.VIEW_PORT_TYPE_EastSouthAxo, ViewPortType.VIEW_PORT_TYPE_EastNorthAxo,
            ViewPortType.VIEW_PORT_TYPE_WestSouthAxo, ViewPortType.VIEW_PORT_TYPE_WestNorthAxo};

    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    private SelectViewPortDialogFragmentListener mListener;

    public SelectViewPortDialogFragment() {
        // Required empty public constructor
    }

    public static SelectViewPortDialogFragment newInstance() {
        return new SelectViewPortDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_viewport_dialog, container, false);
        for (int i = 0; i < VIEW_IDS.length; i++) {
            final ViewPortType viewPortType = VIEW_PORT_TYPES[i];
            view.findViewById(VIEW_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onCommonViewPortToolFragmentViewPort(viewPortType);
                }
            });
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SelectViewPortDialogFragmentListener) {
            mListener = (SelectViewPortDialogFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SelectViewPortDialogFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface SelectViewPortDialogFragmentListener {
        /**
         * Receives the picked view direction.
         */
        void onCommonViewPortToolFragmentViewPort(ViewPortType viewPortType);
    }
}
