/*
 * Lets the user edit a text-solid model's properties: its string, font, size and height.
 * updateproperty fills the widgets from a CADModelSolidTxt and records the tag. After that, any
 * keystroke, seek-bar change or font update runs edittext. edittext reads every widget, lets
 * getbasemodel add the base-class fields, serializes the result to JSON with Gson and hands it
 * with the stored tag to mListener. Tapping the font row only passes the current font name to the
 * listener, and a font name arrives back here through updatefont.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.CADModel.CADModelEditor;
import com.velvotia.handpaintcad.Base.CADModel.CADModelSolidTxt;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class ModelEditorDTxtFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private EditText mEditTextTxt;
    private TextView mTextViewFont;
    private ImageView mImageViewFont;
    private CADInputSeekBar mSeekBarSize;
    private CADInputSeekBar mSeekBarHeight;

    /**
     * Holds the last model passed to updateproperty, and only the font-click handler reads it.
     * Edits never replace it, so it keeps that model's font even after updatefont has changed the
     * label.
     */
    private CADModelSolidTxt mCADModelSolidTxt;

    /**
     * Kept in a field so updateproperty can detach and reattach this exact instance around its own
     * setText call.
     */
    private TextWatcher mTextWatcher;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorDTxtFragment.
     */
    public static ModelEditorDTxtFragment newInstance(String param1, String param2) {
        ModelEditorDTxtFragment fragment = new ModelEditorDTxtFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so any setup data has
     * to come from the arguments bundle.
     */
    public ModelEditorDTxtFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_model_editor_d_txt,container,false);

        mEditTextTxt = (EditText)view.findViewById(R.id.editTextModelEditorDTxt);
        mTextViewFont = (TextView)view.findViewById(R.id.textViewModelEditorDTxtFontValue);
        mImageViewFont = (ImageView)view.findViewById(R.id.imageViewModelEditorDTxtFontValueSelect);

        mSeekBarHeight = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorDTxtHeight);
        mSeekBarSize = (CADInputSeekBar)view.findViewById(R.id.seekBarModelEditorDTxtSize);

        // Only the change callback rebuilds the model, and OK and cancel do nothing here. The same
        // instance also goes to preinitial below.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {
            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
                edittext();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {
            }
        };

        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit to the text, so each keystroke sends a complete new model
                // to the listener.
                edittext();
            }
        };

        View.OnClickListener onClickListenerFont = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null until updateproperty has stored a model, so in that case
                // onModelEditorObjectSelectFontType receives null.
                String fontname = null;
                if(null != mCADModelSolidTxt){
                    fontname = mTextViewFont.getText().toString();
                }
                mListener.onModelEditorObjectSelectFontType(fontname);
            }
        };

        // The font label and its icon share one handler, so tapping either has the same effect.
        mTextViewFont.setOnClickListener(onClickListenerFont);
        mImageViewFont.setOnClickListener(onClickListenerFont);

        mSeekBarHeight.setListener(cadInputSeekBarListener);
        mSeekBarSize.setListener(cadInputSeekBarListener);

        LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.linearlayoutmodelproperty);
        // Hands the property container and this fragment's seek-bar listener to the base-class
        // preinitial.
        preinitial(linearlayout,cadInputSeekBarListener);

        return view;
    }

    @Override
    public void updateproperty(Object object, int intTag) {
        CADModelSolidTxt cadModelSolidTxt = (CADModelSolidTxt)object;

        // Without detaching the watcher first, setText would fire afterTextChanged and send the
        // model being loaded straight back as an edit.
        mEditTextTxt.removeTextChangedListener(mTextWatcher);
        mEditTextTxt.setText(cadModelSolidTxt.mStringTxt);
        mEditTextTxt.addTextChangedListener(mTextWatcher);

        mTextViewFont.setText(cadModelSolidTxt.mStringFont);
        mSeekBarSize.initialValue(cadModelSolidTxt.mFloatSize);
        mSeekBarHeight.initialValue(cadModelSolidTxt.mFloatHeight);

        mCADModelSolidTxt = cadModelSolidTxt;
        mIntTag = intTag;

        initialbasemodel(cadModelSolidTxt);
    }

    /**
     * Builds the model from widget state alone, never from mCADModelSolidTxt, and takes the font
     * from the label text. That is why updatefont must set the label before calling here. Each
     * call creates a new CADModelSolidTxt, fills it, lets getbasemodel add the base-class fields,
     * then wraps its Gson JSON in a CADModelEditor of type MODEL_TYPE_SOLID_TXT.
     */
    private void edittext(){
        float size = mSeekBarSize.getFloatValue();
        float height = mSeekBarHeight.getFloatValue();
        String fontname = mTextViewFont.getText().toString();
        String text = mEditTextTxt.getText().toString();

        CADModelSolidTxt cadModelSolidTxt = new CADModelSolidTxt();
        cadModelSolidTxt.mFloatHeight = height;
        cadModelSolidTxt.mFloatSize = size;
        cadModelSolidTxt.mStringFont = fontname;
        cadModelSolidTxt.mStringTxt = text;

        getbasemodel(cadModelSolidTxt);

        Gson stringgson = new Gson();
        String string = stringgson.toJson(cadModelSolidTxt);

        CADModelEditor newmodel = new CADModelEditor();
        newmodel.mModelType = ModelType.MODEL_TYPE_SOLID_TXT;
        newmodel.mStringParameter = string;

        // The tag recorded by updateproperty goes out unchanged with every edit.
        mListener.onModelEditorObjectEdit(mIntTag,newmodel);
    }

    /**
     * Sets the font label and at once sends a rebuilt model that carries the new name.
     */
    public void updatefont(String value){
        mTextViewFont.setText(value);
        edittext();
    }
}
