/*
 * Shows a dialog that asks for a file name and hands that name to the hosting activity.
 * newInstance stores the starting name and a heading flag in the arguments, and onCreate copies
 * them into fields. onCreateView fills the text box with the name and, when the flag is true,
 * swaps the heading for the save-as string. One click listener serves both buttons: Cancel
 * dismisses, and OK sends a non-empty name to HandPaintSaveListener. The host must implement that
 * interface, because onAttach casts the context to it, and onStart sets the dialog's width.
 */
package com.velvotia.handpaintcad.UI;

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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link HandPaintSaveFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HandPaintSaveFragment extends DialogFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag for the OK-button trace messages in onCreateView's click listener.
     */
    private static final String TAG = "重命名文件";

    /**
     * Name shown in the text box when the view is built. It is null if the fragment was created
     * without arguments.
     */
    private String mParam1;
    /**
     * When true, onCreateView replaces the heading text with strHandPaintSaveFragmentSaveAs.
     * Otherwise the layout's own heading stays.
     */
    private boolean mParam2;
    /**
     * Host activity, set in onAttach and cleared in onDestroy. OK clicks call it directly, so it
     * must be set while the view is live.
     */
    private HandPaintSaveListener mHandPaintSaveListener;
    private EditText mEditTextName;
    private Button mButtonCancel;
    private Button mButtonOK;

    public HandPaintSaveFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HandPaintSaveFragment.
     */
    public static HandPaintSaveFragment newInstance(String param1, boolean param2) {
        // Values go through the arguments Bundle, not constructor fields, because the framework
        // recreates fragments with the empty constructor and restores only the arguments.
        HandPaintSaveFragment fragment = new HandPaintSaveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_handpaint_save, container, false);
        // The three views are kept in fields so the shared click listener can tell the buttons
        // apart by reference.
        mEditTextName = (EditText) view.findViewById(R.id.editTextHandPaintSaveName);
        mButtonOK = (Button) view.findViewById(R.id.buttonHandPaintSaveOk);
        mButtonCancel = (Button) view.findViewById(R.id.buttonHandPaintSaveCancel);
        if (mParam2){
            TextView textViewHead = (TextView) view.findViewById(R.id.textViewHandPaintSaveExport);
            textViewHead.setText(R.string.strHandPaintSaveFragmentSaveAs);
        }
        String name = mParam1;
        mEditTextName.setText(name);
        final TextWatcher editTextNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        mEditTextName.addTextChangedListener(editTextNameTextWatcher);
        final View.OnClickListener mOnClickLister = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Views are matched by identity against the stored buttons. A click from any other
                // view does nothing.
                if (view == mButtonCancel){
                    dismiss();
                } else if (view == mButtonOK){
                    Log.i(TAG, "重命名 1");
                    // Only the empty string is rejected, so a name of spaces such as "  " is still
                    // passed on unchanged.
                    String name = mEditTextName.getEditableText().toString();
                    if (!name.isEmpty()) {
                        Log.i(TAG, "重命名 4");
                        // The dialog does not dismiss itself after a successful OK. Any closing
                        // has to happen outside this listener.
                        mHandPaintSaveListener.handPaintSave(name);
                        Log.i(TAG, "重命名 5");
                    }
                }
            }
        };
        mButtonCancel.setOnClickListener(mOnClickLister);
        mButtonOK.setOnClickListener(mOnClickLister);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view != null) {
            // getView() is non-null only after onCreateView, and by onStart its layout params
            // exist. The cast assumes the parent gave FrameLayout params, otherwise a
            // ClassCastException is thrown.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (lp != null) {
                // Width is the result of Util.calcLayoutValue for 336 and this fragment. Height
                // keeps whatever the layout set.
                lp.width = Util.calcLayoutValue(336, this);
                view.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity does not implement
        // HandPaintSaveListener.
        mHandPaintSaveListener = (HandPaintSaveListener) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandPaintSaveListener = null;
    }

    /**
     * Implemented by the host activity, which receives the entered name when OK is pressed with a
     * non-empty text box.
     */
    public interface HandPaintSaveListener {
        void handPaintSave(String newName);
    }
}
