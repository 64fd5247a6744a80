/*
 * Shows the about page: a version line plus pairs of text and icon views, each pair forming one
 * tappable row. Every tap goes to the hosting activity through
 * CADAppAboutFragmentInteractionListener, which onAttach takes from the context. For link rows the
 * text shown in the row is the value passed, so the layout text decides where a tap leads. The
 * version text is set in onCreateView, and updateversion adds a newer version name after it later.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CADAPPAboutFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 关于手绘建模APP的
 */
public class CADAPPAboutFragment extends HandPaintCADCommonFragment {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Filled in onCreateView and null before it; a text view and the image view with the matching
     * name make up one row.
     */
    private TextView mTextViewVersion;
    private TextView mTextViewYoutube;
    private TextView mTextViewbilibili;
    private TextView mTextViewQQ;
    private TextView mTextViewNoteBilibili;
    private TextView mTextViewTerm;
    private TextView mTextViewPrivacy;
    private ImageView mImageViewYoutube;
    private ImageView mImageViewbilibili;
    private ImageView mImageViewQQ;
    private ImageView mImageViewNoteBilibili;
    private ImageView mImageViewTerm;
    private ImageView mImageViewPrivacy;


    /**
     * Host activity callback, held from onAttach until onDetach.
     */
    private CADAppAboutFragmentInteractionListener mCADAppAboutFragmentInteractionListener;

    public CADAPPAboutFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the argument bundle, which onCreate reads back after recreation.
     */
    public static CADAPPAboutFragment newInstance(String param1, String param2) {
        CADAPPAboutFragment fragment = new CADAPPAboutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor, and both
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_c_a_d_a_p_p_about, container, false);

        mTextViewVersion = view.findViewById(R.id.textViewCADAPPAboutVersion);
        mTextViewYoutube = view.findViewById(R.id.textViewCADAPPAboutYoutube);
        mTextViewbilibili = view.findViewById(R.id.textViewCADAPPAboutBilibili);
        mTextViewQQ = view.findViewById(R.id.textViewCADAPPAboutQQ);
        mTextViewNoteBilibili = view.findViewById(R.id.textViewCADAPPNoteBilibili);
        mTextViewTerm = view.findViewById(R.id.textViewCADAPPAboutpTerms);
        mTextViewPrivacy = view.findViewById(R.id.textViewCADAPPAboutpPrivacy);
        mImageViewYoutube = view.findViewById(R.id.imageViewCADAPPAboutYoutube);
        mImageViewbilibili = view.findViewById(R.id.imageViewCADAPPAboutBilibili);
        mImageViewQQ = view.findViewById(R.id.imageViewCADAPPAboutQQ);
        mImageViewNoteBilibili = view.findViewById(R.id.imageViewCADAPPNoteBilibili);
        mImageViewTerm = view.findViewById(R.id.imageViewCADAPPAboutpTerms);
        mImageViewPrivacy = view.findViewById(R.id.imageViewCADAPPAboutpPrivacy);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the version line asks the host to run an update, passing no data.
                if (mTextViewVersion == v) {
                    mCADAppAboutFragmentInteractionListener.onAppAboutFragmentUpdate();
                } else if (mTextViewYoutube == v || mImageViewYoutube == v) {
                    mCADAppAboutFragmentInteractionListener.onAppAboutFragmentOpenLink(mTextViewYoutube.getText().toString());
                } else if (mTextViewbilibili == v || mImageViewbilibili == v) {
                    mCADAppAboutFragmentInteractionListener.onAppAboutFragmentOpenLink(mTextViewbilibili.getText().toString());
                } else if (mTextViewQQ == v || mImageViewQQ == v) {
                    // The mTextViewQQ row uses onAppAboutFragmentOpenQQ instead of the generic
                    // link callback and passes its text as the group id.
                    mCADAppAboutFragmentInteractionListener.onAppAboutFragmentOpenQQ(mTextViewQQ.getText().toString());
                } else if (mTextViewNoteBilibili == v || mImageViewNoteBilibili == v) {
                    mCADAppAboutFragmentInteractionListener.onAppAboutFragmentOpenLink(mTextViewNoteBilibili.getText().toString());
                } else if (mTextViewPrivacy == v || mImageViewPrivacy == v) {
                    mCADAppAboutFragmentInteractionListener.onAppAboutFragmentOpenLink(mTextViewPrivacy.getText().toString());
                } else if (mTextViewTerm == v || mImageViewTerm == v) {
                    mCADAppAboutFragmentInteractionListener.onAppAboutFragmentOpenLink(mTextViewTerm.getText().toString());
                }
            }
        };

        // All thirteen clickable views; a new row needs both of its views here and a branch above,
        // or its taps do nothing.
        View[] views = {mTextViewVersion,
                mTextViewYoutube, mTextViewbilibili, mTextViewQQ,
                mTextViewNoteBilibili, mTextViewPrivacy, mTextViewTerm,
                mImageViewYoutube, mImageViewbilibili, mImageViewQQ,
                mImageViewNoteBilibili, mImageViewPrivacy, mImageViewTerm};

        // A view id missing from the layout leaves a null entry, and the call here then throws
        // NullPointerException.
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(onClickListener);
        }

        // The fixed version string shown at first, which updateversion later uses as the left
        // side.
        mTextViewVersion.setText("1.0.8");

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCADAppAboutFragmentInteractionListener = (CADAppAboutFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCADAppAboutFragmentInteractionListener = null;
    }

    /**
     * Adds the new name after the current text; for example, "A" with versionName "B" becomes
     * "A->B", and a second call with "C" gives "A->B->C". The fields are only set by onCreateView,
     * so this must be called after it.
     */
    public void updateversion(String versionName) {
        String s = String.format("%s->%s", mTextViewVersion.getText().toString(), versionName);
        mTextViewVersion.setText(s);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface CADAppAboutFragmentInteractionListener {
        void onAppAboutFragmentNewVersion();
        void onAppAboutFragmentCopy(String s);
        void onAppAboutFragmentUpdate();
        void onAppAboutFragmentOpenQQ(String groupid);
        void onAppAboutFragmentOpenLink(String link);
    }
}
