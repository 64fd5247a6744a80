/*
 * Pairs an integer colour value with a name, storing both exactly as passed, without checks.
 */
package com.velvotia.handpaintcad.Base;

public class CADColor extends RecyclerViewSelectBean {
    public int mIntColor;
    public String mStringName;

    public CADColor(int color, String name) {
        this.mIntColor = color;
        this.mStringName = name;
    }
}
