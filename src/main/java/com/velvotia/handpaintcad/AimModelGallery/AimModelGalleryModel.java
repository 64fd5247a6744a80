/*
 * Holds the data for one gallery entry: file path, name, image path, size and modification time in
 * both raw and text form, plus visibility, selection and like flags. getID derives an identifier
 * from the image path, and clone gives a field-by-field copy.
 */
package com.velvotia.handpaintcad.AimModelGallery;

import com.velvotia.handpaintcad.Base.RecyclerViewSelectBean;

public class AimModelGalleryModel extends RecyclerViewSelectBean implements Cloneable {
    public long mLongSize;
    public String mStringSize;
    public long mLongDate;
    //修改时间
    public String mStringDate;
    //实际文件位置
    public String mStringPath;
    public String mStringName;
    public String mStringImagePath;
    public boolean mBooleanVisible;
    public boolean mBooleanHasSelected = false;
    public boolean mBooleanIsLike = false;

    public AimModelGalleryModel() {
        super();
    }

    /**
     * Equal image paths give equal IDs. The int hash widens to long, and a null image path throws.
     */
    public long getID() {
        return mStringImagePath.hashCode();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        AimModelGalleryModel aimModelGalleryModel = null;
        try {
            aimModelGalleryModel = (AimModelGalleryModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        //浅克隆
        return aimModelGalleryModel;
    }
}
