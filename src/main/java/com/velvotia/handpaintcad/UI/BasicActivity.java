/*
 * Base activity that applies a saved language choice and shares files one at a time.
 * attachBaseContext wraps the context using the "Language" preference. shareFiles queues paths,
 * and shareFileImp opens a chooser for the head of the queue. When that chooser returns,
 * onActivityResult sends the next file, so a queue of n files opens n choosers in turn.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BasicActivity extends AppCompatActivity {

    /**
     * Request code that lets onActivityResult tell a returning share chooser apart from other
     * results.
     */
    private final int ShareFileActivityCode = 100;
    private List<String> mStringsShareFilePath = new ArrayList<>();
    private String mStringSharePrompt = "";


    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the wrapped context is in place for this activity from the
        // start; "Chinese" is used when no language has been saved.
        SharedPreferences sharedPreferences = newBase.getSharedPreferences("CADConfig", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("Language", "Chinese");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    }

    // Shares the first pending file; the rest are shared one by one as each chooser returns.
    private void shareFileImp() {
        if (!mStringsShareFilePath.isEmpty()) {
            List<Uri> uris = new ArrayList<Uri>();
            String stringshareFilePath = mStringsShareFilePath.get(0);
            // Upper-casing makes the extension test ignore case: "photo.Jpeg" becomes "PHOTO.JPEG"
            // and is shared as an image.
            String fileName = stringshareFilePath.toUpperCase(Locale.ROOT);
            // The path is dequeued before the chooser starts, so the next return from the chooser
            // moves on to the following file and does not repeat this one.
            mStringsShareFilePath.remove(0);
            boolean isbmp = fileName.endsWith(".BMP");
            boolean isjpg = fileName.endsWith(".JPG");
            boolean isjpeg = fileName.endsWith(".JPEG");
            boolean ispng = fileName.endsWith(".PNG");
            boolean isgif = fileName.endsWith(".GIF");

            File shareFile = new File(stringshareFilePath);
            // The authority must match a FileProvider declared for this package, and the file must
            // lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", shareFile);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            if (isbmp || isjpg || isjpeg || ispng || isgif) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/*");
                startActivityForResult(Intent.createChooser(shareIntent, mStringSharePrompt), ShareFileActivityCode);
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("text/plain");
                startActivityForResult(Intent.createChooser(shareIntent, mStringSharePrompt), ShareFileActivityCode);
            }
        }
    }

    public void shareFiles(List<String> sharefilePath, String stringPrompt) {
        // Keeps the caller's own list and removes entries from it as files are shared.
        mStringsShareFilePath = sharefilePath;
        mStringSharePrompt = stringPrompt;
        shareFileImp();
    }

    public void shareOneFile(String sharefilePath, String stringPrompt) {
        List<String> stringList = new ArrayList<>();
        stringList.add(sharefilePath);
        shareFiles(stringList,stringPrompt);
    }

    public void shareTwoFile(String sharefilePathOne, String sharefilePathTwo, String stringPrompt) {
        List<String> stringList = new ArrayList<>();
        stringList.add(sharefilePathOne);
        stringList.add(sharefilePathTwo);
        shareFiles(stringList,stringPrompt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled chooser also moves on to the next file;
        // once the queue is empty, shareFileImp does nothing.
        if (requestCode == ShareFileActivityCode) {
            shareFileImp();
        }
    }

}
