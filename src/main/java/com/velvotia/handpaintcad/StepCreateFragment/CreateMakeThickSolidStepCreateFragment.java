/*
 * Drives the thick-solid (hollow) creation step as a two-stage panel. In the first stage the user
 * selects faces. Once the host reports a valid selection through checkstepcreatestep, the confirm
 * button appears. Confirming it switches to a settings stage with a join-type radio group and an
 * offset seek bar. All settings build up in one HollowSolidEditor that is sent to mListener with
 * onStepCreateFragmentConfig after each change. Close, finish, a successful offset step and view
 * creation all call resetui, which returns the panel to the face-selection stage.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.HollowSolidEditor;

/**
 * A {@link StepCreateFragment} subclass.
 * Use the {@link CreateMakeThickSolidStepCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CreateMakeThickSolidStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * One instance is kept for the life of the fragment and changed in place. Every
     * onStepCreateFragmentConfig call therefore passes the same reference, carrying whatever join
     * type and offset were last written into it.
     */
    HollowSolidEditor hollowSolidEditor = new HollowSolidEditor();
    private LinearLayout mLinearLayoutSetting;
    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutValue;
    private CADInputSeekBar mCADInputSeekBarValue;
    private ImageView mImageViewSetOk;
    private RadioGroup mRadioGroupType;
    private ImageView mImageViewClose;
    private ImageView mImageViewCreateThickSolidStepCreateSelectOk;

    /**
     * The editor type is fixed here, before any view exists, because every listener callback below
     * passes it so the host can tell which step is reporting.
     */
    public CreateMakeThickSolidStepCreateFragment() {
        // Required public no-argument constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_HOLLOWSOLID;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CreateMakeThickSolidStepCreateFragment.
     */
    public static CreateMakeThickSolidStepCreateFragment newInstance(String param1, String param2) {
        // The arguments Bundle is kept by the framework when the fragment is recreated, and
        // onCreate reads the two strings back from it.
        CreateMakeThickSolidStepCreateFragment fragment = new CreateMakeThickSolidStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor instead of
        // newInstance, so both params stay null in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_make_thick_solid_step_create, container, false);
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewCreateThickSolidName);
        mCADInputSeekBarValue = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarCreateThickSolidStepCreateValue);
        mRadioGroupType = (RadioGroup) view.findViewById(R.id.radioGroupCreateThickSolidStepCreateType);
        mLinearLayoutSetting = (LinearLayout) view.findViewById(R.id.linearLayoutCreateThickSolidStepCreateSetting);
        mLinearLayoutSelectFace = (LinearLayout) view.findViewById(R.id.linearLayoutCreateThickSolidStepCreateObject);
        mLinearLayoutValue = (LinearLayout)view.findViewById(R.id.linearLayoutCreateThickSolidStepCreateSetting);
        mImageViewSetOk = (ImageView)view.findViewById(R.id.imageViewCreateThickSolidStepCreateSettingOk);
        mImageViewCreateThickSolidStepCreateSelectOk = (ImageView)view.findViewById(R.id.imageViewCreateThickSolidStepCreateSelectOk);
        // One listener serves all three buttons and picks the action by comparing the clicked
        // view's identity with the stored fields.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if (view == mImageViewSetOk){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }else if (view == mImageViewCreateThickSolidStepCreateSelectOk){
                    // The host first learns that the selection is confirmed for the current step.
                    // updateconfig then pushes the current join type and offset, so the host has a
                    // complete configuration before the settings panel replaces the selection
                    // panel.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    updateconfig();
                    mLinearLayoutSelectFace.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                }
            }
        };
        // Every id above must exist in the inflated layout, because a null from findViewById would
        // throw here when the listener is attached.
        ImageView[] imageViews = {mImageViewClose, mImageViewSetOk,mImageViewCreateThickSolidStepCreateSelectOk};
        for (ImageView imageView : imageViews){
            imageView.setOnClickListener(onClickListener);
        }

        // A seek-bar move writes only the offset. The join type already stored in
        // hollowSolidEditor is resent unchanged; cancel and OK from the seek bar do nothing.
        mCADInputSeekBarValue.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
                hollowSolidEditor.mFloatOffset = value;
                mListener.onStepCreateFragmentConfig(mModelEditorType, hollowSolidEditor);
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {

            }
        });
        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // findViewById returns null when checkedId is View.NO_ID (-1), which happens when
                // the group is cleared, so that case is ignored.
                View radioButton = group.findViewById(checkedId);
                if (radioButton == null){return;}
                // only react to changes made by the user, not by check() calls
                if (radioButton.isPressed()){
                    updateconfig();
                }
            }
        });
        // resetui runs after the listeners are attached. Its check() call does fire
        // onCheckedChanged, but the button is not pressed, so no config is sent while the view is
        // being created.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction st, boolean bok) {
        // The action is stored even when bok is false, so mStepCreateAction always reflects the
        // last step the host reported. The select-OK click passes that value on.
        mStepCreateAction = st;
        // Only a successful face selection reveals the confirm button; the define-type step has no
        // UI effect. A successful offset step finishes the whole operation exactly as the OK
        // button does.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateThickSolid_SelectFace){
            if (bok){
                mImageViewCreateThickSolidStepCreateSelectOk.setVisibility(View.VISIBLE);
            }
        }else if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateThickSolid_DefineType){

        }else if (mStepCreateAction == StepCreateAction.StepCreateAction_CreateThickSolid_DefineOffset){
            if (bok){
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        // Only the selection panel stays visible, and the confirm button stays hidden until the
        // host reports a valid face selection. The join type returns to Arc, but the seek bar and
        // hollowSolidEditor keep their last values.
        mLinearLayoutSetting.setVisibility(View.GONE);
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);
        mImageViewCreateThickSolidStepCreateSelectOk.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
        mImageViewSetOk.setVisibility(View.VISIBLE);
        mRadioGroupType.check(R.id.radioButtonCreateThickSolidStepCreateArc);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asuinfo) {

    }

    @Override
    public void updateconfig() {
        int radioButtonId = mRadioGroupType.getCheckedRadioButtonId();
        // Any id other than Arc or Tan, including -1 when nothing is checked, maps to
        // intersection. For example, a checked Intersec button also falls through to the else
        // branch.
        if (radioButtonId==R.id.radioButtonCreateThickSolidStepCreateArc){
            hollowSolidEditor.mJoinType = HollowSolidEditor.JoinType.JOIN_TYPE_ARC;
        }else if (radioButtonId==R.id.radioButtonCreateThickSolidStepCreateTan){
            hollowSolidEditor.mJoinType = HollowSolidEditor.JoinType.JOIN_TYPE_TANGENT;
        }else{
            hollowSolidEditor.mJoinType = HollowSolidEditor.JoinType.JOIN_TYPE_INTERSECTION;
        }
        // The offset is read back from the widget rather than trusted from the field, so a value
        // set through initialconfig is picked up here.
        hollowSolidEditor.mFloatOffset = mCADInputSeekBarValue.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, hollowSolidEditor);
    }

    @Override
    public void initialconfig(Object o) {
        // This local hides the field. The passed editor is only copied into the widgets and is
        // never stored, so hollowSolidEditor changes only on the next updateconfig. A
        // non-HollowSolidEditor argument throws ClassCastException, and a join type outside the
        // three cases leaves the radio group as it was.
        HollowSolidEditor hollowSolidEditor = (HollowSolidEditor)o;
        mCADInputSeekBarValue.initialValue(hollowSolidEditor.mFloatOffset);
        switch (hollowSolidEditor.mJoinType){
            case JOIN_TYPE_ARC:{
                mRadioGroupType.check(R.id.radioButtonCreateThickSolidStepCreateArc);
            }break;
            case JOIN_TYPE_INTERSECTION:{
                mRadioGroupType.check(R.id.radioButtonCreateThickSolidStepCreateIntersec);
            }break;
            case JOIN_TYPE_TANGENT:{
                mRadioGroupType.check(R.id.radioButtonCreateThickSolidStepCreateTan);
            }break;
            default:
                break;
        }
    }
}
