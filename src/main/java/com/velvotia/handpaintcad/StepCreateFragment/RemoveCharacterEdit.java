/*
 * Holds the negative-volume choice sent by the remove-character panel.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

public class RemoveCharacterEdit
{
    public boolean mBooleanCreateNegativeVolume=false;
}
