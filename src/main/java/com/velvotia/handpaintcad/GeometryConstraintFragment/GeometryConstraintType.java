/*
 * Lists the kinds of geometry constraint a step-create fragment can report to its listener. Each
 * fragment fixes one value in its constructor, for example SymmetryTwoPointToPoint for the
 * three-vertex symmetry panel and Tagent for the tangent panel. The constants have no fields or
 * arguments, so only their identity and declared order set them apart.
 */
package com.velvotia.handpaintcad.GeometryConstraintFragment;

/**
 * Inserting a constant shifts the ordinal() of every constant after it, which changes anything
 * that relies on that order.
 */
public enum GeometryConstraintType {
    GEOMETRY_CONSTRAINT_TYPE_Auto(),
    GEOMETRY_CONSTRAINT_TYPE_Coincident(),
    GEOMETRY_CONSTRAINT_TYPE_FixPointObject(),
    GEOMETRY_CONSTRAINT_TYPE_VerticalConstraint(),
    GEOMETRY_CONSTRAINT_TYPE_HorizontalConstraint(),
    GEOMETRY_CONSTRAINT_TYPE_Parallel(),
    GEOMETRY_CONSTRAINT_TYPE_Perpenducal(),
    GEOMETRY_CONSTRAINT_TYPE_Tagent(),
    GEOMETRY_CONSTRAINT_TYPE_Equal(),
    GEOMETRY_CONSTRAINT_TYPE_SymmetryTwoPointToEdge(),
    GEOMETRY_CONSTRAINT_TYPE_SymmetryTwoPointToPoint(),
    GEOMETRY_CONSTRAINT_TYPE_Block(),
    GEOMETRY_CONSTRAINT_TYPE_ConstXYDistanceToOrigin(),
    GEOMETRY_CONSTRAINT_TYPE_ConstXDistance(),
    GEOMETRY_CONSTRAINT_TYPE_ConstYDistance(),
    GEOMETRY_CONSTRAINT_TYPE_ConstLength(),
    GEOMETRY_CONSTRAINT_TYPE_ConstDistance(),
    GEOMETRY_CONSTRAINT_TYPE_ConstRadius(),
    GEOMETRY_CONSTRAINT_TYPE_ConstDiameter(),
    GEOMETRY_CONSTRAINT_TYPE_ConstAngleOfLine(),
    GEOMETRY_CONSTRAINT_TYPE_ConstAngleOfTwoLine(),
}
