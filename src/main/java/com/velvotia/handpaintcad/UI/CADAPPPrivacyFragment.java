/*
 * Shows a modal dialog with the privacy policy, read from a bundled text asset, and asks the user
 * to accept or decline it. The text is read line by line and shown as HTML. The dialog closes only
 * through its two buttons, which report the choice and the remember checkbox to the host through
 * CADAPPPrivacyFragmentListener and then dismiss it. The host, taken from the context in onAttach,
 * also supplies the window size that onStart applies.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.FileUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A simple {@link Fragment} subclass.
 */
public class CADAPPPrivacyFragment extends HandPaintCommonDialogFragment {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host callback, held from onAttach until onDetach; both onStart and the buttons use it.
     */
    private CADAPPPrivacyFragmentListener mCADAPPPrivacyFragmentListener;

    public CADAPPPrivacyFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the argument bundle, which onCreate reads back after recreation.
     */
    public static CADAPPPrivacyFragment newInstance(String param1, String param2) {
        CADAPPPrivacyFragment fragment = new CADAPPPrivacyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the empty constructor is used, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_c_a_d_a_p_p_privacy, container, false);

        // Starts empty, so a failed read shows a blank text view rather than failing.
        String string = "";
        InputStream inputStream = null;
        try {
            // Reads the asset one line at a time and adds a newline after each; Html.fromHtml
            // treats newlines as spaces, so visible line breaks must come from tags in the asset.
            inputStream = getResources().getAssets().open("手绘建模APP隐私政策.txt");
            // InputStreamReader without a charset uses the platform default, which is UTF-8 on
            // Android, so the asset is expected to be stored that way.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
            string = stringBuilder.toString();

        } catch (IOException e) {
            // The dialog still opens after a read error, with whatever text was collected.
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(inputStream);
        }

        TextView textView = view.findViewById(R.id.textViewCADAppPrivacyInfo);
        textView.setText(Html.fromHtml(string));

        // getDialog() is used inside onCreateView, which relies on DialogFragment having created
        // the dialog already, as it does when shown as a dialog.
        getDialog().setCanceledOnTouchOutside(false);
        // 屏蔽返回键，必须点击按钮关闭
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Swallows the back key on both the down and up events; any other key returns
                // false and is handled as usual.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }else {
                    return false;
                }

            }
        });

        final Button buttonCancel = view.findViewById(R.id.buttonAPPPrivacyCancel);
        final Button buttonOk = view.findViewById(R.id.buttonAPPPrivacyOk);
        final CheckBox checkBoxAgree = view.findViewById(R.id.checkBoxAPPPrivacyRember);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel reports agree=false and OK reports agree=true, and both pass the checkbox
                // state as rember; the host is told before dismiss runs.
                if (v == buttonCancel) {
                    mCADAPPPrivacyFragmentListener.appPrivacy(false, checkBoxAgree.isChecked());
                    dismiss();
                } else if (v == buttonOk) {
                    mCADAPPPrivacyFragmentListener.appPrivacy(true, checkBoxAgree.isChecked());
                    dismiss();
                }
            }
        };

        checkBoxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (buttonView.isPressed()) {

                }
            }
        });

        buttonCancel.setOnClickListener(onClickListener);
        buttonOk.setOnClickListener(onClickListener);

        // The box starts checked, so a user who never touches it reports rember=true.
        checkBoxAgree.setChecked(true);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCADAPPPrivacyFragmentListener = (CADAPPPrivacyFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCADAPPPrivacyFragmentListener = null;
    }
    /**
     * Size is set here because the dialog window exists by onStart, and the layout params applied
     * earlier would be replaced when it is shown.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The host's array is read as width at index 0 and height at index 1, so it must
                // hold at least two values.
                int[] size = mCADAPPPrivacyFragmentListener.getWindowSize();
                layoutParams.width = size[0];
                layoutParams.height = size[1];
                window.setAttributes(layoutParams);
            }
        }
    }

    public interface  CADAPPPrivacyFragmentListener {
        int[] getWindowSize();
        void appPrivacy(boolean agree, boolean rember);
    }
}
