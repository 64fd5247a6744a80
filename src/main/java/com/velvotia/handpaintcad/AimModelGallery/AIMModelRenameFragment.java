/*
 * Shows a dialog that lets the user edit a model's path and reports the change to the hosting
 * context. newInstance stores the path as param1. onCreateView puts the file name, without directory
 * or extension, into the edit box and wires OK and Cancel to one click listener. OK passes the old
 * and new paths to the host's
 * rename and then dismisses; Cancel only dismisses. The host must implement
 * AIMModelGalleryRenameListener, since onAttach casts the context to it.
 */
package com.velvotia.handpaintcad.AimModelGallery;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

public class AIMModelRenameFragment extends DialogFragment {
    private final static String TAG = "重命名文件";
    private final static String ARG_PARAM1 = "param1";
    private final static String ARG_PARAM2 = "param2";

    /**
     * mParam1 holds the model's current path and is read without a null check in onCreateView, so
     * newInstance must receive a non-null path.
     */
    private String mParam1;
    private String mParam2;

    private EditText mEditTextName;

    private Button mButtonOK;
    private Button mButtonCancel;
    private String mStringOldName;
    private AIMModelGalleryRenameListener mAIMModelGalleryRenameListener;

    public AIMModelRenameFragment() {
        // Required empty public constructor
    }

    public static AIMModelRenameFragment newInstance(String param1, String param2) {
        AIMModelRenameFragment fragment = new AIMModelRenameFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_aimmodelgallery_rename, container, false);
        mEditTextName = view.findViewById(R.id.editTextAIMModelGalleryRename);
        mButtonOK = view.findViewById(R.id.buttonAIMModelGalleryRenameOk);
        mButtonCancel = view.findViewById(R.id.buttonAIMModelGalleryRenameCancel);

        int start = mParam1.lastIndexOf("/") + 1;
        int end = mParam1.lastIndexOf(".") >= start ? mParam1.lastIndexOf(".") : mParam1.length();
        // The old name is the file name without directory or extension, so the user edits only
        // that part.
        mStringOldName = mParam1.substring(start, end);

        mEditTextName.setText(mStringOldName);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        mEditTextName.addTextChangedListener(textWatcher);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mButtonCancel) {
                    dismiss();
                } else if (view == mButtonOK) {

                    Log.i(TAG, "重命名 1");
                    String newName = mEditTextName.getEditableText().toString();
                    // An unchanged or empty entry does nothing and leaves the dialog open.
                    if (!mStringOldName.equals(newName)) {
                        Log.i(TAG, "重命名 3");
                        if (!newName.isEmpty()) {
                            Log.i(TAG, "重命名 4");
                            // The directory and extension are kept around the new name. For
                            // example, "/m/a.obj" with the name edited to "b" gives newPath
                            // "/m/b.obj".
                            String newPath = mParam1.substring(0, start) + newName + mParam1.substring(end);
                            //修改本地
                            mAIMModelGalleryRenameListener.rename(mParam1, newPath);

                            // The callback runs before dismissal, while the listener is still set;
                            // it is cleared only in onDestroy.
                            dismiss();
                            Log.i(TAG, "重命名 5");
                        }
                    }
                }
            }
        };

        mButtonCancel.setOnClickListener(onClickListener);
        mButtonOK.setOnClickListener(onClickListener);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is set here, once the view sits in its parent and has layout params. The cast
        // assumes the parent supplies FrameLayout params, and the width comes from
        // Util.calcLayoutValue applied to 336.
        View view = getView();

        if (view != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = Util.calcLayoutValue(336, this);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement
        // AIMModelGalleryRenameListener.
        mAIMModelGalleryRenameListener = (AIMModelGalleryRenameListener) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the fragment keeps no reference to the host after it is destroyed.
        mAIMModelGalleryRenameListener = null;
    }

    /**
     * Implemented by the host; rename receives the original path first and the edited path second.
     */
    public interface AIMModelGalleryRenameListener {
        void rename(String oldPath, String newPath);
    }
}
