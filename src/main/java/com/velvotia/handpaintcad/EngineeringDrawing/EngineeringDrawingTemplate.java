/*
 * Holds a template's name and path as a selectable list item that can be copied through clone.
 */
package com.velvotia.handpaintcad.EngineeringDrawing;

import com.velvotia.handpaintcad.Base.RecyclerViewSelectBean;

public class EngineeringDrawingTemplate extends RecyclerViewSelectBean implements Cloneable {
    public String mStringTemplateName;
    public String mStringTemplatePath;

    /**
     * If super.clone throws, the stack trace is printed and null is returned, so callers must
     * handle a null copy.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        EngineeringDrawingTemplate clone = null;
        try {
            clone = (EngineeringDrawingTemplate) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
