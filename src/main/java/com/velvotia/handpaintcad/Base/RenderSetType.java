/*
 * One flat enum that mixes shading modes, ray-tracing (RT) options and display styles. Nothing in
 * the type marks which of them exclude one another.
 */
package com.velvotia.handpaintcad.Base;

public enum RenderSetType {
    RENDER_SET_TYPE_COLORMODE,
    RENDER_SET_TYPE_PLANEMODE,
    RENDER_SET_TYPE_GOUAUNDMODE,
    RENDER_SET_TYPE_PHONGMODE,
    RENDER_SET_TYPE_PBRMODE,
    RENDER_SET_TYPE_PBRFACTMODE,
    RENDER_SET_TYPE_HLR,
    RENDER_SET_TYPE_RT,
    RENDER_SET_TYPE_RTSHADOW,
    RENDER_SET_TYPE_RTREFLECT,
    RENDER_SET_TYPE_RTANTI,
    RENDER_SET_TYPE_WIREFRAMESTYLE,
    RENDER_SET_TYPE_SHADEDSTYLE,
    RENDER_SET_TYPE_CARTOONSTYLE,
    RENDER_SET_TYPE_XRAYSTYLE
}
