/*
 * Holds reply fields: model and cover paths, save status, a list of maps, a material string and
 * two flags.
 */
package com.velvotia.handpaintcad.Upload;

import java.util.List;

public class UploadReturnMessage {

    public String modelpath;
    public int savestatus;
    public String coverpath;
    public boolean hasmaps;
    public List<String> maps;
    public String material;
    public boolean hasmaterial;
}
