/*
 * Holds only the string ID of a path.
 */
package com.velvotia.handpaintcad.Animation;

public class AnimationPathFrame {

    String mStringPathID;//路径ID
}
