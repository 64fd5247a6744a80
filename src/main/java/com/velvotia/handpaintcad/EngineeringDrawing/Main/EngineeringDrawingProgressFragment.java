/*
 * Progress panel of the engineering-drawing screen, centred over the page while the engine works.
 * The host shows it for values below 100, passes every value to updateprogress, which sets the bar
 * and the message text, and hides it at 100. The cancel button reports to the host through
 * EngineeringDrawingProgressListener.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;

/**
 * Shows the engine's progress as a text line and a bar, both found in onCreateView, and sends a
 * press of the cancel button to the activity it is attached to. That activity must implement
 * EngineeringDrawingProgressListener, because onAttach casts the context to it, and the reference
 * is dropped again in onDetach.
 */
public class EngineeringDrawingProgressFragment extends HandPaintCADBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView mTextViewMessage;
    private ProgressBar mProgressBar;
    private Button mButtonCancel;

    /**
     * Set only between onAttach and onDetach, so the cancel press can reach the host only while
     * the fragment is attached.
     */
    private EngineeringDrawingProgressListener mListener;

    public EngineeringDrawingProgressFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument bundle, which outlives a recreated fragment; onCreate
     * reads them back.
     */
    public static EngineeringDrawingProgressFragment newInstance(String param1, String param2) {
        EngineeringDrawingProgressFragment fragment = new EngineeringDrawingProgressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_engineering_drawing_progress, container, false);
        mTextViewMessage = view.findViewById(R.id.textViewEngineeringDrawingProgressMessage);
        mProgressBar = view.findViewById(R.id.progressBarEngineeringDrawingProgress);
        mButtonCancel = view.findViewById(R.id.buttonEngineeringDrawingProgressCancel);
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing else happens here on a press; any reaction to the cancel is up to the
                // host.
                mListener.engineeringDrawingProgressCancel();
            }
        });
        return view;
    }

    /**
     * Example: ("", 40) shows "40%" and fills 40 of the bar's 100.
     */
    public void updateprogress(String msg, int percent) {
        // Needs the views from onCreateView, so it must not be called before the view exists; trim
        // drops the space left by an empty msg, and ("Meshing", 75) gives "Meshing 75%", while a
        // null msg prints as "null 75%".
        mTextViewMessage.setText((msg + " " + percent + "%").trim());
        // ProgressBar clamps values outside its range, so 120 reads "120%" in the text but only
        // fills the bar.
        mProgressBar.setProgress(percent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity does not implement the listener.
        mListener = (EngineeringDrawingProgressListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface EngineeringDrawingProgressListener {
        void engineeringDrawingProgressCancel();
    }
}
