/*
 * Single-constant enum for a settings kind; its only value has ordinal 0.
 */
package com.velvotia.handpaintcad.Base;

public enum ModelSettingType {
    MODEL_SETTING_TYPE_CREATENURBSCURVE
}
