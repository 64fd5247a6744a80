package com.velvotia.handpaintcad.UI;

import java.util.List;

/**
 * Plain data holder: a list of materials, each with scalar properties and a nested badf block. It
 * has no logic, and every getter returns the stored reference itself.
 */
public class LoadDefaultMaterial {

    /**
     * Null until setMaterial is called.
     */
    private List<MaterialBean> material;

    /**
     * Returns the same list object that was set, so changes through it are visible to every
     * holder.
     */
    public List<MaterialBean> getMaterial() {
        return material;
    }

    /**
     * Keeps the given reference without copying it.
     */
    public void setMaterial(List<MaterialBean> material) {
        this.material = material;
    }

    /**
     * One material record. Primitive fields start at zero and name and badf at null until their
     * setters run.
     */
    public static class MaterialBean {

        private float alpha;
        private int ambientcolor;
        private BadfBean badf;
        /**
         * Like the other colour fields, this is a bare int and nothing here converts or checks it.
         */
        private int color;
        private int diffusecolor;
        private int emissivecolor;
        private int materialType;
        private String name;
        private float refractionindex;
        /**
         * Shininess is the only double among the scalars. The other fractional fields are float.
         */
        private double shininess;
        private int specularcolor;
        /**
         * Kept separately from alpha, and nothing here links the two values.
         */
        private float transparence;

        public float getAlpha() {
            return alpha;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public int getAmbientcolor() {
            return ambientcolor;
        }

        public void setAmbientcolor(int ambientcolor) {
            this.ambientcolor = ambientcolor;
        }

        /**
         * May be null if no badf block was set.
         */
        public BadfBean getBadf() {
            return badf;
        }

        public void setBadf(BadfBean badf) {
            this.badf = badf;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getDiffusecolor() {
            return diffusecolor;
        }

        public void setDiffusecolor(int diffusecolor) {
            this.diffusecolor = diffusecolor;
        }

        public int getEmissivecolor() {
            return emissivecolor;
        }

        public void setEmissivecolor(int emissivecolor) {
            this.emissivecolor = emissivecolor;
        }

        public int getMaterialType() {
            return materialType;
        }

        public void setMaterialType(int materialType) {
            this.materialType = materialType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getRefractionindex() {
            return refractionindex;
        }

        public void setRefractionindex(float refractionindex) {
            this.refractionindex = refractionindex;
        }

        public double getShininess() {
            return shininess;
        }

        public void setShininess(double shininess) {
            this.shininess = shininess;
        }

        public int getSpecularcolor() {
            return specularcolor;
        }

        public void setSpecularcolor(int specularcolor) {
            this.specularcolor = specularcolor;
        }

        public float getTransparence() {
            return transparence;
        }

        public void setTransparence(float transparence) {
            this.transparence = transparence;
        }

        /**
         * Nested block holding two Fresnel sub-objects and six lists of Double. Each list is
         * stored and returned by reference.
         */
        public static class BadfBean {

            private FresnelBaseBean fresnelBase;
            private FresnelCoatBean fresnelCoat;
            private List<Double> absorption;
            private List<Double> kc;
            private List<Double> kd;
            private List<Double> ks;
            private List<Double> kt;
            /**
             * All six lists may be null, and their lengths are not checked here.
             */
            private List<Double> le;

            public FresnelBaseBean getFresnelBase() {
                return fresnelBase;
            }

            public void setFresnelBase(FresnelBaseBean fresnelBase) {
                this.fresnelBase = fresnelBase;
            }

            public FresnelCoatBean getFresnelCoat() {
                return fresnelCoat;
            }

            public void setFresnelCoat(FresnelCoatBean fresnelCoat) {
                this.fresnelCoat = fresnelCoat;
            }

            public List<Double> getAbsorption() {
                return absorption;
            }

            public void setAbsorption(List<Double> absorption) {
                this.absorption = absorption;
            }

            public List<Double> getKc() {
                return kc;
            }

            public void setKc(List<Double> kc) {
                this.kc = kc;
            }

            public List<Double> getKd() {
                return kd;
            }

            public void setKd(List<Double> kd) {
                this.kd = kd;
            }

            public List<Double> getKs() {
                return ks;
            }

            public void setKs(List<Double> ks) {
                this.ks = ks;
            }

            public List<Double> getKt() {
                return kt;
            }

            public void setKt(List<Double> kt) {
                this.kt = kt;
            }

            public List<Double> getLe() {
                return le;
            }

            public void setLe(List<Double> le) {
                this.le = le;
            }

            /**
             * Same shape as FresnelBaseBean: an int type code plus a data list, with no meaning
             * given to either here.
             */
            public static class FresnelCoatBean {

                private int fresneltype;
                private List<Double> fresneldata;

                public int getFresneltype() {
                    return fresneltype;
                }

                public void setFresneltype(int fresneltype) {
                    this.fresneltype = fresneltype;
                }

                public List<Double> getFresneldata() {
                    return fresneldata;
                }

                public void setFresneldata(List<Double> fresneldata) {
                    this.fresneldata = fresneldata;
                }
            }

            /**
             * Kept as a separate class from FresnelCoatBean despite identical fields, so the two
             * cannot be assigned to each other.
             */
            public static class FresnelBaseBean {

                private int fresneltype;
                private List<Double> fresneldata;

                public int getFresneltype() {
                    return fresneltype;
                }

                public void setFresneltype(int fresneltype) {
                    this.fresneltype = fresneltype;
                }

                public List<Double> getFresneldata() {
                    return fresneldata;
                }

                public void setFresneldata(List<Double> fresneldata) {
                    this.fresneldata = fresneldata;
                }
            }
        }
    }
}
