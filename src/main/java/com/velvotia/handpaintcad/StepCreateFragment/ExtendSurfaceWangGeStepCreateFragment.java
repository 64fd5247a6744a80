/*
 * Drives a three-section panel for a grid-surface step: select a first object, select a second,
 * then set a keep option. When the host reports a pick through checkstepcreatestep, the matching
 * confirm button appears or hides, and tapping it notifies mListener and moves to the next
 * section. The close and final OK buttons notify mListener and reset the panel to the first
 * section. Toggling the keep box by hand sends a fresh WangGeSurfaceEdit through updateconfig.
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
import com.velvotia.handpaintcad.StepCreateEdit.WangGeSurfaceEdit;

public class ExtendSurfaceWangGeStepCreateFragment extends StepCreateFragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	private ImageView mImageViewClose;

	private LinearLayout mLinearLayoutObject;
	private LinearLayout mLinearLayoutObjectSub;
	private LinearLayout mLinearLayoutSetting;

	/**
	 * Confirm buttons for the first and second pick; resetui hides them, and checkstepcreatestep
	 * shows each only while the host reports the current pick as valid. mImageViewOk finishes the
	 * step.
	 */
	private  ImageView mImageViewOkObject;
	private  ImageView mImageViewOkSubObject;
	private  ImageView mImageViewOk;

	private CheckBox mCheckBoxKeep;
	public ExtendSurfaceWangGeStepCreateFragment() {
		super();
		mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_WANGGE;
	}

	public static ExtendSurfaceWangGeStepCreateFragment newInstance(String param1, String param2) {
		ExtendSurfaceWangGeStepCreateFragment fragment = new ExtendSurfaceWangGeStepCreateFragment();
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
		view = inflater.inflate(R.layout.fragment_extendsurface_wangge_step_create, container, false);

		mImageViewClose = (ImageView)view.findViewById(R.id.imageViewExtendsurfaceWanggeName);

		mImageViewOkObject = (ImageView)view.findViewById(R.id.imageViewExtendsurfaceWanggeObjectOk);
		mImageViewOkSubObject = (ImageView)view.findViewById(R.id.imageViewExtendsurfaceWanggeObjectOkSub);

		mLinearLayoutObject = (LinearLayout)view.findViewById(R.id.linearLayoutExtendsurfaceWanggeStepCreateObject);
		mLinearLayoutObjectSub = (LinearLayout)view.findViewById(R.id.linearLayoutExtendsurfaceWanggeStepCreateSubObject);

		mCheckBoxKeep= (CheckBox)view.findViewById(R.id.checkBoxWangGeSurfaceStepCreateKeep);

		mImageViewOk= (ImageView)view.findViewById(R.id.imageViewExtendSurfaceWangGeOK);

		mLinearLayoutSetting = (LinearLayout)view.findViewById(R.id.linearLayoutExtendSurfaceWangGeSet);


		// Both confirm buttons pass the last action recorded by checkstepcreatestep, so they
		// report whichever pick the host checked most recently.
		View.OnClickListener l  = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view == mImageViewClose){
					mListener.onStepCreateFragmentClose(mModelEditorType);
					resetui();
				}
				else if (view == mImageViewOkObject){
					mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
					mLinearLayoutObject.setVisibility(View.GONE);
					mLinearLayoutObjectSub.setVisibility(View.VISIBLE);

				}else if (view == mImageViewOkSubObject){
					mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
					mLinearLayoutObjectSub.setVisibility(View.GONE);
					mLinearLayoutSetting.setVisibility(View.VISIBLE);

				}
				else if (view == mImageViewOk){
					mListener.onStepCreateFragmentFinish(mModelEditorType);
					resetui();
				}

			}
		};
		ImageView[] array = new ImageView[]{mImageViewClose,mImageViewOkObject,mImageViewOkSubObject,mImageViewOk};
		for (ImageView iv:array
		) {iv.setOnClickListener(l);
		}

		mCheckBoxKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Only touch-driven changes send a config; setChecked from initialconfig leaves
				// the box unpressed and sends nothing.
				if(compoundButton.isPressed())
				{
					updateconfig();
				}
			}
		});

		resetui();
		return view;
	}

	@Override
	public void checkstepcreatestep(StepCreateAction stepCreateAction,boolean bOk) {
		// A pick here only shows or hides its confirm button, and a later failed check hides it
		// again; the panel moves to the next section only when the user taps that button.
		mStepCreateAction = stepCreateAction;
		if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtendsurfaceWangge_SelectAObject){
			mImageViewOkObject.setVisibility(bOk ? View.VISIBLE : View.GONE);

		}
		else if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtendsurfaceWangge_SelectBObject){
			mImageViewOkSubObject.setVisibility(bOk ? View.VISIBLE : View.GONE);


		}
	}





	@Override
	public void resetui(){
		// The confirm buttons are hidden along with the sections, so a valid pick from an earlier
		// run cannot be confirmed before a new check.
		mImageViewOkSubObject.setVisibility(View.GONE);
		mImageViewOkObject.setVisibility(View.GONE);

		mLinearLayoutObject.setVisibility(View.VISIBLE);
		mLinearLayoutObjectSub.setVisibility(View.GONE);
		mLinearLayoutSetting.setVisibility(View.GONE);

	}

	@Override
	public void updateconfig(){

		// Only the keep flag is set; every other field of the new edit keeps its default.
		WangGeSurfaceEdit wangGeSurfaceEdit = new WangGeSurfaceEdit();
		wangGeSurfaceEdit.mBooleanKeep = mCheckBoxKeep.isChecked();


		mListener.onStepCreateFragmentConfig(mModelEditorType,wangGeSurfaceEdit);


	}

	@Override
	public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

	}


	@Override
	public void initialconfig(Object r){
		// The r argument is not read; the checkbox takes the keep value of a newly built
		// WangGeSurfaceEdit.
		WangGeSurfaceEdit wangGeSurfaceEdit = new WangGeSurfaceEdit();
		mCheckBoxKeep.setChecked(wangGeSurfaceEdit.mBooleanKeep);

	}


}
