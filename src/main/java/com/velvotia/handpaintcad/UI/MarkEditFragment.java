/*
 * Edits one mark in a side panel. A text mark shows an editable label, and any other type shows an
 * image that can be tapped to choose a new file. updatemodelinfo loads the mark and its id and
 * must run after onCreateView, because it touches the inflated views and getView().
 * setSelectImagePath and the OK tap then change that same MarkInfo object in place. The OK tap
 * hands the id and the mark back to the host, which must implement MarkEditFragmentListener.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.MarkInfo;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.BaseUI.GlideApp;
import com.velvotia.handpaintcad.BaseUI.RightCommonFragment;
import com.velvotia.handpaintcad.R;

public class MarkEditFragment extends RightCommonFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private LinearLayout mLinearLayoutMarkTxt;
    private LinearLayout mLinearLayoutMarkImage;
    private EditText mEditTextLabel;
    private ImageView mImageViewImage;
    private ImageView mImageViewOk;
    /**
     * Set only by updatemodelinfo. The OK handler and setSelectImagePath dereference it, so
     * calling either before a mark is loaded throws a NullPointerException.
     */
    private MarkInfo mMarkInfo;
    private int mIntMarkID;
    private MarkEditFragmentListener mMarkEditFragmentListener;

    public MarkEditFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MarkEditFragment.
     */
    public static MarkEditFragment newInstance(String param1, String param2) {
        MarkEditFragment fragment = new MarkEditFragment();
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
        View view = inflater.inflate(R.layout.fragment_mark_edit, container, false);
        mLinearLayoutMarkTxt = view.findViewById(R.id.linearLayoutMarkLabel);
        mLinearLayoutMarkImage = view.findViewById(R.id.linearLayoutMarkImage);
        mEditTextLabel = view.findViewById(R.id.editTextTextPersonName);
        mImageViewImage = view.findViewById(R.id.imageViewMarkImage);
        mImageViewOk = view.findViewById(R.id.imageViewMarkOk);

        View.OnClickListener menuOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An image tap asks the host for a file. It is tagged
                // SELECT_FILE_TYPE_EDITMARK_SELECTIMAGE so the host can tell this request apart
                // from other selections.
                if (v == mImageViewImage) {
                    mMarkEditFragmentListener.selectpath(SelectFileType.SELECT_FILE_TYPE_EDITMARK_SELECTIMAGE);
                } else if (v == mImageViewOk) {
                    // The label is copied from the edit box for text marks only, before the host
                    // receives the mark together with the id stored by updatemodelinfo.
                    if (mMarkInfo.mIntMarkType == 0) {
                        mMarkInfo.mStringLabel = mEditTextLabel.getText().toString();
                    }
                    mMarkEditFragmentListener.onMarkEditFragmentSetMarkInfo(mIntMarkID, mMarkInfo);
                }
            }
        };


        mImageViewImage.setOnClickListener(menuOnClickListener);
        mImageViewOk.setOnClickListener(menuOnClickListener);

        {
            // The same click listener is set on the image again, and this fragment is added as its
            // long-click handler. That call compiles only because RightCommonFragment is a
            // View.OnLongClickListener.
            int[] ids =
                    {
                            R.id.imageViewMarkImage
                    };
            for (int id : ids) {
                ImageView imageView = ((ImageView) view.findViewById(id));
                imageView.setOnClickListener(menuOnClickListener);
                imageView.setLongClickable(true);
                imageView.setOnLongClickListener(this);
            }
        }

        return view;
    }

    public void updatemodelinfo(int intID, MarkInfo markInfo) {
        mIntMarkID = intID;
        mMarkInfo = markInfo;

        // Type 0 shows the text layout and hides the image layout. Any other value, for example 1,
        // shows the image layout and loads mStringImagePath into the preview with Glide.
        if (mMarkInfo.mIntMarkType == 0) {
            mLinearLayoutMarkTxt.setVisibility(View.VISIBLE);
            mLinearLayoutMarkImage.setVisibility(View.GONE);

            mEditTextLabel.setText(markInfo.mStringLabel);
        } else {
            mLinearLayoutMarkTxt.setVisibility(View.GONE);
            mLinearLayoutMarkImage.setVisibility(View.VISIBLE);

            GlideApp.with(getView()).load(markInfo.mStringImagePath).into(mImageViewImage);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is an unchecked cast, so a host that is not a MarkEditFragmentListener fails here
        // with a ClassCastException.
        mMarkEditFragmentListener = (MarkEditFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mMarkEditFragmentListener = null;
    }

    public void setSelectImagePath(String path) {
        // Writes into the shared MarkInfo, so the new path is already part of the object a later
        // OK tap sends back, and then redraws the preview.
        mMarkInfo.mStringImagePath = path;

        GlideApp.with(getView()).load(mMarkInfo.mStringImagePath).into(mImageViewImage);
    }


    public interface MarkEditFragmentListener {

        void selectpath(SelectFileType eSelectFileType);

        void onMarkEditFragmentSetMarkInfo(int intID,MarkInfo markinfo);
    }
}
