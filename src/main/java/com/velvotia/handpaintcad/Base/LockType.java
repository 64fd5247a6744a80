/*
 * Axis locks for movement: single axes, pairs that act like locking both axes, or no lock.
 */
package com.velvotia.handpaintcad.Base;

public enum LockType {
    LOCK_TYPE_X, //锁定移动X轴
    LOCK_TYPE_Y, //锁定移动Y轴
    LOCK_TYPE_Z,  //锁定移动Z轴
    LOCK_TYPE_XY, //锁定XY轴(等效锁定X轴，Y轴)
    LOCK_TYPE_XZ, //锁定XZ轴(等效锁定X轴，Z轴)
    LOCK_TYPE_YZ, //锁定YZ轴(等效锁定Y轴，Z轴)
    LOCK_TYPE_NONE, //不锁定
}
