/*
 * Right-hand editor panel that shows one camera's settings and reports every change to the hosting
 * activity. updateproperty loads a CameraObject and its SceneCamera into the name field, the input
 * bars, the visibility and lock toggles and the projection radio group. It must run before any
 * control is touched, because every handler dereferences those two fields. After that, edits in
 * the bars, the name field or the radio group go through editcamera. editcamera clamps perspective
 * values, copies every control back into the shared CameraObject and sends it as nested JSON keyed
 * by the scene camera's id. Copy, delete, the visibility and lock toggles and the projection
 * switch use their own listener callbacks instead.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.RightEditorBaseFragment;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

/**
 * Editor panel for a scene camera.
 * Activities that contain this fragment must implement the
 * {@link CameraEditorFragment.CADCameraEditorFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link CameraEditorFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CameraEditorFragment extends RightEditorBaseFragment {
    /**
     * Argument keys: newInstance puts both values into the fragment's arguments Bundle, and
     * onCreate reads them back, so they survive the fragment being recreated.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "相机编辑器";

    private String mParam1;
    private String mParam2;

    /**
     * Kept in a field so updateproperty can detach it while it sets the name in code, then attach
     * it again.
     */
    private TextWatcher mTextWatcher;

    private ImageView mImageViewCopy;
    private ImageView mImageViewDelete;
    private EditText mEditTextName;
    private CADInputSeekBar mEditTextPosX;
    private CADInputSeekBar mEditTextPosY;
    private CADInputSeekBar mEditTextPosZ;
    private CADInputSeekBar mEditTextFocusX;
    private CADInputSeekBar mEditTextFocusY;
    private CADInputSeekBar mEditTextFocusZ;
    /**
     * Shows mFloatViewRatio. It is disabled in onCreateView, yet editcamera still copies its value
     * back into the object.
     */
    private CADInputSeekBar mSeekBarViewAngle;
    private CADInputSeekBar mSeekBarNear;
    private CADInputSeekBar mSeekBarFar;

    private ImageView mImageViewVisible;
    private ImageView mImageViewLock;

    private CADInputSeekBar mSeekBarScale;
    private CADInputSeekBar mSeekBarRotate;
    private CADInputSeekBar mCADInputSeekBarFOV;
    private RadioGroup mRadioGroupType;

    private CADCameraEditorFragmentInteractionListener mListener;

    /**
     * The camera being edited. The toggles and editcamera change this one instance in place, and
     * it is handed back to the listener.
     */
    private CameraObject mCameraObject;
    /**
     * Scene entry whose mIntID addresses every listener call. updateproperty sets it together with
     * mCameraObject.
     */
    private SceneModels.SceneCamera mSceneCamera;

    public CameraEditorFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CameraEditorFragment.
     */
    public static CameraEditorFragment newInstance(String param1, String param2) {
        CameraEditorFragment fragment = new CameraEditorFragment();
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
        View view = inflater.inflate(R.layout.fragment_camera_editor, container, false);
        // Views are bound only here, so updateproperty and all handlers assume onCreateView has
        // already run.
        mImageViewCopy = view.findViewById(R.id.imageViewCameraEditorCopy);
        mImageViewDelete = view.findViewById(R.id.imageViewCameraEditorDelete);
        mEditTextName = view.findViewById(R.id.editTextCameraEditorName);
        mEditTextPosX = view.findViewById(R.id.seekBarCameraEditorPositionX);
        mEditTextPosY = view.findViewById(R.id.seekBarCameraEditorPositionY);
        mEditTextPosZ = view.findViewById(R.id.seekBarCameraEditorPositionZ);
        mEditTextFocusX = view.findViewById(R.id.seekBarCameraEditorDirectionX);
        mEditTextFocusY = view.findViewById(R.id.seekBarCameraEditorDirectionY);
        mEditTextFocusZ = view.findViewById(R.id.seekBarCameraEditorDirectionZ);
        mSeekBarViewAngle = view.findViewById(R.id.seekBarCameraEditorRatio);
        mSeekBarNear = view.findViewById(R.id.seekBarCameraEditorNear);
        mSeekBarFar = view.findViewById(R.id.seekBarCameraEditorFar);
        mImageViewVisible = view.findViewById(R.id.imageViewCameraEditorView);
        mImageViewLock = view.findViewById(R.id.imageViewCameraEditorLock);
        mSeekBarScale = view.findViewById(R.id.seekBarCameraEditorScale);
        mSeekBarRotate = view.findViewById(R.id.seekBarCameraEditorRotate);
        mCADInputSeekBarFOV = view.findViewById(R.id.seekBarCameraEditorFOV);
        mRadioGroupType = view.findViewById(R.id.radioGroupCameraEditorType);


        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves four image buttons, which it tells apart by identity. Copy
                // and delete pass only the scene camera id.
                if (v == mImageViewCopy) {
                    mListener.onCameraEditorCopyCamera(mSceneCamera.mIntID);
                } else if (v == mImageViewDelete) {
                    mListener.onCameraEditorDeleteCamera(mSceneCamera.mIntID);
                } else if (v == mImageViewVisible) {
                    // Each toggle flips the view's selected state and the matching object field
                    // together. It then sends the whole CameraObject instance rather than the JSON
                    // form that editcamera builds.
                    mImageViewVisible.setSelected(!mImageViewVisible.isSelected());
                    mCameraObject.mBooleanVisible = !mCameraObject.mBooleanVisible;
                    mListener.onCameraEditorCameraEdit(mSceneCamera.mIntID, mCameraObject);
                } else if (v == mImageViewLock) {
                    mImageViewLock.setSelected(!mImageViewLock.isSelected());
                    mCameraObject.mBooleanLock = !mCameraObject.mBooleanLock;
                    mListener.onCameraEditorCameraEdit(mSceneCamera.mIntID, mCameraObject);
                }
            }
        };
        mImageViewCopy.setOnClickListener(clickListener);
        mImageViewDelete.setOnClickListener(clickListener);
        mImageViewVisible.setOnClickListener(clickListener);
        mImageViewLock.setOnClickListener(clickListener);

        mSeekBarViewAngle.setEnabled(false);

        // Only live value changes trigger an update; OK and Cancel do nothing. As a result, every
        // intermediate value while dragging sends a full edit.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float currentValue) {
                editcamera();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float currentValue) {
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float currentValue) {
            }
        };

        mSeekBarFar.setListener(cadInputSeekBarListener);
        mSeekBarNear.setListener(cadInputSeekBarListener);
        mSeekBarViewAngle.setListener(cadInputSeekBarListener);
        mSeekBarScale.setListener(cadInputSeekBarListener);
        mSeekBarRotate.setListener(cadInputSeekBarListener);
        mEditTextPosX.setListener(cadInputSeekBarListener);
        mEditTextPosY.setListener(cadInputSeekBarListener);
        mEditTextPosZ.setListener(cadInputSeekBarListener);
        mEditTextFocusX.setListener(cadInputSeekBarListener);
        mEditTextFocusY.setListener(cadInputSeekBarListener);
        mEditTextFocusZ.setListener(cadInputSeekBarListener);
        mCADInputSeekBarFOV.setListener(cadInputSeekBarListener);

        // Reports name edits after every change. The watcher is attached in updateproperty, not
        // here, so typing does nothing until a camera is loaded.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editcamera();
            }
        };

        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only react to user presses, not to programmatic check() calls
                if (group.findViewById(checkedId).isPressed()) {
                    // The source type is read from mCameraObject before editcamera overwrites
                    // mProjectionType from the radio group. Swapping these two calls would report
                    // the same type as both source and target. Example: the object holds 0 and the
                    // user taps perspective, so the call gets ORTHOGONAL and then PERSPECTIVE, and
                    // editcamera then stores 1.
                    mListener.onCameraEditorConvertCamera(
                            mSceneCamera,
                            mCameraObject,
                            mCameraObject.mProjectionType == 0 ? ProjectionType.PROJECTION_TYPE_ORTHOGONAL : ProjectionType.PROJECTION_TYPE_PERSPECTIVE,
                            checkedId == R.id.radioButtonCameraEditorTypeOrtho ? ProjectionType.PROJECTION_TYPE_ORTHOGONAL : ProjectionType.PROJECTION_TYPE_PERSPECTIVE
                    );
                    editcamera();
                }
            }
        });

        return view;
    }

    /**
     * Loads a camera into the controls. A null cameraObject leaves the previous camera and the
     * controls as they were, but the delete button is still refreshed from whichever camera is
     * held.
     */
    public void updateproperty(SceneModels.SceneCamera sceneCamera, CameraObject cameraObject){
        if (cameraObject!=null) {
            Log.i(TAG, "更新相机参数");
            mCameraObject = cameraObject;
            mSceneCamera = sceneCamera;
            // The watcher is detached so that setting the text here does not fire editcamera and
            // echo the loaded name back as an edit.
            mEditTextName.removeTextChangedListener(mTextWatcher);
            mEditTextName.setText(mCameraObject.mStringname);
            mEditTextName.addTextChangedListener(mTextWatcher);

            mEditTextFocusX.initialValue(mCameraObject.mFloatFocusX);
            mEditTextFocusY.initialValue(mCameraObject.mFloatFocusY);
            mEditTextFocusZ.initialValue(mCameraObject.mFloatFocusZ);

            mEditTextPosX.initialValue(mCameraObject.mFloatPosX);
            mEditTextPosY.initialValue(mCameraObject.mFloatPosY);
            mEditTextPosZ.initialValue(mCameraObject.mFloatPosZ);

            mSeekBarNear.initialValue(mCameraObject.mFloatNear);
            mSeekBarFar.initialValue(mCameraObject.mFloatFar);

            mSeekBarViewAngle.initialValue(mCameraObject.mFloatViewRatio);

            mSeekBarScale.initialValue(mCameraObject.mFloatScale);
            mSeekBarRotate.initialValue(mCameraObject.mFloatRotate);

            mImageViewVisible.setSelected(mCameraObject.mBooleanVisible);
            mImageViewLock.setSelected(mCameraObject.mBooleanLock);

            mCADInputSeekBarFOV.initialValue(mCameraObject.mFOVy);
            // A value of 0 selects orthographic and anything else selects perspective. The radio
            // listener ignores this check because the button is not pressed.
            if (cameraObject.mProjectionType == 0) {
                mRadioGroupType.check(R.id.radioButtonCameraEditorTypeOrtho);
            } else {
                mRadioGroupType.check(R.id.radioButtonCameraEditorTypePerspective);
            }
        }
        if (mCameraObject!=null) {
            // The active camera cannot be deleted from here, which matches the list, where swiping
            // is disabled for it.
            mImageViewDelete.setEnabled(!mCameraObject.mBooleanActived);
        }
    }

    /**
     * Sends the panel's current state as a full camera edit. It does nothing until updateproperty
     * has supplied a camera.
     */
    private void editcamera(){
        if (mCameraObject!=null){
            // Range checks run only in perspective mode. An orthographic camera keeps whatever
            // near, far and FOV values the bars hold.
            if (mRadioGroupType.getCheckedRadioButtonId()==R.id.radioButtonCameraEditorTypePerspective) {

                float far = mSeekBarFar.getFloatValue();
                // A far value below 0.1 is replaced by 3000, so 0 becomes 3000.
                if (far<0.1f){
                    far = 3000f;
                    mSeekBarFar.initialValue(far);
                }
                float near = mSeekBarNear.getFloatValue();
                if (near<0.1f) {
                    near = 0.1f;
                    mSeekBarNear.initialValue(near);
                }
                // When near reaches far, only the near bar is reset to 0.1, so near 500 with far
                // 200 gives near 0.1. The object fields below are read back from the bars, so
                // every correction reaches mCameraObject only through initialValue.
                if (near>=far) {
                    mSeekBarNear.initialValue(0.1f);
                }

                float fovY = mCADInputSeekBarFOV.getFloatValue();
                // FOV is held between 2 and 90, so 1 becomes 2 and 120 becomes 90.
                if (fovY < 2.0f) {
                    fovY = 2.0f;
                    mCADInputSeekBarFOV.initialValue(fovY);
                }
                if (fovY > 90f) {
                    mCADInputSeekBarFOV.initialValue(90f);
                }
            }

            // Every control is copied back, not just the one that changed, so the object always
            // matches the whole panel.
            mCameraObject.mStringname = mEditTextName.getText().toString();

            mCameraObject.mBooleanVisible = mImageViewVisible.isSelected();

            mCameraObject.mFloatFar = mSeekBarFar.getFloatValue();
            mCameraObject.mFloatNear = mSeekBarNear.getFloatValue();

            mCameraObject.mFloatPosX = mEditTextPosX.getFloatValue();
            mCameraObject.mFloatPosY = mEditTextPosY.getFloatValue();
            mCameraObject.mFloatPosZ = mEditTextPosZ.getFloatValue();

            mCameraObject.mFloatFocusX = mEditTextFocusX.getFloatValue();
            mCameraObject.mFloatFocusY = mEditTextFocusY.getFloatValue();
            mCameraObject.mFloatFocusZ = mEditTextFocusZ.getFloatValue();

            mCameraObject.mFloatViewRatio = mSeekBarViewAngle.getFloatValue();

            mCameraObject.mFloatScale = mSeekBarScale.getFloatValue();
            mCameraObject.mFloatRotate = mSeekBarRotate.getFloatValue();

            mCameraObject.mFOVy = mCADInputSeekBarFOV.getFloatValue();
            // This mapping is the reverse of the one in updateproperty: orthographic stores 0 and
            // the other button stores 1.
            mCameraObject.mProjectionType = mRadioGroupType.getCheckedRadioButtonId() == R.id.radioButtonCameraEditorTypeOrtho ? 0 : 1;

            // The camera is turned into JSON and stored as a string inside a CADModelEditor tagged
            // as a camera. That wrapper is then serialized again, so the listener gets JSON with
            // the camera JSON nested inside as an escaped string.
            Gson gson = new Gson();
            CADModel.CADModelEditor cadModelEditor = new CADModel.CADModelEditor();
            cadModelEditor.mModelType = ModelType.MODEL_TYPE_UTIL_CAMERA;
            cadModelEditor.mStringParameter = gson.toJson(mCameraObject);
            String stringModelEditor = gson.toJson(cadModelEditor);
            mListener.onCameraEditorEditCamera(mSceneCamera.mIntID, stringModelEditor);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener, or this cast throws ClassCastException
        // during attach.
        mListener = (CADCameraEditorFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface CADCameraEditorFragmentInteractionListener {
        /**
         * Receives the nested JSON string that editcamera builds.
         */
        void onCameraEditorEditCamera(int id, String stringParameter);

        /**
         * Receives the live CameraObject instance after a visibility or lock toggle.
         */
        void onCameraEditorCameraEdit(int id, CameraObject light);

        void onCameraEditorCopyCamera(int id);

        void onCameraEditorDeleteCamera(int id);

        /**
         * fromtype is the projection stored before the switch, and totype is the one the user
         * picked.
         */
        void onCameraEditorConvertCamera(SceneModels.SceneCamera sceneCamera, CameraObject cameraObject, ProjectionType fromtype, ProjectionType totype);
    }
}
