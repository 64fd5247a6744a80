/*
 * Runs a three-panel wizard for creating a hole plane: face selection first, then hole selection,
 * then a settings panel. The first two confirm buttons report the current step action to mListener
 * and then move to the next panel. Close and the final confirm report to the listener and return
 * to the face panel through resetui. The host shows or hides the confirm buttons through
 * checkstepcreatestep, which also records the action that later clicks forward. The keep checkbox
 * is synced both ways through initialconfig and updateconfig, so every view-touching method needs
 * onCreateView to have run first.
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
import com.velvotia.handpaintcad.StepCreateEdit.CreateHolePlaneEdit;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ExtendSurfaceCreateHolePlaneStepCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExtendSurfaceCreateHolePlaneStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutSelectHole;
    private LinearLayout mLinearLayoutSetting;
    private ImageView mImageViewOk;
    private ImageView mImageViewHoleOk;
    private ImageView mImageViewClose;
    private ImageView mImageViewSettingOk;
    private CheckBox mCheckBoxKeep;

    /**
     * The type is set in the no-argument constructor because Android recreates fragments through
     * it, so every listener call below can tag itself with this editor type.
     */
    public ExtendSurfaceCreateHolePlaneStepCreateFragment() {
        // Required empty public constructor
        this.mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_CREATEHOLEPLANE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExtendSurfaceCreateHolePlaneStepCreateFragment.
     */
    public static ExtendSurfaceCreateHolePlaneStepCreateFragment newInstance(String param1, String param2) {
        // Values stored in the arguments Bundle survive fragment recreation and are read back in
        // onCreate.
        ExtendSurfaceCreateHolePlaneStepCreateFragment fragment = new ExtendSurfaceCreateHolePlaneStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the constructor directly instead of
        // newInstance, and then both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extendsurface_createholeplane_step_create, container, false);
        // Each cast assumes the inflated layout holds a view of that type under that id; a missing
        // id leaves the field null, and the listener loop below would then throw.
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewExtendSurfaceCreateHolePlaneStepCreateClose);
        mImageViewOk = (ImageView) view.findViewById(R.id.imageViewExtendSurfaceCreateHolePlaneStepCreateOk);
        mImageViewHoleOk = (ImageView) view.findViewById(R.id.imageViewExtendSurfaceCreateHolePlaneStepCreateHoleOk);
        mLinearLayoutSelectFace = (LinearLayout) view.findViewById(R.id.linearLayoutCreateHolePlaneSelectFace);
        mLinearLayoutSelectHole = (LinearLayout) view.findViewById(R.id.linearLayoutCreateHolePlaneSelectHole);
        mLinearLayoutSetting = (LinearLayout) view.findViewById(R.id.linearLayoutCreateHolePlaneSetting);

        mCheckBoxKeep = (CheckBox) view.findViewById(R.id.checkBoxCreateHolePlaneStepCreateKeep);

        mImageViewSettingOk = (ImageView) view.findViewById(R.id.imageViewCreateHolePlaneSettingOk);



        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: the host calls checkstepcreatestep with SelectEdge and true, so this
                // button appears; tapping it sends CheckOk with SelectEdge, hides the face panel
                // and shows the hole panel.
                if (view == mImageViewOk) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutSelectHole.setVisibility(View.VISIBLE);
                    mLinearLayoutSelectFace.setVisibility(View.GONE);
                } else if (view == mImageViewClose) {
                    // The listener is told first, then the panels rewind so the next opening
                    // starts at face selection.
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewHoleOk) {
                    // This forwards whatever action checkstepcreatestep stored last, normally
                    // SelectHole at this point.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutSelectHole.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                } else if (view == mImageViewSettingOk) {
                    // No config is sent here; the keep flag has already gone out through
                    // updateconfig on each user toggle.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }

            }
        };

        // All four buttons share one listener, which tells them apart by reference comparison with
        // the fields.
        for (ImageView paramImage : new ImageView[]{mImageViewClose, mImageViewOk, mImageViewHoleOk, mImageViewSettingOk}) {
            paramImage.setOnClickListener(onClickListener);
        }

        mCheckBoxKeep.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // only react to changes made by the user, not programmatic ones
                if (buttonView.isPressed()) {
                    // Because of the isPressed check, setChecked in initialconfig does not send
                    // the value straight back to the listener.
                    updateconfig();
                }
            }
        });


        // This makes every new view start on the face panel with both confirm buttons hidden until
        // the host enables them.
        resetui();
        return view;
    }

    @Override
    public void updateconfig() {
        // A fresh edit object carrying only the keep flag is built on each change, and the
        // listener receives it together with mModelEditorType.
        CreateHolePlaneEdit edit = new CreateHolePlaneEdit();
        edit.mBooleanKeep = mCheckBoxKeep.isChecked();
        mListener.onStepCreateFragmentConfig(mModelEditorType,edit);
    }
    @Override
    public  void  initialconfig( Object object){
        // Throws ClassCastException if the host passes anything but a CreateHolePlaneEdit.
        CreateHolePlaneEdit edit = (CreateHolePlaneEdit) object;
        mCheckBoxKeep.setChecked(edit.mBooleanKeep);
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bshow) {
        // The action is stored even when it matches neither branch, so a later confirm click
        // forwards it as is.
        this.mStepCreateAction = stepCreateAction;
        if(stepCreateAction == StepCreateAction.StepCreateAction_ExtendSurface_CreateHolePlane_SelectEdge){
           mImageViewOk.setVisibility(bshow?View.VISIBLE: View.GONE);
        } else if(stepCreateAction == StepCreateAction.StepCreateAction_ExtendSurface_CreateHolePlane_SelectHole){
           mImageViewHoleOk.setVisibility(bshow?View.VISIBLE: View.GONE);
        }
    }

    /**
     * This step shows no scene-driven state, so scene updates are ignored.
     */
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {
    }

    @Override
    public void resetui() {
        // The stored mStepCreateAction is left unchanged; only visibility is reset.
        mImageViewOk.setVisibility(View.GONE);
        mImageViewHoleOk.setVisibility(View.GONE);
        mLinearLayoutSelectHole.setVisibility(View.GONE);
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }
}
