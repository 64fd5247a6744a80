/*
 * Holds a scene's models, layers, lights and cameras as four public lists of plain records, each
 * record extending RecyclerViewSelectBean. The lists have no initializer, so they stay null until
 * assigned, and callers must set them before iterating. Every record carries an int ID, a name, a
 * lock flag and a visibility flag. Layers, lights and cameras also carry an activation flag, while
 * models carry a ModelType instead.
 */
package com.velvotia.handpaintcad.Base;

import java.util.List;

public class SceneModels {
    public List<SceneModel> mSceneModelIDS;
    public List<SceneLayer> mSceneLayerIDS;
    public List<SceneLight> mSceneLightIDS;
    public List<SceneCamera> mSceneCameraIDS;


    public static class SceneModel extends RecyclerViewSelectBean {
        public ModelType mModelType;
        public String mStringName;
        public int mIntID;
        public boolean mBooleanLock;
        public boolean mBooleanVisible;
    }

    public static class SceneLayer extends RecyclerViewSelectBean {
        public String mStringName;
        public int mIntID;
        public boolean mBooleanLock;
        public boolean mBooleanVisible;
        public boolean mBooleanActived;
    }

    public static class SceneLight extends RecyclerViewSelectBean {
        public String mStringName;
        public int mIntID;
        public boolean mBooleanLock;
        public boolean mBooleanVisible;
        public boolean mBooleanActived;

    }

    public static class SceneCamera extends RecyclerViewSelectBean {
        public String mStringName;
        public int mIntID;
        public boolean mBooleanLock;
        public boolean mBooleanVisible;
        public boolean mBooleanActived;

    }
}
