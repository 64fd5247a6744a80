/*
 * Panel shown when the scene itself, rather than one of its objects, is selected. It carries no
 * editable values and reports nothing back; the host only shows and hides it and, like the other
 * right-hand editors, passes it the toolbar size through updatesize, which RightEditorBaseFragment
 * turns into the panel's place on the start edge.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.handpaintcad.BaseUI.RightEditorBaseFragment;
import com.velvotia.handpaintcad.R;

public class ModelEditorSceneFragment extends RightEditorBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public ModelEditorSceneFragment() {
        // Required empty public constructor
    }

    public static ModelEditorSceneFragment newInstance(String param1, String param2) {
        ModelEditorSceneFragment fragment = new ModelEditorSceneFragment();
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
        return inflater.inflate(R.layout.fragment_model_editor_scene, container, false);
    }
}
