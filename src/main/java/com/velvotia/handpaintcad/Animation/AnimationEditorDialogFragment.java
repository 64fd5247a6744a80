/*
 * Edits the translate, rotate and scale keyframes of one selected model's animation on a frame
 * timeline, inside a bottom-docked fragment. It keeps a local AnimationKeyFrame copy and reports
 * every add or delete to the host through AnimationEditorDialogFragmentListener. The progress view
 * reports frame selection into updateSelectFrame, which closes any open panel and turns each add
 * button into a delete button when a keyframe of that kind sits on that frame. Add and show
 * buttons open one inflated parameter panel at a time, tracked by the IDLE/ADDFRAME/SHOWFRAME
 * value in mIntAddViewDelKeyFrame, and finishaddkeyframe turns the open panel's widgets into a
 * keyframe. onCreateView must have run before configanimation or initialSelectModelAnimation,
 * since both use the progress view it finds.
 */
package com.velvotia.handpaintcad.Animation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectSceneModelKind;
import com.velvotia.handpaintcad.Base.SelectSceneModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements the progress view's listener so that frame selections arrive in updateSelectFrame;
 * the registration happens in onCreateView.
 */
public class AnimationEditorDialogFragment extends HandPaintCADBaseFragment implements AnimationFrameProgressView.AnimationFrameProgressViewListener {
    //参数
    private String mParam1;
    private String mParam2;

    public AnimationEditorDialogFragment() {
        // Required empty public constructor
    }//endINIT


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AnimationEditorDialogFragment.
     */
    public static AnimationEditorDialogFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments bundle rather than constructor fields, because
        // Android recreates fragments through the empty constructor and restores only their
        // arguments; onCreate reads them back.
        AnimationEditorDialogFragment fragment = new AnimationEditorDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the bare constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }//endIF
    }//endonCreate

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_animation_editor_dialog, container, false);

        mAnimationFrameProgressView = view.findViewById(R.id.animationFrameProgressViewAnimationEditor);
        // The first timeline uses the total frame count from the default AnimationEditorSetting, 0
        // as the second argument, and the marker list, which is a field and so keeps its entries
        // across view recreation; 200 / 1000.f is float division giving 0.2f, the same value
        // passed at every reinitialization in this class.
        mAnimationFrameProgressView.initialAnimationFrameProgress(mAnimationSetting.mIntFrame
                , 0
                , mIntegersKeyFrames
                , 200 / 1000.f);

        // Without this registration, timeline frame changes never reach updateSelectFrame, so the
        // add buttons would never switch to delete mode.
        mAnimationFrameProgressView.setAnimationFrameProgressViewListener(this);

        // One shared handler dispatches by comparing the clicked view against the image view
        // fields, so those fields must all be assigned below before onCreateView returns.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewAddRotate) {//旋转关键帧
                    // mBooleanCanDeleteRotate is true only after updateSelectFrame found a rotate
                    // keyframe on the selected frame, so the same button deletes it; otherwise it
                    // toggles the add panel, seeded from a fresh keyframe whose field defaults
                    // fill the widgets.
                    if (!mBooleanCanDeleteRotate) {
                        addRotateKeyFrame(inflater, new AnimationKeyFrame.AnimationRotateKeyFrame());//添加AddRotate界面
                    } else {
                        deleteRotateKeyFrame();
                    }
                } else if (view == mImageViewAddScale) {//缩放关键帧
                    if (!mBooleanCanDeleteScale) {
                        addscaleKeyFrame(inflater, new AnimationKeyFrame.AnimationScaleKeyFrame());
                    } else {
                        deletescaleKeyFrame();
                    }
                } else if (view == mImageViewAddTranslate) {
                    if (!mBooleanCanDeleteTranslate) {
                        addTranslateKeyFrame(inflater, new AnimationKeyFrame.AnimationTranslateKeyFrame());
                    } else {
                        deleteTranslateKeyFrame();
                    }
                } else if (view == mImageViewAnimationTranslate) {//改变位置移动关键帧
                    showTranslateKeyFrame(inflater);
                } else if (view == mImageViewAnimationRotate) {
                    showRotateKeyFrame(inflater);
                } else if (view == mImageViewAnimationScale) {
                    showScaleKeyFrame(inflater);
                } else if (view == mImageViewAnimationPreFrame) {
                    mAnimationFrameProgressView.preframe();
                } else if (view == mImageViewAnimationNextFrame) {
                    mAnimationFrameProgressView.nextframe();
                } else if (view == mImageViewClear) {
                    mAnimationEditorDialogFragmentListener.clearAnimation();
                }//endELSEIF
            }//endONCLICK
        };

        // The container holds at most one parameter panel at a time and stays hidden until an add
        // or show action inflates a panel into it.
        mLinearLayoutAddLayout = view.findViewById(R.id.idAnimationEditorDialogAddKeyFrame);
        mLinearLayoutAddLayout.setVisibility(View.GONE);

        mImageViewAddRotate = view.findViewById(R.id.imageViewAnimationEditorAddRotate);
        mImageViewAddTranslate = view.findViewById(R.id.imageViewAnimationEditorAddTranslate);
        mImageViewAddScale = view.findViewById(R.id.imageViewAnimationEditorAddScale);
        mImageViewAnimationTranslate = view.findViewById(R.id.imageViewAnimationEditorTranslate);
        mImageViewAnimationRotate = view.findViewById(R.id.imageViewAnimationEditorRotate);
        mImageViewAnimationScale = view.findViewById(R.id.imageViewAnimationEditorScale);
        mImageViewAnimationPreFrame = view.findViewById(R.id.imageViewAnimationEditorPreFrame);
        mImageViewAnimationNextFrame = view.findViewById(R.id.imageViewAnimationEditorNextFrame);
        mImageViewClear = view.findViewById(R.id.imageViewClearAnimation);

        mImageViewAddRotate.setOnClickListener(click);
        mImageViewAddTranslate.setOnClickListener(click);
        mImageViewAddScale.setOnClickListener(click);
        mImageViewAnimationTranslate.setOnClickListener(click);
        mImageViewAnimationRotate.setOnClickListener(click);
        mImageViewAnimationScale.setOnClickListener(click);
        mImageViewAnimationPreFrame.setOnClickListener(click);
        mImageViewAnimationNextFrame.setOnClickListener(click);
        mImageViewClear.setOnClickListener(click);

        return view;
    }//endonCreateView

    /**
     * Deletes the translate keyframe on the current frame. An open show panel is first closed
     * without committing. Then the first list entry whose frame matches is reported to the host,
     * removed, and the markers rebuilt. If nothing matches, nothing is reported and the markers
     * are untouched.
     */
    private void deleteTranslateKeyFrame() {
        if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME) {
            exitshowframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        }//endIF

        int frame = mAnimationFrameProgressView.getCurrentFrame();
        for (int i = 0; i < mAnimationKeyFrame.mAnimationTranslateKeyFrames.size(); ++i) {
            if (mAnimationKeyFrame.mAnimationTranslateKeyFrames.get(i).mIntFrame == frame) {
                // The host is notified before the local removal and receives the keyframe object
                // itself together with the frame number.
                mAnimationEditorDialogFragmentListener.onAnimationEditorDialogFragmentDeleteKeyFrame(mAnimationKeyFrame.mAnimationTranslateKeyFrames.get(i), frame);
                mAnimationKeyFrame.mAnimationTranslateKeyFrames.remove(i);
                // The markers are rebuilt from all three lists because another kind may still own
                // this frame; for example, deleting translate at 30 while rotate also has 30 keeps
                // the 30 marker.
                resetprogressview();
                // break stops after the first match; the removal inside the loop shifts later
                // elements down, so continuing would skip the one moved into index i.
                break;
            }//endIF
        }//endFOR
    }//endDELTRANS

    /**
     * Same steps as deleteTranslateKeyFrame, applied to the scale list.
     */
    private void deletescaleKeyFrame() {
        if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME) {
            exitshowframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        }//endIF

        int frame = mAnimationFrameProgressView.getCurrentFrame();
        for (int i = 0; i < mAnimationKeyFrame.mAnimationScaleKeyFrames.size(); ++i) {
            if (mAnimationKeyFrame.mAnimationScaleKeyFrames.get(i).mIntFrame == frame) {
                mAnimationEditorDialogFragmentListener.onAnimationEditorDialogFragmentDeleteKeyFrame(mAnimationKeyFrame.mAnimationScaleKeyFrames.get(i), frame);
                mAnimationKeyFrame.mAnimationScaleKeyFrames.remove(i);
                resetprogressview();
                break;
            }//endIF
        }//endFOR
    }//endDELSCALEKF

    /**
     * Same steps as deleteTranslateKeyFrame, applied to the rotate list.
     */
    private void deleteRotateKeyFrame() {
        if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME) {
            exitshowframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        }//endIF

        int frame = mAnimationFrameProgressView.getCurrentFrame();
        for (int i = 0; i < mAnimationKeyFrame.mAnimationRotateKeyFrames.size(); ++i) {
            if (mAnimationKeyFrame.mAnimationRotateKeyFrames.get(i).mIntFrame == frame) {
                mAnimationEditorDialogFragmentListener.onAnimationEditorDialogFragmentDeleteKeyFrame(mAnimationKeyFrame.mAnimationRotateKeyFrames.get(i), frame);
                mAnimationKeyFrame.mAnimationRotateKeyFrames.remove(i);
                resetprogressview();
                break;
            }//endIF
        }//END FOR
    }//endDELKF

    /**
     * Rebuilds mIntegersKeyFrames as the sorted, duplicate-free union of frames from the rotate,
     * translate and scale lists, using a TreeMap only for its ordered unique keys (the 0 values
     * are never read). For example, rotate {30}, translate {10, 30} and scale {20} give [10, 20,
     * 30]. Empty lists give an empty marker list.
     */
    private void resetprogressview() {
        // The list is cleared in place rather than replaced, so the field keeps referring to the
        // same list object that was handed to the progress view.
        mIntegersKeyFrames.clear();
        TreeMap<Integer, Integer> treeMap = new TreeMap<>();
        for (int i = 0; i < mAnimationKeyFrame.mAnimationRotateKeyFrames.size(); ++i) {
            treeMap.put(mAnimationKeyFrame.mAnimationRotateKeyFrames.get(i).mIntFrame, 0);
        }//endFOR旋转
        for (int i = 0; i < mAnimationKeyFrame.mAnimationTranslateKeyFrames.size(); ++i) {
            treeMap.put(mAnimationKeyFrame.mAnimationTranslateKeyFrames.get(i).mIntFrame, 0);
        }//endFOR移动
        for (int i = 0; i < mAnimationKeyFrame.mAnimationScaleKeyFrames.size(); ++i) {
            treeMap.put(mAnimationKeyFrame.mAnimationScaleKeyFrames.get(i).mIntFrame, 0);
        }//endFOR缩放
        mIntegersKeyFrames.addAll(treeMap.keySet());

        //重新设置关键帧
        mAnimationFrameProgressView.initialAnimationFrameProgress(mAnimationSetting.mIntFrame
                , 0
                , mIntegersKeyFrames
                , 200 / 1000.f);
        // This reinitialization passes 0 as the second argument, where configanimation and
        // addkeyframe pass the current frame; refresh follows every reinitialization in this
        // class.
        mAnimationFrameProgressView.refresh();
    }

    /**
     * Three-way toggle on mIntAddViewDelKeyFrame. An add panel is discarded without committing. An
     * open show panel is committed through finishaddkeyframe and then closed. When idle, the first
     * scale keyframe on the current frame opens for editing with its show button highlighted; if
     * there is none, nothing changes and the state stays IDLE.
     */
    private void showScaleKeyFrame(LayoutInflater inflater) {
        if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_ADDFRAME) {
            exitaddframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME) {
            // finishaddkeyframe must run before exitshowframe because it picks the keyframe kind
            // from the panel fields that exitshowframe nulls. It uses whichever panel is open, so
            // pressing show-scale while a rotate keyframe is shown commits the rotate edit, and a
            // second press is needed to open scale.
            finishaddkeyframe();
            exitshowframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else {
            int frame = mAnimationFrameProgressView.getCurrentFrame();
            for (AnimationKeyFrame.AnimationScaleKeyFrame k : mAnimationKeyFrame.mAnimationScaleKeyFrames) {
                if (k.mIntFrame == frame) {//显示缩放关键帧界面
                    mImageViewAnimationScale.setSelected(true);
                    mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME;
                    editscaleKeyFrame(inflater, k);
                    break;
                }//endIF
            }//endFOR
        }//endELSE
    }//endSHOWSCALE

    /**
     * Inflates the scale panel, keeps its seek bars in fields for finishaddkeyframe to read later,
     * and seeds them from keyFrame. The panel is appended to the container, so callers rely on
     * exitaddframe or exitshowframe having emptied it first.
     */
    private void editscaleKeyFrame(LayoutInflater inflater, AnimationKeyFrame.AnimationScaleKeyFrame keyFrame) {
        mLinearLayoutAddLayout.setVisibility(View.VISIBLE);

        View addscaleView = inflater.inflate(R.layout.fragment_animation_editor_addscale, mLinearLayoutAddLayout, false);

        mLinearLayoutAddLayout.addView(addscaleView);

        mScaleCadInputSeekBarPosX = addscaleView.findViewById(R.id.idAnimationEditorAddScaleX);
        mScaleCadInputSeekBarPosY = addscaleView.findViewById(R.id.idAnimationEditorAddScaleY);
        mScaleCadInputSeekBarPosZ = addscaleView.findViewById(R.id.idAnimationEditorAddScaleZ);
        mCADInputSeekBarScaleSpeed = addscaleView.findViewById(R.id.cadInputSeekBarAddScaleSpeed);
        mCADInputSeekBarScaleSpeed.initialValue(keyFrame.mFloatSpeed);

        // The callbacks have empty bodies, so slider moves are never applied live; the values are
        // only read back when finishaddkeyframe builds the keyframe.
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float value) {

            }//endONOK

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float value) {

            }//endONCANCEL

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float value) {

            }//ONCHANGE
        };

        mScaleCadInputSeekBarPosX.setListener(listener);
        mScaleCadInputSeekBarPosY.setListener(listener);
        mScaleCadInputSeekBarPosZ.setListener(listener);
        mCADInputSeekBarScaleSpeed.setListener(listener);

        // A non-null value marks the scale panel as the open one; finishaddkeyframe, exitaddframe
        // and exitshowframe all test this field.
        mViewAddScaleView = addscaleView;

        mScaleCadInputSeekBarPosX.initialValue(keyFrame.mFloatScaleX);
        mScaleCadInputSeekBarPosY.initialValue(keyFrame.mFloatScaleY);
        mScaleCadInputSeekBarPosZ.initialValue(keyFrame.mFloatScaleZ);

    }//endEDITSCALE

    /**
     * Same toggle as showScaleKeyFrame, applied to the rotate list and the rotate show button.
     */
    private void showRotateKeyFrame(LayoutInflater inflater) {
        if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_ADDFRAME) {
            exitaddframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME) {
            finishaddkeyframe();
            exitshowframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else {
            int frame = mAnimationFrameProgressView.getCurrentFrame();
            for (AnimationKeyFrame.AnimationRotateKeyFrame k : mAnimationKeyFrame.mAnimationRotateKeyFrames) {
                if (k.mIntFrame == frame) {//显示旋转关键帧界面
                    mImageViewAnimationRotate.setSelected(true);
                    mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME;
                    editRotateKeyFrame(inflater, k);
                    break;
                }//endIF
            }//endFOR
        }//endELSE
    }//endShowRotate

    /**
     * Closes whatever panel is open without saving it. It nulls all three panel references,
     * un-highlights the matching show button, and empties and hides the container. Every reference
     * must be nulled because finishaddkeyframe chooses what to build from the first non-null one,
     * so a stale reference would commit the wrong kind. The caller resets mIntAddViewDelKeyFrame.
     */
    private void exitshowframe() {
        if (mViewAddTranslateView != null) {
            mViewAddTranslateView = null;
            mImageViewAnimationTranslate.setSelected(false);
        }//endIF
        if (mViewAddRotateView != null) {
            mViewAddRotateView = null;
            mImageViewAnimationRotate.setSelected(false);
        }//endIF
        if (mViewAddScaleView != null) {
            mViewAddScaleView = null;
            mImageViewAnimationScale.setSelected(false);
        }//endIF

        mLinearLayoutAddLayout.removeAllViews();
        mLinearLayoutAddLayout.setVisibility(View.GONE);
    }//EXITSHOWFRAME

    /**
     * Inflates the rotate panel and seeds it from keyFrame. The rotation type selects one of three
     * mutually exclusive modes: Target (path switch), Direction (position switch) or Axis. The
     * keyframe's model tags are copied into mIntRotateAxisModelID and mIntRotateTargetModelID, so
     * a commit without a new selection keeps the same models; setselectmodel overwrites them when
     * the user picks another model.
     */
    private void editRotateKeyFrame(LayoutInflater inflater, AnimationKeyFrame.AnimationRotateKeyFrame keyFrame) {
        CADInputSeekBarListener listener;
        mLinearLayoutAddLayout.setVisibility(View.VISIBLE);

        final View addRotateView = inflater.inflate(R.layout.fragment_animation_editor_addrotate, mLinearLayoutAddLayout, false);
        mLinearLayoutAddLayout.addView(addRotateView);

        mRotateTextViewPath = addRotateView.findViewById(R.id.textViewAnimationEditorAddrotatePathValue);
        mRotateTextViewAxis = addRotateView.findViewById(R.id.textViewAnimationEditorAddrotateAxisValue);
        mRotateCadInputSeekBar = addRotateView.findViewById(R.id.idAnimationEditorAddrotateCoef);
        mRotateCadInputSeekBarPosX = addRotateView.findViewById(R.id.idAnimationEditorAddRotateDirX);
        mRotateCadInputSeekBarPosY = addRotateView.findViewById(R.id.idAnimationEditorAddRotateDirY);
        mRotateCadInputSeekBarPosZ = addRotateView.findViewById(R.id.idAnimationEditorAddRotateDirZ);

        listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float value) {

            }//endONOK

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float value) {

            }//endONCANCEL

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float value) {

            }//endONCHANGE
        };//endCADINPUTSEEKBARLISTENER

        mRotateCadInputSeekBar.setListener(listener);
        mRotateCadInputSeekBarPosX.setListener(listener);
        mRotateCadInputSeekBarPosY.setListener(listener);
        mRotateCadInputSeekBarPosZ.setListener(listener);

        mRotatePathswitch = addRotateView.findViewById(R.id.switchAnimationEditorAddRotateTarget);

        mCADInputSeekBarRotateSpeed = addRotateView.findViewById(R.id.cadInputSeekBarAddRotateSpeed);
        mCADInputSeekBarRotateSpeed.initialValue(keyFrame.mFloatSpeed);
        mCADInputSeekBarRotateAxis = addRotateView.findViewById(R.id.cadInputSeekBarAddRotateAxis);
        mCADInputSeekBarRotateAxis.setListener(listener);
        mCADInputSeekBarRotateSpeed.setListener(listener);
        mCADInputSeekBarRotateAxis.initialValue(keyFrame.mFloatRotateAxis);
        // The switch states are set before the change listener below is attached, so these calls
        // never reach it.
        mRotatePathswitch.setChecked((keyFrame.mAnimationRotateType == AnimationKeyFrame.AnimationRotateType.ANIMATION_ROTATE_TYPE_Target));

        mRotatePositionswitch = addRotateView.findViewById(R.id.switchAnimationEditorAddRotateDir);
        mRotatePositionswitch.setChecked((keyFrame.mAnimationRotateType == AnimationKeyFrame.AnimationRotateType.ANIMATION_ROTATE_TYPE_Direction));

        mSwitchCompatRotateAxis = addRotateView.findViewById(R.id.switchAnimationEditorAddRotateAxis);
        mSwitchCompatRotateAxis.setChecked((keyFrame.mAnimationRotateType == AnimationKeyFrame.AnimationRotateType.ANIMATION_ROTATE_TYPE_Axis));

        // This runs after all three switches are set, so the enabled widgets match the keyframe's
        // mode. If the type matches none of the three, every switch is off and the axis branch
        // applies.
        enableaddrotateviewbutton();

        CompoundButton.OnCheckedChangeListener checklistener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed filters out the setChecked calls made inside this listener, which fire
                // it again; without the check, one change would cascade through the other
                // switches. Only a user's touch is handled.
                if (compoundButton.isPressed()) {
                    // The switches behave as a radio group. Turning one on clears the other two.
                    // Turning one off moves to the next mode in the cycle path, then direction,
                    // then axis, then back to path.
                    if (compoundButton == mRotatePathswitch) {//选择路径切换
                        if (compoundButton.isChecked()) {//启动路径
                            mRotatePositionswitch.setChecked(false);
                            mSwitchCompatRotateAxis.setChecked(false);
                        } else {//启动方向切换
                            mRotatePositionswitch.setChecked(true);
                            mSwitchCompatRotateAxis.setChecked(false);
                        }//endIF...else
                        enableaddrotateviewbutton();
                    } else if (compoundButton == mRotatePositionswitch) {//旋转方向切换
                        if (compoundButton.isChecked()) {//启动方向旋转
                            mRotatePathswitch.setChecked(false);
                            mSwitchCompatRotateAxis.setChecked(false);
                        } else {//切换为绕轴旋转
                            mRotatePathswitch.setChecked(false);
                            mSwitchCompatRotateAxis.setChecked(true);
                        }
                        enableaddrotateviewbutton();
                    } else if (compoundButton == mSwitchCompatRotateAxis) {
                        if (compoundButton.isChecked()) {//启动绕轴选择旋转
                            mRotatePathswitch.setChecked(false);
                            mRotatePositionswitch.setChecked(false);
                        } else {
                            mRotatePathswitch.setChecked(true);
                            mRotatePositionswitch.setChecked(false);
                        }
                        enableaddrotateviewbutton();
                    }//endIF...if...else
                }//endIF
            }//endonCheckCHANGED
        };//endonCheckChangeListener

        mRotatePathswitch.setOnCheckedChangeListener(checklistener);
        mRotatePositionswitch.setOnCheckedChangeListener(checklistener);
        mSwitchCompatRotateAxis.setOnCheckedChangeListener(checklistener);

        // Marks the rotate panel as open; finishaddkeyframe checks this field first, before scale
        // and translate.
        mViewAddRotateView = addRotateView;

        mIntRotateAxisModelID = keyFrame.mIntRotateAxisModelTag;
        mIntRotateTargetModelID = keyFrame.mIntRotateTargetModelTag;

        mRotateCadInputSeekBarPosX.initialValue(keyFrame.mFloatRotateX);
        mRotateCadInputSeekBarPosY.initialValue(keyFrame.mFloatRotateY);
        mRotateCadInputSeekBarPosZ.initialValue(keyFrame.mFloatRotateZ);
        mRotateCadInputSeekBar.initialValue(keyFrame.mFloatRotatePathCoef);
        // The labels show names returned by the host's getmodelname for whatever tags the keyframe
        // carries, including the defaults of a fresh keyframe.
        mRotateTextViewPath.setText(
                mAnimationEditorDialogFragmentListener.getmodelname(keyFrame.mIntRotateTargetModelTag)
        );
        mRotateTextViewAxis.setText(
                mAnimationEditorDialogFragmentListener.getmodelname(keyFrame.mIntRotateAxisModelTag)
        );

        // Tapping the target label asks the host to start a selection of type MODEL; the chosen
        // model comes back through setselectmodel with
        // SELECT_SCENE_MODEL_KIND_ANIMATION_ROTATE_TARGET.
        mRotateTextViewPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimationEditorDialogFragmentListener.onAnimationEditorDialogFragmentSelectModel(SelectSceneModelType.SELECT_SCENE_MODEL_TYPE_MODEL, SelectSceneModelKind.SELECT_SCENE_MODEL_KIND_ANIMATION_ROTATE_TARGET);
            }
        });
        // The axis label requests a selection of type SELECT_SCENE_MODEL_TYPE_PATH, which is
        // answered through setselectmodel with the ROTATE_AXIS kind.
        mRotateTextViewAxis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimationEditorDialogFragmentListener.onAnimationEditorDialogFragmentSelectModel(SelectSceneModelType.SELECT_SCENE_MODEL_TYPE_PATH, SelectSceneModelKind.SELECT_SCENE_MODEL_KIND_ANIMATION_ROTATE_AXIS);
            }
        });
    }//endeditRotateKeyFrame

    /**
     * Same toggle as showScaleKeyFrame, applied to the translate list and the translate show
     * button.
     */
    private void showTranslateKeyFrame(LayoutInflater inflater) {
        if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_ADDFRAME) {
            exitaddframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME) {
            finishaddkeyframe();
            exitshowframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else {
            int frame = mAnimationFrameProgressView.getCurrentFrame();

            for (AnimationKeyFrame.AnimationTranslateKeyFrame k : mAnimationKeyFrame.mAnimationTranslateKeyFrames) {
                if (k.mIntFrame == frame) {//改变位置移动关键帧界面
                    mImageViewAnimationTranslate.setSelected(true);
                    mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME;
                    editTranslateKeyFrame(inflater, k);
                    break;
                }//endIF
            }//endFOR
        }//endELSE
    }//endSHOWTRANS

    /**
     * Inflates the translate panel. Two complementary switches choose between moving along a path
     * model (path label and coef bar) and moving to an X/Y/Z position. mIntTranslatePathModelID is
     * seeded from the keyframe's path tag, so an unchanged commit keeps the same path.
     */
    private void editTranslateKeyFrame(LayoutInflater inflater, AnimationKeyFrame.AnimationTranslateKeyFrame keyFrame) {
        CADInputSeekBarListener listener;
        mLinearLayoutAddLayout.setVisibility(View.VISIBLE);

        final View addTranslateView = inflater.inflate(R.layout.fragment_animation_editor_addtranslate, mLinearLayoutAddLayout, false);
        mLinearLayoutAddLayout.addView(addTranslateView);

        mTranslateTextViewPath = addTranslateView.findViewById(R.id.textViewAnimationEditorAddTranslatePathValue);

        mTranslateCadInputSeekBar = addTranslateView.findViewById(R.id.idAnimationEditorAddTranslateCoef);
        mTranslateCadInputSeekBarPosX = addTranslateView.findViewById(R.id.idAnimationEditorAddTranslatePositionX);
        mTranslateCadInputSeekBarPosY = addTranslateView.findViewById(R.id.idAnimationEditorAddTranslatePositionY);
        mTranslateCadInputSeekBarPosZ = addTranslateView.findViewById(R.id.idAnimationEditorAddTranslatePositionZ);

        listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float value) {

            }
        };//endCADInputSeekBar

        mTranslateCadInputSeekBar.setListener(listener);
        mTranslateCadInputSeekBarPosX.setListener(listener);
        mTranslateCadInputSeekBarPosY.setListener(listener);
        mTranslateCadInputSeekBarPosZ.setListener(listener);

        mTranslatePathswitch = addTranslateView.findViewById(R.id.switchAnimationEditorAddTranslatePath);
        mCADInputSeekBarTranslateSpeed = addTranslateView.findViewById(R.id.cadInputSeekBarAddTranslateSpeed);
        mCADInputSeekBarTranslateSpeed.initialValue(keyFrame.mFloatSpeed);
        // As with rotate, the switches are set before their listener is attached, so seeding does
        // not enter it.
        mTranslatePathswitch.setChecked((keyFrame.mAnimationTranslateType == AnimationKeyFrame.AnimationTranslateType.ANIMATION_TRANSLATE_TYPE_PATH));
        mTranslatePositionswitch = addTranslateView.findViewById(R.id.switchAnimationEditorAddTranslatePosition);
        mTranslatePositionswitch.setChecked((keyFrame.mAnimationTranslateType == AnimationKeyFrame.AnimationTranslateType.ANIMATION_TRANSLATE_TYPE_POSITION));
        enableaddtranslateviewbutton();

        CompoundButton.OnCheckedChangeListener translatelistener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The same isPressed guard as for the rotate switches; each user toggle flips the
                // other switch, so after any toggle exactly one of the two is on.
                if (compoundButton.isPressed()) {
                    if (compoundButton == mTranslatePathswitch) {
                        if (compoundButton.isChecked()) {
                            mTranslatePositionswitch.setChecked(false);
                        } else {
                            mTranslatePositionswitch.setChecked(true);
                        }//endIF..ELSE
                        enableaddtranslateviewbutton();
                    } else if (compoundButton == mTranslatePositionswitch) {
                        if (compoundButton.isChecked()) {
                            mTranslatePathswitch.setChecked(false);
                        } else {
                            mTranslatePathswitch.setChecked(true);
                        }//endIF..ELSE
                        enableaddtranslateviewbutton();
                    }//endIF....if..else if
                }//endIF pressed
            }//endChecked Change
        };//endCHannge listener

        mTranslatePathswitch.setOnCheckedChangeListener(translatelistener);
        mTranslatePositionswitch.setOnCheckedChangeListener(translatelistener);
        // The speed bar gets its own listener instance rather than the shared one; its callbacks
        // are also empty.
        mCADInputSeekBarTranslateSpeed.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float value) {

            }//endONOK

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float value) {

            }//endONC

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float value) {

            }//endOnC
        });


        // Marks the translate panel as open; finishaddkeyframe reaches this branch only when no
        // rotate or scale panel reference is set.
        mViewAddTranslateView = addTranslateView;
        mIntTranslatePathModelID = keyFrame.mIntTranslatePathModelTag;

        mTranslateCadInputSeekBarPosX.initialValue(keyFrame.mFloatMoveX);
        mTranslateCadInputSeekBarPosY.initialValue(keyFrame.mFloatMoveY);
        mTranslateCadInputSeekBarPosZ.initialValue(keyFrame.mFloatMoveZ);
        mTranslateCadInputSeekBar.initialValue(keyFrame.mFloatTranslatePathCoef);
        mTranslateTextViewPath.setText(
                mAnimationEditorDialogFragmentListener.getmodelname(keyFrame.mIntTranslatePathModelTag)
        );

        // The path label requests a selection of type PATH; the answer arrives in setselectmodel
        // as SELECT_SCENE_MODEL_KIND_ANIMATION_TRANSLATE_PATH.
        mTranslateTextViewPath.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimationEditorDialogFragmentListener.onAnimationEditorDialogFragmentSelectModel(SelectSceneModelType.SELECT_SCENE_MODEL_TYPE_PATH, SelectSceneModelKind.SELECT_SCENE_MODEL_KIND_ANIMATION_TRANSLATE_PATH);
            }
        }));
    }//endEDITTRANS

    /**
     * Identical to exitshowframe except that it un-highlights the add buttons instead of the show
     * buttons; nothing is committed here.
     */
    private void exitaddframe() {
        if (mViewAddTranslateView != null) {
            mViewAddTranslateView = null;
            mImageViewAddTranslate.setSelected(false);
        }//endIF
        if (mViewAddRotateView != null) {
            mViewAddRotateView = null;
            mImageViewAddRotate.setSelected(false);
        }//endIF
        if (mViewAddScaleView != null) {
            mViewAddScaleView = null;
            mImageViewAddScale.setSelected(false);
        }//endIF

        mLinearLayoutAddLayout.removeAllViews();
        mLinearLayoutAddLayout.setVisibility(View.GONE);
    }//END EXITFRAME

    /**
     * Toggle for the add-rotate button. An open add panel is committed through finishaddkeyframe
     * and closed; an open show panel is discarded. Only from IDLE does it open a rotate panel
     * seeded from keyFrame, so from the other states the first press only closes and a second
     * press opens. The commit uses whichever panel is open: pressing add-rotate with the translate
     * add panel open saves a translate keyframe.
     */
    private void addRotateKeyFrame(LayoutInflater inflater, AnimationKeyFrame.AnimationRotateKeyFrame keyFrame) {
        if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_ADDFRAME) {//已经在添加关键帧，需要退出之前的界面
            // finishaddkeyframe must come before exitaddframe because it needs the panel
            // references that exitaddframe nulls.
            finishaddkeyframe();
            exitaddframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME) {//需要修改已有帧，删除之前修改的帧的界面
            exitshowframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else {
            mImageViewAddRotate.setSelected(true);
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_ADDFRAME;
            editRotateKeyFrame(inflater, keyFrame);
        }//endIF...ELSE
    }//End AddRotate

    /**
     * Same toggle as addRotateKeyFrame, opening the scale panel from IDLE.
     */
    private void addscaleKeyFrame(LayoutInflater inflater, AnimationKeyFrame.AnimationScaleKeyFrame keyFrame) {
        if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_ADDFRAME) {//已经在添加关键帧，需要退出之前的界面
            finishaddkeyframe();
            exitaddframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME) {//需要修改已有帧，删除之前修改的帧的界面
            exitshowframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else {
            mImageViewAddScale.setSelected(true);
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_ADDFRAME;
            editscaleKeyFrame(inflater, keyFrame);
        }//endIF...ELSE
    }//endAddSCALE

    /**
     * Same toggle as addRotateKeyFrame, opening the translate panel from IDLE.
     */
    private void addTranslateKeyFrame(LayoutInflater inflater, AnimationKeyFrame.AnimationTranslateKeyFrame keyFrame) {
        if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_ADDFRAME) {//已经在添加关键帧，需要退出之前的界面
            finishaddkeyframe();
            exitaddframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME) {//需要修改已有帧，删除之前修改的帧的界面
            exitshowframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else {
            mImageViewAddTranslate.setSelected(true);
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_ADDFRAME;
            editTranslateKeyFrame(inflater, keyFrame);
        }//endIF...ELSE
    }//endADDTRANS

    /**
     * Path mode enables the path label and coef bar and disables X/Y/Z; position mode does the
     * reverse. The speed bar is left enabled in both modes.
     */
    private void enableaddtranslateviewbutton() {
        if (mTranslatePathswitch.isChecked()) {//变化路径可用
            mTranslateTextViewPath.setEnabled(true);
            mTranslateCadInputSeekBar.setEnabled(true);
            mTranslateCadInputSeekBarPosX.setEnabled(false);
            mTranslateCadInputSeekBarPosY.setEnabled(false);
            mTranslateCadInputSeekBarPosZ.setEnabled(false);
        } else {//位置坐标变化可用
            mTranslateTextViewPath.setEnabled(false);
            mTranslateCadInputSeekBar.setEnabled(false);
            mTranslateCadInputSeekBarPosX.setEnabled(true);
            mTranslateCadInputSeekBarPosY.setEnabled(true);
            mTranslateCadInputSeekBarPosZ.setEnabled(true);
        }//endIF...ELSE
    }//ENDABLETRS

    /**
     * Enables only the widgets of the checked mode, testing path first, then direction, and
     * otherwise axis. Path enables the target label and coef bar; direction enables X/Y/Z;
     * axis enables the axis label and axis bar. The speed bar is not touched, so it stays enabled
     * in every mode.
     */
    private void enableaddrotateviewbutton() {
        if (mRotatePathswitch.isChecked()) {//旋转路径可用
            mRotateTextViewPath.setEnabled(true);
            mRotateTextViewAxis.setEnabled(false);
            mRotateCadInputSeekBar.setEnabled(true);
            mRotateCadInputSeekBarPosX.setEnabled(false);
            mRotateCadInputSeekBarPosY.setEnabled(false);
            mRotateCadInputSeekBarPosZ.setEnabled(false);
            mCADInputSeekBarRotateAxis.setEnabled(false);
        } else if (mRotatePositionswitch.isChecked()) {//旋转坐标可用
            mRotateTextViewPath.setEnabled(false);
            mRotateTextViewAxis.setEnabled(false);
            mRotateCadInputSeekBar.setEnabled(false);
            mRotateCadInputSeekBarPosX.setEnabled(true);
            mRotateCadInputSeekBarPosY.setEnabled(true);
            mRotateCadInputSeekBarPosZ.setEnabled(true);
            mCADInputSeekBarRotateAxis.setEnabled(false);
        } else {//绕轴旋转
            mRotateTextViewPath.setEnabled(false);
            mRotateTextViewAxis.setEnabled(true);
            mRotateCadInputSeekBar.setEnabled(false);
            mRotateCadInputSeekBarPosX.setEnabled(false);
            mRotateCadInputSeekBarPosY.setEnabled(false);
            mRotateCadInputSeekBarPosZ.setEnabled(false);
            mCADInputSeekBarRotateAxis.setEnabled(true);
        }//endIF...ELSE if...else if
    }//end abelRotateViewButton

    /**
     * Adds the current frame to the timeline markers after a commit. If the frame is already a
     * marker, it only calls setframe with the current frame and returns, leaving the list
     * unchanged. Otherwise the frame is appended at the end rather than in sorted position; for
     * example, markers [10, 30] and frame 20 give [10, 30, 20] until resetprogressview sorts them.
     */
    private void addkeyframe() {
        int frame = mAnimationFrameProgressView.getCurrentFrame();
        for (Integer f : mIntegersKeyFrames) {
            // f is an Integer and frame is an int, so == unboxes f and compares values, not
            // references.
            if (f == frame) {
                mAnimationFrameProgressView.setframe(mAnimationFrameProgressView.getCurrentFrame());
                return;
            }//endIF
        }//endFOR
        mIntegersKeyFrames.add(frame);
        //重新设置关键帧
        mAnimationFrameProgressView.initialAnimationFrameProgress(mAnimationSetting.mIntFrame
                , frame
                , mIntegersKeyFrames
                , 200 / 1000.f);
        mAnimationFrameProgressView.refresh();
    }

    /**
     * Commits the open panel as a keyframe on the current frame. The kind comes from the first
     * non-null panel reference, in the order rotate, scale, translate; the mode comes from the
     * switches that the edit methods set. Each branch builds a fresh keyframe from the widgets,
     * reports it, replaces the first local keyframe of that kind on the same frame, appends the
     * new one and updates the markers. With no panel open it does nothing.
     */
    private void finishaddkeyframe() {
        if (mViewAddRotateView != null) {//确定添加旋转角度关键帧
            if (mRotatePositionswitch.isChecked()) {//正在确定关联坐标系旋转角度
                // Direction mode stores X/Y/Z and speed only; the model tags and coef keep the new
                // keyframe's defaults.
                AnimationKeyFrame.AnimationRotateKeyFrame keyFrame = new AnimationKeyFrame.AnimationRotateKeyFrame();
                keyFrame.mIntFrame = mAnimationFrameProgressView.getCurrentFrame();
                keyFrame.mAnimationRotateType = AnimationKeyFrame.AnimationRotateType.ANIMATION_ROTATE_TYPE_Direction;
                keyFrame.mFloatRotateX = mRotateCadInputSeekBarPosX.getFloatValue();
                keyFrame.mFloatRotateY = mRotateCadInputSeekBarPosY.getFloatValue();
                keyFrame.mFloatRotateZ = mRotateCadInputSeekBarPosZ.getFloatValue();
                keyFrame.mFloatSpeed = mCADInputSeekBarRotateSpeed.getFloatValue();

                // The host is told before the local list changes, and it receives the new object,
                // not the keyframe that was originally edited.
                mAnimationEditorDialogFragmentListener.onAnimationEditorDialogFragmentAddKeyFrame(keyFrame);

                // Removing the old entry keeps at most one rotate keyframe per frame. Editing the
                // keyframe at frame 12, for example, drops the old frame-12 entry and appends the
                // replacement at the end, so the list is ordered by edit, not by frame.
                for (int i = 0; i < mAnimationKeyFrame.mAnimationRotateKeyFrames.size(); ++i) {
                    if (mAnimationKeyFrame.mAnimationRotateKeyFrames.get(i).mIntFrame == keyFrame.mIntFrame) {
                        mAnimationKeyFrame.mAnimationRotateKeyFrames.remove(i);
                        break;
                    }//endIF安全删除
                }//endFOR安全删除

                mAnimationKeyFrame.mAnimationRotateKeyFrames.add(keyFrame);
                addkeyframe();
            } else if (mRotatePathswitch.isChecked()) {//正在设置关联路径旋转角度任务
                // Target mode stores the target model id, which is current after any
                // setselectmodel call, along with the coef and speed.
                AnimationKeyFrame.AnimationRotateKeyFrame keyFrame = new AnimationKeyFrame.AnimationRotateKeyFrame();
                keyFrame.mIntFrame = mAnimationFrameProgressView.getCurrentFrame();
                keyFrame.mAnimationRotateType = AnimationKeyFrame.AnimationRotateType.ANIMATION_ROTATE_TYPE_Target;
                keyFrame.mIntRotateTargetModelTag = mIntRotateTargetModelID;
                keyFrame.mFloatRotatePathCoef = mRotateCadInputSeekBar.getFloatValue();
                keyFrame.mFloatSpeed = mCADInputSeekBarRotateSpeed.getFloatValue();

                mAnimationEditorDialogFragmentListener.onAnimationEditorDialogFragmentAddKeyFrame(keyFrame);

                for (int i = 0; i < mAnimationKeyFrame.mAnimationRotateKeyFrames.size(); ++i) {
                    if (mAnimationKeyFrame.mAnimationRotateKeyFrames.get(i).mIntFrame == keyFrame.mIntFrame) {
                        mAnimationKeyFrame.mAnimationRotateKeyFrames.remove(i);
                        break;
                    }//endIF安全删除
                }//endFOR安全删除

                mAnimationKeyFrame.mAnimationRotateKeyFrames.add(keyFrame);
                addkeyframe();
            } else {//绕轴旋转角度
                // Axis mode stores the axis model id, the coef, the speed and the axis bar value.
                AnimationKeyFrame.AnimationRotateKeyFrame keyFrame = new AnimationKeyFrame.AnimationRotateKeyFrame();
                keyFrame.mIntFrame = mAnimationFrameProgressView.getCurrentFrame();
                keyFrame.mAnimationRotateType = AnimationKeyFrame.AnimationRotateType.ANIMATION_ROTATE_TYPE_Axis;
                keyFrame.mIntRotateAxisModelTag = mIntRotateAxisModelID;
                keyFrame.mFloatRotatePathCoef = mRotateCadInputSeekBar.getFloatValue();
                keyFrame.mFloatSpeed = mCADInputSeekBarRotateSpeed.getFloatValue();
                keyFrame.mFloatRotateAxis = mCADInputSeekBarRotateAxis.getFloatValue();

                mAnimationEditorDialogFragmentListener.onAnimationEditorDialogFragmentAddKeyFrame(keyFrame);

                for (int i = 0; i < mAnimationKeyFrame.mAnimationRotateKeyFrames.size(); ++i) {
                    if (mAnimationKeyFrame.mAnimationRotateKeyFrames.get(i).mIntFrame == keyFrame.mIntFrame) {
                        mAnimationKeyFrame.mAnimationRotateKeyFrames.remove(i);
                        break;
                    }//endIF安全删除
                }//endFOR安全删除
                Log.i(TAG, "绕轴旋转角度" + keyFrame.mFloatRotateAxis);
                mAnimationKeyFrame.mAnimationRotateKeyFrames.add(keyFrame);
                addkeyframe();
            }//endIF.....else if...else
        } else if (mViewAddScaleView != null) {//确定添加缩放关键帧
            // Scale has no modes: X/Y/Z and speed are always taken from the scale panel.
            AnimationKeyFrame.AnimationScaleKeyFrame keyFrame = new AnimationKeyFrame.AnimationScaleKeyFrame();
            keyFrame.mIntFrame = mAnimationFrameProgressView.getCurrentFrame();
            keyFrame.mFloatScaleX = mScaleCadInputSeekBarPosX.getFloatValue();
            keyFrame.mFloatScaleY = mScaleCadInputSeekBarPosY.getFloatValue();
            keyFrame.mFloatScaleZ = mScaleCadInputSeekBarPosZ.getFloatValue();
            keyFrame.mFloatSpeed = mCADInputSeekBarScaleSpeed.getFloatValue();

            mAnimationEditorDialogFragmentListener.onAnimationEditorDialogFragmentAddKeyFrame(keyFrame);

            for (int i = 0; i < mAnimationKeyFrame.mAnimationScaleKeyFrames.size(); ++i) {
                if (mAnimationKeyFrame.mAnimationScaleKeyFrames.get(i).mIntFrame == keyFrame.mIntFrame) {
                    mAnimationKeyFrame.mAnimationScaleKeyFrames.remove(i);
                    break;
                }//endIF
            }//endFOR

            mAnimationKeyFrame.mAnimationScaleKeyFrames.add(keyFrame);
            addkeyframe();
        } else if (mViewAddTranslateView != null) {//确定添加移动关键帧
            // The position switch decides the mode; when it is off, the else branch always builds
            // a path keyframe.
            if (mTranslatePositionswitch.isChecked()) {//正在确定移动目标位置
                AnimationKeyFrame.AnimationTranslateKeyFrame keyFrame = new AnimationKeyFrame.AnimationTranslateKeyFrame();
                keyFrame.mIntFrame = mAnimationFrameProgressView.getCurrentFrame();
                keyFrame.mAnimationTranslateType = AnimationKeyFrame.AnimationTranslateType.ANIMATION_TRANSLATE_TYPE_POSITION;
                keyFrame.mFloatMoveX = mTranslateCadInputSeekBarPosX.getFloatValue();
                keyFrame.mFloatMoveY = mTranslateCadInputSeekBarPosY.getFloatValue();
                keyFrame.mFloatMoveZ = mTranslateCadInputSeekBarPosZ.getFloatValue();
                keyFrame.mFloatSpeed = mCADInputSeekBarTranslateSpeed.getFloatValue();

                mAnimationEditorDialogFragmentListener.onAnimationEditorDialogFragmentAddKeyFrame(keyFrame);

                for (int i = 0; i < mAnimationKeyFrame.mAnimationTranslateKeyFrames.size(); ++i) {
                    if (mAnimationKeyFrame.mAnimationTranslateKeyFrames.get(i).mIntFrame == keyFrame.mIntFrame) {
                        mAnimationKeyFrame.mAnimationTranslateKeyFrames.remove(i);
                        break;
                    }//endIF安全删除
                }//endFOR安全删除

                mAnimationKeyFrame.mAnimationTranslateKeyFrames.add(keyFrame);
                addkeyframe();
            } else {//正在添加运动路径
                // Path mode stores mIntTranslatePathModelID, the coef and the speed; X/Y/Z keep
                // their defaults.
                AnimationKeyFrame.AnimationTranslateKeyFrame keyFrame = new AnimationKeyFrame.AnimationTranslateKeyFrame();
                keyFrame.mIntFrame = mAnimationFrameProgressView.getCurrentFrame();
                keyFrame.mAnimationTranslateType = AnimationKeyFrame.AnimationTranslateType.ANIMATION_TRANSLATE_TYPE_PATH;
                keyFrame.mIntTranslatePathModelTag = mIntTranslatePathModelID;
                keyFrame.mFloatTranslatePathCoef = mTranslateCadInputSeekBar.getFloatValue();
                keyFrame.mFloatSpeed = mCADInputSeekBarTranslateSpeed.getFloatValue();

                mAnimationEditorDialogFragmentListener.onAnimationEditorDialogFragmentAddKeyFrame(keyFrame);

                for (int i = 0; i < mAnimationKeyFrame.mAnimationTranslateKeyFrames.size(); ++i) {
                    if (mAnimationKeyFrame.mAnimationTranslateKeyFrames.get(i).mIntFrame == keyFrame.mIntFrame) {
                        mAnimationKeyFrame.mAnimationTranslateKeyFrames.remove(i);
                        break;
                    }//endIF安全删除
                }//endFOR安全删除

                mAnimationKeyFrame.mAnimationTranslateKeyFrames.add(keyFrame);
                addkeyframe();
            }//endIF...else
        }//endIF...else IF...else IF
    }//ENDADD

    /**
     * Docks the fragment's root at the bottom centre, with equal left and right margins from
     * Util.calcLayoutValue(128, this). The cast assumes the root's layout params are
     * FrameLayout.LayoutParams, meaning the container is a FrameLayout; any other params type
     * throws ClassCastException. This runs on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.leftMargin = Util.calcLayoutValue(128, this);
                params.rightMargin = Util.calcLayoutValue(128, this);
                view.setLayoutParams(params);
            }//endIF
        }//endIF
    }//endonStart

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true consumes every touch that reaches the root, so taps on empty parts of the
        // editor do not fall through to views behind it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }//endonViewCreate

    /**
     * Loads a model's animation. The local copy is cleared, then filled through copyFromKeyFrame
     * when keyFrame is non-null, so null means an empty animation; the markers are then rebuilt.
     * The progress view must already exist when this is called.
     */
    public void initialSelectModelAnimation(AnimationKeyFrame keyFrame) {
        mAnimationKeyFrame.clear();
        if (keyFrame != null) {
            mAnimationKeyFrame.copyFromKeyFrame(keyFrame);
        }//endIF
        resetprogressview();
    }//endinitialAnimation

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement AnimationEditorDialogFragmentListener; otherwise this
        // cast throws ClassCastException at attach time.
        mAnimationEditorDialogFragmentListener = (AnimationEditorDialogFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Every host callback goes through this field, so those callbacks are only usable between
        // onAttach and onDetach.
        mAnimationEditorDialogFragmentListener = null;
    }//endONDETACH


    /**
     * Host callbacks: add and delete notifications overloaded per keyframe kind, a request to pick
     * a scene model (answered by the host calling setselectmodel), clearing, and a display-name
     * lookup by model id for the panel labels.
     */
    public interface AnimationEditorDialogFragmentListener {

        void onAnimationEditorDialogFragmentAddKeyFrame(AnimationKeyFrame.AnimationTranslateKeyFrame keyFrame);

        void onAnimationEditorDialogFragmentAddKeyFrame(AnimationKeyFrame.AnimationRotateKeyFrame keyFrame);

        void onAnimationEditorDialogFragmentAddKeyFrame(AnimationKeyFrame.AnimationScaleKeyFrame keyFrame);

        void onAnimationEditorDialogFragmentSelectModel(SelectSceneModelType type, SelectSceneModelKind kind);

        void onAnimationEditorDialogFragmentDeleteKeyFrame(AnimationKeyFrame.AnimationTranslateKeyFrame keyFrame, int frame);

        void onAnimationEditorDialogFragmentDeleteKeyFrame(AnimationKeyFrame.AnimationRotateKeyFrame keyFrame, int frame);

        void onAnimationEditorDialogFragmentDeleteKeyFrame(AnimationKeyFrame.AnimationScaleKeyFrame keyFrame, int frame);

        void clearAnimation();

        String getmodelname(int modelid);

    }//endIN


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag used by the Log.i call in the axis-rotation commit branch.
     */
    private static final String TAG = "动画编辑器";

    /**
     * Panel states: IDLE means no panel is open, ADDFRAME means a panel was opened by an add
     * button, and SHOWFRAME means a panel was opened by a show button for an existing keyframe.
     * The state decides whether the next button press commits or discards the panel.
     */
    private static final int ANIMATION_EDITOR_ADDVIEW_STATE_IDLE = 0;
    private static final int ANIMATION_EDITOR_ADDVIEW_STATE_ADDFRAME = 1;
    private static final int ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME = 2;

    /**
     * Every path that closes a panel resets this to IDLE, and each path that opens one sets
     * ADDFRAME or SHOWFRAME.
     */
    private int mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
    /**
     * Holds the total frame count, fps and loop flag, starting from AnimationEditorSetting
     * defaults until configanimation runs; only the frame count is passed to the progress view.
     */
    private AnimationEditorSetting mAnimationSetting = new AnimationEditorSetting();
    private AnimationEditorDialogFragmentListener mAnimationEditorDialogFragmentListener;
    /**
     * Timeline marker frames handed to the progress view; sorted and unique after
     * resetprogressview, but possibly unsorted after addkeyframe appends to it.
     */
    private List<Integer> mIntegersKeyFrames = new ArrayList<>();

    private AnimationFrameProgressView mAnimationFrameProgressView;
    private LinearLayout mLinearLayoutAddLayout;

    /**
     * Local copy of the selected model's keyframes, held in three lists; every add and delete is
     * applied here and reported to the host.
     */
    private AnimationKeyFrame mAnimationKeyFrame = new AnimationKeyFrame();

    //add keyframe
    private ImageView mImageViewAddRotate;
    private ImageView mImageViewAddTranslate;
    private ImageView mImageViewAddScale;

    //animation
    private ImageView mImageViewAnimationTranslate;
    private ImageView mImageViewAnimationRotate;
    private ImageView mImageViewAnimationScale;
    private ImageView mImageViewAnimationPreFrame;
    private ImageView mImageViewAnimationNextFrame;
    private ImageView mImageViewClear;

    /**
     * A panel reference is non-null only while that kind's panel sits in the container; at most
     * one is set, because the state machine closes a panel before another can open.
     */
    private View mViewAddTranslateView;
    private View mViewAddScaleView;
    private View mViewAddRotateView;

    //translate
    private TextView mTranslateTextViewPath;
    private CADInputSeekBar mTranslateCadInputSeekBar;
    private CADInputSeekBar mTranslateCadInputSeekBarPosX;
    private CADInputSeekBar mTranslateCadInputSeekBarPosY;
    private CADInputSeekBar mTranslateCadInputSeekBarPosZ;
    private SwitchCompat mTranslatePathswitch;
    private SwitchCompat mTranslatePositionswitch;
    private CADInputSeekBar mCADInputSeekBarTranslateSpeed;
    /**
     * Path model id for the next translate commit; it is seeded from the edited keyframe and
     * replaced by setselectmodel.
     */
    private int mIntTranslatePathModelID;

    //scale
    private CADInputSeekBar mScaleCadInputSeekBarPosX;
    private CADInputSeekBar mScaleCadInputSeekBarPosY;
    private CADInputSeekBar mScaleCadInputSeekBarPosZ;
    private CADInputSeekBar mCADInputSeekBarScaleSpeed;

    //ROTATE
    private SwitchCompat mRotatePathswitch;
    private SwitchCompat mRotatePositionswitch;
    private SwitchCompat mSwitchCompatRotateAxis;
    private CADInputSeekBar mRotateCadInputSeekBar;
    private CADInputSeekBar mRotateCadInputSeekBarPosX;
    private CADInputSeekBar mRotateCadInputSeekBarPosY;
    private CADInputSeekBar mRotateCadInputSeekBarPosZ;
    private CADInputSeekBar mCADInputSeekBarRotateSpeed;
    private CADInputSeekBar mCADInputSeekBarRotateAxis;
    private TextView mRotateTextViewAxis;
    private TextView mRotateTextViewPath;
    /**
     * Axis and target model ids for the next rotate commit; they are seeded in editRotateKeyFrame
     * and replaced by setselectmodel.
     */
    private int mIntRotateAxisModelID;
    private int mIntRotateTargetModelID;

    /**
     * Set by updateSelectFrame when a keyframe of that kind sits on the selected frame; a true
     * value makes the matching add button delete instead of add.
     */
    private boolean mBooleanCanDeleteScale = false;
    private boolean mBooleanCanDeleteTranslate = false;
    private boolean mBooleanCanDeleteRotate = false;


    /**
     * Listener callback from AnimationFrameProgressView for a frame selection. Any open panel is
     * closed without committing. Then each list is scanned for a keyframe on frame, and the result
     * sets the can-delete flag, swaps the add icon for the delete icon, and swaps the show icon
     * for its "has" variant. For example, with a rotate keyframe at 15 and frame 15 selected,
     * add-rotate shows delete and removes it on press, while translate and scale stay in add mode.
     */
    @Override
    public void updateSelectFrame(int frame) {
        if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_ADDFRAME) {//已经在添加关键帧，需要退出之前的界面
            exitaddframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        } else if (mIntAddViewDelKeyFrame == ANIMATION_EDITOR_ADDVIEW_STATE_SHOWFRAME) {//需要修改已有帧，删除之前修改的帧的界面
            exitshowframe();
            mIntAddViewDelKeyFrame = ANIMATION_EDITOR_ADDVIEW_STATE_IDLE;
        }//endIF

        {
            boolean visible = false;
            for (AnimationKeyFrame.AnimationTranslateKeyFrame key : mAnimationKeyFrame.mAnimationTranslateKeyFrames) {
                if (key.mIntFrame == frame) {
                    visible = true;
                    break;
                }//endIF
            }//endFOR
            mBooleanCanDeleteTranslate = visible;
            mImageViewAddTranslate.setImageResource(visible ? R.drawable.animation_deletekeyframe : R.drawable.animation_addkeyframe);
            mImageViewAnimationTranslate.setImageResource(visible ? R.drawable.animation_keyframe_translate_has : R.drawable.animation_keyframe_translate);
        }//endSET ANIMATION ADD TRANS VISIBLE

        {
            boolean visible = false;
            for (AnimationKeyFrame.AnimationRotateKeyFrame key : mAnimationKeyFrame.mAnimationRotateKeyFrames) {
                if (key.mIntFrame == frame) {
                    visible = true;
                    break;
                }//endIF
            }//endFOR
            mBooleanCanDeleteRotate = visible;
            mImageViewAddRotate.setImageResource(visible ? R.drawable.animation_deletekeyframe : R.drawable.animation_addkeyframe);
            mImageViewAnimationRotate.setImageResource(visible ? R.drawable.animation_keyframe_rotate_has : R.drawable.animation_keyframe_rotate);
        }

        {
            boolean visible = false;
            for (AnimationKeyFrame.AnimationScaleKeyFrame key : mAnimationKeyFrame.mAnimationScaleKeyFrames) {
                if (key.mIntFrame == frame) {
                    visible = true;
                    break;
                }//endIF
            }//endFOR
            mBooleanCanDeleteScale = visible;
            mImageViewAddScale.setImageResource(visible ? R.drawable.animation_deletekeyframe : R.drawable.animation_addkeyframe);
            mImageViewAnimationScale.setImageResource(visible ? R.drawable.animation_keyframe_scale_has : R.drawable.animation_keyframe_scale);
        }
    }//endSELECT FRAME

    /*
    配置动画
    @param totoalFrame 总帧数
    @param fps        每秒帧数
    @param isrecycle 是否循环
     */
    public void configanimation(int totoalFrame, int fps, boolean isrecycle) {

        // Stores the settings and reinitializes the timeline with the new total frame count,
        // keeping the current frame and the existing markers; fps and the loop flag are only
        // stored in mAnimationSetting.
        mAnimationSetting.mIntFrame = totoalFrame;
        mAnimationSetting.mIntFPS = fps;
        mAnimationSetting.mBooleanRecycle = isrecycle;

        mAnimationFrameProgressView.initialAnimationFrameProgress(mAnimationSetting.mIntFrame
                , mAnimationFrameProgressView.getCurrentFrame()
                , mIntegersKeyFrames
                , 200 / 1000.f);
        mAnimationFrameProgressView.refresh();
    }//endConfigAnimation

    /**
     * Receives the model picked after an onAnimationEditorDialogFragmentSelectModel request. The
     * id is always stored, so the next commit uses it, but the label is only updated while the
     * matching panel is open. Kinds other than the three animation kinds are ignored.
     */
    public void setselectmodel(SelectSceneModelKind kind, SceneModels.SceneModel sceneModel) {
        switch (kind) {
            case SELECT_SCENE_MODEL_KIND_ANIMATION_ROTATE_AXIS:
                //旋转轴
                mIntRotateAxisModelID = sceneModel.mIntID;
                if (mViewAddRotateView != null) {
                    mRotateTextViewAxis.setText(sceneModel.mStringName);
                }//endIF
                break;
            case SELECT_SCENE_MODEL_KIND_ANIMATION_ROTATE_TARGET:
                //旋转目标模型
                mIntRotateTargetModelID = sceneModel.mIntID;
                if (mViewAddRotateView != null) {
                    mRotateTextViewPath.setText(sceneModel.mStringName);
                }//endIF
                break;
            case SELECT_SCENE_MODEL_KIND_ANIMATION_TRANSLATE_PATH:
                //运动路径模型
                mIntTranslatePathModelID = sceneModel.mIntID;
                if (mViewAddTranslateView != null) {
                    mTranslateTextViewPath.setText(sceneModel.mStringName);
                }//endIF
                break;
            default:
                break;
        }//endSWITCH
    }//endSEtSELECTModel
}
