/*
 * Holds a list of assembly type names that starts empty rather than null.
 */
package com.velvotia.handpaintcad.Base;

import java.util.ArrayList;
import java.util.List;

public class AssembleType {
    public List<String> mAssembleTypes;

    public AssembleType() {
        mAssembleTypes = new ArrayList<>();
    }
}
