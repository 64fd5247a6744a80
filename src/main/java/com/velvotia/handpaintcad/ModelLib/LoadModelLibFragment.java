/*
 * Progress panel of the model library, centred over the preview while a library model is loaded.
 * The host shows it for values below 100 and passes each of them to updateprogress, which sets
 * the bar and the "loading" text; at 100 the host hides it.
 */
package com.velvotia.handpaintcad.ModelLib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;

public class LoadModelLibFragment extends HandPaintCADBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView mTextViewMessage;
    private ProgressBar mProgressBar;

    public LoadModelLibFragment() {
        // Required empty public constructor
    }

    public static LoadModelLibFragment newInstance(String param1, String param2) {
        LoadModelLibFragment fragment = new LoadModelLibFragment();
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
        View view = inflater.inflate(R.layout.fragment_load_model_lib, container, false);
        mTextViewMessage = view.findViewById(R.id.textViewLoadModelLibMessage);
        mProgressBar = view.findViewById(R.id.progressBarLoadModelLib);
        return view;
    }

    /**
     * Example: 40 shows "Loading model 40%" and fills 40 of the bar's 100.
     */
    public void updateprogress(int progress) {
        mTextViewMessage.setText(getString(R.string.strLoadModelLibFragmentLoading) + " " + progress + "%");
        mProgressBar.setProgress(progress);
    }
}
