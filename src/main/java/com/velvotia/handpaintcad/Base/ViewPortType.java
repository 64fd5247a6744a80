/*
 * Lists ten view directions as plain constants: six axis-aligned sides, then four axonometric
 * corners.
 */
package com.velvotia.handpaintcad.Base;

public enum ViewPortType {
    VIEW_PORT_TYPE_LEFT,
    VIEW_PORT_TYPE_RIGHT,
    VIEW_PORT_TYPE_FRONT,
    VIEW_PORT_TYPE_BACK,
    VIEW_PORT_TYPE_TOP,
    VIEW_PORT_TYPE_BOTTOM,
    VIEW_PORT_TYPE_EastSouthAxo,
    VIEW_PORT_TYPE_EastNorthAxo,
    VIEW_PORT_TYPE_WestSouthAxo,
    VIEW_PORT_TYPE_WestNorthAxo;
}
