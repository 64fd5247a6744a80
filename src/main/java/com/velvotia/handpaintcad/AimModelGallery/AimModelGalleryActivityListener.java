/*
 * Callbacks for picking a gallery model, entering select mode, and refreshing selection.
 */
package com.velvotia.handpaintcad.AimModelGallery;

public interface AimModelGalleryActivityListener {
    void selectModel(AimModelGalleryModel aimModelGalleryModel);

    void enterSelectMode(AimModelGalleryModel aimModelGalleryModel);

    void updateSelectModel();
}
