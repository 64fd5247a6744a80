/*
 * Callback contract between step feature-creation fragments and the main screen; every call
 * carries a ModelEditorType naming the active editor, and most also carry a StepCreateAction.
 */
package com.velvotia.handpaintcad.UI;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;

/**
 * Step特征创建命令与主界面交互的接口
 */
public interface StepCreateFragmentInteractionListener {
    boolean isLandscape();
    void onStepCreateFragmentClose(ModelEditorType modelEditorType);
    void onStepCreateFragmentCheckOk(ModelEditorType modelEditorType, StepCreateAction action);
    /**
     * Same as onStepCreateFragmentCheckOk but with an extra float flag passed alongside the
     * action.
     */
    void onStepCreateFragmentCheckOk_SetValue(ModelEditorType modelEditorType, StepCreateAction action,float flag);
    void onStepCreateFragmentFinish(ModelEditorType modelEditorType);
    void onStepCreateFragmentSelectEdge(ModelEditorType modelEditorType, StepCreateAction action);
    void onStepCreateFragmentDefineEdge(ModelEditorType modelEditorType, StepCreateAction action);
    /**
     * The payload is a plain Object, so the signature places no limit on what is passed.
     */
    void onStepCreateFragmentConfig(ModelEditorType modelEditorType,Object object);
    void onStepCreateFragmentSetType(ModelEditorType modelEditorType,int type);
}
