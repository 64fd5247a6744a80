/*
 * Six gallery sort orders; their ordinal order matters because the setting dialog indexes values()
 * with an int.
 */
package com.velvotia.handpaintcad.AimModelGallery;

enum AIMModelSortType {
    AIM_MODEL_SORT_TYPE_NAME_DOWNUP,
    AIM_MODEL_SORT_TYPE_SIZE_DOWNUP,
    AIM_MODEL_SORT_TYPE_TIME_DOWNUP,
    AIM_MODEL_SORT_TYPE_NAME_UPDOWN,
    AIM_MODEL_SORT_TYPE_SIZE_UPDOWN,
    AIM_MODEL_SORT_TYPE_TIME_UPDOWN;
}
