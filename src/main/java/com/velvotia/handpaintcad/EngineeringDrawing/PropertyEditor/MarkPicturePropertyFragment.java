/*
 * Edits an image mark's placement and image path. onCreateView wires three center seek bars and a
 * select button, and initialProperty decodes the mark's JSON property string into an image record
 * and shows its center and path. Every seek bar change, or a new path, rebuilds the record from
 * the controls, writes it back as JSON and notifies mBaseMarkPropertyFragmentListener. The box
 * keeps the half-extent read at initialization, so moving the center shifts both corners by the
 * same amount. The views from onCreateView must exist before initialProperty or updateProperty
 * runs.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class MarkPicturePropertyFragment extends BaseMarkPropertyFragment {
    private static final String TAG = "圆注释";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mCADInputSeekBarCenterX;
    private CADInputSeekBar mCADInputSeekBarCenterY;
    private CADInputSeekBar mCADInputSeekBarCenterZ;
    private Button mButtonSelectPicture;

    /**
     * Record decoded in initialProperty. updateProperty reads only its corner coordinates to get
     * the box's half-size, and edits never reassign it.
     */
    private EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Image mEngineeringDrawingItemEntityMark_Picture;

    public MarkPicturePropertyFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the strings in the arguments Bundle, which the framework keeps across fragment
     * recreation; onCreate reads them back.
     */
    public static MarkPicturePropertyFragment newInstance(String param1, String param2) {
        MarkPicturePropertyFragment fragment = new MarkPicturePropertyFragment();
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
    protected void initialProperty() {
        Log.i(TAG,"初始化椭圆注释界面 1");
        Gson gson = new Gson();
        // Gson returns null when the property string is null, and in that case the branch below
        // leaves the controls as they are.
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Image engineeringDrawingItemEntityMark_picture = gson.fromJson(mEngineeringDrawingItemEntityMark.mStringMarkProp, EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Image.class);
        if (engineeringDrawingItemEntityMark_picture != null) {
            mEngineeringDrawingItemEntityMark_Picture = engineeringDrawingItemEntityMark_picture;
            // 解析参数

            Log.i(TAG,"初始化椭圆注释界面 2");
            // Each seek bar shows the midpoint of the two corners. For example, first X 2 and last
            // X 10 give center X 6.
            mCADInputSeekBarCenterX.initialValue((mEngineeringDrawingItemEntityMark_Picture.m_pntFirstX + mEngineeringDrawingItemEntityMark_Picture.m_pntLastX) * 0.5f);
            mCADInputSeekBarCenterY.initialValue((mEngineeringDrawingItemEntityMark_Picture.m_pntFirstY + mEngineeringDrawingItemEntityMark_Picture.m_pntLastY) * 0.5f);
            mCADInputSeekBarCenterZ.initialValue((mEngineeringDrawingItemEntityMark_Picture.m_pntFirstZ + mEngineeringDrawingItemEntityMark_Picture.m_pntLastZ) * 0.5f);

            // The button label holds the current image path, and updateProperty reads it back from
            // there.
            mButtonSelectPicture.setText(mEngineeringDrawingItemEntityMark_Picture.m_imagePath);
            Log.i(TAG,"初始化椭圆注释界面 3");
        }
        Log.i(TAG,"初始化椭圆注释界面 4");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_mark_picture_property, container, false);

        mCADInputSeekBarCenterX = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarCenterX);
        mCADInputSeekBarCenterY = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarCenterY);
        mCADInputSeekBarCenterZ = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarCenterZ);
        mButtonSelectPicture = (Button)view.findViewById(R.id.buttonPictureSelectPicture);

        CADInputSeekBar[] cadInputSeekBars = new CADInputSeekBar[3];
        cadInputSeekBars[0] = mCADInputSeekBarCenterX;
        cadInputSeekBars[1] = mCADInputSeekBarCenterY;
        cadInputSeekBars[2] = mCADInputSeekBarCenterZ;

        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float progress) {

                // Any drag rebuilds and publishes the whole record at once, so the mark follows
                // the slider live. OK and Cancel add nothing beyond that.
                updateProperty();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float progress) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float progress) {

            }
        };
        for (int i = 0; i < 3; ++i) {
            cadInputSeekBars[i].setListener(cadInputSeekBarListener);
        }

        mButtonSelectPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current path upward with the request; the chosen path comes back
                // through updateSelectPicture.
                mBaseMarkPropertyFragmentListener.selectMarkPicture(mButtonSelectPicture.getText().toString());
            }
        });
        return view;
    }

    /**
     * Builds a fresh record instead of editing the cached one, stores it as JSON in the shared
     * mark, then tells the listener so the owning page re-serializes the mark.
     */
    private void updateProperty() {
        Log.i(TAG,"updateProperty 1");
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Image engineeringDrawingItemEntityMark_Picture = new EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Image();

        // Equals (last - first) / 2, the signed half-extent. For example, first X 2 and last X 10
        // give 4, so a center of 8 yields first 4 and last 12, keeping width 8. The sign is kept,
        // so corners stored in reverse order stay reversed.
        EngineeringDrawingItemEntityMark.EngineeringDrawingItemEntityMark_Image cachedPicture = mEngineeringDrawingItemEntityMark_Picture != null ? mEngineeringDrawingItemEntityMark_Picture : engineeringDrawingItemEntityMark_Picture;
        float offsetToMinX = -(cachedPicture.m_pntFirstX - cachedPicture.m_pntLastX) / 2.0f;
        float offsetToMinY = -(cachedPicture.m_pntFirstY - cachedPicture.m_pntLastY) / 2.0f;
        float offsetToMinZ = -(cachedPicture.m_pntFirstZ - cachedPicture.m_pntLastZ) / 2.0f;
        engineeringDrawingItemEntityMark_Picture.m_pntFirstX = mCADInputSeekBarCenterX.getFloatValue() - offsetToMinX;
        engineeringDrawingItemEntityMark_Picture.m_pntFirstY = mCADInputSeekBarCenterY.getFloatValue() - offsetToMinY;
        engineeringDrawingItemEntityMark_Picture.m_pntFirstZ = mCADInputSeekBarCenterZ.getFloatValue() - offsetToMinZ;
        engineeringDrawingItemEntityMark_Picture.m_pntLastX = mCADInputSeekBarCenterX.getFloatValue() + offsetToMinX;
        engineeringDrawingItemEntityMark_Picture.m_pntLastY = mCADInputSeekBarCenterY.getFloatValue() + offsetToMinY;
        engineeringDrawingItemEntityMark_Picture.m_pntLastZ = mCADInputSeekBarCenterZ.getFloatValue() + offsetToMinZ;
        // Taken from the button label, so a path set by updateSelectPicture is included.
        engineeringDrawingItemEntityMark_Picture.m_imagePath = mButtonSelectPicture.getText().toString();

        Gson gson = new Gson();
        // Replaces only the inner property string of the shared mark.
        mEngineeringDrawingItemEntityMark.mStringMarkProp = gson.toJson(engineeringDrawingItemEntityMark_Picture);

        mBaseMarkPropertyFragmentListener.updateProperty();
        Log.i(TAG,"updateProperty 2 " + mEngineeringDrawingItemEntityMark.mStringMarkProp);
    }

    /**
     * Called once a picture has been chosen. It shows the path on the button and publishes it at
     * once, together with the current slider values.
     */
    public void updateSelectPicture(String imagePath) {
        mButtonSelectPicture.setText(imagePath);
        updateProperty();
    }
}
