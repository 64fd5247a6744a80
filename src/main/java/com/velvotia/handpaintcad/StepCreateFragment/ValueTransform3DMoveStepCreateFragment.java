/*
 * Drives the panel for a 3D move step. The user first selects a shape, then chooses how the base
 * point is set, picks points and confirms, while also setting a copy count, a move direction and
 * distances. Button clicks and seek-bar changes become calls on the inherited mListener, each
 * tagged with the editor type set in the constructor. The host reports scene progress through
 * checkstepcreatestep, which stores the current step action and reveals the next panel, and it
 * feeds values back through initialconfig and updatesceneui. Every direction or distance edit
 * rebuilds a ValueTransform3dMoveEdit in updateconfig and sends it out, and resetui returns the
 * panels to the shape-selection state.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ValueTransform3dMoveEdit;

public class ValueTransform3DMoveStepCreateFragment extends StepCreateFragment {
    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";

    private static final String ARG_PARAM2 = "param2";

    //相关成员

    private String mParam1;

    private String mParam2;

    private ImageView mImageViewClose;

    private LinearLayout mLinearLayoutObjectA;

    private LinearLayout mLinearLayoutObjectB;

    private LinearLayout mLinearLayoutSelectShape;

    private ImageView mImageViewSelectOk;

    private LinearLayout mLinearLayoutSelectType;

    private RadioGroup mRadioGroup;

    private CADInputSeekBar mCADInputSeekBarCopyNum;

    private RadioButton mRadioButtonDirX;

    private RadioButton mRadioButtonDirY;

    private RadioButton mRadioButtonDirZ;

    private RadioButton mRadioButtonDirXY;

    private RadioButton mRadioButtonDirXZ;

    private RadioButton mRadioButtonDirYZ;

    private RadioButton mRadioButtonDirXYZ;

    private CADInputSeekBar mCADInputSeekBarDistance;

    private CADInputSeekBar mCADInputSeekBarDistanceX;

    private CADInputSeekBar mCADInputSeekBarDistanceY;

    private CADInputSeekBar mCADInputSeekBarDistanceZ;

    private LinearLayout mLinearLayoutCopy;

    private ImageView mImageView3DMoveOk;


    //辅助变量
    private float mFloatDistance = 0;

    private float mFloatDistanceX = 0;

    private float mFloatDistanceY = 0;

    private float mFloatDistanceZ = 0;

    /**
     * Fixes the editor type before any view exists, so every listener call made from this fragment
     * carries the 3D move type.
     */
    public ValueTransform3DMoveStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DMOVE;
    }

    /**
     * Puts the two strings in the arguments bundle rather than in fields, so onCreate reads them
     * back through getArguments, which the framework keeps with the fragment.
     */
    public static ValueTransform3DMoveStepCreateFragment newInstance(String param1, String param2) {
        ValueTransform3DMoveStepCreateFragment fragment = new ValueTransform3DMoveStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is made with the bare constructor instead of
        // newInstance, so both parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = (View) inflater.inflate(R.layout.fragment_valuetransform3dmove_step_create,container,false);

        // Each lookup casts to the widget type. The casts and the listener wiring below assume the
        // inflated layout holds every one of these ids; otherwise setOnClickListener or
        // setListener would be called on null.
        mImageViewClose=(ImageView) view.findViewById(R.id.imageViewValueTransform3DMoveName);
        mLinearLayoutObjectA=(LinearLayout) view.findViewById(R.id.linearLayoutValueTransform3DMoveCreateObjectA);
        mLinearLayoutObjectB=(LinearLayout) view.findViewById(R.id.linearLayoutValueTransform3DMoveCreateObjectB);

        mLinearLayoutSelectShape=(LinearLayout) view.findViewById(R.id.linearLayoutCreateValueTransform3DMoveSelectShape);
        mImageViewSelectOk=(ImageView) view.findViewById(R.id.imageViewValueTransform3DMoveSelectShapeOk);


        mLinearLayoutSelectType = (LinearLayout) view.findViewById(R.id.linearLayoutValueTransform3DMoveSelectBasePntType);
        mLinearLayoutCopy=(LinearLayout) view.findViewById(R.id.linearLayoutValueTransform3DMoveCopy);

        mRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroupValueTransform3DMoveBasePntType);

        mCADInputSeekBarCopyNum=(CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarValueTransform3DCopy);


        mImageView3DMoveOk=(ImageView) view.findViewById(R.id.imageViewTransform3DMoveOk);


        mRadioButtonDirX=(RadioButton) view.findViewById(R.id.radioButtonValueTransform3DMoveDirX);
        mRadioButtonDirY=(RadioButton) view.findViewById(R.id.radioButtonValueTransform3DMoveDirY);
        mRadioButtonDirZ=(RadioButton) view.findViewById(R.id.radioButtonValueTransform3DMoveDirZ);
        mRadioButtonDirXY=(RadioButton) view.findViewById(R.id.radioButtonValueTransform3DMoveDirXY);
        mRadioButtonDirXZ=(RadioButton) view.findViewById(R.id.radioButtonValueTransform3DMoveDirXZ);
        mRadioButtonDirYZ=(RadioButton) view.findViewById(R.id.radioButtonValueTransform3DMoveDirYZ);
        mRadioButtonDirXYZ=(RadioButton) view.findViewById(R.id.radioButtonValueTransform3DMoveDirXYZ);



        mCADInputSeekBarDistanceX=(CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarValueTransform3DDistanceX);
        mCADInputSeekBarDistanceY=(CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarValueTransform3DDistanceY);
        mCADInputSeekBarDistanceZ=(CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarValueTransform3DDistanceZ);
        mCADInputSeekBarDistance=(CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarValueTransform3DDistance);


        // One shared click handler tells the three image buttons apart by reference. Close tells
        // the listener and returns to the start. The selection OK confirms the current step and
        // swaps the shape panel for the base-point type and copy panels. The final OK confirms,
        // asks the listener to finish, then resets so the fragment can be reused.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v==mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if (v==mImageViewSelectOk)
                {
                    // mStepCreateAction is the step last reported through checkstepcreatestep, so
                    // the confirmation names whichever step the scene is on.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                    mLinearLayoutSelectShape.setVisibility(View.GONE);
                    mLinearLayoutSelectType.setVisibility(View.VISIBLE);
                    mLinearLayoutCopy.setVisibility(View.VISIBLE);
                }
                else if (v==mImageView3DMoveOk)
                {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView []imageViews=new ImageView[]{mImageViewClose,mImageViewSelectOk,mImageView3DMoveOk};
        for (ImageView imageView:imageViews)
        {
            imageView.setOnClickListener(onClickListener);
        }

        RadioGroup.OnCheckedChangeListener onCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // resetui calls clearCheck, which reports a checked id of -1. No view is found for
                // that id, so the early return keeps a reset from sending a type to the listener.
                View checkedView=group.findViewById(checkedId);
                if (checkedView==null)
                {
                    return;
                }
                // Type 0 means the select-base button is checked, and any other button in the
                // group maps to 1. The same button id later decides in checkstepcreatestep whether
                // the object A panel is shown.
                if (mRadioGroup.getCheckedRadioButtonId()==R.id.radioButtonValueTransform3DMoveSelectBase)
                {
                    mListener.onStepCreateFragmentSetType(mModelEditorType,0);

                }
                else
                {
                    mListener.onStepCreateFragmentSetType(mModelEditorType,1);
                }
            }
        };
        mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);


        // A change on any of the five bars first keeps the total distance and the X, Y, Z
        // components consistent, and only then rebuilds the config. The order matters:
        // recalcOthreDistance divides by mFloatDistance, the total sent by the previous
        // updateconfig, and updateconfig overwrites that cache, so reversing the calls would make
        // the ratio 1 every time. OK and cancel from the bars are ignored.
        CADInputSeekBarListener cadInputSeekBarListener=new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float progress) {
                recalcOthreDistance(cadInputSeekBar);
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float progress) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float progress) {

            }
        };
        // The copy-count bar shares this listener. recalcOthreDistance matches none of the
        // distance bars for it, so a copy change only triggers updateconfig.
        CADInputSeekBar []cadInputSeekBars=new CADInputSeekBar[]
                {
                        mCADInputSeekBarCopyNum,
                        mCADInputSeekBarDistance,
                        mCADInputSeekBarDistanceX,
                        mCADInputSeekBarDistanceY,
                        mCADInputSeekBarDistanceZ};
        for (CADInputSeekBar cadInputSeekBar:cadInputSeekBars)
        {
            cadInputSeekBar.setListener(cadInputSeekBarListener);
        }


        // Direction buttons keep a single choice by hand: uniqueradiobuttoncheck clears the other
        // six before checking the tapped one, then the visible distance bars are switched and the
        // new direction is sent out. The isPressed test limits this to clicks made while the
        // button shows the pressed state, as during a user's tap.
        View.OnClickListener dirOnClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isPressed())
                {
                    uniqueradiobuttoncheck(v);
                    updateDistanceUI();
                    updateconfig();
                }
            }
        };
        mRadioButtonDirX.setOnClickListener(dirOnClickListener);
        mRadioButtonDirY.setOnClickListener(dirOnClickListener);
        mRadioButtonDirZ.setOnClickListener(dirOnClickListener);
        mRadioButtonDirXY.setOnClickListener(dirOnClickListener);
        mRadioButtonDirXZ.setOnClickListener(dirOnClickListener);
        mRadioButtonDirYZ.setOnClickListener(dirOnClickListener);
        mRadioButtonDirXYZ.setOnClickListener(dirOnClickListener);

        // Starts in the shape-selection state with XYZ as the default direction. Which distance
        // bars show is left to updateDistanceUI, which runs on direction clicks and from
        // initialconfig.
        resetui();

        return view;
    }

    /**
     * Keeps the total distance and its components in step after the user moves one bar. All values
     * are read before any bar is rewritten, so they are the ones the user just set. Changing the
     * total scales all three components by the new total over the total cached in the last
     * updateconfig. Changing a component recomputes the total as the vector length.
     */
    private void recalcOthreDistance(CADInputSeekBar cadInputSeekBar)
    {
        float floatX=mCADInputSeekBarDistanceX.getFloatValue();
        float floatY=mCADInputSeekBarDistanceY.getFloatValue();
        float floatZ=mCADInputSeekBarDistanceZ.getFloatValue();
        float floatDistance=mCADInputSeekBarDistance.getFloatValue();
        if (cadInputSeekBar==mCADInputSeekBarDistance)
        {
            // scale the components by the ratio of new to previous total distance
            float rate=1.0f;
            // With a cached total under 0.001 no ratio is taken, which avoids dividing by zero or
            // near zero; rate stays 1 and the components are rewritten unchanged. Example:
            // components 3, 4, 0 with a cached total of 5, and the user sets 10, so rate is 2 and
            // the components become 6, 8, 0.
            if (Math.abs(mFloatDistance)<0.001)
            {

            }else
            {
                rate=floatDistance/mFloatDistance;
            }
            mCADInputSeekBarDistanceX.initialValue(floatX*rate);
            mCADInputSeekBarDistanceY.initialValue(floatY*rate);
            mCADInputSeekBarDistanceZ.initialValue(floatZ*rate);
        }
        else
        {
            // Only a change on X, Y or Z sets the flag. Any other bar, such as the copy count,
            // leaves every bar alone.
            boolean bResetDistance=false;
            if (cadInputSeekBar==mCADInputSeekBarDistanceX)
            {
                bResetDistance=true;
            }
            if (cadInputSeekBar==mCADInputSeekBarDistanceY)
            {
                bResetDistance=true;
            }
            if (cadInputSeekBar==mCADInputSeekBarDistanceZ)
            {
                bResetDistance=true;
            }
            if (bResetDistance)
            {
                // Length of the component vector. For example, X=3, Y=4, Z=0 gives sqrt(9+16+0)=5
                // as the new total.
                float distance=(float)Math.sqrt(Math.pow(floatX,2f)+Math.pow(floatY,2f)+Math.pow(floatZ,2f));
                mCADInputSeekBarDistance.initialValue(distance);
            }
        }
    }

    /**
     * Shows exactly the bars for the checked direction: one bar for a single axis, two for a
     * plane, and only the total distance bar for XYZ or when no direction is checked. The first
     * checked button in the order X, Y, Z, XY, XZ, YZ wins, matching the order in updateconfig.
     */
    private void updateDistanceUI()
    {
        if (mRadioButtonDirX.isChecked())
        {
            mCADInputSeekBarDistance.setVisibility(View.GONE);
            mCADInputSeekBarDistanceX.setVisibility(View.VISIBLE);
            mCADInputSeekBarDistanceY.setVisibility(View.GONE);
            mCADInputSeekBarDistanceZ.setVisibility(View.GONE);
        }
        else if (mRadioButtonDirY.isChecked())
        {
            mCADInputSeekBarDistance.setVisibility(View.GONE);
            mCADInputSeekBarDistanceX.setVisibility(View.GONE);
            mCADInputSeekBarDistanceY.setVisibility(View.VISIBLE);
            mCADInputSeekBarDistanceZ.setVisibility(View.GONE);
        }
        else if (mRadioButtonDirZ.isChecked())
        {
            mCADInputSeekBarDistance.setVisibility(View.GONE);
            mCADInputSeekBarDistanceX.setVisibility(View.GONE);
            mCADInputSeekBarDistanceY.setVisibility(View.GONE);
            mCADInputSeekBarDistanceZ.setVisibility(View.VISIBLE);
        }
        else if (mRadioButtonDirXY.isChecked())
        {
            mCADInputSeekBarDistance.setVisibility(View.GONE);
            mCADInputSeekBarDistanceX.setVisibility(View.VISIBLE);
            mCADInputSeekBarDistanceY.setVisibility(View.VISIBLE);
            mCADInputSeekBarDistanceZ.setVisibility(View.GONE);
        }
        else if (mRadioButtonDirXZ.isChecked())
        {
            mCADInputSeekBarDistance.setVisibility(View.GONE);
            mCADInputSeekBarDistanceX.setVisibility(View.VISIBLE);
            mCADInputSeekBarDistanceY.setVisibility(View.GONE);
            mCADInputSeekBarDistanceZ.setVisibility(View.VISIBLE);
        }
        else if (mRadioButtonDirYZ.isChecked())
        {
            mCADInputSeekBarDistance.setVisibility(View.GONE);
            mCADInputSeekBarDistanceX.setVisibility(View.GONE);
            mCADInputSeekBarDistanceY.setVisibility(View.VISIBLE);
            mCADInputSeekBarDistanceZ.setVisibility(View.VISIBLE);
        }
        else
        {
            mCADInputSeekBarDistance.setVisibility(View.VISIBLE);
            mCADInputSeekBarDistanceX.setVisibility(View.GONE);
            mCADInputSeekBarDistanceY.setVisibility(View.GONE);
            mCADInputSeekBarDistanceZ.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the step the scene is on and whether something was picked. The step is stored
     * first so that later OK clicks confirm the right one. Steps not listed here change nothing
     * beyond that stored action.
     */
    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bSelect) {
        mStepCreateAction=stepCreateAction;

        if (stepCreateAction==StepCreateAction.StepCreateAction_ValueTransform_3DMove_SelectShape)
        {
            // The selection OK button appears only while a shape is picked, and hides again if the
            // pick is cleared.
            mImageViewSelectOk.setVisibility((bSelect)?View.VISIBLE:View.GONE);
        }
        else if (stepCreateAction==StepCreateAction.StepCreateAction_ValueTransform_3DMove_SelectBasePntType_SelectBasePnt)
        {
            // Once the base point is picked, the object A panel gives way to object B and the step
            // is confirmed at once, with no OK click.
            if (bSelect)
            {
                mLinearLayoutObjectA.setVisibility(View.GONE);
                mLinearLayoutObjectB.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        }
        else if (stepCreateAction==StepCreateAction.StepCreateAction_ValueTransform_3DMove_SelectBasePntType)
        {
            if (bSelect)
            {
                // The object A panel is shown only when the select-base option is checked. For the
                // other option the type panel just closes and the step is confirmed.
                if (mRadioGroup.getCheckedRadioButtonId()==R.id.radioButtonValueTransform3DMoveSelectBase)
                {
                    mLinearLayoutObjectA.setVisibility(View.VISIBLE);
                }
                mLinearLayoutSelectType.setVisibility(View.GONE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        }
        else if (stepCreateAction==StepCreateAction.StepCreateAction_ValueTransform_3DMove_SelectBasePntType_SelectKeepBasePnt)
        {
            if (bSelect)
            {
                mLinearLayoutObjectB.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            }
        }
        else if (stepCreateAction==StepCreateAction.StepCreateAction_ValueTransform_3DMove_SelectEndPnt)
        {
            if (bSelect)
            {
                // The final OK appears once an end point is picked. A false bSelect does not hide
                // it here; only resetui does.
                mImageView3DMoveOk.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns every panel to the first step: only the shape-selection panel is visible, no OK
     * button shows, the base-point type is unchecked, and the direction is back to XYZ. setChecked
     * does not go through dirOnClickListener, so no config is sent by a reset.
     */
    @Override
    public void resetui() {
        mLinearLayoutSelectShape.setVisibility(View.VISIBLE);
        mLinearLayoutObjectA.setVisibility(View.GONE);
        mLinearLayoutObjectB.setVisibility(View.GONE);
        mImageViewSelectOk.setVisibility(View.GONE);


        mLinearLayoutCopy.setVisibility(View.GONE);

        mLinearLayoutSelectType.setVisibility(View.GONE);

        mImageView3DMoveOk.setVisibility(View.GONE);



        // clearCheck fires the group listener with no checked id, and that listener returns early
        // without reporting a type.
        mRadioGroup.clearCheck();
        mRadioButtonDirX.setChecked(false);
        mRadioButtonDirY.setChecked(false);
        mRadioButtonDirZ.setChecked(false);
        mRadioButtonDirXY.setChecked(false);
        mRadioButtonDirXZ.setChecked(false);
        mRadioButtonDirYZ.setChecked(false);
        mRadioButtonDirXYZ.setChecked(true);
    }

    /**
     * Builds a new ValueTransform3dMoveEdit from the current widgets each time and hands it to the
     * listener. Nothing carries over from earlier edits except the cached totals below.
     */
    @Override
    public void updateconfig() {
        ValueTransform3dMoveEdit valueTransform3dMoveEdit=new ValueTransform3dMoveEdit();
        // The copy bar gives a float, and the cast truncates toward zero, so 2.9 becomes 2 copies.
        valueTransform3dMoveEdit.mIntCopy=(int)mCADInputSeekBarCopyNum.getFloatValue();

        // direction codes: 0=X, 1=Y, 2=Z, 3=XY, 4=XZ, 5=YZ, 6=XYZ
        valueTransform3dMoveEdit.mIntDir=0;

        // The direction code defaults to 0 when no button is checked. Otherwise the first checked
        // button in this order decides the code.
        if (mRadioButtonDirX.isChecked())
        {
            valueTransform3dMoveEdit.mIntDir=0;
        }
        else if (mRadioButtonDirY.isChecked())
        {
            valueTransform3dMoveEdit.mIntDir=1;
        }
        else if (mRadioButtonDirZ.isChecked())
        {
            valueTransform3dMoveEdit.mIntDir=2;
        }
        else if (mRadioButtonDirXY.isChecked())
        {
            valueTransform3dMoveEdit.mIntDir=3;
        }
        else if (mRadioButtonDirXZ.isChecked())
        {
            valueTransform3dMoveEdit.mIntDir=4;
        }
        else if (mRadioButtonDirYZ.isChecked())
        {
            valueTransform3dMoveEdit.mIntDir=5;
        }
        else if (mRadioButtonDirXYZ.isChecked())
        {
            valueTransform3dMoveEdit.mIntDir=6;
        }

        valueTransform3dMoveEdit.mFloatDistanceX=mCADInputSeekBarDistanceX.getFloatValue();
        valueTransform3dMoveEdit.mFloatDistanceY=mCADInputSeekBarDistanceY.getFloatValue();
        valueTransform3dMoveEdit.mFloatDistanceZ=mCADInputSeekBarDistanceZ.getFloatValue();
        valueTransform3dMoveEdit.mFloatDistance=mCADInputSeekBarDistance.getFloatValue();

        // mFloatDistance must hold the total last sent, so that the next change on the total bar
        // in recalcOthreDistance can scale the components by new over old.
        mFloatDistance=valueTransform3dMoveEdit.mFloatDistance;
        mFloatDistanceX=valueTransform3dMoveEdit.mFloatDistanceX;
        mFloatDistanceY=valueTransform3dMoveEdit.mFloatDistanceY;
        mFloatDistanceZ=valueTransform3dMoveEdit.mFloatDistanceZ;

        mListener.onStepCreateFragmentConfig(mModelEditorType,valueTransform3dMoveEdit);
    }

    /**
     * Loads a saved edit into the widgets: the copy count and the one direction button, then the
     * matching distance bars. The object must be a ValueTransform3dMoveEdit, or the cast throws
     * ClassCastException. Distances are not set here; updatesceneui fills them.
     */
    @Override
    public void initialconfig(Object object) {
        ValueTransform3dMoveEdit valueTransform3dMoveEdit=(ValueTransform3dMoveEdit)object;
        mCADInputSeekBarCopyNum.initialValue(valueTransform3dMoveEdit.mIntCopy);

        mRadioButtonDirX.setChecked(false);
        mRadioButtonDirY.setChecked(false);
        mRadioButtonDirZ.setChecked(false);
        mRadioButtonDirXY.setChecked(false);
        mRadioButtonDirXZ.setChecked(false);
        mRadioButtonDirYZ.setChecked(false);
        mRadioButtonDirXYZ.setChecked(false);

        // Codes 0 to 6 map to the same buttons that updateconfig reads. Any other code leaves all
        // seven unchecked, so updateDistanceUI shows only the total bar and a later updateconfig
        // sends direction 0.
        switch (valueTransform3dMoveEdit.mIntDir){
            case 0:
                mRadioButtonDirX.setChecked(true);
                break;
            case 1:
                mRadioButtonDirY.setChecked(true);
                break;
            case 2:
                mRadioButtonDirZ.setChecked(true);
                break;
            case 3:
                mRadioButtonDirXY.setChecked(true);
                break;
            case 4:
                mRadioButtonDirXZ.setChecked(true);
                break;
            case 5:
                mRadioButtonDirYZ.setChecked(true);
                break;
            case 6:
                mRadioButtonDirXYZ.setChecked(true);
                break;
        }
        updateDistanceUI();
    }
    /**
     * Makes the given view the only checked direction button. The view is matched by reference
     * against the seven buttons, and a view that is none of them changes nothing.
     */
    private void uniqueradiobuttoncheck(View view)
    {

        RadioButton[] lcRadioButtonConfig=new RadioButton[]{
                mRadioButtonDirX,
                mRadioButtonDirY,
                mRadioButtonDirZ,
                mRadioButtonDirXY,
                mRadioButtonDirXZ,
                mRadioButtonDirYZ,
                mRadioButtonDirXYZ
        };
        RadioButton focususerradiobutton=null;
        for (RadioButton radioButtonCurrent:lcRadioButtonConfig)
        {
            if (radioButtonCurrent==view)
            {
                focususerradiobutton=radioButtonCurrent;
                break;
            }
        }
        if (focususerradiobutton!=null)
        {
            for (RadioButton radioButtonCurrent:lcRadioButtonConfig)
            {
                radioButtonCurrent.setChecked(false);
            }
            focususerradiobutton.setChecked(true);
        }
    }


    /**
     * Copies live values from the scene into the bars: mFloatValue1, 2 and 3 go to X, Y and Z, and
     * mFloatValue goes to the total. Only the bars' values are set; direction and visibility stay
     * as they are.
     */
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {
        mCADInputSeekBarDistanceX.initialValue(asyncSceneUIInfo.mFloatValue1);
        mCADInputSeekBarDistanceY.initialValue(asyncSceneUIInfo.mFloatValue2);
        mCADInputSeekBarDistanceZ.initialValue(asyncSceneUIInfo.mFloatValue3);
        mCADInputSeekBarDistance.initialValue(asyncSceneUIInfo.mFloatValue);
    }
}
