/*
 * Mutable settings holder for a cover-surface edit: two flags, degree, point and segment limits
 * with defaults, and an initially empty continuity list.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import java.util.ArrayList;
import java.util.List;

public class ExtendSurfaceCoverSurfaceEdit {
    public boolean mBooleanKeep = false;
    public boolean mBooleanXiuJianSurface = false;

    public int mIntDegree = 3;
    public int mIntMaxPt = 15;
    public int mIntMaxDegree = 8;
    public int mIntMaxOrder = 1;
    public int mIntMaxSeg = 10;
    public List<Integer> mIntegerListContinuity = new ArrayList<>();

}
