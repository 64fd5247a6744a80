/*
 * Callback receiving a width, height and centre point through updatesize.
 */
package com.velvotia.handpaintcad.UI;

public interface UpdateTopToolBaseFragmentSizeListener {
    void updatesize(int with,int height,int centerx,int centery);
}
