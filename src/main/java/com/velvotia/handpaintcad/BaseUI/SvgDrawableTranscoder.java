/*
 * Second Glide stage, after SvgDecoder, which turns the decoded SVG into a PictureDrawable that
 * views can display.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(@NonNull final Resource<SVG> toTranscode,
                                               @NonNull final Options options) {
        final SVG svg = toTranscode.get();
        // Records the drawing at the document size, which the decoder may already have set to the
        // target size.
        final Picture picture = svg.renderToPicture();
        final PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
