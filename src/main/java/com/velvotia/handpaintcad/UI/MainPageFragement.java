/*
 * Shows the main menu as a dialog fragment. It inflates fourteen tappable views, sends each tap to
 * one callback on the host activity and then closes itself. The host must implement
 * OnMainPageFragmentInteractionListener. onAttach stores the host as mListener, and onCreateView
 * runs after attach, so it can both wire the taps and ask the host for the login state that fills
 * in the user name and icon. onStart sets the dialog window width once the window exists. onDetach
 * clears the listener so no callback reaches a detached host.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotia.handpaintcad.Base.LoginInfo;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

public class MainPageFragement extends HandPaintCommonDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView mTextViewName;
    private ImageView mImageViewUser;
    private ImageView mImageViewOpenWeb;
    private ImageView mImageViewQA;
    private TextView mImageViewChangeLanguage;
    private TextView mLinearLayoutNew;
    private TextView mLinearLayoutSetting;
    private TextView mLinearLayoutSaveAs;
    private TextView mLinearLayoutViewShare;
    private TextView mLinearLayoutFileManager;
    private TextView mLinearLayoutOpen;
    private TextView mLinearLayoutSaveImage;
    private TextView mLinearLayoutUpload;

    private TextView mLinearLayoutUploadSel;
    /**
     * Host activity captured in onAttach. It is null before attach and after onDetach, so
     * onCreateView and every click branch depend on the fragment being attached.
     */
    private OnMainPageFragmentInteractionListener mListener;

    public MainPageFragement() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainPageFragement.
     */
    public static MainPageFragement newInstance(String param1, String param2) {
        // The strings travel in a Bundle so they survive the framework recreating the fragment
        // through the empty constructor; onCreate reads them back.
        MainPageFragement fragment = new MainPageFragement();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the plain constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_page_fragement, container, false);


        // Every id must exist in fragment_main_page_fragement, or the setOnClickListener calls
        // below throw a NullPointerException on the missing view.
        mImageViewUser = view.findViewById(R.id.imageViewMainPageUser);
        mTextViewName = view.findViewById(R.id.textViewMainPageName);
        mImageViewOpenWeb = view.findViewById(R.id.imageViewMainPageCAD);
        mImageViewQA = view.findViewById(R.id.imageButtonMainPageQA);
        mImageViewChangeLanguage = view.findViewById(R.id.imageButtonMainPageChangeLanguage);
        mLinearLayoutNew = view.findViewById(R.id.imageButtonMainPageNew);
        mLinearLayoutSetting = view.findViewById(R.id.imageButtonMainPageSetting);
        mLinearLayoutSaveAs = view.findViewById(R.id.imageButtonMainPageSaveAs);
        mLinearLayoutViewShare = view.findViewById(R.id.imageButtonMainPageShare);
        mLinearLayoutFileManager = view.findViewById(R.id.imageButtonMainPageFileManager);
        mLinearLayoutOpen = view.findViewById(R.id.imageButtonMainPageOpen);
        mLinearLayoutSaveImage = view.findViewById(R.id.imageButtonMainPageSaveImage);
        mLinearLayoutUpload = view.findViewById(R.id.imageButtonMainPageUploadAll);
        mLinearLayoutUploadSel = view.findViewById(R.id.imageButtonMainPageUploadSel);


        // One shared listener finds the tapped view by reference comparison against the stored
        // fields. A new button therefore needs a field, a branch here and a registration below.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, tapping the view found as imageButtonMainPageUploadSel matches
                // mLinearLayoutUploadSel and calls onEditToolFragmentUploadsel on the host.
                if (view == mLinearLayoutNew) {
                    mListener.onMainPageNew();
                } else if (view == mLinearLayoutSetting) {
                    mListener.onMainPageSetting();
                } else if (view == mLinearLayoutSaveAs) {
                    mListener.onMainPageSaveAs();
                } else if (view == mLinearLayoutViewShare) {
                    mListener.onMainPageShare();
                } else if (view == mLinearLayoutFileManager) {
                    mListener.onMainPageFileManager();
                } else if (view == mLinearLayoutUploadSel) {
                    mListener.onEditToolFragmentUploadsel();
                } else if (view == mLinearLayoutOpen) {
                    mListener.onEditToolFragmentOpen();
                } else if (view == mLinearLayoutSaveImage) {
                    mListener.onEditToolFragmentSaveImage();
                } else if (view == mLinearLayoutUpload) {
                    mListener.onEditToolFragmentUploadall();
                } else if (view == mImageViewUser) {
                    mListener.onMainPageUserLogo();
                } else if (view == mTextViewName) {
                    mListener.onMainPageUserName();
                } else if (view == mImageViewOpenWeb) {
                    mListener.onMainPageOpenCADNetAIWeb();
                } else if (view == mImageViewQA) {
                    mListener.onMainPageQA();
                } else if (view == mImageViewChangeLanguage) {
                    mListener.onMainPageChangeLanguage();
                }


                // This runs after whichever branch matched, and also when none did, so every tap
                // closes the dialog.
                dismiss();
            }
        };


        // All fourteen fields go to the same listener; a view left out here never reaches the
        // branches above.
        mImageViewUser.setOnClickListener(onClickListener);
        mTextViewName.setOnClickListener(onClickListener);
        mLinearLayoutNew.setOnClickListener(onClickListener);
        mLinearLayoutSetting.setOnClickListener(onClickListener);
        mLinearLayoutSaveAs.setOnClickListener(onClickListener);
        mLinearLayoutViewShare.setOnClickListener(onClickListener);
        mLinearLayoutFileManager.setOnClickListener(onClickListener);
        mLinearLayoutOpen.setOnClickListener(onClickListener);
        mLinearLayoutSaveImage.setOnClickListener(onClickListener);
        mLinearLayoutUpload.setOnClickListener(onClickListener);
        mLinearLayoutUploadSel.setOnClickListener(onClickListener);
        mImageViewOpenWeb.setOnClickListener(onClickListener);
        mImageViewQA.setOnClickListener(onClickListener);
        mImageViewChangeLanguage.setOnClickListener(onClickListener);


        // The host is asked for the login once per view creation. The result is used without a
        // null check, so checkLoginStatus must return an object.
        LoginInfo loginInfo = mListener.checkLoginStatus();
        // A valid login shows the stored e-mail and the personal icon. Otherwise the name slot
        // shows the register prompt and the unknown-user icon, and tapping either one still goes
        // to the host.
        if (loginInfo.checkisvalid()) {
            mTextViewName.setText(loginInfo.mStringEmail);
            mImageViewUser.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mainpage_personal));
        } else {
            mTextViewName.setText(R.string.mainpageregister);
            mImageViewUser.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mainpage_unknownpersonal));
        }


        showGuideView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by onStart, but its window may still be null, which is why the
        // attributes are only touched inside the guard.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Only the width changes. Its value comes from Util.calcLayoutValue with 560 and this
            // fragment, and all other window attributes keep their current values.
            layoutParams.width = Util.calcLayoutValue(560, this);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException naming the context when the host does not
        // implement the callback interface, so later code can call mListener without casting.
        if (context instanceof OnMainPageFragmentInteractionListener) {
            mListener = (OnMainPageFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMainPageFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding the activity after it detaches.
        mListener = null;
    }

    public void showGuideView() {

    }

    /**
     * Callbacks the host activity supplies. checkLoginStatus is queried during view creation, and
     * the click handler fires the others, one per tap.
     */
    public interface OnMainPageFragmentInteractionListener {
        LoginInfo checkLoginStatus();

        void onMainPageNew();

        void onMainPageSetting();

        void onMainPageSaveAs();

        void onMainPageShare();

        void onMainPageFileManager();

        void onEditToolFragmentOpen();

        void onEditToolFragmentSaveImage();

        void onEditToolFragmentUploadall();

        void onEditToolFragmentUploadsel();

        void onMainPageUserGuide();

        void onMainPageUserName();

        void onMainPageUserLogo();

        void onMainPageOpenCADNetAIWeb();

        void onMainPageQA();

        void onMainPageChangeLanguage();
    }
}
