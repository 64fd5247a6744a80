/*
 * Shared base for model editor panels: it builds X, Y and Z position seek bars from XML attribute
 * resources, inserts them into a subclass's layout, and copies values between a CADModelBase and
 * those bars. Subclasses call preinitial from onCreateView, initialbasemodel when a model is
 * loaded, and getbasemodel when assembling an edited model. The last two do nothing until the
 * earlier steps have run.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ModelEditorBaseFragment extends HandPaintCADBaseFragment {
    /**
     * Position bars; null until preinitial creates them, which both model methods check for.
     */
    CADInputSeekBar mCADInputSeekBarPosX;
    CADInputSeekBar mCADInputSeekBarPosY;
    CADInputSeekBar mCADInputSeekBarPosZ;
    public CADModelEditorObjectEditListener mListener;
    /**
     * Last loaded model; the source of the direction and same-direction values, which have no bars
     * here.
     */
    CADModel.CADModelBase mCADModelBase;
    /**
     * Set by subclasses to identify the object being edited to the listener.
     */
    public int mIntTag;
    void preinitial(LinearLayout linearLayout,CADInputSeekBarListener cADInputSeekBarListener){
        XmlPullParser xmlPullParser;
        XmlResourceParser xmlResourceParserPosX, xmlResourceParserPosY, xmlResourceParserPosZ;

        AttributeSet attrsPosX;
        AttributeSet attrsPosY;
        AttributeSet attrsPosZ;

        // Xml.asAttributeSet reads attributes at the parser's current position, so the loop
        // advances to the first start tag, the root element, whose attributes then configure the
        // seek bar. END_DOCUMENT stops the loop for a file with no element.
        xmlPullParser= xmlResourceParserPosX= getResources().getXml(R.xml.modeleditorbasefragmentcadinputattr_posx);
        attrsPosX = Xml.asAttributeSet(xmlPullParser);
        while (true) {
            try {
                int type = xmlPullParser.next();
                if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
        // Same attribute loading for the Y bar, then for the Z bar.
        xmlPullParser= xmlResourceParserPosY= getResources().getXml(R.xml.modeleditorbasefragmentcadinputattr_posy);
        attrsPosY =Xml.asAttributeSet(xmlPullParser);
        while (true) {
            try {
                int type = xmlPullParser.next();
                if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
        xmlPullParser= xmlResourceParserPosZ= getResources().getXml(R.xml.modeleditorbasefragmentcadinputattr_posz);
        attrsPosZ = Xml.asAttributeSet(xmlPullParser);
        while (true) {
            try {
                int type = xmlPullParser.next();
                if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
        mCADInputSeekBarPosX=new CADInputSeekBar(getContext(),attrsPosX);
        mCADInputSeekBarPosY=new CADInputSeekBar(getContext(),attrsPosY);
        mCADInputSeekBarPosZ=new CADInputSeekBar(getContext(),attrsPosZ);
        xmlResourceParserPosX.close();
        xmlResourceParserPosY.close();
        xmlResourceParserPosZ.close();

        // One params object serves all three bars: full width and height, weight 1, and a
        // DialogFragmentRowDimension margin on every side.
        LinearLayout.LayoutParams linearlayoutparams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);
        int intDimension = getResources().getDimensionPixelSize(R.dimen.DialogFragmentRowDimension);
        linearlayoutparams.setMargins(intDimension,intDimension,intDimension, intDimension);
        // Indices 0, 1 and 2 place X, Y and Z in that order ahead of the layout's existing
        // children.
        linearLayout.addView(mCADInputSeekBarPosX,0,linearlayoutparams);
        linearLayout.addView(mCADInputSeekBarPosY,1,linearlayoutparams);
        linearLayout.addView(mCADInputSeekBarPosZ,2,linearlayoutparams);
        mCADInputSeekBarPosX.setListener(cADInputSeekBarListener);
        mCADInputSeekBarPosY.setListener(cADInputSeekBarListener);
        mCADInputSeekBarPosZ.setListener(cADInputSeekBarListener);
    }
    /**
     * Without bars it returns before storing the model, so getbasemodel will also do nothing
     * later.
     */
    void initialbasemodel(CADModel.CADModelBase cADModelBase){
        if(mCADInputSeekBarPosX==null){
            return;
        }
        // Keeps the reference itself, not a copy.
        mCADModelBase=cADModelBase;
        mCADInputSeekBarPosX.initialValue(cADModelBase.mFloatPosX);
        mCADInputSeekBarPosY.initialValue(cADModelBase.mFloatPosY);
        mCADInputSeekBarPosZ.initialValue(cADModelBase.mFloatPosZ);
    }
    /**
     * Fills the target from the bars for position, and from the stored model for direction, X
     * direction and mIntSameDir, so those values pass through edits unchanged. It returns without
     * touching the target when no model is stored or no bars exist.
     */
    void getbasemodel(CADModel.CADModelBase cADModelBase){
        if(mCADModelBase==null){
            return;
        }
        if(mCADInputSeekBarPosX==null){
            return;
        }
        cADModelBase.mFloatPosX=mCADInputSeekBarPosX.getFloatValue();
        cADModelBase.mFloatPosY=mCADInputSeekBarPosY.getFloatValue();
        cADModelBase.mFloatPosZ=mCADInputSeekBarPosZ.getFloatValue();
        cADModelBase.mFloatDirX=mCADModelBase.mFloatDirX;
        cADModelBase.mFloatDirY=mCADModelBase.mFloatDirY;
        cADModelBase.mFloatDirZ=mCADModelBase.mFloatDirZ;
        cADModelBase.mFloatXDirX=mCADModelBase.mFloatXDirX;
        cADModelBase.mFloatXDirY=mCADModelBase.mFloatXDirY;
        cADModelBase.mFloatXDirZ=mCADModelBase.mFloatXDirZ;
        cADModelBase.mIntSameDir=mCADModelBase.mIntSameDir;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // CADModelEditorObjectEditListener; the field is cleared in onDetach.
        mListener = (CADModelEditorObjectEditListener) context;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
