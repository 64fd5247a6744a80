/*
 * AsyncTask that also implements ProgressListener; its background step returns null, and both
 * progress callbacks ignore their arguments.
 */
package com.velvotia.handpaintcad.Upload;

import android.os.AsyncTask;

public class HttpLoginAsyncTask extends AsyncTask<String, Integer, String> implements ProgressListener {

    @Override
    public void onProgress(int progress) {
    }

    @Override
    protected String doInBackground(String... params) {
        return null;
    }

    @Override
    public void onDone(long totalBytes) {

    }
}
