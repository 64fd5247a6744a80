/*
 * Shows a dialog with Chinese and English radio buttons for the language stored under the key
 * "Language" in the private "CADConfig" shared preferences. onCreateView checks the button that
 * matches the stored value. Cancel closes the dialog without saving, and OK saves the checked
 * choice, closes the dialog and shows a toast saying a restart is needed. This class only stores
 * the choice; nothing here changes the running app's language.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;

/**
 * Dialog for choosing the application language.
 * Use the {@link ChangeLanguageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChangeLanguageFragment extends HandPaintCommonDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public ChangeLanguageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ChangeLanguageFragment.
     */
    public static ChangeLanguageFragment newInstance(String param1, String param2) {
        ChangeLanguageFragment fragment = new ChangeLanguageFragment();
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
        View view=inflater.inflate(R.layout.fragment_change_language, container, false);

        // Both buttons are final so the anonymous listener below can compare the clicked view
        // against them.
        final Button buttonOk=(Button)view.findViewById(R.id.buttonChangeLanguageOk);
        final Button buttonCancel=(Button)view.findViewById(R.id.buttonChangeLanguageCancel);

        final RadioButton radioButtonChinese=(RadioButton)view.findViewById(R.id.radioButtonChinese);
        final RadioButton radioButtonEnglish=(RadioButton)view.findViewById(R.id.radioButtonEnglish);

        SharedPreferences pref_cad_config=getContext().getSharedPreferences("CADConfig", Context.MODE_PRIVATE);
        // A missing key reads as "Chinese". Any stored value other than exactly "Chinese" checks
        // the English button.
        String language=pref_cad_config.getString("Language","Chinese");
        if(language.equals("Chinese")) {
            radioButtonChinese.setChecked(true);
        }else {
            radioButtonEnglish.setChecked(true);
        }

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view==radioButtonChinese||view==radioButtonEnglish) {

                }else if(view==buttonCancel) {
                    dismiss();
                }else if(view==buttonOk) {
                    // The saved value is one of the two strings compared against at the top of
                    // this method, so the next opening of the dialog checks the same button.
                    String language;
                    String message;
                    // The hint is shown in the language that is still active until restart
                    if(radioButtonChinese.isChecked()) {
                        language="Chinese";
                        message="rerun the app to apply the Chinese Language";
                    }else {
                        language="English";
                        message="重启后英文语言生效";
                    }
                    // apply writes to disk in the background without blocking the click handler.
                    // Later reads in this process see the new value at once.
                    getContext().getSharedPreferences("CADConfig", Context.MODE_PRIVATE).edit().putString("Language",language).apply();
                    dismiss();
                    Toast.makeText(getContext(),message, Toast.LENGTH_SHORT).show();
                }
            }
        };

        // The listener is attached only to OK and Cancel. The radio buttons toggle on their own,
        // and their state is read only when OK is tapped.
        buttonOk.setOnClickListener(onClickListener);
        buttonCancel.setOnClickListener(onClickListener);

        return view;
    }
}
