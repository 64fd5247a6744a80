/*
 * Commands that each add one kind of light: spot, directional, point or ambient.
 */
package com.velvotia.handpaintcad.Base;

public enum LightAction {
    LIGHT_ACTION_SPOTLIGHT,//加聚光灯
    LIGHT_ACTION_DIRLIGHT,//加平行光
    LIGHT_ACTION_POSITIONLIGHT,//加点光源
    LIGHT_ACTION_AMBIENTLIGHT,//加环境光
}
