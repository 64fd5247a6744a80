/*
 * Callbacks through which CADInputSeekBar reports an entered value, passing itself and the value.
 */
package com.velvotia.handpaintcad.BaseUI;

public interface CADInputSeekBarListener {
    void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value);
    void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value);
    void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value);
}
