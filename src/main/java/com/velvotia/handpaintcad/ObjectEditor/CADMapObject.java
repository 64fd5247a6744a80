/*
 * A selectable list entry for a map, holding its id, thumbnail, path and name. clone copies it
 * through super.clone and returns null if cloning is refused.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import com.velvotia.handpaintcad.Base.RecyclerViewSelectBean;

public class CADMapObject extends RecyclerViewSelectBean implements Cloneable {
    public String id, thumbnail, path, name;

    /**
     * The arguments come in the order path, name, id, thumbnail, not in field order.
     */
    public CADMapObject(String path, String name, String id, String thumbnail) {
        this.path = path;
        this.id = id;
        this.thumbnail = thumbnail;
        this.name = name;
    }

    @Override
    public Object clone() {
        CADMapObject o = null;
        try {
            o = (CADMapObject) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
