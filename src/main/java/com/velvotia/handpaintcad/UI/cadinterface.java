/*
 * Declares cadinterface, an empty class with no fields or methods.
 */
package com.velvotia.handpaintcad.UI;

public class cadinterface {
}
