/*
 * Progress panel shown while a model is uploaded. The host shows it on the first progress value,
 * passes every value to updateprogress, which sets the bar and the "uploading" text, and hides it
 * when the upload finishes.
 */
package com.velvotia.handpaintcad.Upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;

public class WorkProgressFragment extends HandPaintCADBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView mTextViewMessage;
    private ProgressBar mProgressBar;

    public WorkProgressFragment() {
        // Required empty public constructor
    }

    public static WorkProgressFragment newInstance(String param1, String param2) {
        WorkProgressFragment fragment = new WorkProgressFragment();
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
        View view = inflater.inflate(R.layout.fragment_work_progress, container, false);
        mTextViewMessage = view.findViewById(R.id.textViewWorkProgressMessage);
        mProgressBar = view.findViewById(R.id.progressBarWorkProgress);
        return view;
    }

    /**
     * Example: 40 shows "Uploading 40%" and fills 40 of the bar's 100.
     */
    public void updateprogress(int progress) {
        mTextViewMessage.setText(getString(R.string.strWorkProgressFragmentUploading) + " " + progress + "%");
        mProgressBar.setProgress(progress);
    }
}
