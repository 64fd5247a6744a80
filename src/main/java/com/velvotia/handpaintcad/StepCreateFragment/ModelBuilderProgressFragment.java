/*
 * Progress panel shown while the engine builds a model. The host shows it for values below 100,
 * passes every value to updateprogress, which sets the bar and the message text, and hides it at
 * 100. The cancel button asks the host, through ModelBuilderProgressListener, to stop the running
 * build. The panel sits at the top centre of its FrameLayout container; setIntTopMargin moves it
 * down below the toolbars, and the margin is kept so onStart applies it once the view exists.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;

public class ModelBuilderProgressFragment extends HandPaintCADBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView mTextViewMessage;
    private ProgressBar mProgressBar;
    private Button mButtonCancel;

    private int mIntTopMargin = 0;

    private ModelBuilderProgressListener mListener;

    public ModelBuilderProgressFragment() {
        // Required empty public constructor
    }

    public static ModelBuilderProgressFragment newInstance(String param1, String param2) {
        ModelBuilderProgressFragment fragment = new ModelBuilderProgressFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_builder_progress, container, false);
        mTextViewMessage = view.findViewById(R.id.textViewModelBuilderProgressMessage);
        mProgressBar = view.findViewById(R.id.progressBarModelBuilderProgress);
        mButtonCancel = view.findViewById(R.id.buttonModelBuilderProgressCancel);
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.modelBuilderProgressCancel();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        resize();
    }

    private void resize() {
        View view = getView();
        if (view == null) return;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) return;
        layoutParams.topMargin = mIntTopMargin;
        view.setLayoutParams(layoutParams);
    }

    public void setIntTopMargin(int intTopMargin) {
        mIntTopMargin = intTopMargin;
        resize();
    }

    /**
     * Example: ("Fillet", 40) shows "Fillet 40%" and fills 40 of the bar's 100.
     */
    public void updateprogress(String msg, int percent) {
        mTextViewMessage.setText((msg + " " + percent + "%").trim());
        mProgressBar.setProgress(percent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (ModelBuilderProgressListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface ModelBuilderProgressListener {
        void modelBuilderProgressCancel();
    }
}
