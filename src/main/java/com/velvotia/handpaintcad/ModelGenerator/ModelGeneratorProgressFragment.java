/*
 * Progress panel of the model generator, centred over the preview while a gear or bolt is being
 * generated. The host shows it for values below 100, passes every value to updateprogress, which
 * sets the bar and the message text, and hides it at 100.
 */
package com.velvotia.handpaintcad.ModelGenerator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;

public class ModelGeneratorProgressFragment extends HandPaintCADBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView mTextViewMessage;
    private ProgressBar mProgressBar;

    public ModelGeneratorProgressFragment() {
        // Required empty public constructor
    }

    public static ModelGeneratorProgressFragment newInstance(String param1, String param2) {
        ModelGeneratorProgressFragment fragment = new ModelGeneratorProgressFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_generator_progress, container, false);
        mTextViewMessage = view.findViewById(R.id.textViewModelGeneratorProgressMessage);
        mProgressBar = view.findViewById(R.id.progressBarModelGeneratorProgress);
        return view;
    }

    /**
     * Example: ("", 40) shows "40%" and fills 40 of the bar's 100.
     */
    public void updateprogress(String msg, int percent) {
        mTextViewMessage.setText((msg + " " + percent + "%").trim());
        mProgressBar.setProgress(percent);
    }
}
