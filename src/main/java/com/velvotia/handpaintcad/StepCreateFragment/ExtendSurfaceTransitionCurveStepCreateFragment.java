/*
 * Drives a step-by-step panel for building a transition curve between two picked vertices. It has
 * three stacked sections, shown one at a time: pick the first vertex, pick the second, then adjust
 * settings. checkstepcreatestep moves the panel forward when the host reports a successful pick,
 * and resetui returns it to the first section. The close and OK buttons report to the inherited
 * mListener before resetting. Whenever the user touches a switch, seek bar or continuity radio
 * button, updateconfig gathers every control into a fresh ConnectEdgeToCurveEdit and sends it
 * through mListener, while initialconfig loads an existing edit into the controls without echoing
 * it back.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ConnectEdgeToCurveEdit;

public class ExtendSurfaceTransitionCurveStepCreateFragment extends StepCreateFragment {
	/**
	 * Bundle keys that newInstance uses to store the two string arguments and that onCreate uses
	 * to read them back.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	private ImageView mImageViewClose;

	/**
	 * Only one of these three sections is visible at a time: resetui shows the object section
	 * alone, and each successful pick in checkstepcreatestep hides the current section and shows
	 * the next.
	 */
	private LinearLayout mLinearLayoutObject;
	private LinearLayout mLinearLayoutSubObject;
	private LinearLayout mLinearLayoutSetting;

	private SwitchCompat mSwitchFirstDir;
	private SwitchCompat mSwitchSecondDir;
	private SwitchCompat mSwitchFirstDirVertext;
	private SwitchCompat mSwitchSecondDirVertext;

	/**
	 * Their float values become the first and second size in the edit; only their live change
	 * callback triggers a config update.
	 */
	private CADInputSeekBar mCADInputSeekBarSizeStart;
	private CADInputSeekBar mCADInputSeekBarSizeEnd;
	private RadioGroup mRadioGroupContinuityEnd;
	private RadioGroup mRadioGroupContinuityStart;

	private SwitchCompat mSwitchCompatCombine;

	private ImageView mImageViewSetOk;

	public ExtendSurfaceTransitionCurveStepCreateFragment() {
		super();
		// Every listener call from this fragment passes this editor type, so it identifies the
		// panel to the host.
		mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_CONNECTEDGETOCURVE;
	}

	/**
	 * Stores the two strings in the argument Bundle, which Android keeps across fragment
	 * recreation; onCreate copies them into mParam1 and mParam2.
	 */
	public static ExtendSurfaceTransitionCurveStepCreateFragment newInstance(String param1, String param2) {
		ExtendSurfaceTransitionCurveStepCreateFragment fragment = new ExtendSurfaceTransitionCurveStepCreateFragment();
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
		View  view;
		// attachToRoot is false because the fragment machinery attaches the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.fragment_extendsurface_transitioncurve_step_create, container, false);

		mImageViewClose = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceTransitionCurveName);

		mLinearLayoutObject = (LinearLayout)view.findViewById(R.id.linearLayoutExtendSurfaceTransitionCurveStepCreateObject);
		mLinearLayoutSubObject = (LinearLayout)view.findViewById(R.id.linearLayoutExtendSurfaceTransitionCurveStepCreateSubObject);
		mLinearLayoutSetting = (LinearLayout)view.findViewById(R.id.linearLayoutExtendSurfaceTransitionSetting);

		mImageViewSetOk= (ImageView)view.findViewById(R.id.imageViewExtendSurfaceTransitionSettingOk);

		mSwitchFirstDir = (SwitchCompat)view.findViewById(R.id.switchEditorConnectEdgeToCurveFirstDir);
		mSwitchSecondDir = (SwitchCompat)view.findViewById(R.id.switchEditorConnectEdgeToCurveSecondDir);

		mSwitchFirstDirVertext = (SwitchCompat)view.findViewById(R.id.switchEditorConnectEdgeToCurveFirstIsVertext);
		mSwitchSecondDirVertext = (SwitchCompat)view.findViewById(R.id.switchEditorConnectEdgeToCurveSecondIsVertext);


		mCADInputSeekBarSizeStart = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarTransitionCurveContinuityStart);
		mCADInputSeekBarSizeEnd = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarTransitionCurveContinuityEnd);


		mRadioGroupContinuityStart = (RadioGroup)view.findViewById(R.id.radioGroupTransitionCurveContinuityStart);
		mRadioGroupContinuityEnd= (RadioGroup)view.findViewById(R.id.radioGroupTransitionCurveContinuityEnd);
		mSwitchCompatCombine = (SwitchCompat)view.findViewById(R.id.switchTransitionCurveCombine);


		// One click listener serves both buttons and tells them apart by identity. Close and
		// finish each report to mListener first and then reset the panel to the first section, so
		// it is ready for the next use.
		View.OnClickListener l  = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view == mImageViewClose){
					mListener.onStepCreateFragmentClose(mModelEditorType);
					resetui();
				}
				else if (view == mImageViewSetOk){
					mListener.onStepCreateFragmentFinish(mModelEditorType);
					resetui();
				}

			}
		};
		ImageView[] array = new ImageView[]{mImageViewClose,mImageViewSetOk};
		for (ImageView iv:array
			 ) {iv.setOnClickListener(l);
		}

		// The isPressed test lets through only changes made by the user's touch. setChecked calls
		// from initialconfig leave the switch unpressed, so loading a config does not immediately
		// send it back to the listener.
		CompoundButton.OnCheckedChangeListener ll = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if(compoundButton.isPressed())
				{
					updateconfig();
				}
			}
		};
		mSwitchFirstDir.setOnCheckedChangeListener(ll);
		mSwitchSecondDir.setOnCheckedChangeListener(ll);
		mSwitchFirstDirVertext.setOnCheckedChangeListener(ll);
		mSwitchSecondDirVertext.setOnCheckedChangeListener(ll);
		mSwitchCompatCombine.setOnCheckedChangeListener(ll);


		// Only live value changes send a config; OK and Cancel on the seek bar do nothing here.
		CADInputSeekBarListener  l2 = new CADInputSeekBarListener(){

			@Override
			public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float v) {

			}

			@Override
			public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float v) {

			}

			@Override
			public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float v) {
				updateconfig();
			}
		};


		mCADInputSeekBarSizeEnd.setListener(l2);
		mCADInputSeekBarSizeStart.setListener(l2);



		// When the group is cleared, the checked id is -1 and findViewById returns null, so the
		// null test skips that case; as with the switches, only a pressed button triggers an
		// update.
		RadioGroup.OnCheckedChangeListener ll2 = new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				View radioButton = radioGroup.findViewById(i);
				if (radioButton != null) {
					if (radioButton.isPressed()) {
						updateconfig();
					}
				}
			}
		};
		mRadioGroupContinuityEnd.setOnCheckedChangeListener(ll2);
		mRadioGroupContinuityStart.setOnCheckedChangeListener(ll2);


		// Every newly created view starts at the first section, whatever progress had been made
		// before.
		resetui();
		return view;
	}

	@Override
	public void checkstepcreatestep(StepCreateAction stepCreateAction,boolean bOk) {
		// The action is recorded even when bOk is false; a failed pick leaves the visible section
		// unchanged.
		mStepCreateAction = stepCreateAction;
		if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceTransitionCurve_SelectVertextA){
			if (bOk) {
				mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
				mLinearLayoutObject.setVisibility(View.GONE);
				mLinearLayoutSubObject.setVisibility(View.VISIBLE);



			}
		}
		else if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceTransitionCurve_SelectVertextB){
			if (bOk) {
				mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
				// The current settings are sent as soon as the second vertex is confirmed, so the
				// listener receives a config before the user touches any control.
				updateconfig();
				mLinearLayoutSubObject.setVisibility(View.GONE);
				mLinearLayoutSetting.setVisibility(View.VISIBLE);
			}
		}
	}





	@Override
	public void resetui(){
		mLinearLayoutObject.setVisibility(View.VISIBLE);
		mLinearLayoutSubObject.setVisibility(View.GONE);
		mLinearLayoutSetting.setVisibility(View.GONE);

	}

	@Override
	public void updateconfig(){

		// A new edit is built on every call, so each listener call receives a full snapshot of all
		// controls rather than only the one that changed.
		ConnectEdgeToCurveEdit connectEdgeToCurveEdit = new ConnectEdgeToCurveEdit();
		connectEdgeToCurveEdit.mBooleanFirstDir = mSwitchFirstDir.isChecked();
		connectEdgeToCurveEdit.mBooleanSecondDir = mSwitchSecondDir.isChecked();

		connectEdgeToCurveEdit.mBooleanFirstDirVertext = mSwitchFirstDirVertext.isChecked();
		connectEdgeToCurveEdit.mBooleanSecondDirVertext = mSwitchSecondDirVertext.isChecked();


		// getFloatValue returns a float, which is widened into the size fields; initialconfig
		// narrows them back with a cast.
		connectEdgeToCurveEdit.mDoubleFirstSize = mCADInputSeekBarSizeStart.getFloatValue();
		connectEdgeToCurveEdit.mDoubleSecondSize = mCADInputSeekBarSizeEnd.getFloatValue();
		connectEdgeToCurveEdit.mBooleanCombine = mSwitchCompatCombine.isChecked();

		updateContinuityUI(connectEdgeToCurveEdit);
		mListener.onStepCreateFragmentConfig(mModelEditorType,connectEdgeToCurveEdit);

	}

	@Override
	public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

	}

	/**
	 * Maps each group's checked button to 0, 1 or 2; for example, G1 checked in the start group
	 * sets mIntFirstContinuity to 1. If no button is checked (id -1), the field keeps the default
	 * of the newly built edit.
	 */
	private void updateContinuityUI(ConnectEdgeToCurveEdit edit){
		int selectid = mRadioGroupContinuityStart.getCheckedRadioButtonId();
		if (selectid == R.id.radioButtonTransitionCurveContinuityG0Start) {
			edit.mIntFirstContinuity = 0;

		}
		else if(selectid == R.id.radioButtonTransitionCurveContinuityG1Start){
			edit.mIntFirstContinuity = 1;
		}
		else if(selectid == R.id.radioButtonTransitionCurveContinuityG2Start){
			edit.mIntFirstContinuity = 2;
		}
		selectid = mRadioGroupContinuityEnd.getCheckedRadioButtonId();
		if (selectid == R.id.radioButtonTransitionCurveContinuityG0End) {
			edit.mIntSecondCOntinuity = 0;

		}
		else if(selectid == R.id.radioButtonTransitionCurveContinuityG1End){
			edit.mIntSecondCOntinuity = 1;
		}
		else if(selectid == R.id.radioButtonTransitionCurveContinuityG2End){
			edit.mIntSecondCOntinuity = 2;
		}
	}
	@Override
	public void initialconfig(Object r){

		// Throws ClassCastException when r is not a ConnectEdgeToCurveEdit. Both direction flags
		// are forced to true on the caller's object before being shown, so the passed object is
		// changed and the direction switches always start checked.
		ConnectEdgeToCurveEdit connectEdgeToCurveEdit = (ConnectEdgeToCurveEdit)r;
		connectEdgeToCurveEdit.mBooleanFirstDir = true;
		connectEdgeToCurveEdit.mBooleanSecondDir = true;

		mSwitchFirstDir.setChecked(connectEdgeToCurveEdit.mBooleanFirstDir);
		mSwitchSecondDir.setChecked(connectEdgeToCurveEdit.mBooleanSecondDir);

		mSwitchFirstDirVertext.setChecked(connectEdgeToCurveEdit.mBooleanFirstDirVertext);
		mSwitchSecondDirVertext.setChecked(connectEdgeToCurveEdit.mBooleanSecondDirVertext);


		mCADInputSeekBarSizeStart.initialValue((float) connectEdgeToCurveEdit.mDoubleFirstSize);
		mCADInputSeekBarSizeEnd.initialValue((float) connectEdgeToCurveEdit.mDoubleSecondSize);

		mSwitchCompatCombine.setChecked(connectEdgeToCurveEdit.mBooleanCombine);

		initialContinuityUI(connectEdgeToCurveEdit);

	}

	/**
	 * Does the reverse of updateContinuityUI, except that any value other than 0 or 1 (for example
	 * 3 or -1) selects the G2 button. check fires the group listener, but no button is pressed, so
	 * no config is sent.
	 */
	private void initialContinuityUI(ConnectEdgeToCurveEdit edit){
		if (edit.mIntFirstContinuity == 0){
			mRadioGroupContinuityStart.check(R.id.radioButtonTransitionCurveContinuityG0Start);
		}
		else if (edit.mIntFirstContinuity == 1){
			mRadioGroupContinuityStart.check(R.id.radioButtonTransitionCurveContinuityG1Start);
		}
		else {
			mRadioGroupContinuityStart.check(R.id.radioButtonTransitionCurveContinuityG2Start);
		}
		if (edit.mIntSecondCOntinuity == 0){
			mRadioGroupContinuityEnd.check(R.id.radioButtonTransitionCurveContinuityG0End);
		}
		else if (edit.mIntSecondCOntinuity == 1){
			mRadioGroupContinuityEnd.check(R.id.radioButtonTransitionCurveContinuityG1End);
		}
		else {
			mRadioGroupContinuityEnd.check(R.id.radioButtonTransitionCurveContinuityG2End);
		}
	}
}
