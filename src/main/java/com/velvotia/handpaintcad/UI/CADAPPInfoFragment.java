/*
 * The app information dialog that the home page's settings entry opens (tag "配置对话框"). It
 * hosts CADAPPAboutFragment, built with the same two arguments, in its own child fragment manager,
 * and passes a newer version name on to it through updateversion.
 */
package com.velvotia.handpaintcad.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;

public class CADAPPInfoFragment extends HandPaintCommonDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private CADAPPAboutFragment mCADAPPAboutFragment;

    public CADAPPInfoFragment() {
        // Required empty public constructor
    }

    public static CADAPPInfoFragment newInstance(String param1, String param2) {
        CADAPPInfoFragment fragment = new CADAPPInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cadapp_info, container, false);
        mCADAPPAboutFragment = (CADAPPAboutFragment) getChildFragmentManager().findFragmentById(R.id.frameLayoutCADAPPInfo);
        if (mCADAPPAboutFragment == null) {
            mCADAPPAboutFragment = CADAPPAboutFragment.newInstance(getArguments().getString(ARG_PARAM1), getArguments().getString(ARG_PARAM2));
            getChildFragmentManager().beginTransaction().add(R.id.frameLayoutCADAPPInfo, mCADAPPAboutFragment).commit();
        }
        return view;
    }

    public void updateversion(String versionName) {
        mCADAPPAboutFragment.updateversion(versionName);
    }
}
