/*
 * Runs a two-stage array-copy step: the user first selects a model, then fills in offsets, counts
 * and a dimension before applying them. The host reports selection results through
 * checkstepcreatestep, which shows the ok icon only while the last select-object result was ok.
 * Tapping ok reports check-ok and swaps the selection panel for the settings panel. The set icon
 * collects every field into an ArrayCopyPara via updateconfig and getValue, sends it to mListener,
 * then finishes and resets; close cancels and resets. resetui returns to the selection stage with
 * the ok icon hidden, so each run needs a fresh successful selection.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.ArrayCopyPara;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class CreateArrayCopyStepCreateFragment extends StepCreateFragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;
    private ImageView mImageViewSet;

    private LinearLayout mLinearLayoutSelectModel;
    private LinearLayout mLinearLayoutSetting;

    private String mParam1;
    private String mParam2;

    public CreateArrayCopyStepCreateFragment() {
        // Tags every listener call from this fragment with the array-copy editor type, starting
        // from construction.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_ARRAYCOPY;
    }

    /**
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CreateArrayCopyStepCreateFragment.
     */
    public static CreateArrayCopyStepCreateFragment newInstance(String param1, String param2) {
        CreateArrayCopyStepCreateFragment fragment = new CreateArrayCopyStepCreateFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_create_arraycopy_step_create, container, false);

        mImageViewClose = (ImageView) v.findViewById(R.id.imageViewCreateArrayCopyStepCreateClose);
        mImageViewOk = (ImageView) v.findViewById(R.id.imageViewCreateArrayCopyStepCreateOk);
        mImageViewSet = (ImageView) v.findViewById(R.id.imageViewCreateArrayCopyStepCreateSet);

        mLinearLayoutSelectModel = (LinearLayout) v.findViewById(R.id.linearLayoutArrayCopySelectModel);
        mLinearLayoutSetting = (LinearLayout) v.findViewById(R.id.linearLayoutArrayCopySetting);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v==mImageViewOk){
                    // The action passed is whatever checkstepcreatestep stored last, normally the
                    // successful select-object result that made this icon visible.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                    mLinearLayoutSelectModel.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                }
                else if(v==mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if(v==mImageViewSet){
                    // Config is sent before finish, so by the time the finish call arrives the
                    // listener already holds parameters built from the current field contents.
                    updateconfig();
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView [] imgs = {mImageViewClose,
                            mImageViewOk,
                            mImageViewSet
                };

        for (ImageView img : imgs){
            img.setOnClickListener(listener);
        }


        // Applied on every view creation, so the starting panel visibility does not depend on the
        // layout's own defaults.
        resetui();

        return v;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {

    }

    @Override
    public void initialconfig(Object config) {

    }

    @Override
    public void updateconfig() {
        ArrayCopyPara para = new ArrayCopyPara();
        // Each numeric field is read through getValue, so an entry that cannot be parsed becomes 0
        // instead of stopping the config.
        int id = 0;

        id = R.id.textViewArrayCopyParaMoveX;
        para.moveOffsetX = getValue(id);

        id = R.id.textViewArrayCopyParaMoveY;
        para.moveOffsetY = getValue(id);

        id = R.id.textViewArrayCopyParaMoveZ;
        para.moveOffsetZ = getValue(id);

        id = R.id.textViewArrayCopyParaRotateX;
        para.rotateOffsetX = getValue(id);

        id = R.id.textViewArrayCopyParaRotateY;
        para.rotateOffsetY = getValue(id);

        id = R.id.textViewArrayCopyParaRotateZ;
        para.rotateOffsetZ = getValue(id);

        id = R.id.textViewArrayCopyParaScaleX;
        para.scaleOffsetX = getValue(id);

        id = R.id.textViewArrayCopyParaScaleY;
        para.scaleOffsetY = getValue(id);

        id = R.id.textViewArrayCopyParaScaleZ;
        para.scaleOffsetZ = getValue(id);

        id = R.id.editTextArrayCopy2DOffsetX;
        para.ddOffsetX = getValue(id);

        id = R.id.editTextArrayCopy2DOffsetY;
        para.ddOffsetY = getValue(id);

        id = R.id.editTextArrayCopy2DOffsetZ;
        para.ddOffsetZ = getValue(id);

        id = R.id.editTextArrayCopy3DOffsetX;
        para.dddOffsetX = getValue(id);

        id = R.id.editTextArrayCopy3DOffsetY;
        para.dddOffsetY = getValue(id);

        id = R.id.editTextArrayCopy3DOffsetZ;
        para.dddOffsetZ = getValue(id);

        id = R.id.editTextArrayCopyDNum;
        // The three counts are parsed as floats and then cast, which truncates toward zero: "3.7"
        // gives 3 and "-2.9" gives -2.
        para.dimensionnumd = (int) getValue(id);

        id = R.id.editTextArrayCopyDDNum;
        para.dimensionnumdd = (int) getValue(id);

        id = R.id.editTextArrayCopyDDDNum;
        para.dimensionnumddd = (int) getValue(id);

        // The radio buttons are looked up in the fragment's current view, as getValue does, so
        // this method needs onCreateView to have run.
        View v = getView();

        RadioButton radioButtonArrayCopy1D = (RadioButton) v.findViewById(R.id.radioButtonArrayCopy1D);
        RadioButton radioButtonArrayCopy2D = (RadioButton) v.findViewById(R.id.radioButtonArrayCopy2D);
        RadioButton radioButtonArrayCopy3D = (RadioButton) v.findViewById(R.id.radioButtonArrayCopy3D);

        // Buttons are tested in the order 1D, 2D, 3D and map to 0, 1 and 2. With none checked, the
        // dimension falls back to 0, the same as 1D.
        if(radioButtonArrayCopy1D.isChecked()){
            para.dimension = 0;
        }
        else if(radioButtonArrayCopy2D.isChecked()){
            para.dimension = 1;
        }
        else if(radioButtonArrayCopy3D.isChecked()){
            para.dimension = 2;
        }
        else{
            para.dimension = 0;
        }

        mListener.onStepCreateFragmentConfig(mModelEditorType,para);
    }

    /**
     * Reads the text of the EditText with the given id from the fragment's view and parses it as a
     * float, so "2.5" gives 2.5.
     */
    private float getValue(int id){

        float value = 0;
        String stringValue = ((EditText)getView().findViewById(id)).getText().toString();
        try{
            // Text that is not a number, such as "x" or a blank field, throws
            // NumberFormatException. The catch prints the trace and returns 0, so bad input never
            // aborts the config.
            value = Float.parseFloat(stringValue);
        }
        catch (NumberFormatException e){
            e.printStackTrace();
            value = 0;
        }
        return value;
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectModel.setVisibility(View.VISIBLE);
        // The ok icon is hidden here, so after a reset it reappears only when checkstepcreatestep
        // next receives a successful select-object result.
        mImageViewOk.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action,boolean ok) {
        mStepCreateAction = action;
        // Only select-object results toggle the ok icon, and a result that is not ok hides it
        // again. Other actions are recorded and leave the icon as it was.
        if(mStepCreateAction == StepCreateAction.StepCreateAction_ArrayCopy_SelectObject){
            mImageViewOk.setVisibility(ok?View.VISIBLE:View.GONE);
        }
    }
}
