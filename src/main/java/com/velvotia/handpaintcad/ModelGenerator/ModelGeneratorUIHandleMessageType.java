/*
 * Names the two UI message kinds: generation complete and generation progress.
 */
package com.velvotia.handpaintcad.ModelGenerator;

public enum ModelGeneratorUIHandleMessageType {
    MODEL_GENERATOR_UI_HANDLE_MESSAGE_TYPE_GENERATECOMPLETE,
    MODEL_GENERATOR_UI_HANDLE_MESSAGE_TYPE_GENERATEPROGRESS
}
