/*
 * Kinds of light, whose ordinals run opposite to LightAction, which lists them reversed.
 */
package com.velvotia.handpaintcad.Base;

public enum LightType {
    LIGHT_TYPE_AMBIENT,
    LIGHT_TYPE_DIRECTIONAL,
    LIGHT_TYPE_POSITIONAL,
    LIGHT_TYPE_SPOT,
}
