/*
 * Dialog that asks for the name under which the engineering drawing is exported. newInstance
 * stores the suggested name, which fills the text box. OK sends a non-empty name to the host
 * through EngineeringDrawingExportListener; the host closes the dialog and joins the name to its
 * export folder. Cancel only closes the dialog. The host must implement the listener, because
 * onAttach casts the context to it.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;

public class EngineeringDrawingExportFragment extends HandPaintCommonDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Suggested file name shown in the text box.
     */
    private String mParam1;
    private String mParam2;

    private EditText mEditTextName;
    private Button mButtonOk;
    private Button mButtonCancel;

    private EngineeringDrawingExportListener mEngineeringDrawingExportListener;

    public EngineeringDrawingExportFragment() {
        // Required empty public constructor
    }

    public static EngineeringDrawingExportFragment newInstance(String param1, String param2) {
        EngineeringDrawingExportFragment fragment = new EngineeringDrawingExportFragment();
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
        View view = inflater.inflate(R.layout.fragment_engineering_drawing_export, container, false);
        mEditTextName = view.findViewById(R.id.editTextEngineeringDrawingExportName);
        mButtonOk = view.findViewById(R.id.buttonEngineeringDrawingExportOk);
        mButtonCancel = view.findViewById(R.id.buttonEngineeringDrawingExportCancel);
        mEditTextName.setText(mParam1);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mButtonCancel) {
                    dismiss();
                } else if (v == mButtonOk) {
                    String name = mEditTextName.getText().toString();
                    if (!name.isEmpty()) {
                        mEngineeringDrawingExportListener.engineeringDrawingExport(name);
                    }
                }
            }
        };
        mButtonOk.setOnClickListener(onClickListener);
        mButtonCancel.setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mEngineeringDrawingExportListener = (EngineeringDrawingExportListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mEngineeringDrawingExportListener = null;
    }

    public interface EngineeringDrawingExportListener {
        void engineeringDrawingExport(String outputPath);
    }
}
