/*
 * Glide request listener for PictureDrawable loads into ImageViews that switches the view's layer
 * type. A ready picture gets a software layer, so the recorded Picture is drawn by the software
 * renderer. A failure resets the view to no layer.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model, final Target<PictureDrawable> target,
                                final boolean isFirstResource) {
        // The cast requires the request to target an ImageView.
        ImageViewTarget<?> imageViewTarget = (ImageViewTarget<?>) target;
        ImageView view = (ImageView)imageViewTarget.getView();
        // Returning false lets Glide go on with its normal error handling.
        view.setLayerType(ImageView.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(final PictureDrawable resource, final Object model, final Target<PictureDrawable> target,
                                   final DataSource dataSource, final boolean isFirstResource) {
        ImageViewTarget<?> imageViewTarget = (ImageViewTarget<?>) target;
        ImageView view = (ImageView)imageViewTarget.getView();
        view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
