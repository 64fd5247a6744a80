/*
 * A selectable material entry that carries the shading parameters edited in the material editor.
 * It holds classic colours and coefficients, a material type, a BSDF with two Fresnel setups, and
 * a PBR block. Each nested type has its own clone.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import com.velvotia.handpaintcad.Base.RecyclerViewSelectBean;

public class CADMaterialObject extends RecyclerViewSelectBean implements Cloneable {
    private static final String TAG = "材质对象";

    public enum Graphic3d_TypeOfMaterial {
        Graphic3d_MATERIAL_ASPECT,
        Graphic3d_MATERIAL_PHYSIC,
    }

    public enum Graphic3d_FresnelModel {
        Graphic3d_FM_SCHLICK,
        Graphic3d_FM_CONSTANT,
        Graphic3d_FM_CONDUCTOR,
        Graphic3d_FM_DIELECTRIC,
        Graphic3d_FM_SCHLICK_SPECTRAL,
    }

    /**
     * Inner, non-static class, so each instance is tied to its enclosing CADMaterialObject. Fields
     * are grouped by suffix after the Fresnel model they pair with, and SCHLICK is the default
     * model.
     */
    public class Graphic3d_Fresnel implements Cloneable {
        public Graphic3d_FresnelModel myFresnelType = Graphic3d_FresnelModel.Graphic3d_FM_SCHLICK;
        public float[] theSpecularColor_SCHLICK = {0f, 0f, 0f};
        public float theReflection_CONSTANT = 0.0f;
        public float theRefractionIndex_DIELECTRIC = 0.0f;
        public float theRefractionIndex_CONDUCTOR = 0.0f;
        public float theAbsorptionIndex_CONDUCTOR = 0.0f;
        public float[] theRefractionIndex_SCHLICK_SPECTRAL = {0f, 0f, 0f};
        public float[] theAbsorptionIndex_SCHLICK_SPECTRAL = {0f, 0f, 0f};


        @Override
        public Object clone() {
            Graphic3d_Fresnel o = null;
            try {
                // Object.clone copies fields shallowly, so the three colour arrays are copied
                // separately below.
                o = (Graphic3d_Fresnel) super.clone();
                o.theSpecularColor_SCHLICK = theSpecularColor_SCHLICK.clone();
                o.theRefractionIndex_SCHLICK_SPECTRAL = theRefractionIndex_SCHLICK_SPECTRAL.clone();
                o.theAbsorptionIndex_SCHLICK_SPECTRAL = theAbsorptionIndex_SCHLICK_SPECTRAL.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    public class Graphic3d_BSDF implements Cloneable {
        /**
         * Kc, Ks and Absorption hold four components each, while Kd, Kt and Le hold three. All
         * start at zero.
         */
        public float[] Kc = new float[4];
        public float[] Kd = new float[3];
        public float[] Ks = new float[4];
        public float[] Kt = new float[3];
        public float[] Le = new float[3];
        public float[] Absorption = new float[4];
        public Graphic3d_Fresnel FresnelCoat = new Graphic3d_Fresnel();
        public Graphic3d_Fresnel FresnelBase = new Graphic3d_Fresnel();

        @Override
        public Object clone() {
            Graphic3d_BSDF o = null;
            try {
                // The copy gets its own arrays and Fresnel objects, and keeps the same enclosing
                // material.
                o = (Graphic3d_BSDF) super.clone();
                o.Kc = Kc.clone();
                o.Kd = Kd.clone();
                o.Ks = Ks.clone();
                o.Kt = Kt.clone();
                o.Le = Le.clone();
                o.Absorption = Absorption.clone();
                o.FresnelCoat = (Graphic3d_Fresnel) FresnelCoat.clone();
                o.FresnelBase = (Graphic3d_Fresnel) FresnelBase.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    /**
     * Static, unlike the other nested classes, so it can exist without a material. The defaults
     * are opaque, non-metallic, fully rough, with no emission and an IOR of 1.5.
     */
    public static class Graphic3d_PBR implements Cloneable {
        public int myColor = 0;
        public float myAlpha = 1.0F;
        public float myMetallic = 0.0F;
        public float myRoughness = 1.0F;
        public float myEmissionX = 0.0F;
        public float myEmissionY = 0.0F;
        public float myEmissionZ = 0.0F;
        public float myIOR = 1.5F;

        @Override
        public Object clone() {
            Graphic3d_PBR o = null;
            try {
                o = (Graphic3d_PBR) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    public String id, name;
    public String matball;
    /**
     * Colours are stored as ints, like PBR.myColor.
     */
    public int myAmbientColor, myDiffuseColor;
    public float myTransparencyCoef, myDiffuseTexture;
    public int mySpecularColor;
    public float myShininess;
    public int myEmissiveColor;
    public float myRefractionIndex;
    /**
     * Starts as the physical type, with myBSDF and PBR built eagerly so they are never null after
     * construction.
     */
    public Graphic3d_TypeOfMaterial myMaterialType = Graphic3d_TypeOfMaterial.Graphic3d_MATERIAL_PHYSIC;
    public Graphic3d_BSDF myBSDF = new Graphic3d_BSDF();
    public Graphic3d_PBR PBR = new Graphic3d_PBR();

    public CADMaterialObject(String id, String name) {
        super();
        this.id = id;
        this.name = name;
    }

    @Override
    public Object clone() {
        CADMaterialObject o = null;
        try {
            // On CloneNotSupportedException the trace is printed and null is returned.
            o = (CADMaterialObject) super.clone();
            o.myBSDF = (Graphic3d_BSDF) myBSDF.clone();
            o.PBR = (Graphic3d_PBR) PBR.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
