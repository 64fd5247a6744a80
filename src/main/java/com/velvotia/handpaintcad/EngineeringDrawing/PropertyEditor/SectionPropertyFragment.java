/*
 * Edits a section item, which is a location in X/Y/Z, a scale, a text tag and one of four
 * directions, all kept as JSON in the inherited drawing item entity. initialProperty fills the
 * controls from that JSON and only then attaches the tag watcher. After that, any seek-bar change,
 * tag edit or user-pressed direction button runs updateProperty, which rebuilds the whole section
 * from the controls, writes it back as JSON and passes the entity to the inherited listener.
 * Controls are bound in onCreateView, which must run before either method.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.EngineeringDrawingItemEntitySection;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class SectionPropertyFragment extends EngineeringDrawingPropertyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RadioGroup mRadioGroupDir;
    private EditText mEditTextMark;
    private CADInputSeekBar mCADInputSeekBarScale;
    private CADInputSeekBar mCADInputSeekBarPosX;
    private CADInputSeekBar mCADInputSeekBarPosY;
    private CADInputSeekBar mCADInputSeekBarPosZ;
    private ImageView mImageViewOk;
    private ImageView mImageViewCancel;

    public SectionPropertyFragment() {
    }

    public static SectionPropertyFragment newInstance(String param1, String param2) {
        SectionPropertyFragment fragment = new SectionPropertyFragment();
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
        View view = inflater.inflate(R.layout.fragment_section_property, container, false);

        mRadioGroupDir = view.findViewById(R.id.radioGroupSectionDirection);
        mCADInputSeekBarScale = view.findViewById(R.id.cadInputSeekBarSectionPropertyScale);
        mEditTextMark = view.findViewById(R.id.editTextTextSectionPropertyMark);
        mImageViewOk = view.findViewById(R.id.imageViewSectionOk);
        mImageViewCancel = view.findViewById(R.id.imageViewSectionCancel);

        mCADInputSeekBarPosX = view.findViewById(R.id.cadInputSeekBarSectionPropertyPosX);
        mCADInputSeekBarPosY = view.findViewById(R.id.cadInputSeekBarSectionPropertyPosY);
        mCADInputSeekBarPosZ = view.findViewById(R.id.cadInputSeekBarSectionPropertyPosZ);

        // The four seek bars share this listener. Any value change rebuilds the whole section, so
        // the source bar is never checked. The Cancel and OK callbacks do nothing.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar viewInput, float changedValue) {
                updateProperty();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar view, float undoValue) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar view, float resumeValue) {

            }
        };

        mCADInputSeekBarScale.setListener(cadInputSeekBarListener);
        mCADInputSeekBarPosX.setListener(cadInputSeekBarListener);
        mCADInputSeekBarPosY.setListener(cadInputSeekBarListener);
        mCADInputSeekBarPosZ.setListener(cadInputSeekBarListener);

        // OK and Cancel run this same handler, which only calls dismiss(). Every edit has already
        // been sent through updateProperty, so the handler itself does no committing or restoring.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };

        mImageViewCancel.setOnClickListener(onClickListener);
        mImageViewOk.setOnClickListener(onClickListener);

        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // isPressed is true only while the user is touching the button. The programmatic
                // check() calls in initialProperty therefore change the selection without running
                // updateProperty, so the value just loaded is not written straight back.
                RadioButton radioButton = radioGroup.findViewById(i);
                if(radioButton.isPressed()){
                    updateProperty();
                }
            }
        };

        mRadioGroupDir.setOnCheckedChangeListener(onCheckedChangeListener);
        return view;
    }

    public void updateProperty() {
        // The new entity is filled from the controls alone, so any field of the stored section not
        // set below takes the entity's default rather than its previous value.
        EngineeringDrawingItemEntitySection entityItem = new EngineeringDrawingItemEntitySection();
        entityItem.m_pntSectionLocationX = mCADInputSeekBarPosX.getFloatValue();
        entityItem.m_pntSectionLocationY = mCADInputSeekBarPosY.getFloatValue();
        entityItem.m_pntSectionLocationZ = mCADInputSeekBarPosZ.getFloatValue();
        entityItem.m_scale = mCADInputSeekBarScale.getFloatValue();
        entityItem.m_tag = mEditTextMark.getText().toString();

        // Direction codes are Top 0, Bottom 1, Left 2 and Right 3. With no button checked,
        // mIntSectionDir keeps the value a new entity starts with.
        int checkID = mRadioGroupDir.getCheckedRadioButtonId();
        if (checkID == R.id.radioButtonSectionDirectionTop) {
            entityItem.mIntSectionDir = 0;
        } else if (checkID == R.id.radioButtonSectionDirectionBottom) {
            entityItem.mIntSectionDir = 1;
        } else if (checkID == R.id.radioButtonSectionDirectionLeft) {
            entityItem.mIntSectionDir = 2;
        } else if (checkID == R.id.radioButtonSectionDirectionRight) {
            entityItem.mIntSectionDir = 3;
        }

        // The JSON is stored on the entity before the listener gets it, so the listener sees the
        // new properties.
        m_engineeringDrawingItemEntity.m_itemProp = new Gson().toJson(entityItem);
        mListener.updateProperty(m_engineeringDrawingItemEntity);
    }

    @Override
    protected void initialProperty() {
        Gson gson = new Gson();
        EngineeringDrawingItemEntitySection entityItem = gson.fromJson(m_engineeringDrawingItemEntity.m_itemProp, EngineeringDrawingItemEntitySection.class);
        mCADInputSeekBarScale.initialValue(entityItem.m_scale);
        mCADInputSeekBarPosX.initialValue(entityItem.m_pntSectionLocationX);
        mCADInputSeekBarPosY.initialValue(entityItem.m_pntSectionLocationY);
        mCADInputSeekBarPosZ.initialValue(entityItem.m_pntSectionLocationZ);
        // setText runs before the watcher below is attached, so loading the tag does not call
        // updateProperty.
        mEditTextMark.setText(entityItem.m_tag);

        // Only afterTextChanged acts: each edit of the tag rebuilds and saves the whole section,
        // including the current seek-bar and direction values.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateProperty();
            }
        };

        mEditTextMark.addTextChangedListener(textWatcher);

        // Codes 0 to 2 select Top, Bottom and Left, and any other value falls through to Right.
        // Each check() here fires the radio listener, but its isPressed test stops it from saving.
        if (entityItem.mIntSectionDir == 0) {
            mRadioGroupDir.check(R.id.radioButtonSectionDirectionTop);
        } else if (entityItem.mIntSectionDir == 1) {
            mRadioGroupDir.check(R.id.radioButtonSectionDirectionBottom);
        } else if (entityItem.mIntSectionDir == 2) {
            mRadioGroupDir.check(R.id.radioButtonSectionDirectionLeft);
        } else {
            mRadioGroupDir.check(R.id.radioButtonSectionDirectionRight);
        }
    }
}
