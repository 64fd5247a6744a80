/*
 * Callback that receives parsed gear or bolt parameters for generation.
 */
package com.velvotia.handpaintcad.ModelGenerator;

public interface ModelGeneratorGenerateListener {
    void generateGear(GearParameter gearParameter);

    void generateBolt(BoltParameter boltParameter);
}
