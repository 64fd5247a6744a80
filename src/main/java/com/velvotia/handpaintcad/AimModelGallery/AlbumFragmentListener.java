/*
 * Callback contract for an album view: it reports a chosen album entry with its CAD type and asks
 * the host to extract symbol names from a named pattern file.
 */
package com.velvotia.handpaintcad.AimModelGallery;

import com.velvotia.handpaintcad.CommonAlbum.AlbumEntity;

import java.util.List;

public interface AlbumFragmentListener {
    void selectModel(AlbumEntity data,String mStringCADType);
    List<String> parserSymbolFromPatFile(String filename);
}
