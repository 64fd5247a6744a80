/*
 * Lists the geometric relations that can tie parts together in an assembly, ranging from point,
 * line and plane contacts through axis and angle relations to sphere centers and center of mass.
 * The constants carry no data, so only their name and ordinal tell them apart.
 */
package com.velvotia.handpaintcad.Base;

public enum GeometryAssembleType {
    GEOMETRY_ASSEMBLE_TYPE_PointIdentity,
    GEOMETRY_ASSEMBLE_TYPE_PointOnLine,
    GEOMETRY_ASSEMBLE_TYPE_PointOnPlane,
    GEOMETRY_ASSEMBLE_TYPE_CircularEdge,
    GEOMETRY_ASSEMBLE_TYPE_Axial,
    GEOMETRY_ASSEMBLE_TYPE_AxisParallel,
    GEOMETRY_ASSEMBLE_TYPE_PlanesParallel,
    GEOMETRY_ASSEMBLE_TYPE_Plane,
    GEOMETRY_ASSEMBLE_TYPE_AngledPlanes,
    GEOMETRY_ASSEMBLE_TYPE_CenterOfMass,
    GEOMETRY_ASSEMBLE_TYPE_SphereCenterIdent,
    GEOMETRY_ASSEMBLE_TYPE_AxisPlaneParallel,
    GEOMETRY_ASSEMBLE_TYPE_AxisPlaneAngle,
    GEOMETRY_ASSEMBLE_TYPE_AxisPlaneNormal,
}
