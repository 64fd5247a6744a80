/*
 * Callback that receives an upgrade check's result and a new-version string.
 */
package com.velvotia.handpaintcad.Util;

public interface UpdateAppListener {
    /**
     * 获取是否需要升级
     * */
    public void checkupdate(HandPaintApkUpgradeInfo info);
    /**
     * 获取是否 有 新版本
     * */
    public void getnewappversion(String appinfo);

}
