/*
 * Edits the text of an editable template field (for example a title-block entry) in a property
 * dialog. initialProperty decodes the item's JSON into an EngineeringDrawingItemEntityTemplateEditable
 * and puts its text into the edit field. Every change of the text runs updateProperty, which
 * re-encodes the text into m_itemProp and pushes the item to mListener, so OK and Cancel only
 * close the dialog.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

/**
 * 可编辑模板条目属性编辑器
 */
public class TemplateEditablePropertyFragment extends EngineeringDrawingPropertyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private EditText mEditTextText;
    private Button mButtonOk;
    private Button mButtonCancel;

    public TemplateEditablePropertyFragment() {
        // Required empty public constructor
    }

    public static TemplateEditablePropertyFragment newInstance(String param1, String param2) {
        TemplateEditablePropertyFragment fragment = new TemplateEditablePropertyFragment();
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
        View view = inflater.inflate(R.layout.fragment_template_editable_property, container, false);
        mEditTextText = view.findViewById(R.id.editTextTemplateEditablePropertyText);
        mButtonOk = view.findViewById(R.id.buttonTemplateEditablePropertyOk);
        mButtonCancel = view.findViewById(R.id.buttonTemplateEditablePropertyCancel);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mButtonOk.setOnClickListener(onClickListener);
        mButtonCancel.setOnClickListener(onClickListener);
        return view;
    }

    public void updateProperty() {
        EngineeringDrawingItemEntityTemplateEditable itemProp = new EngineeringDrawingItemEntityTemplateEditable();
        itemProp.m_text = mEditTextText.getText().toString();
        m_engineeringDrawingItemEntity.m_itemProp = new Gson().toJson(itemProp);
        mListener.updateProperty(m_engineeringDrawingItemEntity);
    }

    /**
     * The text is set before the watcher is added, so loading it sends nothing back.
     */
    @Override
    protected void initialProperty() {
        EngineeringDrawingItemEntityTemplateEditable itemProp = new Gson().fromJson(m_engineeringDrawingItemEntity.m_itemProp, EngineeringDrawingItemEntityTemplateEditable.class);
        mEditTextText.setText(itemProp.m_text);
        mEditTextText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateProperty();
            }
        });
    }
}
