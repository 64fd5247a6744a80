/*
 * Runs a two-panel wizard for creating a plane: a selection panel, then a settings panel with a
 * keep checkbox. Here the selection confirm only switches panels locally without notifying
 * mListener. Only close and the settings confirm reach the listener, and both call resetui
 * afterwards. The host shows the selection confirm through checkstepcreatestep, and the checkbox
 * value moves in through initialconfig and out through updateconfig.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.CreatePlaneEdit;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ExtendSurfaceCreatePlaneStepCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExtendSurfaceCreatePlaneStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private LinearLayout mLinearLayoutSelect;
    private LinearLayout mLinearLayoutSetting;
    private ImageView mImageViewOk;
    private ImageView mImageViewClose;
    private ImageView mImageViewSettingOk;
    private CheckBox mCheckBoxKeep;

    /**
     * The editor type is fixed in the no-argument constructor, which Android also uses on
     * recreation, so listener calls always carry MODEL_EDITOR_TYPE_EXTENDSURFACE_CREATEPLANE.
     */
    public ExtendSurfaceCreatePlaneStepCreateFragment() {
        // Required empty public constructor
        this.mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_CREATEPLANE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExtendSurfaceCreatePlaneStepCreateFragment.
     */
    public static ExtendSurfaceCreatePlaneStepCreateFragment newInstance(String param1, String param2) {
        // The Bundle holds both strings so they are still there after the system recreates the
        // fragment.
        ExtendSurfaceCreatePlaneStepCreateFragment fragment = new ExtendSurfaceCreatePlaneStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, such as after a direct constructor call, mParam1 and mParam2 stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extendsurface_createplane_step_create, container, false);
        // These lookups need the ids in fragment_extendsurface_createplane_step_create; a null
        // result would fail when the listeners are attached below.
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewExtendSurfaceCreatePlaneStepCreateClose);
        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewExtendSurfaceCreatePlaneStepCreateOk);
        mImageViewSettingOk = (ImageView) view.findViewById(R.id.imageViewCreatePlaneSettingOk);
        mCheckBoxKeep = (CheckBox) view.findViewById(R.id.checkBoxCreatePlaneStepCreateKeep);
        mLinearLayoutSetting = (LinearLayout) view.findViewById(R.id.linearLayoutCreatePlaneSetting);
        mLinearLayoutSelect = (LinearLayout) view.findViewById(R.id.linearLayoutCreatePlaneSelect);



        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the hole-plane variant, this confirm sends nothing to mListener, so
                // mStepCreateAction is stored by checkstepcreatestep but never forwarded.
                if (view == mImageViewOk) {
                    mLinearLayoutSelect.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                } else if (view == mImageViewClose) {
                    // The host learns of the close first, then the panels rewind for the next use.
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewSettingOk) {
                    // Finishing sends no config; the keep flag was already pushed by updateconfig
                    // when the user toggled it.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }

            }
        };

        // One listener serves all three buttons, which are matched by reference.
        for (ImageView paramImage : new ImageView[]{mImageViewClose, mImageViewOk,mImageViewSettingOk}) {
            paramImage.setOnClickListener(onClickListener);
        }

        mCheckBoxKeep.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // only react to changes made by the user, not programmatic ones
                if (buttonView.isPressed()) {
                    // The isPressed guard means the programmatic setChecked in initialconfig does
                    // not trigger a config report.
                    updateconfig();
                }
            }
        });


        // Every new view opens on the selection panel with the confirm button hidden.
        resetui();
        return view;
    }

    @Override
    public void updateconfig() {
        // Each user toggle builds a new CreatePlaneEdit holding only the keep flag and hands it to
        // the listener with this editor type.
        CreatePlaneEdit edit = new CreatePlaneEdit();
        edit.mBooleanKeep = mCheckBoxKeep.isChecked();
        mListener.onStepCreateFragmentConfig(mModelEditorType,edit);
    }
    @Override
    public  void  initialconfig( Object object){
        // The cast fails with ClassCastException for any other object type, and mCheckBoxKeep must
        // already be set by onCreateView.
        CreatePlaneEdit edit = (CreatePlaneEdit) object;
        mCheckBoxKeep.setChecked(edit.mBooleanKeep);
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bshow) {
        this.mStepCreateAction = stepCreateAction;
        // Only the SelectEdge action affects the view; other actions are still stored in
        // mStepCreateAction.
        if(stepCreateAction == StepCreateAction.StepCreateAction_ExtendSurface_CreatePlane_SelectEdge){
           mImageViewOk.setVisibility(bshow?View.VISIBLE: View.GONE);
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {
    }

    @Override
    public void resetui() {
        // The settings confirm is not hidden here because it lives on the settings panel, which is
        // itself hidden.
        mImageViewOk.setVisibility(View.GONE);
        mLinearLayoutSelect.setVisibility(View.VISIBLE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }
}
