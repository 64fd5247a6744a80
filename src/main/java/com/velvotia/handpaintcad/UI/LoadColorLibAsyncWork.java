/*
 * Fills two caller-owned colour lists by parsing two HTML streams on a background thread with
 * Jsoup, then tells a listener on the UI thread. The first stream yields name and colour pairs
 * from table rows, and the second from linked list items. The lists are filled in place, so the
 * caller should read them only after loadColorsComplete arrives.
 */
package com.velvotia.handpaintcad.UI;

import android.graphics.Color;
import android.os.AsyncTask;

import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.Util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LoadColorLibAsyncWork extends AsyncTask<String, Integer, String> {

    private List<CADColor> mHandpaintColorsCSS;
    private List<CADColor> mHandpaintColorsChi;

    public interface LoadColorLibListener {
        void loadColorsComplete();
    }

    private LoadColorLibListener mLoadColorLibListener;
    private InputStream mInputStreamCSS;
    private InputStream mInputStreamChi;

    /**
     * Stores the caller's lists by reference, so rows are appended to them directly. Both streams
     * are read by doInBackground.
     */
    LoadColorLibAsyncWork(LoadColorLibListener loadColorLibListener, InputStream assetstream_css, List<CADColor> handpaintColorsCSS, InputStream inputstream_chi, List<CADColor> handpaintColorsChi) {
        super();
        this.mLoadColorLibListener = loadColorLibListener;
        this.mHandpaintColorsCSS = handpaintColorsCSS;
        this.mInputStreamCSS = assetstream_css;
        this.mHandpaintColorsChi = handpaintColorsChi;
        this.mInputStreamChi = inputstream_chi;
    }

    @Override
    protected String doInBackground(String... url) {

        try {
            /* loads the page content into document object */
            Document doc_css = Jsoup.parse(mInputStreamCSS, "UTF-8", "wwww.examplename.com");
            /* Query the table rows via CSS selector; the first row is the header */
            Elements table_css = doc_css.select("#content > div.demo > table > tbody > tr");
            // Row counter whose only use is to skip index 0.
            int iTable = 0;
            for (Element row : table_css) {
                if (iTable != 0) {
                    Elements columns = row.select("td");
                    // Column 0 is the name and column 1 the colour text. Color.parseColor throws
                    // IllegalArgumentException on text it cannot read, and only IOException is
                    // caught here.
                    mHandpaintColorsCSS.add(new CADColor(Color.parseColor(columns.get(1).text()), columns.get(0).text()));
                }
                iTable ++;
            }

            mInputStreamCSS.close();

            Document doc = Jsoup.parse(mInputStreamChi, "UTF-8", "wwww.examplename.com");
            Elements table = doc.select("#colors > li > div > a");
            for (Element row : table) {
                Elements columns = row.select("span");
                // Span 2 holds the colour digits without a leading '#', which is prepended before
                // parsing. Span 0 holds the name.
                mHandpaintColorsChi.add(new CADColor(Color.parseColor("#" + columns.get(2).text()), columns.get(0).text()));
            }

            mInputStreamChi.close();

            // Completion is signalled through progress, so the listener runs on the UI thread. If
            // an IOException is thrown earlier, this line is skipped and the listener is never
            // called.
            publishProgress(0);


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(mInputStreamCSS);
            FileUtils.closeQuietly(mInputStreamChi);
        }
        // The url arguments are never read and the result is always null.
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // The listener may be null, in which case the lists are still filled but nobody is told.
        if (mLoadColorLibListener != null) {
            mLoadColorLibListener.loadColorsComplete();
        }
    }
}
