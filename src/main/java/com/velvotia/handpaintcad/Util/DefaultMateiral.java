/*
 * Reads the asset "handpaintcaddefaultmaterial.json" through getJson and parses it with Gson into
 * LoadDefaultMaterial. RegisterMateiral then converts each entry into a CADMaterialObject and
 * stores it in mCADMaterialObjects. The materials are numbered "1", "2", … in file order and are
 * given fixed PBR defaults plus a preview-image path. getCADMaterialObjects and getNamedMateral
 * only see what the latest RegisterMateiral call produced, so it must run first. The nested
 * MaterialBean classes mirror the JSON shape by field name, but RegisterMateiral reads
 * LoadDefaultMaterial.MaterialBean, not these.
 */
package com.velvotia.handpaintcad.Util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.velvotia.handpaintcad.ObjectEditor.CADMaterialObject;
import com.velvotia.handpaintcad.UI.LoadDefaultMaterial;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

//  加载默认材质
public class DefaultMateiral {
    private static final String TAG = "加载默认材质";
    /**
     * Set only through setMaterial; RegisterMateiral never reads or fills it.
     */
    private List<MaterialBean> material;

    /**
     * Returns the live list, not a copy. It is empty until RegisterMateiral runs and is cleared on
     * each rerun, so a caller holding it sees those changes.
     */
    public List<CADMaterialObject> getCADMaterialObjects() {
        return mCADMaterialObjects;
    }

    private List<CADMaterialObject> mCADMaterialObjects = new ArrayList<>();

    /**
     * Reads the whole asset as UTF-8 and joins the lines without their line breaks, which JSON
     * text tolerates. On an IOException, such as a missing asset, it prints the stack trace and
     * returns whatever was read so far.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), StandardCharsets.UTF_8));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Only JsonSyntaxException is caught. A missing list, a list too short, a null badf or an
     * out-of-range ordinal throws out of the method, and the materials converted before the
     * failure stay in the list.
     */
    void RegisterMateiral(Activity curActivity) {
        int i;
        Log.i(TAG,TAG + " 1");
        // Cleared first, so a repeated call replaces the list instead of appending to it.
        mCADMaterialObjects.clear();
        // The folder <files dir>/Material is only used to build each matball path; nothing here
        // creates it or checks that the images exist.
        String matfoldderpath = curActivity.getFilesDir().getAbsolutePath() + File.separator  + "Material";
        Log.i(TAG,TAG + " 2");
        try {
            Log.i(TAG,TAG + " 3");
            String jsonData = getJson(curActivity, "handpaintcaddefaultmaterial.json");
            Gson gson = new GsonBuilder().create();
            // If the asset could not be read and Gson returns null, the next line throws a
            // NullPointerException that the catch below does not handle.
            LoadDefaultMaterial bean = gson.fromJson(jsonData, LoadDefaultMaterial.class);
            List<LoadDefaultMaterial.MaterialBean> materialBeans = bean.getMaterial();
            Log.i(TAG, TAG + " 4");
            // Numbering starts at 1, so the first material gets id "1" and the third gets "3".
            int matnum = 1;
            for (LoadDefaultMaterial.MaterialBean mat : materialBeans) {
                String matname = mat.getName();
                String matnumber = String.valueOf(matnum);
                CADMaterialObject cadMaterialObject = new CADMaterialObject(matnumber,matname);
                cadMaterialObject.myShininess = (float) mat.getShininess();
                // Copies four components, converting each element with floatValue(); the JSON list
                // needs at least four entries, or get throws IndexOutOfBoundsException.
                for (i = 0; i < 4;i++) {
                    cadMaterialObject.myBSDF.Absorption[i] = mat.getBadf().getAbsorption().get(i).floatValue();
                }
                for (i = 0; i < 4; i++) {
                }
                // 菲涅尔 基础
                cadMaterialObject.myBSDF.FresnelBase.myFresnelType = CADMaterialObject.Graphic3d_FresnelModel.values()[mat.getBadf().getFresnelBase().getFresneltype()];
                for (i = 0; i < 4; i++) {
                }
                // 菲涅尔 高层
                cadMaterialObject.myBSDF.FresnelCoat.myFresnelType = CADMaterialObject.Graphic3d_FresnelModel.values()[mat.getBadf().getFresnelCoat().getFresneltype()];
                // Kc and Ks take four components, while Kd, Kt and Le take three; each source list
                // must be at least that long.
                for (i = 0; i < 4; i++) {
                    cadMaterialObject.myBSDF.Kc[i] = mat.getBadf().getKc().get(i).floatValue();
                }
                for (i = 0; i < 3;i++) {
                    cadMaterialObject.myBSDF.Kd[i] = mat.getBadf().getKd().get(i).floatValue();
                }
                for (i = 0; i < 4;i++) {
                    cadMaterialObject.myBSDF.Ks[i] = mat.getBadf().getKs().get(i).floatValue();
                }
                for (i = 0; i < 3;i++) {
                    cadMaterialObject.myBSDF.Kt[i] = mat.getBadf().getKt().get(i).floatValue();
                }
                for (i = 0; i < 3;i++) {
                    cadMaterialObject.myBSDF.Le[i] = mat.getBadf().getLe().get(i).floatValue();
                }
                // The colors are copied as the int values given in the JSON, with no conversion.
                cadMaterialObject.myEmissiveColor = mat.getEmissivecolor();
                cadMaterialObject.mySpecularColor = mat.getSpecularcolor();
                cadMaterialObject.myDiffuseColor = mat.getDiffusecolor();
                // materialType is also an enum ordinal, so it must lie within
                // Graphic3d_TypeOfMaterial's range.
                cadMaterialObject.myMaterialType = CADMaterialObject.Graphic3d_TypeOfMaterial.values()[mat.getMaterialType()];
                cadMaterialObject.myAmbientColor = mat.getAmbientcolor();
                cadMaterialObject.myRefractionIndex = mat.getRefractionindex();
                cadMaterialObject.myTransparencyCoef = mat.getTransparence();
                // 设置PBR默认材质属性
                cadMaterialObject.PBR.myColor = 0xffff0000;
                cadMaterialObject.PBR.myAlpha = 0.5f;
                cadMaterialObject.PBR.myMetallic = 0.5f;
                cadMaterialObject.PBR.myRoughness = 0.1f;
                cadMaterialObject.PBR.myEmissionX = 0.0f;
                cadMaterialObject.PBR.myEmissionY = 0.0f;
                cadMaterialObject.PBR.myEmissionZ = 0.0f;
                cadMaterialObject.PBR.myIOR = 1.0f;
                // The preview path comes from the name; for example, "Gold" gives <files
                // dir>/Material/matball_Gold.png.
                cadMaterialObject.matball = matfoldderpath + File.separator + "matball_" + matname + ".png";
                mCADMaterialObjects.add(cadMaterialObject);
                matnum += 1;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search that returns the first material whose name equals matname exactly, so with
     * duplicate names the earlier entry wins. It returns null when nothing matches or when
     * RegisterMateiral has not run.
     */
    CADMaterialObject getNamedMateral(String matname) {
        for (CADMaterialObject _cadMaterialObject:mCADMaterialObjects) {
            if (_cadMaterialObject.name.equals(matname)) {
                return _cadMaterialObject;
            }
        }
        return null;
    }

    public List<MaterialBean> getMaterial() {
        return material;
    }

    public void setMaterial(List<MaterialBean> material) {
        this.material = material;
    }

    /**
     * Gson fills these fields by matching JSON keys to field names; transparence and
     * refractionindex are ints here, so they hold whole numbers only.
     */
    public static class MaterialBean {

        private String name;
        private int materialType;
        private int alpha;
        private int color;
        private int transparence;
        private int refractionindex;
        private double shininess;
        private int emissivecolor;
        private int ambientcolor;
        private int diffusecolor;
        private int specularcolor;
        private BadfBean badf;

        public int getAlpha() {
            return alpha;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public int getAmbientcolor() {
            return ambientcolor;
        }

        public void setAmbientcolor(int ambientcolor) {
            this.ambientcolor = ambientcolor;
        }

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

        public int getRefractionindex() {
            return refractionindex;
        }

        public void setRefractionindex(int refractionindex) {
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

        public int getTransparence() {
            return transparence;
        }

        public void setTransparence(int transparence) {
            this.transparence = transparence;
        }

        /**
         * Maps the nested "badf" object: two Fresnel layers and per-channel coefficient lists. ks
         * is the only list of Double; the others hold Integer, so only ks can carry fractional
         * values.
         */
        public static class BadfBean {

            private FresnelBaseBean fresnelBase;
            private FresnelCoatBean fresnelCoat;
            private List<Integer> absorption;
            private List<Integer> kc;
            private List<Integer> kd;
            private List<Double> ks;
            private List<Integer> kt;
            private List<Integer> le;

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

            public List<Integer> getAbsorption() {
                return absorption;
            }

            public void setAbsorption(List<Integer> absorption) {
                this.absorption = absorption;
            }

            public List<Integer> getKc() {
                return kc;
            }

            public void setKc(List<Integer> kc) {
                this.kc = kc;
            }

            public List<Integer> getKd() {
                return kd;
            }

            public void setKd(List<Integer> kd) {
                this.kd = kd;
            }

            public List<Double> getKs() {
                return ks;
            }

            public void setKs(List<Double> ks) {
                this.ks = ks;
            }

            public List<Integer> getKt() {
                return kt;
            }

            public void setKt(List<Integer> kt) {
                this.kt = kt;
            }

            public List<Integer> getLe() {
                return le;
            }

            public void setLe(List<Integer> le) {
                this.le = le;
            }

            /**
             * fresneltype selects a model by ordinal; fresneldata here is a Double list, while the
             * coat layer's is Integer.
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

            /**
             * Same shape as the base layer, except that fresneldata holds Integer values.
             */
            public static class FresnelCoatBean {

                private int fresneltype;
                private List<Integer> fresneldata;

                public int getFresneltype() {
                    return fresneltype;
                }

                public void setFresneltype(int fresneltype) {
                    this.fresneltype = fresneltype;
                }

                public List<Integer> getFresneldata() {
                    return fresneldata;
                }

                public void setFresneldata(List<Integer> fresneldata) {
                    this.fresneldata = fresneldata;
                }
            }
        }
    }
}
