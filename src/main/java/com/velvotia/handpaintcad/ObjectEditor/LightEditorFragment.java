/*
 * Right-hand editor panel for one scene light. The activity loads a light into it with
 * updateproperty, and every user change is written back into that LightObject and sent to the
 * activity as JSON. updateproperty fills the controls from the object and shows or hides them
 * according to the light type. Each seek-bar change, name edit, apply toggle or picked colour then
 * runs editproperty. That method copies all control values into the shared LightObject, wraps it
 * in a CADModelEditor whose model type matches the light type, and hands the serialized string to
 * onLightEditorFragmentEditLight. Copy, delete, visibility and lock go through their own listener
 * calls, keyed by the SceneLight id.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.RightEditorBaseFragment;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LightEditorFragment extends RightEditorBaseFragment {

    /**
     * Bundle keys for the two string arguments of newInstance, which onCreate reads into mParam1
     * and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "灯光编辑器";

    private String mParam1;
    private String mParam2;
    private EditText editTextName;
    private ImageView imageViewApply;
    private ImageView imageViewView;
    private ImageView imageViewLock;
    private Button buttonColor;
    private CADLightEditorFragmentInteractionListener mListener;
    /**
     * The light being edited. It is the very object passed to updateproperty, so editproperty and
     * the visibility and lock toggles change the caller's instance directly.
     */
    private LightObject mLightObject;
    /**
     * Only its mIntID is used, as the light's id in every listener call; updateproperty must set
     * it before any button or control is used.
     */
    private SceneModels.SceneLight mSceneLight;
    /**
     * Created in onCreateView but attached to the name field only by updateproperty, so name edits
     * send nothing until a light has been loaded.
     */
    private TextWatcher textWatcher;
    private ImageView imageViewCopy;
    private ImageView imageViewDelete;
    /**
     * Read-only label that shows the light type's localized name.
     */
    private TextView  mEditTextType;
    /**
     * Position controls; the three Target fields below are bound to the direction views in the
     * layout and feed mFloatDirX, mFloatDirY and mFloatDirZ.
     */
    private CADInputSeekBar mEditTextPosX;
    private CADInputSeekBar mEditTextPosY;
    private CADInputSeekBar mEditTextPosZ;
    private CADInputSeekBar mEditTextTargetX;
    private CADInputSeekBar mEditTextTargetY;
    private CADInputSeekBar mEditTextTargetZ;

    private CADInputSeekBar  seekBarIntensity;
    private CADInputSeekBar  seekBarConcentration;
    private CADInputSeekBar  seekBarViewAngle;
    private CADInputSeekBar  seekBarLinearAttenuation;
    private CADInputSeekBar  seekBarConstAttenuation;
    private CADInputSeekBar  seekBarSmoothness;

    public LightEditorFragment() {
    }

    @SuppressWarnings("unused")
    public static LightEditorFragment newInstance(String param1, String param2) {
        LightEditorFragment fragment = new LightEditorFragment();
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
        View view = inflater.inflate(R.layout.fragment_light_editor, container, false);
        imageViewCopy = (ImageView) view.findViewById(R.id.imageViewLightEditorCopy);
        imageViewDelete = (ImageView) view.findViewById(R.id.imageViewLightEditorDelete);
        editTextName = (EditText) view.findViewById(R.id.editTextLightEditorName);
        mEditTextType = (TextView)view.findViewById(R.id.textViewLightEditorTypeValue);
        buttonColor = (Button) view.findViewById(R.id.buttonLightEditorColor);
        seekBarIntensity = (CADInputSeekBar)view.findViewById(R.id.seekBarLightEditorIntensity);
        mEditTextPosX = (CADInputSeekBar)view.findViewById(R.id.seekbarLightEditorPositionX);
        mEditTextPosY = (CADInputSeekBar)view.findViewById(R.id.seekbarLightEditorPositionY);
        mEditTextPosZ = (CADInputSeekBar)view.findViewById(R.id.seekbarLightEditorPositionZ);
        mEditTextTargetX = (CADInputSeekBar)view.findViewById(R.id.seekbarLightEditorDirectionX);
        mEditTextTargetY = (CADInputSeekBar)view.findViewById(R.id.seekbarLightEditorDirectionY);
        mEditTextTargetZ = (CADInputSeekBar)view.findViewById(R.id.seekbarLightEditorDirectionZ);
        seekBarViewAngle = (CADInputSeekBar)view.findViewById(R.id.seekBarLightEditorAngle);
        seekBarConcentration = (CADInputSeekBar)view.findViewById(R.id.seekBarLightEditorConcentration);
        seekBarConstAttenuation = (CADInputSeekBar)view.findViewById(R.id.seekBarLightEditorConstAttenuation);
        seekBarLinearAttenuation = (CADInputSeekBar)view.findViewById(R.id.seekBarLightEditorLinearAttenuation);
        seekBarSmoothness = (CADInputSeekBar)view.findViewById(R.id.seekBarLightEditorSmooth);


        imageViewApply = (ImageView) view.findViewById(R.id.imageViewLightEditorApply);
        imageViewView = (ImageView) view.findViewById(R.id.imageViewLightLightEditorView);
        imageViewLock = (ImageView) view.findViewById(R.id.imageViewLightLightEditorLock);

        // One listener serves all six clickable views and chooses the action by comparing the
        // clicked view's identity with each stored field.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == imageViewCopy)
                {
                    // Copy and delete send only the light id and change nothing in this fragment.
                    mListener.onLightEditorFragmentCopy(mSceneLight.mIntID);
                }else
                if (view == imageViewDelete)
                {
                    mListener.onLightEditorFragmentDelete(mSceneLight.mIntID);

                }
                else
                if (view == imageViewApply) {
                    // The apply icon's selected state is the source of mBooleanActived, so it is
                    // flipped first and then read back by editproperty.
                    imageViewApply.setSelected(!imageViewApply.isSelected());
                    editproperty();
                }  else if (view == imageViewView && mLightObject != null) {
                    // Visibility and lock flip both the icon and the object's flag, then report
                    // both flags together. They bypass editproperty, so no JSON is sent for these
                    // toggles.
                    imageViewView.setSelected(!imageViewView.isSelected());
                    mLightObject.mBooleanVisible = !mLightObject.mBooleanVisible;
                    mListener.onLightEditorFragmentViewLock(mSceneLight.mIntID, mLightObject.mBooleanVisible, mLightObject.mBooleanLock);
                } else if (view == imageViewLock && mLightObject != null) {
                    imageViewLock.setSelected(!imageViewLock.isSelected());
                    mLightObject.mBooleanLock = !mLightObject.mBooleanLock;
                    mListener.onLightEditorFragmentViewLock(mSceneLight.mIntID, mLightObject.mBooleanVisible, mLightObject.mBooleanLock);
                } else if (view == buttonColor && mLightObject != null) {
                    // Sends the current colour as the starting value; the chosen colour must come
                    // back through updateselectcolor.
                    mListener.onLightEditorFragmentSelectColor(mLightObject.mIntColor, SelectColorType.SELECT_COLOR_TYPE_LIGHT);
                }
            }
        };
        imageViewCopy.setOnClickListener(onClickListener);
        imageViewDelete.setOnClickListener(onClickListener);
        imageViewApply.setOnClickListener(onClickListener);
        imageViewView.setOnClickListener(onClickListener);
        imageViewLock.setOnClickListener(onClickListener);
        buttonColor.setOnClickListener(onClickListener);

        // Only the change callback sends edits; the cancel and OK callbacks are left empty.
        CADInputSeekBarListener inputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value) {
                editproperty();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {

            }
        };
        seekBarIntensity.setListener(inputSeekBarListener);
        seekBarViewAngle.setListener(inputSeekBarListener);
        seekBarConcentration.setListener(inputSeekBarListener);
        seekBarConstAttenuation.setListener(inputSeekBarListener);
        seekBarLinearAttenuation.setListener(inputSeekBarListener);
        seekBarSmoothness.setListener(inputSeekBarListener);

        // Position and direction bars share the same listener, so moving any one coordinate sends
        // the whole light, every coordinate included.
        mEditTextPosX.setListener(inputSeekBarListener);
        mEditTextPosY.setListener(inputSeekBarListener);
        mEditTextPosZ.setListener(inputSeekBarListener);
        mEditTextTargetX.setListener(inputSeekBarListener);
        mEditTextTargetY.setListener(inputSeekBarListener);
        mEditTextTargetZ.setListener(inputSeekBarListener);


        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editproperty();
            }
        };

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException when the host does not implement
        // CADLightEditorFragmentInteractionListener.
        mListener = (CADLightEditorFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    //修改灯光
    public void updateproperty(SceneModels.SceneLight sceneLight, LightObject lightObject) {
        // Must run after onCreateView, because it writes straight into the views. A null
        // lightObject still replaces both stored references but leaves the controls showing the
        // previous light.
        mLightObject = lightObject;
        mSceneLight = sceneLight;

        if (mLightObject != null) {
            imageViewApply.setSelected(lightObject.mBooleanActived);
            imageViewView.setSelected(mLightObject.mBooleanVisible);
            imageViewLock.setSelected(mLightObject.mBooleanLock);
            buttonColor.setBackgroundColor(mLightObject.mIntColor);

            seekBarIntensity.initialValue(mLightObject.mFloatIntensity);
            seekBarViewAngle.initialValue(mLightObject.mFloatAngle);
            seekBarConcentration.initialValue(mLightObject.mFloatConcentration);
            seekBarLinearAttenuation.initialValue(mLightObject.mFloatLinearAttenuation);
            seekBarConstAttenuation.initialValue(mLightObject.mFloatConstAttenuation);
            seekBarSmoothness.initialValue(mLightObject.mFloatSmooth);

            // The watcher is removed around setText so that loading the name does not fire
            // afterTextChanged and send an edit; adding it back here is also what first enables
            // name editing.
            editTextName.removeTextChangedListener(textWatcher);
            editTextName.setText(mLightObject.mStringname);
            editTextName.addTextChangedListener(textWatcher);

            mEditTextPosX.initialValue(mLightObject.mFloatPosX);
            mEditTextPosY.initialValue(mLightObject.mFloatPosY);
            mEditTextPosZ.initialValue(mLightObject.mFloatPosZ);
            mEditTextTargetX.initialValue(mLightObject.mFloatDirX);
            mEditTextTargetY.initialValue(mLightObject.mFloatDirY);
            mEditTextTargetZ.initialValue(mLightObject.mFloatDirZ);
            // The label is picked by ordinal, so entry index must equal mLightType.ordinal():
            // ordinal 0 shows prompt91, 1 shows prompt93, 2 shows prompt94 and 3 shows prompt92. A
            // type with an ordinal above 3 would throw IndexOutOfBoundsException.
            List<String> stringList = new ArrayList<>();
            stringList.add(getString(R.string.prompt91));
            stringList.add(getString(R.string.prompt93));
            stringList.add(getString(R.string.prompt94));
            stringList.add(getString(R.string.prompt92));
            mEditTextType.setText(stringList.get(mLightObject.mLightType.ordinal()));
            // Shows only the controls that apply to each type. The ambient and directional cases
            // leave the position bars as they are, while spot and positional set them visible.
            switch (mLightObject.mLightType) {
                case LIGHT_TYPE_AMBIENT:
                    mEditTextTargetX.setVisibility(View.GONE);
                    mEditTextTargetY.setVisibility(View.GONE);
                    mEditTextTargetZ.setVisibility(View.GONE);

                    seekBarConcentration.setVisibility(View.GONE);
                    seekBarLinearAttenuation.setVisibility(View.GONE);
                    seekBarConstAttenuation.setVisibility(View.GONE);
                    seekBarSmoothness.setVisibility(View.GONE);
                    seekBarViewAngle.setVisibility(View.GONE);
                    break;
                case LIGHT_TYPE_DIRECTIONAL:
                    mEditTextTargetX.setVisibility(View.VISIBLE);
                    mEditTextTargetY.setVisibility(View.VISIBLE);
                    mEditTextTargetZ.setVisibility(View.VISIBLE);

                    seekBarConcentration.setVisibility(View.GONE);
                    seekBarLinearAttenuation.setVisibility(View.GONE);
                    seekBarConstAttenuation.setVisibility(View.GONE);
                    seekBarSmoothness.setVisibility(View.VISIBLE);
                    seekBarViewAngle.setVisibility(View.GONE);
                    break;
                case LIGHT_TYPE_SPOT:
                    mEditTextTargetX.setVisibility(View.VISIBLE);
                    mEditTextTargetY.setVisibility(View.VISIBLE);
                    mEditTextTargetZ.setVisibility(View.VISIBLE);
                    mEditTextPosX.setVisibility(View.VISIBLE);
                    mEditTextPosY.setVisibility(View.VISIBLE);
                    mEditTextPosZ.setVisibility(View.VISIBLE);

                    seekBarConcentration.setVisibility(View.VISIBLE);
                    seekBarLinearAttenuation.setVisibility(View.VISIBLE);
                    seekBarConstAttenuation.setVisibility(View.VISIBLE);
                    seekBarSmoothness.setVisibility(View.VISIBLE);
                    seekBarViewAngle.setVisibility(View.VISIBLE);
                    break;
                case LIGHT_TYPE_POSITIONAL:
                    mEditTextTargetX.setVisibility(View.GONE);
                    mEditTextTargetY.setVisibility(View.GONE);
                    mEditTextTargetZ.setVisibility(View.GONE);
                    mEditTextPosX.setVisibility(View.VISIBLE);
                    mEditTextPosY.setVisibility(View.VISIBLE);
                    mEditTextPosZ.setVisibility(View.VISIBLE);

                    seekBarConcentration.setVisibility(View.GONE);
                    seekBarLinearAttenuation.setVisibility(View.VISIBLE);
                    seekBarConstAttenuation.setVisibility(View.VISIBLE);
                    seekBarSmoothness.setVisibility(View.VISIBLE);
                    seekBarViewAngle.setVisibility(View.GONE);
                    break;
            }

        }
    }



    private void editproperty()
    {
        // Does nothing until updateproperty has supplied a light. Otherwise every control is
        // copied into mLightObject, which replaces any field value changed elsewhere since the
        // light was loaded.
        if(mLightObject!=null)
        {
            mLightObject.mBooleanActived = imageViewApply.isSelected();
            // Hidden controls are still read, so a field not shown for the current type is sent
            // with whatever value its bar last held, for example the angle of an ambient light.
            mLightObject.mFloatAngle = seekBarViewAngle.getFloatValue();
            mLightObject.mFloatIntensity = seekBarIntensity.getFloatValue();
            mLightObject.mFloatConcentration = seekBarConcentration.getFloatValue();
            mLightObject.mFloatLinearAttenuation = seekBarLinearAttenuation.getFloatValue();
            mLightObject.mFloatConstAttenuation = seekBarConstAttenuation.getFloatValue();
            mLightObject.mFloatSmooth = seekBarSmoothness.getFloatValue();
            mLightObject.mFloatPosX =  mEditTextPosX.getFloatValue();
            mLightObject.mFloatPosY =  mEditTextPosY.getFloatValue();
            mLightObject.mFloatPosZ =  mEditTextPosZ.getFloatValue();
            mLightObject.mFloatDirX =  mEditTextTargetX.getFloatValue();
            mLightObject.mFloatDirY =  mEditTextTargetY.getFloatValue();
            mLightObject.mFloatDirZ =  mEditTextTargetZ.getFloatValue();

            mLightObject.mStringname = editTextName.getEditableText().toString();
            // Two-level JSON: the light is serialized into mStringParameter, then the editor
            // object holding that string is serialized again, so the light's JSON appears as an
            // escaped string inside the outer JSON.
            Gson gson = new Gson();
            CADModel.CADModelEditor cadModelEditor = new CADModel.CADModelEditor();
            // Maps each of the four light types to its model type; a type not listed leaves
            // mModelType unset by this switch.
            switch (mLightObject.mLightType) {
                case LIGHT_TYPE_AMBIENT:
                    cadModelEditor.mModelType = ModelType.MODEL_TYPE_UTIL_LIGHTAMBIENT;
                    break;
                case LIGHT_TYPE_DIRECTIONAL:
                    cadModelEditor.mModelType = ModelType.MODEL_TYPE_UTIL_LIGHTDIRECTION;
                    break;
                case LIGHT_TYPE_SPOT:
                    cadModelEditor.mModelType = ModelType.MODEL_TYPE_UTIL_LIGHTSPOT;
                    break;
                case LIGHT_TYPE_POSITIONAL:
                    cadModelEditor.mModelType = ModelType.MODEL_TYPE_UTIL_LIGHTPOSITION;
                    break;
            }
            cadModelEditor.mStringParameter = gson.toJson(mLightObject);
            String s = gson.toJson(cadModelEditor);
            // mSceneLight must be non-null here; its id tells the activity which light the string
            // belongs to.
            mListener.onLightEditorFragmentEditLight(mSceneLight.mIntID, s);
        }
    }

    /**
     * Receives the colour picked after onLightEditorFragmentSelectColor. It paints the button,
     * stores the colour on the light and sends the whole light again; it does nothing when no
     * light is loaded.
     */
    public void updateselectcolor(int intcolor)
    {

        Log.i(TAG,"更改颜色编辑器灯光颜色 1");
        if (mLightObject != null) {
            Log.i(TAG,"更改颜色编辑器灯光颜色 2");
            buttonColor.setBackgroundColor(intcolor);
            mLightObject.mIntColor = intcolor;
            editproperty();

            Log.i(TAG,"更改颜色编辑器灯光颜色 3");
        }

    }


    /**
     * Callbacks the host activity must implement; every light is identified by the SceneLight's
     * mIntID.
     */
    public interface CADLightEditorFragmentInteractionListener {
        void onLightEditorFragmentSelectColor(int intcolor, SelectColorType selectColorType);
        /**
         * Both flags arrive on every toggle, so the handler need not keep track of the one that
         * did not change.
         */
        void onLightEditorFragmentViewLock(int lightID, boolean isvisible, boolean islock);
        /**
         * strproperty is the JSON of a CADModelEditor whose mStringParameter holds the JSON of the
         * LightObject.
         */
        void onLightEditorFragmentEditLight(int objectID, String strproperty);
        void onLightEditorFragmentCopy(int id);
        void onLightEditorFragmentDelete(int id);
    }
}
