/*
 * Lets a container push a newly chosen colour into each colour page.
 */
package com.velvotia.handpaintcad.BaseUI;

public interface SelectColorFragmentListener {
    void updateselectcolor(int intcolor); //更新选择的颜色，子类中定义不同的操作
}
