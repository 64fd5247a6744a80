/*
 * Edits a point model. A point has nothing but its position, so the panel holds only the X, Y and
 * Z bars that preinitial inserts into its layout. updateproperty loads a CADModelSurfacePoint into
 * those bars and records the object id in mIntTag; every bar change rebuilds the point through
 * getbasemodel and reports it to mListener as a MODEL_TYPE_SURFACE_POINT edit under that id.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class ModelEditorPointFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public ModelEditorPointFragment() {
    }

    public static ModelEditorPointFragment newInstance(String param1, String param2) {
        ModelEditorPointFragment fragment = new ModelEditorPointFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_editor_point, container, false);
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekbar, float value) {
                editpoint();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekbar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekbar, float value) {

            }
        };
        preinitial((LinearLayout) view.findViewById(R.id.linearlayoutmodelproperty), listener);
        return view;
    }

    /**
     * The point's position comes from the three base bars; direction values pass through
     * unchanged from the loaded model.
     */
    private void editpoint() {
        CADModel.CADModelSurfacePoint point = new CADModel.CADModelSurfacePoint();
        getbasemodel(point);
        CADModel.CADModelEditor event = new CADModel.CADModelEditor();
        event.mModelType = ModelType.MODEL_TYPE_SURFACE_POINT;
        event.mStringParameter = new Gson().toJson(point);
        mListener.onModelEditorObjectEdit(mIntTag, event);
    }

    @Override
    public void updateproperty(Object property, int intObjId) {
        CADModel.CADModelSurfacePoint point = (CADModel.CADModelSurfacePoint) property;
        mIntTag = intObjId;
        initialbasemodel(point);
    }
}
