/*
 * Edits the direction setting of a face middle line item inside a dismissable property dialog.
 * onCreateView inflates the layout and wires the radio group and the two close buttons.
 * initialProperty then reads the item's JSON property string and checks the matching radio button.
 * Each selection the user makes calls updateProperty, which rebuilds the JSON from the checked
 * button and hands the whole item entity to mListener straight away. The direction is stored as an
 * integer code from 0 to 5, and the two methods hold mirror-image mappings between those codes and
 * the six radio button ids.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class FaceMiddleLinePropertyFragment extends EngineeringDrawingPropertyFragment{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RadioGroup mRadioGroupDir;

    private ImageView mImageViewCancel, mImageViewOk;

    /**
     * Factory that puts both strings in the arguments bundle, so they survive the system
     * recreating the fragment through the empty constructor and restoring its arguments.
     */
    public static FaceMiddleLinePropertyFragment newInstance(String param1, String param2) {
        FaceMiddleLinePropertyFragment fragment = new FaceMiddleLinePropertyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FaceMiddleLinePropertyFragment() {
        // Required empty public constructor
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_facemiddleline_property, container, false);

        // The views are looked up here, so mRadioGroupDir and the buttons are null until
        // onCreateView has run; both initialProperty and updateProperty dereference them.
        mRadioGroupDir = (RadioGroup) view.findViewById(R.id.radioGroupFaceMiddleLineDirection);

        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewFaceMiddleLineOk);
        mImageViewCancel = (ImageView)view.findViewById(R.id.imageViewFaceMiddleLineCancel);

        // OK and Cancel share one listener that only closes the dialog and writes nothing, because
        // each selection has already been pushed through updateProperty.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceMiddleLinePropertyFragment.this.dismiss();
            }
        };

        mImageViewCancel.setOnClickListener(clickListener);
        mImageViewOk.setOnClickListener(clickListener);

        RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton)group.findViewById(checkedId);
                // only react to changes made by the user, not by initialProperty()
                if (rb.isPressed()) {
                    FaceMiddleLinePropertyFragment.this.updateProperty();
                }
            }
        };

        mRadioGroupDir.setOnCheckedChangeListener(radioGroupListener);

        return view;
    }

    /**
     * Builds a fresh property object, so mIntFaceMiddleLineDir is the only value taken from the
     * view. Example: with the AlignVer button checked the code is 4, the object is serialized with
     * Gson into the entity's m_itemProp, and the entity itself is passed to the listener.
     */
    public void updateProperty() {
        EngineeringDrawingItemEntityFaceMiddleLine itemProp = new EngineeringDrawingItemEntityFaceMiddleLine();

        int btncheckedId = mRadioGroupDir.getCheckedRadioButtonId();
        if (btncheckedId == R.id.radioButtonFaceMiddleLineDirectionHor) {
            itemProp.mIntFaceMiddleLineDir = 0;
        }else if (btncheckedId == R.id.radioButtonFaceMiddleLineDirectionVer) {
            itemProp.mIntFaceMiddleLineDir = 1;
        }else if (btncheckedId == R.id.radioButtonFaceMiddleLineDirectionHorAndVer) {
            itemProp.mIntFaceMiddleLineDir = 2;
        }else if (btncheckedId == R.id.radioButtonFaceMiddleLineDirectionAlignHor) {
            itemProp.mIntFaceMiddleLineDir = 3;
        }else if (btncheckedId == R.id.radioButtonFaceMiddleLineDirectionAlignVer) {
            itemProp.mIntFaceMiddleLineDir = 4;
        }else if (btncheckedId == R.id.radioButtonFaceMiddleLineDirectionAlignHorAndVer) {
            itemProp.mIntFaceMiddleLineDir = 5;
        }else {
            itemProp.mIntFaceMiddleLineDir = 0;
        }
        Gson gson = new Gson();
        m_engineeringDrawingItemEntity.m_itemProp = gson.toJson(itemProp);

        // The listener receives the same entity object whose m_itemProp was just replaced, so the
        // new JSON travels on that object.
        mListener.updateProperty(m_engineeringDrawingItemEntity);
    }

    /**
     * Decodes m_itemProp into the face middle line type and checks the button for its code, the
     * reverse of updateProperty; a stored 2, for example, checks HorAndVer. These check() calls
     * change the selection in code, which is why the change listener tests isPressed before
     * writing anything back. It must run after onCreateView, because it uses mRadioGroupDir.
     */
    protected void initialProperty(){
        Gson gson = new Gson();
        EngineeringDrawingItemEntityFaceMiddleLine itemProp = gson.fromJson(m_engineeringDrawingItemEntity.m_itemProp, EngineeringDrawingItemEntityFaceMiddleLine.class);
        if (itemProp.mIntFaceMiddleLineDir == 0) {
            mRadioGroupDir.check(R.id.radioButtonFaceMiddleLineDirectionHor);
        }else if (itemProp.mIntFaceMiddleLineDir == 1) {
            mRadioGroupDir.check(R.id.radioButtonFaceMiddleLineDirectionVer);
        }else if (itemProp.mIntFaceMiddleLineDir == 2) {
            mRadioGroupDir.check(R.id.radioButtonFaceMiddleLineDirectionHorAndVer);
        }else if (itemProp.mIntFaceMiddleLineDir == 3) {
            mRadioGroupDir.check(R.id.radioButtonFaceMiddleLineDirectionAlignHor);
        }else if (itemProp.mIntFaceMiddleLineDir == 4) {
            mRadioGroupDir.check(R.id.radioButtonFaceMiddleLineDirectionAlignVer);
        }else if (itemProp.mIntFaceMiddleLineDir == 5) {
            mRadioGroupDir.check(R.id.radioButtonFaceMiddleLineDirectionAlignHorAndVer);
        }else {
            mRadioGroupDir.check(R.id.radioButtonFaceMiddleLineDirectionHor);
        }
    }

}
