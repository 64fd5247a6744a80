/*
 * Public mutable alignment settings: the per-axis flags start false, and both object and target
 * gravity default to ALIGN_PROP_GRAVITY_CENTER.
 */
package com.velvotia.handpaintcad.StepCreateEdit;

import com.velvotia.handpaintcad.AlignPropGravity;

public class AlignPropEdit
{
    public boolean x = false;
    public boolean y = false;
    public boolean z = false;
    public AlignPropGravity objectgravity = AlignPropGravity.ALIGN_PROP_GRAVITY_CENTER;
    public AlignPropGravity targetgravity = AlignPropGravity.ALIGN_PROP_GRAVITY_CENTER;
}
