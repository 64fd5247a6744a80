/*
 * Declares one no-argument callback signalling that an HTTP login finished.
 */
package com.velvotia.handpaintcad.Login;

public interface HttpLoginListener {
    void httplogincomplete();
}
