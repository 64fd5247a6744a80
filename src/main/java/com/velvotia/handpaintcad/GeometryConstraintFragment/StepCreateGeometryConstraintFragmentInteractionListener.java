/*
 * Declares the callbacks a constraint-creation panel uses to report to its host: configuring,
 * checking a step (optionally with a numeric value), choosing or defining an edge, setting a type,
 * finishing and closing. Each call passes the panel's constraint type.
 */
package com.velvotia.handpaintcad.GeometryConstraintFragment;

public interface StepCreateGeometryConstraintFragmentInteractionListener
{
    void onStepCreateFragmentFinish(GeometryConstraintType constrainttype);
    void onStepCreateFragmentConfig(GeometryConstraintType constrainttype, Object configobject);
    void onStepCreateFragmentCheckOk(GeometryConstraintType constrainttype, StepCreateGeometryConstraintAction action);
    void onStepCreateFragmentCheckOk_SetValue(GeometryConstraintType constrainttype, StepCreateGeometryConstraintAction action, float fval);
    void onStepCreateFragmentClose(GeometryConstraintType constrainttype);
    void onStepCreateFragmentSelectEdge(GeometryConstraintType constrainttype, StepCreateGeometryConstraintAction action);
    void onStepCreateFragmentDefineEdge(GeometryConstraintType constrainttype, StepCreateGeometryConstraintAction action);
    void onStepCreateFragmentSetType(GeometryConstraintType constrainttype, int seltype);
    /**
     * The base panel reads this in onStart to choose between right-edge and bottom placement.
     */
    boolean isLandscape();
}
