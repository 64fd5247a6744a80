/*
 * Groups default shader parameters for five rendering styles as public, mutable nested classes.
 * Every new instance starts with the values below, and callers change the fields directly.
 */
package com.velvotia.handpaintcad.Base;

import android.graphics.Color;

public class StyleSet
{
    public static class StyleSetGooch
    {
        /**
         * Color.rgb returns an opaque ARGB int; for example, (191, 191, 191) becomes 0xFFBFBFBF.
         */
        public int SurfaceColor = Color.rgb(191, 191, 191);
        public int WarmColor = Color.rgb(153, 153, 153);
        public int CoolColor = Color.rgb(0, 0, 153);
        /**
         * The warm and cool diffuse weights sum to 1.0 (0.25 + 0.75).
         */
        public float DiffuseWarm = 0.25f;
        public float DiffuseCool = 0.75f;
    }

    public static class StyleSetToon
    {
        public float silhouetteThreshold = 0.2f;
        public float shininess = 20f;
        public float ambientIntensity = 0.4f;
        public float specularIntensity = 0.2f;
        public float diffuseIntensity = 0.4f;
        public float specular_th = 0.3f;
        public float diffuse_th = 0.5f;
        public int silhouetteColor = Color.rgb(0, 0, 255);
    }

    public static class StyleSetXRay
    {
        public float edgefalloff = 0.5f;
        public float intensity = 2.0f;
        public float ambient = 0.5f;
    }

    public static class StyleSetPhong
    {
        public float value = 1.0f;
    }

    public static class StyleSetPBR
    {
        public String occSamplerDiffuseMap = "";
        public String occSamplerNormalMap = "";
        public String occSamplerMetalMap = "";
        public String occSamplerAOMap = "";
        public String occSamplerBumpMap = "";
    }
}
