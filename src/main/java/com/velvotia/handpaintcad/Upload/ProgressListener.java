/*
 * Callback pair that reports progress as an int and completion as a total byte count.
 */
package com.velvotia.handpaintcad.Upload;

public interface ProgressListener {
    void onProgress(int progress);
    void onDone(long totalBytes);
}
