/*
 * Glide decoder that parses an InputStream into an androidsvg SVG, accepting every stream. When
 * Glide supplies a concrete target size, that size becomes the document size. Parse failures
 * surface as IOException, so Glide treats them as ordinary load failures.
 */
package com.velvotia.handpaintcad.BaseUI;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public boolean handles(@NonNull final InputStream source, @NonNull final Options options) {
        return true;
    }

    @Override
    public Resource<SVG> decode(@NonNull final InputStream source,
                                final int width,
                                final int height,
                                @NonNull final Options options) throws IOException {
        try {
            final SVG svg = SVG.getFromInputStream(source);
            // Integer.MIN_VALUE is Glide's original-size marker; in that case the document keeps
            // its own width or height.
            if (width != Integer.MIN_VALUE) svg.setDocumentWidth(width);
            if (height != Integer.MIN_VALUE) svg.setDocumentHeight(height);

            return new SimpleResource<>(svg);
        } catch (final SVGParseException ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
