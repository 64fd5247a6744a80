/*
 * Holds one keypad button's label. The formula view matches on this same label as its command.
 */
package com.velvotia.handpaintcad.BaseUI;

public class CADFormulaInputCommand {
    String mStringName;
    public CADFormulaInputCommand() {
    }
}
