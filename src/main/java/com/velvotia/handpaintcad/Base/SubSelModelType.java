/*
 * Nine selection levels, declared from MODEL at ordinal 0 to POINT at ordinal 8, each naming which
 * kind of shape a sub-selection targets.
 */
package com.velvotia.handpaintcad.Base;

public enum SubSelModelType
{
    SUB_SEL_MODEL_TYPE_MODEL,
    SUB_SEL_MODEL_TYPE_COMPOUND,
    SUB_SEL_MODEL_TYPE_COMPSOLID,
    SUB_SEL_MODEL_TYPE_SOLID,
    SUB_SEL_MODEL_TYPE_SHELL,
    SUB_SEL_MODEL_TYPE_WIRE,
    SUB_SEL_MODEL_TYPE_FACE,
    SUB_SEL_MODEL_TYPE_EDGE,
    SUB_SEL_MODEL_TYPE_POINT
}
