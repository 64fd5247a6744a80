/*
 * Empty class whose instances are handed to UpdateAppListener.checkupdate as upgrade info.
 */
package com.velvotia.handpaintcad.Util;

public class HandPaintApkUpgradeInfo {
}
