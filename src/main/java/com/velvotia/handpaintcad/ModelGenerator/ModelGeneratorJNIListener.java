/*
 * Receives generation progress and completion reports relayed by the renderer.
 */
package com.velvotia.handpaintcad.ModelGenerator;

public interface ModelGeneratorJNIListener {
    void updateProgress(int id, int progress);

    void generateFinished(int id);
}
