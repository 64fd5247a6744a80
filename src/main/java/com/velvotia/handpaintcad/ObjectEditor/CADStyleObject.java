/*
 * A selectable style entry with an id, paths, a shader, a parameter string and a StyleType. It has
 * no constructor, so every field stays null until assigned.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import com.velvotia.handpaintcad.Base.RecyclerViewSelectBean;
import com.velvotia.handpaintcad.Base.StyleType;

public class CADStyleObject extends RecyclerViewSelectBean implements Cloneable {
    public String id, path, name, stylepath, shader, mStringParameter;
    public StyleType mStyleType;

    @Override
    public Object clone() {
        CADStyleObject o = null;
        try {
            // On failure the stack trace is printed and null is returned.
            o = (CADStyleObject) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
