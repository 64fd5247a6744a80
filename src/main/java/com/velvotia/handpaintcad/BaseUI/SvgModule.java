/*
 * The app's Glide module. Glide's annotation processor turns it into GlideApp in this package.
 * It teaches Glide to decode svg streams with SvgDecoder and to turn the parsed SVG into a
 * PictureDrawable with SvgDrawableTranscoder, so callers can load svg files with
 * GlideApp.with(view).as(PictureDrawable.class). Manifest modules are not read.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

@GlideModule
public class SvgModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
